// Stand-in for the Basic4Android runtime, written for this app: raises PREFIX_PhoneStateChanged(state, number, intent) on each phone-state broadcast.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
    private BroadcastReceiver receiver;

    /**
     * Only the phone-state broadcast is received in this stub; the library's PhoneEvents can also
     * listen to other system broadcasts, such as battery changes.
     */
    public void InitializeWithPhoneState(final BA ba, String eventName, Phone.PhoneId phoneId) {
        final String event = eventName.toLowerCase(BA.cul) + "_phonestatechanged";
        StopListening();
        receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                IntentWrapper iw = new IntentWrapper();
                iw.setObject(intent);
                ba.raiseEvent(PhoneEvents.this, event, intent.getStringExtra(TelephonyManager.EXTRA_STATE),
                        number == null ? "" : number, iw);
            }
        };
        BA.applicationContext.registerReceiver(receiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED),
                Context.RECEIVER_EXPORTED);
    }

    public void StopListening() {
        if (receiver != null)
            BA.applicationContext.unregisterReceiver(receiver);
        receiver = null;
    }
}
