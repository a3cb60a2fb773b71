/*
 * Runnable that gives the fragment's cmtInput field focus and then passes the same field to the
 * activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

class ConfirmIdentityFocusTask implements Runnable {
    final ConfirmUpdateInfoFragment outer;

    ConfirmIdentityFocusTask(ConfirmUpdateInfoFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void run() {
        this.outer.cmtInput.requestFocus();
        this.outer.activity.focusEditTextDelayed(this.outer.cmtInput);
    }
}
