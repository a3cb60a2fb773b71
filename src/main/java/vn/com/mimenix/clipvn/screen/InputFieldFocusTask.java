/*
 * Runnable that requests focus on the fragment's inputField and then passes that field to the
 * activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

class InputFieldFocusTask implements Runnable {
    final UpdateEmailOrPhoneFragment outer;

    InputFieldFocusTask(UpdateEmailOrPhoneFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void run() {
        this.outer.inputField.requestFocus();
        this.outer.activity.focusEditTextDelayed(this.outer.inputField);
    }
}
