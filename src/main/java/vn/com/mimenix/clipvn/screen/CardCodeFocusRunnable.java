/*
 * Posted by validateCardInput when the card code is empty. It focuses the code input as if touched
 * and asks the input method manager to show the soft keyboard for it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class CardCodeFocusRunnable implements Runnable {
    /**
     * Owner
     */
    final AddCardFragment owner;

    CardCodeFocusRunnable(AddCardFragment owner) {
        this.owner = owner;
    }

    /**
     *
     * Active keyboard
     */
    @Override
    public void run() {
        owner.cardCodeInput.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager)owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(owner.cardCodeInput, 0);

    }

}
