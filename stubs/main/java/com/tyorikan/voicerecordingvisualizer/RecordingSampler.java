// Stand-in for the outside widget library RecordingSampler, written for this app.
package main.java.com.tyorikan.voicerecordingvisualizer;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

/**
 * Reads the microphone as 16-bit mono PCM at 44100 Hz through a main-thread handler that repeats
 * every interval milliseconds while recording. Each non-blocking read becomes a decibel value,
 * 20·log10 of the RMS or 0 when the RMS is below 1, which is handed to the listener and the linked
 * view.
 */
public class RecordingSampler {
    public interface CalculateVolumeListener {
        void onCalculateVolume(int volume);
    }

    private static final int SAMPLE_RATE = 44100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            sample();
            if (recording) {
                handler.postDelayed(this, interval);
            }
        }
    };
    private CalculateVolumeListener listener;
    private VisualizerView visualizer;
    private AudioRecord audioRecord;
    private int interval = 100;
    private boolean recording;
    private int decibel;

    public RecordingSampler() {
    }

    public void setVolumeListener(CalculateVolumeListener listener) {
        this.listener = listener;
    }

    public void setSamplingInterval(int ms) {
        interval = Math.max(1, ms);
    }

    public void link(VisualizerView view) {
        visualizer = view;
    }

    public boolean isRecording() {
        return recording;
    }

    private int samplesPerTick() {
        return Math.max(1, SAMPLE_RATE * interval / 1000);
    }

    public void startRecording() {
        if (recording) {
            return;
        }
        if (audioRecord == null) {
            int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(min, samplesPerTick() * 2));
        }
        audioRecord.startRecording();
        recording = true;
        handler.postDelayed(tick, interval);
    }

    private void sample() {
        if (audioRecord == null) {
            return;
        }
        int n = samplesPerTick();
        short[] buf = new short[n];
        int read = audioRecord.read(buf, 0, n, AudioRecord.READ_NON_BLOCKING);
        if (read <= 0) {
            return;
        }
        double sum = 0;
        for (int i = 0; i < read; i++) {
            sum += (double) buf[i] * buf[i];
        }
        double rms = Math.sqrt(sum / read);
        decibel = rms < 1 ? 0 : (int) Math.round(20 * Math.log10(rms));
        if (listener != null) {
            listener.onCalculateVolume(decibel);
        }
        if (visualizer != null) {
            visualizer.receive(decibel);
        }
    }

    public void stopRecording() {
        handler.removeCallbacks(tick);
        if (audioRecord != null && recording) {
            audioRecord.stop();
        }
        recording = false;
    }

    public void release() {
        if (recording) {
            stopRecording();
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    public int getDecibelValue() {
        return decibel;
    }
}
