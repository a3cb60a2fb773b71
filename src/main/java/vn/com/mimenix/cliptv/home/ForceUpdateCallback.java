/*
 * Interprets the response to the check that WelcomeActivity.checkForceUpdate starts. A null
 * response, null data or an update flag of 0 continues through openHome. Any other flag shows the
 * update dialog, forced when required is non-zero. A request error also goes to openHome, so a
 * failing check never stops the user at this point.
 */
package vn.com.mimenix.cliptv.home;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.ForceUpdate;

class ForceUpdateCallback implements HttpRequest.ResponseCallback<VegaObject<ForceUpdate>> {
    final WelcomeActivity activity;
    /**
     * This flag is passed unchanged to openHome and to the dialog. true makes openHome start
     * HomeActivity; false only hides progress.
     */
    final boolean checkAgainOnFail;

    ForceUpdateCallback(WelcomeActivity welcomeActivity, boolean openHomeFlag) {
        this.activity = welcomeActivity;
        this.checkAgainOnFail = openHomeFlag;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<ForceUpdate> object) {
        this.activity.hideProgress();
        if (object == null) {
            this.activity.openHome(this.checkAgainOnFail);
        } else if (object.getData() == null) {
            this.activity.openHome(this.checkAgainOnFail);
        } else if (object.getData().getUpdate() == 0) {
            this.activity.openHome(this.checkAgainOnFail);
        } else if (object == null) {
            this.activity.openHome(this.checkAgainOnFail);
        } else if (object.getData() == null) {
            this.activity.openHome(this.checkAgainOnFail);
        } else {
            // A null message is replaced with fixed text before the dialog renders it as HTML.
            if (object.getData().getMessage() == null) {
                object.getData().setMessage("message null");
            }
            // For example, update 1 with required 0 gives a dialog whose close button skips the
            // update and continues. Update 1 with required 1 makes the close button quit the app.
            if (object.getData().getRequired() == 0) {
                this.activity.showForceUpdateDialog(object.getData().getUrl_update(), object.getData().getMessage(), false, this.checkAgainOnFail);
            } else {
                this.activity.showForceUpdateDialog(object.getData().getUrl_update(), object.getData().getMessage(), true, this.checkAgainOnFail);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        this.activity.openHome(this.checkAgainOnFail);
        this.activity.hideProgress();
    }
}
