/*
 * Callback for the push registration request sent by VerifyLoginFragment.registerPush; it changes
 * no UI, and a failure only prints its stack trace.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import com.vn.vega.base.model.VegaObject;

import com.vn.vega.net.HttpRequest;

class RegisterPushCallback implements HttpRequest.ResponseCallback<VegaObject> {
    final VerifyLoginFragment fragment;

    RegisterPushCallback(VerifyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject vegaObject) {
        vegaObject.getCode();
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onStart() {

    }
}
