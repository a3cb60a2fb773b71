/*
 * Once a timestamp arrives, sends a salt request in mode 16 for the product id of the payway item
 * chosen by the dialog. It uses the signed-in account name and the fragment's momo callback built
 * for that same product id.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.PaywayObject;

class PaywayPurchaseListener implements OnTimeListener {
    final PaywayDialogClickListener payway;
    final int index;

    PaywayPurchaseListener(PaywayDialogClickListener payway, int index) {
        this.payway = payway;
        this.index = index;
    }

    @Override
    public void onResult(String time) {
        SaltRequest request = new SaltRequest(payway.fragment.activity);
        // The index is looked up again here, so cardPaywayItems must still hold it when the
        // timestamp arrives.
        request.setProductId(((PaywayObject) payway.fragment.cardPaywayItems.get(index)).mProductIDGoogle);
        request.setAccountName(VegaSdkManager.getInstance().account.mName);
        request.setRequestMode(16);
        request.setTimestamp(time);
        request.setCallback(payway.fragment.createMomoCallback(((PaywayObject) payway.fragment.cardPaywayItems.get(index)).mProductIDGoogle));
        request.execute();
    }
}
