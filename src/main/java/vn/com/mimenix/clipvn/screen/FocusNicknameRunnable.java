/*
 * Posted by validateNickname when the nickname length falls outside 4 to 16; it refocuses the
 * nickname field and calls the activity's delayed focus helper.
 */
package vn.com.mimenix.clipvn.screen;

class FocusNicknameRunnable implements Runnable {
    final NicknameUpdateFragment fragment;

    FocusNicknameRunnable(NicknameUpdateFragment nicknameUpdateFragment) {
        this.fragment = nicknameUpdateFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.nicknameField.requestFocus();
        this.fragment.activity.focusEditTextDelayed(this.fragment.nicknameField);
    }
}
