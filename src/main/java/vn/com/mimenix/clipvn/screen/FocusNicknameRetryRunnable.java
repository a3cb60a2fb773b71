/*
 * Posted by validateNickname after a nickname is rejected for its characters; it refocuses the
 * nickname field and calls the activity's delayed focus helper.
 */
package vn.com.mimenix.clipvn.screen;

class FocusNicknameRetryRunnable implements Runnable {
    final NicknameUpdateFragment fragment;

    FocusNicknameRetryRunnable(NicknameUpdateFragment nicknameUpdateFragment) {
        this.fragment = nicknameUpdateFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.nicknameField.requestFocus();
        this.fragment.activity.focusEditTextDelayed(this.fragment.nicknameField);
    }
}
