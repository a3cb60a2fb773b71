package vn.com.mimenix.clipvn.screen;

class ShowKeyboardTask2 implements Runnable {
    final RegisterPhoneFragment fragment;

    ShowKeyboardTask2(RegisterPhoneFragment registerPhoneFragment) {
        fragment = registerPhoneFragment;
    }

    /**
     * Focuses the phone input, then lets the activity handle delayed focusing.
     */
    @Override
    public void run() {
        fragment.phoneInput.requestFocus();
        fragment.activity.focusEditTextDelayed(fragment.phoneInput);
    }
}
