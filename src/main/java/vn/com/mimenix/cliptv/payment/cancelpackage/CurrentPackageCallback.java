/*
 * Handles the logIn reply that LoginResultListener sends after a successful OTP login. Whenever
 * data is present, it copies the returned current package into the OTP fragment. When the reply
 * has code 0 and that package's id is 0, it saves the SDK account with the typed phone and sets
 * both global accounts, then opens SeasonCancelPackageFragment. In every other case it only hides
 * loading.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import com.google.gson.Gson;
import com.vn.vega.base.util.PreferenceUtil;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;

class CurrentPackageCallback implements HttpRequest.ResponseCallback<VegaObject<Account>> {
    /**
     * Account that the SDK returned from the OTP login; it is filled with the phone and persisted
     * on the accepted path.
     */
    final SDKAccountObject accountObject;
    final LoginResultListener parent;

    CurrentPackageCallback(LoginResultListener loginResultListener, SDKAccountObject sdkAccountObject) {
        parent = loginResultListener;
        accountObject = sdkAccountObject;
    }

    @Override
    public void onFinish(VegaObject<Account> vegaObject) {
        if (vegaObject.getData() != null) {
            // This write happens even when the check below fails, so the fragment keeps the latest
            // package in any case.
            parent.fragment.paymentPackage = vegaObject.getData().getCurrentPackage();
        }
        // Data must be non-null before paymentPackage is read, so the null check comes first.
        if (vegaObject.getData() != null && vegaObject.getCode() == 0 && parent.fragment.paymentPackage.getId() == 0) {
            // The phone is set before serialising, so the stored JSON under "vega_user" includes
            // it.
            accountObject.phone = parent.phone;
            String json = new Gson().toJson(accountObject);
            PreferenceUtil.putString(parent.fragment.getActivity(), "vega_user", json);
            ClipApplication.sdkAccount = accountObject;
            ClipApplication.account = vegaObject.getData();
            AppUtils.storeSdkAccount(accountObject);
            // Loading is hidden before the new fragment is shown on top of the OTP screen.
            parent.fragment.hideLoading();
            ((HomeActivity) parent.fragment.getActivity()).showFragment(new SeasonCancelPackageFragment(), null);
        } else {
            parent.fragment.hideLoading();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        parent.fragment.hideLoading();
    }

    @Override
    public void onStart() {
        parent.fragment.showDefaultLoading();
    }
}
