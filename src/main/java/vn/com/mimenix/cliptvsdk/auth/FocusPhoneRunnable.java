package vn.com.mimenix.cliptvsdk.auth;

/**
 * Posted 300 ms after an empty phone number is rejected, to refocus the field.
 */
class FocusPhoneRunnable implements Runnable {
    final LoginFragment2 fragment;

    FocusPhoneRunnable(LoginFragment2 loginFragment2){
        this.fragment = loginFragment2;
    }

    @Override
    public void run() {
        fragment.phoneInput.requestFocus();
        fragment.activity.focusWithKeyboard(fragment.phoneInput);
    }
}
