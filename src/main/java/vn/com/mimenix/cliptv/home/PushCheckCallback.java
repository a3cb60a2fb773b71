/*
 * Handles the server's answer about this device's push token. A non-zero code makes it call
 * WelcomeActivity.registerPushToken with the same token, while code 0 needs nothing further. An
 * error only prints its stack trace.
 */
package vn.com.mimenix.cliptv.home;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

class PushCheckCallback implements HttpRequest.ResponseCallback<VegaObject> {
    final WelcomeActivity activity;
    final String pushToken;

    PushCheckCallback(WelcomeActivity welcomeActivity, String token) {
        this.activity = welcomeActivity;
        this.pushToken = token;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject object) {
        if (object.getCode() != 0) {
            this.activity.registerPushToken(this.pushToken);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
