/*
 * Sends a Google Play recharge confirmation once a server timestamp arrives. onResult saves the
 * timestamp on the owning PurchaseRequest. It then builds a rechargegoogleplayconfirm request from
 * the purchase fields, SdkManager settings, the stored access token, and encrypted data with its
 * signature, and runs it with the purchase's listener.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;

class RechargeConfirmListener2
        implements OnTimeListener
{
    final PurchaseRequest owner;

    RechargeConfirmListener2(PurchaseRequest pr)
    {
        owner = pr;
    }

    @Override
    public void onResult(String requestTime)
    {
        // Stored on the owner before the parameters are built, so request_time below is read from
        // the owner.
        owner.requestTime = requestTime;
        ApiRequest report = new ApiRequest("rechargegoogleplayconfirm",
                                           new ResponseTypeResolver(), owner.context, owner.callback);
        SdkManager.getInstance();
        // buildData is called twice: URL-encoded for the data field and raw as the input to
        // buildSignature.
        report.setParams(RequestManager.buildParams(
                NameValuePair.of("inapp_purchase_data", owner.requestId),
                NameValuePair.of("inapp_data_signature", owner.description),
                NameValuePair.of("MerchanrId", SdkManager.getInstance().merchantId),
                NameValuePair.of("ext_game", SdkManager.getInstance().errorMessage),
                NameValuePair.of("request_time", owner.requestTime),
                NameValuePair.of("data", owner.buildData(true)),
                NameValuePair.of("sign", owner.buildSignature(owner.buildData(false))),
                NameValuePair.of("client_key", SdkManager.clientKey),
                NameValuePair.of("mode", "client"),
                NameValuePair.of("access_token", PrefsStore.getAccessToken(owner.context)),
                NameValuePair.of("PartnerId", SdkManager.getInstance().appKey)
        ));
        report.setCacheEnabled(false);
        report.setMaxRetries(1);
        report.execute(owner.listener);
    }
}
