/*
 * Runnable that focuses the username field of the fragment held by a ForgotSubmitClickListener and
 * opens the soft keyboard on it.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ForgotSubmitKeyboardTask implements Runnable {
    final ForgotSubmitClickListener listener;

    ForgotSubmitKeyboardTask(ForgotSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // requestFocusFromTouch leaves touch mode so the field can take focus before showSoftInput
        // is asked to show the keyboard; flags 0 is a plain request.
        listener.fragment.usernameInput.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) listener.fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(listener.fragment.usernameInput, 0);
    }
}
