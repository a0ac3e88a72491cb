// Stand-in for the outside widget library ExpandedCircleProgressView, written for this app.
package com.lantera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ExpandedCircleProgressView extends View {
    private static final int MAX = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint inner = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outer = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float innerSize = 0.8f, outerSize = 0.95f;
    private int progress, shown;
    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            if (shown == progress) {
                return;
            }
            shown += shown < progress ? 1 : -1;
            invalidate();
            if (shown != progress) {
                handler.postDelayed(this, 10);
            }
        }
    };

    public ExpandedCircleProgressView(Context context) {
        super(context);
        inner.setStyle(Paint.Style.FILL);
        inner.setColor(Color.DKGRAY);
        outer.setStyle(Paint.Style.STROKE);
        outer.setColor(Color.GRAY);
        outer.setStrokeWidth(4);
        arc.setStyle(Paint.Style.STROKE);
        arc.setColor(Color.GREEN);
        arc.setStrokeWidth(4);
        text.setColor(Color.WHITE);
        text.setTextSize(40);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setInnerCircleSize(float f) { innerSize = f; invalidate(); }
    public void setOuterCircleSize(float f) { outerSize = f; invalidate(); }
    public void setInnerCircleColor(int c) { inner.setColor(c); invalidate(); }
    public void setOuterCircleColor(int c) { outer.setColor(c); invalidate(); }
    public void setProgressTextColor(int c) { text.setColor(c); invalidate(); }
    public void setProgressColor(int c) { arc.setColor(c); invalidate(); }
    public void setTextProgressSize(float s) { text.setTextSize(s); invalidate(); }
    public int getMaxProgress() { return MAX; }

    public void setOuterCircleLineWidth(float w) {
        outer.setStrokeWidth(w);
        arc.setStrokeWidth(w);
        invalidate();
    }

    public void setProgress(int p) {
        progress = p;
        handler.removeCallbacks(updateTask);
        handler.postDelayed(updateTask, 10);
    }

    public void cancelUpdateTask() {
        handler.removeCallbacks(updateTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, half = Math.min(cx, cy);
        if (half <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, half * innerSize, inner);
        float r = half * outerSize;
        canvas.drawCircle(cx, cy, r, outer);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, -90, 360f * Math.max(0, Math.min(shown, MAX)) / MAX, false, arc);
        canvas.drawText(String.valueOf(shown), cx, cy - (text.descent() + text.ascent()) / 2, text);
    }
}
