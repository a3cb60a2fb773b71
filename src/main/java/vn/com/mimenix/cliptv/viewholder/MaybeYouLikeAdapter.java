/*
 * Home-section item that shows one Program as a card with a thumbnail and a title. newHolder wraps
 * the inflated layout in a holder that finds its views and sizes the root from the shared layout
 * calculator. bindViewHolder then fills that holder from the item's data and attaches a new click
 * listener that reports the program when tapped.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.model.Program;

public class MaybeYouLikeAdapter extends
        HomeSectionItem<Program> {

    /**
     * Holds the card's views; the constructor looks them up once, so binding does no lookups.
     */
    static class MaybeYouLikeViewHolder extends BindingViewHolder {

        ImageView thumbImage;
        TextView titleText;
        LinearLayout rootLayout;

        public MaybeYouLikeViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.holderImage);
            titleText = itemView.findViewById(R.id.textTitle);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            LayoutSizeCalculator calculator = LayoutSizeCalculator.getInstance();
            // The root's width is set to the calculator's card height and its height fills the
            // parent, so each card in the section gets the same width.
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams((int)calculator.getCardHeight() , ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }



    public MaybeYouLikeAdapter(Program item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new MaybeYouLikeViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder vh, int position) {
        final MaybeYouLikeViewHolder holder = (MaybeYouLikeViewHolder)vh;
        if(data.getThumb() != null && data.getThumb().length() > 0){
            com.squareup.picasso.RequestCreator creator = com.squareup.picasso.Picasso.with(holder.thumbImage.getContext())
                    .load(data.getThumb());
            // Tagging requests with the context lets Picasso pause, resume or cancel them as a
            // group.
            creator.tag(holder.rootLayout.getContext());
            creator.placeholder(R.drawable.thumb_timor_lanscape);
            creator.error(R.drawable.thumb_timor_lanscape);
            creator.into(holder.thumbImage);
        } else {
            // With a null or empty thumb URL, cancelling any pending load for this reused view
            // keeps an earlier request from later replacing the placeholder.
            com.squareup.picasso.Picasso.with(holder.thumbImage.getContext()).cancelRequest(holder.thumbImage);
            holder.thumbImage.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        // The display title is used when it is non-empty; a null or empty one falls back to the
        // plain title.
        holder.titleText.setText((data.getTitle_display() != null && data.getTitle_display().length() > 0) ? data.getTitle_display() : data.getTitle());
        holder.rootLayout.setOnClickListener(new MaybeYouLikeClickListener(this, holder));

    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_show_maybe_you_like_complete;
    }
}
