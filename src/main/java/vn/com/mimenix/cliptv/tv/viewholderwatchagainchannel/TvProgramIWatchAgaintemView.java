/*
 * Binds a TvProgram to the simplest programme row, where only the title is shown. The row gets a
 * TvProgramIWatchAgainClickListener that holds this item and its holder. bindViewHolder casts to
 * LiveViewHolder, so newHolder must keep returning that type.
 */
package vn.com.mimenix.cliptv.tv.viewholderwatchagainchannel;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.TvProgram;

public class TvProgramIWatchAgaintemView extends HomeSectionItem<TvProgram> {
    public TvProgramIWatchAgaintemView(TvProgram item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new LiveViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        final LiveViewHolder h = (LiveViewHolder) holder;
        // The listener is replaced on every bind, so a recycled holder always acts on the item it
        // currently shows.
        h.title.setText(item.getTitle());

        // item click
        h.item.setOnClickListener(new TvProgramIWatchAgainClickListener(this, h));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_watch_again_channel_tvprogram;
    }

    static class LiveViewHolder extends BindingViewHolder {
        @BindView(R.id.item)
        View item;
        @BindView(R.id.title)
        TextView title;

        public LiveViewHolder(View view) {
            super(view);
        }
    }
}
