/*
 * Handles the reply to MobileVerifier's verifymobile request by updating the shared SDK account
 * and the owner's activity. On success it replaces the whole account with the object Gson decodes
 * from the response data and hides the keyboard. The owner's finishOnResult flag then picks one of
 * two paths: notify verifyListener and close the activity, or notify showAccountInfoListener and
 * show an account screen. Failures are logged under the same CONFIRM-CHANGE-PHONE-ERROR event as
 * transport errors. Code -102 clears the access token and notifies tokenExpiredListener, -103
 * passes a fresh timestamp to ConfirmPhoneListener, and other codes show the response message.
 */
package vn.com.mimenix.clipvn.account;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.screen.AccountHeaderController;
import vn.com.mimenix.clipvn.screen.VegaIDFragmentAccountController;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ChangePhoneHandler extends ObjectCallback
{
    /**
     * MobileVerifier that created this handler; its activity and finishOnResult fields drive every
     * branch below.
     */
    final MobileVerifier owner;

    ChangePhoneHandler(MobileVerifier mobileverifier)
    {
        owner = mobileverifier;
    }

    @Override
    public void onError(String message)
    {
        // A null activity means there is no screen to update, so the callback returns without
        // logging or showing anything.
        if (owner.activity == null)
        {
            return;
        } else
        {
            owner.activity.dismissProgress();
            owner.activity.showError(-404, message);
            // Transport errors use the same analytics id as server-side failures, so both are
            // recorded as CONFIRM-CHANGE-PHONE-ERROR.
            owner.activity.logContentSelected("15", "CONFIRM-CHANGE-PHONE-ERROR", "ACCOUNT-INFORMATION");
            return;
        }
    }

    @Override
    public void onResult2(boolean success, ApiError apierror, ApiResponse apiresponse)
    {
        if (owner.activity == null)
        {
            return;
        }
        owner.activity.dismissProgress();
        if (success)
        {
            owner.activity.logContentSelected("16", "CONFIRM-CHANGE-PHONE-SUCCESS", "ACCOUNT-INFORMATION");
            AppUrlHelper.hideKeyboard(owner.activity);
            // Unlike the email handler, the account is replaced as a whole rather than patched
            // field by field, and the replacement happens before the listeners below read it.
            VegaIDAccountObject vegaidaccountobject = new Gson().fromJson(apiresponse.data, VegaIDAccountObject.class);
            VegaSdkManager.getInstance().account = vegaidaccountobject;
            try
            {
                // VerifyMobileListener builds its verifier with finishOnResult false, so requests
                // started there take the account-screen path.
                if (owner.finishOnResult)
                {
                    if (VegaSdkManager.getInstance().verifyListener != null)
                    {
                        // A response string without a "message" key throws JSONException, which
                        // skips finish() and leaves the activity open.
                        VegaSdkManager.getInstance().verifyListener.onResult((new JSONObject(apiresponse.toString())).getString("message"), VegaSdkManager.getInstance().account, VegaSdkManager.getInstance().loginMethod);
                    }
                    owner.activity.finish();
                } else
                {
                    if (VegaSdkManager.getInstance().showAccountInfoListener != null)
                    {
                        VegaSdkManager.getInstance().showAccountInfoListener.onChanged((new JSONObject(apiresponse.toString())).getString("message"), VegaSdkManager.getInstance().account, VegaIdSdkApi.AccountAction.CHANGE_PHONE);
                    }
                    if (VegaSdkManager.getInstance().isTestMode)
                    {
                        owner.activity.showFragment(new AccountHeaderController(), null);
                    } else
                    {
                        owner.activity.showFragment(new VegaIDFragmentAccountController(), null);
                    }
                }
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            return;
        }
        owner.activity.logContentSelected("15", "CONFIRM-CHANGE-PHONE-ERROR", "ACCOUNT-INFORMATION");
        int code = apiresponse.code;
        if (code == -102)
        {
            owner.activity.showError(-102, owner.activity.getString(R.string.accesstoken_error));
            PrefsStore.clearAccessToken(owner.activity);
            // The activity keeps -102 in lastErrorCode alongside the cleared token.
            owner.activity.lastErrorCode = -102;
            if (VegaSdkManager.getInstance().tokenExpiredListener != null)
            {
                VegaSdkManager.getInstance().tokenExpiredListener.onToken(-102, owner.activity.getString(R.string.accesstoken_error), TypeRefreshToken.VGSDK_EXP_VERIFY_ACCOUNT);
            }
            return;
        }
        if (code == -103)
        {
            // Fetch a fresh request time and send the request again
            AppUrlHelper.requestTimestamp(owner.activity, new ConfirmPhoneListener(this));
            return;
        }
        try
        {
            // Any other code is shown with the parsed server message; a parse failure shows
            // nothing and only prints the stack trace.
            owner.activity.showError(apiresponse.code, (new JSONObject(apiresponse.toString())).getString("message"));
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
