// Stand-in for the Basic4Android runtime, written for this app: the message boxes that are showing.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    public static final ArrayList<Dialog> shown = new ArrayList<>();

    /** Closes the boxes that are still open, as the activity that shows them goes away. */
    public static void dismiss(boolean all) {
        isDismissing = true;
        for (Dialog d : new ArrayList<>(shown))
            d.dismiss();
        shown.clear();
    }
}
