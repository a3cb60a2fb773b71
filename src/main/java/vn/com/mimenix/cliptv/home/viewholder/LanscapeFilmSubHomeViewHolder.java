/*
 * Binds a landscape film, clip or live-channel tile in a home section from a HomeObject. The code
 * sets the thumbnail and chooses the title and season lines from the item's parent. It then fills
 * the overlay label with the live channel name or a formatted clip duration, and shows a
 * watch-progress bar from suggest data. Last, it decides whether the dark blur overlay stays
 * visible. The blur is set in several steps, and only the final step in bindViewHolder decides the
 * result, so changes to earlier steps can be overridden.
 */
package vn.com.mimenix.cliptv.home.viewholder;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import vn.com.mimenix.cliptv.model.HomeObject;
import vn.com.mimenix.cliptv.model.Type;

public class LanscapeFilmSubHomeViewHolder extends HomeSectionItem<HomeObject> {


    public LanscapeFilmSubHomeViewHolder(HomeObject item) {
        super(item);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_view_holder_home_film;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new itemViewHolder(view);
    }

    /**
     * With remove false, both the progress bar and the blur are shown. With remove true, the bar
     * becomes INVISIBLE, so it keeps its space, and the blur becomes GONE.
     */
    private void updateProgressAndBlur(itemViewHolder holder, boolean remove) {
        if (!remove){
            holder.progress.setVisibility(View.VISIBLE);
        } else{
            holder.progress.setVisibility(View.INVISIBLE);//không còn blur
        }
        holder.viewBlur.setVisibility(remove ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void bindViewHolder(ItemViewHolder itemHolder, int position) {

        final itemViewHolder holder = (itemViewHolder) itemHolder;

        if (item.getThumb() != null && item.getThumb().length() > 0) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(holder.imgThumb.getContext()).load(item.getThumb());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.placeholder(R.drawable.thumb_timor_lanscape).error(R.drawable.thumb_timor_lanscape);
            requestBuilder.apply(requestOptions);

            requestBuilder.into(holder.imgThumb);
        } else {
            Glide.with(holder.imgThumb.getContext()).clear(holder.imgThumb);
            holder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }

        // Both text lines are hidden first, because the holder is recycled and each branch below
        // shows only the lines it needs.
        holder.titleFilm.setVisibility(View.GONE);
        holder.nameSeason.setVisibility(View.GONE);


        // Live channels show no film title; the channel name goes on the overlay further down.
        if (item.getType() == Type.LIVE_CHANNEL) {
            holder.titleFilm.setVisibility(View.GONE);
        } else if (item.getParent() != null) {

            // A film that is not a series shows only the parent title, falling back to
            // content_title. That fallback goes through String.valueOf, so a null title is shown
            // as the text "null".
            if (item.getParent().isFilm() && !item.getParent().isSeries()) {
                holder.nameSeason.setVisibility(View.GONE);
                holder.titleFilm.setVisibility(View.VISIBLE);
                String temp = item.getParent().getContentParentTitle() != null && item.getParent().getContentParentTitle().length() > 0
                        ? item.getParent().getContentParentTitle() : String.valueOf(item.getParent().getContent_title());
                holder.titleFilm.setText(temp);
            } else {
                // For series and other parents, display titles are preferred over raw titles
                // whenever they are non-empty.
                String season = item.getParent().getSeasonTitleDisplay() != null && item.getParent().getSeasonTitleDisplay().length() > 0
                        ? item.getParent().getSeasonTitleDisplay() : item.getParent().getSeasonTitle();
                String content = item.getParent().getContent_title_display() != null && item.getParent().getContent_title_display().length() > 0
                        ? item.getParent().getContent_title_display() : item.getParent().getContent_title();
                // The season line is dropped when it is empty or matches the content title
                // ignoring case; for example, season "Tap 1" and content "tap 1" show one title
                // over two lines. Otherwise each line gets one text line.
                if (season.isEmpty() || season.toLowerCase().equals(content.toLowerCase())) {
                    holder.nameSeason.setVisibility(View.GONE);
                    holder.titleFilm.setMaxLines(2);
                } else {
                    holder.titleFilm.setMaxLines(1);
                    holder.nameSeason.setVisibility(View.VISIBLE);
                    holder.nameSeason.setText(season);
                }
                // Without a content title, the season line may use two text lines.
                if (content.isEmpty()) {
                    holder.nameSeason.setMaxLines(2);
                    holder.titleFilm.setVisibility(View.GONE);
                } else {
                    holder.nameSeason.setMaxLines(1);
                    holder.titleFilm.setVisibility(View.VISIBLE);
                    holder.titleFilm.setText(content);
                }
            }
        } else {
            // Items without a parent show their own title over up to two lines.
            holder.nameSeason.setVisibility(View.GONE);
            holder.titleFilm.setVisibility(View.VISIBLE);
            holder.titleFilm.setMaxLines(2);
            holder.titleFilm.setText(item.getTitle());
        }
        holder.rootView.setOnClickListener(new LanscapeFilmSubHomeClickListener(this, holder));

        // Live channels show their channel name over the blur. Every other type has the overlay
        // cleared here and may set it again in the clip branch below.
        if (item.getType() == Type.LIVE_CHANNEL) {
            holder.nameChanel.setVisibility(View.VISIBLE);
            holder.viewBlur.setVisibility(View.VISIBLE);
            holder.nameChanel.setText(item.getLive_channel_name());
        }else{
            holder.viewBlur.setVisibility(View.GONE);
            holder.nameChanel.setVisibility(View.GONE);
        }
        // getDuration() is parsed as whole seconds, and parseInt throws on null or non-numeric
        // text. From 60 whole minutes, the label uses h:mm:ss, so 3725 gives "1:02:05", and
        // otherwise mm:ss, so 125 gives "02:05".
        if (item.getType() == Type.CLIP) {
            holder.nameChanel.setVisibility(View.VISIBLE);
            holder.viewBlur.setVisibility(View.VISIBLE);
            int time = Integer.parseInt(item.getDuration());
            final long h = time / 3600;
            final long m = (time % 3600) / 60;
            final long s = time % 60;
            // The check uses whole minutes, so 3599 seconds is 59 minutes and is shown in the
            // mm:ss form.
            int mins  = time / 60;
            String display = "";
            if(mins >=60){
                display = String.format("%d:%02d:%02d", h,m,s);
            }else {
                display = String.format("%02d:%02d", m, s);
            }
            holder.nameChanel.setText(display);
            // A zero duration would show "00:00", so the label and the blur are hidden instead.
            if(time == 0){
                holder.viewBlur.setVisibility(View.GONE);
                holder.nameChanel.setVisibility(View.GONE);
            }
        }
       else if (item.getType() != Type.LIVE_CHANNEL) {
            holder.viewBlur.setVisibility(View.GONE);
            holder.nameChanel.setVisibility(View.GONE);
        }
        // percent stays 0 unless suggest data yields a positive share, and the final blur decision
        // below reads it.
        long percent = 0;
        if (item.getSuggest() != null) {
            updateProgressAndBlur(holder, false);
            // Progress is the watched duration divided by the total duration, times 100. For
            // example, 30 of 120 gives 25. The cast truncates, so any share below 1% gives 0 and
            // hides the bar, just as a zero watched or total duration does.
            float timeWatched = item.getSuggest().getHisDuration();
            float totalDuration = item.getSuggest().getContentTotalDuration();
            if (timeWatched == 0 || totalDuration == 0) {
                updateProgressAndBlur(holder, true);
            } else {
                float progress = (timeWatched / totalDuration) * 100;
                percent = (long) (progress);//show số %
                if (percent > 0) {
                    updateProgressAndBlur(holder, false);
                    holder.progress.setProgress((int) percent);
                } else {
                    updateProgressAndBlur(holder, true);
                }
            }
        } else {
            holder.progress.setVisibility(View.INVISIBLE);
        }
        // For a series with a duration, that duration text is shown in the episode-count label and
        // forces the blur on.
        if (item.getIs_series() == 1 && item.getDuration() != null) {
            holder.viewBlur.setVisibility(View.VISIBLE);
            holder.so_tap_phim.setVisibility(View.VISIBLE);
            holder.so_tap_phim.setText(item.getDuration());
        } else {
            // Otherwise the blur stays only if there is progress or the overlay label holds text.
            if (percent > 0)
                holder.viewBlur.setVisibility(View.VISIBLE);
            else {
                if (TextUtils.isEmpty(holder.nameChanel.getText()))
                    holder.viewBlur.setVisibility(View.GONE);
                else
                    holder.viewBlur.setVisibility(View.VISIBLE);
            }
            holder.so_tap_phim.setVisibility(View.GONE);
        }
    }


    /**
     * The fields are bound by ButterKnife from item_view_holder_home_film.
     */
    public class itemViewHolder extends BindingViewHolder {
        @BindView(R.id.thumb_film)
        ImageView imgThumb;
        @BindView(R.id.name_chanel)
        TextView nameChanel;

        @BindView(R.id.progress)
        ProgressBar progress;

        @BindView(R.id.rootView)
        LinearLayout rootView;

        @BindView(R.id.title_film)
        TextView titleFilm;
        @BindView(R.id.play)
        ImageView imgPlay;
        @BindView(R.id.so_tap_phim)
        TextView so_tap_phim;
        @BindView(R.id.view_blur)
        View viewBlur;
        @BindView(R.id.title_season)
        TextView nameSeason;
        /**
         * Every tile is given the shared card height as its width and fills its parent's height.
         */
        public itemViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    (int) LayoutSizeCalculator.getInstance().getCardHeight(), ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(layoutParams);
        }
    }

}
