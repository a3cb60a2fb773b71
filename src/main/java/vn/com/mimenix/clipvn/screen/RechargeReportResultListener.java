/*
 * Timestamp callback for PaywayFragment. It builds and executes a SaltRequest carrying the account
 * name, the fragment's orderId as payway, the title, the amount, the timestamp, request mode 19
 * and the type as text.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class RechargeReportResultListener implements OnTimeListener {

    final PaywayFragment owner;
    final String title;
    final int type;

    RechargeReportResultListener(PaywayFragment owner, String title, int type) {

        this.owner = owner;
        this.title = title;
        this.type = type;
    }

    @Override
    public void onResult(String requestTime) {
        SaltRequest saltRequest = new SaltRequest(owner.activity);
        // Needs a signed-in account: VegaSdkManager's account must not be null here.
        saltRequest.setAccountName(VegaSdkManager.getInstance().account.mName);

        saltRequest.setPayway(owner.orderId);
        saltRequest.setTitle(title);
        saltRequest.setAmount(owner.amount);
        saltRequest.setRequestTime(requestTime);
        saltRequest.setRequestMode(19);
        saltRequest.setType(type + "");
        saltRequest.execute();
    }
}
