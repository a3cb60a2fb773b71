/*
 * When run, it moves focus onto the add-card fragment's location input, leaving touch mode if
 * needed, and asks the input method manager to show the soft keyboard for that field with no
 * flags.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class CardLocationKeyboardRunnable implements Runnable {
    final AddCardFragment fragment;

    CardLocationKeyboardRunnable(AddCardFragment addCardFragment) {
        this.fragment = addCardFragment;
    }

    @Override
    public void run() {
        this.fragment.locationInput.requestFocusFromTouch();
        ((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.fragment.locationInput, 0);
    }
}
