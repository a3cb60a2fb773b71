/*
 * When the timestamp request answers, sends a balance request from the controller's activity with
 * that timestamp as its request time. The controller's permissionCallback, read at that moment,
 * receives the balance result.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.payment.BalanceRequest;

class LoginResultListener implements OnTimeListener {
    final VegaIDFragmentAccountController controller;

    LoginResultListener(VegaIDFragmentAccountController vegaIDFragmentAccountController) {
        this.controller = vegaIDFragmentAccountController;
    }

    @Override // vn.com.mimenix.clipvn.object.OnTimeListener
    public void onResult(String timeStamp) {
        BalanceRequest balanceRequest = new BalanceRequest(this.controller.activity, null);
        balanceRequest.setCallback(this.controller.permissionCallback);
        balanceRequest.setRequestTime(timeStamp);
        balanceRequest.send();
    }
}
