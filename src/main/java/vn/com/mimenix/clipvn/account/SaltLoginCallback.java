/*
 * Continues AuthorizeRequest after the authorize/salt reply. On success it stores the returned
 * data as the SDK's ticket and sends a PurchaseRequest that takes the same data as its secret key,
 * fills the rest from the authorize request's fields, and passes on the caller's callback. An
 * unsuccessful result or onError produces no callback.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.payment.PurchaseRequest;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class SaltLoginCallback extends ObjectCallback {

    final AuthorizeRequest owner;

    SaltLoginCallback(AuthorizeRequest authorizeRequest) {
        this.owner = authorizeRequest;
    }

    @Override
    public void onResult2(boolean succeeded, ApiError error, ApiResponse response) {
        // Nothing runs without a context, since the PurchaseRequest below is built from it.
        if (owner.context == null) {
            return;
        }

        if (succeeded) {
            VegaSdkManager.getInstance().ticket = response.data;
            PurchaseRequest purchaseRequest = new PurchaseRequest(owner.context);
            purchaseRequest.setSecretKey(response.data);
            purchaseRequest.setChannel(owner.deviceInfo);
            purchaseRequest.setPartnerKey(owner.accountName);
            purchaseRequest.setDescription(owner.password);
            purchaseRequest.setRequestId(owner.otp);
            purchaseRequest.setListener(owner.callback);
            purchaseRequest.requestPayment();
        }
    }

    @Override
    public void onError(String error) {
    }
}
