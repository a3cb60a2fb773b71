/*
 * A text view that starts limited to collapsedMaxLines lines and reacts to taps through
 * ExpandClickListener. Optional callers can be told of changes through OnExpandListener.
 */
package vn.com.mimenix.projectbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView shown collapsed to a few lines; a tap expands it fully and another collapses it.
 */
public class MyExpandableTextView extends TextView {
    public interface OnExpandListener {
        void onExpandChanged(boolean expanded);
    }

    int collapsedMaxLines = 3;
    /**
     * Starts false, which matches the collapsed max-lines setting applied in the constructor.
     */
    boolean expanded;
    OnExpandListener expandListener;

    public MyExpandableTextView(Context context) {
        // Delegates so that both constructors apply the line limit and install the click listener.
        this(context, null);
    }

    public MyExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(collapsedMaxLines);
        setOnClickListener(new ExpandClickListener(this));
    }

    public void setOnExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }
}
