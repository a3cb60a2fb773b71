/*
 * Runnable that focuses RegisterFragment's cmtAddressEdit field and then hands it to the
 * activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

class IdentityAddressFocusTask implements Runnable {
    final RegisterFragment outer;

    IdentityAddressFocusTask(RegisterFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void run() {
        this.outer.cmtAddressEdit.requestFocus();
        this.outer.activity.focusEditTextDelayed(this.outer.cmtAddressEdit);
    }
}
