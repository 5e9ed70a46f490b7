package com.dorlanix.viamedi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithToolbarFoldersAndTheSeededServerAddress() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // The toolbar is the action bar: it holds the options menu.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_enviabanco));
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(new File(downloads, "viamedi").isDirectory());
        assertTrue(new File(downloads, "viamedii").isDirectory());
        // server.example can't be reached, so no config prompt opens at start.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        EditText url = (EditText) shadowOf(prompt).getView();
        assertEquals("server.example:8080/viamedi", url.getText().toString());
    }
}
