/*
 * Shows the noise events stored in main's database and counts them as morning or afternoon. It
 * plays an event's recorded segment when the event is tapped, and zips the database with every WAV
 * file for export. The lifecycle code matches record_, except that afterFirstLayout and onResume
 * only unpause and never raise activity_resume. Playback uses main's media player and its
 * _isplaying flag. The _tplay timer polls that flag every 250 ms and hides the play panel once it
 * turns false. All views live in the working folder that starter provides, and the static subs
 * reach them through mostCurrent.
 */
package sjq.nuisancenoiserecorder.com;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

public class report extends Activity {
	/**
	 * Set in onCreate and onResume and nulled in onPause. Timer ticks and click subs read views
	 * through it.
	 */
	public static report mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Instance paused without finishing, which the next onCreate finishes.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Static so it survives instances. It is re-initialised in every _activity_create.
 */
public static anywheresoftware.b4a.objects.Timer _tplay = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstevents = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblam = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpm = null;
/**
 * Panel that reports where the export zip was written.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panzipcomplete = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblzipdatapt1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblzipdatapt2 = null;
/**
 * Panel shown during playback. Tapping it stops playback.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panplay = null;
public main _main = null;
public starter _starter = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created once per process. Later instances finish the remembered older one
		// instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "sjq.nuisancenoiserecorder.com", "sjq.nuisancenoiserecorder.com.report");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (report).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is posted here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	public static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// The layout is polled every 5 ms until Android gives it a width.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Skips setup if a newer instance replaced this one during the wait.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "sjq.nuisancenoiserecorder.com", "sjq.nuisancenoiserecorder.com.report");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        main.initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (report) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have left another instance current. Only the current one is
		// unpaused, and no resume event is raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
    }
    public static Class<?> getObject() {
		return report.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity is null if pause comes before the first layout completed.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (report) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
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
        // On the first resume activityBA is still null, and afterFirstLayout unpauses instead.
        if (activityBA != null)
            processBA.setActivityPaused(false);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmreport",mostCurrent.activityBA);
// Both overlay panels start hidden.
mostCurrent._panzipcomplete.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panplay.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Ticks every 250 ms once enabled. It stays off until an item is played.
_tplay.Initialize(processBA,"tPlay",(long) (250));
_loadevents();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The tick reads this activity's views, so it stops while the activity is away.
_tplay.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _cmdmenu_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
anywheresoftware.b4a.objects.collections.List _zipfiles = null;
String _f = "";
int _i = 0;
// ListFiles gives bare file names in the working folder.
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._starter._workingdir);
_zipfiles = new anywheresoftware.b4a.objects.collections.List();
_zipfiles.Initialize();
// The database is added by name without a check, ahead of the segments.
_zipfiles.Add((Object)("NoiseEventDatabase.db"));
// every recorded segment goes into the export with the database
for (_i = 0; _i <= _files.getSize()-1; _i++) {
_f = BA.ObjectToString(_files.Get(_i));
// The match is case-sensitive, so only names ending in lower-case ".wav" are included.
if (_f.endsWith(".wav")) { 
_zipfiles.Add((Object)(_f));};
}
// The zip is written into the same working folder it reads from.
new anywheresoftware.b4a.objects.Archiver().ZipFiles(mostCurrent._starter._workingdir,_zipfiles,mostCurrent._starter._workingdir,"NoiseEventsExport.zip");
mostCurrent._lblzipdatapt1.setText(BA.ObjectToCharSequence("The export file NoiseEventsExport.zip is in:"+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._starter._workingdir));
mostCurrent._lblzipdatapt2.setText(BA.ObjectToCharSequence("Connect the phone to a PC with a USB cable and copy the file from that folder to the PC."));
mostCurrent._panzipcomplete.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _cmdzipok_click() throws Exception{
mostCurrent._panzipcomplete.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lstevents = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lblam = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panzipcomplete = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblzipdatapt1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblzipdatapt2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panplay = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _loadevents() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
int _iam = 0;
int _ipm = 0;
// TDS orders the rows and also serves as each item's value, which becomes the WAV base name on
// click.
_cur = mostCurrent._main._rsnoiseevents.ExecQuery("SELECT TDS, sDate, sTime, DECb, OBS, DTT FROM NoiseEvents ORDER BY TDS");
for (_i = 0; _i <= _cur.getRowCount()-1; _i++) {
_cur.setPosition(_i);
// Rows are appended to whatever the list already holds. The list is filled only from
// _activity_create.
mostCurrent._lstevents.AddSingleLine2(BA.ObjectToCharSequence(_cur.GetString("sDate")+" "+_cur.GetString("sTime")+" - "+_cur.GetString("DECb")+" dB - "+_cur.GetString("OBS")+" - "+_cur.GetString("DTT")),(Object)(_cur.GetString("TDS")));
// sTime is "HH:mm:ss": hours 00 to 11 are before noon
if ((double)(Double.parseDouble(_cur.GetString("sTime").substring((int) (0),(int) (2))))<12) { 
_iam = (int) (_iam+1);
 }else {
_ipm = (int) (_ipm+1);
 };
}
// The row count is read before the cursor is closed.
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Noise Events: "+BA.NumberToString(_cur.getRowCount())));
_cur.Close();
mostCurrent._lblam.setText(BA.ObjectToCharSequence("AM: "+BA.NumberToString(_iam)));
mostCurrent._lblpm.setText(BA.ObjectToCharSequence("PM: "+BA.NumberToString(_ipm)));
return "";
}
public static String  _lstevents_itemclick(int _position,Object _value) throws Exception{
// The tapped item's value is its TDS string, so the file looked for is TDS + ".wav" in the working
// folder.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._workingdir,BA.ObjectToString(_value)+".wav")) { 
mostCurrent._main._mp.Load(mostCurrent._starter._workingdir,BA.ObjectToString(_value)+".wav");
mostCurrent._main._mp.Play();
mostCurrent._main._isplaying = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._panplay.setVisible(anywheresoftware.b4a.keywords.Common.True);
// main's mp_complete clears _isplaying when the segment ends; the timer then hides panplay
_tplay.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
// Events without a segment file only get a short toast.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No recorded segment exists for this event."),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _panplay_click() throws Exception{
// Clears the flag itself rather than waiting for main's completion handler.
mostCurrent._main._mp.Stop();
mostCurrent._main._isplaying = anywheresoftware.b4a.keywords.Common.False;
// Calling the tick directly hides the panel at once instead of up to 250 ms later.
_tplay_tick();
return "";
}
public static String  _process_globals() throws Exception{
_tplay = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _tplay_tick() throws Exception{
// When playback has ended, the timer turns itself off, so it polls only while a segment plays.
if (mostCurrent._main._isplaying==anywheresoftware.b4a.keywords.Common.False) { 
_tplay.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panplay.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
}
