/*
 * Presents one Film as a card in the maybe-you-like section of a multi-view-type list.
 * getLayoutResource names the row layout, and newHolder wraps the view in a MaybeYouLikeViewHolder
 * that caches three child views and sizes the card. bindViewHolder casts the holder to that type,
 * loads the thumbnail with Picasso, sets the title and attaches a fresh
 * FilmMaybeYouLikeClickListener, so a holder from another item class would fail the cast.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.holder.BindingViewHolder;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.model.Film;
import vn.com.mimenix.projectbase.customview.AutoResizeImageView;

public class FilmMaybeYouLikeItem extends HomeSectionItem<Film> {

    public FilmMaybeYouLikeItem(Film data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_film_single_maybe_you_like;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new MaybeYouLikeViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        MaybeYouLikeViewHolder itemHolder = (MaybeYouLikeViewHolder) holder;
        // A null or empty thumb URL skips loading. The pending Picasso request on the reused
        // ImageView is cancelled first, so a late download for an earlier film cannot replace the
        // placeholder.
        if (data.getThumb() != null && data.getThumb().length() > 0) {

            RequestCreator creator = Picasso.with(itemHolder.thumbImage.getContext()).load(data.getThumb());
            // Tagging with the context lets Picasso pause, resume or cancel every request started
            // from that context as a group.
            creator.tag(itemHolder.thumbImage.getContext());
            creator.placeholder(R.drawable.thumb_timor_lanscape);
            creator.error(R.drawable.thumb_timor_lanscape);
            creator.into(itemHolder.thumbImage);

        } else {
            Picasso.with(itemHolder.thumbImage.getContext()).cancelRequest(itemHolder.thumbImage);
            itemHolder.thumbImage.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        // Prefers title_display when it is non-null and non-empty, otherwise falls back to
        // getTitle(); for example, a title_display of "" shows the raw title.
        itemHolder.titleView.setText(data.getTitle_display() != null && data.getTitle_display().length() > 0 ? data.getTitle_display() : data.getTitle());
        // A new listener is attached on every bind, so a click always refers to this item's data
        // and not to an earlier item bound to the same recycled holder.
        itemHolder.rootLayout.setOnClickListener(new FilmMaybeYouLikeClickListener(this, itemHolder));
    }

    static class MaybeYouLikeViewHolder extends BindingViewHolder {
        LinearLayout rootLayout;
        TextView titleView;
        AutoResizeImageView thumbImage;

        public MaybeYouLikeViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rootLayout);
            titleView = view.findViewById(R.id.textTitle);
            thumbImage = view.findViewById(R.id.holderImage);

            // Sizes every card once, at holder construction, from LayoutSizeCalculator: the width
            // comes from getCardHeight() and the height from getSingleLineHeight16x9(), each
            // truncated to int.
            view.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(), (int) LayoutSizeCalculator.getInstance().getSingleLineHeight16x9(view.getContext())));
        }
    }
}
