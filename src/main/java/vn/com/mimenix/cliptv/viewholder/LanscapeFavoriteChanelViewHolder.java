/*
 * Binds a favorite-channel section as a titled row holding a horizontal list of its entries.
 * Holder construction fixes the list height, item spacing and scrollbar once. Each bind then tags
 * every entry with the favorite display type, sets a fresh channel adapter on the embedded list
 * and attaches a click listener. So bind only refreshes content and the listener, never sizing.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.FavoriteObject;
import vn.com.mimenix.cliptv.model.ImageDisplayType;

public class LanscapeFavoriteChanelViewHolder extends HomeSectionItem<FavoriteObject> {

    public LanscapeFavoriteChanelViewHolder(FavoriteObject favoriteObject) {
        super(favoriteObject);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new HomeFragmentViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int i) {
        // The cast relies on the holder having come from newHolder; a holder of any other type
        // throws ClassCastException here.
        HomeFragmentViewHolder holder = (HomeFragmentViewHolder) itemViewHolder;
        holder.tvTitle.setText(item.getTitle());
        holder.films.setVisibility(View.VISIBLE);
        holder.rl_layout.setOnClickListener(new LanscapeFavoriteChanelClickListener(this, holder));

        // Entries are tagged before the adapter receives the list, so the adapter sees the
        // favorite display type on each one. An empty list simply binds an empty adapter.
        for (int j = 0; j < item.getLists().size(); j++)
            item.getLists().get(j).setTypeScreen(ImageDisplayType.ITEM_FAVORITE_VIEW_HOLDER_RECYCLE_VIEW);
        // A new adapter is built on every bind, replacing whatever adapter a recycled holder held.
        ChannelAdapter adapter = new ChannelAdapter();
        holder.films.getRecyclerView().setScrollBarSize(0);
        adapter.setItems(item.getLists());
        holder.films.setAdapter(adapter);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_item_favorite_lanscape_chanel;
    }

    public class HomeFragmentViewHolder extends BindingViewHolder {
        @BindView(R.id.tvTitleCategoryFilmm)
        TextView tvTitle;
        @BindView(R.id.listfv)
        RecyclerViewWrapper films;
        @BindView(R.id.tv_showall)
        TextView tvshowall;
        @BindView(R.id.rl_layout)
        RelativeLayout rl_layout;

        public HomeFragmentViewHolder(View view) {
            super(view);
            // The list height comes from the calculator's mini-list height for this context. The
            // cast to int drops any fraction, and the width fills the parent.
            films.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) LayoutSizeCalculator.getInstance().getMiniListHeight(films.getContext())));
            int spacePx = view.getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
            // The same padding dimension is applied on all four sides of each item.
            SpacingItemDecoration decoration = new SpacingItemDecoration(spacePx, spacePx, spacePx, spacePx);
            films.addItemDecoration(decoration);
            films.getRecyclerView().setHorizontalScrollBarEnabled(false);
        }
    }
}
