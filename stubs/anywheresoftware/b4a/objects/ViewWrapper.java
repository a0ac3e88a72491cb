// Stand-in for the Basic4Android runtime, written for this app: the base of the view wrappers; views sit in BALayouts.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /**
     * Does nothing in this stub: it creates no view and binds no events, unlike B4A, where
     * Initialize creates the view and ties its events to eventName.
     */
    public void Initialize(BA ba, String eventName) {
    }

    private BALayout.LayoutParams lp() {
        return (BALayout.LayoutParams) getObject().getLayoutParams();
    }

    public void setLeft(int left) {
        lp().left = left;
        getObject().requestLayout();
    }

    public int getLeft() {
        return lp().left;
    }

    public void setTop(int top) {
        lp().top = top;
        getObject().requestLayout();
    }

    public int getTop() {
        return lp().top;
    }

    public void setWidth(int width) {
        lp().width = width;
        getObject().requestLayout();
    }

    public int getWidth() {
        return lp().width;
    }

    public void setHeight(int height) {
        lp().height = height;
        getObject().requestLayout();
    }

    public int getHeight() {
        return lp().height;
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    /** Shows or hides the view, fading it over the given time. */
    public void SetVisibleAnimated(int duration, boolean visible) {
        // Hiding takes effect at once with no fade, unlike B4A, which fades the view out over the
        // duration as well.
        setVisible(visible);
        if (visible) {
            getObject().setAlpha(0);
            getObject().animate().alpha(1).setDuration(duration);
        }
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void RemoveView() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        if (parent != null)
            parent.removeView(getObject());
    }
}
