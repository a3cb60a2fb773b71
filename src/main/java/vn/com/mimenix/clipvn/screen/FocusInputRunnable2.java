package vn.com.mimenix.clipvn.screen;

class FocusInputRunnable2 implements Runnable {
    final RegisterByPhoneFragment owner;

    FocusInputRunnable2(RegisterByPhoneFragment registerByPhoneFragment) {
        this.owner = registerByPhoneFragment;
    }

    public void run() {
        owner.phoneInput.requestFocus();
        owner.activity.focusEditTextDelayed(owner.phoneInput);
    }
}
