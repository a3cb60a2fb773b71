/*
 * Binds a SearchObject as a search result for a scheduled programme. For LIVE_CHANNEL_SCHEDULE
 * items, the status text from DateUtils.getProgramStatus decides between a live banner (rl_layout
 * with tv_live_program) and a plain time label. A play icon is shown while the current time lies
 * between the item's start and end timestamps. Other types hide the channel name and overlay and
 * allow a two-line title. Thumbnail loading and the click and focus listeners follow the same
 * pattern as the other search-result holders.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.DateUtils;

public class ItemResultSearchDetailShesuleViewHolder extends HomeSectionItem<SearchObject> {
    public ItemResultSearchDetailShesuleViewHolder(SearchObject object) {
        super(object);
    }

    @Override
    public ItemViewHolder newHolder(View v) {
        return new itemViewHolder(v);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        itemViewHolder viewholder = (itemViewHolder) holder;
        // With a null or empty thumb no load starts. Clearing first stops an earlier request on
        // this recycled view from later replacing the placeholder.
        if (data.getThumb() != null && data.getThumb().length() > 0) {
            //Glide
            RequestBuilder<Drawable> requestBuilder = Glide.with(viewholder.imgThumb.getContext()).load(data.getThumb());
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.thumb_timor_lanscape).error(R.drawable.thumb_timor_lanscape));
            requestBuilder.into(viewholder.imgThumb);
        } else {
            Glide.with(viewholder.imgThumb.getContext()).clear(viewholder.imgThumb);
            viewholder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        viewholder.titleFilm.setVisibility(View.VISIBLE);
        viewholder.titleFilm.setText(data.getTitle());

        viewholder.rootView.setOnClickListener(new SearchShesuleFavouriteClickListener(this, viewholder));

        if (data.getType() == Type.LIVE_CHANNEL_SCHEDULE) {
           // The first argument is passed as an empty string. An empty result is replaced with the
           // few_seconds string, so the label is never blank.
           String timeleft =  DateUtils.getProgramStatus("",data.getStart_timestamp(),data.getEnd_timestamp(), viewholder.timePlay.getContext());
            if(timeleft.isEmpty()){
                timeleft = viewholder.imgThumb.getResources().getString(R.string.few_seconds);
            }

            // The match is a case-insensitive substring test against the tv_program_current
            // string, so any status containing that phrase goes to the live banner, whatever else
            // it contains.
            if((timeleft.toLowerCase()).contains(viewholder.timePlay.getContext().getResources().getString(R.string.tv_program_current).toLowerCase())){
                viewholder.timePlay.setVisibility(View.GONE);
                viewholder.rl_layout.setVisibility(View.VISIBLE);
                viewholder.tv_live_program.setText( timeleft);
            }
            else {
                viewholder.timePlay.setVisibility(View.VISIBLE);
                viewholder.rl_layout.setVisibility(View.GONE);
                viewholder.timePlay.setText( timeleft );
            }

            // Schedule titles get one line and other types get two. Both cases set the limit on
            // every bind, so a recycled holder does not keep the other limit.
            viewholder.titleFilm.setMaxLines(1);
        }
        else {
            viewholder.image_transparent.setVisibility(View.GONE);
            viewholder.nameChanel.setVisibility(View.GONE);
            viewholder.titleFilm.setMaxLines(2);
        }

        // This value is the current time in milliseconds multiplied by 1000, that is, in
        // microseconds, and it is what gets compared with the start and end timestamps below.
        long mili = System.currentTimeMillis() * 1000L;

        // Both bounds are strict, so at exactly the start or end timestamp the play icon is
        // hidden.
        if(data.getType() == Type.LIVE_CHANNEL_SCHEDULE && mili > data.getStart_timestamp() && mili < data.getEnd_timestamp() ){
            //Show icon playing
            viewholder.imgPlay.setVisibility(View.VISIBLE);
        }
        else viewholder.imgPlay.setVisibility(View.GONE);

        viewholder.rootView.setOnFocusChangeListener(new SearchShesuleFocusListener(this));

    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_result_search_detail_shesule_frgament;
    }

    public class itemViewHolder extends BindingViewHolder {
        @BindView(R.id.title_film)
        TextView titleFilm;
        @BindView(R.id.thumb_film)
        ImageView imgThumb;
        @BindView(R.id.name_chanel)
        TextView nameChanel;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.rootView)
        LinearLayout rootView;
        @BindView(R.id.time_play)
        TextView timePlay;
        @BindView(R.id.image_transparent)
        ImageView image_transparent;
        @BindView(R.id.play)  ImageView imgPlay;
        @BindView(R.id.rl_layout)  RelativeLayout rl_layout;
        @BindView(R.id.tv_live_program) TextView tv_live_program;

        public itemViewHolder(View view) {
            super(view);
        }
    }
}
