/*
 * Plays Android's part and the user's part for the tests. Each test calls newProcess first, then
 * launch to bring up main with the starter service, and then drives boxes, permission answers and
 * the microphone through these helpers. State lives in the app's static fields and in
 * Robolectric's shadows. After any click or broadcast, the helpers call idle or idleFor so the
 * main looper's queued work runs before the test asserts.
 */
package sjq.nuisancenoiserecorder.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;

import java.lang.reflect.Field;
import java.time.Duration;

/** The host's part in the tests: what Android does for the app, and what the user does on its screens. */
final class Host {
    private Host() {
    }

    /** A new process: the modules' process-wide state as the class loader leaves it. */
    static void newProcess() throws Exception {
        // Static fields outlive a test, so without this reset a launch would find the previous
        // test's activities and process state and skip the first-start path.
        for (Class<?> c : new Class<?>[] {main.class, starter.class, report.class, record_.class}) {
            for (String name : new String[] {"processBA", "mostCurrent", "previousOne"})
                set(c, name, null);
            set(c, "isFirst", true);
            set(c, "afterFirstLayout", false);
        }
        set(main.class, "processGlobalsRun", false);
        set(anywheresoftware.b4a.objects.ServiceHelper.class, "starterCreated", false);
        // Also drops any microphone source that an earlier test set.
        ShadowAudioRecord.clearSource();
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f;
        try {
            f = c.getDeclaredField(name);
        } catch (NoSuchFieldException none) {
            // A class without the field is skipped, so one list of names serves all four modules.
            return;
        }
        f.setAccessible(true);
        f.set(null, value);
    }

    /** A later start: the permissions were accepted on an earlier one. */
    static void later() throws Exception {
        // The marker file and the granted permissions together make main skip its permission
        // prompts, as StartTest's later-start case checks.
        java.nio.file.Files.writeString(new java.io.File(app().getFilesDir(), "PermissionsAccepted.txt").toPath(), "1");
        shadowOf(app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_PHONE_STATE);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Launches main as Android does, creating the starter service that it asks for, and answers Ok to that many boxes. */
    static org.robolectric.android.controller.ActivityController<main> launch(int okBoxes) {
        org.robolectric.android.controller.ActivityController<main> m = Robolectric.buildActivity(main.class).setup();
        // Robolectric only records the service start that main asks for, so the service is built
        // and started here with that intent before the looper runs.
        Intent service = shadowOf(app()).getNextStartedService();
        if (service != null)
            Robolectric.buildService(starter.class, service).create().startCommand(0, 1);
        // Runs what main posted during setup, so the first box is showing before any box is
        // answered.
        idle();
        for (int i = 0; i < okBoxes; i++)
            answer(AlertDialog.BUTTON_POSITIVE);
        return m;
    }

    /** Android brings an activity to the front: it is created if new, then resumed. */
    static <A extends android.app.Activity> A resume(org.robolectric.android.controller.ActivityController<A> c) {
        A a = c.setup().get();
        idle();
        return a;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Clicks a button (AlertDialog.BUTTON_POSITIVE, ...) of the box that shows. */
    static void answer(int button) {
        AlertDialog d = dialog();
        // Idling afterwards lets the click handler's posted work, such as opening the next box,
        // run before the caller looks.
        d.getButton(button).performClick();
        idle();
    }

    /** Types into the input box that shows and presses its positive button. */
    static void enter(String text) {
        ((android.widget.EditText) shadowOf(dialog()).getView()).setText(text);
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    /** Answers the permission request that the activity made. */
    static void permission(android.app.Activity a, boolean grant) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (grant)
            shadowOf(app()).grantPermissions(r.requestedPermissions);
        // A single result code is passed, so this suits a request for one permission, as
        // StartTest's two successive calls show.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
    }

    /** The value that a dial shows. */
    static int progress(circularprogressbar dial) throws Exception {
        return progress(dial._cpb);
    }

    static int progress(torleren.ExpandedCircleProgressViewWrapper circle) throws Exception {
        // The view keeps its value in a private field, which is read here by reflection from the
        // wrapped view.
        Field f = com.lantera.widget.ExpandedCircleProgressView.class.getDeclaredField("progress");
        f.setAccessible(true);
        return f.getInt(circle.getObject());
    }

    /** The microphone hears a constant level: each sample has this amplitude. */
    static void microphone(final short amplitude) {
        ShadowAudioRecord.setSourceProvider(r -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] b, int off, int n, boolean blocking) {
                // Every read fills exactly the requested range with the same amplitude and reports
                // all n samples as read, so the recorder sees a constant level. For example, 1000
                // gives the tests' 60 dB reading and 20000 gives their 86.
                java.util.Arrays.fill(b, off, off + n, amplitude);
                return n;
            }
        });
    }
}
