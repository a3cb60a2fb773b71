/*
 * Hands a click straight to the detail-header holder's season popup and passes along the view that
 * was clicked.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

class HeaderShowDetailClickListener implements View.OnClickListener {
    final HeaderShowDetailViewHolder holder;

    HeaderShowDetailClickListener(HeaderShowDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.showSeasonPopup(view);
    }
}
