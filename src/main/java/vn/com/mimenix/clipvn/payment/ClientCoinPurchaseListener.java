/*
 * Receives the server time for a CoinRequest and turns it into a signed billing request in client
 * mode. onResult stores the time in the owner's signature field first, because the request_time
 * parameter is read back from that field. It then gathers the client key, the access token, the
 * device id and identifiers held on VegaSdkManager as named parameters. Both the encoded data and
 * the sign are built by the owner. The request runs with caching off, and its reply goes to the
 * owner's callback.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class ClientCoinPurchaseListener implements OnTimeListener {

    final CoinRequest owner;

    ClientCoinPurchaseListener(CoinRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String time) {
        // The time is stored before any parameter is built, so request_time below carries this
        // value.
        this.owner.signature = time;
        final ApiRequest request = new ApiRequest(this.owner.productId,
                new ResponseTypeResolver(), owner.activity,
                owner.responseListener);
        NameValuePair clientKey = NameValuePair.of("client_key",
                VegaSdkManager.getInstance().clientKey);
        NameValuePair requestTime = NameValuePair.of("request_time",
                owner.signature);
        NameValuePair data = NameValuePair.of("data",
                owner.buildEncodedData(true));
        // The sign is computed over a separate unencoded build of the data, not over the
        // URL-encoded string sent as data.
        NameValuePair sign = NameValuePair.of("sign",
                this.owner.buildSignature(owner.buildEncodedData(false)));
        NameValuePair acesstoken = NameValuePair.of("access_token",
                PrefsStore.getAccessToken(owner.activity));
        NameValuePair ServerId = NameValuePair.of("ServerId",
                VegaSdkManager.getInstance().lastUserId);
        NameValuePair ext_game = NameValuePair.of("ext_game",
                VegaSdkManager.getInstance().errorMessage);
        NameValuePair roleID = NameValuePair.of("roleId",
                VegaSdkManager.getInstance().phoneNumber);
        NameValuePair roleName = NameValuePair.of("roleName",
                VegaSdkManager.getInstance().email);
        NameValuePair PartnerId = NameValuePair.of("PartnerId",
                VegaSdkManager.getInstance().appKey);
        NameValuePair Refcode = NameValuePair.of("Refcode",
                VegaSdkManager.getInstance().callbackUrl);
        NameValuePair DeviceId = NameValuePair.of("DeviceId",
                CryptoUtil.getDeviceId(owner.activity));
        NameValuePair AppId = NameValuePair.of("AppId",
                VegaSdkManager.getInstance().appId);
        NameValuePair MerchanrId = NameValuePair.of("MerchanrId",
                VegaSdkManager.getInstance().merchantId);
        // mode is fixed to "client"; CoinPurchaseListener sends the same set of parameters without
        // it.
        NameValuePair mode = NameValuePair.of("mode", "client");


        // Caching is disabled and the retry count set to 1 before the parameters are attached and
        // the request is executed.
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        // The order passed here, with mode second after client_key, is the order given to
        // buildParams, not the order of construction above.
        request.setParams(RequestManager.buildParams(clientKey,mode, requestTime,
                data, sign, acesstoken, PartnerId,Refcode,DeviceId,MerchanrId,ext_game,ServerId,roleID,roleName,AppId));
        // The reply goes to owner.callback, while the owner's responseListener was handed to the
        // ApiRequest constructor.
        request.execute(this.owner.callback);

    }
}
