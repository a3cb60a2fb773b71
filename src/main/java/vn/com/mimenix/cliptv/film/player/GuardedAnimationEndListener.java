/*
 * Animation listener for a VideoPlayerFragment view. Its end callback returns early when the
 * fragment is detached and otherwise only reads the view's id. The start and repeat callbacks do
 * nothing.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;
import android.view.animation.Animation;

class GuardedAnimationEndListener implements Animation.AnimationListener {
    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;
    /**
     * Target view.
     */
    final View view;

    GuardedAnimationEndListener(VideoPlayerFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A detached fragment gets no further work when the animation ends.
        if (!fragment.isAdded()) {
            return;
        }

        view.getId();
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
