package vn.com.mimenix.cliptvsdk.auth;

/**
 * Posted 300 ms after a badly formatted number is rejected. It does the same as
 * FocusPhoneRunnable.
 */
class RefocusPhoneRunnable implements Runnable {
    final LoginFragment2 fragment;

    RefocusPhoneRunnable(LoginFragment2 loginFragment2){
        this.fragment = loginFragment2;
    }

    @Override
    public void run() {
        fragment.phoneInput.requestFocus();
        fragment.activity.focusWithKeyboard(fragment.phoneInput);
    }
}
