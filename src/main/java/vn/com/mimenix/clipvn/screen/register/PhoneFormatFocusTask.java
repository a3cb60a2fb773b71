/*
 * Runs after a phone-format message; refocuses the fragment's single input and passes it to the
 * activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen.register;

class PhoneFormatFocusTask implements Runnable {
    final RegisterPhoneFragment fragment;

    PhoneFormatFocusTask(RegisterPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.phoneInput.requestFocus();
        fragment.activity.focusEditTextDelayed(fragment.phoneInput);
    }
}
