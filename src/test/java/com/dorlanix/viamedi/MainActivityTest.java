/*
 * Covers the home screen: its start-up work, the two config dialogs that store the server address
 * and password, the background sync that reloads doctors and exams, and the password check that
 * decides between opening Consulta and prompting again. A local HTTP server serving two JSON
 * resources, started once for the class, answers sync and password requests. AsyncTask work is
 * routed to a paused executor, so a test runs the sync with sincroniza only when it chooses. The
 * password check runs on its own thread, and aguardaSenha, also used by ConsultaTest, waits for
 * its outcome to reach the main looper.
 */
package com.dorlanix.viamedi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.dorlanix.viamedi.DAO.configDAO;
import com.dorlanix.viamedi.DAO.exameDAO;
import com.dorlanix.viamedi.DAO.medicoDAO;
import com.dorlanix.viamedi.DTO.configDTO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import stubs.ServidorStub;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Shared by all tests; it knows the password segredo and serves the doctor and exam resources.
     */
    private static ServidorStub servidor;
    /**
     * Queues AsyncTask work instead of running it, so each test decides when the sync runs.
     */
    private final PausedExecutorService fundo = new PausedExecutorService();

    @BeforeClass
    public static void iniciaServidor() throws Exception {
        // Port 0 lets the server take any free port, read back through getPorta.
        servidor = new ServidorStub(0, "segredo", recurso("/medicos.json"), recurso("/exames.json"));
    }

    @AfterClass
    public static void paraServidor() {
        servidor.parar();
    }

    @Before
    public void sincroniaEmFundo() {
        // Applied before each test, since Robolectric creates a new activity per test.
        ShadowPausedAsyncTask.overrideExecutor(fundo);
    }

    @Test
    public void startsWithToolbarFoldersAndTheSeededServerAddress() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // The toolbar is the action bar: it holds the options menu.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_enviabanco));
        // Start-up asks for write access to external storage and creates two folders under
        // Downloads.
        assertTrue(List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(new File(downloads, "viamedi").isDirectory());
        assertTrue(new File(downloads, "viamedii").isDirectory());
        // server.example can't be reached, so no config prompt opens at start.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The address prompt is prefilled with the seeded server address.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        EditText url = (EditText) shadowOf(prompt).getView();
        assertEquals("server.example:8080/viamedi", url.getText().toString());
    }

    @Test
    public void configDialogsSaveServerAndPasswordThenSync() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        configura(activity, "segredo");

        // Both answers land in config row 1.
        configDTO config = new configDAO(activity).getById(1);
        assertEquals("localhost:" + servidor.getPorta(), config.getIP());
        assertEquals("segredo", config.getSENHA());
        // After the password is entered a dialog is showing and the sync task has been queued but
        // not run.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(fundo.hasQueuedTasks());
    }

    @Test
    public void syncMenuReplacesDoctorsAndExamsWithTheServerRows() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        configura(activity, "segredo");
        sincroniza();
        medicoDAO medicos = new medicoDAO(activity);
        exameDAO exames = new exameDAO(activity);
        // Emptying both tables first means the rows checked below can only come from the menu
        // sync.
        medicos.deleteALL();
        exames.deleteALL();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings1));
        sincroniza();

        assertEquals("SINCRONIA  OK!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        JSONArray enviados = new JSONArray(recurso("/medicos.json"));
        assertEquals(enviados.length(), medicos.getAll("").size());
        for (int i = 0; i < enviados.length(); i++) {
            // Rows take ids 1, 2, … in the order the server sent them, so JSON item i matches id i
            // + 1.
            confere(enviados.getJSONObject(i), medicos.getById(i + 1));
        }
        enviados = new JSONArray(recurso("/exames.json"));
        assertEquals(enviados.length(), exames.getAllExamesCons("", 0).size());
        confere(enviados.getJSONObject(0), exames.getById(1));
    }

    @Test
    public void syncWithNoExamsOnTheServerEndsInItsDialog() throws Exception {
        // An empty exam array on a separate server checks that sync still ends in its OK dialog.
        ServidorStub semExames = new ServidorStub(0, "segredo", recurso("/medicos.json"), "[]");
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            configura(activity, "localhost:" + semExames.getPorta(), "segredo");
            sincroniza();

            assertEquals("SINCRONIA  OK!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            assertEquals(new JSONArray(recurso("/medicos.json")).length(),
                    new medicoDAO(activity).getAll("").size());
            assertTrue(new exameDAO(activity).getAllExamesCons("", 0).isEmpty());
        } finally {
            semExames.parar();
        }
    }

    @Test
    public void failedSyncShowsTheErrorDialogAndALaterGoodSyncShowsOkAgain() throws Exception {
        int livre;
        // Binding to port 0 and closing at once yields a port that nothing listens on, so the
        // sync's connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            livre = socket.getLocalPort();
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        configura(activity, "localhost:" + livre, "segredo");
        sincroniza();
        // The error dialog's message starts with this prefix, followed by the error.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("ATENCAO ERRO: "));

        // Pointing back at the working server shows that the earlier failure leaves nothing that
        // blocks a new sync.
        configura(activity, "segredo");
        sincroniza();
        assertEquals("SINCRONIA  OK!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void storedPasswordOtherThanTheServersOpensThePromptAtStartAndOnTheImage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Drops any activity started at launch so the next check sees only what the image click
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        configura(activity, "segredo");
        activity.findViewById(R.id.imgConsulta).performClick();
        aguardaSenha();
        Intent aberta = shadowOf(activity).getNextStartedActivity();
        assertEquals(Consulta.class.getName(), aberta.getComponent().getClassName());

        // With a stored password the server doesn't know, the image click starts nothing and opens
        // the address prompt instead.
        configura(activity, "errada");
        activity.findViewById(R.id.imgConsulta).performClick();
        aguardaSenha();
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Servidor Url: ", shadowOf(prompt).getTitle());

        // A new activity runs the same check at start and opens a prompt of its own.
        Robolectric.setupActivity(MainActivity.class);
        aguardaSenha();
        assertNotSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Servidor Url: ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void aSlowServerLetsTheScreenStartAndItsPromptComesWhenItAnswers() throws Exception {
        CountDownLatch responde = new CountDownLatch(1);
        try (ServerSocket lento = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket cliente = lento.accept()) {
                    responde.await(5, TimeUnit.SECONDS);
                    // Content-Length 7 is the byte count of the password body.
                    cliente.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 7\r\n"
                            + "Connection: close\r\n\r\nsegredo").getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                }
            }).start();
            configDTO config = new configDTO();
            config.set_ID(1);
            config.setIP("localhost:" + lento.getLocalPort());
            // An empty stored password differs from the one this server answers, so a prompt is
            // due once it replies.
            config.setSENHA("");
            new configDAO(RuntimeEnvironment.getApplication()).update(config);

            Robolectric.setupActivity(MainActivity.class);
            // Start-up returns with no prompt while the server is still holding its reply.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            responde.countDown();
            aguardaSenha();
            assertEquals("Servidor Url: ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        }
    }

    /** Waits for the password check's thread to hand its outcome to the main thread, and runs it. */
    static void aguardaSenha() {
        // Polls up to 500 times, 10 ms apart, about 5 seconds, until the main looper has work;
        // then idles it whether or not work came.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            LockSupport.parkNanos(10_000_000);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types this machine's stand-in server and the password into the app's two config dialogs. */
    private void configura(MainActivity activity, String senha) {
        configura(activity, "localhost:" + servidor.getPorta(), senha);
    }

    private void configura(MainActivity activity, String endereco, String senha) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        AlertDialog url = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Servidor Url: ", shadowOf(url).getTitle());
        ((EditText) shadowOf(url).getView()).setText(endereco);
        // Each button click is followed by idling the main looper so the next dialog is shown
        // before it is looked up.
        url.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog pedeSenha = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Senha Servidor: ", shadowOf(pedeSenha).getTitle());
        ((EditText) shadowOf(pedeSenha).getView()).setText(senha);
        pedeSenha.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sincroniza() {
        // Runs the queued background work on the test thread, then idles the main looper to
        // deliver what it posts back.
        fundo.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each field the server sent equals the DTO's getter of the same name. */
    static void confere(JSONObject enviado, Object dto) throws Exception {
        for (Iterator<String> campos = enviado.keys(); campos.hasNext(); ) {
            String campo = campos.next();
            // Each JSON key must match a getter name after get exactly, e.g. key MDC_NOME calls
            // getMDC_NOME.
            Object valor = dto.getClass().getMethod("get" + campo).invoke(dto);
            // The getter's type picks the parse: a Double getter compares with the string read as
            // a double, so 100 gives 100.0; an Integer uses getInt, anything else the string.
            Object esperado = valor instanceof Double ? Double.valueOf(enviado.getString(campo))
                    : valor instanceof Integer ? enviado.getInt(campo) : enviado.getString(campo);
            assertEquals(campo, esperado, valor);
        }
    }

    static String recurso(String nome) throws Exception {
        try (InputStream in = MainActivityTest.class.getResourceAsStream(nome)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
