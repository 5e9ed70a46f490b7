/*
 * Start screen of the app. On creation it loads the server address and password from config row 1,
 * makes two folders under Downloads, and on a background thread compares the stored password with
 * the server's reply, opening the settings dialogs when they differ. Tapping the image repeats
 * that check and opens Consulta when it passes. The menu opens the settings, runs myTask, or
 * uploads the local database file by FTP; myTask clears and refills the local doctor and exam
 * tables from the server's JSON. ipServidor, Senha and key are shared by these paths, and
 * pegaConfig rewrites all three before it starts a new sync.
 */
package com.dorlanix.viamedi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.dorlanix.viamedi.DAO.configDAO;
import com.dorlanix.viamedi.DAO.exameDAO;
import com.dorlanix.viamedi.DAO.medicoDAO;
import com.dorlanix.viamedi.DTO.configDTO;
import com.dorlanix.viamedi.DTO.exameDTO;
import com.dorlanix.viamedi.DTO.medicoDTO;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements Runnable{
    protected boolean enabled = true;
    String strJSON = null;
    /**
     * Picks the work of myTask: 0 refreshes doctors and then exams. The menu and pegaConfig set it
     * to 0 before each run.
     */
    int TTASK = 0;
    String strJSON2 = null;
    boolean confere = false;
    private JSONArray jsonArray;
    private JSONArray jsonArray1;
    private JSONArray jsonArray2;
    JSONObject ob = null;
    JSONObject ob2 = null;
    Button button1;
    myTask mytask = new myTask();
    private ProgressDialog progress;
    private Context ctx;
    private SQLiteDatabase db;
    private ProgressDialog pgd = null;
    private ProgressDialog pgd1 = null;
    private String obs_cut = "";
    private String pedsrv = " ";
    /**
     * Text that changeMessage copies into the progress dialog; the worker thread sets it just
     * before posting changeMessage with runOnUiThread.
     */
    private String strz = "";
    private String str = "";
    private String str2 = "";
    private String strcontador = "";
    /**
     * Empty after a sync when both downloads parsed; onPostExecute reads it to choose the success
     * or the error dialog.
     */
    private String sErro = "";
    private String sErro1 = "";
    private int conta = 0;
    private int vepedidofechado = 0;
    private String previsao = "";
    private String ipServidor = "";
    private String Senha = "";
    private int vnd = 0;
    private int vnd1 = 0;
    /**
     * Password sent as the key query parameter of the sync URLs; onCreate and pegaConfig keep it
     * equal to Senha.
     */
    private String key = "";
    private int bt = 0;
    private String ms = "";
    private int aviso=0;
    private int layout=0;
    private int CCOR=0;
    private String TPCONF="G";
    // Keeps digits and the characters '-', '.' and '/'
    public static String stripNonDigits(
            final CharSequence input) {
        final StringBuilder sb = new StringBuilder(
                input.length());
        for (int i = 0; i < input.length(); i++) {
            final char c = input.charAt(i);
            // Only codes 45 to 57 pass. Example: "12.345-6/7a" gives "12.345-6/7".
            if (c > 44 && c < 58) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Maps accented vowels and ç, ñ, ý, ÿ to plain ASCII letters, keeping case, then turns *, &,
     * #, @, !, quotes, parentheses, angle brackets, braces, slash and backslash into spaces. Each
     * match is one character replaced by one, so the length is unchanged. Example: "José (Ação)"
     * gives "Jose  Acao ".
     */
    public static String removerAcentos(String str) {
        return str.replaceAll("[\u00C0\u00C1\u00C2\u00C3\u00C4]","A")
                .replaceAll("[\u00E0\u00E1\u00E2\u00E3\u00E4]","a")
                .replaceAll("[\u00C8\u00C9\u00CA\u00CB]","E")
                .replaceAll("[\u00E8\u00E9\u00EA\u00EB]","e")
                .replaceAll("[\u00CC\u00CD\u00CE\u00CF]","I")
                .replaceAll("[\u00EC\u00ED\u00EE\u00EF]","i")
                .replaceAll("[\u00D2\u00D3\u00D4\u00D5\u00D6]","O")
                .replaceAll("[\u00F2\u00F3\u00F4\u00F5\u00F6]","o")
                .replaceAll("[\u00D9\u00DA\u00DB\u00DC]","U")
                .replaceAll("[\u00F9\u00FA\u00FB\u00FC]","u")
                .replaceAll("\u00C7","C")
                .replaceAll("\u00E7","c")
                .replaceAll("[\u00FD\u00FF]","y")
                .replaceAll("\u00DD","Y")
                .replaceAll("\u00F1","n")
                .replaceAll("\u00D1","N")
                .replaceAll("[*&#@!]"," ")
                .replaceAll("['\"]"," ")
                .replaceAll("[<>()\\{\\}]"," ")
                .replaceAll("['\\\\/]"," ");
    }
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };
    /**
     * Only write access is checked; if it is missing, all three permissions in PERMISSIONS_STORAGE
     * are asked for together under request code 1.
     */
    public void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        progress = new ProgressDialog(this);
        // permitAll drops the thread policy checks, so network work done on the main thread, such
        // as the FTP upload in enviabanco2, is not stopped by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        verifyStoragePermissions(this);
        File diretorio= new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator+"viamedi"+File.separator);
        if (!diretorio.exists()){
            diretorio.mkdirs();
        }
        diretorio= new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator+"viamedii"+File.separator);
        if (!diretorio.exists()){
            diretorio.mkdirs();
        }
        configDAO configdao = new configDAO(getBaseContext());
        configDTO dt;
        // Row 1 is the single settings row that pegaConfig writes. The result is used without a
        // null check, so that row must exist.
        dt = configdao.getById(1);
        ipServidor=dt.getIP();
        Senha=dt.getSENHA();
        // The server is asked on a thread of its own, so a slow one can't freeze the screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String sw=SincSenha();
                    // An empty reply means the request failed or the status was not 200, because
                    // readHttp returns "" then, and the check is skipped. Example: reply "abc"
                    // with stored "abc " matches after trim, so nothing opens; reply "abc" with
                    // stored "" opens the settings.
                    if(!sw.equals("")) {
                        if (Senha.trim().equals("") || !Senha.trim().equals(sw)) {
                            runOnUiThread(abreConfig);
                        }
                    }
                }catch(Exception e){
                }
            }
        }).start();

        // The password check above sends no key, so setting key after starting the thread does not
        // affect that request.
        key=Senha;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        myTask mtk=null;
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            pegaConfig();
            return true;
        }
        // Each run builds a new myTask, since an AsyncTask instance can be executed only once.
        // conta and TTASK are reset first so the task does the full doctor and exam refresh.
        if (id == R.id.action_settings1) {
            conta=0;
            mtk = new myTask();
            TTASK=0;
            mtk.execute();
            return true;
        }
        // The upload runs on the main thread, and this branch then falls through to the superclass
        // call instead of returning true.
        if(id==R.id.action_enviabanco){
            enviabanco2();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Click handler for the image. It repeats the password check off the main thread and opens
     * Consulta unless the server gives a non-empty password that differs from the stored one, in
     * which case the settings open instead. An empty reply or any exception also leads to
     * Consulta.
     */
    public void ImgClick(View view){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String sw=SincSenha();
                    if(!sw.equals("")) {
                        if (Senha.trim().equals("") || !Senha.trim().equals(sw)) {
                            runOnUiThread(abreConfig);
                        }else {
                            runOnUiThread(abreConsulta);
                        }
                    }else{
                        runOnUiThread(abreConsulta);
                    }
                }catch(Exception e){
                    runOnUiThread(abreConsulta);
                }
            }
        }).start();
    }
    /**
     * Wrapped as a Runnable so the background checks can hand the screen change to the main thread
     * through runOnUiThread.
     */
    private Runnable abreConsulta = new Runnable()
    {
        @Override
        public void run()
        {
            Intent Tela2 = new Intent(getBaseContext(), Consulta.class);
            startActivity(Tela2);
        }
    };
    private Runnable abreConfig = new Runnable()
    {
        @Override
        public void run()
        {
            // The server reply can arrive after the Activity started closing; showing a dialog
            // then would fail, so the dialog is skipped.
            if (!isFinishing()) pegaConfig();
        }
    };

    /**
     * Runs the sync off the main thread while a blocking progress dialog is shown. The outcome
     * reaches onPostExecute through the sErro field, not through the returned string, which
     * onPostExecute does not read.
     */
    class myTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            progress.setCanceledOnTouchOutside(false);
            progress.setCancelable(false);
            progress.setProgress(1);

            // The max starts at 0. Each sync helper resets it and adds its row count, so the bar
            // measures only the table being filled. Example: 40 doctors give max 40, then the exam
            // step sets 0 and adds its own count.
            progress.setMax(0);
            progress.setMessage("Sincronizando...");
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setProgress(0);
            progress.show();

        }

        @Override
        protected String doInBackground(String... aurl) {
            MainActivity.this.enable(false);

            // The loop body runs once, and the one-second pause comes before the first request.
            for (int i = 0; i < 1; i++) {
                try {
                    Thread.sleep(1000);

                    if (TTASK == 0) {
                        strz = "Sincronizando Medicos...";
                        runOnUiThread(changeMessage);
                        // Doctors are loaded before exams, and the exam sync runs even when the
                        // doctor sync fails.
                        final Boolean medicosOk = SincMedicoNOTREAD(0);
                        strz = "Sincronizando Exames...";
                        runOnUiThread(changeMessage);
                        final Boolean examesOk = SincExameNOTREAD(0);
                        // Example: doctors true and exams false leave the failure text in sErro,
                        // and the error dialog appears.
                        sErro = medicosOk && examesOk ? "" : "FALHA NA SINCRONIA COM O SERVIDOR";
                    }

                    if (TTASK == 5) {
                        strz = "Sincronizando Exames...";
                        runOnUiThread(changeMessage);
                    }


                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // One step is added after the sync steps have already raised the bar's
                    // maximum.
                    progress.incrementProgressBy(1);
                }
            }
            MainActivity.this.enable(true);
            return "Sincronia OK! ";
        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            // Both dialogs leave the progress dialog on screen until their OK button dismisses it.
            if(sErro.trim().equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                //define a mensagem
                builder.setMessage("SINCRONIA  OK!");
                builder.setCancelable(false);
                builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        progress.dismiss();
                    }
                });


                //cria o AlertDialog
                builder.show();
            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                //define a mensagem
                builder.setMessage("ATENCAO ERRO: "+sErro);
                builder.setCancelable(false);
                builder.setInverseBackgroundForced(true);
                builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        progress.dismiss();
                    }
                });


                //cria o AlertDialog
                builder.show();
            }
        }

        @Override
        protected void onProgressUpdate(String... strings) {
            super.onProgressUpdate(strings);


        }
    }

    @Override
    public void run() {

    }
    /**
     * Reads strz when it runs on the main thread, so strz must already hold the new text when this
     * is posted.
     */
    private Runnable changeMessage = new Runnable()
    {
        @Override
        public void run()
        {
            progress.setMessage(strz);
        }
    };
    public void enable(boolean b) {
        enabled = b;
    }


    /**
     * Shows two chained non-cancelable dialogs. The first edits the server URL, prefilled with
     * ipServidor, and its OK opens the second for the password, which starts empty. Only the
     * second OK saves both trimmed values into config row 1, copies them into ipServidor, Senha
     * and key, and then starts a full sync with them.
     */
    public void pegaConfig() {
        final EditText caminho = new EditText(MainActivity.this);
        final EditText senha = new EditText(MainActivity.this);
        caminho.setText(ipServidor);
        caminho.setInputType(InputType.TYPE_CLASS_TEXT);
        senha.setText("");
        senha.setInputType(InputType.TYPE_CLASS_TEXT);
        final Context ctx = this;

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        builder.setCancelable(false);
        builder.setTitle("Servidor Url: ");
        builder.setView(caminho);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

                builder.setCancelable(false);
                builder.setTitle("Senha Servidor: ");
                builder.setView(senha);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        configDAO db = new configDAO(getBaseContext());
                        configDTO dt = new configDTO();
                        // Id 1 is the row onCreate reads, so this update overwrites the single
                        // settings record.
                        dt.set_ID(1);
                        dt.setIP(caminho.getText().toString().trim());
                        dt.setSENHA(senha.getText().toString().trim());
                        db.update(dt);
                        db.getById(1);
                        ipServidor = dt.getIP();
                        Senha = dt.getSENHA();
                        key=Senha;
                        conta = 0;
                        myTask mtk = new myTask();
                        TTASK = 0;
                        mtk.execute();
                    }
                });
                builder.show();
            }
        });
        //cria o AlertDialog
        builder.show();

    }
    /**
     * Empties the local doctor table, downloads getMedico.php with the key and inserts one row per
     * JSON object, numbering _ID from 1 in the server's order. Returns false when the body is not
     * a JSON array, an empty reply included, or when a row lacks a field or has a non-numeric
     * price; rows inserted before the failing one stay. Example: 3 objects where the second has
     * PRMD_PREC "abc" leave one row and return false.
     */
    public boolean SincMedicoNOTREAD(int vlr) {

        boolean conexao_ok=true;
        Util conn = new Util();
        medicoDAO medicodao = new medicoDAO(getBaseContext());
        // Deletion happens before the download, so a failed request leaves the table empty until
        // the next successful sync.
        medicodao.deleteALL();
        progress.setMax(0);
        str="http://"+ipServidor+"/getMedico.php?key="+key;
        strJSON=conn.readHttp(str);
        medicoDAO db = new medicoDAO(getBaseContext());
        try
        {
            jsonArray = new JSONArray(strJSON);
            progress.setMax(progress.getMax()+jsonArray.length());
            // One DTO is refilled and passed to insert for every row.
            medicoDTO m=new medicoDTO();
            for (int i = 0; i < jsonArray.length(); i++) {
                ob = jsonArray.getJSONObject(i);
                m.set_ID(i+1);
                m.setESPC_DESCRICAO(ob.getString("ESPC_DESCRICAO"));
                m.setIDADE(ob.getInt("IDADE"));
                m.setMDC_BAIRRO(ob.getString("MDC_BAIRRO"));
                m.setMDC_ENDERECO(ob.getString("MDC_ENDERECO"));
                m.setMDC_MANHA(ob.getInt("MDC_MANHA"));
                m.setMDC_TARDE(ob.getInt("MDC_TARDE"));
                m.setFONECONSULTORIO(ob.getString("FONECONSULTORIO"));
                m.setFONEWHATS(ob.getString("FONEWHATS"));
                m.setMDC_CODIGO(ob.getInt("MDC_CODIGO"));
                m.setMDC_NOME(ob.getString("MDC_NOME"));
                m.setMDC_CREMERS(ob.getString("MDC_CREMERS"));
                // Prices arrive as JSON strings and are parsed here; a value that is not a number
                // throws and ends the loop.
                m.setPRMD_PREC(Double.parseDouble(ob.getString("PRMD_PREC")));
                m.setPRMD_PREC_CONV(Double.parseDouble(ob.getString("PRMD_PREC_CONV")));
                m.setCIDADE(ob.getString("CIDADE"));
                db.insert(m);
                progress.incrementProgressBy(1);
            }
        }catch (Exception ex){
            conexao_ok = false;
        }
        return conexao_ok;
    }
    /**
     * Fetches ativa.php with no key and returns its raw, untrimmed body, or "" when the request
     * fails. Both password checks compare this with the trimmed stored password.
     */
    public String SincSenha() {
        Util conn = new Util();
        str="http://"+ipServidor+"/ativa.php";
        String sw=conn.readHttp(str);
        Log.d("SENHA",sw);
        return sw;
    }

    /**
     * Same flow as the doctor sync, for getExame.php and the exam table: clear, download, parse
     * and insert with _ID from 1, returning false on any parse or field error.
     */
    public boolean SincExameNOTREAD(int vlr) {

        boolean conexao_ok=true;
        Util conn = new Util();
        exameDAO predao = new exameDAO(getBaseContext());
        predao.deleteALL();
        progress.setMax(0);
        str="http://"+ipServidor+"/getExame.php?key="+key;
        strJSON=conn.readHttp(str);
        exameDAO db = new exameDAO(getBaseContext());
        try
        {
            jsonArray = new JSONArray(strJSON);
            progress.setMax(progress.getMax()+jsonArray.length());
            exameDTO p=new exameDTO();
            for (int i = 0; i < jsonArray.length(); i++) {
                ob = jsonArray.getJSONObject(i);
                p.set_ID(i+1);
                p.setLAB_CODIGO(ob.getInt("LAB_CODIGO"));
                p.setEXM_CODIGO(ob.getInt("EXM_CODIGO"));
                p.setPRMD_PREC(Double.parseDouble(ob.getString("PRMD_PREC")));
                p.setPRMD_PREC_CONV(Double.parseDouble(ob.getString("PRMD_PREC_CONV")));
                p.setEXM_DESCRICAO(ob.getString("EXM_DESCRICAO"));
                p.setLAB_NOME(ob.getString("LAB_NOME"));
                p.setLAB_ENDERECO(ob.getString("LAB_ENDERECO"));
                p.setLAB_FONE1(ob.getString("LAB_FONE1"));
                p.setLAB_FONE2(ob.getString("LAB_FONE2"));
                p.setLAB_BAIRRO(ob.getString("LAB_BAIRRO"));
                p.setCIDADE(ob.getString("CIDADE"));
                p.setLAB_OBS(ob.getString("LAB_OBS"));
                db.insert(p);
                progress.incrementProgressBy(1);
            }
        }catch (Exception ex){
            conexao_ok = false;
        }
        // Reads back row 1 and logs its description when a row comes back; this runs whether or
        // not the import succeeded.
        exameDTO p=db.getById(1);
        if (p!=null) Log.d("NOMEEXAME",p.getEXM_DESCRICAO().toString());
        return conexao_ok;
    }
    public void enviabanco2(){
        String local =getDatabasePath("viamedi.db").toString();
        FTPClient con=null;
        try
        {

            con = new FTPClient();
            con.connect("ftp.server.example");
            // Login is tried only after a positive greeting reply; otherwise the connection is
            // closed and the IOException reaches the toast.
            if (FTPReply.isPositiveCompletion(con.getReplyCode())) {
                con.login("FTP_USER", "FTP_PASSWORD");
            }
            else {
                con.disconnect();
                System.out.println("Conexao recusada");
                throw new IOException("Conexao recusada");
            }
            // Binary type sends the database bytes unchanged, whereas ASCII mode can rewrite line
            // endings.
            con.setFileType(FTP.BINARY_FILE_TYPE);
            FileInputStream in = new FileInputStream(local);
            BufferedInputStream buffIn = new BufferedInputStream(in);
            // Passive mode makes the client open the data connection, the usual choice when the
            // device sits behind NAT.
            con.enterLocalPassiveMode();
            System.out.println("Enviando arquivo " + local +"...");
            boolean result =  con.storeFile(ipServidor.trim().replace("/","_").replace(":","")+"_viamedi.db", buffIn);
            buffIn.close();
            // storeFile reports failure by returning false, so that case becomes an exception
            // carrying the server's reply text for the toast.
            if (!result) throw new IOException(con.getReplyString().trim());
            con.logout();
            con.disconnect();
            Toast mensagem = Toast.makeText(getBaseContext(), "Arquivo enviado com sucesso!", Toast.LENGTH_LONG);
            mensagem.show();
        }
        catch(SocketException e)
        {
            // SocketException is a kind of IOException; it is caught first but handled the same
            // way.
            Toast mensagem = Toast.makeText(getBaseContext(), e.getMessage() , Toast.LENGTH_LONG);
            mensagem.show();
        }
        catch (IOException e)
        {
            Toast mensagem = Toast.makeText(getBaseContext(), e.getMessage() , Toast.LENGTH_LONG);
            mensagem.show();
        }
        finally
        {
            try {
                // Runs after success or failure, so a connection left open by an exception is
                // closed; errors from disconnect are ignored.
                if (con != null && con.isConnected()) con.disconnect();
            } catch (IOException e) {
            }
        }
    }
}
