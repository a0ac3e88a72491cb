// Stand-in for the Basic4Android runtime, written for this app: the keywords that the modules call.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1f;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

    public interface DesignerCustomView {
        void _initialize(BA ba, Object base, String eventName);

        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
    }

    public static class DateTime {
        private static String dateFormat = "MM/dd/yyyy";

        public static long getNow() {
            return System.currentTimeMillis();
        }

        public static void setDateFormat(String format) {
            dateFormat = format;
        }

        public static String Date(long ticks) {
            return new SimpleDateFormat(dateFormat, BA.cul).format(new Date(ticks));
        }

        public static String Time(long ticks) {
            return new SimpleDateFormat("HH:mm:ss", BA.cul).format(new Date(ticks));
        }
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return text.split(pattern);
        }
    }

    public static class Colors {
        public static final int White = Color.WHITE, Magenta = Color.MAGENTA, Transparent = Color.TRANSPARENT;

        public static int RGB(int r, int g, int b) {
            return Color.rgb(r, g, b);
        }
    }

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEUTRAL,
                NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    }

    /** The activity that shows what a module asks for: its own, else the one its process BA works for. */
    public static Activity activityOf(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    /** Shows a box whose buttons raise the event with the button's DialogResponse, from the given sender. */
    public static AlertDialog showDialog(AlertDialog.Builder b, final BA ba, final String event, final Object[] sender,
            String pos, String cancel, String neg, boolean cancelable) {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                Msgbox.shown.remove(d);
                ba.raiseEvent(sender[0], event, which);
            }
        };
        if (pos.length() > 0)
            b.setPositiveButton(pos, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (neg.length() > 0)
            b.setNegativeButton(neg, click);
        // Cancelling with Back only closes the box here and raises no event. The runtime raises
        // the result event with DialogResponse.CANCEL in that case.
        b.setCancelable(cancelable);
        AlertDialog d = b.show();
        Msgbox.shown.add(d);
        return d;
    }

    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        // The icon argument is ignored here. The runtime shows it in the box's title.
        return showDialog(new AlertDialog.Builder(activityOf(ba)).setMessage(message).setTitle(title), ba, "msgbox_result",
                new Object[1], positive, cancel, negative, cancelable);
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    public static Object InputListAsync(List items, CharSequence title, int checked, final BA ba, boolean cancelable) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = BA.ObjectToCharSequence(items.Get(i));
        AlertDialog d = new AlertDialog.Builder(activityOf(ba)).setTitle(title).setCancelable(cancelable)
                .setSingleChoiceItems(texts, checked, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        Msgbox.shown.remove(d);
                        d.dismiss();
                        // The sender is null here, so only a Wait For without a sender resumes on
                        // this event, and cancelling raises nothing. The runtime raises
                        // InputList_Result from the object that InputListAsync returns, and raises
                        // DialogResponse.CANCEL on cancel.
                        ba.raiseEvent(null, "inputlist_result", which);
                    }
                }).show();
        Msgbox.shown.add(d);
        return d;
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        ba.waitFor(event, rsub, sender);
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void StartActivity(BA ba, Object activity) {
        // Only a module class works here, because a name string or an Intent fails the cast. The
        // runtime's StartActivity accepts either.
        Intent in = new Intent(BA.applicationContext, (Class<?>) activity);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BA.applicationContext.startActivity(in);
    }

    /** Calls a module's sub by name, as Sub names are written: "cmdStopRec_Click" calls _cmdstoprec_click. */
    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return ba.invoke(((Class<?>) component).getMethod("_" + sub.toLowerCase(BA.cul)), null, null);
    }

    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static List ArrayToList(Object[] items) {
        List l = new List();
        l.Initialize();
        l.getObject().addAll(Arrays.asList(items));
        return l;
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    public static double Sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }
}
