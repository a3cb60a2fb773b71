package vn.com.mimenix.clipvn.screen;

/**
 * Focuses cmtAddressEdit, then passes it to the activity's delayed focus helper.
 */
class FocusFFieldTask implements Runnable {
    final RegisterFragment outer;

    FocusFFieldTask(RegisterFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void run() {
        this.outer.cmtAddressEdit.requestFocus();
        this.outer.activity.focusEditTextDelayed(this.outer.cmtAddressEdit);
    }
}
