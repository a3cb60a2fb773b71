/*
 * Runs once the server timestamp arrives for a CardPayment. It writes the timestamp into the
 * payment's deviceId field, then builds and sends the "RechargeMomoVxuConfirm" request, whose
 * reply goes to the payment's callback. The write must happen first, because both the request_time
 * parameter and buildSignedPayload read deviceId.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class CardConfirmTimeListener implements OnTimeListener {

    final CardPayment owner;

    CardConfirmTimeListener(CardPayment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String timespan) {
        // Because this is stored before the sign is built, the signed string and request_time
        // carry the same timestamp.
        owner.deviceId = timespan;

        ApiRequest request = new ApiRequest(
                "RechargeMomoVxuConfirm",
                new VisaRequestParser(this),
                owner.activity,
                owner.requestInfo
        );

        NameValuePair paramClientId = NameValuePair.of("client_key",
                VegaSdkManager.getInstance().clientKey);
        NameValuePair paramTs = NameValuePair.of("request_time", owner.deviceId);
        NameValuePair paramData = NameValuePair.of("data", owner.buildDataParam(true));
        // The sign is computed over the encrypted data before URL encoding, while the data
        // parameter sends the URL-encoded form.
        NameValuePair paramSign = NameValuePair.of(
                "sign",
                owner.buildSignedPayload(owner.buildDataParam(false))
        );

        NameValuePair paramAccessToken =
                NameValuePair.of("access_token",
                        PrefsStore.getAccessToken(owner.activity));

        // Caching is turned off and the retry limit set to 1, and all params are attached before
        // execute sends the request.
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.setParams(RequestManager.buildParams(
                paramClientId,
                paramTs,
                paramData,
                paramSign,
                paramAccessToken));
        request.execute(owner.callback);
    }
}
