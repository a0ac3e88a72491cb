// Stand-in for the outside widget library VisualizerView, written for this app.
package main.java.com.tyorikan.voicerecordingvisualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VisualizerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int baseY = -1;
    private int columns = 20;
    private int renderType = 1;
    private int[] levels = new int[columns];
    private int count;

    /**
     * This stub passes attrs only to View and reads no XML attributes, unlike the library view,
     * which applies layout attributes such as numColumns and renderColor.
     */
    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    public void setBaseY(int baseY) {
        this.baseY = baseY;
        invalidate();
    }

    public void setNumberOfColumns(int n) {
        columns = Math.max(1, n);
        levels = new int[columns];
        count = 0;
        invalidate();
    }

    public void setRenderColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setRenderType(int type) {
        renderType = type;
        invalidate();
    }

    void receive(int level) {
        if (count < columns) {
            levels[count++] = level;
        } else {
            System.arraycopy(levels, 1, levels, 0, columns - 1);
            levels[columns - 1] = level;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float colW = (float) w / columns;
        float base = baseY >= 0 ? baseY : h;
        for (int i = 0; i < count; i++) {
            float size = h * Math.max(0, Math.min(100, levels[i])) / 100f;
            float left = i * colW, right = left + colW * 0.8f;
            if (renderType == 2) {
                canvas.drawRect(left, h / 2f - size / 2, right, h / 2f + size / 2, paint);
            } else {
                canvas.drawRect(left, base - size, right, base, paint);
            }
        }
    }
}
