/*
 * Click handler that records a "Click search" analytics event and then opens SearchActivity from
 * HomeActivity.
 */
package vn.com.mimenix.cliptv.home;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.cliptv.search.SearchActivity;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SearchClickListener implements View.OnClickListener {

    final HomeActivity activity;

    SearchClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The event is tracked before the activity starts, so it is recorded even if the search
        // screen fails to open.
        AnalyticsTracker.getInstance(activity.getApplicationContext()).trackHome("Click search", 3, "");
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
