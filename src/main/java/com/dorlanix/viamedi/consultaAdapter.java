/*
 * Turns a list of medicoDTO search results into rows of the model_consulta layout for a ListView,
 * showing specialty, name, a joined address line, the office phone and two prices. Positions map
 * straight to list indexes, which is how consMedico reads the chosen doctor back with getItem.
 */
package com.dorlanix.viamedi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlanix.viamedi.DTO.medicoDTO;

import java.util.List;

// Adaptador
public class consultaAdapter extends BaseAdapter {

    /**
     * The caller's list is kept, not copied, so remove changes that same list.
     */
    private List<medicoDTO> lista ;
    private Context ctx; // contexto

    public consultaAdapter( Context ctx,List<medicoDTO> lista ) {

        this.ctx = ctx;
        this.lista = lista;
    }

    /**
     * Later items shift down one position, so positions held elsewhere go stale.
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
     * Every row reports id 0; callers tell rows apart by position.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final medicoDTO item = (medicoDTO) getItem(position);

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.model_consulta, null);
        ((TextView) v.findViewById(R.id.lblespec)).setText(item.getESPC_DESCRICAO());
        ((TextView) v.findViewById(R.id.lblNomMed)).setText(item.getMDC_NOME());
        ((TextView) v.findViewById(R.id.lblEndMed)).setText( item.getMDC_ENDERECO().trim()+"-"+item.getMDC_BAIRRO().trim()+"-"+item.getCIDADE().trim());
        ((TextView) v.findViewById(R.id.lblFoneMed)).setText( item.getFONECONSULTORIO());
        ((TextView) v.findViewById(R.id.lblValorMed)).setText(String.format("%10.2f",item.getPRMD_PREC_CONV()));
        ((TextView) v.findViewById(R.id.lblValorPart)).setText(String.format("%10.2f",item.getPRMD_PREC()));


        return v;


    }
}
