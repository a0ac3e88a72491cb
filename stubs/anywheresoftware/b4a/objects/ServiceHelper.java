// Stand-in for the Basic4Android runtime, written for this app: starts the starter service before any activity module runs.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private static boolean starterCreated;

    public ServiceHelper(Service service) {
    }

    public static void init() {
        starterCreated = true;
    }

    public static class StarterHelper {
        private static final ArrayList<Runnable> waitForLayouts = new ArrayList<>();

        /**
         * True when the starter already runs, so that the activity may go on. Else the starter is started
         * and the activity's layout waits for it (runWaitForLayouts).
         */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b4aService) {
            if (starterCreated)
                return true;
            addWaitForLayout(waitForLayout);
            activity.startService(new Intent().setClassName(activity, BA.packageName + ".starter"));
            return false;
        }

        /** Lets the activities that waited for the starter go on; false when none waited. */
        public static boolean runWaitForLayouts() {
            if (waitForLayouts.isEmpty())
                return false;
            for (Runnable r : waitForLayouts)
                BA.handler.post(r);
            waitForLayouts.clear();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayouts.add(r);
        }

        public static void removeWaitForLayout() {
        }

        /** The starter's start runs at once. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        /** The intent that started the service, or the broadcast that a receiver handed on in it. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(intent);
            return iw;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean inForeground, Class<?> ba) {
            context.startService(intent);
        }
    }
}
