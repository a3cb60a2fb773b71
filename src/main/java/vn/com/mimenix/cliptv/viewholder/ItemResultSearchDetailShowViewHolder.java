/*
 * Binds a SearchObject as a show search result that has only a thumbnail and a title. The click
 * and focus listeners are rebuilt on each bind and refer to this item and holder.
 * getLayoutResource names the layout whose ids itemViewHolder binds through ButterKnife.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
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

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.SearchObject;

public class ItemResultSearchDetailShowViewHolder extends HomeSectionItem<SearchObject> {
    public ItemResultSearchDetailShowViewHolder(SearchObject object) {
        super(object);
    }

    @Override
    public ItemViewHolder newHolder(View v) {
        return new itemViewHolder(v);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        itemViewHolder viewholder = (itemViewHolder) holder;
        // With a null or empty thumb no load is started and imgThumb shows the placeholder.
        if( data.getThumb() != null && data.getThumb().length() > 0 ){
            //Glide
            RequestBuilder<Drawable> requestBuilder = Glide.with(viewholder.imgThumb.getContext()).load(data.getThumb());
            // One drawable serves as the placeholder during loading and as the fallback when the
            // load fails.
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.thumb_timor_lanscape).error(R.drawable.thumb_timor_lanscape));
            requestBuilder.into(viewholder.imgThumb);
        } else {
            // Clearing before the placeholder is set cancels any earlier Glide request on this
            // recycled view, which could otherwise finish later and overwrite the placeholder.
            Glide.with(viewholder.imgThumb.getContext()).clear(viewholder.imgThumb);
            viewholder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        viewholder.titleFilm.setText(data.getTitle());
        viewholder.rootView.setOnClickListener(new FavoriteItemClickListener(this,viewholder));

        viewholder.rootView.setOnFocusChangeListener(new SearchDetailFocusListener(this));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_result_search_detail_show_frgament;
    }

    /**
     * Every field needs a view with that id and type in the layout from getLayoutResource, because
     * ButterKnife binding fails otherwise.
     */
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

        public itemViewHolder(View view) {
            super(view);
        }
    }
}
