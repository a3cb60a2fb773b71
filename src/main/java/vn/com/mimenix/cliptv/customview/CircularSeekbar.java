/*
 * Custom view that draws a progress ring like DonutProgress, without the number, and can be
 * dragged. A touch's angle around the centre, measured clockwise from the top, sets progress to
 * that fraction of max. Values are clamped to 0..max, and a max of zero or below falls back to
 * 1500.
 */
package vn.com.mimenix.cliptv.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round progress bar (0 to max, 1500 by default); touches move it only when enabled.
 */
public class CircularSeekbar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private int max = 1500;
    private boolean touchEnabled = true;

    public CircularSeekbar(Context context) {
        this(context, null);
    }

    public CircularSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // For example, with max 1500, setProgress(2000) stores 1500.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setMaxProgress(int max) {
        this.max = max > 0 ? max : 1500;
        invalidate();
    }

    public void setIsTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch off, the default View handling applies and the progress does not change.
        if (!touchEnabled) {
            // Taps still reach the click listener.
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // atan2 measures from the right, clockwise since y grows downward; adding 450 moves zero
        // to the top and keeps the value positive before the modulo. Top gives -90+450=360, which
        // becomes 0 and progress 0; right gives 90, so 375 of 1500; bottom gives 180, so 750.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
        setProgress((int) (angle / 360 * max));
        // Returning true for ACTION_DOWN as well keeps the move events coming to this view during
        // a drag.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xF5, 0xA6, 0x23));
        // Same sweep as DonutProgress: 750 of 1500 draws a half ring from the top.
        canvas.drawArc(bounds, -90, 360f * progress / max, false, paint);
    }
}
