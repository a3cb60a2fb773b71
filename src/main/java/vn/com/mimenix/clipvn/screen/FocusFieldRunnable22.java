package vn.com.mimenix.clipvn.screen;

class FocusFieldRunnable22 implements Runnable {
    final UpdateEmailOrPhoneFragment owner;

    FocusFieldRunnable22(UpdateEmailOrPhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Focuses the input field. Assumes the fragment still has its activity when run.
        this.owner.inputField.requestFocus();
        this.owner.activity.focusEditTextDelayed(this.owner.inputField);
    }
}
