/*
 * Binds one film search result, a single SearchObject, into a card with a thumbnail, title, click
 * handler and an optional series badge. The adapter calls getLayoutResource to inflate the card,
 * newHolder to wrap the inflated view, and then bindViewHolder for each display. Because a holder
 * can be bound again with other data, each branch sets the visibility of the badge views in both
 * directions and either starts or clears the image load.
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
import vn.com.mimenix.cliptv.model.Type;

/**
 * Class dành riêng cho kết quả search item film
 */
public class ResultSearchItemFilmViewHolder extends HomeSectionItem<SearchObject> {
    /**
     * The wrapped SearchObject is what getData returns in every later bind.
     */
    public ResultSearchItemFilmViewHolder(SearchObject data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_result_search_film;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new itemViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        // The cast holds because newHolder is the only shown source of this holder type.
        itemViewHolder holder = (itemViewHolder) viewHolder;
        // The thumbnail request runs only for a non-null, non-empty thumb. Otherwise any pending
        // load on imgThumb is cleared and it shows the placeholder.
        if (getData().getThumb() != null && getData().getThumb().length() > 0) {
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide.with(holder.imgThumb.getContext()).load(getData().getThumb());
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.thumb_timor_lanscape)
                    .error(R.drawable.thumb_timor_lanscape));
            requestBuilder.into(holder.imgThumb);
        } else {
            Glide.with(holder.imgThumb.getContext()).clear(holder.imgThumb);
            holder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        holder.titleFilm.setText(getData().getTitle());
        // A new listener is attached on every bind, replacing the one from the previous item and
        // capturing this item and its holder.
        holder.rootView.setOnClickListener(new FilmFavoriteClickListener(this,holder));
        // The badge shows only for a FILM whose is_series equals 1, and it displays getDuration in
        // nameChanel; every other type or flag hides both badge views.
        if (getData().getType() == Type.FILM && getData().getIs_series() == 1) {
            holder.nameChanel.setVisibility(View.VISIBLE);
            holder.nameChanel.setText(getData().getDuration());
            holder.image_transparent.setVisibility(View.VISIBLE);
        } else {
            holder.nameChanel.setVisibility(View.GONE);
            holder.image_transparent.setVisibility(View.GONE);
        }
    }
    

    /**
     * Views are injected by the BindingViewHolder base before the constructor body runs, so
     * rootView is usable right after super.
     */
    public class itemViewHolder extends BindingViewHolder {
        @BindView(R.id.thumb_film)
        ImageView imgThumb;
        @BindView(R.id.image_transparent)
        ImageView image_transparent;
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
            // The card width is set to the calculator's card height and its height fills the
            // parent, so every film card in a row has the same width.
            rootView.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight()
                    , ViewGroup.LayoutParams.MATCH_PARENT));
            // Requests a new layout pass so that the changed width takes effect.
            itemView.requestLayout();
        }
    }
}
