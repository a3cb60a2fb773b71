/*
 * Shows a favourite as a deletable tile, with extra schedule information when the item is a
 * live-channel programme. bindViewHolder loads the thumbnail and sets the title. A tap sends a
 * CLICK_ITEM_HOME_PAGE HomeEvent, and the delete button calls loadRemoChange. For
 * LIVE_CHANNEL_SCHEDULE items, timePlay shows one of two things. For a programme that has ended,
 * it shows the start time, weekday and date in gray. Otherwise it shows DateUtils.getProgramStatus
 * in orange. Those items also show the channel name and the transparent image. Other types hide
 * these views and allow a two-line title. After a code-0 response to the "remove" call, the bound
 * position is removed from the adapter and a FavoriteEvent DELETE_ITEM is sent.
 */
package vn.com.mimenix.cliptv.model.viewholder;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import vn.com.mimenix.cliptv.util.DateUtils;

public class FavoriteItemLanscapeScheduleViewHolder extends HomeSectionItem<HomeObject> {
    public FavoriteItemLanscapeScheduleViewHolder(HomeObject item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View rootView) {
        return new itemViewHolder(rootView);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, final int position) {
        final itemViewHolder holder1 = (itemViewHolder) holder;
        if (item.getThumb() != null && item.getThumb().length() > 0) {
            RequestBuilder<Drawable> piccasso = Glide.with(holder1.imgThumb.getContext()).load(item.getThumb());
            piccasso.apply(new RequestOptions()
                    .placeholder(R.drawable.thumb_timor_lanscape)
                    .error(R.drawable.thumb_timor_lanscape));
            piccasso.into(holder1.imgThumb);
        } else {
            // Clearing the recycled view stops a Glide load from an earlier bind before the
            // placeholder is shown.
            Glide.with(holder1.imgThumb.getContext()).clear(holder1.imgThumb);
            holder1.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        holder1.titleFilm.setVisibility(View.VISIBLE);
        holder1.titleFilm.setText(item.getTitle());
        holder1.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("type", item.getType().toString());
                holder1.sendEvent(new HomeEvent(HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE, item));
            }
        });

        // The delete button is shown on every bind, whatever the item type.
        holder1.img_delete_fim.setVisibility(View.VISIBLE);
        holder1.img_delete_fim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRemoChange(position, holder1);
            }
        });
        if (item.getType() == Type.LIVE_CHANNEL_SCHEDULE) {

            String timer = "";
            // This branch covers programmes that have ended. It is decided from the end timestamp,
            // as it stands.
            if (DateUtils.isPast(item.getEnd_timestamp())) {
                // day comes as yyyy-MM-dd and is shown as dd/MM/yyyy
                String fullDate = "";
                if (item.getDay() != null && item.getDay().length() > 0) {
                    // The day is split on "-" and its parts are put in reverse order. A value with
                    // fewer than three parts leaves fullDate empty, so only the start time and
                    // weekday show.
                    if (item.getDay().contains("-")) {
                        String[] arrDate = item.getDay().split("-");
                        if (arrDate.length > 2) {
                            fullDate = arrDate[2] + "/" + arrDate[1] + "/" + arrDate[0];
                        }
                    }
                }
                // The start timestamp is multiplied by 1000, treating it as seconds and passing
                // milliseconds to the weekday lookup.
                String dayOfWeek = DateUtils.getWeekdayName(item.getStart_timestamp() * 1000l);
                // A null start time is left out together with its trailing space. The result reads
                // as start time, weekday, date.
                timer = (item.getStart_time() != null ? (item.getStart_time() + " ") : "") + dayOfWeek + " " + fullDate;
                holder1.timePlay.setTextColor(holder1.timePlay.getContext().getResources().getColor(R.color.gray));
            } else {
                // Programmes that have not ended get their status text from DateUtils, which
                // receives an empty first argument, both timestamps and a context.
                timer = DateUtils.getProgramStatus("", item.getStart_timestamp(), item.getEnd_timestamp(), holder1.timePlay.getContext());
                holder1.timePlay.setTextColor(holder1.timePlay.getContext().getResources().getColor(R.color.orange));
            }
            holder1.timePlay.setVisibility(View.VISIBLE);
            holder1.timePlay.setText(timer);

            // Schedule items keep the title to one line so the time and channel rows fit below it.
            holder1.titleFilm.setSingleLine();
            holder1.nameChanel.setVisibility(View.VISIBLE);
            holder1.nameChanel.setText(item.getLive_channel_name());

            holder1.image_transparent.setVisibility(View.VISIBLE);
        } else {
            // Each branch sets these views both ways, so a recycled holder from the other type
            // does not keep stale visibility.
            holder1.image_transparent.setVisibility(View.GONE);
            holder1.timePlay.setVisibility(View.GONE);
            holder1.nameChanel.setVisibility(View.GONE);
            holder1.titleFilm.setMaxLines(2);
        }


    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_fragment_home_live_schedule;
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

        @BindView(R.id.time_play)
        TextView timePlay;

        @BindView(R.id.image_transparent)
        ImageView image_transparent;

        @BindView(R.id.name_chanel)
        TextView nameChanel;

        @BindView(R.id.rootView)
        LinearLayout rootView;

        @BindView(R.id.img_delete_fim)
        ImageView img_delete_fim;

        /**
         * The inner holder reads the enclosing item's isListFavoriteItem flag while it is being
         * built.
         */
        public itemViewHolder(View view) {
            super(view);
            if (!item.getIsListFavoriteItem()) {
                view.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(), ViewGroup.LayoutParams.MATCH_PARENT));
                // Outside the favourite list, the root and the thumbnail both get the card height
                // as their width. The thumbnail's height comes from the calculator's 16:9 list
                // height.
                imgThumb.setLayoutParams(new FrameLayout.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(), (int) LayoutSizeCalculator.getInstance().getListHeight16x9(imgThumb.getContext())));
            }

        }

    }

    /**
     * Sends a "remove" request for this item's id and type. The bound position is removed only
     * after onFinish reports code 0.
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
                // Any other code, or an error, leaves the adapter unchanged and sends no event. An
                // exception thrown during removal is only printed.
                if (response.getCode() == 0) {
                    try {
                        getAdapter().removeItem(position);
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
}
