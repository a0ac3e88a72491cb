// Stand-in for the Basic4Android Audio library's AudioStreamer, written for this app: 16-bit PCM from the microphone.
package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import anywheresoftware.b4a.BA;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** While recording, raises NAME_RecordBuffer(buffer) every 100 ms of the main looper's clock with that interval's samples. */
public class AudioStreamer implements Runnable {
    private static final int INTERVAL = 100;
    private BA ba;
    private String event;
    private AudioRecord record;
    private short[] samples;

    public void Initialize(BA ba, String eventName, int sampleRate, boolean mono) {
        this.ba = ba;
        event = eventName.toLowerCase(BA.cul) + "_recordbuffer";
        int channels = mono ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        samples = new short[sampleRate * (mono ? 1 : 2) * INTERVAL / 1000];
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(AudioRecord.getMinBufferSize(sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT), samples.length * 4));
    }

    public void StartRecording() {
        record.startRecording();
        BA.handler.postDelayed(this, INTERVAL);
    }

    public void StopRecording() {
        BA.handler.removeCallbacks(this);
        record.stop();
        record.release();
    }

    public void run() {
        BA.handler.postDelayed(this, INTERVAL);
        // Here samples are read without blocking, on a 100 ms timer on the main thread, so a
        // buffer holds whatever has arrived. The library reads on its own thread and raises the
        // buffers as it reads them.
        int n = record.read(samples, 0, samples.length, AudioRecord.READ_NON_BLOCKING);
        if (n <= 0)
            return;
        ByteBuffer b = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.asShortBuffer().put(samples, 0, n);
        ba.raiseEvent(this, event, b.array());
    }
}
