/*
 * Receives the server timestamp for an InAppProducts fetch and sends the "ListInAppProducts"
 * request. It stores the timestamp on the products object first, because sign reads it. It then
 * builds the parameters: client key, time, encrypted data, signature, stored access token,
 * merchant, app id, mode and client type. Finally it executes the request with the products'
 * callback.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class ProductListListener implements OnTimeListener {
    final InAppProducts products;

    ProductListListener(InAppProducts inAppProducts) {
        this.products = inAppProducts;
    }

    @Override
    public void onResult(String timestamp) {
        // Must come before the sign call below, which appends products.time to the signed string.
        this.products.time = timestamp;
        ApiRequest request = new ApiRequest("ListInAppProducts", new VxuPackageTypeResolver(this), this.products.activity, this.products.requester);
        SdkManager.getInstance();
        NameValuePair clientKey = NameValuePair.of("client_key", SdkManager.clientKey);
        NameValuePair clientType = NameValuePair.of("client_type", "G");
        NameValuePair requestTime = NameValuePair.of("request_time", this.products.time);
        NameValuePair data = NameValuePair.of("data", this.products.buildRequestData(true));
        // Signs the raw ciphertext from a second buildRequestData call, while the data parameter
        // above carries the URL-encoded form.
        NameValuePair sign = NameValuePair.of("sign", this.products.sign(this.products.buildRequestData(false)));
        NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(this.products.activity));
        NameValuePair merchantId = NameValuePair.of("MerchanrId", SdkManager.getInstance().merchantId);
        NameValuePair appId = NameValuePair.of("AppId", SdkManager.getInstance().appId);
        NameValuePair mode = NameValuePair.of("mode", "client");
        request.setCacheEnabled(false);
        // Caching is off and retries are capped at 1 for this listing request.
        request.setMaxRetries(1);
        request.setParams(RequestManager.buildParams(clientKey, requestTime, data, sign, accessToken, mode, merchantId, appId, clientType));
        request.execute(this.products.callback);
    }
}
