/*
 * Posted by VerifyLoginFragment.bindViews 200 ms after setup to focus the hidden pin input and
 * open the soft keyboard for it.
 */
package vn.com.mimenix.cliptv.auth.mobi;

class FocusPinRunnable implements Runnable {
    final VerifyLoginFragment fragment;

    FocusPinRunnable(VerifyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A null input skips both the focus and keyboard steps.
        if (fragment.pinInput == null) {
            return;
        }
        fragment.pinInput.requestFocus();
        fragment.showKeyboard(fragment.pinInput);
    }
}
