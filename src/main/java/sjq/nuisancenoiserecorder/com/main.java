/*
 * Main screen of a noise monitor. It asks for audio and phone-state permissions, loads settings
 * and the event database, then samples the sound level every 100 ms and logs readings above a
 * limit the user sets. The upper part is the standard B4A activity lifecycle: it creates processBA
 * once, waits for the first layout, then raises activity_create and activity_resume into the
 * static subs below. Activity_Create runs SetupApp once permissions are granted. cmdRecord starts
 * the timer whose AmplitudeCheck_tick updates the gauges, graph, lists and database and starts WAV
 * segments through CreateWav. Modules share state through static fields and the starter module's
 * flags creatingwav, listeningactive and recordlist.
 */
package sjq.nuisancenoiserecorder.com;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;

import calsara.VisualizerViewWrapper;

public class main extends Activity implements B4AActivity{
	/**
	 * The live instance. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set. The static subs reach every view through it, so it must be non-null while
	 * they run.
	 */
	public static main mostCurrent;
	/**
	 * Static so WaitForLayout can read it. Each onCreate resets it, and it becomes true once the
	 * layout has a measured width.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process; that value is passed to the sub as
	 * FirstTime.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process globals, including the timers and the SQL
     * object, are created only once.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance of this activity and created on the first onCreate of the process.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A weak reference, so a remembered paused instance can still be garbage collected.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached results of subExists. Both are null until the first key event and never looked up
     * again after that.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Phone.PhoneWakeState _awake = null;
/**
 * The visualizer loaded from the layout. It also supplies the decibel reading polled by the timer.
 */
public VisualizerViewWrapper _vrv1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public anywheresoftware.b4a.objects.collections.List _buffers = null;
public ButtonWrapper _cmdhome = null;
public ButtonWrapper _cmdevents = null;
public ButtonWrapper _cmdsetup = null;
public PanelWrapper _panel1 = null;
public ButtonWrapper _cmdmenu = null;
public ButtonWrapper _cmdstoprec = null;
public ButtonWrapper _cmdrecord = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblexit = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblevnts = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblopt = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstoprec = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstartrec = null;
/**
 * Rolling graph of readings, configured in SetupRecorder and fed one value per tick.
 */
public de.torviro.SnakeViewwrapper _sv1 = null;
public circularprogressbar _cpb1 = null;
public circularprogressbar _cpb2 = null;
public circularprogressbar _cpb3 = null;
public static String _distancetotarget = "";
public static String _selectedobstacle = "";
/**
 * Counts the WAV segments started this session. CreateWav increments it and a fresh record start
 * resets it.
 */
public static int _numberofrecseg = 0;
public static String _currentwavfilename = "";
/**
 * The 100 ms amplitude timer. Its Enabled state is also the test for whether listening is active,
 * used by the buttons, cmdRecord and CreateWav.
 */
public static anywheresoftware.b4a.objects.Timer _t = null;
/**
 * Created in _process_globals and initialized in SetupApp with a 10 s interval and the event name
 * RecTimer.
 */
public static anywheresoftware.b4a.objects.Timer _rectimer = null;
/**
 * Counts ticks from 0 up to 25; the reading on the 25th tick is listed and the counter goes back
 * to 0.
 */
public static int _ilistdelay = 0;
/**
 * The handle to NoiseEventDatabase.db. cmdHome and ProcessSuspendListen close it, and
 * Activity_Resume opens it again if it is closed.
 */
public static anywheresoftware.b4a.sql.SQL _rsnoiseevents = null;
public static String _dbconnected = "";
/**
 * Either "Active" or "Idle" after SetupApp. Readings are written to the database only while it is
 * "Active".
 */
public static String _recordingstatus = "";
public static String _recordingstarted = "";
public static int _numberofeventsoverdb = 0;
/**
 * Readings strictly above this count as events. It is loaded from Settings.txt and falls back to
 * 80.
 */
public static int _dblimit = 0;
/**
 * Counts zero readings on listing ticks. A non-zero listing reading clears it, and reaching 500
 * restarts the recorder.
 */
public static int _dbat0 = 0;
public static String _latvalue = "";
public static String _lonvalue = "";
/**
 * While true, CreateWav does nothing; mp_Complete sets it back to false.
 */
public static boolean _isplaying = false;
public static MediaPlayerWrapper _mp = null;
public static boolean _retfromrec = false;
/**
 * Set once permissions are confirmed. Until then Activity_Resume only takes the wake lock.
 */
public static boolean _apppermissionsok = false;
public starter _starter = null;
public report _report = null;
public record_ _record = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created once per process. A later create instead finishes the instance that
		// paused without finishing.
		if (processBA == null) {
			// The application context is used because this BA is kept for the whole process,
			// beyond any one activity instance.
			processBA = new BA(this.getApplicationContext(), null, null, "sjq.nuisancenoiserecorder.com", "sjq.nuisancenoiserecorder.com.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        // The scale is set once, so BALayout uses the same dip conversion for the whole
	        // process.
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must come before setContentView, or Android throws.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Cleared so nothing refers to an earlier instance's BA until afterFirstLayout sets the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs afterFirstLayout again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Layout polling starts here only when this call returns true. wl is also passed to the
        // call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * This polls every 5 ms until the layout has a width. It then fixes the layout params to the
	 * measured size and runs afterFirstLayout only once.
	 */
	public static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// If the instance was paused before the posted check ran, polling stops here and is
			// not posted again.
			if (mostCurrent == null)
				return;
			
			// wait until the layout has been measured
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is written into the layout's own params before any views are
			// created for it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while waiting for layout. In that case this one
        // does nothing.
        if (this != mostCurrent)
			return;
        // The activity BA ties this instance and its layout to processBA, and events from views
        // and dialogs are routed through it.
        activityBA = new BA(this, layout, processBA, "sjq.nuisancenoiserecorder.com", "sjq.nuisancenoiserecorder.com.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter restarts for each activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "sjq.nuisancenoiserecorder.com.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run once per process. Activity globals create the view wrappers before
        // activity_create loads the layout.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // The last argument is FirstTime, true only on the first create in this process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have replaced this instance, so resume is only raised for the
		// current one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// invalidateOptionsMenu exists from API 11 and is called by reflection.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items are only collected here; onCreateOptionsMenu builds the real menu from them.
	 */
	@Override
	public void addMenuItem(B4AMenuItem despriptor) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(despriptor);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection only when the B4A code has a sub for its
            // click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no items added, false is returned and no menu is shown.
        if (menuItems == null)
			return false;
		for (final B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (mi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased to match how subs are looked up.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar home button enabled in onCreateOptionsMenu.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
  @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any sub is looked up or raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The sub lookup is cached after the first key press.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and above, Back is consumed now and the keypress event is raised on a
			// later message. runDirectly then decides whether to finish.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress either at once through runDirectly or later from a posted message,
	 * where run uses the stored key code kc.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result on Back finishes the
			// activity.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Same rule as keypress: a null or true result consumes the key, but a false result never
		// finishes the activity here.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent rather than the one that
		// launched the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout ran. No create event was
        // raised then, so no pause event is raised either.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event is raised but the activity stays current and
        // unpaused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // From here until the next onResume, static subs see no current instance.
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so the next onCreate does not try to finish an instance that is already
		// destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Set before the posted message is created, so ResumeMessage compares against this
        // instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During create the resume event is raised from afterFirstLayout instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than raised directly, so activity_resume runs after onResume returns;
        	// ResumeMessage then checks again that this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	 protected void onActivityResult(int requestCode, int resultCode,
	     android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	 }
private static class ResumeMessage implements Runnable {
		/**
		 * A weak reference, so a pending message does not keep a finished activity alive.
		 */
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			main current = mostCurrent;
			// Resume is skipped if another instance became current before this message ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (current == mostCurrent)
		        processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
	}
	private static void initializeGlobals() {
		// The globals sub puts new, uninitialized wrappers on mostCurrent, and LoadLayout later
		// binds them to views.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        // One event is raised per permission.
        boolean granted = grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED;
        Object[] o;
        if (android.os.Build.VERSION.SDK_INT >= 23) {
             String[] permissionHack = permissions;
            o = new Object[] {permissionHack[i], granted};
        }
        else {
            o = new Object[] {permissions[i], granted};
        }
        // The pair (permission, granted) becomes result[0] and result[1] in the resumable subs
        // waiting on activity_permissionresult.
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        
    }
}

/**
 * True while any of the three activities has a current instance.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (report.mostCurrent != null);
vis = vis | (record_.mostCurrent != null);
return vis;}

public anywheresoftware.b4a.keywords.Common __c = null;
public static void initializeProcessGlobals() {
     if (processGlobalsRun == false) {
	     // The flag is set before the calls so the globals are not run a second time. Checked
	     // exceptions are rethrown unchecked.
	     processGlobalsRun = true;
		try {
		        		
            _process_globals();
starter._process_globals();
report._process_globals();
record_._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
     }
}
public static void  _activity_create(boolean _firsttime) throws Exception{
// parent is null. The sub still works because every member it reaches through parent is static,
// and Java resolves static access by type.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * This is a state machine. Each return after WaitFor suspends the sub, and resume is called again
 * with the event's result array, continuing from the saved state.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
/**
 * Holds the button pressed on the explanation box, compared against DialogResponse.POSITIVE.
 */
int _iresult = 0;
String _permission = "";
boolean _aresult = false;
int _bresult = 0;
boolean _cresult = false;
int _dresult = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // States 37 to 41 are where resume continues after each WaitFor and reads result. All
        // other states only branch or join by setting the next state.
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
// The working directory is set before the permission flow because SetupApp reads the database and
// Settings.txt from it.
parent.mostCurrent._starter._workingdir = _rtp.GetSafeDirDefaultExternal("");
// if (true) break leaves the switch, so the loop dispatches again on the state just set.
if (true) break;

case 1:
//if
this.state = 36;
if (_firsttime) { 
this.state = 3;
}else {
this.state = 35;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 35;
// The flag file in the internal directory records that both permissions were granted once. When it
// exists, the prompts are skipped and setup runs directly. Later creates (_firsttime false) do
// nothing here.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PermissionsAccepted.txt")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 34;
}if (true) break;

case 6:
//C
this.state = 7;
// Msgbox2Async returns at once. The pressed button arrives later as msgbox_result, which the
// WaitFor below receives.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Nuisance Noise dB Recorder Requires Permission to record audio and check for incomming calls in order to cancel recording when a call occurs.\n\nThis is a requirement and you must accept the permissions in order to use Nuisance Noise dB Recorder."),BA.ObjectToCharSequence("Required Permissions"),"Ok","Cancel","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),main.processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", main.processBA, this, null);
// The sub returns here and continues in state 37 with the button in result[0].
this.state = 37;
return;
case 37:
//C
this.state = 7;
_iresult = (Integer) result[0];
if (true) break;

case 7:
//if
this.state = 32;
// Anything other than Ok on the explanation box exits the application.
if (_iresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 9;
}else {
this.state = 31;
}if (true) break;

case 9:
//C
this.state = 10;
// The outcome arrives as activity_permissionresult, which onRequestPermissionsResult raises.
_rtp.CheckAndRequest(main.processBA,_rtp.PERMISSION_RECORD_AUDIO);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", main.processBA, this, null);
this.state = 38;
return;
case 38:
//C
this.state = 10;
_permission = (String) result[0];
// result[1] is the granted flag built from grantResults in onRequestPermissionsResult.
_aresult = (Boolean) result[1];
if (true) break;

case 10:
//if
this.state = 29;
// A denial leads to the denial box in state 12; a grant goes on to request phone state in state
// 18.
if (_aresult==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}else {
this.state = 18;
}if (true) break;

case 12:
//C
this.state = 13;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Permission to Record Audio was denied.\n\nNuisance Noise dB Recorder Requires Permission to Record Audio."),BA.ObjectToCharSequence("Permission Denied"),"Ok","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),main.processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", main.processBA, this, null);
this.state = 39;
return;
case 39:
//C
this.state = 13;
_bresult = (Integer) result[0];
if (true) break;

case 13:
//if
this.state = 16;
// Ok on the denial box exits. Any other result ends the sub without running setup.
if (_bresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
// Reached only after Ok on the audio denial box.
anywheresoftware.b4a.keywords.Common.ExitApplication();
 if (true) break;

case 16:
//C
this.state = 29;
 if (true) break;

case 18:
//C
this.state = 19;
// Phone state is only requested after audio was granted. The flag file is written only when both
// are granted.
_rtp.CheckAndRequest(main.processBA,_rtp.PERMISSION_READ_PHONE_STATE);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", main.processBA, this, null);
this.state = 40;
return;
case 40:
//C
this.state = 19;
_permission = (String) result[0];
_cresult = (Boolean) result[1];
if (true) break;

case 19:
//if
this.state = 28;
// Same pattern as the audio denial: Ok on the notice exits, and any other result ends the sub
// without setup.
if (_cresult==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 21;
}else {
this.state = 27;
}if (true) break;

case 21:
//C
this.state = 22;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Permission to Read The Phone State was denied.\n\nNuisance Noise dB Recorder Requires Permission to Read The Phone State."),BA.ObjectToCharSequence("Permission Denied"),"Ok","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),main.processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", main.processBA, this, null);
this.state = 41;
return;
case 41:
//C
this.state = 22;
_dresult = (Integer) result[0];
if (true) break;

case 22:
//if
this.state = 25;
if (_dresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
anywheresoftware.b4a.keywords.Common.ExitApplication();
 if (true) break;

case 25:
//C
this.state = 28;
 if (true) break;

case 27:
//C
this.state = 28;
// The content is the grant time in ticks, but only the file's existence is checked on later
// starts.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PermissionsAccepted.txt",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
parent._apppermissionsok = anywheresoftware.b4a.keywords.Common.True;
// _setupapp starts its own resumable sub and returns here when that sub first waits on a message
// box.
parent._setupapp();
 if (true) break;

case 28:
//C
this.state = 29;
 if (true) break;

case 29:
//C
this.state = 32;
 if (true) break;

case 31:
//C
this.state = 32;
// Cancel on the explanation box exits before any permission is requested.
anywheresoftware.b4a.keywords.Common.ExitApplication();
 if (true) break;

case 32:
//C
this.state = 35;
 if (true) break;

case 34:
//C
this.state = 35;
// Permissions were recorded as accepted earlier, so setup runs without any prompt.
parent._apppermissionsok = anywheresoftware.b4a.keywords.Common.True;
parent._setupapp();
 if (true) break;

case 35:
//C
this.state = 36;
 if (true) break;

case 36:
//C
this.state = -1;
if (true) break;
}
}
}
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The wake lock taken in Activity_Resume is released on every pause.
mostCurrent._awake.ReleaseKeepAlive();
return "";
}
/**
 * This body is empty. Permission results are consumed by the subs waiting on
 * activity_permissionresult.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_resume() throws Exception{
int _i = 0;
String[] _reclstsplit = null;
// Keeps the device awake with a bright screen while the activity is shown; Activity_Pause releases
// the lock.
mostCurrent._awake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
// Before permissions are confirmed, resume does nothing except take the wake lock.
if (_apppermissionsok) { 
if (mostCurrent._starter._phoneinuse) { 
// Finish only schedules the close. The rest of this sub still runs afterwards.
mostCurrent._activity.Finish();
 };
// Returning while idle does nothing here. The layout is only reloaded and listening restarted when
// coming back from a recording segment or while listening was active.
if (mostCurrent._starter._creatingwav==anywheresoftware.b4a.keywords.Common.False && mostCurrent._starter._listeningactive==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";
 };
// Resetting the counter means the first listing after a return comes 25 ticks after listening
// restarts.
_ilistdelay = (int) (0);
mostCurrent._starter._listeningactive = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._starter._creatingwav = anywheresoftware.b4a.keywords.Common.False;
// _retfromrec is set true so that cmdRecord keeps the session start time and counters instead of
// resetting them.
_retfromrec = anywheresoftware.b4a.keywords.Common.True;
// Views are removed before LoadLayout so the "main" layout is not stacked on top of the existing
// one.
mostCurrent._activity.RemoveAllViews();
// Loading the layout binds the wrappers to new views, so the list styling below has to be applied
// again.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._listview1.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize((float) (10));
mostCurrent._listview2.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
mostCurrent._listview2.getSingleLineLayout().Label.setTextSize((float) (10));
// Dark red marks the over-limit list.
mostCurrent._listview2.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (158),(int) (0),(int) (0)));
mostCurrent._listview2.Clear();
// refill the over-limit list from the stored "timestamp-level" entries
{
final int step30 = 1;
// With an empty list the limit is -1, so the loop body never runs.
final int limit30 = (int) (mostCurrent._starter._recordlist.getSize()-1);
_i = (int) (0) ;
// With step30 equal to 1 only the first condition can hold, so i runs from 0 to size-1.
for (;(step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30) ;_i = ((int)(0 + _i + step30))  ) {
// Each stored "timestamp-level" entry is rebuilt as "time - Db Level: level".
_reclstsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("-",BA.ObjectToString(mostCurrent._starter._recordlist.Get(_i)));
// Index 0 is parsed as a double and cast to long ticks for DateTime.Time. An entry with no "-" has
// no index 1 and throws here.
mostCurrent._listview2.AddSingleLine(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time((long)(Double.parseDouble(_reclstsplit[(int) (0)])))+" - Db Level: "+_reclstsplit[(int) (1)]));
 }
};
// ProcessSuspendListen closes the database; it is opened again before listening resumes.
if (_rsnoiseevents.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_rsnoiseevents.Initialize(mostCurrent._starter._workingdir,"NoiseEventDatabase.db",anywheresoftware.b4a.keywords.Common.False);};
// Listening restarts through the same path as the record button, including the permission check.
_cmdrecord_click();
 };
return "";
}
public static String  _amplitudecheck_tick() throws Exception{
long _ts = 0L;
int _amp = 0;
// The timestamp is taken before the reading. It is used for the list text, the database row, the
// stored entry and the WAV file name.
_ts = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_amp = 0;
try { 
// On a read failure the tick returns early, so counters, graphs and lists are left unchanged for
// that tick.
_amp = mostCurrent._vrv1.getDecibelValue();
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("11048582","Error in AmplitudeCheck_tick vrv1.DecibelValue",0);
anywheresoftware.b4a.keywords.Common.LogImpl("11048583",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
if (true) return "";
 };
// The date format is process-wide. It sets the sDate text stored with each event below.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// At one tick per 100 ms the counter reaches 25 every 2.5 s.
_ilistdelay = (int) (_ilistdelay+1);
// The peak only ever rises here. For example, a reading of 92 after a peak of 88 makes the peak
// 92.
if (_amp>mostCurrent._starter._hvdblevel) { 
mostCurrent._starter._hvdblevel = _amp;};
// Only the graph value is capped at 199. The peak, the limit comparison and the stored values use
// the raw reading.
if (_amp>199) { 
mostCurrent._sv1.addValue((float) (199));
 }else {
mostCurrent._sv1.addValue((float) (_amp));
 };
// cpb1 shows the current reading, cpb2 the peak, and cpb3 the limit.
mostCurrent._cpb1._setvalue(_amp);
mostCurrent._cpb2._setvalue(mostCurrent._starter._hvdblevel);
// every 25th tick the reading is also listed
if (_ilistdelay==25) { 
// Zero readings are only counted on listing ticks, and any non-zero listing reading sets the count
// back to 0 in the else branch.
if (_amp==0) { 
_dbat0 = (int) (_dbat0+1);
anywheresoftware.b4a.keywords.Common.LogImpl("11048601","DB At 0 Counter "+BA.NumberToString(_dbat0),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
// the recorder is restarted after too many silent readings in a row
if (_dbat0==500) { 
// 500 listing ticks at 2.5 s each is about 21 minutes of zero readings in a row. The timer stops
// and the sampler is stopped and released before the restart.
_dbat0 = (int) (0);
_t.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vrv1.toggleRecording();
mostCurrent._vrv1.releaseRecorder();
// The starter's ReStartTimer sub is called by name, and then this activity finishes itself.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"ReStartTimer");
mostCurrent._activity.Finish();
 };
 }else {
_dbat0 = (int) (0);
 };
_ilistdelay = (int) (0);
// The comparison is strict: with a limit of 80, a reading of 80 goes to the under-limit list and
// 81 counts as an event.
if (_amp>_dblimit) { 
_numberofeventsoverdb = (int) (_numberofeventsoverdb+1);
mostCurrent._listview2.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (158),(int) (0),(int) (0)));
mostCurrent._listview2.AddSingleLine(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(_ts)+" - Db Level: "+BA.NumberToString(_amp)));
// Selecting the last row scrolls the list to the newest entry.
mostCurrent._listview2.SetSelection((int) (mostCurrent._listview2.getSize()-1));
if (_recordingstatus.equals("Active")) { 
// Nine values for nine columns. AMP and DECb both receive the same reading.
_rsnoiseevents.ExecNonQuery2("INSERT INTO NoiseEvents(TDS, sDate, sTime, LAT, LON, AMP, DECb, OBS, DTT) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.NumberToString(_ts),anywheresoftware.b4a.keywords.Common.DateTime.Date(_ts),anywheresoftware.b4a.keywords.Common.DateTime.Time(_ts),_latvalue,_lonvalue,_amp,_amp,_selectedobstacle,_distancetotarget}));
 };
// Entries are "timestamp-level", for example "123456-85". The resume and record paths split them
// on "-": index 0 is parsed back as the time and index 1 is shown as the level.
mostCurrent._starter._recordlist.Add((Object)(BA.NumberToString(_ts)+"-"+BA.NumberToString(_amp)));
if (mostCurrent._starter._creatingwav==anywheresoftware.b4a.keywords.Common.False) { 
// _createwav stops this timer and hands over to the record activity. It returns at once if a
// segment is already being made or playback is running, so at most one segment starts at a time.
_createwav(_ts);};
 }else {
// Under-limit readings are only listed on the 25th tick. They are never counted, stored or used to
// start a segment.
mostCurrent._listview1.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(_ts)+" - Db Level: "+BA.NumberToString(_amp)));
mostCurrent._listview1.SetSelection((int) (mostCurrent._listview1.getSize()-1));
// Once more than 500 lines have been added (about 21 minutes at one line per 2.5 s), the
// under-limit list starts again empty.
if (mostCurrent._listview1.getSize()>500) { 
mostCurrent._listview1.Clear();
 };
 };
 }else {
// This duplicates the over-limit handling of the 25th tick, so a loud reading is listed, stored
// and can start a WAV segment on any tick. Changes to one branch must be made to the other as
// well.
if (_amp>_dblimit) { 
_numberofeventsoverdb = (int) (_numberofeventsoverdb+1);
mostCurrent._listview2.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (158),(int) (0),(int) (0)));
mostCurrent._listview2.AddSingleLine(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(_ts)+" - Db Level: "+BA.NumberToString(_amp)));
mostCurrent._listview2.SetSelection((int) (mostCurrent._listview2.getSize()-1));
if (_recordingstatus.equals("Active")) { 
_rsnoiseevents.ExecNonQuery2("INSERT INTO NoiseEvents(TDS, sDate, sTime, LAT, LON, AMP, DECb, OBS, DTT) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.NumberToString(_ts),anywheresoftware.b4a.keywords.Common.DateTime.Date(_ts),anywheresoftware.b4a.keywords.Common.DateTime.Time(_ts),_latvalue,_lonvalue,_amp,_amp,_selectedobstacle,_distancetotarget}));
 };
mostCurrent._starter._recordlist.Add((Object)(BA.NumberToString(_ts)+"-"+BA.NumberToString(_amp)));
if (mostCurrent._starter._creatingwav==anywheresoftware.b4a.keywords.Common.False) { 
_createwav(_ts);};
 };
 };
// The info label is refreshed on every tick that got a reading, so the counters changed above show
// at once.
_updatelabel();
return "";
}
public static String  _cmdevents_click() throws Exception{
// The menu panel is hidden first, whichever branch follows.
mostCurrent._panel1.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.False);
// The report is only opened while the amplitude timer is stopped.
if (_t.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._report.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please stop the data recording before attempting to create the export file..."),BA.ObjectToCharSequence("Cannot Create Export Whilst In Use!"),processBA);
 };
return "";
}
public static String  _cmdhome_click() throws Exception{
mostCurrent._panel1.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.False);
// If listening is active, the timer and sampler are stopped and the sampler released before the
// wake lock is dropped.
if (_t.getEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
_t.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vrv1.toggleRecording();
mostCurrent._vrv1.releaseRecorder();
 };
mostCurrent._awake.ReleaseKeepAlive();
// The database is closed before the process exits.
_rsnoiseevents.Close();
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
public static String  _cmdmenu_click() throws Exception{
if (mostCurrent._panel1.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
// BringToFront keeps the panel above the graphs and lists before it animates into view.
mostCurrent._panel1.BringToFront();
mostCurrent._panel1.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._panel1.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static void  _cmdrecord_click() throws Exception{
ResumableSub_cmdRecord_Click rsub = new ResumableSub_cmdRecord_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cmdRecord_Click extends BA.ResumableSub {
public ResumableSub_cmdRecord_Click(main parent) {
this.parent = parent;
}
main parent;
anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
String _permission = "";
boolean _aresult = false;
int _i = 0;
String[] _reclstsplit = null;
/**
 * The loop bounds are fields because the for loop is spread across states 19, 34, 35 and 21, and
 * must keep its values between them.
 */
int limit21;
int step21;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
// The record permission is checked again on every start. The answer arrives through
// activity_permissionresult as (permission, granted).
_rtp.CheckAndRequest(main.processBA,_rtp.PERMISSION_RECORD_AUDIO);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", main.processBA, this, null);
this.state = 33;
return;
case 33:
//C
this.state = 1;
_permission = (String) result[0];
_aresult = (Boolean) result[1];
if (true) break;

case 1:
//if
this.state = 32;
// Only a grant starts listening; a denial ends with a toast in state 31.
if (_aresult==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 31;
}if (true) break;

case 3:
//C
this.state = 4;
// Listening button set: Record, Events and Setup are disabled and Stop is enabled.
parent.mostCurrent._cmdrecord.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._cmdstoprec.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._cmdevents.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._cmdsetup.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._panel1.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 4:
//if
this.state = 29;
// If the timer is already running, the list refill and the recorder start are skipped. The button
// states above are still applied.
if (parent._t.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// The under-limit list always starts empty. Only the over-limit list is refilled from recordlist
// below.
parent.mostCurrent._listview1.Clear();
if (true) break;

case 7:
//if
this.state = 28;
// A fresh start resets location, start time and counters. A start after returning from a recording
// keeps them.
if (parent._retfromrec==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
parent._latvalue = BA.NumberToString(0);
parent._lonvalue = BA.NumberToString(0);
// The start time appears in the info label as "date @ time".
parent._recordingstarted = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" @ "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
parent._numberofeventsoverdb = (int) (0);
parent._numberofrecseg = (int) (0);
if (true) break;

case 10:
//Try
this.state = 27;
// Errors while refilling listview2 go to state 26. That state logs them, and listening still
// starts afterwards.
this.catchState = 26;
this.state = 12;
if (true) break;

case 12:
//C
this.state = 13;
this.catchState = 26;
parent.mostCurrent._listview2.Clear();
if (true) break;

case 13:
//if
this.state = 24;
// recordlist is read only if it is initialized; SetupApp initializes it.
if (parent.mostCurrent._starter._recordlist.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
if (true) break;

case 16:
//if
this.state = 23;
if (parent.mostCurrent._starter._recordlist.getSize()>0) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
if (true) break;

case 19:
//for
this.state = 22;
step21 = 1;
// For example, with 3 entries limit21 is 2 and i takes 0, 1 and 2.
limit21 = (int) (parent.mostCurrent._starter._recordlist.getSize()-1);
_i = (int) (0) ;
this.state = 34;
if (true) break;

case 21:
//C
this.state = 35;
_reclstsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("-",BA.ObjectToString(parent.mostCurrent._starter._recordlist.Get(_i)));
parent.mostCurrent._listview2.AddSingleLine(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time((long)(Double.parseDouble(_reclstsplit[(int) (0)])))+" - Db Level: "+_reclstsplit[(int) (1)]));
 if (true) break;

case 22:
//C
this.state = 23;
 if (true) break;

case 23:
//C
this.state = 24;
 if (true) break;

case 24:
//C
this.state = 27;
 if (true) break;

case 26:
//C
this.state = 27;
// catchState goes back to 0, so errors after the Try block propagate again.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1917533","Error in cmdRecord_Click line 446 to 453",0);
anywheresoftware.b4a.keywords.Common.LogImpl("1917534",anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage(),0);
 if (true) break;

case 27:
//C
this.state = 28;
this.catchState = 0;
 if (true) break;

case 28:
//C
this.state = 29;
parent.mostCurrent._starter._listeningactive = anywheresoftware.b4a.keywords.Common.True;
parent._recordingstatus = "Active";
// SetupRecorder applies the visualizer and graph settings again before sampling starts.
parent._setuprecorder();
// This only runs when the timer was stopped (state 4), so toggling here starts a stopped sampler
// rather than stopping a running one.
parent.mostCurrent._vrv1.toggleRecording();
parent.mostCurrent._vrv1.Invalidate();
// Enabling the timer starts AmplitudeCheck_tick every 100 ms.
parent._t.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_updatelabel();
 if (true) break;

case 29:
//C
this.state = 32;
 if (true) break;

case 31:
//C
this.state = 32;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Permission to Record Audio Was Not Given"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 32:
//C
this.state = -1;
if (true) break;
case 34:
//for
this.state = 22;
// This is the loop test: state 21 handles one entry, state 35 advances i, and state 22 leaves once
// i passes limit21.
if ((step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21)) this.state = 21;
if (true) break;
case 35:
//C
this.state = 34;
_i = ((int)(0 + _i + step21)) ;
if (true) break;
}
        }
        catch (Exception e) {
			// A zero catchState means no Try block is active, so the exception propagates.
			// Otherwise execution moves to the catch state, and the exception is stored for
			// LastException in that handler.
			if (catchState == 0)
			    throw e;
			else {
				state = catchState;
				processBA.setLastException(e);
			}
		}
    }
}
}
public static void  _cmdsetup_click() throws Exception{
ResumableSub_cmdSetup_Click rsub = new ResumableSub_cmdSetup_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cmdSetup_Click extends BA.ResumableSub {
public ResumableSub_cmdSetup_Click(main parent) {
this.parent = parent;
}
main parent;
anywheresoftware.b4a.agraham.dialogs.InputDialog _ipbox = null;
Object _sf = null;
int _result = 0;
int _tempval = 0;
int _dtt = 0;
anywheresoftware.b4a.objects.collections.List _selectlist = null;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent.mostCurrent._panel1.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.False);
_ipbox = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_ipbox.setInputType(12290);
// The dialog opens filled in with the current limit.
_ipbox.setInput(BA.NumberToString(parent._dblimit));
_sf = _ipbox.ShowAsync("Please enter the Decebel Limit a value between 5 and 180","Decebel Limit","Continue","","Cancel",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
// WaitFor is tied to _sf, so only this dialog's dialog_result resumes the sub.
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 29;
return;
case 29:
//C
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
//if
this.state = 28;
// Cancel ends the sub with nothing changed.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 27;
// An empty entry shows "No Value Entered!" in state 26 and changes nothing.
if (!(_ipbox.getInput()).equals("")) { 
this.state = 6;
}else {
this.state = 26;
}if (true) break;

case 6:
//C
this.state = 7;
// The input is parsed as a double and truncated, so "72.9" becomes 72. Input that does not parse
// throws here, and this sub sets no catch state, so the exception leaves resume.
_tempval = (int)(Double.parseDouble(_ipbox.getInput()));
 if (true) break;

case 7:
//if
this.state = 24;
// Only whole values 5 through 150 are accepted. Any other value puts the limit back to 80 in
// memory without saving it.
if (_tempval<=4 || _tempval>=151) { 
this.state = 23;
}else {
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
// The new limit is in use from here, even if the distance or obstacle prompts that follow are
// cancelled. Settings.txt is only written once an obstacle is chosen.
parent._dblimit = _tempval;
// The same dialog object is reused, with its input reset to "0" for the distance.
_ipbox.setInput("0");
_sf = _ipbox.ShowAsync("Please enter the approx distance in Metres to the sound source.","Distance","Continue","","Cancel",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 30;
return;
case 30:
//C
this.state = 10;
_result = (Integer) result[0];
if (true) break;

case 10:
//if
this.state = 21;
// If the distance prompt is cancelled, the new limit stays in memory, but cpb3 is not updated and
// nothing is saved.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
if (true) break;

case 13:
//if
this.state = 20;
if (!(_ipbox.getInput()).equals("")) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
// A non-numeric distance throws out of resume, just as a non-numeric limit does.
_dtt = (int)(Double.parseDouble(_ipbox.getInput()));
// Example: an entry of 12.7 is stored as "12 Meter".
parent._distancetotarget = BA.NumberToString(_dtt)+" Meter";
_selectlist = new anywheresoftware.b4a.objects.collections.List();
_selectlist.Initialize();
_selectlist.Add((Object)("No Obstacle"));
_selectlist.Add((Object)("Brick Wall"));
_selectlist.Add((Object)("Concrete Wall"));
_selectlist.Add((Object)("Studded Wall"));
_selectlist.Add((Object)("Concrete Floor"));
_selectlist.Add((Object)("Floorboards"));
_selectlist.Add((Object)("Floorboards & Studded Ceiling"));
_selectlist.Add((Object)("Concrete Ceiling"));
_selectlist.Add((Object)("Studded Ceiling"));
_selectlist.Add((Object)("Closed Window"));
_selectlist.Add((Object)("Open Window"));
_selectlist.Add((Object)("Open Window & Fenceline"));
_selectlist.Add((Object)("Fenceline"));
// The first entry, "No Obstacle", is checked when the list opens.
anywheresoftware.b4a.keywords.Common.InputListAsync(_selectlist,BA.ObjectToCharSequence("Please Select An Obstacle"),(int) (0),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 31;
return;
case 31:
//C
this.state = 16;
_index = (Integer) result[0];
if (true) break;

case 16:
//if
this.state = 19;
// A cancelled list returns DialogResponse.CANCEL. In that case nothing is saved, although the
// limit and distance above are already changed in memory.
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
// The index refers back into the same list that was shown, so the stored text is exactly the
// chosen label.
parent._selectedobstacle = BA.ObjectToString(_selectlist.Get(_index));
parent.mostCurrent._cpb3._setvalue(parent._dblimit);
// Stored as "limit-obstacle-distance", for example "80-No Obstacle-1 Meter". SetupApp splits this
// on "-", so none of the three parts may contain a "-" or the fields shift.
anywheresoftware.b4a.keywords.Common.File.WriteString(parent.mostCurrent._starter._workingdir,"Settings.txt",BA.NumberToString(parent._dblimit)+"-"+parent._selectedobstacle+"-"+parent._distancetotarget);
_updatelabel();
 if (true) break;

case 19:
//C
this.state = 20;
 if (true) break;

case 20:
//C
this.state = 21;
 if (true) break;

case 21:
//C
this.state = 24;
 if (true) break;

case 23:
//C
this.state = 24;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("The decebel limit must be a value between 40Db and 150Db"),BA.ObjectToCharSequence("Invalid Setting"),processBA);
// For example, entering 200 sets the limit to 80 and shows 80 on cpb3, but Settings.txt keeps its
// old value.
parent._dblimit = (int) (80);
parent.mostCurrent._cpb3._setvalue(parent._dblimit);
 if (true) break;

case 24:
//C
this.state = 27;
 if (true) break;

case 26:
//C
this.state = 27;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Value Entered!"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 27:
//C
this.state = 28;
 if (true) break;

case 28:
//C
this.state = -1;
if (true) break;
}
}
}
}
public static String  _cmdstoprec_click() throws Exception{
// Idle button set: Record, Events and Setup are enabled and Stop is disabled.
mostCurrent._cmdrecord.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cmdstoprec.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cmdevents.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cmdsetup.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel1.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.False);
if (_t.getEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
// Clearing listeningactive and _retfromrec means the next resume does not restart listening by
// itself. It also means the next start resets the start time and counters.
mostCurrent._starter._listeningactive = anywheresoftware.b4a.keywords.Common.False;
_recordingstatus = "Idle";
_t.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The sampler is stopped but not released here, whereas CreateWav and cmdHome also release it.
mostCurrent._vrv1.toggleRecording();
_updatelabel();
_retfromrec = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _createwav(long _timestamp) throws Exception{
if (mostCurrent._starter._creatingwav==anywheresoftware.b4a.keywords.Common.True || _isplaying==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "";
 };
_t.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// creatingwav is set before the record activity starts. Activity_Resume reads it on return to
// decide whether to reload the layout and resume listening.
mostCurrent._starter._creatingwav = anywheresoftware.b4a.keywords.Common.True;
// The segment is named after the timestamp of the tick that triggered it, written as digits.
_currentwavfilename = BA.NumberToString(_timestamp);
mostCurrent._vrv1.toggleRecording();
mostCurrent._vrv1.releaseRecorder();
_numberofrecseg = (int) (_numberofrecseg+1);
// listeningactive becomes false while creatingwav is true. Activity_Resume still gets past its
// idle check because creatingwav is true.
mostCurrent._starter._listeningactive = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._record.getObject()));
return "";
}
public static float  _getdevicephysicalsize() throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
// Scale is the density relative to 160 dpi. For example, 1080 by 1920 pixels at scale 3 gives
// sqrt(1080²+1920²) ≈ 2203, then 2203 / 3 / 160 ≈ 4.6 inches.
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// screen diagonal in inches
return (float) (anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_lv.Height,2)+anywheresoftware.b4a.keywords.Common.Power(_lv.Width,2))/(double)_lv.Scale/(double)160);
}
/**
 * Runs on every activity create through initializeGlobals and replaces each wrapper on mostCurrent
 * with a new, unbound one.
 */
public static String  _globals() throws Exception{
mostCurrent._awake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
mostCurrent._vrv1 = new VisualizerViewWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._listview2 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._buffers = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._cmdhome = new ButtonWrapper();
mostCurrent._cmdevents = new ButtonWrapper();
mostCurrent._cmdsetup = new ButtonWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._cmdmenu = new ButtonWrapper();
mostCurrent._cmdstoprec = new ButtonWrapper();
mostCurrent._cmdrecord = new ButtonWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblexit = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblevnts = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblopt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstoprec = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstartrec = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sv1 = new de.torviro.SnakeViewwrapper();
mostCurrent._cpb1 = new circularprogressbar();
mostCurrent._cpb2 = new circularprogressbar();
mostCurrent._cpb3 = new circularprogressbar();
return "";
}
public static void  _imglogo_longclick() throws Exception{
ResumableSub_imgLogo_LongClick rsub = new ResumableSub_imgLogo_LongClick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_imgLogo_LongClick extends BA.ResumableSub {
public ResumableSub_imgLogo_LongClick(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Version 1.0 Build 11"+anywheresoftware.b4a.keywords.Common.CRLF+"Created By Alex Sample Copyright \u00a9 2016 All Rights Reserevd."+anywheresoftware.b4a.keywords.Common.CRLF+"www.sample-apps.example mailto:alex@sample-apps.example"),BA.ObjectToCharSequence("Nuisance Noise Recorder"),"Ok","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),main.processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", main.processBA, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
//if
this.state = 4;
// Only Ok is acted on, and it only writes a log line.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("1983044","About OK",0);
 if (true) break;

case 4:
//C
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Each label forwards to the matching button's click sub, so tapping a label or its button does
 * the same thing.
 */
public static String  _lblevnts_click() throws Exception{
_cmdevents_click();
return "";
}
public static String  _lblexit_click() throws Exception{
_cmdhome_click();
return "";
}
public static String  _lblopt_click() throws Exception{
_cmdsetup_click();
return "";
}
public static String  _lblstartrec_click() throws Exception{
_cmdrecord_click();
return "";
}
public static String  _lblstoprec_click() throws Exception{
_cmdstoprec_click();
return "";
}
public static String  _mp_complete() throws Exception{
// _createwav checks this flag and will not start a segment while playback is running.
_isplaying = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Runs once per process from initializeProcessGlobals. The timers, SQL object and media player are
 * created here, and SetupApp initializes them.
 */
public static String  _process_globals() throws Exception{
_distancetotarget = "";
_selectedobstacle = "";
_numberofrecseg = 0;
_currentwavfilename = "";
_t = new anywheresoftware.b4a.objects.Timer();
_rectimer = new anywheresoftware.b4a.objects.Timer();
_ilistdelay = 0;
_rsnoiseevents = new anywheresoftware.b4a.sql.SQL();
_dbconnected = "";
_recordingstatus = "";
_recordingstarted = "";
_numberofeventsoverdb = 0;
_dblimit = 0;
_dbat0 = 0;
_latvalue = "0";
_lonvalue = "0";
_isplaying = false;
_mp = new MediaPlayerWrapper();
_retfromrec = false;
_apppermissionsok = false;
return "";
}
/**
 * Stops listening, releases the wake lock and closes the database before finishing the activity.
 * It leaves the flags set so that the next Activity_Resume reopens the database and restarts
 * listening.
 */
public static String  _processsuspendlisten() throws Exception{
if (_t.getEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
_t.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vrv1.toggleRecording();
mostCurrent._vrv1.releaseRecorder();
 };
mostCurrent._awake.ReleaseKeepAlive();
_rsnoiseevents.Close();
// Both flags are set true so that the next Activity_Resume treats the return as a resumed session
// and restarts listening.
mostCurrent._starter._creatingwav = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._starter._listeningactive = anywheresoftware.b4a.keywords.Common.True;
// The info label is blanked before the activity closes.
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence(""));
mostCurrent._activity.Finish();
return "";
}
public static void  _setupapp() throws Exception{
ResumableSub_SetupApp rsub = new ResumableSub_SetupApp(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_SetupApp extends BA.ResumableSub {
public ResumableSub_SetupApp(main parent) {
this.parent = parent;
}
main parent;
String _tempstr = "";
String[] _strsplit = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// LoadLayout binds the wrappers that _globals created, so every view access below depends on it
// running first.
parent.mostCurrent._activity.LoadLayout("main",parent.mostCurrent.activityBA);
parent.mostCurrent._activity.setTitle(BA.ObjectToCharSequence("N.N.Db.L.R."));
parent._retfromrec = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._buffers.Initialize();
// The player raises mp_Complete, which clears _isplaying.
parent._mp.Initialize2(processBA,"mp");
if (true) break;

case 1:
//if
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._starter._workingdir,"NoiseEventDatabase.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
// The bundled database is copied only when none exists yet, so recorded events are never
// overwritten.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"DB.db",parent.mostCurrent._starter._workingdir,"NoiseEventDatabase.db");
 if (true) break;

case 6:
//C
this.state = 7;
// False means the database file is not created here if it is missing.
parent._rsnoiseevents.Initialize(parent.mostCurrent._starter._workingdir,"NoiseEventDatabase.db",anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 7:
//if
this.state = 12;
// The connection result is only shown as text in the info label.
if (parent._rsnoiseevents.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 12;
parent._dbconnected = "Connected OK!";
 if (true) break;

case 11:
//C
this.state = 12;
parent._dbconnected = "Not Connected!";
 if (true) break;

case 12:
//if
this.state = 27;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._starter._workingdir,"Settings.txt")) { 
this.state = 14;
}else {
this.state = 22;
}if (true) break;

case 14:
//C
this.state = 15;
if (true) break;

case 15:
//Try
this.state = 20;
this.catchState = 19;
this.state = 17;
if (true) break;

case 17:
//C
this.state = 20;
this.catchState = 19;
// settings are stored as "limit-obstacle-distance"
_tempstr = anywheresoftware.b4a.keywords.Common.File.ReadString(parent.mostCurrent._starter._workingdir,"Settings.txt");
// For example, "95-Brick Wall-3 Meter" gives limit 95, obstacle "Brick Wall" and distance "3
// Meter".
_strsplit = anywheresoftware.b4a.keywords.Common.Regex.Split("-",_tempstr);
// A missing field or a non-numeric limit throws into state 19. That state deletes the file and
// applies the defaults 80, "No Obstacle" and "1 Meter".
parent._dblimit = (int)(Double.parseDouble(_strsplit[(int) (0)]));
parent._selectedobstacle = _strsplit[(int) (1)];
parent._distancetotarget = _strsplit[(int) (2)];
 if (true) break;

case 19:
//C
this.state = 20;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.File.Delete(parent.mostCurrent._starter._workingdir,"Settings.txt");
parent._dblimit = (int) (80);
parent._selectedobstacle = "No Obstacle";
parent._distancetotarget = "1 Meter";
 if (true) break;

case 20:
//C
this.state = 27;
this.catchState = 0;
 if (true) break;

case 22:
//C
this.state = 23;
// With no settings file the defaults are used, but no file is written until setup is completed
// through cmdSetup.
parent._dblimit = (int) (80);
parent._selectedobstacle = "No Obstacle";
parent._distancetotarget = "1 Meter";
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Decebel Limit set to 80Db, please set limit as required."),BA.ObjectToCharSequence("Default Db Level In Use"),"Ok","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 41;
return;
case 41:
//C
this.state = 23;
_result = (Integer) result[0];
if (true) break;

case 23:
//if
this.state = 26;
// Either answer leads on to state 26, so the notice only informs.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 25;
}if (true) break;

case 25:
//C
this.state = 26;
 if (true) break;

case 26:
//C
this.state = 27;
 if (true) break;

case 27:
//if
this.state = 32;
// A diagonal of 9 inches or more gets the larger info text.
if (parent._getdevicephysicalsize()>=9) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
//C
this.state = 32;
parent.mostCurrent._lblinfo.setTextSize((float) (20));
 if (true) break;

case 31:
//C
this.state = 32;
parent.mostCurrent._lblinfo.setTextSize((float) (11));
 if (true) break;

case 32:
//C
this.state = 33;
// The session starts idle; listening begins only through cmdRecord.
parent._recordingstatus = "Idle";
parent._recordingstarted = "";
parent._numberofeventsoverdb = (int) (0);
// Initialize empties the list, dropping entries from any earlier session.
parent.mostCurrent._starter._recordlist.Initialize();
parent.mostCurrent._listview1.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
parent.mostCurrent._listview1.getSingleLineLayout().Label.setTextSize((float) (10));
parent.mostCurrent._listview2.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
parent.mostCurrent._listview2.getSingleLineLayout().Label.setTextSize((float) (10));
// A 100 ms tick drives AmplitudeCheck_tick, so 10 ticks make one second. RecTimer fires every 10
// s.
parent._t.Initialize(processBA,"AmplitudeCheck",(long) (100));
parent._rectimer.Initialize(processBA,"RecTimer",(long) (10000));
// SetupRecorder sets appearance and ranges but does not start sampling.
_setuprecorder();
_updatelabel();
// The same idle button set that cmdStopRec applies.
parent.mostCurrent._cmdrecord.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._cmdstoprec.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._cmdevents.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._cmdsetup.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("You should leave your Phone or tablet plugged in and turned on whilst monitoring sound levels and recoding audio.\n\nThis App will NOT work when the phone or tablet is suspended."),BA.ObjectToCharSequence("Important..."),"Ok","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 42;
return;
case 42:
//C
this.state = 33;
_result = (Integer) result[0];
if (true) break;

case 33:
//if
this.state = 40;
// The second notice is shown only after Ok on the first one.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 35;
}if (true) break;

case 35:
//C
this.state = 36;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Following recent Policy Changes this Application can no longer GeoTag (collect location data) recordings in your absence And therefore recordings collected might not be admissible as evidence...!\n\nThis will depend on your local authority rules."),BA.ObjectToCharSequence("Important..."),"Ok","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 43;
return;
case 43:
//C
this.state = 36;
_result = (Integer) result[0];
if (true) break;

case 36:
//if
this.state = 39;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 38;
}if (true) break;

case 38:
//C
this.state = 39;
 if (true) break;

case 39:
//C
this.state = 40;
 if (true) break;

case 40:
//C
this.state = -1;
if (true) break;
}
        }
        catch (Exception e) {
			if (catchState == 0)
			    throw e;
			else {
				state = catchState;
				processBA.setLastException(e);
			}
		}
    }
}
}
/**
 * Called from SetupApp and by cmdRecord before each start. It only sets colours, ranges and the
 * limit gauge.
 */
public static String  _setuprecorder() throws Exception{
mostCurrent._vrv1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._vrv1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._vrv1.setNumberOfColumns((int) (50));
mostCurrent._vrv1.setRenderColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._vrv1.setRenderType((int) (2));
mostCurrent._sv1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._sv1.setStrokeColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._sv1.setStrokeWidthInPx(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._sv1.setMinValue((float) (0));
mostCurrent._sv1.setMaxValue((float) (140));
// 300 values at one per 100 ms tick show the last 30 s.
mostCurrent._sv1.setMaximumNumberOfValues((int) (300));
// cpb3 shows the limit whenever the recorder is set up.
mostCurrent._cpb3._setvalue(_dblimit);
return "";
}
public static String  _updatelabel() throws Exception{
// The whole info text is rebuilt from the process globals each time, and the GPS and location
// lines are fixed text.
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence("  Database Connected: "+_dbconnected+"\n"+"  GPS Access Not Allowed!"+"\n"+"  Location: LAT - 0 LON - 0"+"\n"+"  Listening Status: "+_recordingstatus+"\n"+"  Listening Started @: "+_recordingstarted+"\n"+"  Decibel Level Limit: "+BA.NumberToString(_dblimit)+" Db\n  Approx Distance To Target: "+_distancetotarget+"\n  Obstacal/Obstruction To Target: "+_selectedobstacle+"\n  Number Of Events Over "+BA.NumberToString(_dblimit)+" Db: "+BA.NumberToString(_numberofeventsoverdb)+"\n  Number Of Recorded Segments: "+BA.NumberToString(_numberofrecseg)));
return "";
}
/**
 * These bodies are empty. Results reach the resumable subs waiting on these event names through
 * WaitFor.
 */
public static void  _dialog_result(int _result) throws Exception{
}
public static void  _inputlist_result(int _index) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
