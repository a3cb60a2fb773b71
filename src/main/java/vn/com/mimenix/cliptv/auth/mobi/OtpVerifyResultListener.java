/*
 * Result handler built with a VerifyClickListener, whose fragment it resets. Whatever resultCode
 * or message arrives, it empties the four digit boxes, shows the phone message again and restarts
 * the 60-second resend countdown.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.auth.AuthActivity;
import vn.com.mimenix.cliptvsdk.callback.ResultCallback;

class OtpVerifyResultListener implements ResultCallback {
    final VerifyClickListener parent;

    OtpVerifyResultListener(VerifyClickListener verifyClickListener) {
        this.parent = verifyClickListener;
    }

    @Override
    public void onResult(int resultCode, String errorMessage) {
        // Clearing the boxes and focusing the first one happen even when the activity is gone;
        // only the steps that need the activity or its resources are skipped.
        parent.fragment.hideLoading();
        parent.fragment.pinDigit1.setText("");
        parent.fragment.pinDigit2.setText("");
        parent.fragment.pinDigit3.setText("");
        parent.fragment.pinDigit4.setText("");
        parent.fragment.pinDigit1.requestFocus();

        if (parent.fragment.getActivity() == null) {
            return;
        }
        ((AuthActivity) parent.fragment.getActivity()).focusInput(parent.fragment.pinDigit1);
        // secondsLeft and the label both restart at 60, so the first countdown tick shows 59s.
        parent.fragment.secondsLeft = 60;
        parent.fragment.btnResend.setText(parent.fragment.getActivity().getResources().getString(R.string.resend_otp_code) + " (60s)");
        parent.fragment.btnResend.setTextColor(parent.fragment.getActivity().getResources().getColor(R.color.gray));
        parent.fragment.showPhoneMessage();
        // Removing the click listener keeps resend inactive until ResendCountdownRunnable reaches
        // zero and attaches resendListener again.
        parent.fragment.btnResend.setOnClickListener(null);
        // The first tick runs at once, and each tick reposts itself one second later.
        parent.fragment.handler.post(parent.fragment.countdownTask);
    }
}
