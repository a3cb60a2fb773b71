/*
 * Pages a ViewPager automatically. startAutoScroll posts a delayed message to ScrollHandler, which
 * moves one page and posts the next message after interval, until stopAutoScroll removes the
 * pending message. scrollToNextPage steps by direction and, when cycle is set, wraps from either
 * end to the other. With stopScrollOnTouch set, a press pauses the loop and a release restarts it.
 * At construction the internal scroller is swapped by reflection so setScrollDurationFactor can
 * change the animation speed.
 */
package vn.com.mimenix.cliptv.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {

    private static final int SCROLL_WHAT = 0;

    /**
     * Delay in milliseconds between moves. It is read each time a move is scheduled, so a change
     * applies from the next scheduled move.
     */
    private long interval = 5000;

    /**
     * 0 steps backward; any other value steps forward.
     */
    private int direction = 1;
    private boolean cycle = true;
    private boolean stopScrollOnTouch = true;

    private int slideBorderMode = 0;
    private boolean borderAnimation = true;

    private Handler handler;
    private boolean autoScrolling = false;
    /**
     * Set only when a touch paused a running loop, so a release restarts only what the touch
     * stopped.
     */
    private boolean resumeAfterTouch = false;

    private float touchStartX = 0;
    private float touchStartY = 0;

    private DurationScroller scroller = null;

    private float flingScale = 0;

    /**
     * The next move is scheduled even when no page changed, so the loop keeps running at a border
     * when cycle is off.
     */
    private class ScrollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCROLL_WHAT:
                    scrollToNextPage();
                    scheduleNextScroll(interval);
                    break;
            }
        }
    }

    public AutoScrollViewPager(Context context) {
        super(context);
        initHandler();
    }

    @Override
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        super.addOnPageChangeListener(onPageChangeListener);
    }

    public AutoScrollViewPager(Context context,
                               AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    private void initHandler() {
        if (handler == null) {
            // A Handler built with no Looper argument delivers on the thread that constructs the
            // pager.
            handler = new ScrollHandler();
        }

        replaceScroller();
    }

    /**
     * Swaps ViewPager's private scroller for one whose duration can be scaled.
     */
    private void replaceScroller() {
        try {
            // If either private field lookup fails, the exception is printed, scroller stays null
            // and ViewPager keeps its own scroller.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class
                    .getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // Reusing ViewPager's interpolator keeps the easing the same; only the duration
            // differs.
            scroller = new DurationScroller(getContext(),
                    (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        if (stopScrollOnTouch) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Only a running loop is paused, so a touch on an idle pager does not start
                    // scrolling on release.
                    if (autoScrolling) {
                        resumeAfterTouch = true;
                        stopAutoScroll();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_CANCEL:
                    if (resumeAfterTouch) {
                        resumeAfterTouch = false;
                        startAutoScroll();
                    }
                    break;
            }
        }
        // Every event still reaches ViewPager, so manual swiping keeps working.
        return super.dispatchTouchEvent(ev);
    }

    public int getDirection() {
        return (direction == 0 ? 0 : 1);
    }

    public long getInterval() {
        return interval;
    }

    public int getSlideBorderMode() {
        return slideBorderMode;
    }

    /**
     * scroll only once
     */
    public void scrollToNextPage() {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        int totalCount;
        // With no adapter, or one page or none, there is nothing to move to.
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            return;
        }

        int nextItem = direction == 0 ? currentItem - 1 : currentItem + 1;

        // Example with 5 pages: forward from page 4 gives 5, which wraps to 0; backward from page
        // 0 gives -1, which wraps to 4. Without cycle the pager stays put.
        if (nextItem < 0) {
            if (cycle) {
                // Wrap jumps animate only when borderAnimation is set; ordinary steps always
                // animate.
                setCurrentItem(totalCount - 1, borderAnimation);
            }
        } else if (nextItem == totalCount) {
            if (cycle) {
                setCurrentItem(0, borderAnimation);
            }
        } else {
            setCurrentItem(nextItem, true);
        }
    }

    /**
     * start auto scroll, first scroll delay time is {@link #getInterval()}
     */
    public void startAutoScroll() {
        Log.e("ViewPager", "Autoscroll startAutoScroll");
        // Starting while already running keeps the existing schedule instead of restarting the
        // delay.
        if (!autoScrolling) {
            autoScrolling = true;
            scheduleNextScroll(interval);
        }
    }

    /**
     * stop auto scroll
     */
    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeMessages(SCROLL_WHAT);
        Log.e("ViewPager", "Autoscroll stopAutoScroll");
    }

    public void setBorderAnimation(boolean animation) {
        borderAnimation = animation;
    }

    /**
     * set the factor by which the duration of sliding animation will change
     */
    public void setScrollDurationFactor(double scrollFactor) {
        scroller.setScrollDurationFactor(scrollFactor);
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollOnTouch = stopScrollWhenTouch;
    }

    private void scheduleNextScroll(long delayTimeInMills) {
        // Removing first keeps at most one message pending, so repeated scheduling never speeds up
        // paging.
        handler.removeMessages(SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMills);
    }
}
