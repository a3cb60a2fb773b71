/*
 * Response callback for an account request made from DeviceNotAllowedWarningActivity. Its start,
 * finish and error hooks are all empty, so the response is discarded and no state changes,
 * whichever way the request ends.
 */
package vn.com.mimenix.cliptv.home;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.Account;

class DeviceAccountCallback implements HttpRequest.ResponseCallback<VegaObject<Account>> {
    final DeviceNotAllowedWarningActivity activity;

    DeviceAccountCallback(DeviceNotAllowedWarningActivity deviceNotAllowedWarningActivity) {
        this.activity = deviceNotAllowedWarningActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<Account> object) {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
