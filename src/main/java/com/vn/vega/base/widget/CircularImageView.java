package com.vn.vega.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import vn.com.mimenix.clipvn.base.NativeCircularImage;

/**
 * The round avatar view of the screens: the SDK's circular image under this name.
 */
public class CircularImageView extends NativeCircularImage {
    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
