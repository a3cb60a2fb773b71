/*
 * When a request time arrives, it sends a ChangeNicknameRequest on the parent's activity, using
 * the parent's deviceKey as the access code and its sessionId as the nickname.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;

class SocialLinkListener
    implements OnTimeListener
{

    final RefreshTokenCallback owner;

    SocialLinkListener(RefreshTokenCallback refreshtokencallback)
    {
        owner = refreshtokencallback;
    }

    @Override
    public void onResult(String requestTime)
    {
        ChangeNicknameRequest changenicknamerequest = new ChangeNicknameRequest(owner.parent.activity);
        changenicknamerequest.setAccessCode(owner.parent.deviceKey);
        changenicknamerequest.setRequestTime(requestTime);
        changenicknamerequest.setNickname(owner.parent.sessionId);
        changenicknamerequest.sendChangeNickname();
    }
}
