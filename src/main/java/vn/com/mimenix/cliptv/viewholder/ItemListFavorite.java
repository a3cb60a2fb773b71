/*
 * Binds one FavoriteObject to a titled section that holds a scrolling list of its entries. Each
 * bind tags every entry in item.getLists() with the favorite-view display type, then hands the
 * entries to a fresh ChannelAdapter set on the RecyclerViewWrapper. Sizing, spacing and scroll-bar
 * setup happen once, in the holder's constructor.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;

import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.FavoriteObject;
import vn.com.mimenix.cliptv.model.ImageDisplayType;

public class ItemListFavorite extends HomeSectionItem<FavoriteObject> {
    public ItemListFavorite(FavoriteObject item) {
        super(item);

    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_list_favorite;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new FavoriteViewHolder(view);
    }


    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int position) {
        // A null holder is ignored. Any other exception inside the block, such as from a null
        // list, is printed and leaves the section partly bound.
        if (itemViewHolder == null) {
            return;
        }
        try {
            FavoriteViewHolder holder = (FavoriteViewHolder) itemViewHolder;
            holder.tvTitle.setText(item.getTitle());
            holder.films.setVisibility(View.VISIBLE);
            holder.rl_layout.setOnClickListener(new FavoriteFilmClickListener(this, holder));
            // The display type is written onto the model objects held by item, before the adapter
            // receives them.
            for(int i=0;i<item.getLists().size();i++){
                item.getLists().get(i).setTypeScreen(ImageDisplayType.ITEM_FAVORITE_VIEW_HOLDER_RECYCLE_VIEW);
            }
            // A new adapter on each bind replaces whatever the reused holder showed before.
            ChannelAdapter adapter = new ChannelAdapter();
            holder.films.getRecyclerView().setScrollBarSize(0);
            adapter.addItems((List) item.getLists());
            holder.films.setAdapter(adapter);
        }
        catch (Exception e )
        {
            e.printStackTrace();
        }
    }

    public class FavoriteViewHolder extends BindingViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout rl_layout;
        @BindView(R.id.tvTitleCategoryFilmm)
        TextView tvTitle;
        @BindView(R.id.listfv)
        RecyclerViewWrapper films;
        @BindView(R.id.tv_showall)
        TextView tvshowall;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            // The list height follows LayoutSizeCalculator's 16:9 list height. The spacing
            // decoration is added here, once per holder, so rebinding never stacks decorations.
            films.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)LayoutSizeCalculator.getInstance().getListHeight16x9(films.getContext())));
            int padding = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
            films.addItemDecoration(new SpacingItemDecoration(padding, padding, padding, padding));
            films.getRecyclerView().setHorizontalScrollBarEnabled(false);
        }
    }
}
