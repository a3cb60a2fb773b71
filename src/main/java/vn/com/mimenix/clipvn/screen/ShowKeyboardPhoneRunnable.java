/*
 * Moves touch focus to the phone update fragment's phoneField and shows the soft keyboard for it
 * through the system input method service.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardPhoneRunnable implements Runnable {
    final PhoneUpdateFragment fragment;

    ShowKeyboardPhoneRunnable(PhoneUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.phoneField.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.phoneField, 0);
    }
}
