/*
 * Runnable that moves focus to RegisterFragment's cmtAddressInput and then passes that field to
 * the activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen.register;

class FocusCmtAddressTask implements Runnable {
    final RegisterFragment fragment;

    FocusCmtAddressTask(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.cmtAddressInput.requestFocus();
        fragment.activity.focusEditTextDelayed(fragment.cmtAddressInput);
    }
}
