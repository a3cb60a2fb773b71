/*
 * ScrollView that forwards each scroll change to an optional listener and can be told to stop
 * taking touches. With scrolling disabled it never intercepts touches from its children and
 * reports ACTION_DOWN as unhandled, so it receives none of the rest of that gesture.
 */
package vn.com.mimenix.clipvn.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import vn.com.mimenix.clipvn.object.ScrollViewListener;

public class ObservableScrollView extends ScrollView {
	private ScrollViewListener scrollListener = null;
	private boolean scrollingEnabled = true; // for stop handle scroll event

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	if (!scrollingEnabled) {
    		return false;
    	}
    	return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; with none set, scrolling still works but nobody is told.
        if (scrollListener != null) {
        	scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	boolean eventHandled = false;
    	switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (scrollingEnabled) {
            	eventHandled = super.onTouchEvent(ev);
            } else {
            	eventHandled	= false;
            }
            break;
        default:
            // Events after a down that was already accepted always go to the normal scroll
            // handling, so disabling mid-gesture does not stop that gesture here.
            eventHandled = super.onTouchEvent(ev);
            break;
    	}
    	return eventHandled;
    }
    
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
    	scrollListener = scrollViewListener;
    }
    
    /**
     * Read on every intercept check and on each ACTION_DOWN, so it takes effect from the next
     * touch.
     */
    public void setScrollingEnabled(boolean enabled) {
    	scrollingEnabled = enabled;
    }
}
