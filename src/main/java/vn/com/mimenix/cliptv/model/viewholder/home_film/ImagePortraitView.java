/*
 * Shows one home section as a title over a nested list of the section's items. newHolder builds
 * the holder, whose constructor fixes the list's height and spacing once. bindViewHolder then
 * fills the title and gives the list a fresh ChannelAdapter built from the FilmHomeObj's items.
 */
package vn.com.mimenix.cliptv.model.viewholder.home_film;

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
import vn.com.mimenix.cliptv.model.FilmHomeObj;
import vn.com.mimenix.cliptv.model.HomeObject;

public class ImagePortraitView extends HomeSectionItem<FilmHomeObj> {

    /**
     * Holds the list from the most recent bind and is replaced on every bind.
     */
    private List<HomeObject> arrItems;

    public ImagePortraitView(FilmHomeObj item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new HomeFragmentViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder vh, int position) {
        // The cast relies on newHolder having created this holder type for the view.
        HomeFragmentViewHolder holder = (HomeFragmentViewHolder) vh;
        holder.tvTitle.setText(item.getTitle());
        arrItems = item.getLists();
        // A new adapter on every bind means a recycled holder shows only this section's items and
        // none left over from the section it showed before.
        ChannelAdapter adapter = new ChannelAdapter();
        holder.films.getRecyclerView().setScrollBarSize(0);
        // The raw List cast hands the HomeObject list to the adapter without element-type
        // checking.
        adapter.setItems((List) arrItems);
        holder.films.setAdapter(adapter);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.portrait_item_fragment_home;
    }

    //----------------------------------------  View Holder ------------------------------------------
    public class HomeFragmentViewHolder extends BindingViewHolder {
        @BindView(R.id.listfilm)
        public RecyclerViewWrapper films;
        @BindView(R.id.tvTitleCategoryFilm)
        public TextView tvTitle;

        public HomeFragmentViewHolder(View view) {
            super(view);
            // films is used straight after super(view), so this needs the annotated views to be
            // bound by the base constructor. Width fills the parent and height is the calculator's
            // tall item height.
            films.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LayoutSizeCalculator.getInstance().getTallItemHeight(films.getContext())));

            final int space = view.getContext().getResources().getDimensionPixelOffset(
                    R.dimen.padding_item_recyclerview);
            // The same spacing goes on all four sides. It is added here, once per holder, because
            // adding it in bindViewHolder would stack another decoration on every rebind.
            films.addItemDecoration(new SpacingItemDecoration(space, space, space, space));
            // Scrollbars are turned off on both the wrapper and its inner RecyclerView.
            films.setHorizontalScrollBarEnabled(false);
            films.getRecyclerView().setHorizontalScrollBarEnabled(false);
        }
    }
}
