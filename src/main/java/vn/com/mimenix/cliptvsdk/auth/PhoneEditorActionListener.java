package vn.com.mimenix.cliptvsdk.auth;

import android.view.KeyEvent;
import android.widget.TextView;

class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    final PhoneLoginFragment fragment;

    PhoneEditorActionListener(PhoneLoginFragment phoneLoginFragment){
        this.fragment = phoneLoginFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is IME_ACTION_DONE; 0 and 66 are ACTION_DOWN and KEYCODE_ENTER
        if (i == 6 || (keyEvent != null && keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 66)) {
            // Goes through performClick so Done or Enter runs the same validation and request as
            // tapping Continue.
            fragment.continueButton.performClick();
        }
        // Always returns true, so every editor action is consumed.
        return true;
    }
}
