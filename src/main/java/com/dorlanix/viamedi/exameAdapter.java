/*
 * Turns a list of exameDTO results into rows of the model_exame layout for a ListView, showing the
 * exam name, a lab line with name, phone, district and city, and two prices. It works like
 * consultaAdapter: positions map straight to list indexes, and each row view is inflated anew.
 */
package com.dorlanix.viamedi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlanix.viamedi.DTO.exameDTO;

import java.util.List;

public class exameAdapter extends BaseAdapter {

    /**
     * Held by reference, so remove changes the caller's list.
     */
    private List<exameDTO> lista ;
    private Context ctx; // contexto

    public exameAdapter( Context ctx,List<exameDTO> lista ) {

        this.ctx = ctx;
        this.lista = lista;
    }

    /**
     * Later items shift down one position.
     */
    public void remove(int posicao){

        lista.remove(posicao);
    }

    @Override
    public int getCount() {
        return lista.size();
    }

    @Override
    public Object getItem(int position) {
        return lista.get(position);
    }

    /**
     * Rows are told apart by position, since each id is 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final exameDTO item = (exameDTO) getItem(position);

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.model_exame, null);
        ((TextView) v.findViewById(R.id.lblNomexame)).setText(item.getEXM_DESCRICAO());
        ((TextView) v.findViewById(R.id.lblEndLab)).setText( item.getLAB_NOME().trim()+"- "+item.getLAB_FONE1().trim()+" "+ item.getLAB_BAIRRO().trim()+"-"+item.getCIDADE());
        ((TextView) v.findViewById(R.id.lblvalorexame)).setText(String.format("%10.2f",item.getPRMD_PREC_CONV()));
        ((TextView) v.findViewById(R.id.lblValorExPart)).setText(String.format("%10.2f",item.getPRMD_PREC()));


        return v;


    }
}
