/*
 * Popup-dismiss listener for a genre item. Each time the popup closes, it sends a NoOpEvent, which
 * carries no data, through the genre holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.widget.PopupWindow;

import vn.com.mimenix.cliptv.events.NoOpEvent;

class GenreDismissListener implements PopupWindow.OnDismissListener {
    final GenreItemView.GenreViewHolder holder;
    final GenreItemView genreItemView;

    GenreDismissListener(GenreItemView genreItemView, GenreItemView.GenreViewHolder genreViewHolder) {
        this.genreItemView = genreItemView;
        this.holder = genreViewHolder;
    }

    @Override
    public void onDismiss() {
        this.holder.sendEvent(new NoOpEvent());
    }
}
