/*
 * Receives the outcome of an email-verification request started by EmailVerifyRequest and turns it
 * into SDK state changes and screen updates on the owner's activity. On success it writes the
 * owner's mobile field into the shared account's email and marks it verified. The owner's
 * confirmed flag then picks one of two paths: notify verifyListener and close the activity, or
 * notify showAccountInfoListener and show an account screen. On failure, code -102 clears the
 * stored access token and notifies tokenExpiredListener, code -103 fetches a server timestamp and
 * hands it to ConfirmEmailListener, and any other code shows the message from the response.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.clipvn.screen.AccountHeaderController;
import vn.com.mimenix.clipvn.screen.VegaIDFragmentAccountController;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ChangeEmailHandler extends ObjectCallback
{

    /**
     * Request whose activity, mobile, confirmed, email, code and otp fields this handler reads;
     * ConfirmEmailListener reaches them through this field too.
     */
    final EmailVerifyRequest owner;

    ChangeEmailHandler(EmailVerifyRequest emailverifyrequest)
    {
        owner = emailverifyrequest;
    }

    @Override
    public void onError(String message)
    {
        // A null activity leaves nowhere to show feedback, so the callback returns without
        // touching the UI or analytics.
        if (owner.activity == null)
        {
            return;
        } else
        {
            owner.activity.dismissProgress();
            // Transport-level failures carry no server code, so the fixed value -404 is shown with
            // the message.
            owner.activity.showError(-404, message);
            AnalyticsHelper.trackEvent("CHANGE_EMAIL", "ERROR", message);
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
            // The value the request was built with in owner.mobile becomes the account email, and
            // status 1 is stored for email verification; both are written before the listener
            // calls below, so listeners receive the updated account.
            VegaSdkManager.getInstance().account.mEmail = owner.mobile;
            VegaSdkManager.getInstance().account.mVerify_Email_Status = 1;
            try
            {
                if (owner.confirmed)
                {
                    if (VegaSdkManager.getInstance().verifyListener != null)
                    {
                        // The message is re-parsed from the response's string form; if the
                        // "message" key is missing, JSONException skips the rest of the block,
                        // including finish().
                        VegaSdkManager.getInstance().verifyListener.onResult((new JSONObject(apiresponse.toString())).getString("message"), VegaSdkManager.getInstance().account, VegaSdkManager.getInstance().loginMethod);
                    }
                    owner.activity.finish();
                } else
                {
                    if (VegaSdkManager.getInstance().showAccountInfoListener != null)
                    {
                        VegaSdkManager.getInstance().showAccountInfoListener.onChanged((new JSONObject(apiresponse.toString())).getString("message"), VegaSdkManager.getInstance().account, VegaIdSdkApi.AccountAction.CHANGE_EMAIL);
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
        // Logged for every unsuccessful result before the code is inspected.
        owner.activity.logContentSelected("19", "CONFIRM-EMAIL-ERROR", "ACCOUNT-INFORMATION");
        int code = apiresponse.code;
        if (code == -102)
        {
            owner.activity.showError(-102, owner.activity.getString(R.string.accesstoken_error));
            PrefsStore.clearAccessToken(owner.activity);
            owner.activity.lastErrorCode = -102;
            if (VegaSdkManager.getInstance().tokenExpiredListener != null)
            {
                VegaSdkManager.getInstance().tokenExpiredListener.onToken(-102, owner.activity.getString(R.string.accesstoken_error), TypeRefreshToken.VGSDK_EXP_VERIFY_ACCOUNT);
            }
            return;
        }
        if (code == -103)
        {
            // No error is shown for -103; ConfirmEmailListener, given this handler, receives the
            // timestamp and issues a TokenRequestHandler refresh.
            AppUrlHelper.requestTimestamp(owner.activity, new ConfirmEmailListener(this));
            return;
        }
        try
        {
            // Any other code is shown with the server's message; if the string form has no
            // "message" field, nothing is shown and the exception is only printed.
            owner.activity.showError(apiresponse.code, (new JSONObject(apiresponse.toString())).getString("message"));
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
