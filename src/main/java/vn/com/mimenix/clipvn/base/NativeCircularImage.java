/*
 * Draws the bitmap of an ImageView as a circle inside an optional ring, sized from the smaller of
 * the view's width and height. The constructor reads border, border width, border colour and
 * shadow from the CircularImageView styleable, and the setters request a redraw. On each draw,
 * onDraw rescales the current bitmap to a square, paints the ring with borderPaint, then paints
 * the picture on top through a bitmap shader. The size it computes there also feeds later measure
 * passes.
 */
package vn.com.mimenix.clipvn.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import vn.com.mimenix.clipvn.R;

public class NativeCircularImage extends ImageView {
    /**
     * Zero until the first draw, then the last drawn side length. measureWidth and measureHeight
     * fall back to it when the spec is UNSPECIFIED.
     */
    private int size;

    private int borderWidth;
    private Bitmap sourceBitmap;
    private Paint imagePaint = new Paint();
    private Paint borderPaint;


    public NativeCircularImage(Context context) {
        this(context, null);
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result = size;

        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        }

        return result;
    }

    private int measureHeight(int measureSpecHeight) {
        int specMode = MeasureSpec.getMode(measureSpecHeight);
        int specSize = MeasureSpec.getSize(measureSpecHeight);

        int result = size;

        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        }

        // Height gets two extra pixels over the width rule; for example, an EXACTLY 100 spec
        // measures 102.
        return result + 2;
    }

    @SuppressLint("NewApi")
    public void enableShadow() {
        if (Build.VERSION.SDK_INT >= 11) {
            // Shadow layers on shapes need software rendering, so the layer type is set on API 11
            // and above.
            setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);
        }

        borderPaint.setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
    }

    public NativeCircularImage(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.circularImageViewStyle);
    }

    public NativeCircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imagePaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView, defStyle, 0);
        // The border defaults to on, 4 px wide and white unless the attributes say otherwise. With
        // it off, borderWidth stays 0, both radii come out equal, and the picture covers the ring.
        if (attributes.getBoolean(R.styleable.CircularImageView_border, true)){
            int radius = attributes.getDimensionPixelSize(R.styleable.CircularImageView_border_width, 4);
            this.setBorderWidth(radius);
            this.setBorderColor(attributes.getInt(R.styleable.CircularImageView_border_color, Color.WHITE));
        }


        // This must come after borderPaint is created, because enableShadow writes to it.
        if (attributes.getBoolean(R.styleable.CircularImageView_shadow, false)) {
            this.enableShadow();
        }
        attributes.recycle();


    }

    public void setBorderColor(int borderColor) {
        if (this.borderPaint != null) {
            this.borderPaint.setColor(borderColor);
        }

        this.invalidate();
    }

    public void setBorderWidth(int size) {
        this.borderWidth = size;
        this.requestLayout();
        this.invalidate();
    }

    @Override
    protected void onMeasure(int measureSpecWidth, int measureSpecHeight) {
        int width = measureWidth(measureSpecWidth);
        int height = measureHeight(measureSpecHeight);

        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        BitmapDrawable d = (BitmapDrawable) getDrawable();

        if (d != null) {
            sourceBitmap = d.getBitmap();
        }

        if (sourceBitmap != null) {
            size = getWidth();
            if (getHeight() < size) {
                size = getHeight();
            }

            Bitmap resizedBitmap = Bitmap.createScaledBitmap(sourceBitmap, size, size, true);
            BitmapShader shader = new BitmapShader(resizedBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

            imagePaint.setShader(shader);

            // Example: size 100 with borderWidth 4 gives circleCenter 46, so both circles are
            // centred at 50. The ring has radius 46 and the picture radius 42, which leaves a 4 px
            // ring showing.
            int circleCenter = (size - (borderWidth * 2)) / 2;

            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth,
                    ((size - (borderWidth * 2)) / 2) + borderWidth - 4.0f, borderPaint);

            canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth,
                    ((size - (borderWidth * 2)) / 2) - 4.0f, imagePaint);
        }
    }
}
