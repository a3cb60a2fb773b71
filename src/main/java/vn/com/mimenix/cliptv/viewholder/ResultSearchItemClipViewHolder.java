/*
 * Binds one search result clip card with a thumbnail, a title, and a duration label over a
 * transparent overlay when the item has a duration. bindViewHolder loads the thumb with Glide or
 * shows the placeholder. It then parses the duration string as whole seconds and formats it as
 * mm:ss or h:mm:ss text, and attaches click and focus listeners to the root view. The holder
 * constructor sets the root view's width from the card height once.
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.model.SearchObject;

public class ResultSearchItemClipViewHolder extends HomeSectionItem<SearchObject> {

    public ResultSearchItemClipViewHolder(SearchObject item) {
        super(item);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_result_search_clip;
    }

    @Override
    public ItemViewHolder newHolder(View v) {
        return new itemViewHolder(v);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int pos) {
        itemViewHolder holder = (itemViewHolder) viewHolder;
        // The image loads only when the thumb URL is non-empty. Otherwise the card shows the
        // placeholder image.
        if (item.getThumb() != null && item.getThumb().length() > 0) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(holder.imgThumb.getContext()).
                    load(item.getThumb());
            RequestOptions options;
            options = new RequestOptions()
                    .placeholder(R.drawable.thumb_timor_lanscape)
                    .error(R.drawable.thumb_timor_lanscape);
            requestBuilder.apply(options);
            requestBuilder.into(holder.imgThumb);
        } else {
            // Clearing first stops a load started for the view's previous item from replacing the
            // placeholder.
            Glide.with(holder.imgThumb.getContext()).clear(holder.imgThumb);
            holder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        holder.titleFilm.setText(item.getTitle());

        holder.rootView.setOnClickListener(new ResultSearchItemFavoriteClickListener(this, holder));
        // nameChanel is made visible before the check and is hidden again in the else branch when
        // there is no duration.
        holder.nameChanel.setVisibility(View.VISIBLE);
        if (item != null && item.getDuration() != null && item.getDuration().length() > 0) {
            holder.nameChanel.setVisibility(View.VISIBLE);
            // duration is given in seconds
            String timeString;
            // parseInt throws NumberFormatException for a non-numeric duration and accepts only
            // values that fit an int; the result is then widened to long.
            long totalSecs = Integer.parseInt(item.getDuration());
            long hours = totalSecs / 3600;
            // Example: 3725 seconds gives hours 1, minutes (3725 % 3600) / 60 = 2 and seconds 3725
            // % 60 = 5.
            long minutes = (totalSecs % 3600) / 60;
            long seconds = totalSecs % 60;
            // The hour format applies when the duration reaches one hour. For example, 3725 seconds
            // shows "1:02:05" and 3000 seconds shows "50:00".
            if (hours > 0) {
                timeString = String.format("%d:%02d:%02d", hours, minutes, seconds);
                holder.nameChanel.setText(timeString);
            } else {
                timeString = String.format("%02d:%02d", minutes, seconds);
                holder.nameChanel.setText(timeString);
            }
            // The overlay shows only together with the duration label.
            holder.image_transparent.setVisibility(View.VISIBLE);
        } else {
            holder.image_transparent.setVisibility(View.GONE);
            holder.nameChanel.setVisibility(View.GONE);
        }
        // Focus changes on the card go to a listener given this item.
        holder.rootView.setOnFocusChangeListener(new ResultSearchItemFocusListener(this));



    }

    public class itemViewHolder extends BindingViewHolder {

        @BindView(R.id.thumb_film)
        ImageView imgThumb;
        @BindView(R.id.play)
        ImageView imgPlay;
        @BindView(R.id.name_chanel)
        TextView nameChanel;
        @BindView(R.id.title_film)
        TextView titleFilm;
        @BindView(R.id.rootView)
        LinearLayout rootView;
        @BindView(R.id.image_transparent)
        ImageView image_transparent;
        @BindView(R.id.progress)
        ProgressBar progress;

        public itemViewHolder(View view) {
            super(view);
            // The width is set from getCardHeight cast to int, and the height matches the parent;
            // these ViewGroup.LayoutParams replace whatever params the layout gave the root view.
            rootView.setLayoutParams(new ViewGroup.LayoutParams(((int) LayoutSizeCalculator.getInstance().getCardHeight()), ViewGroup.LayoutParams.MATCH_PARENT));
            view.requestLayout();
        }
    }
}
