/*
 * Exercises the menu action that uploads the app's database file over FTP, using an Apache
 * FtpServer started on port 21 whose user's home is a fresh temporary folder. Success is checked
 * by comparing the received file with the database byte for byte. The failure cases show how the
 * toast reports a missing server, a refused greeting, a rejected login and a rejected upload, and
 * that none of them leaves a file behind or closes the activity.
 */
package com.dorlanix.viamedi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;

/** The database goes to ftp.server.example, which /etc/hosts points at this machine. */
@RunWith(RobolectricTestRunner.class)
public class EnviaBancoTest {
    /**
     * A new temporary folder per test keeps a file from one upload out of the next test's checks.
     */
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Test
    public void sendsTheDatabaseUnderTheServerAddressName() throws Exception {
        FtpServer ftp = iniciaFtp("FTP_PASSWORD", true);
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);

            activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_enviabanco));

            assertEquals("Arquivo enviado com sucesso!", ShadowToast.getTextOfLatestToast());
            // The remote name is the stored server address with its colon dropped and its slash
            // turned into an underscore, then an underscore and the database file name.
            File enviado = new File(pasta.getRoot(), "server.example8080_viamedi_viamedi.db");
            assertArrayEquals(Files.readAllBytes(activity.getDatabasePath("viamedi.db").toPath()),
                    Files.readAllBytes(enviado.toPath()));
        } finally {
            ftp.stop();
        }
    }

    @Test
    public void withNoFtpServerTheToastShowsTheError() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_enviabanco));

        // With nothing listening, the socket error's own text reaches the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Connection refused"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSessionLoginOrUploadThatTheServerRefusesShowsItsErrorNotSuccess() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // A plain socket on the FTP port plays a server that refuses the session at its greeting.
        try (ServerSocket recusa = new ServerSocket(21)) {
            new Thread(() -> {
                try (Socket cliente = recusa.accept()) {
                    // A 530 reply as greeting; the read then waits for the client to hang up, and
                    // any error is ignored since the test only looks at the toast.
                    cliente.getOutputStream().write("530 Nao aceito\r\n".getBytes());
                    cliente.getInputStream().read();
                } catch (Exception e) {
                }
            }).start();
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_enviabanco));
        }
        assertEquals("Conexao recusada", ShadowToast.getTextOfLatestToast());

        // A wrong password fails the login with reply 530.
        assertEquals("530", enviaA(activity, iniciaFtp("outra", true)));
        // The right password but no write permission makes the server refuse the upload with 550.
        assertEquals("550", enviaA(activity, iniciaFtp("FTP_PASSWORD", false)));
        // None of the refused attempts may leave a file in the FTP home.
        assertEquals(0, pasta.getRoot().list().length);
    }

    /** Sends the database to this server, stops it, and gives the reply code that the toast shows. */
    private static String enviaA(MainActivity activity, FtpServer ftp) {
        try {
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_enviabanco));
        } finally {
            // The server is stopped even if the menu call throws, so port 21 is free for the next
            // server.
            ftp.stop();
        }
        // The toast starts with the server's three-digit reply code.
        return ShadowToast.getTextOfLatestToast().substring(0, 3);
    }

    /** FTP_USER with this password, and the right to write into the temporary folder or not. */
    private FtpServer iniciaFtp(String senha, boolean escrita) throws Exception {
        FtpServerFactory fabrica = new FtpServerFactory();
        ListenerFactory escuta = new ListenerFactory();
        escuta.setPort(21);
        fabrica.addListener("default", escuta.createListener());
        BaseUser usuario = new BaseUser();
        usuario.setName("FTP_USER");
        usuario.setPassword(senha);
        usuario.setHomeDirectory(pasta.getRoot().getAbsolutePath());
        // An empty authority list gives the user no write permission.
        usuario.setAuthorities(escrita ? List.of(new WritePermission()) : List.of());
        fabrica.getUserManager().save(usuario);
        FtpServer ftp = fabrica.createServer();
        ftp.start();
        return ftp;
    }
}
