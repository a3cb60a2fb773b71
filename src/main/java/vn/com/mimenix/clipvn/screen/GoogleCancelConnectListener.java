/*
 * Runs when the server timestamp arrives on the path where Google is already linked. It builds a
 * SocialConnectHelper with that time, the owning UserDetailFragment's stored Google values and a
 * login callback, then calls cancelConnect.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.SocialConnectHelper;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class GoogleCancelConnectListener implements OnTimeListener {
    final GoogleLinkCallback owner;

    GoogleCancelConnectListener(GoogleLinkCallback googleLinkCallback) {
        this.owner = googleLinkCallback;
    }

    public void onResult(String requestTime) {
        SocialConnectHelper helper = new SocialConnectHelper(this.owner.owner.activity);
        // The timestamp is set on the helper before cancelConnect sends the request.
        helper.setRequestTime(requestTime);
        helper.setSocialId("8");
        helper.setCallback(UserDetailFragment.newLoginCallback(this.owner.owner, false));
        helper.setSocialToken(this.owner.owner.googleId);
        helper.setSocialType(this.owner.owner.socialToken);
        helper.cancelConnect();
    }
}
