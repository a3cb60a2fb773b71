/*
 * Opens the billing activity and marks which recharge flow to run. The ZENID platform uses
 * "RECHARGE_ZEN"; any other platform uses the Vietnamese text literal.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

class RechargeClickListener implements View.OnClickListener {
    final AccountHeaderController owner;

    RechargeClickListener(AccountHeaderController owner) {
        this.owner = owner;
    }


    /**
     * Got click recharge
     */
    @Override
    public void onClick(View v) {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            Intent intent = new Intent(owner.getActivity(), VegaIDActivityBilling.class);
            // The same literal goes into the shared manager's rechargeType and into the "flag"
            // extra, so the two always match. When editing either branch, change both lines
            // together.
            VegaSdkManager.getInstance().rechargeType = "RECHARGE_ZEN";
            intent.putExtra("flag", "RECHARGE_ZEN");
            owner.getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(owner.getActivity(), VegaIDActivityBilling.class);
            VegaSdkManager.getInstance().rechargeType = "nạp vxu vào tài khoản vegaid";
            intent.putExtra("flag", "nạp vxu vào tài khoản vegaid");
            owner.getActivity().startActivity(intent);
        }
    }
}
