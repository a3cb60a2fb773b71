/*
 * Stores the category header it was built for, so a click listener on that header's view can reach
 * it.
 */
package vn.com.mimenix.cliptv.home.viewholder;

import android.view.View;

class CategoryHeaderClickListener implements View.OnClickListener {

    final ItemClipCategoryHeader header;

    CategoryHeaderClickListener(ItemClipCategoryHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
    }
}
