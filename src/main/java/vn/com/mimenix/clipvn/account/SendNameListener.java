/*
 * Runs once a server timestamp arrives and sends a user-info change for the newly registered
 * account, using the register request's gender and callback.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;

class SendNameListener implements OnTimeListener {
    final RegisterCallback owner;
    final VegaIDAccountObject account;


    SendNameListener(RegisterCallback owner, VegaIDAccountObject account) {
        this.account = account;
        this.owner = owner;
    }

    @Override
    public void onResult(String requestTime) {
        ChangeUserInfoRequest request = new ChangeUserInfoRequest(this.owner.owner.activity);

        // The name comes from the parsed account, the gender from the register request; the
        // received requestTime is not passed on.
        request.setUserInfo(this.account.mName, "", this.owner.owner.gender, "2");
        request.setCallback(this.owner.owner.changeUserInfoCallback);
        request.sendChangeUserInfo();
    }

}
