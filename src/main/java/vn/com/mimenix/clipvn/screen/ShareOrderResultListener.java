/*
 * Sends the social connect request after a successful Facebook connect reply and a server
 * timestamp, walking four owner links back to the screen for its activity, social token and Google
 * callback.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.SocialConnector;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ShareOrderResultListener implements OnTimeListener {
	final FacebookConnectCallback owner;

	ShareOrderResultListener(FacebookConnectCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		SocialConnector socialConnector = new SocialConnector(
				owner.owner.owner.owner.activity);
		socialConnector.setSocialId("4");
		socialConnector.setSocialType(owner.owner.owner.owner.socialToken);
		// The timestamp result is set as the device id.
		socialConnector.setDeviceId(result);
		socialConnector.setCallback(owner.owner.owner.owner.googleCallback);
		socialConnector.sendSocialConnect();
	}
}
