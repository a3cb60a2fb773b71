/*
 * Shares one fixed link on click through AppUtils.shareLink; a new link needs a new listener
 * instance.
 */
package vn.com.mimenix.cliptv.collection;

import android.view.View;

import vn.com.mimenix.cliptv.util.AppUtils;

class ShareClickListener implements View.OnClickListener {
    final String shareLink;
    final CollectionActivity activity;

    ShareClickListener(CollectionActivity activity, String shareLink) {
        this.activity = activity;
        this.shareLink = shareLink;
    }

    @Override
    public void onClick(View view) {
        AppUtils.shareLink(activity, shareLink);
    }
}
