/*
 * Handles a tap on one category entry in the menu list. It always sends a menu event first, then
 * may move the yellow highlight to this entry. The highlight lives in the shared PlaybackState
 * singleton, which keeps the title view that is currently lit.
 */
package vn.com.mimenix.cliptv.home.viewholder;

import android.view.View;
import android.widget.TextView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.events.MenuEvent;
import vn.com.mimenix.cliptv.state.PlaybackState;

class ClipCategoryContentClickListener implements View.OnClickListener {

    final ItemClipCategoryContent content;

    final ItemClipCategoryContent.ClipCategoryContentViewHolder holder;

    ClipCategoryContentClickListener(ItemClipCategoryContent content, ItemClipCategoryContent.ClipCategoryContentViewHolder holder) {
        this.content = content;

        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The event is sent before any highlight change, so handlers see the click even for top-up
        // and register entries.
        MenuEvent event = new MenuEvent(MenuEvent.MenuEventType.CLICK_ITEM_MENU, content.item);
        content.sendEvent(event);

        // Titles are matched against localized string resources, so these two entries are found by
        // display text, not by id.
        if(content.item.getTitle().equals(holder.tvTitle.getContext().getString(R.string.text_nap_tien))
                || content.item.getTitle().equals(holder.tvTitle.getContext().getString(R.string.register_package_text))) {
            // top-up and register items leave the current highlight unchanged
        } else if(PlaybackState.getInstance().getLeftView()!=null){
            // When a highlighted view already exists, this entry is collapsed and the highlight
            // moves here: the old view goes back to white, then this title is stored and turned
            // yellow.
            content.item.setExpanded(false);
            ((TextView)PlaybackState.getInstance().getLeftView()).setTextColor(holder.tvTitle.getContext().getResources().getColor(R.color.white));
            // The stored view must be a TextView, because the next click casts it back to reset
            // its color.
            PlaybackState.getInstance().setLeftView(holder.tvTitle);
            holder.tvTitle.setTextColor(holder.tvTitle.getContext().getResources().getColor(R.color.yellow_view_all));
        }
    }
}
