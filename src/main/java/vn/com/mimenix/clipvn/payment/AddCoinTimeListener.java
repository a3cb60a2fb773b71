/*
 * Sends the vxu_addcoin call once a timestamp arrives. onResult saves the value on the
 * CoinPaymentRequest as deviceKey and sends it as request_time. The form also carries the task's
 * encrypted payload and signature, the stored access token, the device id and fields read from the
 * SDK singleton. task.listener is handed to the ApiRequest, and the response is delivered to the
 * task's callback.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class AddCoinTimeListener implements OnTimeListener {

    final CoinPaymentRequest task;

    AddCoinTimeListener(CoinPaymentRequest task) {
        this.task = task;
    }

    @Override
    public void onResult(String _deviceKey) {
        // Saved on the task before the params are built, so the task holds the same value that is
        // sent as request_time.
        task.deviceKey = _deviceKey;
        // The resolver override only calls super, so response typing behaves exactly as the base
        // ResponseTypeResolver does.
        ApiRequest request = new ApiRequest("vxu_addcoin", new ResponseTypeResolver() {
            @Override
            public Class resolveClass(JSONObject json) {
                return super.resolveClass(json);
            }
        }, task.activity, task.listener);
        NameValuePair pairClientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair pairRequestTime = NameValuePair.of("request_time", task.deviceKey);

        NameValuePair pairData = NameValuePair.of("data", task.buildParams(true));
        // The signature covers buildParams(false), the ciphertext without URL encoding, while the
        // data field carries the URL-encoded form.
        NameValuePair pairSign = NameValuePair.of("sign", task.buildSignature(task.buildParams(false)));
        NameValuePair pairToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(task.activity));

        NameValuePair pairPartnerId = NameValuePair.of("ServerId", VegaSdkManager.getInstance().lastUserId);

        NameValuePair pairGameLogin = NameValuePair.of("ext_game", VegaSdkManager.getInstance().errorMessage);
        NameValuePair pairRoleId = NameValuePair.of("roleId", VegaSdkManager.getInstance().phoneNumber);
        NameValuePair pairRoleName = NameValuePair.of("roleName", VegaSdkManager.getInstance().email);

        NameValuePair pairPartnerId2 = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
        NameValuePair pairRefCode = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
        NameValuePair pairDeviceId = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(task.activity));
        NameValuePair pairApp = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
        NameValuePair pairMerchant = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);

        // With caching off, each onResult sends a fresh request instead of reusing a stored
        // response; retries are capped at one.
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.setParams(RequestManager.buildParams(pairClientKey, pairRequestTime, pairData,
                pairSign, pairToken, pairPartnerId2, pairRefCode, pairDeviceId, pairMerchant,
                pairGameLogin, pairPartnerId, pairRoleId, pairRoleName, pairApp));

        request.execute(task.callback);



    }
}
