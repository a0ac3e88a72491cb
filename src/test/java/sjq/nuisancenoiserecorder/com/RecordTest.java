/*
 * Follows one loud event from main into record_, which records a ten-second WAV segment, then
 * checks the file's header and samples. loudEvent makes main start record_, pauses main, and
 * builds record_ from the started intent, as Android brings it to the front. The tests then
 * advance the clock to the segment's end, or cut it short with a ringing call, and check the
 * starter's recording flag.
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


import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    private ActivityController<main> m;
    private record_ r;

    @Before
    public void newProcess() throws Exception {
        Host.newProcess();
        Host.later();
    }

    /** Listening hears a loud level: main starts record_, which Android brings to the front over main. */
    private void loudEvent() {
        // The level is loud from the start, so the first reading after Record is pressed is over
        // the limit.
        Host.microphone((short) 20000);
        m = Host.launch(3);
        m.get()._cmdrecord.getObject().performClick();
        Host.idle();
        Host.idleFor(100);
        Intent in = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(record_.class.getName(), in.getComponent().getClassName());
        m.pause();
        r = Robolectric.buildActivity(record_.class, in).setup().get();
        // A short idle lets record_ begin its segment.
        Host.idleFor(5);
        assertTrue(starter._recordingsegment);
        assertTrue(r._lblinfo.getObject().getText().toString().contains(main._currentwavfilename + ".wav"));
    }

    /** The WAV's sample bytes, after checking that its header describes them. */
    private static ByteBuffer wav() throws Exception {
        byte[] f = Files.readAllBytes(new File(starter._workingdir, main._currentwavfilename + ".wav").toPath());
        ByteBuffer b = ByteBuffer.wrap(f).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(f, 0, 4, "ASCII"));
        // The offsets follow the standard 44-byte PCM WAV header: the RIFF size is the file length
        // less 8, format 1 is PCM, then mono, 44100 Hz and 16 bits, and the data size is the file
        // length less the header.
        assertEquals(f.length - 8, b.getInt(4));
        assertEquals("WAVEfmt ", new String(f, 8, 8, "ASCII"));
        assertEquals(1, b.getShort(20));
        assertEquals(1, b.getShort(22));
        assertEquals(44100, b.getInt(24));
        assertEquals(16, b.getShort(34));
        assertEquals("data", new String(f, 36, 4, "ASCII"));
        assertEquals(f.length - 44, b.getInt(40));
        return b.position(44).slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    @Test
    public void aLoudEventRecordsTenSecondsThenMainListensAgain() throws Exception {
        loudEvent();
        // Just short of ten seconds the segment is still running; 20 ms more ends it and finishes
        // record_.
        Host.idleFor(9_990);
        assertTrue(starter._recordingsegment);
        assertEquals(99, Host.progress(r._cd1));
        assertFalse(r.isFinishing());
        Host.idleFor(20);
        assertFalse(starter._recordingsegment);
        assertTrue(r.isFinishing());
        ByteBuffer data = wav();
        // Ten seconds of mono 16-bit samples at 44100 Hz is 10 × 44100 × 2 = 882000 bytes, and
        // each sample is the constant 20000.
        assertEquals(10 * 44100 * 2, data.remaining());
        while (data.hasRemaining())
            assertEquals(20000, data.getShort());
        m.resume();
        Host.idle();
        assertTrue(main._t.getEnabled());
        assertEquals("Active", main._recordingstatus);
        assertEquals(1, main.mostCurrent._listview2.getSize());
    }

    @Test
    public void aRingingCallEndsTheSegmentEarly() throws Exception {
        loudEvent();
        Host.idleFor(4_000);
        Host.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        Host.idle();
        assertFalse(starter._recordingsegment);
        assertTrue(r.isFinishing());
        int size = wav().remaining();
        // Cut off at about four seconds, the file holds some samples but fewer than a full
        // segment.
        assertTrue(size > 0 && size < 10 * 44100 * 2);
    }
}
