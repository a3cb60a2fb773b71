/*
 * Restarts the controls' auto-hide countdown each time an animation on the fragment finishes. The
 * start and repeat events are ignored.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.view.animation.Animation;

class FragmentAnimationListener implements Animation.AnimationListener {

    final LiveTvPlayerFragment fragment;

    FragmentAnimationListener(LiveTvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.scheduleHideControls();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
