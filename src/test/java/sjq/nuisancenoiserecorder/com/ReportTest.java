/*
 * Checks report, the events screen that main opens. It lists the rows of the NoiseEvents table,
 * plays an event's WAV segment, and zips the database together with the segments for export. Each
 * test does a later start and stores rows straight into main's database. It writes segment files
 * that Robolectric's MediaPlayer shadow can play, then presses main's Events entry and builds
 * report from the intent that main sends.
 */
package sjq.nuisancenoiserecorder.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Timestamp keys of two events, stored with a morning and an afternoon time; each key also
     * names that event's segment file.
     */
    static final String AM = "1714554900000", PM = "1714577400000";

    @Before
    public void newProcess() throws Exception {
        Host.newProcess();
    }

    /** A later start with the stored events, then main's Events button. */
    private report events(boolean stored) throws Exception {
        Host.later();
        // Rows go in after main has opened the database and before report is built, so report
        // reads them when it starts.
        main m = Host.launch(2).get();
        if (stored) {
            // The afternoon event is stored first, so the oldest-first order of the list cannot
            // come from insertion order.
            store(PM, "15:30:00", 101);
            store(AM, "09:15:00", 95);
        }
        m._cmdmenu.getObject().performClick();
        m._cmdevents.getObject().performClick();
        report r = Robolectric.buildActivity(report.class, shadowOf(Host.app()).getNextStartedActivity()).setup().get();
        // A short idle runs what report posted while starting.
        Host.idleFor(10);
        return r;
    }

    private static void store(String tds, String time, int db) {
        main._rsnoiseevents.ExecNonQuery2("INSERT INTO NoiseEvents(TDS, sDate, sTime, LAT, LON, AMP, DECb, OBS, DTT) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)",
                anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {tds, "01/05/2024", time, "0", "0", db, db, "No Obstacle", "1 Meter"}));
    }

    private static String segment(String tds) throws Exception {
        String path = new File(starter._workingdir, tds + ".wav").getPath();
        // 44 zero bytes make a header-sized file; playback comes from the shadow's media info,
        // which is 1000 ms long and prepared with no delay.
        Files.write(new File(path).toPath(), new byte[44]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return path;
    }

    private static void click(report r, String tag) {
        // Report's buttons are reached by their view tags.
        r.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    private static ArrayList<String> zipped() throws Exception {
        ArrayList<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(new File(starter._workingdir, "NoiseEventsExport.zip")))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null;)
                names.add(e.getName());
        }
        return names;
    }

    @Test
    public void listsStoredEventsOldestFirstWithCounts() throws Exception {
        report r = events(true);
        ListView lv = r._lstevents.getObject();
        assertEquals(2, lv.getCount());
        // Each line reads date, time, level in dB, obstacle and distance; the item behind a line
        // is its timestamp key.
        assertEquals("01/05/2024 09:15:00 - 95 dB - No Obstacle - 1 Meter", r._lstevents.lines().texts.get(0).toString());
        assertEquals("01/05/2024 15:30:00 - 101 dB - No Obstacle - 1 Meter", r._lstevents.lines().texts.get(1).toString());
        assertEquals(PM, lv.getItemAtPosition(1));
        assertEquals("Noise Events: 2", r._lbltitle.getObject().getText().toString());
        assertEquals("AM: 1", r._lblam.getObject().getText().toString());
        assertEquals("PM: 1", r._lblpm.getObject().getText().toString());
        assertFalse(r._panplay.getVisible());
        assertFalse(r._panzipcomplete.getVisible());
    }

    @Test
    public void clickPlaysTheSegmentUntilItEndsOrIsStopped() throws Exception {
        report r = events(true);
        segment(AM);
        ListView lv = r._lstevents.getObject();
        shadowOf(lv).performItemClick(0);
        assertTrue(main._isplaying);
        assertTrue(main._mp.getObject().isPlaying());
        assertTrue(r._panplay.getVisible());
        // 1300 ms runs past the 1000 ms length, so playback completes and the play panel hides.
        Host.idleFor(1300);
        assertFalse(main._isplaying);
        assertFalse(r._panplay.getVisible());

        shadowOf(lv).performItemClick(0);
        // Tapping the play panel stops playback early.
        r._panplay.getObject().performClick();
        assertFalse(main._mp.getObject().isPlaying());
        assertFalse(r._panplay.getVisible());

        // PM has no segment file, so the click only shows a toast.
        shadowOf(lv).performItemClick(1);
        assertEquals("No recorded segment exists for this event.", ShadowToast.getTextOfLatestToast());
        assertFalse(r._panplay.getVisible());
    }

    @Test
    public void exportZipsTheDatabaseAndTheSegments() throws Exception {
        report r = events(true);
        segment(AM);
        segment(PM);
        // The view tagged cmdmenu starts the export in report.
        click(r, "cmdmenu");
        ArrayList<String> names = zipped();
        assertEquals(3, names.size());
        assertTrue(names.contains("NoiseEventDatabase.db"));
        // The zip holds the database plus every event's WAV, which makes three entries here.
        assertTrue(names.contains(AM + ".wav") && names.contains(PM + ".wav"));
        assertTrue(r._panzipcomplete.getVisible());
        assertTrue(r._lblzipdatapt1.getObject().getText().toString().contains(starter._workingdir));
        assertTrue(r._lblzipdatapt2.getObject().getText().toString().contains("USB"));
        click(r, "cmdzipok");
        assertFalse(r._panzipcomplete.getVisible());
    }

    @Test
    public void emptyDatabaseListsNothingAndStillExports() throws Exception {
        report r = events(false);
        assertEquals(0, r._lstevents.getSize());
        assertEquals("Noise Events: 0", r._lbltitle.getObject().getText().toString());
        click(r, "cmdmenu");
        // With no rows and no segments, the zip holds the database alone.
        assertEquals(java.util.List.of("NoiseEventDatabase.db"), zipped());
    }
}
