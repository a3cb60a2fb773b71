/*
 * Renders one home row as a title over a horizontal list of the row's items. Each bind fills the
 * list through a new ChannelAdapter and forces the row object to landscape display. A tap on the
 * title sends a category event carrying the row. On the first bind of a row object, a saved scroll
 * position with a positive index is restored. The homeHolder field holds the holder from the
 * latest newHolder call and is exposed through getHolder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.CategoryEvent;
import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.model.ImageDisplayType;

public class CollectionHomeViewHolder extends HomeSectionItem<HomeRowObject> {

    /**
     * Set only by newHolder; bindViewHolder uses its own local of the same name instead.
     */
    private HomeFragmentViewHolder homeHolder;

    public CollectionHomeViewHolder(HomeRowObject item) {
        super(item);
    }

    /**
     * Scrolls the list's linear layout manager so item pos sits offset pixels from the start edge;
     * for example pos 5 with offset 40 puts item 5 at 40 px. A pos of 0 or less changes nothing.
     */
    private void restoreLastPosition(RecyclerViewWrapper recyclerView, int pos, int offset) {
        Log.e("x y", "x=" + pos + "_y=" + offset);
        if (pos > 0) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager());
            layoutManager.scrollToPositionWithOffset(pos, offset);
        }
    }

    @Override
    public ItemViewHolder newHolder(View item) {
        homeHolder = new HomeFragmentViewHolder(item);
        return homeHolder;
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        try {
            HomeFragmentViewHolder homeHolder = (HomeFragmentViewHolder) holder;
            homeHolder.tvTitle.setText(data.getTitle());
            homeHolder.films.setVisibility(View.VISIBLE);
            // Every bind overwrites the row's display type with landscape, whatever type it
            // carried before.
            data.setTypeScreen(ImageDisplayType.IMAGE_LANDSCAPE);
            // A new adapter on every bind, so a holder recycled from another row shows this
            // row's items.
            ChannelAdapter ds = new ChannelAdapter();
            // A scroll bar size of 0 keeps the inner list's bar from taking space.
            homeHolder.films.getRecyclerView().setScrollBarSize(0);
            List lists = data.getLists();
            ds.setItems(lists);
            homeHolder.films.setAdapter(ds);
            // The lambda captures this bind's holder and row, so each tap reports the row
            // currently shown.
            homeHolder.tvTitle.setOnClickListener(v -> homeHolder.sendEvent(new CategoryEvent(CategoryEvent.CategoryEventType.CLICK_CATEGORY, data)));
            // The flag is cleared on the first bind of this row object, which alone restores
            // the saved position.
            if (data.isCreatAdapter()) {
                data.setCreatAdapter(false);
                if (data.getPosStore() != null) {
                    if (data.getPosStore().getX() > 0) {
                        restoreLastPosition(homeHolder.films, data.getPosStore().getX(), data.getPosStore().getY());
                    }
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutResource() {
        return R.layout.lanscape_item_fragment_home;
    }

    /**
     * Null until newHolder has run; afterwards it returns the holder from the latest newHolder
     * call.
     */
    public HomeFragmentViewHolder getHolder() {
        return homeHolder;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the item that created it.
     */
    public class HomeFragmentViewHolder extends BindingViewHolder {
        @BindView(R.id.tvTitleCategoryFilm)
        public TextView tvTitle;

        @BindView(R.id.listfilm)
        public RecyclerViewWrapper films;

        public HomeFragmentViewHolder(View view) {
            super(view);
            // Fills the parent's width, with the height taken from the 21:9 list height; it is set
            // once per holder.
            films.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) LayoutSizeCalculator.getInstance().getListHeight21x9(films.getContext())));
            int spacing_item_recyclerview = view.getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
            // Equal spacing on all four sides, added once per holder in the constructor rather
            // than on each bind, where repeated adds would stack.
            films.addItemDecoration(new SpacingItemDecoration(spacing_item_recyclerview, spacing_item_recyclerview, spacing_item_recyclerview, spacing_item_recyclerview));
            // Disabled on both the wrapper and its inner RecyclerView, since each one can draw a
            // bar.
            films.setHorizontalScrollBarEnabled(false);
            films.getRecyclerView().setHorizontalScrollBarEnabled(false);
        }
    }
}
