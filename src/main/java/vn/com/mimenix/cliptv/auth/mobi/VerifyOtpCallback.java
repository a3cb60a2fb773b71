/*
 * Handles the answer to the OTP submitted from VerifyLoginFragment by writing straight into that
 * fragment's fields. On success it copies the Account into app-wide ClipApplication fields and
 * into an SDKAccountObject, stores the tokens through AppUtils and PrefsStore, and starts the push
 * check and the payment-method load before moving to the next screen. Every outcome, including a
 * network error, clears the loading state and the submitting flag.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.os.Bundle;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.auth.AuthActivity;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.promotion.CouponFragment;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;

/**
 * Result of the OTP check. Code 0 logs the account in, saves it under "vega_user" for the next
 * launch, registers the phone for push and goes home (through the coupon screen when coupons are
 * offered); any other code shows the server's message and clears the boxes.
 */
class VerifyOtpCallback implements HttpRequest.ResponseCallback<VegaObject<Account>> {
    final VerifyLoginFragment fragment;

    VerifyOtpCallback(VerifyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<Account> result) {
        fragment.hideLoading();
        // The flag is reset before branching, so the user can submit again after both a failure
        // and a success.
        fragment.submitting = false;
        // A code of 0 with null data falls through to the else branch and shows the server's
        // message.
        if (result != null && result.getCode() == 0 && result.getData() != null) {
            Account account = result.getData();
            fragment.account = account;
            ClipApplication.account = account;
            SDKAccountObject sdkAccount = new SDKAccountObject();
            sdkAccount.mAccountId = account.getAccountId();
            sdkAccount.phone = fragment.phoneNumber;
            sdkAccount.mFullName = account.getFullname();
            // A null avatar is stored as an empty string so that the SDK account never holds null
            // here.
            sdkAccount.mAvatar = account.getAvatar() == null ? "" : account.getAvatar();
            sdkAccount.mAccessToken = account.getAccess_token();
            sdkAccount.mRefreshToken = account.getRefresh_token();
            ClipApplication.sdkAccount = sdkAccount;
            // Both fields point to the same object, so any later change made through one is
            // visible through the other.
            ClipApplication.deviceAccount = sdkAccount;
            AppUtils.storeSdkAccount(sdkAccount);
            // The account SDK pays with the tokens it keeps, as after an auto-login.
            PrefsStore.saveAccessToken(fragment.getActivity(), VegaSdkManager.getInstance().account);
            PrefsStore.saveRefreshToken(fragment.getActivity(), sdkAccount.mRefreshToken);
            fragment.checkPush(fragment.phoneNumber);
            AppUtils.loadPaymentMethods(fragment.getActivity(), new OtpPaymentMethodsCallback());
            // The choice of the coupon screen depends only on isFirstLaunch and on the host being
            // an AuthActivity. Nothing in the answer affects it; any other host goes straight
            // home.
            if (ClipApplication.isFirstLaunch && fragment.getActivity() instanceof AuthActivity) {
                Bundle bundle = new Bundle();
                bundle.putString(BundleKeys.showCouponScreenFlag, BundleKeys.showCouponFromLogin);
                ((AuthActivity) fragment.getActivity()).showFragment(new CouponFragment(), bundle);
            } else {
                fragment.goHome();
            }
        } else {
            // Clearing all four digit boxes makes the user type the whole code again.
            fragment.pinInput.setText("");
            fragment.pinDigit2.setText("");
            fragment.pinDigit3.setText("");
            fragment.pinDigit4.setText("");
            // A null result shows the generic api_error text, because there is no server message
            // to show.
            fragment.showError(result != null ? result.getMessage() : fragment.getString(R.string.api_error));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.hideLoading();
        fragment.submitting = false;
        // getString needs an attached fragment, so the message is shown only while the fragment is
        // added.
        if (fragment.isAdded()) {
            fragment.showError(fragment.getString(R.string.error_to_connect_server));
        }
    }
}
