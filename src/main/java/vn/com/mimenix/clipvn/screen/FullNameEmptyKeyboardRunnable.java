/*
 * When run, it focuses the update-info fragment's full-name field, leaving touch mode if needed,
 * then asks the input method manager to show the soft keyboard for it with no flags.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class FullNameEmptyKeyboardRunnable implements Runnable {
    final UpdateAccountInfoFragment fragment;

    FullNameEmptyKeyboardRunnable(UpdateAccountInfoFragment updateAccountInfoFragment) {
        this.fragment = updateAccountInfoFragment;
    }

    @Override
    public void run() {
        this.fragment.fullNameField.requestFocusFromTouch();
        ((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.fragment.fullNameField, 0);
    }
}
