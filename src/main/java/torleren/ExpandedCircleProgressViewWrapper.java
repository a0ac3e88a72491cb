/*
 * Wraps ExpandedCircleProgressView so B4A code and the visual designer can place and drive it.
 * _initialize creates the view. AddToParent or DesignerCreateView then attaches it, and
 * DesignerCreateView puts it in place of a designer placeholder panel. After that, the position
 * and size accessors work on its BALayout.LayoutParams rather than on measured values. Style and
 * progress setters forward to the view and then invalidate it. record_ drives it through
 * setProgress and getMaxProgress.
 */
package torleren;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.lantera.widget.ExpandedCircleProgressView;

@BA.Author("Sample Developer")
@BA.Version(1.0f)

@BA.ShortName("ExpandedCircleProgressView")

public class ExpandedCircleProgressViewWrapper extends ViewWrapper<ExpandedCircleProgressView> implements anywheresoftware.b4a.keywords.Common.DesignerCustomView {
	
    /**
     * Null until _initialize runs, and every other method dereferences it.
     */
    private ExpandedCircleProgressView cv;
    private BA ba;
    private String eventName;

    public void Initialize(final BA ba, final String eventName) {
        // The tag is passed as null.
        _initialize(ba, null, eventName);
    }

    public void _initialize(final BA ba, final Object tag, final String eventName) {
        // The event name is kept in lower case under BA.cul.
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        // The same view is both cv and the wrapped object, so inherited ViewWrapper calls act on
        // it.
        setObject(cv = new ExpandedCircleProgressView(ba.context));
    }
    
    public void AddToParent(ViewGroup parent, int Left, int Top, int Width, int Height) {
        // The view is placed by absolute left, top, width and height inside a BALayout parent.
        parent.addView(cv, new BALayout.LayoutParams(Left, Top, Width, Height));
    }
    
    /**
     * Reads base's parent and geometry before RemoveView, since base is detached afterwards; cv
     * then takes base's place and size.
     */
    public void DesignerCreateView(final PanelWrapper base, final LabelWrapper lw, final Map props) {
        AddToParent((ViewGroup)base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        base.RemoveView();
    }

    @Override
    public void setLeft(int left) {
        // Layout getters and setters need cv attached through AddToParent or DesignerCreateView
        // first, so its layout params are BALayout.LayoutParams.
        BALayout.LayoutParams lp = (BALayout.LayoutParams)cv.getLayoutParams();
        lp.left = left;
        // Changing the params fields alone does not move the view; the parent must lay out again.
        cv.getParent().requestLayout();
    }

    @Override
    public int getLeft() {
        // Returns the stored layout value, which may differ from the measured size until the next
        // layout pass.
        BALayout.LayoutParams lp = (BALayout.LayoutParams)cv.getLayoutParams();
        return lp.left;
    }

    /**
     * Same pattern as setLeft: update the params, then ask the parent to lay out again.
     */
    @Override
    public void setTop(int top) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams)cv.getLayoutParams();
        lp.top = top;
        cv.getParent().requestLayout();
    }

    @Override
    public int getTop() {
        BALayout.LayoutParams lp = (BALayout.LayoutParams)cv.getLayoutParams();
        return lp.top;
    }

    /**
     * Only the stored param changes, and the visible size follows on the next layout pass.
     */
    @Override
    public void setWidth(int width) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams)cv.getLayoutParams();
        lp.width = width;
        cv.getParent().requestLayout();
    }

    @Override
    public int getWidth() {
        BALayout.LayoutParams lp = (BALayout.LayoutParams)cv.getLayoutParams();
        return lp.width;
    }

    @Override
    public void setHeight(int height) {
        BALayout.LayoutParams lp = (BALayout.LayoutParams)cv.getLayoutParams();
        lp.height = height;
        cv.getParent().requestLayout();
    }

    @Override
    public int getHeight() {
        BALayout.LayoutParams lp = (BALayout.LayoutParams)cv.getLayoutParams();
        return lp.height;
    }

    public void setInnerCircleSize(float size) {
        cv.setInnerCircleSize(size);
        // Every setter invalidates so the new value is drawn right away.
        cv.invalidate();
    }    
    
    public void setOuterCircleSize(float size) {
        cv.setOuterCircleSize(size);
        cv.invalidate();
    }
    
    public void setInnerCircleColor(int color) {
        cv.setInnerCircleColor(color);
        cv.invalidate();
    }
    
    public void setOuterCircleColor(int color) {
        cv.setOuterCircleColor(color);
        cv.invalidate();
    }
    
    public void setProgressTextColor(int color) {
        cv.setProgressTextColor(color);
        cv.invalidate();
    }
    
    public void setProgressColor(int color) {
        cv.setProgressColor(color);
        cv.invalidate();
    }
    
    public void setOuterCircleLineWidth(float width) {
        cv.setOuterCircleLineWidth(width);
        cv.invalidate();
    }
    
    public void setTextProgressSize(float size) {
        cv.setTextProgressSize(size);
        cv.invalidate();
    }
    
    /**
     * Upper bound of the progress scale. record_ multiplies its filled fraction by this.
     */
    public int getMaxProgress() {
        return cv.getMaxProgress();
    }
    
    /**
     * The value is passed straight to the view, with no clamping to getMaxProgress here.
     */
    public void setProgress(int progress) {
        cv.setProgress(progress);
        cv.invalidate();
    }
    
    /**
     * Forwards to the view's own update task, then redraws.
     */
    public void cancelUpdateTask() {
        cv.cancelUpdateTask();
        cv.invalidate();
    }

}
