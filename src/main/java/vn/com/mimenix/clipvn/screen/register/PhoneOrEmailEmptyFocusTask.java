/*
 * Runs after the empty phone-or-email message; refocuses the fragment's single input and passes it
 * to the activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen.register;

class PhoneOrEmailEmptyFocusTask implements Runnable {
    final RegisterPhoneFragment fragment;

    PhoneOrEmailEmptyFocusTask(RegisterPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.phoneInput.requestFocus();
        fragment.activity.focusEditTextDelayed(fragment.phoneInput);
    }
}
