/*
 * Fresco drawee view that fixes one measured dimension from the other using an integer
 * width:height ratio. The ratio and the direction are read from the AutoResizeKeepRatio styleable
 * when the view is built, or changed later through the setters. onMeasure uses them to turn the
 * derived side into an EXACTLY spec.
 */
package vn.com.mimenix.cliptv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import vn.com.mimenix.projectbase.R;

public class FreshcoAutoResizeImageView extends SimpleDraweeView {
    /**
     * Both ratio fields default to 1 (square), and neither may be 0, because each one is a divisor
     * in one branch of onMeasure.
     */
    private int widthRatio = 1;
    private int heightRatio = 1;
    private boolean keepRatio = false;

    public FreshcoAutoResizeImageView(Context context) {
        this(context, null);
    }

    public FreshcoAutoResizeImageView(Context context, AttributeSet attrs) {
        // When no style attribute is given, the defaults come from the circularImageViewStyle
        // theme attribute.
        this(context, attrs, vn.com.mimenix.cliptv.R.attr.circularImageViewStyle);
    }

    public FreshcoAutoResizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs, defStyleAttr);    }

    /**
     * Must run after the super constructor so the view exists before its ratio is set; recycle
     * releases the TypedArray once all three values have been read.
     */
    private void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.AutoResizeKeepRatio, defStyleAttr, 0);

        // Index 1 feeds the height ratio, index 2 the width ratio and index 0 the keepRatio flag,
        // each falling back to the field's own default.
        heightRatio = a.getInt(1, 1);
        widthRatio = a.getInt(2, 1);
        keepRatio = a.getBoolean(0, false);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When true, width follows height: with a 300 px height and a 16:9 ratio, the width
        // becomes 300*16/9 = 533 px, truncated by integer division.
        if(keepRatio){
            int newWidth = MeasureSpec.getSize(heightMeasureSpec) * widthRatio / heightRatio;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Default path where height follows width: with a 1600 px width and a 16:9 ratio, the
            // height becomes 1600*9/16 = 900 px.
            int newHeight = MeasureSpec.getSize(widthMeasureSpec) * heightRatio / widthRatio;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Does not request a layout pass itself, so the new ratio applies from the next measure.
     */
    public void setScaleHeight(int scaleHeight){
        this.heightRatio = scaleHeight;
    }

    public void setScaleWidth(int scaleWidth){
        this.widthRatio = scaleWidth;
    }
}
