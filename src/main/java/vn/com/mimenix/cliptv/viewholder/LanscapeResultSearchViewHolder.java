/*
 * Binds a search-result group as a titled row with a result count and a horizontal list of the
 * group's entries. The layout is picked by screen size. The holder fixes list height, spacing and
 * scrollbar once. Each bind fills the title, the bracketed count and a fresh channel adapter. A
 * null or empty entry list detaches the adapter, so a recycled row shows no entries from its
 * earlier bind.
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
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.model.SearchHeader;

public class LanscapeResultSearchViewHolder extends HomeSectionItem<SearchHeader> {

    public LanscapeResultSearchViewHolder(SearchHeader searchHeader) {
        super(searchHeader);
    }

    @Override
    public int getLayoutResource() {
        // Large screens get the tablet layout. Both layouts must contain every view the holder
        // binds, because each binding is required.
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.item_list_result_search_lanscape_chanel_tablet;
        } else {
            return R.layout.item_list_result_search_lanscape_chanel;
        }
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new HomeFragmentViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int i) {
        HomeFragmentViewHolder holder = (HomeFragmentViewHolder) itemViewHolder;
        holder.tvTitle.setText(item.getTitle());
        holder.films.setVisibility(View.VISIBLE);
        // A total of 12 shows as " (12)", with a leading space after the title.
        holder.tvTotal.setText(" (" + item.getTotal() + ")");

        // The click listener is rebuilt on each bind, so it refers to the group now shown.
        holder.rl_layout.setOnClickListener(new LanscapeResultSearchClickListener(this, holder));
        if (item.getLists() != null && item.getLists().size() > 0) {
            // The display type is set on the group itself here, not on each entry of its list.
            item.setTypeScreen(ImageDisplayType.ITEM_RESULT_SREACH);
            ChannelAdapter adapter = new ChannelAdapter();
            holder.films.getRecyclerView().setScrollBarSize(0);
            adapter.setItems(item.getLists());
            holder.films.setAdapter(adapter);
        } else {
            // A null adapter clears rows left over from an earlier bind of this holder.
            holder.films.setAdapter(null);
        }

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
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.ll_item_list_favorite)
        LinearLayout ll_item_list_favorite;

        public HomeFragmentViewHolder(View view) {
            super(view);
            // The list height uses the calculator's 16:9 list height for this context, cast to
            // int, and the width fills the parent.
            films.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) LayoutSizeCalculator.getInstance().getListHeight16x9(films.getContext())));

            films.getRecyclerView().setHorizontalScrollBarEnabled(false);
            int spacePx = view.getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
            SpacingItemDecoration decoration = new SpacingItemDecoration(spacePx, spacePx, spacePx, spacePx);
            films.addItemDecoration(decoration);
        }
    }
}
