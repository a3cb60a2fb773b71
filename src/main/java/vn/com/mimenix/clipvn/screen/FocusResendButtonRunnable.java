/*
 * Requests focus on the update fragment's input field and gives that field to the activity's
 * focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

class FocusResendButtonRunnable implements Runnable {
    final UpdateEmailOrPhoneFragment fragment;

    FocusResendButtonRunnable(UpdateEmailOrPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.inputField.requestFocus();
        fragment.activity.focusEditTextDelayed(fragment.inputField);
    }
}
