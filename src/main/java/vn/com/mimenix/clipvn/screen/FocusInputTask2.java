package vn.com.mimenix.clipvn.screen;

/**
 * Moves focus to the phone input now and again after the activity's delay.
 */
class FocusInputTask2 implements Runnable {
    final RegisterByPhoneFragment holder;

    FocusInputTask2(RegisterByPhoneFragment holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.phoneInput.requestFocus();
        holder.activity.focusEditTextDelayed(holder.phoneInput);
    }
}
