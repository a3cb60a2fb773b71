/*
 * Closes the collection screen: a click on the attached view finishes the given
 * CollectionActivity.
 */
package vn.com.mimenix.cliptv.collection;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CollectionActivity activity;

    BackClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
