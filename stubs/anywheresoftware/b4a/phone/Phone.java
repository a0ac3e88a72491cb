// Stand-in for the Basic4Android runtime, written for this app: keeping the device awake, and the phone's identity.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {

    public static class PhoneWakeState {
        private static PowerManager.WakeLock lock;

        @SuppressWarnings("deprecation")
        public void KeepAlive(BA ba, boolean brightScreen) {
            if (lock != null && lock.isHeld())
                return;
            PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
            lock = pm.newWakeLock((brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK)
                    | PowerManager.ON_AFTER_RELEASE, "B4A:KeepAlive");
            lock.acquire();
        }

        public void ReleaseKeepAlive() {
            if (lock != null && lock.isHeld())
                lock.release();
        }
    }

    /**
     * PhoneId has no members in this stub; the library's PhoneId reads identity values of the
     * device and its line.
     */
    public static class PhoneId {
    }
}
