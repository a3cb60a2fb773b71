/*
 * Runs after the phone-or-email format message; refocuses the fragment's single input and passes
 * it to the activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen.register;

class PhoneOrEmailFormatFocusTask implements Runnable {
    final RegisterPhoneFragment fragment;

    PhoneOrEmailFormatFocusTask(RegisterPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.phoneInput.requestFocus();
        fragment.activity.focusEditTextDelayed(fragment.phoneInput);
    }
}
