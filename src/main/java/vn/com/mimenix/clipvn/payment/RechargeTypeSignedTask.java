/*
 * Holds the inputs for a signed recharge-type list request. The constructor picks the ZenID or
 * default billing base URL and keeps the activity, setCallback stores the result handler, and
 * execute hands a RechargeTypeListListener to AppUrlHelper.requestTimestamp. buildData and sign
 * are package-private, so code in this package can build the encrypted payload and its hash.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class RechargeTypeSignedTask implements AccountRequest {
	
	ObjectCallback callback;
	NativeActivityBase activity;
	RequestManagerOwner session;
	
	public RechargeTypeSignedTask(NativeActivityBase activity) {
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
			ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
		else 
			ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
		this.activity = activity;
	}
	
	public void setCallback(ObjectCallback callback) {
		this.callback = callback;
	}
	
	String requestTime;
	public void execute() {
		
		AppUrlHelper.requestTimestamp(activity, new RechargeTypeListListener(this));
	}

	String buildData(boolean isEncode) {
    	String ret = VegaSdkManager.getInstance().clientKey + "|" + CryptoUtil.getClientInfo() +
    			"|" + VegaSdkManager.getInstance().secretKey;
        return isEncode ? URLEncoder.encode(CryptoUtil
                .encrypt(VegaSdkManager.getInstance().secretKey, ret)) : CryptoUtil
                .encrypt(VegaSdkManager.getInstance().secretKey, ret);
    }
    
    /**
     * The hash covers clientKey|data|clientInfo|requestTime|secretKey, so requestTime must be
     * assigned before this call; otherwise the literal text null is hashed in its place.
     */
    String sign(String _data) {
    	return CryptoUtil.hash(VegaSdkManager.getInstance().clientKey +"|" + _data + "|" + CryptoUtil.getClientInfo() + "|" + requestTime + "|"
                + VegaSdkManager.getInstance().secretKey);
    }
}
