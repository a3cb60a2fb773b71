/*
 * Binds a search result section with a title, a total count in parentheses and a horizontal row of
 * result items, using a tablet layout on large screens. getLayoutResource chooses the layout, and
 * newHolder wraps the inflated view in FavoriteViewHolder, whose constructor sizes and spaces the
 * row once. bindViewHolder then refills that holder from the SearchHeader item on each bind.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.view.ViewGroup;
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
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.model.SearchHeader;

public class OtherContentsResultSearchViewHolder extends HomeSectionItem<SearchHeader> {
    public OtherContentsResultSearchViewHolder(SearchHeader item) {
        super(item);
    }

    @Override
    public int getLayoutResource() {
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.item_list_result_search_other_conten_tablet;
        } else {
            return R.layout.item_list_result_search_other_conten;
        }
    }

    @Override
    public ItemViewHolder newHolder(View v) {
        return new FavoriteViewHolder(v);
    }


    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int pos) {
        // The cast assumes the holder was built by newHolder; any other ItemViewHolder type throws
        // ClassCastException.
        FavoriteViewHolder holder = (FavoriteViewHolder) viewHolder;
        holder.tvTitle.setText(item.getTitle());
        holder.films.setVisibility(View.VISIBLE);
        // With a total of 12 the label reads " (12)", leading space included.
        holder.tvTotal.setText(" (" + item.getTotal() + ")");
        // A fresh listener is made on each bind, so a click refers to this item and the holder it
        // is bound to now.
        holder.rl_layout.setOnClickListener(new OtherContentsClickListener(this, holder));
        if (item.getLists() != null && item.getLists().size() > 0) {
            // The display type is set on the item before its list is handed to the new adapter.
            item.setTypeScreen(ImageDisplayType.ITEM_RESULT_SREACH);
            ChannelAdapter adapter = new ChannelAdapter();
            holder.films.getRecyclerView().setScrollBarSize(0);
            adapter.setItems(item.getLists());
            holder.films.setAdapter(adapter);
        } else {
            // Clearing the adapter for a null or empty list keeps a recycled holder from still
            // showing the row of its previous item.
            holder.films.setAdapter(null);
        }

    }

    public class FavoriteViewHolder extends BindingViewHolder {
        @BindView(R.id.tvTitleCategoryFilmm)
        TextView tvTitle;
        @BindView(R.id.listfv)
        RecyclerViewWrapper films;
        @BindView(R.id.rl_layout)
        RelativeLayout rl_layout;
        @BindView(R.id.tv_showall)
        TextView tvshowall;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.ll_item_list_favorite)
        LinearLayout ll_item_list_favorite;

        public FavoriteViewHolder(View view) {
            super(view);
            // The row height comes from getListHeight16x9 and is set once per holder, not on each
            // bind.
            films.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) LayoutSizeCalculator.getInstance().getListHeight16x9(films.getContext())));
            films.getRecyclerView().setHorizontalScrollBarEnabled(false);
            int space = view.getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
            SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(space, space, space, space);
            films.addItemDecoration(spacingItemDecoration);
        }
    }
}
