/*
 * Makes the controls visible when a show or hide animation starts. When it ends, it sets them GONE
 * if they were translated out of sight: below for BOTTOM, above for any other position.
 */
package com.branovex.sdk.playerui;

import android.animation.Animator;
import android.view.Gravity;
import android.view.View;

class VisibilityAnimatorListener implements Animator.AnimatorListener {
    final AutoHideController controller;

    VisibilityAnimatorListener(AutoHideController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Made visible at the start so a show animation can be seen; a hide animation relies on
        // onAnimationEnd to remove it.
        controller.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hide the view once it has been moved out of its position
        if (controller.animationViewPosition == Gravity.BOTTOM) {
            if (controller.view.getTranslationY() > 0) {
                controller.view.setVisibility(View.GONE);
            }
        } else {
            if (controller.view.getTranslationY() < 0)
                controller.view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
