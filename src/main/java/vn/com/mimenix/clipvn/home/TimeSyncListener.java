/*
 * Takes the timestamp string passed to onResult, sets it on a new ProfileRequest built for
 * VegaSdkManager's current activity, and starts the profile request.
 */
package vn.com.mimenix.clipvn.home;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.account.ProfileRequest;

final class TimeSyncListener implements OnTimeListener {
    @Override
    public void onResult(String data) {
        ProfileRequest task = new ProfileRequest(VegaSdkManager.getInstance().activity, null);
        task.setRequestTime(data);
        task.requestProfile();
    }
}
