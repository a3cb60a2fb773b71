/*
 * Binds a SearchObject as a film search result. Glide loads the thumbnail, and the title and the
 * click and focus listeners are set. For series films the duration text is shown as an episode
 * label together with an overlay image. Every other item hides that label and overlay, so a
 * recycled holder never keeps a series label.
 */
package vn.com.mimenix.cliptv.viewholder;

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

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.SearchObject;
import vn.com.mimenix.cliptv.model.Type;

public class ItemResultSearchDetailFilmViewHolder extends HomeSectionItem<SearchObject> {
    public ItemResultSearchDetailFilmViewHolder(SearchObject object) {
        super(object);
    }

    @Override
    public ItemViewHolder newHolder(View v) {
        return new itemViewHolder(v);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        itemViewHolder viewholder = (itemViewHolder) holder;

        // No request options are applied here. With a null or empty thumb no load is started and
        // the image is cleared.
        if( data.getThumb() != null && data.getThumb().length() > 0 ){
            //Glide
            Glide.with(viewholder.imgThumb.getContext()).load(data.getThumb()).into(viewholder.imgThumb);
        } else {
            Glide.with(viewholder.imgThumb.getContext()).clear(viewholder.imgThumb);
        }
        viewholder.titleFilm.setText(data.getTitle());
        viewholder.rootView.setOnClickListener(new SearchFilmFavouriteClickListener(this,viewholder));

        // Both Type.FILM and an is_series value of 1 are needed; a series flag on any other type
        // still hides the label.
        if(data.getType() == Type.FILM && data.getIs_series() == 1 ){
            viewholder.nameChanel.setVisibility(View.VISIBLE);
            // The text is shown unparsed, and a null value gives an empty label that stays
            // visible.
            viewholder.nameChanel.setText(data.getDuration());
            viewholder.image_transparent.setVisibility(View.VISIBLE);
        }
        else {
            viewholder.nameChanel.setVisibility(View.GONE);
            viewholder.image_transparent.setVisibility(View.GONE);
        }

        // Like the click listener, the focus listener is rebuilt on each bind and refers only to
        // this item.
        viewholder.rootView.setOnFocusChangeListener(new SearchFilmFocusListener(this));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_result_search_detail_film_frgament;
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
        @BindView(R.id.image_transparent)
        ImageView image_transparent;

        public itemViewHolder(View view) {
            super(view);
        }
    }
}
