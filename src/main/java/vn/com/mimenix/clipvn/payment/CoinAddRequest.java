/*
 * Starts a VXU add-coin request. The constructor sets the shared baseUrl to the Zen or regular
 * billing host by platform and wires a CoinAddCallback to this instance. addVxuCoin records the
 * refresh-token type and asks for a server timestamp, and CoinAddTimeListener receives it with
 * this request. The package-level buildPayload and signData, reachable directly or through the two
 * static forwarders, produce the data and sign values.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class CoinAddRequest implements AccountRequest {
   NativeActivityBase activity;
   RequestManagerOwner httpClient;
   ObjectCallback callback;
   String serverId;
   String clientId;
   String partnerId;
   String token;

   public CoinAddRequest(NativeActivityBase activity, RequestManagerOwner httpClient, String partnerId, String serverId, String clientId) {
	   if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
		   ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
	   } else {
		   ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
	   }

      this.callback = new CoinAddCallback(this);
      this.activity = activity;
      this.httpClient = httpClient;
      this.partnerId = partnerId;
      this.serverId = serverId;
      this.clientId = clientId;
   }

   /**
    * These static forwarders expose signData and buildPayload for a given instance to other
    * classes in the package.
    */
   static String access$4200(CoinAddRequest request, String data) {
      return request.signData(data);
   }

   static String access$4300(CoinAddRequest request, boolean encoded) {
      return request.buildPayload(encoded);
   }

   public void addVxuCoin() {
	   // The refresh-token type is recorded on the SDK manager before the timestamp request
	   // starts.
	   VegaSdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
	   AppUrlHelper.requestTimestamp(this.activity, new CoinAddTimeListener(this));
   }

   String buildPayload(boolean encoded) {
	   // The payload is clientKey|partnerId|serverId|payloadField|secretKey, encrypted with
	   // secretKey and URL-encoded when encoded is true.
	   String payload = VegaSdkManager.getInstance().clientKey + "|" + this.partnerId + "|" + this.serverId + "|" + CryptoUtil.getPayloadField() + "|" + VegaSdkManager.getInstance().secretKey;
      return encoded?URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, payload)):CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, payload);
   }

   /**
    * The hash also includes clientId and token. A token still null when this runs is concatenated
    * as the text null.
    */
   String signData(String data) {
      return CryptoUtil.hash(VegaSdkManager.getInstance().clientKey + "|" + data + "|" + this.clientId + "|" + CryptoUtil.getPayloadField() + "|" + this.token + "|" + VegaSdkManager.getInstance().secretKey);
   }
}
