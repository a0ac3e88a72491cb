/*
 * Exposes a SnakeView chart to B4A code as a custom view, created either from code through
 * Initialize or from the designer. _initialize builds the underlying SnakeView and records the
 * event name and BA. DesignerCreateView then swaps the designer's placeholder panel for that view,
 * so it relies on the view already existing. Every other method forwards straight to the wrapped
 * SnakeView: getters read its current state and setters change it directly.
 */
package de.torviro;

import android.graphics.Paint;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.txusballesteros.SnakeView;

/**
 * ShortName sets the type name B4A code uses, which here matches the wrapped chart's own class
 * name.
 */
@BA.Version(2.01f)
@BA.ShortName("SnakeView")
public class SnakeViewwrapper extends ViewWrapper<SnakeView> implements Common.DesignerCustomView {
    private String eventName;
    private BA ba;

    /**
     * Code-created path: no designer view is passed, so _initialize receives null, and that
     * argument is not used there anyway.
     */
    @Override
    public void Initialize(BA ba, String eventName) {
        _initialize(ba, null, eventName);
    }

    /**
     * The label and designer properties are not applied; the base panel is replaced by the view
     * built in _initialize, so that call must have run first.
     */
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        CustomViewWrapper.replaceBaseWithView(base, getObject());
    }

    @Override
    public void _initialize(BA ba, Object customView, final String eventName) {
        // A null event name throws here, before any SnakeView is created.
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        setObject(new SnakeView(ba.context));
    }

    /**
     * Counts, scale modes and min/max bounds pass through unchecked, so any validation is up to
     * SnakeView.
     */
    public void setMaximumNumberOfValues(int i) {
        getObject().setMaximumNumberOfValues(i);
    }
    public void setScaleMode(int i) {
        getObject().setScaleMode(i);
    }
    public int getScaleMode() {
        return getObject().getScaleMode();
    }
    public void setMinValue(float i) {
        getObject().setMinValue(i);
    }
    public void setMaxValue(float i) {
        getObject().setMaxValue(i);
    }

    /**
     * Each value is handed to SnakeView as is; clamping to the min/max range, if any, happens
     * there.
     */
    public void addValue(float i) {
        getObject().addValue(i);
    }
    public void clear() {
        getObject().clear();
    }
    public int getStrokeColor() {
        return getObject().getStrokeColor();
    }
    public void setStrokeColor(int i) {
        getObject().setStrokeColor(i);
    }

    public int getStrokeWidthInPx() {
        return getObject().getStrokeWidthInPx();
    }
    public void setStrokeWidthInPx(int i) {
        getObject().setStrokeWidthInPx(i);
    }
    public int getFillColor() {
        return getObject().getFillColor();
    }
    public void setFillColor(int i) {
        getObject().setFillColor(i);
    }
    public int getAnimationDuration() {
        return getObject().getAnimationDuration();
    }
    public void setAnimationDuration(int i) {
        getObject().setAnimationDuration(i);
    }
    public float getAnimationProgress() {
        return getObject().getAnimationProgress();
    }
    public void setAnimationProgress(float i) {
        getObject().setAnimationProgress(i);
    }
    public int getChartStyle() {
        return getObject().getChartStyle();
    }
    public void setChartStyle(int i) {
        getObject().setChartStyle(i);
    }
    public Paint getFillPaint() {
        return getObject().getFillPaint();
    }
    public void setFillPaint(Paint i) {
        getObject().setFillPaint(i);
    }
    public float getScaleInX() {
        return getObject().getScaleInX();
    }
    public void setScaleInX(float i) {
        getObject().setScaleInX(i);
    }
    public float getScaleInY() {
        return getObject().getScaleInY();
    }
    public void setScaleInY(float i) {
        getObject().setScaleInY(i);
    }
    public int getMaximumNumberOfValues() {
        return getObject().getMaximumNumberOfValues();
    }
    public float getMinValue() {
        return getObject().getMinValue();
    }
    public float getMaxValue() {
        return getObject().getMaxValue();
    }
}
