/*
 * Posted by validateInput when the entered identity card differs from the stored one; focuses that
 * field and passes it to focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

class FocusIdentityRunnable implements Runnable {
    final ConfirmUpdateFragment fragment;

    FocusIdentityRunnable(ConfirmUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.identityInput.requestFocus();
        fragment.activity.focusEditTextDelayed(fragment.identityInput);
    }
}
