/*
 * Binds a Genre to a button cell. The button is enabled or disabled from isEnableButton. A blur
 * overlay is shown while isShowPopup is true and removed otherwise. Clicks on the button go to a
 * GenreButtonClickListener with this item and holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Genre;

public class GenreButtonItemView extends HomeSectionItem<Genre> {

    public GenreButtonItemView(Genre genre) {
        super(genre);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new GenreButtonViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        GenreButtonViewHolder viewHolder = (GenreButtonViewHolder) holder;
        if (viewHolder != null) {
            // Each flag is applied in both directions, so a recycled cell drops the previous
            // genre's enabled and overlay state.
            if (model.isEnableButton()) {
                viewHolder.mButton.setEnabled(true);
            } else {
                viewHolder.mButton.setEnabled(false);
            }
            if (model.isShowPopup()) {
                viewHolder.mBlurButton.setVisibility(View.VISIBLE);
            } else {
                // GONE takes the overlay out of the layout entirely rather than leaving invisible
                // space.
                viewHolder.mBlurButton.setVisibility(View.GONE);
            }
            // The listener is rebuilt per bind so the click reaches the genre now bound.
            viewHolder.mButton.setOnClickListener(new GenreButtonClickListener(this, viewHolder));
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.genre_button_view;
    }

    public class GenreButtonViewHolder extends BindingViewHolder {
        @BindView(R.id.tv_genre_button)
        TextView mButton;

        @BindView(R.id.blur_button)
        TextView mBlurButton;

        public GenreButtonViewHolder(View view) {
            super(view);
        }
    }

}
