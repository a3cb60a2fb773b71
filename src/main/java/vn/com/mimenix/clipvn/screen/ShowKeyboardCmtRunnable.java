/*
 * Gives cmtInput of the confirm update info fragment touch focus, then shows the soft keyboard for
 * it; running after the fragment detaches would dereference a null getActivity().
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardCmtRunnable implements Runnable {
    final ConfirmUpdateInfoFragment fragment;

    ShowKeyboardCmtRunnable(ConfirmUpdateInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.cmtInput.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.cmtInput, 0);
    }
}
