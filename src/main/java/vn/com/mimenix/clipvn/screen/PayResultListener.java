/*
 * Runs once the timestamp arrives for the product that PayProductsCallback matched. It sends a
 * mode-16 SaltRequest for selectedVxu's Google product id with the current account name. The
 * add-coin callback built for that same product id receives the result. selectedVxu is read at run
 * time, so replacing it before the timestamp returns changes the product sent.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class PayResultListener implements OnTimeListener {
    final PayProductsCallback callback;

    PayResultListener(PayProductsCallback payProductsCallback) {
        this.callback = payProductsCallback;
    }

    @Override // vn.com.mimenix.clipvn.object.OnTimeListener
    public void onResult(String timeStamp) {
        SaltRequest saltRequest = new SaltRequest(this.callback.outer.activity);
        saltRequest.setProductId(this.callback.outer.selectedVxu.mProductIDGoogle);
        saltRequest.setRequestTime(timeStamp);
        saltRequest.setUserName(VegaSdkManager.getInstance().account.mName);
        saltRequest.setRequestMode(16);
        saltRequest.setCallback(this.callback.outer.createAddCoinCallback(this.callback.outer.selectedVxu.mProductIDGoogle));
        saltRequest.execute();
    }
}
