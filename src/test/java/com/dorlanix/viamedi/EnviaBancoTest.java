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
import java.nio.file.Files;
import java.util.List;

/** Job 4: the database goes to ftp.server.example, which /etc/hosts points at this machine. */
@RunWith(RobolectricTestRunner.class)
public class EnviaBancoTest {
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Test
    public void sendsTheDatabaseUnderTheServerAddressName() throws Exception {
        FtpServerFactory fabrica = new FtpServerFactory();
        ListenerFactory escuta = new ListenerFactory();
        escuta.setPort(21);
        fabrica.addListener("default", escuta.createListener());
        BaseUser usuario = new BaseUser();
        usuario.setName("FTP_USER");
        usuario.setPassword("FTP_PASSWORD");
        usuario.setHomeDirectory(pasta.getRoot().getAbsolutePath());
        usuario.setAuthorities(List.of(new WritePermission()));
        fabrica.getUserManager().save(usuario);
        FtpServer ftp = fabrica.createServer();
        ftp.start();
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);

            activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_enviabanco));

            assertEquals("Arquivo enviado com sucesso!", ShadowToast.getTextOfLatestToast());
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

        assertTrue(ShadowToast.getTextOfLatestToast().contains("Connection refused"));
        assertFalse(activity.isFinishing());
    }
}
