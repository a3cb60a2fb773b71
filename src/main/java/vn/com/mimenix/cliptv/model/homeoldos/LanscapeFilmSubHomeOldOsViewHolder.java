/*
 * Renders a landscape film or clip card in an older home section, combining a thumbnail, titles,
 * an overlay label and a watch-progress bar. bindViewHolder works in stages: it sets the section
 * header and card height from the content title, loads or resets the thumbnail, and picks film,
 * series or plain titles from the parent. It then fills the overlay label for live channels and
 * clips, computes progress from the suggest data, and finally decides whether the blur overlay is
 * visible. Later stages overwrite the overlay visibility set by earlier ones, so their order
 * decides what is shown. A click sends an ItemEvent of type CLICK_ITEM with the bound content.
 */
package vn.com.mimenix.cliptv.model.homeoldos;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.events.ItemEvent;
import vn.com.mimenix.cliptv.model.ContentObiect;
import vn.com.mimenix.cliptv.model.Type;

public class LanscapeFilmSubHomeOldOsViewHolder extends HomeSectionItem<ContentObiect> {
    public class itemViewHolder extends BindingViewHolder {
        @BindView(R.id.rootView)
        LinearLayout rootView;
        @BindView(R.id.thumb_film)
        ImageView imgThumb;
        @BindView(R.id.play)
        ImageView imgPlay;
        @BindView(R.id.title_season)
        TextView nameSeason;
        @BindView(R.id.title_film)
        TextView titleFilm;
        @BindView(R.id.view_blur)
        View viewBlur;
        @BindView(R.id.name_chanel)
        TextView nameChanel;
        @BindView(R.id.tvTitleCategoryFilm)
        TextView tvTitle;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.so_tap_phim)
        TextView so_tap_phim;

        /**
         * As a non-static inner class, the holder reads the content of the item that created it to
         * pick an initial height. content.getTitle() must not be null here, because isEmpty is
         * called on it.
         */
        public itemViewHolder(View itemView) {
            super(itemView);

            // The height is the 16:9 list height, plus the height_edittext dimension when a header
            // title is shown. bindViewHolder repeats this calculation because a reused holder may
            // receive an item with a different title.
            int itemHeight = 0;
            if (content.getTitle().isEmpty()) {
                itemHeight = (int) LayoutSizeCalculator.getInstance().getListHeight16x9(itemView.getContext());
            } else {
                itemHeight = itemView.getResources().getDimensionPixelOffset(R.dimen.height_edittext) + (int) LayoutSizeCalculator.getInstance().getListHeight16x9(itemView.getContext());
            }

            rootView.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(), itemHeight));
        }
    }

    public LanscapeFilmSubHomeOldOsViewHolder(ContentObiect sectionItem) {
        super(sectionItem);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new itemViewHolder(view);
    }

    /**
     * With isHide true, the progress bar becomes INVISIBLE (it keeps its space) and the blur
     * overlay becomes GONE. With isHide false, both are shown.
     */
    private void hideBlurProcess(final itemViewHolder mHolder, boolean isHide) {
        if (!isHide) {
            mHolder.progress.setVisibility(View.VISIBLE);
        } else {
            mHolder.progress.setVisibility(View.INVISIBLE);
        }
        mHolder.viewBlur.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }


    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {

        final itemViewHolder mHolder = (itemViewHolder) holder;

        // set title for content
        if (this.content.getTitle().isEmpty()) {
            mHolder.tvTitle.setVisibility(View.GONE);
        } else {
            if (this.content.getTitle().contains("next")) {
                mHolder.tvTitle.setVisibility(View.VISIBLE);
                mHolder.tvTitle.setText("");
            } else {
                mHolder.tvTitle.setVisibility(View.VISIBLE);
                mHolder.tvTitle.setText(this.content.getTitle());
            }
        }

        // Recomputed on every bind so the card height matches the current item's title, not the
        // title used when the holder was created.
        int itemHeight = (int) LayoutSizeCalculator.getInstance().getListHeight16x9(mHolder.rootView.getContext());
        if (!this.content.getTitle().isEmpty()) {
            itemHeight += mHolder.rootView.getResources().getDimensionPixelOffset(R.dimen.height_edittext);
        }
        mHolder.rootView.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(), itemHeight));

        // When there is no thumb, the pending Glide request on this view is cleared before the
        // placeholder is set, so a slow load for an earlier item cannot land on this reused view.
        if (this.content.getThumb() != null && this.content.getThumb().length() > 0) {
            RequestBuilder<Drawable> builder = Glide
                    .with(mHolder.imgThumb.getContext())
                    .load(this.content.getThumb());
            builder.apply(new RequestOptions().placeholder(R.drawable.thumb_timor_lanscape).error(R.drawable.thumb_timor_lanscape));
            builder.into(mHolder.imgThumb);
        } else {
            Glide.with(mHolder.imgThumb.getContext()).clear(mHolder.imgThumb);
            mHolder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }

        // Both title views start hidden, and the branches below turn on only the ones that apply.
        mHolder.titleFilm.setVisibility(View.GONE);
        mHolder.nameSeason.setVisibility(View.GONE);

        if (this.content.getType() == Type.LIVE_CHANNEL) {
            mHolder.titleFilm.setVisibility(View.GONE);
        } else {
            // A parent that is a film but not a series shows its parent title.
            // getContentParentTitle is used when non-empty; otherwise getContent_title is used.
            if (this.content.getParent() != null) {
                if (this.content.getParent().isFilm() && !this.content.getParent().isSeries()) {
                    mHolder.nameSeason.setVisibility(View.GONE);
                    mHolder.titleFilm.setVisibility(View.VISIBLE);
                    if (this.content.getParent().getContentParentTitle() != null) {
                        if (this.content.getParent().getContentParentTitle().length() > 0) {
                            mHolder.titleFilm.setText(this.content.getParent().getContentParentTitle());
                        } else {
                            mHolder.titleFilm.setText(String.valueOf(this.content.getParent().getContent_title()));
                        }
                    } else {
                        mHolder.titleFilm.setText(String.valueOf(this.content.getParent().getContent_title()));
                    }
                } else {
                    // For series or non-film parents, the season title uses getSeasonTitleDisplay
                    // when non-empty and otherwise getSeasonTitle. The content title uses
                    // getContent_title_display the same way, falling back to getContent_title.
                    // Both fallbacks must return non-null values, since isEmpty and toLowerCase
                    // are called on the results.
                    String season_title = null;

                    if (this.content.getParent().getSeasonTitleDisplay() != null) {
                        if (this.content.getParent().getSeasonTitleDisplay().length() > 0) {
                            season_title = content.getParent().getSeasonTitleDisplay();
                        } else {
                            season_title = content.getParent().getSeasonTitle();
                        }
                    } else {
                        season_title = content.getParent().getSeasonTitle();
                    }

                    String mTitle = "";
                    if (this.content.getParent().getContent_title_display() != null) {
                        if (this.content.getParent().getContent_title_display().length() > 0) {
                            mTitle = this.content.getParent().getContent_title_display();
                        } else {
                            mTitle = this.content.getParent().getContent_title();
                        }
                    } else {
                        mTitle = this.content.getParent().getContent_title();
                    }

                    // The season line is hidden when it is empty or matches the content title
                    // ignoring case, which lets the title use two lines. For example, season
                    // "Season 2" with title "My Show" shows both, each on one line.
                    if (season_title.isEmpty() || season_title.toLowerCase().equals(mTitle.toLowerCase())) {
                        mHolder.nameSeason.setVisibility(View.GONE);
                        mHolder.titleFilm.setMaxLines(2);
                    } else {
                        mHolder.titleFilm.setMaxLines(1);
                        mHolder.nameSeason.setVisibility(View.VISIBLE);
                        mHolder.nameSeason.setText(season_title);
                    }

                    // An empty content title hides the title view and lets the season line take
                    // two lines.
                    if (mTitle.isEmpty()) {
                        mHolder.nameSeason.setMaxLines(2);
                        mHolder.titleFilm.setVisibility(View.GONE);
                    } else {
                        mHolder.nameSeason.setMaxLines(1);
                        mHolder.titleFilm.setVisibility(View.VISIBLE);
                        mHolder.titleFilm.setText(mTitle);
                    }
                }
            } else {
                mHolder.nameSeason.setVisibility(View.GONE);
                mHolder.titleFilm.setVisibility(View.VISIBLE);
                mHolder.titleFilm.setMaxLines(2);
                mHolder.titleFilm.setText(this.content.getTitleHomeObject());
            }
        }

        mHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHolder.sendEvent(new ItemEvent(ItemEvent.ItemEventType.CLICK_ITEM, LanscapeFilmSubHomeOldOsViewHolder.this.content));

            }
        });

        // For live channels, the channel name is shown as the overlay label on top of the blur.
        if (this.content.getType() == Type.LIVE_CHANNEL) {
            mHolder.nameChanel.setVisibility(View.VISIBLE);
            mHolder.viewBlur.setVisibility(View.VISIBLE);
            mHolder.nameChanel.setText(this.content.getLive_channel_name());
        } else {
            mHolder.viewBlur.setVisibility(View.GONE);
            mHolder.nameChanel.setVisibility(View.GONE);
        }

        // The clip duration must be a numeric string holding a number of seconds. Integer.parseInt
        // throws NumberFormatException for any other string, including null.
        if (this.content.getType() == Type.CLIP) {
            long hours, minutes, seconds;
            mHolder.nameChanel.setVisibility(View.VISIBLE);
            mHolder.viewBlur.setVisibility(View.VISIBLE);

            String timeStamp;
            int duration = Integer.parseInt(this.content.getDuration());

            hours = duration / 3600;
            minutes = (duration % 3600) / 60;
            seconds = duration % 60;

            // 60 whole minutes or more uses h:mm:ss, otherwise mm:ss. Examples: 3725 gives 1:02:05,
            // 754 gives 12:34.
            if ((duration / 60) >= 60) {
                timeStamp = String.format("%d:%02d:%02d", hours, minutes, seconds);
            } else {
                timeStamp = String.format("%02d:%02d", minutes, seconds);
            }
            mHolder.nameChanel.setText(timeStamp);

            // A zero duration is formatted as 00:00 but is then hidden together with its overlay.
            if (duration == 0) {
                mHolder.viewBlur.setVisibility(View.GONE);
                mHolder.nameChanel.setVisibility(View.GONE);
            }
        } else if (this.content.getType() != Type.LIVE_CHANNEL) {
            mHolder.viewBlur.setVisibility(View.GONE);
            mHolder.nameChanel.setVisibility(View.GONE);
        }


        long timProcess = 0;

        if (this.content.getSuggest() != null) {
            // Shows the bar first; the checks below hide it again when either duration is zero or
            // the percentage truncates to 0.
            hideBlurProcess(mHolder, false);
            float his_duration = this.content.getSuggest().getHisDuration();
            float total_duration = this.content.getSuggest().getContentTotalDuration();

            if (his_duration != 0 && total_duration != 0) {
                // The watched share becomes a truncated percentage: 300 of 1200 gives 25. A share
                // below one percent, such as 5 of 1000, truncates to 0 and hides the bar as if
                // nothing had been watched.
                timProcess =  (long) ((his_duration / total_duration) * 100);
                if (timProcess > 0) {
                    hideBlurProcess(mHolder, false);
                    mHolder.progress.setProgress((int) timProcess);
                } else {
                    hideBlurProcess(mHolder, true);
                }
            } else {
                hideBlurProcess(mHolder, true);
            }
        } else {
            timProcess = 0;
            hideBlurProcess(mHolder, true);
        }

        // For a series that has a duration string, that string is shown in so_tap_phim and the
        // overlay stays visible. Otherwise so_tap_phim is hidden.
        if (this.content.getIs_series() == 1 && this.content.getDuration() != null) {
            mHolder.viewBlur.setVisibility(View.VISIBLE);
            mHolder.so_tap_phim.setVisibility(View.VISIBLE);
            mHolder.so_tap_phim.setText(this.content.getDuration());
        } else {
            // The overlay stays visible when there is progress to show or when nameChanel holds
            // text. This check reads nameChanel's current text, not its visibility.
            if (timProcess > 0) {
                mHolder.viewBlur.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(mHolder.nameChanel.getText())) {
                    mHolder.viewBlur.setVisibility(View.GONE);
                } else {
                    mHolder.viewBlur.setVisibility(View.VISIBLE);
                }
            }
            mHolder.so_tap_phim.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_view_holder_home_film;
    }

}
