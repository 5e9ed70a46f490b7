/*
 * Screen for searching doctors by name, specialty, city and morning or afternoon availability, and
 * for adding a listed doctor to a selection kept in a temporary table. onCreate fills the
 * specialty and city spinners from medicoDAO, then wires a long-click on the results list to a
 * yes/no dialog. pesquisarMedico reads the spinners, check boxes and name field, asks medicoDAO
 * for matching doctors and shows them through consultaAdapter. The long-click handler takes the
 * medicoDTO from that adapter, so it only has rows to act on after a search has run.
 */
package com.dorlanix.viamedi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlanix.viamedi.DAO.medicoDAO;
import com.dorlanix.viamedi.DTO.medicoDTO;

import java.util.List;

public class consMedico extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cons_medico);
        setTitle("Pesquisa de Médicos");
        // Spinners must be filled before pesquisarMedico runs, because it reads the selected text
        // through each spinner's adapter.
        comboSpecs();
        combocidades();
        final ListView lstConsulta = findViewById(R.id.lstConsultasMed);

        lstConsulta.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {

                final medicoDAO dao= new medicoDAO(getBaseContext());
                // The item comes from the adapter set by pesquisarMedico, so position indexes the
                // latest search result.
                final medicoDTO med = (medicoDTO) lstConsulta.getAdapter().getItem(position);
                final AlertDialog.Builder dialogo = new AlertDialog.Builder(consMedico.this);
                dialogo.setMessage("Inluir Medico na Seleção?");
                dialogo.setCancelable(false);
                dialogo.setNegativeButton("NAO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                // Only the "SIM" button changes data; "NAO" just closes the dialog, and
                // setCancelable(false) keeps back or outside taps from dismissing it.
                dialogo.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // deletetmp runs before inserttmp, so confirming the same doctor twice
                        // goes through remove-then-add rather than two plain adds.
                        dao.deletetmp(med);
                        dao.inserttmp(med);
                    }
                });
                dialogo.show();

                // Returning true consumes the long press so no regular click fires after it.
                return true;
            }
        });


    }

    /**
     * Leaves the spinner with no adapter when the DAO returns no specialties; the DAO is queried
     * twice, once for the check and once for the data.
     */
    public void comboSpecs() {
        medicoDAO dao = new medicoDAO(getBaseContext());
        final Spinner spn_especialidade = findViewById(R.id.spn_especialidade);
        if(!dao.getespecs().isEmpty())
        {
            List<String> La = dao.getespecs();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, La);
            spn_especialidade.setAdapter(adapter);
        }
    }

    public void combocidades() {
        medicoDAO dao = new medicoDAO(getBaseContext());
        final Spinner spn_cidade = findViewById(R.id.spn_cidade);
        if(!dao.getcidades().isEmpty())
        {
            List<String> La = dao.getcidades();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, La);
            spn_cidade.setAdapter(adapter);
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it hides the keyboard, then runs the query.
     */
    public void pesquisarMedico(View view) {
        final ListView lstConsulta = findViewById(R.id.lstConsultasMed);
        EditText edtNomePesq = findViewById(R.id.edtNomePesq);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtNomePesq.getWindowToken(), 0);
        registerForContextMenu(lstConsulta);
        medicoDAO dao = new medicoDAO(getBaseContext());
        final Spinner spn_especialidade= findViewById(R.id.spn_especialidade);
        String esp=(String) spn_especialidade.getAdapter().getItem(spn_especialidade.getSelectedItemPosition());
        final Spinner spn_cidade= findViewById(R.id.spn_cidade);
        String cidade=(String) spn_cidade.getAdapter().getItem(spn_cidade.getSelectedItemPosition());
        CheckBox chkManha = findViewById(R.id.chkmanha);
        CheckBox chktarde = findViewById(R.id.chktarde);
        // Check boxes become 0/1 flags, e.g. morning checked and afternoon not gives manha=1,
        // tarde=0.
        int manha=0;
        int tarde=0;
        if(chkManha.isChecked()){manha=1;}
        if(chktarde.isChecked()){tarde=1;}
        // Trimmed, so "  Ana " is searched as "Ana".
        String MDC_NOME= edtNomePesq.getText().toString().trim();

        lstConsulta.setAdapter(new consultaAdapter(this, dao.getAllConsultasMed(MDC_NOME,esp,cidade,manha,tarde)));

    }
}
