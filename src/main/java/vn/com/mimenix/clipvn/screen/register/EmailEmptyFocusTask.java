/*
 * Runs after an empty-email message; moves focus back to the fragment's single input and hands it
 * to the activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen.register;

class EmailEmptyFocusTask implements Runnable {
    final RegisterPhoneFragment fragment;

    EmailEmptyFocusTask(RegisterPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.phoneInput.requestFocus();
        fragment.activity.focusEditTextDelayed(fragment.phoneInput);
    }
}
