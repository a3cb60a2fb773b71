/*
 * Runnable that gives UpdatePhoneFragment's phone field focus in touch mode and asks the input
 * method manager to show the soft keyboard. It calls getActivity directly, so the fragment must be
 * attached when it runs.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

class UpdatePhoneKeyboardRunnable implements Runnable {
    final UpdatePhoneFragment host;

    UpdatePhoneKeyboardRunnable(UpdatePhoneFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.phoneInput.requestFocusFromTouch();
        InputMethodManager inputMethodManager = (InputMethodManager) host.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(host.phoneInput, 0);
    }
}
