// Stand-in for the Basic4Android runtime, written for this app: puts a custom view where its designer panel stood.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

public class CustomViewWrapper {

    public static void replaceBaseWithView(PanelWrapper base, View view) {
        ViewGroup parent = (ViewGroup) base.getObject().getParent();
        parent.addView(view, parent.indexOfChild(base.getObject()),
                new BALayout.LayoutParams(base.getLeft(), base.getTop(), base.getWidth(), base.getHeight()));
        base.RemoveView();
    }
}
