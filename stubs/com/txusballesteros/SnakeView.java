// Stand-in for the outside widget library SnakeView, written for this app.
package com.txusballesteros;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import java.util.ArrayDeque;

public class SnakeView extends View {
    private final ArrayDeque<Float> values = new ArrayDeque<>();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maximumNumberOfValues = 30, scaleMode, strokeColor = Color.WHITE, strokeWidthInPx = 2;
    private int fillColor = Color.WHITE, animationDuration, chartStyle;
    private float minValue = 0, maxValue = 100, animationProgress = 1, scaleInX = 1, scaleInY = 1;

    public SnakeView(Context context) {
        super(context);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
    }

    public int getMaximumNumberOfValues() { return maximumNumberOfValues; }
    public void setMaximumNumberOfValues(int v) {
        maximumNumberOfValues = Math.max(1, v);
        trim();
        invalidate();
    }
    public int getScaleMode() { return scaleMode; }
    public void setScaleMode(int v) { scaleMode = v; invalidate(); }
    public int getStrokeColor() { return strokeColor; }
    public void setStrokeColor(int v) { strokeColor = v; invalidate(); }
    public int getStrokeWidthInPx() { return strokeWidthInPx; }
    public void setStrokeWidthInPx(int v) { strokeWidthInPx = v; invalidate(); }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int v) { fillColor = v; fillPaint.setColor(v); invalidate(); }
    public int getAnimationDuration() { return animationDuration; }
    public void setAnimationDuration(int v) { animationDuration = v; }
    public int getChartStyle() { return chartStyle; }
    public void setChartStyle(int v) { chartStyle = v; invalidate(); }
    public float getMinValue() { return minValue; }
    public void setMinValue(float v) { minValue = v; invalidate(); }
    public float getMaxValue() { return maxValue; }
    public void setMaxValue(float v) { maxValue = v; invalidate(); }
    public float getAnimationProgress() { return animationProgress; }
    public void setAnimationProgress(float v) { animationProgress = v; invalidate(); }
    public float getScaleInX() { return scaleInX; }
    public void setScaleInX(float v) { scaleInX = v; invalidate(); }
    public float getScaleInY() { return scaleInY; }
    public void setScaleInY(float v) { scaleInY = v; invalidate(); }
    public Paint getFillPaint() { return fillPaint; }
    public void setFillPaint(Paint p) { fillPaint = p; invalidate(); }

    public void addValue(float value) {
        values.addLast(value);
        trim();
        invalidate();
    }

    public void clear() {
        values.clear();
        invalidate();
    }

    private void trim() {
        while (values.size() > maximumNumberOfValues) {
            values.removeFirst();
        }
    }

    /**
     * The animation duration and progress, the scale mode and the X and Y scales are stored but
     * never read while drawing here, so each new value appears at once; the library's view
     * animates the line when a value is added.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight(), n = values.size();
        if (w <= 0 || h <= 0 || n == 0) {
            return;
        }
        float range = maxValue - minValue;
        float step = maximumNumberOfValues > 1 ? (float) w / (maximumNumberOfValues - 1) : w;
        Path line = new Path();
        int i = 0;
        float x = 0;
        for (float v : values) {
            float f = range == 0 ? 0 : Math.max(0, Math.min(1, (v - minValue) / range));
            x = i * step;
            float y = h - f * h;
            if (i++ == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (chartStyle == 1 && fillPaint != null) {
            Path fill = new Path(line);
            fill.lineTo(x, h);
            fill.lineTo(0, h);
            fill.close();
            canvas.drawPath(fill, fillPaint);
        }
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidthInPx);
        canvas.drawPath(line, strokePaint);
    }
}
