/*
 * Renders a live TV program as a list row. It supplies the item_tvprogram_live layout and a
 * LiveViewHolder, and on bind shows only the program title and attaches a
 * TvProgramLiveClickListener built from this item and the holder. Unlike the other program rows,
 * it sets no start time, image or highlight colour.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.TvProgram;

public class TvProgramLiveItemView extends HomeSectionItem<TvProgram> {
    public TvProgramLiveItemView(TvProgram data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_tvprogram_live;
    }

    @Override
    public ItemViewHolder newHolder(View rootView) {
        return new LiveViewHolder(rootView);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        LiveViewHolder holder = (LiveViewHolder) viewHolder;
        holder.title.setText(this.data.getTitle());
        holder.item.setOnClickListener(new TvProgramLiveClickListener(this, holder));
    }

    /**
     * Binds only the clickable item view and the title text.
     */
    static class LiveViewHolder extends BindingViewHolder {
        @BindView(R.id.item)
        View item;
        @BindView(R.id.title)
        TextView title;

        public LiveViewHolder(View rootView) {
            super(rootView);
        }
    }
}
