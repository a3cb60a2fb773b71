/*
 * Gives the given field focus as if it were touched, then asks the system input method manager to
 * show the soft keyboard for it.
 */
package vn.com.mimenix.cliptv.payment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    final PayCodeClipFragment fragment;
    final EditText editText;

    ShowKeyboardRunnable(PayCodeClipFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void run() {
        // Skips when the field is null or the fragment is detached, because getActivity is then
        // null and the input method service could not be reached.
        if (editText != null && fragment.getActivity() != null) {
            editText.requestFocusFromTouch();
            InputMethodManager lManager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            lManager.showSoftInput(editText, 0);
        }
    }
}
