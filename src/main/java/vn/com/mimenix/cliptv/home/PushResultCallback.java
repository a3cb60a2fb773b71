/*
 * Callback for push-token registration. onFinish reads the code without acting on it, and onError
 * prints the stack trace, so neither outcome changes app state.
 */
package vn.com.mimenix.cliptv.home;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

class PushResultCallback implements HttpRequest.ResponseCallback<VegaObject> {
    final WelcomeActivity activity;

    PushResultCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject object) {
        object.getCode();
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
