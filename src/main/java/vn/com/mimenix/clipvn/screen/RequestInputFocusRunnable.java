/*
 * Runnable that validateInput posts when the phone input is empty in PHONE_REGISTER mode. It
 * focuses phoneInput and asks the activity to focus it again after a delay.
 */
package vn.com.mimenix.clipvn.screen;

class RequestInputFocusRunnable implements Runnable {

    final RegisterByPhoneFragment host;

    RequestInputFocusRunnable(RegisterByPhoneFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.phoneInput.requestFocus();
        host.activity.focusEditTextDelayed(host.phoneInput);
    }
}
