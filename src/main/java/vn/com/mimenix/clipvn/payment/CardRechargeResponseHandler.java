/*
 * Handles the billing server's answer to a card recharge. Every outcome dismisses progress and
 * records an analytics event and a content-selected log. Success and code -1 then fetch the
 * balance through RechargeDispatcher and continue in CardRechargeSuccessHandler or
 * CardRechargeFailureHandler, which finish the activity. Codes -102 and -103 show a localized
 * token message and set lastErrorCode, and any other code shows the server's message.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class CardRechargeResponseHandler
        extends ObjectCallback
{
    final CardRechargeRequest owner;


    CardRechargeResponseHandler(CardRechargeRequest req)
    {
        super();
        owner = req;
    }


    @Override
    public void onError(String errMsg)
    {
        // Transport failures only show the error; the activity stays open and no balance is
        // fetched.
        owner.activity.dismissProgress();
        owner.activity.showError(-404, errMsg);
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "NẠP VXU QUA THẺ ĐIỆN THOẠI - Sau khi gọi API", errMsg);
        owner.activity.logContentSelected("59", "CARD-ADD-VXU-ERROR", "BILLING");
    }


    @Override
    public void onResult2(boolean success, ApiError error, final ApiResponse response)
    {
        owner.activity.dismissProgress();
        if (success)
        {
            owner.activity.logContentSelected("60", "CARD-ADD-VXU-SUCCESS", "BILLING");
            AnalyticsHelper.trackEvent("THANH TOÁN SDK", "NẠP VXU QUA THẺ ĐIỆN THOẠI - Sau khi gọi API", response.message);
            // The balance is fetched before the outcome is reported, so listeners get the new
            // total. The response is kept so its message can be read afterwards.
            RechargeDispatcher.request(owner.activity, new CardRechargeSuccessHandler(this, response));
        }
        else
        {
            owner.activity.logContentSelected("59", "CARD-ADD-VXU-ERROR", "BILLING");
            AnalyticsHelper.trackEvent("THANH TOÁN SDK", "NẠP VXU QUA THẺ ĐIỆN THOẠI - Sau khi gọi API", response.message);
            // Only unsuccessful replies are inspected for a code.
            switch (response.code)
            {
                case -1:
                    // Code -1 still goes through a balance refresh, and the listeners are then
                    // told of failure with code -1.
                    RechargeDispatcher.request(owner.activity, new CardRechargeFailureHandler(this, response));
                    break;
                case -102:
                    owner.activity.showError(-102, owner.activity.getString(R.string.accesstoken_error));
                    owner.activity.lastErrorCode = -102;
                    break;
                case -103:
                    owner.activity.showError(-103, owner.activity.getString(R.string.phienlamviechethan));
                    owner.activity.lastErrorCode = -102;
                    break;
                default:
                    try
                    {
                        // If the response text has no message, the exception is printed and no
                        // error is shown to the user.
                        String result = (new JSONObject(response.toString())).getString("message");
                        owner.activity.showError(response.code, result);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
