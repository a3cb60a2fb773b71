/*
 * Sends a cancel-connect request for the Facebook link once a server timestamp is available, using
 * social id "4" and a login callback built by UserDetailFragment for the owning screen.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.SocialConnectHelper;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class FacebookCancelConnectListener implements OnTimeListener {
	final FacebookLoginCallback owner;

	FacebookCancelConnectListener(FacebookLoginCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		SocialConnectHelper socialConnector = new SocialConnectHelper(owner.owner.activity);
		socialConnector.setSocialId("4");
		// The timestamp is used as the request time, and every field is set before cancelConnect
		// sends the request.
		socialConnector.setRequestTime(result);
		socialConnector.setCallback(UserDetailFragment.newLoginCallback(owner.owner, true));
		socialConnector.setSocialToken(owner.owner.facebookId);
		socialConnector.setSocialType(owner.owner.socialToken);
		socialConnector.cancelConnect();
	}
}
