/*
 * Runs an Android service that holds process-wide state shared with the main, report and record_
 * modules, and turns service lifecycle callbacks into named events such as service_create and
 * service_start. Phone-state events stop an active recording when a call rings. When the line goes
 * idle again, the service sets _creatingwav and reopens main. Timer T1 reopens main the same way
 * after 60 seconds, and exits the application once it has ticked more than three times.
 */
package sjq.nuisancenoiserecorder.com;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

public class starter extends Service {

	// main process to handle inbound calls.

	static starter mostCurrent;
	/**
	 * Shared by the whole process and created only by the first onCreate. Later re-creations of
	 * the service reuse it.
	 */
	public static BA processBA;
	private ServiceHelper _service;

	public static Class<?> getObject() {
		return starter.class;
	}

	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process globals and the event-sub table are set up once per process, not once per
        // service instance.
        if (processBA == null) {
			processBA = new BA(this, null, null, "sjq.nuisancenoiserecorder.com", "sjq.nuisancenoiserecorder.com.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Runs main's initializeProcessGlobals through reflection; any failure aborts
                // creation as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", null).invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Builds htSubs, the table handleStart searches for service_start.
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "sjq.nuisancenoiserecorder.com.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);		
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // If the helper reports that no layout wait is in place, the service stops itself right
        // after creation.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
			stopSelf();
        }
    }
		public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper does not accept the start, a deferred runnable is queued instead; it
    	// raises service_create, runs handleStart and removes the layout wait.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY keeps Android from recreating the service with a null intent after
        // killing the process.
        return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (true) {
            processBA.raiseEvent(null, "service_taskremoved");
            
        }
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// _service_start takes a parameter, so it receives the start intent wrapped as an
    		// IntentWrapper.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    /**
     * The timeout event carries the start id in a Map under the key StartId.
     */
    public void onTimeout(int startId) {
    	BA.LogInfo("** Service (starter) Timeout **");
        Map map = new Map();
        map.Initialize();
        map.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", map);
    }
    public void onDestroy() {
        super.onDestroy();
        if (true) {
            // Only logs; no service_destroy event is raised from here.
            BA.LogInfo("** Service (starter) Destroy (ignored)**");
        }
    }
    public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _playkey = "";
public static int _hvdblevel = 0;
public static anywheresoftware.b4a.objects.collections.List _recordlist = null;
public static boolean _creatingwav = false;
public static boolean _phoneinuse = false;
public static anywheresoftware.b4a.objects.Timer _t1 = null;
public static anywheresoftware.b4a.phone.PhoneEvents _pe = null;
public static anywheresoftware.b4a.phone.Phone.PhoneId _phoneid = null;
public static int _retrycount = 0;
public static boolean _incall = false;
public static String _workingdir = "";
public sjq.nuisancenoiserecorder.com.main _main = null;
public sjq.nuisancenoiserecorder.com.report _report = null;
public sjq.nuisancenoiserecorder.com.record_ _record = null;
public static boolean _listeningactive = false;
public static boolean _recordingsegment = false;
public static boolean _permission_rps = false;
public static boolean _permission_ra = false;

	/**
	 * Forwards any broadcast to the starter service, attaching the original intent as the extra
	 * b4a_internal_intent.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            anywheresoftware.b4a.BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, anywheresoftware.b4a.BA.class);
        }

    }
    
/**
 * Writes the error and stack trace to ErrLog-<current ticks>.log in the internal directory, then
 * returns true.
 */
public static boolean _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
// Write the error and its stack trace to a log file in the internal directory.
anywheresoftware.b4a.objects.streams.File.WriteString(anywheresoftware.b4a.objects.streams.File.getDirInternal(),"ErrLog-"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+".log",BA.ObjectToString(_error)+"\n"+_stacktrace);
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String  _pe_phonestatechanged(String _state,String _incomingnumber,anywheresoftware.b4a.objects.IntentWrapper _in) throws Exception{
// Stop recording when a call rings and hand back to main once the line is idle again.
try {
anywheresoftware.b4a.keywords.Common.LogImpl("11966082","PhoneStateChanged, State = "+_state+", IncomingNumber = "+_incomingnumber,0);
switch (BA.switchObjectToInt(_state,"RINGING","OFFHOOK","IDLE")) {
// RINGING: if main is listening, main's stop handler runs; if only a segment is recording, record_
// stops writing and main's timer _t is disabled.
case 0:
_phoneinuse = anywheresoftware.b4a.keywords.Common.True;
if (_listeningactive) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"cmdStopRec_Click");
// Set back to true after the stop so that the IDLE case reopens main.
_listeningactive = anywheresoftware.b4a.keywords.Common.True;
 }else if(_recordingsegment) { 
_listeningactive = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._record.getObject()),"StopRecordingToFile");
mostCurrent._main._t.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 break;
case 1:
_phoneinuse = anywheresoftware.b4a.keywords.Common.True;
 break;
// IDLE: clears the in-use flag, and if listening had been active, reopens main with _creatingwav
// set.
case 2:
_phoneinuse = anywheresoftware.b4a.keywords.Common.False;
if (_listeningactive) { 
_creatingwav = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 };
 break;
}
;
 } 
       catch (Exception e27) {
			processBA.setLastException(e27);
anywheresoftware.b4a.keywords.Common.LogImpl("11966106","PE_PhoneStateChanged"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
public static String  _process_globals() throws Exception{
_recordlist = new anywheresoftware.b4a.objects.collections.List();
_creatingwav = false;
_phoneinuse = false;
_listeningactive = false;
_recordingsegment = false;
_playkey = "";
_playkey = _playkey+"YOUR_PLAY_LICENSE_KEY";
_hvdblevel = 0;
// The timer and phone objects are only constructed here; _service_create initialises them.
_t1 = new anywheresoftware.b4a.objects.Timer();
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
_phoneid = new anywheresoftware.b4a.phone.Phone.PhoneId();
_retrycount = 0;
_incall = false;
_workingdir = "";
_permission_rps = false;
_permission_ra = false;
return "";
}
/**
 * Re-arms T1, whose first tick comes 60 seconds later.
 */
public static String  _restarttimer() throws Exception{
_t1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _service_create() throws Exception{
// 60 second timeout
_t1.Initialize(processBA,"T1",(long)(1000*60));
// T1 stays off until _restarttimer enables it.
_t1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// State changes arrive through the PE prefix as _pe_phonestatechanged.
_pe.InitializeWithPhoneState(processBA,"PE",_phoneid);
return "";
}
public static String  _service_destroy() throws Exception{
_pe.StopListening();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Counts ticks across the whole process; nothing shown resets it except _process_globals. Ticks
 * 1–3 reopen main, and tick 4 gives 4 > 3, which exits the application.
 */
public static String  _t1_tick() throws Exception{
_retrycount = (int) (_retrycount+1);
if (_retrycount>3) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else {
// Disabling T1 first stops further ticks until _restarttimer runs again.
_t1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_creatingwav = anywheresoftware.b4a.keywords.Common.True;
_listeningactive = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 };
return "";
}
}
