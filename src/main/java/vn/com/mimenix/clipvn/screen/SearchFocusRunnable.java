/*
 * Focuses the owner's new-password field as if touched and asks the input method manager to show
 * the soft keyboard for it, with no extra flags.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class SearchFocusRunnable implements Runnable {
    /**
     * Owner
     */
    final ChangePasswordFragment owner;

    SearchFocusRunnable(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    /**
     *
     * Active keyboard
     */
    @Override
    public void run() {
        owner.newPasswordField .requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager)owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(owner.newPasswordField, 0);
    }

}
