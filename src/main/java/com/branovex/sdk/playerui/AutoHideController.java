/*
 * Shows and hides the player controls, and hides them again on its own after a delay. show()
 * either slides the view to offset 0 or puts it in place at once, and then schedules a delayed
 * hide on the view's message queue. hide() cancels that pending hide and either slides the view
 * off by its own height or sets it GONE. A lock counter stops scheduling until every lock has been
 * released. The animated paths set no visibility here; each animation gets a
 * VisibilityAnimatorListener instead.
 */
package com.branovex.sdk.playerui;

import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;

/**
 * Shows the controls, sliding them in from their edge, and hides them again after a delay unless
 * they are locked.
 */
class AutoHideController implements ControllerVisibility {

    final PlayerControllerView view;
    /**
     * Only compared with Gravity.BOTTOM in hide(): BOTTOM slides the view down, and any other
     * value slides it up.
     */
    int animationViewPosition = Gravity.BOTTOM;
    private boolean autoHide = true;
    private int autoHideDelayMs = 5000;
    private int animationDurationMs = 200;
    private boolean animationEnabled = true;
    /**
     * Counts the lock() calls not yet matched by unlock(); a hide is posted only while this is 0.
     */
    private int locks;
    /**
     * Only scheduleHide() posts this, and it removes any earlier post first, so at most one hide
     * is ever pending.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide(true);
        }
    };

    AutoHideController(PlayerControllerView view) {
        this.view = view;
    }

    void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    /**
     * Read at the next scheduleHide(), so a hide that is already posted keeps its old delay.
     */
    void setAutoHideDelay(int autoHideDelayMs) {
        this.autoHideDelayMs = autoHideDelayMs;
    }

    void setAnimationDuration(int animationDurationMs) {
        this.animationDurationMs = animationDurationMs;
    }

    void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    void setAnimationViewPosition(int animationViewPosition) {
        this.animationViewPosition = animationViewPosition;
    }

    @Override
    public void show(boolean animate) {
        if (animate && animationEnabled) {
            slide(0);
        } else {
            // Clears any offset left by an earlier slide out, so the controls reappear in place.
            view.setTranslationY(0);
            view.setVisibility(View.VISIBLE);
        }
        // Every show restarts the countdown, so repeated shows put the hide off.
        scheduleHide();
    }

    @Override
    public void hide(boolean animate) {
        // Cancels the pending auto hide so that it cannot fire again after this hide.
        view.removeCallbacks(hideRunnable);
        if (animate && animationEnabled) {
            int height = view.getHeight();
            // Example: with a height of 120, BOTTOM slides to 120 and TOP slides to -120. A view
            // that has not been laid out has height 0 and does not move.
            slide(animationViewPosition == Gravity.BOTTOM ? height : -height);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    @Override
    public void lock() {
        locks++;
        view.removeCallbacks(hideRunnable);
    }

    @Override
    public void unlock() {
        if (locks > 0) {
            locks--;
        }
        // Reschedules even while other locks remain; scheduleHide() then posts nothing until the
        // count reaches 0. An unlock without a matching lock leaves the count at 0.
        scheduleHide();
    }

    private void scheduleHide() {
        view.removeCallbacks(hideRunnable);
        if (autoHide && locks == 0) {
            view.postDelayed(hideRunnable, autoHideDelayMs);
        }
    }

    private void slide(float translationY) {
        // Starts from the current offset, so a slide that cuts into another one carries on from
        // where that one stopped.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), translationY);
        animator.setDuration(animationDurationMs);
        animator.addListener(new VisibilityAnimatorListener(this));
        animator.start();
    }
}
