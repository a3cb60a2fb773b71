/*
 * Handles the response to VerifyLoginFragment.checkPush: a nonzero result code makes the fragment
 * register the same phone value for push, and a zero code leaves registration alone.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import com.vn.vega.base.model.VegaObject;

import com.vn.vega.net.HttpRequest;

class CheckPushCallback implements HttpRequest.ResponseCallback<VegaObject> {
    final VerifyLoginFragment fragment;
    final String phone;

    CheckPushCallback(VerifyLoginFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onFinish(VegaObject vegaObject) {
        // Example: code 0 does nothing, while code 1 or any other nonzero code calls
        // registerPush(phone). A failure only prints its stack trace.
        if (vegaObject.getCode() != 0) {
            fragment.registerPush(phone);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onStart() {
    }
}
