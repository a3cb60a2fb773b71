/*
 * PhoneLoginFragment.validatePhone posts this 300 ms after the bad-format message to refocus the
 * phone field and raise the keyboard.
 */
package vn.com.mimenix.cliptvsdk.auth;

class RefocusPhoneRunnable implements Runnable {
    final PhoneLoginFragment fragment;

    RefocusPhoneRunnable(PhoneLoginFragment phoneLoginFragment){
        this.fragment = phoneLoginFragment;
    }

    @Override
    public void run() {
        fragment.phoneInput.requestFocus();
        fragment.activity.focusWithKeyboard(fragment.phoneInput);
    }
}
