/*
 * A FrameLayout that passes the view animation start and end callbacks on to one optional
 * listener, after the framework's own handling has run. setRealAnimationListener swaps or clears
 * that listener at any time.
 */
package vn.com.mimenix.clipvn.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout {

    /**
     * While this is null, both animation hooks do only the superclass work.
     */
    private AnimationListener animationListener;

    public CustomFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd();
        }
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();

        if (animationListener != null) {
            // The start event reaches the listener as onAnimationStart2, while the end event keeps
            // the name onAnimationEnd.
            animationListener.onAnimationStart2();
        }
    }

    /**
     * This replaces any earlier listener, and passing null stops the forwarding.
     */
    public void setRealAnimationListener(AnimationListener listener) {
        animationListener = listener;
    }

    public interface AnimationListener {
        void onAnimationStart2();
        void onAnimationEnd();
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
