/*
 * Binds one watch-history entry in a home section list. It loads the thumbnail, picks the title
 * and season text from the entry's parent record, and draws the watched share as a progress bar.
 * It also formats the total duration as clock text. The delete icon and the row each get a new
 * listener on every bind. removeItem sends a remove request for the entry's id, with a callback
 * that receives the position and holder given to it.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.model.WatchedHistory;

public class ItemWatchedHistory extends HomeSectionItem<WatchedHistory> {
    public ItemWatchedHistory(WatchedHistory data) {
        super(data);
    }

    @Override
    public ItemViewHolder newHolder(View itemView) {
        return new WatchedHistoryViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, final int position) {
        WatchedHistoryViewHolder watchedHistoryViewHolder = (WatchedHistoryViewHolder) itemViewHolder;
        // An empty or null thumb skips loading and clears the image a recycled holder showed
        // before.
        if (data.getThumb() != null && data.getThumb().length() > 0) {
            Glide.with(watchedHistoryViewHolder.imgthum.getContext()).load(data.getThumb()).into(watchedHistoryViewHolder.imgthum);
        } else {
            Glide.with(watchedHistoryViewHolder.imgthum.getContext()).clear(watchedHistoryViewHolder.imgthum);
        }
        // Both lines are made visible first because a recycled holder may have hidden titleFilm in
        // an earlier bind; the branches below hide it again when one line is enough.
        if (data != null && data.getParent() != null) {
            watchedHistoryViewHolder.nameSeason.setVisibility(View.VISIBLE);
            watchedHistoryViewHolder.titleFilm.setVisibility(View.VISIBLE);
            // For a film parent both lines stay visible. When season title and display title are
            // both non-empty and differ ignoring case, the display title is prefixed to the
            // content title. Example: season "Season 2" and display "Part B" give the title line
            // "Part B " plus the content title, and the season line "Season 2". These getters are
            // called with isEmpty, so they must return non-null strings here.
            if (data.getParent().getContent_parent_type() == Type.FILM) {
                watchedHistoryViewHolder.nameSeason.setVisibility(View.VISIBLE);
                if (!data.getParent().getSeason_title().isEmpty() && !data.getParent().getSeason_title_display().isEmpty()) {
                    if (!data.getParent().getSeason_title().toLowerCase().equals(data.getParent().getSeason_title_display().toLowerCase())) {
                        watchedHistoryViewHolder.titleFilm.setText(data.getParent().getSeason_title_display() + " " + data.getParent().getContent_title_display());
                        watchedHistoryViewHolder.nameSeason.setText(data.getParent().getSeason_title());
                    } else {
                        watchedHistoryViewHolder.nameSeason.setText(data.getParent().getSeason_title());
                        watchedHistoryViewHolder.titleFilm.setText(data.getParent().getContent_title_display());
                    }

                } else {
                    watchedHistoryViewHolder.nameSeason.setText(data.getParent().getSeason_title());
                    watchedHistoryViewHolder.titleFilm.setText(data.getParent().getContent_title_display());
                }


            } else {
                // For other parent types, if both titles are set and differ ignoring case, the
                // display title fills the title line. Otherwise only one line is shown, using the
                // first non-empty of season title, display title and content title.
                if (!data.getParent().getSeason_title().isEmpty() && !data.getParent().getSeason_title_display().isEmpty()) {
                    if (!data.getParent().getSeason_title().toLowerCase().equals(data.getParent().getSeason_title_display().toLowerCase())) {
                        watchedHistoryViewHolder.titleFilm.setText(data.getParent().getSeason_title_display());
                        watchedHistoryViewHolder.nameSeason.setText(data.getParent().getSeason_title());
                    } else {
                        watchedHistoryViewHolder.nameSeason.setText(data.getParent().getSeason_title());
                        watchedHistoryViewHolder.titleFilm.setVisibility(View.GONE);
                    }

                } else {
                    if (!data.getParent().getSeason_title().isEmpty()) {
                        watchedHistoryViewHolder.nameSeason.setText(data.getParent().getSeason_title());
                        watchedHistoryViewHolder.titleFilm.setVisibility(View.GONE);
                    } else if (!data.getParent().getSeason_title_display().isEmpty()) {
                        watchedHistoryViewHolder.nameSeason.setText(data.getParent().getSeason_title_display());
                        watchedHistoryViewHolder.titleFilm.setVisibility(View.GONE);
                    } else {
                        watchedHistoryViewHolder.nameSeason.setText(data.getParent().getContent_title_display());
                        watchedHistoryViewHolder.titleFilm.setVisibility(View.GONE);
                    }
                }
            }

            // For a SHOW parent the title line is forced visible and set to the entry's own title,
            // replacing whatever the branches above chose for it.
            if (data.getParent().getContent_parent_type() == Type.SHOW) {
                watchedHistoryViewHolder.titleFilm.setVisibility(View.VISIBLE);
                watchedHistoryViewHolder.titleFilm.setText(data.getTitle());
            }

        }
        // Progress is last played time as a percent of total duration. Example: 300 of 1200 gives
        // 25. The percent is only used when both values are non-zero; otherwise the bar is set to
        // 0.
        if (data.getParent() != null) {
            float timewatch = data.getParent().getLast_played_time();
            float durduration = data.getParent().getContent_total_duration();
            Log.e("duration", timewatch + " - " + durduration);
            long perent = (long) (timewatch / durduration * 100);
            if (timewatch != 0 && durduration != 0) {
                watchedHistoryViewHolder.progressBar.setProgress((int) perent);
            } else {
                watchedHistoryViewHolder.progressBar.setProgress(0);

            }
        }

        // The listener captures the position from this bind together with the holder.
        watchedHistoryViewHolder.img_delete_item.setOnClickListener(new WatchedHistoryClickListener(this, position, watchedHistoryViewHolder));
        // Duration is split as seconds. Example: 3725 gives 1 hour, 2 minutes and 5 seconds and
        // the text 1:02:05, while 125 gives 02:05.
        if (data != null && data.getParent() != null && data.getParent().getContent_total_duration() > 0) {
            long time = data.getParent().getContent_total_duration();
            long hours = time / 3600;
            long muinuts = (time % 3600) / 60;
            long secon = (time % 60);
            // Show the hour part once the duration reaches one hour
            if ((time / 60) >= 60) {
                String date = String.format("%d:%02d:%02d", hours, muinuts, secon);
                watchedHistoryViewHolder.tvtime.setText(date);
            } else {
                String date = String.format("%02d:%02d", muinuts, secon);
                watchedHistoryViewHolder.tvtime.setText(date);
            }
        }

        // Created on every bind so the listener refers to this item and the holder it is bound to
        // now.
        watchedHistoryViewHolder.rootView.setOnClickListener(new WatchedHistoryItemClickListener(this, watchedHistoryViewHolder));

        // Two visible lines get one line each; a single visible line may wrap to two. This runs
        // last because the visibility is only final after the title branches above.
        if (watchedHistoryViewHolder.titleFilm.getVisibility() == View.VISIBLE && watchedHistoryViewHolder.nameSeason.getVisibility() == View.VISIBLE) {
            watchedHistoryViewHolder.titleFilm.setMaxLines(1);
            watchedHistoryViewHolder.nameSeason.setMaxLines(1);
        } else {
            if (watchedHistoryViewHolder.nameSeason.getVisibility() == View.VISIBLE) {
                watchedHistoryViewHolder.nameSeason.setMaxLines(2);
            }
            if (watchedHistoryViewHolder.titleFilm.getVisibility() == View.VISIBLE) {
                watchedHistoryViewHolder.titleFilm.setMaxLines(2);
            }
        }
    }

    /**
     * Asks the watch-history endpoint to remove this entry by its id. The position and holder go
     * to WatchedHistoryRemoveCallback so it can act on the list once the server replies. The item
     * itself is passed as the request owner.
     */
    final void removeItem(int position, BindingViewHolder watchedHistoryViewHolder) {
        EndPoints endpoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setRequest(endpoints.removeItemWatchHistory(data.getId(), "remove"));
        apiRequest.setCallback(new WatchedHistoryRemoveCallback(this, position, watchedHistoryViewHolder));
        apiRequest.setOwner(this);
        apiRequest.execute();

    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_watchedhistory;
    }

    /**
     * Views are found by id through Butter Knife from the item layout; the fields are
     * package-private because the binding code assigns them directly.
     */
    static class WatchedHistoryViewHolder extends BindingViewHolder {
        @BindView(R.id.img_thumf)
        ImageView imgthum;
        @BindView(R.id.title_season)
        TextView nameSeason;
        @BindView(R.id.title_film)
        TextView titleFilm;
        @BindView(R.id.progressw)
        ProgressBar progressBar;
        @BindView(R.id.img_delete_item)
        ImageView img_delete_item;
        @BindView(R.id.tv_time)
        TextView tvtime;
        @BindView(R.id.root_view)
        LinearLayout rootView;

        public WatchedHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
