package vn.com.mimenix.cliptvsdk.auth;

import android.view.KeyEvent;
import android.widget.TextView;

class OtpEditorActionListener implements TextView.OnEditorActionListener {
    final OtpFragment fragment;

    OtpEditorActionListener(OtpFragment otpFragment){
        this.fragment = otpFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is IME_ACTION_DONE; 0 and 66 are ACTION_DOWN and KEYCODE_ENTER
        if (i == 6 || (keyEvent != null && keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 66)) {
            // Goes through performClick so Done or Enter runs the same validation as tapping
            // Continue.
            fragment.continueButton.performClick();
        }
        // Returning true consumes every editor action, including ones that trigger no click.
        return true;
    }
}
