package vn.com.mimenix.cliptv.tv.player;

import android.view.animation.Animation;

/**
 * Listener of the fade-out animation. The caller hides the view before fading it, so nothing is
 * left to do when the animation ends; unlike the fade-in, no hide is scheduled.
 */
class FadeOutListener implements Animation.AnimationListener {
    final LiveTvPlayerFragment fragment;

    FadeOutListener(LiveTvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
