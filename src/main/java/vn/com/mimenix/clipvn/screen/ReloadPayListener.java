/*
 * Back-navigation handler that rebuilds the owner's payment list. It clears items, shows loading,
 * sends a RechargeTypeRequest that reports to owner.callback, then re-adds the header payway and a
 * step 0 item.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.OnBackPressNavigationButtonClick;
import vn.com.mimenix.clipvn.payment.RechargeTypeRequest;

class ReloadPayListener implements OnBackPressNavigationButtonClick {
    final GabaPaywayFragment owner;

    ReloadPayListener(GabaPaywayFragment gabaPaywayFragment) {
        this.owner = gabaPaywayFragment;
    }

    public void onClick() {
        this.owner.items.clear();
        this.owner.activity.showCancelableMessage(this.owner.getString(R.string.loading_please), null);
        RechargeTypeRequest request = new RechargeTypeRequest(this.owner.activity);
        request.setResponseListener(this.owner.callback);
        request.sendRequest();
        this.owner.addHeaderPayway();
        owner.addStepItem(0);
    }
}
