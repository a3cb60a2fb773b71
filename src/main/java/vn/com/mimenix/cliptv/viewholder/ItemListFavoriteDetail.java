/*
 * Binds a FavoriteObject to a single detail card with one image and one title, filled from the
 * entries of item.getLists().
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.holder.BindingViewHolder;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.FavoriteObject;
import vn.com.mimenix.cliptv.model.HomeObject;

public class ItemListFavoriteDetail extends HomeSectionItem<FavoriteObject> {
    public ItemListFavoriteDetail(FavoriteObject item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new DetailViewHolder(view);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_favorite_detail;
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int position) {
        DetailViewHolder holder = (DetailViewHolder) itemViewHolder;
        List<HomeObject> homeobj = item.getLists();
        // Each pass writes the same two views, so the title left showing is the last entry's. An
        // empty list leaves both views untouched.
        for (int i = 0; i< homeobj.size(); i++){
            holder.tvtitledetail.setText(homeobj.get(i).getTitle());
            // An entry with a null or empty thumb starts no load. Each later into() call on the
            // same view replaces the request made for an earlier entry.
            if (homeobj.get(i).getThumb() != null && (homeobj.get(i).getThumb().length() > 0)) {
                RequestCreator load =
                        Picasso.with(holder.imgthumdetail.getContext()).load(homeobj.get(i).getThumb());
                load.tag(holder.imgthumdetail.getContext());
                load.error(R.drawable.thumb_timor_lanscape);
                load.placeholder(R.drawable.thumb_timor_lanscape);
                load.into(holder.imgthumdetail);
            }
        }

    }

    /**
     * Static, so it holds no reference to an ItemListFavoriteDetail instance.
     */
    static class DetailViewHolder extends BindingViewHolder {
        @BindView(R.id.img_thum_detail)
        ImageView imgthumdetail;
        @BindView(R.id.tv_title_detail)
        TextView tvtitledetail;

        public DetailViewHolder(View itemView) {
            super(itemView);

        }
    }

}
