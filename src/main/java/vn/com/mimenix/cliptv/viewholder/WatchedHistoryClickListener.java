/*
 * Click handler for a watched-history row's remove control: it asks the item to remove the entry
 * at the position stored when the listener was built.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

class WatchedHistoryClickListener implements View.OnClickListener {
    final ItemWatchedHistory owner;
    /**
     * The position is set once at construction and is not updated if rows move later.
     */
    final int position;
    final ItemWatchedHistory.WatchedHistoryViewHolder holder;

    WatchedHistoryClickListener(ItemWatchedHistory itemwatchedhistory, int position, ItemWatchedHistory.WatchedHistoryViewHolder watchedhistoryviewholder) {
        this.owner = itemwatchedhistory;
        this.position = position;
        this.holder = watchedhistoryviewholder;
    }

    @Override
    public void onClick(View view) {
        owner.removeItem(position, holder);
    }
}
