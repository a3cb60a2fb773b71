/*
 * Runs one tick of the resend countdown. While secondsLeft is positive it decrements it, updates
 * the label and reposts itself on the fragment's handler; at zero it turns the label white and
 * attaches resendListener. VerifyLoginFragment.onPause removes pending ticks and onResume posts
 * one again, so the count pauses while the screen is paused.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import vn.com.mimenix.cliptv.R;

class ResendCountdownRunnable implements Runnable {
    final VerifyLoginFragment fragment;

    ResendCountdownRunnable(VerifyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            // Example: starting from 60, sixty ticks one second apart show 59s down to 0s, and the
            // next tick switches to the resend label.
            if (fragment.secondsLeft > 0) {
                fragment.secondsLeft -= 1;
                if (fragment.isAdded()) {
                    fragment.btnResend.setText(fragment.getActivity().getResources().getString(R.string.resend_otp_code) + " (" + fragment.secondsLeft + "s)");
                }
                fragment.handler.postDelayed(fragment.countdownTask, 1000);
            } else {
                if (fragment.isAdded()) {
                    fragment.btnResend.setText(fragment.getActivity().getResources().getString(R.string.resend_code));
                    fragment.btnResend.setTextColor(fragment.getActivity().getResources().getColor(R.color.white));
                    fragment.btnResend.setOnClickListener(fragment.resendListener);
                }
            }
        } catch (Exception e) {
            // An exception is printed and ends the chain, because the repost is then skipped.
            e.printStackTrace();
        }
    }
}
