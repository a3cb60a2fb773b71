/*
 * Runs when the timestamp requested by ConnectCallback arrives. It builds a SocialConnector with
 * social id "8", the callback and social type taken from the screen four owners up, and the
 * timestamp as device id, then sends the connect request.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.SocialConnector;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ConnectResultListener implements OnTimeListener {
    /**
     * Owner
     */
    final ConnectCallback owner;


    ConnectResultListener(ConnectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String time) {
        SocialConnector connector = new SocialConnector(owner.owner.owner.owner.activity);
        connector.setSocialId("8");
        connector.setCallback(owner.owner.owner.owner.googleCallback);
        connector.setSocialType(owner.owner.owner.owner.socialToken);
        connector.setDeviceId(time);
        connector.sendSocialConnect();

    }

}
