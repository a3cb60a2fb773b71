/*
 * Animation listener for a VideoPlayerFragment view. When the animation ends it reads the view's
 * id and asks the fragment to schedule hiding the controls. The start and repeat callbacks do
 * nothing.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;
import android.view.animation.Animation;

class ViewAnimationEndListener implements Animation.AnimationListener {
    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;
    /**
     * Target view.
     */
    final View view;

    ViewAnimationEndListener(VideoPlayerFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.getId();
        // Each finished animation calls scheduleHideControls once, whether or not the fragment is
        // still added.
        fragment.scheduleHideControls();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // nothing to do here
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // nothing to do here
    }
}
