/*
 * Search screen for exams. pesquisarExame is a click handler that hides the keyboard and fills the
 * list from exameDAO.getAllExamesCons, using the trimmed name typed and 0. A long press on an item
 * asks whether to add the exam to the selection. On SIM, the exam goes to the DAO's deletetmp and
 * then to inserttmp.
 */
package com.dorlanix.viamedi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlanix.viamedi.DAO.exameDAO;
import com.dorlanix.viamedi.DTO.exameDTO;

public class consExame extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cons_exame);
        setTitle("Pesquisa de Exames");
        ListView lstConsulta = findViewById(R.id.lstConsultasExame);
        lstConsulta.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                exameDAO db = new exameDAO(getBaseContext());
                // The item comes from whichever adapter the latest search set, so the long press
                // acts on the list currently shown.
                final exameDTO dto = (exameDTO) lstConsulta.getAdapter().getItem(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(consExame.this);

                //define a mensagem
                builder.setMessage("Incluir Exame na Seleção?");
                builder.setCancelable(false);
                builder.setNegativeButton("NAO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
                builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // deletetmp runs before inserttmp for the same exam, so choosing it again
                        // goes through a removal first.
                        db.deletetmp(dto);
                        db.inserttmp(dto);
                    }
                });
                //cria o AlertDialog
                builder.show();

                return true;
            }

        });
    }
    public void pesquisarExame(View view){
        ListView lstConsulta = findViewById(R.id.lstConsultasExame);
        EditText edtNOME = findViewById(R.id.edtNomeExame);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtNOME.getWindowToken(), 0);
        registerForContextMenu(lstConsulta);
        exameDAO db = new exameDAO(getBaseContext());
        String NOME=edtNOME.getText().toString().trim();
        // A new adapter is built on each search, replacing the previous result list.
        lstConsulta.setAdapter(new exameAdapter(
                this, db.getAllExamesCons(NOME, 0)));
    }
}
