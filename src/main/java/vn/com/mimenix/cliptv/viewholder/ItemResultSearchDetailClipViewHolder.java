/*
 * Binds a SearchObject as a clip search result. Glide loads the thumbnail, the title and a click
 * listener are set, and a duration in seconds is formatted into the nameChanel label with the
 * overlay image shown alongside it. When no duration is present, both the label and the overlay
 * are hidden. thumbFilm is looked up by hand in the holder's constructor, while the other views
 * come from @BindView.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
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
import vn.com.mimenix.cliptv.model.SearchObject;

public class ItemResultSearchDetailClipViewHolder extends HomeSectionItem<SearchObject> {
    public ItemResultSearchDetailClipViewHolder(SearchObject object) {
        super(object);
    }

    @Override
    public ItemViewHolder newHolder(View v) {
        return new itemViewHolder(v);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        itemViewHolder viewholder = (itemViewHolder) holder;

        // With a null or empty thumb no load is started and thumbFilm shows the placeholder.
        if (data.getThumb() != null && data.getThumb().length() > 0) {
            //Glide
            RequestBuilder<Drawable> requestBuilder = Glide.with(viewholder.thumbFilm.getContext()).load(data.getThumb());
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.thumb_timor_lanscape).error(R.drawable.thumb_timor_lanscape));
            requestBuilder.into(viewholder.thumbFilm);
        } else {
            Glide.with(viewholder.thumbFilm.getContext()).clear(viewholder.thumbFilm);
            viewholder.thumbFilm.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        viewholder.titleFilm.setText(data.getTitle());
        // A new listener is made on each bind so that it points at this item and the current
        // holder.
        viewholder.rootView.setOnClickListener(new SearchClipFavouriteClickListener(this, viewholder));
        viewholder.nameChanel.setVisibility(View.VISIBLE);
        if (data != null && data.getDuration() != null && data.getDuration().length() > 0) {
            viewholder.nameChanel.setVisibility(View.VISIBLE);
            // The duration is parsed as an int count of seconds and widened to long. Text that is
            // not a decimal integer within int range throws NumberFormatException out of
            // bindViewHolder.
            long timedur = Integer.parseInt(data.getDuration());
            // Worked split: 600 s gives hours 0, minutes 10, seconds 0 and minu 10, so the mm:ss
            // branch shows "10:00".
            long hours = timedur / 3600;
            long minutes = (timedur % 3600) / 60;
            long seconds = timedur % 60;
            long minu = timedur / 60;
            // 60 or more whole minutes uses h:mm:ss; otherwise mm:ss. For example, 3725 s gives
            // "1:02:05", and 754 s gives "12:34".
            if (minu >= 60) {
                String timeString = String.format(
                        "%d:%02d:%02d", hours, minutes, seconds);
                viewholder.nameChanel.setText(timeString);
            } else {
                String timeString = String.format("%02d:%02d", minutes, seconds);
                viewholder.nameChanel.setText(timeString);
            }
            viewholder.image_transparent.setVisibility(View.VISIBLE);
        } else {
            viewholder.image_transparent.setVisibility(View.GONE);
            viewholder.nameChanel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_result_search_detail_clip_frgament;
    }

    public class itemViewHolder extends BindingViewHolder {

        @BindView(R.id.title_film)
        TextView titleFilm;
        /**
         * This field has no annotation, so it is set by findViewById in the constructor below,
         * after super has run; it is null if the layout has no thumb_film view.
         */
        ImageView thumbFilm;
        @BindView(R.id.name_chanel)
        TextView nameChanel;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.rootView)
        LinearLayout rootView;
        @BindView(R.id.image_transparent)
        ImageView image_transparent;

        public itemViewHolder(View view) {
            super(view);
            thumbFilm = view.findViewById(R.id.thumb_film);
        }
    }
}
