/*
 * Runnable that puts the host's emailField in focus from touch and then asks the input method
 * manager to show the soft keyboard for it.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class FocusShowKeyboardTask implements Runnable {
    final ForgotPasswordClickListener holder;

    FocusShowKeyboardTask(ForgotPasswordClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.host.emailField.requestFocusFromTouch();
        InputMethodManager keyboard = (InputMethodManager)
                holder.host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput expects the view to be the focused one, which is why focus is requested
        // first; flag 0 makes it a plain, unforced request.
        keyboard.showSoftInput(holder.host.emailField, 0);
    }
}
