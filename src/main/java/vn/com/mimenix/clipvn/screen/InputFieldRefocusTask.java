/*
 * Runnable that puts focus back on the fragment's inputField and passes it to the activity's
 * focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

class InputFieldRefocusTask implements Runnable {
    final UpdateEmailOrPhoneFragment outer;

    InputFieldRefocusTask(UpdateEmailOrPhoneFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void run() {
        this.outer.inputField.requestFocus();
        this.outer.activity.focusEditTextDelayed(this.outer.inputField);
    }
}
