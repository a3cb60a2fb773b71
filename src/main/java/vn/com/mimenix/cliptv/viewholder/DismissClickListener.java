/*
 * Closes the filter popup of the owning HeaderShowDetailViewHolder when clicked. The holder's
 * filterPopup must already exist when a click arrives.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final HeaderShowDetailViewHolder holder;

    DismissClickListener(HeaderShowDetailViewHolder headerShowDetailViewHolder) {
        this.holder = headerShowDetailViewHolder;
    }

    @Override
    public void onClick(View v) {
        holder.filterPopup.dismiss();
    }
}
