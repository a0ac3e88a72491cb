/*
 * Drives main through its menu on a later start, with the permissions already granted. It checks
 * what the screen, the lists, the dials, the settings file and the event database show. Tests
 * listen at a steady microphone level, switch it loud to make an over-limit reading, and use the
 * controller to pause, resume or destroy main as Android would. Helpers read the list adapters and
 * private fields by reflection. The tests expect 1000 to read as 60 dB and 20000 as 86 dB, with 80
 * dB as the default limit.
 */
package sjq.nuisancenoiserecorder.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Kept so a test can pause, resume or destroy the same main instance.
     */
    private ActivityController<main> c;
    private main m;

    @Before
    public void newProcess() throws Exception {
        Host.newProcess();
        Host.later();
    }

    /** A later start of main (no prompts), answering the boxes that SetupApp shows. */
    private void start(int boxes) {
        c = Host.launch(boxes);
        m = c.get();
    }

    private static void click(ViewWrapper<?> v) {
        v.getObject().performClick();
        Host.idle();
    }

    /** Opens the menu, then picks an entry of it. */
    private void menu(ViewWrapper<?> entry) {
        click(m._cmdmenu);
        click(entry);
    }

    /**
     * Looks only at the object's own class, not its superclasses.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static ArrayList<CharSequence> lines(ListViewWrapper l) {
        return ((ListViewWrapper.Lines) l.getObject().getAdapter()).texts;
    }

    /**
     * Uses the default time zone, the same one the app's lines and rows must use for the
     * comparisons to hold.
     */
    private static String time(long ts) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(ts));
    }

    private Collection<?> values() throws Exception {
        return (Collection<?>) field(m._sv1.getObject(), "values");
    }

    private String info() {
        return m._lblinfo.getObject().getText().toString();
    }

    private String startedActivity() {
        return shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName();
    }

    /** The database that main stores the over-limit events in, opened for reading. */
    private static SQLiteDatabase storedEvents() {
        return SQLiteDatabase.openDatabase(new File(starter._workingdir, "NoiseEventDatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /** Starts listening with a loud microphone, then returns to main from the segment that it records, with a quiet one. */
    private void loudReadingThenBackFromItsSegment() {
        start(3);
        Host.microphone((short) 20000);
        menu(m._cmdrecord);
        Host.idleFor(100);
        // The level goes quiet again before the pause, so the listening that resumes with main
        // reads 60 and not another over-limit level.
        Host.microphone((short) 1000);
        c.pause();
        c.resume();
        Host.idle();
    }

    @Test
    public void listeningShowsLevelsAndAnOverLimitReadingIsStoredAndRecorded() throws Exception {
        start(3);
        Host.microphone((short) 1000);
        menu(m._lblstartrec);
        assertFalse(m._panel1.getVisible());
        Host.idleFor(2500);
        // After 2500 ms at a steady 1000, the graph holds exactly 25 values, all 60.
        assertEquals(new ArrayList<>(Collections.nCopies(25, 60f)), new ArrayList<>(values()));
        assertEquals(60, Host.progress(m._cpb1));
        assertEquals(60, Host.progress(m._cpb2));
        assertEquals(1, lines(m._listview1).size());
        assertTrue(lines(m._listview1).get(0).toString().matches("\\d\\d:\\d\\d:\\d\\d - Db Level: 60"));
        assertTrue(info().matches("(?s).*Listening Status: Active\n  Listening Started @: \\S+ @ \\d\\d:\\d\\d:\\d\\d\n.*"));

        Host.microphone((short) 20000);
        Host.idleFor(100);
        // The record list entry is the event's timestamp and level joined by a dash, for example
        // "<ts>-86". That ts then keys the database row, the list line and the WAV name.
        String[] entry = ((String) starter._recordlist.Get(0)).split("-");
        long ts = Long.parseLong(entry[0]);
        assertEquals("86", entry[1]);
        assertEquals(Arrays.asList(time(ts) + " - Db Level: 86"), lines(m._listview2));
        assertEquals(86, Host.progress(m._cpb2));
        try (SQLiteDatabase db = storedEvents();
                Cursor r = db.rawQuery("SELECT * FROM NoiseEvents", null)) {
            assertEquals(1, r.getCount());
            r.moveToFirst();
            String[] row = new String[9];
            for (int i = 0; i < 9; i++)
                row[i] = r.getString(i);
            // The columns are in table order: timestamp, date, time, two zero position fields, two
            // level fields, then the default obstacle and distance.
            assertArrayEquals(new String[] {"" + ts, new SimpleDateFormat("dd/MM/yyyy").format(new Date(ts)), time(ts), "0", "0", "86", "86", "No Obstacle", "1 Meter"}, row);
        }
        // An over-limit reading also starts record_, which records a segment named after ts.
        assertEquals(record_.class.getName(), startedActivity());
        assertEquals("" + ts, main._currentwavfilename);
        assertTrue(info().contains("Number Of Events Over 80 Db: 1\n  Number Of Recorded Segments: 1"));
    }

    @Test
    public void backFromASegmentRestoresTheListsAndListensAgain() throws Exception {
        loudReadingThenBackFromItsSegment();
        assertEquals(record_.class.getName(), startedActivity());
        Host.idleFor(100);
        assertEquals(1, lines(m._listview2).size());
        assertTrue(lines(m._listview2).get(0).toString().endsWith(" - Db Level: 86"));
        // cpb1 follows the current quiet level, while cpb2 keeps the 86 peak.
        assertEquals(60, Host.progress(m._cpb1));
        assertEquals(86, Host.progress(m._cpb2));
        assertTrue(main._t.getEnabled());
        assertTrue(info().contains("Listening Status: Active"));
        assertTrue(info().contains("Number Of Events Over 80 Db: 1\n  Number Of Recorded Segments: 1"));
    }

    @Test
    public void listeningSuspendedThenResumedStoresTheNextOverLimitReading() throws Exception {
        start(3);
        Host.microphone((short) 1000);
        menu(m._cmdrecord);
        Host.idleFor(200);
        // Suspends listening, then destroys the activity while the static state stays, as it would
        // within one process.
        main._processsuspendlisten();
        c.pause().stop().destroy();
        Host.microphone((short) 20000);
        // A new main in the same process resumes listening and, with the level now loud, stores
        // exactly one row.
        m = Host.resume(org.robolectric.Robolectric.buildActivity(main.class));
        Host.idleFor(100);
        try (SQLiteDatabase db = storedEvents();
                Cursor r = db.rawQuery("SELECT DECb FROM NoiseEvents", null)) {
            assertEquals(1, r.getCount());
        }
    }

    @Test
    public void stopListeningIdlesTheSamplerAndTheButtonsAndAStartAgainListsEachReadingOnce() throws Exception {
        loudReadingThenBackFromItsSegment();
        Host.idleFor(300);
        // While listening, the Record button is disabled.
        assertFalse(m._cmdrecord.getObject().isEnabled());
        menu(m._lblstoprec);
        // The size is taken right after stopping; five loud seconds later it must be unchanged, so
        // the sampler no longer feeds the graph.
        int n = values().size();
        Host.microphone((short) 20000);
        Host.idleFor(5000);
        assertEquals(n, values().size());
        assertEquals(60, m._vrv1.getDecibelValue());
        assertFalse(main._t.getEnabled());
        assertTrue(info().contains("Listening Status: Idle"));
        for (ViewWrapper<?> b : new ViewWrapper<?>[] {m._cmdrecord, m._cmdevents, m._cmdsetup})
            assertTrue(b.getObject().isEnabled());
        assertFalse(m._cmdstoprec.getObject().isEnabled());
        // Restarting keeps listview2 at its one over-limit line instead of listing that line
        // again.
        menu(m._cmdrecord);
        assertEquals(1, lines(m._listview2).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void menuShowsThenHidesThePanelWithEachButtonWordOnOneLine() {
        start(3);
        click(m._cmdmenu);
        assertTrue(m._panel1.getVisible());
        for (ViewWrapper<?> b : new ViewWrapper<?>[] {m._cmdrecord, m._cmdstoprec, m._cmdsetup, m._cmdevents, m._cmdhome})
            assertEquals(1, ((android.widget.TextView) b.getObject()).getLineCount());
        click(m._cmdmenu);
        assertFalse(m._panel1.getVisible());
    }

    @Test
    public void setupKeepsAValidLimitAndSavesTheSettingsForTheNextStart() throws Exception {
        start(3);
        menu(m._lblopt);
        android.widget.EditText box = (android.widget.EditText) shadowOf(Host.dialog()).getView();
        assertEquals("80", box.getText().toString());
        assertEquals(12290, box.getInputType());
        Host.enter("95");
        // The first box sets the limit and the second the distance in meters, then the list picks
        // the obstacle; item 2 is saved as Concrete Wall.
        Host.enter("12");
        shadowOf(Host.dialog()).clickOnItem(2);
        Host.idle();
        File settings = new File(starter._workingdir, "Settings.txt");
        // Settings are saved as limit, obstacle and distance joined by dashes.
        assertEquals("95-Concrete Wall-12 Meter", Files.readString(settings.toPath()));
        assertEquals(95, Host.progress(m._cpb3));

        menu(m._cmdsetup);
        Host.enter("200");
        // 200 is refused and the dial shows the default 80, while the saved file keeps 95, as the
        // restart below shows.
        assertEquals("Invalid Setting", shadowOf(Host.dialog()).getTitle().toString());
        assertEquals(80, Host.progress(m._cpb3));
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        menu(m._cmdsetup);
        Host.enter("");
        assertEquals("No Value Entered!", ShadowToast.getTextOfLatestToast());

        // A simulated new process reads Settings.txt again at start.
        Host.newProcess();
        start(2);
        assertEquals(95, Host.progress(m._cpb3));
        assertTrue(info().contains("Decibel Level Limit: 95 Db\n  Approx Distance To Target: 12 Meter\n  Obstacal/Obstruction To Target: Concrete Wall"));
    }

    @Test
    public void settingsThatDoNotParseAreDeletedAndTheDefaultsUsed() throws Exception {
        start(3);
        File settings = new File(starter._workingdir, "Settings.txt");
        // "loud" is not a number, so the whole line fails to parse and none of its values is used.
        Files.writeString(settings.toPath(), "loud-Brick Wall-2 Meter");
        Host.newProcess();
        start(2);
        assertFalse(settings.exists());
        assertEquals(80, Host.progress(m._cpb3));
        assertTrue(info().contains("Approx Distance To Target: 1 Meter\n  Obstacal/Obstruction To Target: No Obstacle"));
    }

    @Test
    public void eventsAreRefusedWhileListeningAndOpenTheReportWhenStopped() {
        start(3);
        menu(m._cmdrecord);
        menu(m._lblevnts);
        // The refusal box opens no activity; only after listening stops does Events start report.
        assertEquals("Cannot Create Export Whilst In Use!", shadowOf(Host.dialog()).getTitle().toString());
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        menu(m._cmdstoprec);
        menu(m._cmdevents);
        assertEquals(report.class.getName(), startedActivity());
    }

    @Test
    public void aboutShowsTheVersionAndExitReleasesEverythingAndEndsTheProcess() throws Exception {
        start(3);
        // A long click on the logo opens the about box.
        m._imglogo.getObject().performLongClick();
        Host.idle();
        assertEquals("Nuisance Noise Recorder", shadowOf(Host.dialog()).getTitle().toString());
        assertTrue(shadowOf(Host.dialog()).getMessage().toString().startsWith("Version 1.0 Build 11"));
        Host.answer(AlertDialog.BUTTON_POSITIVE);
        Host.microphone((short) 1000);
        menu(m._cmdrecord);
        Host.idleFor(200);
        // Exit while listening must stop the timer, release the sampler's AudioRecord, close the
        // event database and kill the process.
        menu(m._lblexit);
        assertFalse(main._t.getEnabled());
        assertNull(field(field(m._vrv1, "mRecordingSampler"), "audioRecord"));
        assertFalse(((SQLiteDatabase) field(main._rsnoiseevents, "db")).isOpen());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
