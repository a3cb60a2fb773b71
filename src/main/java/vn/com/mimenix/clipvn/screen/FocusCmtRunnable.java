/*
 * Posted by validateInput when the identity card is empty: focuses that field, then hands it to
 * the activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

class FocusCmtRunnable implements Runnable {
    final ConfirmUpdateFragment fragment;

    FocusCmtRunnable(ConfirmUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.identityInput.requestFocus();
        fragment.activity.focusEditTextDelayed(fragment.identityInput);
    }
}
