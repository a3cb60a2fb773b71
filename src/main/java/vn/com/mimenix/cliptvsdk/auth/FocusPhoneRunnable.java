/*
 * PhoneLoginFragment.validatePhone posts this 300 ms after the empty-number message to focus the
 * phone field and raise the keyboard.
 */
package vn.com.mimenix.cliptvsdk.auth;

class FocusPhoneRunnable implements Runnable {
    final PhoneLoginFragment fragment;

    FocusPhoneRunnable(PhoneLoginFragment phoneLoginFragment){
        this.fragment = phoneLoginFragment;
    }

    @Override
    public void run() {
        fragment.phoneInput.requestFocus();
        fragment.activity.focusWithKeyboard(fragment.phoneInput);
    }
}
