/*
 * Binds a film search section made of a title, a parenthesized total and a horizontal row of
 * matching films, with a tablet layout on large screens. FavoriteViewHolder sizes the row to a
 * 16:9 list height and adds item spacing when it is created. bindViewHolder refills the title,
 * total, click listener and adapter on each bind.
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

public class ResultSearchFilmViewHolder extends HomeSectionItem<SearchHeader> {
    public ResultSearchFilmViewHolder(SearchHeader item) {
        super(item);
    }

    @Override
    public int getLayoutResource() {
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.item_list_result_search_film_tablet;
        } else {
            return R.layout.item_list_result_search_film;
        }
    }

    @Override
    public ItemViewHolder newHolder(View v) {
        return new FavoriteViewHolder(v);
    }


    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int pos) {
        // Casting fails with ClassCastException if the holder was not built by newHolder.
        FavoriteViewHolder holder = (FavoriteViewHolder) viewHolder;
        holder.tvTitle.setText(item.getTitle());
        holder.films.setVisibility(View.VISIBLE);
        // A total of 7 renders as " (7)".
        holder.tvTotal.setText(" (" + item.getTotal() + ")");
        // The header row's click goes to a listener given this item and holder.
        holder.rl_layout.setOnClickListener(new ResultSearchFilmClickListener(this, holder));
        // Only a non-null, non-empty list gets a new ChannelAdapter, and the item's display type
        // is set to the search result type first.
        if (item.getLists() != null && item.getLists().size() > 0) {
            item.setTypeScreen(ImageDisplayType.ITEM_RESULT_SREACH);
            ChannelAdapter adapter = new ChannelAdapter();
            holder.films.getRecyclerView().setScrollBarSize(0);
            adapter.setItems(item.getLists());
            holder.films.setAdapter(adapter);
        } else {
            // A null adapter empties the row so a reused holder does not keep the films of an
            // earlier section.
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

        public FavoriteViewHolder(View view) {
            super(view);
            films.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) LayoutSizeCalculator.getInstance().getListHeight16x9(films.getContext())));
            films.getRecyclerView().setHorizontalScrollBarEnabled(false);
            // The one padding_item_recyclerview offset is passed for all four spacing values.
            int space = view.getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
            SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(space, space, space, space);
            films.addItemDecoration(spacingItemDecoration);
        }
    }
}
