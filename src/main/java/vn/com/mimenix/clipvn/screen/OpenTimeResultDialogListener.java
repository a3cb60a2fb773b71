/*
 * Second step of a nickname change. When the service time arrives, it builds a
 * ChangeNicknameRequest on the fragment's activity with access code changenickname, that time and
 * the fragment's nickname, then sends it.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.ChangeNicknameRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class OpenTimeResultDialogListener implements OnTimeListener {
    final NicknameConfirmClickListener owner;

    OpenTimeResultDialogListener(NicknameConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String serviceTime) {
        // A new request is built for each time result, so each result sends its own request.
        ChangeNicknameRequest changeNicknameRequester =
                new ChangeNicknameRequest(owner.fragment.activity);
        changeNicknameRequester.setAccessCode("changenickname");
        changeNicknameRequester.setRequestTime(serviceTime);
        changeNicknameRequester.setNickname(owner.fragment.nickname);
        changeNicknameRequester.sendChangeNickname();
    }
}
