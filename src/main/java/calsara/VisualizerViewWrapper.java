/*
 * Wraps a VisualizerView so it can be used as a B4A custom view, and feeds it from a
 * RecordingSampler. _initialize creates the view, links a new sampler to it and registers a
 * one-time layout listener that sets the base line. The view is placed either by AddToParent from
 * code or by DesignerCreateView, which takes the place of the designer's placeholder panel. The
 * position and size getters and setters then work only on the BALayout.LayoutParams set there.
 * toggleRecording, releaseRecorder and getDecibelValue all act on the same sampler, and the render
 * setters redraw the view after each change.
 */
package calsara;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import main.java.com.tyorikan.voicerecordingvisualizer.RecordingSampler;
import main.java.com.tyorikan.voicerecordingvisualizer.VisualizerView;

/**
 * These annotations set the name and version under which B4A code sees this wrapper; there it is
 * called VisualizerView.
 */
@BA.Author("Github: Example Author, Wrapped by: Example Wrapper")
@BA.ShortName("VisualizerView")
@BA.Version(1.01f)
public class VisualizerViewWrapper extends ViewWrapper<VisualizerView> implements Common.DesignerCustomView,
        RecordingSampler.CalculateVolumeListener {

    private BA ba;
    private String eventName;
    /**
     * Holds the same object that setObject hands to ViewWrapper, kept with its own type so
     * VisualizerView methods can be called without casts.
     */
    private VisualizerView visualizer;
    /**
     * One sampler per wrapper, created in _initialize. It draws into the visualizer after link and
     * supplies the decibel reading.
     */
    private RecordingSampler mRecordingSampler;

    @Override
    public void Initialize(BA ba, String EventName) {
        // Created from code, with no designer base panel, so Base is null.
        _initialize(ba, null, EventName);
    }

    @Override
    public void _initialize(BA ba, Object Base, String EventName) {
        // The name is stored lowercased with BA.cul, the form used when subs are looked up.
        eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;
		// setObject hands the view to ViewWrapper so inherited members act on it.
		setObject(visualizer = new VisualizerView(ba.context, null));
        mRecordingSampler = new RecordingSampler();
        mRecordingSampler.setVolumeListener(this);
        mRecordingSampler.setSamplingInterval(100);
        // link ties the sampler's output to this visualizer, so starting and stopping the sampler
        // through toggleRecording is what makes the view animate.
        mRecordingSampler.link(visualizer);
        // Registered before the view is attached to any parent, so the first layout pass after
        // attachment sets the base line.
        addListener2();

    }

    // Sets the visualizer's base line to its height once it has been laid out, then stops listening.
    public void addListener2() {
        visualizer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The height is only known after layout. The listener removes itself, so
                        // the base line is set once and later resizes do not update it.
                        visualizer.setBaseY(visualizer.getHeight());
                        // removeOnGlobalLayoutListener exists from API 16; older devices use the
                        // deprecated name.
                        if (Build.VERSION.SDK_INT >= 16)
                            visualizer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        else
                            visualizer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }

    /**
     * Width and Height go into BALayout.LayoutParams exactly as given. DesignerCreateView passes
     * the placeholder's size here.
     */
    public void AddToParent(ViewGroup parent, int Left, int Top, int Width, int Height) {
        // Later getters and setters cast to BALayout.LayoutParams, so the view must be added this
        // way before they are used.
        parent.addView(visualizer, new BALayout.LayoutParams(Left, Top, Width, Height));
    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // Takes the place of the designer's placeholder panel; its bounds are read before it is
        // removed.
        ViewGroup parent = (ViewGroup) base.getObject().getParent();
        AddToParent(parent, base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        base.RemoveView();
    }

    @Override
    public void setLeft(int left) {
        ((BALayout.LayoutParams) visualizer.getLayoutParams()).left = left;
        // Moves the view by editing its layout params and asking the parent for a new layout. A
        // null parent throws here.
        visualizer.getParent().requestLayout();
    }

    @Override
    public int getLeft() {
        // Returns the stored layout value, not the measured position, so a new value shows before
        // the next layout pass.
        return ((BALayout.LayoutParams) visualizer.getLayoutParams()).left;
    }

    @Override
    public void setTop(int top) {
        ((BALayout.LayoutParams) visualizer.getLayoutParams()).top = top;
        visualizer.getParent().requestLayout();
    }

    @Override
    public int getTop() {
        return ((BALayout.LayoutParams) visualizer.getLayoutParams()).top;
    }

    /**
     * Same pattern as setLeft: the width is written into the params and the parent is asked for a
     * new layout, so it also needs a parent.
     */
    @Override
    public void setWidth(int width) {
        ((BALayout.LayoutParams) visualizer.getLayoutParams()).width = width;
        visualizer.getParent().requestLayout();
    }

    @Override
    public int getWidth() {
        return ((BALayout.LayoutParams) visualizer.getLayoutParams()).width;
    }

    @Override
    public void setHeight(int height) {
        ((BALayout.LayoutParams) visualizer.getLayoutParams()).height = height;
        visualizer.getParent().requestLayout();
    }

    @Override
    public int getHeight() {
        return ((BALayout.LayoutParams) visualizer.getLayoutParams()).height;
    }


    /**
     * The main activity calls this whenever it starts or stops its amplitude timer, so the
     * sampler's running state follows the timer.
     */
    public void toggleRecording() {
        // Starts or stops the sampler depending on its current state.
        if (mRecordingSampler.isRecording()) {
            mRecordingSampler.stopRecording();
        } else {
            mRecordingSampler.startRecording();
		}
	}

    /**
     * The activity calls this after toggleRecording has stopped sampling.
     */
    public void releaseRecorder() {
        mRecordingSampler.release();
	}
	
    @Override
    public void onCalculateVolume(int volume) {

    }
	
    /**
     * The column count changes how the sampler's data is drawn, not how it is sampled.
     */
    public void setNumberOfColumns(int number) {
        visualizer.setNumberOfColumns(number);
        // invalidate redraws the view with the new setting.
        visualizer.invalidate();
    }

    public void setRenderColor(int color) {
        visualizer.setRenderColor(color);
        visualizer.invalidate();
    }

    // Only render types 1 and 2 are passed on; other values leave the type unchanged.
    public void setRenderType(int type) {
        if (type == 1)
            visualizer.setRenderType(1);
        if (type == 2)
            visualizer.setRenderType(2);
        visualizer.invalidate();
	}
	
    /**
     * The value comes straight from the sampler. The activity reads it on every timer tick and
     * catches anything it throws.
     */
    public int getDecibelValue() {
        return mRecordingSampler.getDecibelValue();
    }
}
