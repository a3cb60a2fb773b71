/*
 * Runnable that focuses RegisterFragment's cmtCodeInput, then passes the same field to the
 * activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen.register;

class FocusCmtCodeTask implements Runnable {
    final RegisterFragment fragment;

    FocusCmtCodeTask(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.cmtCodeInput.requestFocus();
        fragment.activity.focusEditTextDelayed(fragment.cmtCodeInput);
    }
}
