/*
 * Binds one show search result into a card made from the film result layout, showing its thumbnail
 * and title. The adapter inflates the layout from getLayoutResource, wraps it with newHolder and
 * fills it in bindViewHolder. A click goes to FavoriteClickListener and a focus change to
 * ResultSearchFocusListener, and both are given this item.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.model.SearchObject;

/**
 * Class dành riêng cho kết quả search item show
 */
public class ResultSearchItemShowViewHolder extends HomeSectionItem<SearchObject> {
    public ResultSearchItemShowViewHolder(SearchObject data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        // It shares the film layout, so this holder must bind only IDs found in
        // item_result_search_film.
        return R.layout.item_result_search_film;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new itemViewHolder(view);
    }

    @Override
    public void bindViewHolder(final ItemViewHolder viewHolder, int position) {
        // The cast is valid because newHolder builds only itemViewHolder for this item.
        itemViewHolder holder = (itemViewHolder) viewHolder;
        // Thumbnail is requested only for a non-empty thumb; otherwise imgThumb shows the placeholder.
        if (getData().getThumb() != null && getData().getThumb().length() > 0) {
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide.with(holder.imgThumb.getContext()).load(getData().getThumb());
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.thumb_timor_lanscape)
                    .error(R.drawable.thumb_timor_lanscape));
            requestBuilder.into(holder.imgThumb);
        } else {
            Glide.with(holder.imgThumb.getContext()).clear(holder.imgThumb);
            holder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        // A null title is passed straight to setText; nothing here substitutes a default.
        holder.titleFilm.setText(getData().getTitle());
        // The listeners are replaced on each bind, so a recycled card always acts on the item that
        // is bound now.
        holder.rootView.setOnClickListener(new FavoriteClickListener(this, holder));
        holder.rootView.setOnFocusChangeListener(new ResultSearchFocusListener(this));
    }

    /**
     * nameChanel and progress are bound to the layout but never written by this item, so they keep
     * whatever state the layout gives them.
     */
    public class itemViewHolder extends BindingViewHolder {
        @BindView(R.id.thumb_film)
        ImageView imgThumb;
        @BindView(R.id.rootView)
        LinearLayout rootView;
        @BindView(R.id.title_film)
        TextView titleFilm;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.name_chanel)
        TextView nameChanel;
        public itemViewHolder(View itemView) {
            super(itemView);
            // Width is taken from the card height and height fills the parent, keeping show cards
            // the same width as film cards.
            rootView.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight()
                    , ViewGroup.LayoutParams.MATCH_PARENT));
            // The layout pass is requested again so that the new width is used.
            itemView.requestLayout();
        }
    }
}
