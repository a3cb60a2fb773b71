/*
 * Receives a server time and issues the signed billing/getbalance request for a
 * VegaIdBalanceHandler. onResult first writes the time into the handler's accessToken field, which
 * is then sent as request_time and read by the handler's data and signature builders. That
 * assignment must therefore come before the parameters are built. Replies go to the handler's
 * callback.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class BalanceResultListener implements OnTimeListener
{
  final VegaIdBalanceHandler owner;

  BalanceResultListener(VegaIdBalanceHandler handler)
  {
    this.owner = handler;
  }

  public void onResult(String time)
  {
    this.owner.accessToken = time;
    ApiRequest request = new ApiRequest("billing/getbalance", new BalanceCallback(this), this.owner.activity, this.owner.requestOwner);

    // The access_token parameter comes from PrefsStore, not from the owner's accessToken field,
    // which at this point holds the time.
    NameValuePair[] nameValuePairs = new NameValuePair[] {
      NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey), 
      NameValuePair.of("mode", "client"), 
      NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId), 
      NameValuePair.of("request_time", this.owner.accessToken), 
      NameValuePair.of("data", VegaIdBalanceHandler.buildRequestData(this.owner, true)), 
      NameValuePair.of("sign", VegaIdBalanceHandler.buildSignature(this.owner, VegaIdBalanceHandler.buildRequestData(this.owner, false))), 
      NameValuePair.of("access_token", PrefsStore.getAccessToken(this.owner.activity)) };
    
	request.setCacheEnabled(false);
	request.setMaxRetries(1);
    request.setParams(RequestManager.buildParams(nameValuePairs));
    request.execute(this.owner.callback);
  }
}
