/*
 * Covers main's first start, with no marker file and no permissions. An explaining box comes
 * first, then one request per permission. Only after both are granted do the marker file, the
 * event database and SetupApp's boxes appear; a cancel or a denial ends the process instead.
 */
package sjq.nuisancenoiserecorder.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void newProcess() throws Exception {
        Host.newProcess();
    }

    @Test
    public void firstStartAsksBothPermissionsThenSetsUpTheApp() throws Exception {
        main m = Host.launch(0).get();
        assertEquals("Required Permissions", shadowOf(Host.dialog()).getTitle().toString());
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        // Two requests, one per permission, each answered in turn.
        Host.permission(m, true);
        Host.permission(m, true);
        assertTrue(new File(Host.app().getFilesDir(), "PermissionsAccepted.txt").exists());
        // Setup creates the database file in starter's working directory.
        assertTrue(new File(starter._workingdir, "NoiseEventDatabase.db").exists());
        assertEquals("Default Db Level In Use", shadowOf(Host.dialog()).getTitle().toString());
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Important...", shadowOf(Host.dialog()).getTitle().toString());
        assertNotNull(m._cmdhome.getObject());
        // The meter spans from 2% to 98% of the layout width, so at 1000 px it is 960 px wide.
        assertEquals((int) (0.98 * m.layout.getWidth() - 0.02 * m.layout.getWidth()), m._vrv1.getWidth());
        assertEquals(80, Host.progress(m._cpb3));
        assertTrue(m._lblinfo.getObject().getText().toString().contains("Database Connected: Connected OK!"));
    }

    @Test
    public void cancelOnTheFirstBoxExits() throws Exception {
        Host.launch(0);
        // Neutral is the first box's cancel choice, which ends the process.
        Host.answer(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void aDeniedPermissionThenOkExitsWithoutSetup() throws Exception {
        main m = Host.launch(0).get();
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        Host.permission(m, true);
        Host.permission(m, false);
        assertEquals("Permission Denied", shadowOf(Host.dialog()).getTitle().toString());
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // No marker is written, so the next start asks again.
        assertFalse(new File(Host.app().getFilesDir(), "PermissionsAccepted.txt").exists());
    }

    @Test
    public void aLaterStartSkipsThePrompts() throws Exception {
        // With the marker and the permissions in place, the first box is already SetupApp's.
        Host.later();
        main m = Host.launch(0).get();
        assertEquals("Default Db Level In Use", shadowOf(Host.dialog()).getTitle().toString());
        assertNotNull(m._listview1.getObject());
    }
}
