/*
 * Shows a favourite film, clip or live channel as a deletable tile, with a duration or channel
 * label, a watch-progress bar and a dim overlay. bindViewHolder sets views in a fixed order, and
 * later blocks overwrite earlier ones. The nameChanel label holds the channel name for live
 * channels, and the CLIP block then reuses it for the formatted duration. The suggest block drives
 * the progress bar. The closing block decides the overlay's final state. Tapping the tile sends a
 * HomeEvent and then a FavoriteEvent. Deleting goes through loadRemoChange, which removes the
 * bound position from the adapter after a code-0 response and sends FavoriteEvent DELETE_ITEM with
 * the item.
 */
package vn.com.mimenix.cliptv.model.viewholder;

import android.graphics.drawable.Drawable;
import android.util.Log;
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
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.events.FavoriteEvent;
import vn.com.mimenix.cliptv.events.HomeEvent;
import vn.com.mimenix.cliptv.model.HomeObject;
import vn.com.mimenix.cliptv.model.Type;

public class FavoriteItemLanscapeFilmSubViewHolder extends HomeSectionItem<HomeObject> {

    public FavoriteItemLanscapeFilmSubViewHolder(HomeObject item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View rootView) {
        return new itemViewHolder(rootView);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, final int position) {
        final itemViewHolder holder1 = (itemViewHolder) holder;
        // When there is no thumb, nothing is loaded or cleared here, and the ImageView keeps
        // whatever it already showed.
        if (item.getThumb() != null && item.getThumb().length() > 0) {
            RequestBuilder<Drawable> piccasso = Glide.with(holder1.imgThumb.getContext()).load(item.getThumb());
            piccasso.apply(new RequestOptions()
                    .placeholder(R.drawable.thumb_timor_lanscape)
                    .error(R.drawable.thumb_timor_lanscape));
            piccasso.into(holder1.imgThumb);
        }
        // Live channels show their channel name below instead of a title.
        if (item.getType() == Type.LIVE_CHANNEL) {
            holder1.titleFilm.setVisibility(View.GONE);
        } else {
            holder1.titleFilm.setVisibility(View.VISIBLE);
            holder1.titleFilm.setText(item.getTitle());
        }
        holder1.img_delete.setVisibility(View.VISIBLE);
        holder1.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRemoChange(position, holder1);
            }
        });
        holder1.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two events go out in this order: the home-page click first, then the favourite
                // detail event, both carrying the same item.
                holder1.sendEvent(new HomeEvent(HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE, item));
                holder1.sendEvent(new FavoriteEvent(FavoriteEvent.FavoriteEventType.FAVORITE_CLICK_SHOW_DETAIL, item));

            }
        });
        if (this.item.getType() == Type.LIVE_CHANNEL) {
            holder1.nameChanel.setVisibility(View.VISIBLE);
            holder1.nameChanel.setText(item.getLive_channel_name());
        } else {
            holder1.nameChanel.setVisibility(View.GONE);
        }
        // This block comes after the LIVE_CHANNEL one, so for a clip it sets nameChanel to the
        // duration text, whatever the earlier block did.
        if (this.item.getType() == Type.CLIP) {
            holder1.nameChanel.setVisibility(View.VISIBLE);
            // duration is in seconds, shown as h:m:s or m:s
            int duration = (item.getDuration() == null || item.getDuration().isEmpty()) ? 0 : Integer.parseInt(item.getDuration());
            int minute = duration / 60;
            String durationTimer = "";
            // Hours appear from 60 minutes on, and parts are not zero-padded. For example, 4000 s
            // gives 66 min, which prints "1:6:40". 3600 s gives "1:0:0", and 125 s gives "2:5".
            if (minute >= 60) {
                int hours = minute / 60;
                int secons = duration % 60;
                durationTimer = hours + ":" + minute % 60 + ":" + secons;
            } else {
                int secons = duration % 60;
                durationTimer = minute + ":" + secons;
            }
            holder1.nameChanel.setText(durationTimer);

            holder1.nameChanel.setVisibility(View.VISIBLE);
            holder1.viewBlur.setVisibility(View.VISIBLE);

            // A zero duration, including a missing one, hides both the label and the overlay.
            if (duration == 0) {
                holder1.viewBlur.setVisibility(View.GONE);
                holder1.nameChanel.setVisibility(View.GONE);
            }
        } else {
            holder1.viewBlur.setVisibility(View.GONE);
        }
        // The bar shows the watched share of the suggested content, truncated to a whole percent.
        // For example, 30 watched out of 120 gives 25. Watching 1 of 200 gives 0.5, which
        // truncates to 0 and hides the bar and the overlay.
        if (item.getSuggest() != null) {
            hideBlurProcess(holder1, false);
            float hisDuration = item.getSuggest().getHisDuration();
            float totalDuration = item.getSuggest().getContentTotalDuration();
            // A zero on either side hides the bar. This also avoids dividing by zero.
            if (hisDuration == 0 || totalDuration == 0) {
                hideBlurProcess(holder1, true);
            } else {
                long percent = (long) (hisDuration / totalDuration * 100);
                if (percent > 0) {
                    hideBlurProcess(holder1, false);
                    holder1.progress.setProgress((int) percent);
                } else {
                    hideBlurProcess(holder1, true);
                }
            }
        } else {
            // Without suggest data only the bar is hidden, and the overlay keeps what earlier
            // blocks set.
            holder1.progress.setVisibility(View.GONE);
        }
        // This block runs last, so it decides viewBlur's final visibility. For a series, the
        // duration string goes into so_tap_phim. Otherwise the overlay stays while the label in
        // nameChanel or the progress bar shows.
        if (item.getIs_series() == 1 && item.getDuration() != null) {
            holder1.viewBlur.setVisibility(View.VISIBLE);
            holder1.so_tap_phim.setVisibility(View.VISIBLE);
            holder1.so_tap_phim.setText(this.item.getDuration());
        } else {
            // Outside the series case, the overlay stays only behind a visible label or progress
            // bar. A clip with a nonzero duration therefore keeps it, and a live channel without
            // progress loses it.
            holder1.viewBlur.setVisibility(holder1.nameChanel.getVisibility() == View.VISIBLE || holder1.progress.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            holder1.so_tap_phim.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_fragment_home_film;
    }

    public class itemViewHolder extends BindingViewHolder {
        @BindView(R.id.thumb_film)
        ImageView imgThumb;

        @BindView(R.id.play)
        ImageView imgPlay;

        @BindView(R.id.progress)
        ProgressBar progress;

        @BindView(R.id.title_film)
        TextView titleFilm;

        @BindView(R.id.so_tap_phim)
        TextView so_tap_phim;

        @BindView(R.id.view_blur)
        View viewBlur;

        @BindView(R.id.name_chanel)
        TextView nameChanel;

        @BindView(R.id.rootView)
        LinearLayout rootView;

        @BindView(R.id.img_delete)
        ImageView img_delete;

        /**
         * The constructor reads the enclosing item, so each holder's size follows the item it was
         * created for.
         */
        public itemViewHolder(View view) {
            super(view);
            if (!item.getIsListFavoriteItem()) {
                // Outside the favourite list, the tile takes the card height as its width and
                // fills the parent's height. requestLayout asks for a new layout pass with the new
                // params.
                view.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(), ViewGroup.LayoutParams.MATCH_PARENT));
                view.requestLayout();
            }

        }

    }

    /**
     * Asks the server to drop this favourite, using the item's id, type and "remove". The adapter
     * is changed only in onFinish with code 0.
     */
    private void loadRemoChange(final int position, final itemViewHolder holder) {
        EndPoints mApi = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setCall(mApi.favourite(item.getId(), item.getType(), "remove"));
        request.setCallback(new HttpRequest.ResponseCallback<VegaObject>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.e("error", e.toString());
            }

            @Override
            public void onFinish(VegaObject response) {
                if (response.getCode() == 0) {
                    try {
                        getAdapter().removeItem(position);
                        // Unlike the channel tile, the delete event here is a FavoriteEvent that
                        // carries the removed item.
                        holder.sendEvent(new FavoriteEvent(FavoriteEvent.FavoriteEventType.DELETE_ITEM, item));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        request.setTag(this);
        request.execute();
    }

    // true hides both the progress bar and the blur overlay, false shows both
    private void hideBlurProcess(itemViewHolder holder, boolean toggle) {
        holder.progress.setVisibility(!toggle ? View.VISIBLE : View.GONE);
        holder.viewBlur.setVisibility(!toggle ? View.VISIBLE : View.GONE);
    }
}
