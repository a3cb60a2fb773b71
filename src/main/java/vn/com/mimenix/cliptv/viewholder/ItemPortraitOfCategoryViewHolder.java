/*
 * Binds one Channel into a portrait category tile. bindViewHolder casts the holder that newHolder
 * built, then sets the title, duration or episode label and overlay visibility according to the
 * channel's Type, attaches a click listener and loads the thumbnail with Glide. Live channels show
 * only the image. Clips get a formatted running time, and films get an episode label when they are
 * a series. getLayoutResource supplies the layout whose ids ViewHolderCategory binds, so those ids
 * and the fields must stay in step.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.base.holder.EventHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.Type;

public class ItemPortraitOfCategoryViewHolder extends EventHolder<Channel> {

    public ItemPortraitOfCategoryViewHolder(Channel object){super(object);}

    @Override
    public ItemViewHolder newHolder(View v) {
        return new ViewHolderCategory(v);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        // The cast holds because newHolder is the only place in this class that creates holders,
        // and it always returns a ViewHolderCategory.
        ViewHolderCategory hold = (ViewHolderCategory)holder;

        // Visibility is set in both branches on every bind because holders are recycled: a tile
        // last used for a clip would otherwise keep its title and duration when it is rebound to a
        // live channel.
        if(data.getType() == Type.LIVE_CHANNEL){
            hold.tvTitleCategory.setVisibility(View.GONE);
            hold.tv_time_duration.setVisibility(View.GONE);
            hold.image_transparent.setVisibility(View.GONE);
        }
        else{
            hold.tvTitleCategory.setVisibility(View.VISIBLE);
            hold.tvTitleCategory.setText(data.getTitle());
            hold.tv_time_duration.setVisibility(View.VISIBLE);
            hold.image_transparent.setVisibility(View.VISIBLE);
            //Time duration
            if( data.getType() == Type.CLIP && (data.getDuration() == null || data.getDuration().isEmpty())){
                // A clip with no duration hides the label.
                hold.tv_time_duration.setVisibility(View.GONE);
            }
            else if( data.getType() == Type.CLIP){
                // Duration must be whole seconds as decimal text. Non-numeric text throws
                // NumberFormatException here.
                long timedur = Long.parseLong(data.getDuration());
                // hours, minutes and seconds split the total, while minu is the total in whole
                // minutes and only chooses the format. For 45 s, hours, minutes and minu are 0 and
                // seconds is 45, so the short form shows "00:45".
                long hours = timedur / 3600;
                long minutes = (timedur % 3600) / 60;
                long seconds = timedur % 60;
                long minu = timedur / 60;
                // 60 or more whole minutes uses h:mm:ss; otherwise mm:ss. For example, 3725 s gives
                // minu 62, so the text is "1:02:05", while 754 s gives "12:34".
                if (minu >= 60) {
                    String timeString = String.format(
                            "%d:%02d:%02d", hours, minutes, seconds);
                    hold.tv_time_duration.setText(timeString);
                } else {
                    String timeString = String.format("%02d:%02d",  minutes, seconds);
                    hold.tv_time_duration.setText(timeString);
                }
            }
            else if( data.getType() == Type.FILM ){
                //Time tap phim
                if(data.getIs_series() == 1){
                    if(data.getDuration() != null) {
                        hold.tap_phim.setText(data.getDuration());
                        hold.tap_phim.setVisibility(View.VISIBLE);
                        hold.image_transparent.setVisibility(View.VISIBLE);
                    }else  {
                        hold.image_transparent.setVisibility(View.GONE);
                        hold.tap_phim.setVisibility(View.GONE);
                    }
                }
                else  { hold.image_transparent.setVisibility(View.GONE);hold.tap_phim.setVisibility(View.GONE);}

            }
        }


        // A new listener is made on each bind so that it refers to this item and the current
        // holder, and it replaces any listener left by an earlier bind.
        hold.mRootLayout.setOnClickListener(new PortraitCategoryClickListener(this,hold));
        // With a null or empty thumb no load is started; any earlier load is cleared and the
        // placeholder is shown instead.
        if(data.getThumb() != null && data.getThumb().length() > 0){
            //Glide
            RequestBuilder<Drawable> requestBuilder = Glide.with(hold.imgThumbCategory.getContext()).load(data.getThumb());
            // The same drawable serves as the placeholder while loading and as the image when the
            // load fails.
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.thumb_timor_lanscape).error(R.drawable.thumb_timor_lanscape));
            requestBuilder.into(hold.imgThumbCategory);
        } else {
            Glide.with(hold.imgThumbCategory.getContext()).clear(hold.imgThumbCategory);
            hold.imgThumbCategory.setImageResource(R.drawable.thumb_timor_lanscape);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_portrait_category_viewholder_layout;
    }

    public class ViewHolderCategory extends  BindingViewHolder {


        @BindView(R.id.image_transparent) View image_transparent;
        @BindView(R.id.img_thumb_category) ImageView imgThumbCategory;
        @BindView(R.id.title_category) TextView tvTitleCategory;
        @BindView(R.id.root_layout) LinearLayout mRootLayout;
        @BindView(R.id.tv_time_duration) TextView tv_time_duration;
        @BindView(R.id.tap_phim) TextView tap_phim;


        public ViewHolderCategory(View view) {
            super(view);
        }
    }
}
