/*
 * Acts on the phone update fragment's phoneField: touch focus comes first, then the soft keyboard
 * is requested for that field.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTitleRunnable implements Runnable {
    final PhoneUpdateFragment fragment;

    ShowKeyboardTitleRunnable(PhoneUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.phoneField.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.phoneField, 0);
    }
}
