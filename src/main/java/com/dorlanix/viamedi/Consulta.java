/*
 * Shows two collapsible lists on a portrait-locked screen: the doctors and the exams currently
 * held in each DAO's temporary selection. clickconsulta and clickexame switch a panel between zero
 * height and full height, reloading its list only when it opens. Long-pressing a row asks for
 * confirmation, removes that row from the temporary selection and reloads the list. The menu
 * either clears both selections or captures the window as a JPEG and offers it through a share
 * chooser. The picker activities use request codes 0 and 1, and onActivityResult reloads the
 * matching list.
 */
package com.dorlanix.viamedi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dorlanix.viamedi.DAO.exameDAO;
import com.dorlanix.viamedi.DAO.medicoDAO;
import com.dorlanix.viamedi.DTO.exameDTO;
import com.dorlanix.viamedi.DTO.medicoDTO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Consulta extends AppCompatActivity {

    /**
     * Panels toggled by clickconsulta (layout2) and clickexame (layout3); a height of 0 means
     * collapsed and MATCH_PARENT means open.
     */
    private LinearLayout layout2 = null;
    private LinearLayout layout3 = null;
    /**
     * Reused for every toggle; onCreate gives the same instance to both panels, and each later
     * toggle builds a fresh one.
     */
    LinearLayout.LayoutParams params = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consulta);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Date data = new Date();
        // The title shows the time this activity was created, formatted as day-month-year
        // hours:minutes, and is not refreshed later.
        setTitle("Valores em: " + new SimpleDateFormat("dd-MM-yyyy HH:mm").format(data));

        layout2 = findViewById(R.id.layout2);
        layout3 = findViewById(R.id.layout3);
        // Both panels start collapsed, so neither list is loaded until its panel opens or a picker
        // returns.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0 );
        layout2.setLayoutParams(params);
        layout3.setLayoutParams(params);

        final ListView lstConsulta = findViewById(R.id.lstConsultas);
        final ListView lstExame = findViewById(R.id.lstExames);

        lstConsulta.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {

                final medicoDAO dao = new medicoDAO(getBaseContext());
                // The row's DTO is captured as final so that the dialog callback removes the row
                // that was pressed, even though it runs later.
                final medicoDTO med = (medicoDTO) lstConsulta.getAdapter().getItem(position);

                AlertDialog.Builder builder = new AlertDialog.Builder(Consulta.this);
                builder.setMessage("Remover Medico da Seleção?");
                // Not cancelable, so the dialog closes only through SIM or NAO.
                builder.setCancelable(false);
                builder.setNegativeButton("NAO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Removes the doctor from the temporary selection only, then rebuilds the
                        // list so the deleted row disappears.
                        dao.deletetmp(med);
                        listaConsulta();
                    }
                });
                builder.show();
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });

        lstExame.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {

                final exameDAO dao = new exameDAO(getBaseContext());
                final exameDTO exa = (exameDTO) lstExame.getAdapter().getItem(position);

                AlertDialog.Builder builder = new AlertDialog.Builder(Consulta.this);
                builder.setMessage("Remover Exame da Seleção?");
                builder.setCancelable(false);
                builder.setNegativeButton("NAO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Same pattern as the doctor list: delete from the temporary exam
                        // selection, then rebuild the exam list.
                        dao.deletetmp(exa);
                        listaExame();
                    }
                });
                builder.show();

                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_movimento, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_limpa) {
            exameDAO exame = new exameDAO(getBaseContext());
            medicoDAO medico = new medicoDAO(getBaseContext());
            // Both selections are emptied before either list is reloaded, so both panels show
            // empty lists afterwards.
            exame.deleteALLtmp();
            medico.deleteALLtmp();
            listaConsulta();
            listaExame();
            return true;
        }
        if (id == R.id.action_compartilha) {
            shareImage();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void shareImage() {

        LinearLayout ll = findViewById(R.id.Layout1);
        View rootView = ll.getRootView();

        // The drawing cache of the root view holds the whole window; the bitmap is copied before
        // the cache is disabled, because disabling it releases the cached image.
        rootView.setDrawingCacheEnabled(true);

        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        String fileName = "grafico.jpg";
        // A fixed name in the app-specific external files directory, so each share overwrites the
        // previous capture.
        File sharedFile = new File(getExternalFilesDir(null),fileName);
        try {

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Encoded in memory at JPEG quality 90 and then written to the file in one call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            byte[] byteArray = bytes.toByteArray();
            FileOutputStream outputStream = new FileOutputStream(sharedFile);
            outputStream.write(byteArray);
            outputStream.flush();
            Log.e("File saved yo", "but where");
            outputStream.close();
        } catch (FileNotFoundException e) {

            Log.e("File Selector",
                    "The selected file can't be shared: " + fileName);

            e.printStackTrace();
            // If saving fails, the method returns without starting the share, so a stale or
            // missing file is never offered.
            return;
        } catch (IOException e) {

            Log.e("File Selector",
                    "The selected file can't be shared: " + fileName);

            e.printStackTrace();
            return;
        }

        Intent i = new Intent(Intent.ACTION_SEND );
        // The wildcard type lets any app that accepts a stream appear in the chooser.
        i.setType("*/*");

        // FileProvider.getUriForFile throws IllegalArgumentException when no provider with this
        // authority covers the file's directory.
        i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", sharedFile));
        // Lets the receiving app read the content URI without storage permission.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(i, "Compartilhar..."));
    }


    public void listaConsulta () {
        ListView lista = findViewById(R.id.lstConsultas);
        this.registerForContextMenu(lista);
        medicoDAO dao = new medicoDAO(getBaseContext());
        // A new adapter is built from a fresh DAO query on every call and replaces the previous
        // one.
        consultaAdapter adapter = new consultaAdapter(this, dao.getAllConsultas());
        lista.setAdapter(adapter);
    }

    public void listaExame () {
        ListView lista = findViewById(R.id.lstExames);
        this.registerForContextMenu(lista);
        exameDAO dao = new exameDAO(getBaseContext());
        exameAdapter adapter = new exameAdapter(this, dao.getAllExames());
        lista.setAdapter(adapter);
    }

    public void clickconsulta(View view) {
        // If the panel is open (MATCH_PARENT) it collapses to 0; otherwise the list is reloaded
        // first and then the panel expands, so opening always shows current data.
        if (layout2.getLayoutParams().height == LinearLayout.LayoutParams.MATCH_PARENT) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0 );
        } else {
            listaConsulta();
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
        }
        layout2.setLayoutParams(params);
    }
    public void clickexame(View view) {
        if (layout3.getLayoutParams().height == LinearLayout.LayoutParams.MATCH_PARENT) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0 );
        } else {
            listaExame();
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
        }
        layout3.setLayoutParams(params);
    }

    public void consMed(View view) {
        Intent intent = new Intent(getBaseContext(), consMedico.class);
        // Request code 0 makes onActivityResult reload the doctor list; consExame uses 1 for the
        // exam list.
        startActivityForResult(intent, 0);
    }

    public void consExame(View view) {
        Intent intent = new Intent(getBaseContext(), consExame.class);
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so the list also reloads when the picker was cancelled.
        if (requestCode == 1) {
            listaExame();
        }
        if (requestCode == 0) {
            listaConsulta();
        }
    }
}
