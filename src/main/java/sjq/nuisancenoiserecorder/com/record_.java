/*
 * Records one segment of microphone audio into a WAV file and closes itself when the segment is
 * full. The lifecycle code creates one process-wide BA, polls until the layout has a real width,
 * and then raises activity_create and activity_resume through BA events. _activity_create opens
 * the file and starts the AudioStreamer. Each streamer_recordbuffer call appends a buffer after a
 * reserved 44-byte header and advances the progress circle. When the byte count reaches
 * _segmentbytes, _stoprecordingtofile fills in the header, clears starter's recording flag and
 * finishes the activity. All static fields are shared between instances, and mostCurrent marks the
 * live one.
 */
package sjq.nuisancenoiserecorder.com;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

public class record_ extends Activity {
	/**
	 * Set in onCreate and onResume and nulled in onPause. The static event subs reach views only
	 * through it, so they must run while an instance is current.
	 */
	public static record_ mostCurrent;
	/**
	 * Guards WaitForLayout so setup runs once per onCreate. It is reset to false there.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it, so at most one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public torleren.ExpandedCircleProgressViewWrapper _cd1 = null;
public static anywheresoftware.b4a.audio.AudioStreamer _streamer = null;
public static anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
public static int _samplerate = 0;
/**
 * Byte target for the segment, set in _activity_create.
 */
public static int _segmentbytes = 0;
/**
 * Sample bytes written so far. It is also the write offset past the header, and it becomes the
 * data chunk size.
 */
public static int _datasize = 0;
public main _main = null;
public starter _starter = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is built only for the first instance in the process. Later instances reuse it
		// and instead finish any older instance still held.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "sjq.nuisancenoiserecorder.com", "sjq.nuisancenoiserecorder.com.record_");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (record_).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        // Android requires requestFeature before setContentView, which comes below.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is posted here only when startFromActivity returns true. Otherwise this method does
        // not post it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	public static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Width stays 0 until Android has measured the view, so the check is repeated every 5
			// ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size, so later layout does not resize the
			// root.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "sjq.nuisancenoiserecorder.com", "sjq.nuisancenoiserecorder.com.record_");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Main's process globals are initialised before this activity's globals and its create
        // event, because _activity_create reads main's fields.
        main.initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (record_) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs user code that can replace the current instance. Resume is raised
		// only if this one is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (record_) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
    public static Class<?> getObject() {
		return record_.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity is still null if the activity pauses before its first layout has finished.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (record_) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A finishing activity is not remembered, because nothing would be left to finish later.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is null on the first resume, when afterFirstLayout raises the resume event
        // itself. Posting defers the event until this lifecycle call has returned.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			record_ current = mostCurrent;
			// The event is dropped if another instance became current or this one was collected.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (record_) Resume **");
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmrecord",mostCurrent.activityBA);
// Tells starter that a segment is being recorded. _stoprecordingtofile clears it again.
mostCurrent._starter._recordingsegment = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Recording Segment "+BA.NumberToString(mostCurrent._main._numberofrecseg)));
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence("Saving To: "+mostCurrent._main._currentwavfilename+".wav"));
// The segment lasts as long as Main's RecTimer interval (10 s) of 16-bit mono samples, 2 bytes each.
_segmentbytes = (int) (_samplerate*2*mostCurrent._main._rectimer.getInterval()/(double)1000);
_datasize = (int) (0);
mostCurrent._cd1.setProgress((int) (0));
_raf.Initialize(mostCurrent._starter._workingdir,mostCurrent._main._currentwavfilename+".wav",anywheresoftware.b4a.keywords.Common.False);
// WAV header fields are little-endian, so WriteInt and WriteShort must use this byte order.
_raf.LittleEndian = anywheresoftware.b4a.keywords.Common.True;
_streamer.Initialize(processBA,"streamer",_samplerate,anywheresoftware.b4a.keywords.Common.True);
// Audio then arrives in buffers through _streamer_recordbuffer until the segment is full.
_streamer.StartRecording();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cd1 = new torleren.ExpandedCircleProgressViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
_streamer = new anywheresoftware.b4a.audio.AudioStreamer();
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_samplerate = (int) (44100);
_segmentbytes = 0;
_datasize = 0;
return "";
}
/**
 * Samples are written after the 44-byte header, which StopRecordingToFile fills in once their
 * size is known.
 */
public static String  _streamer_recordbuffer(byte[] _buffer) throws Exception{
// Each buffer lands right after the previous one. The first one is written at offset 44.
_raf.WriteBytes(_buffer,(int) (0),_buffer.length,(long) (44+_datasize));
_datasize = (int) (_datasize+_buffer.length);
// The fraction filled is scaled to the view's maximum. For example, 441,000 of 882,000 bytes shows
// half of getMaxProgress.
mostCurrent._cd1.setProgress((int) (_datasize/(double)_segmentbytes*mostCurrent._cd1.getMaxProgress()));
// The last buffer is kept whole, so _datasize can end slightly above _segmentbytes.
if (_datasize>=_segmentbytes) { 
_stoprecordingtofile();};
return "";
}
public static String  _stoprecordingtofile() throws Exception{
_streamer.StopRecording();
_raf.WriteBytes("RIFF".getBytes("ASCII"),(int) (0),(int) (4),(long) (0));
// RIFF chunk size is the file length minus 8, which is 36 header bytes plus the data.
_raf.WriteInt((int) (36+_datasize),(long) (4));
_raf.WriteBytes("WAVEfmt ".getBytes("ASCII"),(int) (0),(int) (8),(long) (8));
// 16 is the length of the PCM fmt chunk body that follows.
_raf.WriteInt((int) (16),(long) (16));
// PCM, one channel
_raf.WriteShort((short) (1),(long) (20));
_raf.WriteShort((short) (1),(long) (22));
// Byte rate is rate × channels × bytes per sample, so 44100 × 1 × 2 = 88,200.
_raf.WriteInt(_samplerate,(long) (24));
_raf.WriteInt((int) (_samplerate*2),(long) (28));
// Block align: 2 bytes per mono 16-bit frame. The next line gives the bits per sample.
_raf.WriteShort((short) (2),(long) (32));
_raf.WriteShort((short) (16),(long) (34));
_raf.WriteBytes("data".getBytes("ASCII"),(int) (0),(int) (4),(long) (36));
// Data chunk size is exactly the bytes appended by _streamer_recordbuffer.
_raf.WriteInt(_datasize,(long) (40));
// The file is closed only after the header is complete.
_raf.Close();
mostCurrent._starter._recordingsegment = anywheresoftware.b4a.keywords.Common.False;
// Main resumes listening in its Activity_Resume once Android brings it back.
mostCurrent._activity.Finish();
return "";
}
}
