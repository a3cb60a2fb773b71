/*
 * Binds one landscape channel row on the home screen: a title, a horizontal list of channel items,
 * and a show-more button that only television rows display. newHolder keeps the last created view
 * holder so getHolder can return it. Each bind builds a new ChannelAdapter from the row's item
 * list. On the first bind after the row's create flag is set, it scrolls back to the stored
 * position and offset. The row holder sets the list height and item spacing once when it is
 * created.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.model.ImageDisplayType;

public class LanscapeChanelViewHolder extends HomeSectionItem<HomeRowObject> {

    /**
     * Set by newHolder; bindViewHolder works on its argument instead, so this field is only read
     * through getHolder.
     */
    private HomeFragmentViewHolder holder;

    public LanscapeChanelViewHolder(HomeRowObject data) {
        super(data);

    }

    @Override
    public ItemViewHolder newHolder(View itemView) {
        holder = new HomeFragmentViewHolder(itemView);
        return holder;
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int position) {
        try {
            HomeFragmentViewHolder holder = (HomeFragmentViewHolder) itemViewHolder;

            if (data.isTelevision()){
                holder.btnShowMore.setVisibility(View.VISIBLE);
            }else {
                holder.btnShowMore.setVisibility(View.GONE);
            }
            holder.tvTitle.setText(data.getTitle());
            holder.films.setVisibility(View.VISIBLE);
            // Written to the row data, not the holder, on every bind before its items go to the
            // adapter.
            data.setTypeScreen(ImageDisplayType.IMAGE_LANDSCAPE);
            // Each bind sets the row's own items; the one-shot flag restores the scroll only on
            // the first bind after it is set.
            ChannelAdapter adapter = new ChannelAdapter();
            holder.films.getRecyclerView().setScrollBarSize(0);
            holder.films.getRecyclerView().setHorizontalScrollBarEnabled(false);
            // The raw List cast lets the row's list go to the adapter whatever its element type.
            adapter.setItems((List) data.getLists());
            holder.films.setAdapter(adapter);
            // The flag is cleared before restoring, so the stored scroll is applied at most once
            // each time the flag is set.
            if (data.isCreatAdapter()) {
                data.setCreatAdapter(false);
                // x is the item position and y the offset; an x of 0 is the first item, where no
                // scroll is needed.
                if (data.getPosStore() != null && data.getPosStore().getX() > 0) {
                    restoreLastPosition(holder.films, data.getPosStore().getX(), data.getPosStore().getY());
                }
            }

            holder.btnShowMore.setOnClickListener(new LanscapeChanelClickListener(this, holder));
        } catch (ClassCastException e) {
            e.printStackTrace();

        }


    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_item_home_lanscape_chanel;
    }

    /**
     * Requires the wrapper's RecyclerView to use a LinearLayoutManager. Example: position 5 with
     * offset 20 places item 5 twenty pixels from the list's start edge.
     */
    private void restoreLastPosition(RecyclerViewWrapper favoriteFilms, int position, int offset) {
        Log.e("x y","x="+position+"_y="+offset);
        if (position > 0) {
            ((LinearLayoutManager) favoriteFilms.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(position, offset);
        }
    }

    public HomeFragmentViewHolder getHolder() {
        return holder;
    }

    public class HomeFragmentViewHolder extends BindingViewHolder {
        @BindView(R.id.tvTitleCategoryFilm)
        public TextView tvTitle;
        @BindView(R.id.listfilm)
        public RecyclerViewWrapper films;
        @BindView(R.id.btn_show_more)
        TextView btnShowMore;
        public HomeFragmentViewHolder(View itemView) {
            super(itemView);

            // The list height comes from the shared calculator, and the decoration puts the same
            // padding on all four sides of each item. This runs once per holder, so rebinding does
            // not stack decorations.
            films.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) LayoutSizeCalculator.getInstance().getMiniListHeight(films.getContext())));
            int padding = films.getContext().getResources().getDimensionPixelSize(R.dimen.padding_item_recyclerview);
            SpacingItemDecoration decoration = new SpacingItemDecoration(padding, padding, padding, padding);
            films.addItemDecoration(decoration);
            films.setHorizontalScrollBarEnabled(false);
            films.getRecyclerView().setHorizontalScrollBarEnabled(false);

        }
    }

}
