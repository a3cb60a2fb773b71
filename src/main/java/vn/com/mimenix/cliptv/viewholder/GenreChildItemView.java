/*
 * Binds a GenreItem to one row of a genre filter list. The row shows the item's title on the
 * selected color, or on the popup window background when the item is not selected. A
 * GenreItemCallback passed at construction is kept on this item, where the GenreChildClickListener
 * created on each bind can reach it.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.GenreItem;

public class GenreChildItemView extends HomeSectionItem<GenreItem> {

    /**
     * Package-visible, so the click listener built from this item can reach it.
     */
    GenreItemView.GenreItemCallback callback;

    public GenreChildItemView(GenreItem item, GenreItemView.GenreItemCallback callback) {
        super(item);

        this.callback = callback;

    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new GenreChildViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        GenreChildViewHolder viewHolder = (GenreChildViewHolder) holder;
        if (viewHolder != null) {
            viewHolder.mTitle.setText(model.getTitle());

            // Both branches set the background, so a recycled row never keeps an earlier item's
            // highlight.
            if (model.isSelected()) {
                viewHolder.mTitle.setBackgroundColor(viewHolder.mTitle.getContext().getResources().getColor(R.color.item_popup_selected));
            } else {
                viewHolder.mTitle.setBackgroundColor(viewHolder.mTitle.getContext().getResources().getColor(R.color.bg_popup_window));
            }
            viewHolder.mTitle.setOnClickListener(new GenreChildClickListener(this));
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.genre_child_item;
    }

    public class GenreChildViewHolder extends BindingViewHolder {
        @BindView(R.id.tv_genre_child_title)
        TextView mTitle;

        public GenreChildViewHolder(View view) {
            super(view);
        }
    }

}
