/*
 * When posted and run, it moves focus onto the add-card fragment's date field, leaving touch mode
 * if needed, and asks the input method manager to show the soft keyboard there with no flags.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class CardDateKeyboardRunnable implements Runnable {
    final AddCardFragment fragment;

    CardDateKeyboardRunnable(AddCardFragment addCardFragment) {
        this.fragment = addCardFragment;
    }

    @Override
    public void run() {
        this.fragment.dateText.requestFocusFromTouch();
        ((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.fragment.dateText, 0);
    }
}
