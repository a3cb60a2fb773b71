package vn.com.mimenix.clipvn.screen;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable7 implements Runnable {
    final ConfirmEmailRegisterFragment host;

    ShowKeyboardRunnable7(ConfirmEmailRegisterFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Run only while the fragment is attached, since getActivity() returns null otherwise.
        // Focus first so the keyboard can attach to otpInput.
        host.otpInput.requestFocusFromTouch();
        InputMethodManager inputMethodManager = (InputMethodManager) host.getActivity()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(host.otpInput, 0);
    }

}
