/*
 * Binds one home row in portrait style. The holder sizes a horizontal strip to the tall item
 * height and adds its spacing once. Each bind sets the title, marks the row's display type as
 * portrait and fills a new ChannelAdapter with the row's items. It may also scroll to the saved
 * position. A title click sends a CLICK_CATEGORY event carrying the row.
 */
package vn.com.mimenix.cliptv.model.viewholder;

import android.support.v7.widget.LinearLayoutManager;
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

/**
 * Home row of portrait cards: the row title over a horizontal strip of the row's items.
 */
public class PortraitHomeViewHolder extends HomeSectionItem<HomeRowObject> {

    public PortraitHomeViewHolder(HomeRowObject item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new HomeFragmentViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        HomeFragmentViewHolder homeHolder = (HomeFragmentViewHolder) holder;
        homeHolder.tvTitle.setText(data.getTitle());
        // This is written on every bind, so the row object reports IMAGE_PORTRAIT to whatever
        // reads its type afterwards.
        data.setTypeScreen(ImageDisplayType.IMAGE_PORTRAIT);
        // As in the landscape rows, each bind sets the row's own items; the saved position is
        // restored on the first bind of the row only.
        ChannelAdapter adapter = new ChannelAdapter();
        homeHolder.films.getRecyclerView().setScrollBarSize(0);
        // The raw List cast lets the row's list go into the adapter without element type checks.
        adapter.setItems((List) data.getLists());
        homeHolder.films.setAdapter(adapter);
        // The lambda captures data, so each bind points the title click at the row bound now.
        homeHolder.tvTitle.setOnClickListener(v -> homeHolder.sendEvent(new CategoryEvent(CategoryEvent.CategoryEventType.CLICK_CATEGORY, data)));
        if (data.isCreatAdapter()) {
            data.setCreatAdapter(false);
            // Only x > 0 triggers a scroll, so a saved position at item 0 is never restored. For
            // example, PosStore(4, 12) puts item 4 at 12 px from the start edge.
            if (data.getPosStore() != null && data.getPosStore().getX() > 0) {
                ((LinearLayoutManager) homeHolder.films.getRecyclerView().getLayoutManager())
                        .scrollToPositionWithOffset(data.getPosStore().getX(), data.getPosStore().getY());
            }
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.portrait_item_fragment_home;
    }

    public class HomeFragmentViewHolder extends BindingViewHolder {
        @BindView(R.id.tvTitleCategoryFilm)
        public TextView tvTitle;

        @BindView(R.id.listfilm)
        public RecyclerViewWrapper films;

        public HomeFragmentViewHolder(View view) {
            super(view);
            // The strip's height comes from the shared calculator's tall item height, and its
            // width fills the parent.
            films.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LayoutSizeCalculator.getInstance().getTallItemHeight(films.getContext())));
            int space = view.getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
            // The decoration is added in the holder constructor, not in bind, so recycled views
            // don't stack extra spacing.
            films.addItemDecoration(new SpacingItemDecoration(space, space, space, space));
            films.setHorizontalScrollBarEnabled(false);
            films.getRecyclerView().setHorizontalScrollBarEnabled(false);
        }
    }
}
