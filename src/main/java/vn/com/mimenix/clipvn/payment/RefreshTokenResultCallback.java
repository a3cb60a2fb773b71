/*
 * Applies the outcome of a token refresh. On success it parses the reply into a
 * VegaIDAccountObject and makes it the shared SdkManager account. It saves the access token,
 * refresh token and raw account JSON, then requests a timestamp so RefreshTokenTimeListener can
 * fetch the balance. Codes -213 and -214 instead notify tokenExpiredListener with the
 * session-expired text. Transport errors are only logged, and other failure codes do nothing.
 */
package vn.com.mimenix.clipvn.payment;

import android.util.Log;

import com.google.gson.Gson;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class RefreshTokenResultCallback
        extends ObjectCallback
{
    final RefreshTokenRequest owner;


    RefreshTokenResultCallback(RefreshTokenRequest rtr)
    {
        super();
        owner = rtr;
    }


    @Override
    public void onError(String errMsg)
    {
        Log.e("loi", errMsg);
    }


    @Override
    public void onResult2(boolean success, ApiError error, final ApiResponse response)
    {
        // Nothing is stored without an activity, since saving and the follow-up timestamp request
        // both use it as context.
        if (SdkManager.getInstance().activity == null)
            return;
        if (success)
        {
            VegaIDAccountObject account = new Gson().fromJson(response.data, VegaIDAccountObject.class);
            SdkManager.getInstance().account = account;
            PrefsStore.saveAccessToken(SdkManager.getInstance().activity, account);
            PrefsStore.saveRefreshToken(SdkManager.getInstance().activity, account.mRefresh_Token);
            PrefsStore.saveAccountInformation(SdkManager.getInstance().activity, response.data);
            // The balance request starts only after the new account and tokens are saved.
            AppUrlHelper.requestTimestamp(SdkManager.getInstance().activity, new RefreshTokenTimeListener(this));
        }
        else
        {
            switch (response.code)
            {
                // Both codes take the same path and always report VGSDK_EXP_GET_BALANCE, whatever
                // request led to the refresh.
                case -214:
                case -213:
                    if (SdkManager.getInstance().tokenExpiredListener == null)
                        return;
                    String message = SdkManager.getInstance().activity.getString(R.string.phienlamviechethan);
                    // An empty localized string suppresses the notification.
                    if (message.isEmpty())
                        return;
                    SdkManager.getInstance().tokenExpiredListener.onToken(response.code, message, TypeRefreshToken.VGSDK_EXP_GET_BALANCE);
                    break;
            }
        }
    }
}
