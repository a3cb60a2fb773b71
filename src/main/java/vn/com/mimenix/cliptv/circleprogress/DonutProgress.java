/*
 * Custom view that draws a dark-grey full circle, then an orange arc from the top, clockwise,
 * sized by progress/max, with the progress number centred. setProgress clamps into 0..max, and
 * setMax falls back to 100 for values of zero or below, so onDraw never divides by zero. Stroke
 * and text sizes are given in dp and scaled by the screen density.
 */
package vn.com.mimenix.cliptv.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills as the progress grows (0 to max, 100 by default), with the value in its middle.
 */
public class DonutProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private int max = 100;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // For example, with max 100, setProgress(130) stores 100 and setProgress(-5) stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setMax(int max) {
        this.max = max > 0 ? max : 100;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring's stroke inside the view's bounds.
        float inset = ringPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        ringPaint.setColor(Color.DKGRAY);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.rgb(0xF5, 0xA6, 0x23));
        // -90 degrees starts the arc at the top; 25 of 100 sweeps 90 degrees, a quarter ring.
        canvas.drawArc(bounds, -90, 360f * progress / max, false, ringPaint);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the digits vertically.
        canvas.drawText(String.valueOf(progress), getWidth() / 2f,
                getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
