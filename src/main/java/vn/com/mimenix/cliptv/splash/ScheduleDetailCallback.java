/*
 * Handles the program-detail request started by SplashActivity.openScheduleItem, so a schedule
 * item's data can be loaded before it is opened again.
 */
package vn.com.mimenix.cliptv.splash;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.ScheduleData;
import vn.com.mimenix.cliptv.model.SlideItem;

class ScheduleDetailCallback implements HttpRequest.ResponseCallback<VegaObject<ScheduleData>> {
    final SplashActivity activity;
    final SlideItem item;

    ScheduleDetailCallback(SplashActivity activity, SlideItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<ScheduleData> data) {
        // A response counts as usable only when code is 0 and data is present; otherwise, or on a
        // network error, the splash simply finishes.
        if (data.getCode() == 0 && data.getData() != null) {
            item.setScheduleData(data.getData());
            // The item now has ScheduleData, so this second call takes the branch in
            // openScheduleItem that launches a screen instead of fetching.
            activity.openScheduleItem(item);
            return;
        }
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.finish();
    }
}
