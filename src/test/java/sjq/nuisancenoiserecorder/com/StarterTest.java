/*
 * Exercises the starter service, which holds the listening state across main's lifetimes. A phone
 * call pauses listening and brings main back afterwards. A silent microphone makes it restart main
 * up to a retry limit and then end the process. Errors in subs go to a log file, and its broadcast
 * receiver forwards intents to it. Phone states arrive as real broadcasts, and each test idles the
 * looper so the handlers run.
 */
package sjq.nuisancenoiserecorder.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {

    @Before
    public void newProcess() throws Exception {
        Host.newProcess();
        Host.later();
    }

    /** A later start, past SetupApp's boxes, listening. */
    private main listening() {
        main m = Host.launch(3).get();
        m._cmdrecord.getObject().performClick();
        Host.idle();
        assertTrue(main._t.getEnabled());
        return m;
    }

    private static void phone(String state) {
        Host.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "0123"));
        Host.idle();
    }

    @Test
    public void aRingingCallStopsListeningAndIdleBringsMainBackListening() throws Exception {
        Host.microphone((short) 1000);
        listening();
        // Cleared so that the next started activity read later is the one sent when the call ends.
        shadowOf(Host.app()).clearNextStartedActivities();
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse(main._t.getEnabled());
        assertEquals("Idle", main._recordingstatus);
        // Listening stops while starter's listeningactive stays true; when the phone goes idle,
        // main is started again and listens.
        assertTrue(starter._listeningactive);
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertTrue(starter._phoneinuse);
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(starter._phoneinuse);
        Intent back = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(main.class.getName(), back.getComponent().getClassName());
        Host.resume(Robolectric.buildActivity(main.class, back));
        assertTrue(main._t.getEnabled());
        assertEquals("Active", main._recordingstatus);
    }

    @Test
    public void aSilentMicrophoneRestartsListeningThreeTimesThenExits() throws Exception {
        Host.microphone((short) 0);
        listening();
        shadowOf(Host.app()).clearNextStartedActivities();
        // 500 × 25 × 100 = 1,250,000 ms of zero input, long enough for starter to give up on
        // listening and finish main.
        Host.idleFor(500L * 25 * 100);
        assertFalse(main._t.getEnabled());
        assertTrue(main.mostCurrent.isFinishing());
        Host.idleFor(60_000);
        Intent again = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(main.class.getName(), again.getComponent().getClassName());
        Host.resume(Robolectric.buildActivity(main.class, again));
        assertTrue(main._t.getEnabled());
        // That restart counted as the first retry.
        assertEquals(1, starter._retrycount);
        // With the count set to the limit of three, the next restart timer ends the process
        // instead of restarting main.
        starter._retrycount = 3;
        starter._restarttimer();
        Host.idleFor(60_000);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void anErrorInASubIsWrittenToTheErrorLog() throws Exception {
        main m = Host.launch(1).get();
        m._cmdsetup.getObject().performClick();
        Host.idle();
        // "." does not parse as a number, so the setup sub throws. The log file, named
        // ErrLog-….log in the files directory, names both the exception and the sub.
        Host.enter(".");
        File[] logs = Host.app().getFilesDir().listFiles((d, n) -> n.startsWith("ErrLog-") && n.endsWith(".log"));
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()));
        assertTrue(log.contains("NumberFormatException"));
        assertTrue(log.contains("ResumableSub_cmdSetup_Click"));
    }

    @Test
    public void aBroadcastToTheReceiverStartsTheStarterWithIt() throws Exception {
        Host.launch(0);
        Intent sent = new Intent("sjq.test.BROADCAST").setClass(Host.app(), starter.starter_BR.class);
        Host.app().sendBroadcast(sent);
        Host.idle();
        Intent start = shadowOf(Host.app()).getNextStartedService();
        assertEquals(starter.class.getName(), start.getComponent().getClassName());
        // The receiver wraps the broadcast in the service intent under this extra.
        Intent inner = start.getParcelableExtra("b4a_internal_intent");
        assertEquals("sjq.test.BROADCAST", inner.getAction());
        // Start id 2 follows the id 1 that launch used.
        Robolectric.buildService(starter.class, start).startCommand(0, 2);
    }
}
