package vn.com.mimenix.clipvn.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text button of the music register screen.
 */
public class AutoResizeTextView extends TextView {

    public AutoResizeTextView(Context context) {
        super(context);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
