/*
 * Runnable that focuses RegisterFragment's cmtCodeEdit field, then passes it on to the activity's
 * focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

class IdentityCodeFocusTask implements Runnable {
    final RegisterFragment outer;

    IdentityCodeFocusTask(RegisterFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void run() {
        this.outer.cmtCodeEdit.requestFocus();
        this.outer.activity.focusEditTextDelayed(this.outer.cmtCodeEdit);
    }
}
