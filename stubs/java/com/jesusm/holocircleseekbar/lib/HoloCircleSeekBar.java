// Stand-in for the HoloCircleSeekBar library (com.jesusm.holocircleseekbar.lib): a ring that fills with its value.
package com.jesusm.holocircleseekbar.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.jesus.lib.R;

/**
 * Draws the whole ring in the inactive colour and the part value/max of it, clockwise from the
 * top, in the active colour. max, init_position and the wheel colours and size come from the
 * layout's attributes.
 */
public class HoloCircleSeekBar extends View {
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private float value;

    public HoloCircleSeekBar(Context context) {
        this(context, null);
    }

    public HoloCircleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoloCircleSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HoloCircleSeekBar, defStyle, 0);
        max = a.getInteger(R.styleable.HoloCircleSeekBar_max, 100);
        value = a.getInteger(R.styleable.HoloCircleSeekBar_init_position, 0);
        float wheelSize = a.getDimension(R.styleable.HoloCircleSeekBar_wheel_size,
                4 * getResources().getDisplayMetrics().density);
        activePaint.setColor(a.getColor(R.styleable.HoloCircleSeekBar_wheel_active_color, Color.parseColor("#00aaff")));
        inactivePaint.setColor(a.getColor(R.styleable.HoloCircleSeekBar_wheel_unactive_color, Color.GRAY));
        a.recycle();
        for (Paint paint : new Paint[]{activePaint, inactivePaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(wheelSize);
        }
    }

    /** Sets the filled part, clamped to 0..max. */
    public void setValue(float newValue) {
        value = Math.max(0, Math.min(max, newValue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = activePaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, 0, 360, false, inactivePaint);
        if (max > 0) {
            canvas.drawArc(bounds, -90, 360 * value / max, false, activePaint);
        }
    }
}
