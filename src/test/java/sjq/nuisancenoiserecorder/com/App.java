/*
 * Runs a fresh first start of main under Robolectric and prints its screen as text: first the view
 * tree from the window's decor view, then any alert box still showing. No box is answered, so the
 * output is the first thing a user would see. print walks the tree depth first, and start reads
 * the box through Robolectric's shadows.
 */
package sjq.nuisancenoiserecorder.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app under Robolectric as Android does and prints what its screen shows (README: mvn test -Dtest=App). */
@RunWith(RobolectricTestRunner.class)
public class App {

    @Test
    public void start() throws Exception {
        Host.newProcess();
        main m = Host.launch(0).get();
        System.out.println("== Screen of " + m.getClass().getSimpleName());
        print(m.getWindow().getDecorView(), "");
        Dialog d = ShadowAlertDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("== Box: " + shadowOf((android.app.AlertDialog) d).getTitle());
            System.out.println(shadowOf((android.app.AlertDialog) d).getMessage());
            // -3 to -1 are AlertDialog's neutral, negative and positive button ids, so each
            // visible button prints in that order.
            for (int b = -3; b <= -1; b++)
                if (((android.app.AlertDialog) d).getButton(b) != null && ((android.app.AlertDialog) d).getButton(b).getVisibility() == View.VISIBLE)
                    System.out.println("[" + ((android.app.AlertDialog) d).getButton(b).getText() + "]");
        }
    }

    private static void print(View v, String indent) {
        // A view that is not visible hides its whole subtree, so the walk stops here.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v.getTag() != null || v instanceof TextView)
            System.out.println(indent + v.getClass().getSimpleName() + (v.getTag() != null ? " " + v.getTag() : "")
                    + (v instanceof TextView ? ": " + ((TextView) v).getText() : ""));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
