/*
 * Focuses the owner's username input as if touched and asks the input method manager to show the
 * soft keyboard for it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class UsernameFocusRunnable implements Runnable {
    /**
     * Owner
     */
    final ConvertAccountFragment owner;

    UsernameFocusRunnable(ConvertAccountFragment owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        owner.usernameInput.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager)owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(owner.usernameInput, 0);

    }

}
