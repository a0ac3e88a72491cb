// Stand-in for the Basic4Android runtime, written for this app from its callers: a module's subs, events and process state.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static String packageName;
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public final Context context;
    public Activity activity;
    public Service service;
    public final BALayout vg;
    public final String className;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    private final BA processBA;
    private final ArrayList<Object[]> waiting = new ArrayList<>();
    private Exception lastException;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public BA(Context context, BALayout vg, BA processBA, String pkg, String cls) {
        this.context = context;
        if (context instanceof Activity)
            activity = (Activity) context;
        applicationContext = context.getApplicationContext();
        packageName = pkg;
        this.vg = vg;
        this.className = cls;
        this.processBA = processBA;
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        htSubs = processBA == null ? new HashMap<>() : processBA.htSubs;
    }

    /** The BA that holds the module's subs and waits: an activity's BA hands its events to its process BA. */
    public BA root() {
        return processBA == null ? this : processBA;
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause and throwErrors are ignored here. In Basic4Android, an event that arrives
     * while its activity is paused is dropped unless allowDuringPause is true.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrors, Object... params) {
        BA r = root();
        event = event.toLowerCase(cul);
        for (Object[] w : r.waiting) {
            if (w[0].equals(event) && (w[2] == null || w[2] == sender)) {
                r.waiting.remove(w);
                try {
                    ((ResumableSub) w[1]).resume(this, params);
                } catch (Exception e) {
                    r.handleError(e);
                }
                return null;
            }
        }
        Method m = htSubs.get(event);
        return m == null ? null : r.invoke(m, null, params);
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrors, Object[] params) {
        raiseEventFromUI(sender, event, params);
    }

    public void waitFor(String event, ResumableSub rsub, Object sender) {
        root().waiting.add(new Object[] {event.toLowerCase(cul), rsub, sender});
    }

    /** Calls a sub; an exception it throws goes to the starter's Application_Error. */
    public Object invoke(Method m, Object target, Object[] params) {
        try {
            return m.invoke(target, params);
        } catch (InvocationTargetException e) {
            handleError(e.getCause() instanceof Exception ? (Exception) e.getCause() : new RuntimeException(e.getCause()));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    private void handleError(Exception e) {
        setLastException(e);
        Log.e("B4A", "Error in sub", e);
        try {
            Method appError = Class.forName(packageName + ".starter").getMethod("_application_error",
                    anywheresoftware.b4a.objects.B4AException.class, String.class);
            anywheresoftware.b4a.objects.B4AException ex = new anywheresoftware.b4a.objects.B4AException();
            ex.setObject(e);
            appError.invoke(null, ex, Log.getStackTraceString(e));
        } catch (ReflectiveOperationException none) {
            throw new RuntimeException(e);
        }
    }

    public void setLastException(Exception e) {
        root().lastException = e;
    }

    public Exception getLastException() {
        return root().lastException;
    }

    /**
     * This is empty here, so events still run while an activity is paused. The runtime records the
     * paused state and holds back events for that activity.
     */
    public void setActivityPaused(boolean paused) {
    }

    /**
     * This always returns false here and never calls the hook. The runtime calls the module's sub
     * of that name when one exists.
     */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /**
     * Results are dropped here. The runtime hands them to the callback that was registered by the
     * call that started the activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(test))
                return i;
        return -1;
    }

    /** A sub that can wait for events: the generated subclasses keep their place in state. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }
}
