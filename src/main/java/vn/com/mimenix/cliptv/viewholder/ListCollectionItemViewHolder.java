/*
 * Binds one collection card with a channel's thumbnail and title, and attaches a click listener
 * made from this item and holder. The thumbnail loads through Glide, showing the landscape
 * placeholder while loading and on error. With no thumb URL, any earlier request on the view is
 * cleared and the placeholder is set directly.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Channel;

public class ListCollectionItemViewHolder extends HomeSectionItem<Channel> {

    public ListCollectionItemViewHolder(Channel channel) {
        super(channel);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new CollectionViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int i) {
        // The cast relies on the holder coming from newHolder in this class.
        CollectionViewHolder holder = (CollectionViewHolder) itemViewHolder;
        // Without a thumb, any pending load is cleared and the placeholder is shown.
        if (item.getThumb() != null && item.getThumb().length() > 0) {
            // The Glide request is tied to the thumb view's context, so it follows that context's
            // lifecycle.
            com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(holder.mThumb.getContext()).load(item.getThumb());
            request.apply(new RequestOptions().placeholder(R.drawable.thumb_timor_lanscape).error(R.drawable.thumb_timor_lanscape));
            request.into(holder.mThumb);
        } else {
            Glide.with(holder.mThumb.getContext()).clear(holder.mThumb);
            holder.mThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }

        // A null title is shown as empty text.
        holder.mTitle.setText(item.getTitle() != null ? item.getTitle() : "");

        // The listener is rebuilt per bind, so a recycled card reports the channel it now shows.
        holder.itemView.setOnClickListener(new ListCollectionItemClickListener(this, holder));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_collection_view;
    }

    public class CollectionViewHolder extends BindingViewHolder {
        @BindView(R.id.title_collection)
        TextView mTitle;
        @BindView(R.id.thumb_collection)
        ImageView mThumb;

        /**
         * No sizing is applied here, so the card keeps the dimensions from its layout.
         */
        public CollectionViewHolder(View view) {
            super(view);
        }
    }
}
