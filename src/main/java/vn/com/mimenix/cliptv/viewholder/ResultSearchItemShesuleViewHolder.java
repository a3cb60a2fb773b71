/*
 * Binds one live-channel schedule search result into a card showing a thumbnail, title,
 * program-status text, a live badge and a play icon. getLayoutResource and newHolder give the card
 * layout and its holder, and bindViewHolder fills them from the SearchObject. For
 * LIVE_CHANNEL_SCHEDULE items, DateUtils turns the start and end timestamps into a status string.
 * The wording of that string decides whether the plain time text or the live-program layout is
 * shown, and the same timestamps, compared with the current clock, decide whether the play icon
 * appears.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import vn.com.mimenix.cliptv.util.DateUtils;

/**
 * Class dành riêng cho kết quả search item live chanel shedule
 */
public class ResultSearchItemShesuleViewHolder extends HomeSectionItem<SearchObject> {
    public ResultSearchItemShesuleViewHolder(SearchObject data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_result_search_live_chanel_shedule;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new itemViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        itemViewHolder holder = (itemViewHolder) viewHolder;
        // A thumb that is null or empty clears any pending Glide load on imgThumb and shows the
        // landscape placeholder; otherwise the same drawable serves as both placeholder and error
        // image.
        if (getData().getThumb() != null && getData().getThumb().length() > 0) {
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = Glide.with(holder.imgThumb.getContext()).load(getData().getThumb());
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.thumb_timor_lanscape)
                    .error(R.drawable.thumb_timor_lanscape));
            requestBuilder.into(holder.imgThumb);
        } else {
            Glide.with(holder.imgThumb.getContext()).clear(holder.imgThumb);
            holder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        // Set visible on every bind, so the title shows for every item type.
        holder.titleFilm.setVisibility(View.VISIBLE);
        holder.titleFilm.setText(getData().getTitle());
        holder.rootView.setOnClickListener(new ScheduleFavoriteClickListener(this,holder));

        if (getData().getType() == Type.LIVE_CHANNEL_SCHEDULE) {
            // The empty first argument is passed as is; the status depends on the two timestamps
            // and the context's strings.
            String timePlay = DateUtils.getProgramStatus("", getData().getStart_timestamp(), getData().getEnd_timestamp(), holder.timePlay.getContext());
            // An empty status is replaced with the few_seconds string, so the branch below always
            // gets text to show.
            if (timePlay.isEmpty()) {
                timePlay = holder.imgThumb.getResources().getString(R.string.few_seconds);
            }
            // The match ignores case and looks for the tv_program_current string anywhere in the
            // status; a match shows rl_layout with the status and hides timePlay, and no match
            // does the opposite.
            if (timePlay.toLowerCase().contains(holder.timePlay.getContext().getResources().getString(R.string.tv_program_current).toLowerCase())) {
                holder.timePlay.setVisibility(View.GONE);
                holder.rl_layout.setVisibility(View.VISIBLE);
                holder.tv_live_program.setText(timePlay);
            } else {
                holder.timePlay.setVisibility(View.VISIBLE);
                holder.rl_layout.setVisibility(View.GONE);
                holder.timePlay.setText(timePlay);
            }
            // Schedule titles are held to one line to leave room for the status row, while other
            // types may wrap to two lines.
            holder.titleFilm.setMaxLines(1);
        } else {
            holder.image_transparent.setVisibility(View.GONE);
            holder.nameChanel.setVisibility(View.GONE);
            holder.titleFilm.setMaxLines(2);
        }
        // The clock is multiplied by 1000, so the check below works only if the start and end
        // timestamps use that same scale; for example, a clock of 1,000 ms becomes 1,000,000.
        long currentTime = System.currentTimeMillis() * 1000;
        // The play icon shows only for a schedule whose start < now < end, both bounds exclusive;
        // at the exact start or end instant it stays hidden.
        if (getData().getType() == Type.LIVE_CHANNEL_SCHEDULE && currentTime > getData().getStart_timestamp() && currentTime < getData().getEnd_timestamp()) {
            holder.imgPlay.setVisibility(View.VISIBLE);
        } else {
            holder.imgPlay.setVisibility(View.GONE);
        }
       
        // The focus listener is replaced on each bind so that it refers to this item.
        holder.rootView.setOnFocusChangeListener(new ScheduleFocusListener(this));
    }
   

    public class itemViewHolder extends BindingViewHolder {
        @BindView(R.id.thumb_film)
        ImageView imgThumb;
        @BindView(R.id.rootView)
        LinearLayout rootView;
        @BindView(R.id.title_film)
        TextView titleFilm;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.time_play)
        TextView timePlay;
        @BindView(R.id.play)
        ImageView imgPlay;
        @BindView(R.id.image_transparent)
        ImageView image_transparent;
        @BindView(R.id.name_chanel)
        TextView nameChanel;
        @BindView(R.id.tv_live_program)
        TextView tv_live_program;
        @BindView(R.id.rl_layout)
        RelativeLayout rl_layout;

        public itemViewHolder(View itemView) {
            super(itemView);
            // The card width equals the calculator's card height, matching the film result cards.
            rootView.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight()
                    , ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
