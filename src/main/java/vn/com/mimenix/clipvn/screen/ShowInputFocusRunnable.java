/*
 * Requests focus on the owner's phone input, then passes that input to the activity's delayed
 * focus helper.
 */
package vn.com.mimenix.clipvn.screen;

class ShowInputFocusRunnable implements Runnable {
    /**
     * Owner
     */
    final RegisterByPhoneFragment owner;

    ShowInputFocusRunnable(RegisterByPhoneFragment owner) {
        this.owner = owner;
    }

    /**
     *
     * Active keyboard
     */
    @Override
    public void run() {
        owner.phoneInput.requestFocus();
        owner.activity.focusEditTextDelayed(owner.phoneInput);
    }

}
