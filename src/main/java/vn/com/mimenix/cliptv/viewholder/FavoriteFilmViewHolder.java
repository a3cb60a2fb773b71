/*
 * Binds a FavoriteObject to a titled row that holds a list of its films. bindViewHolder gives
 * every film in the object's list the ITEM_FAVORITE_VIEW_HOLDER_RECYCLE_VIEW display type, then
 * hands the list to a new ChannelAdapter on the row's RecyclerViewWrapper. The list's height, item
 * spacing and scrollbar settings are fixed once, when FavoriteViewHolder is built, and are not
 * redone per bind. A click on the row's header layout goes to a FavoriteFilmClickListener.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.FavoriteObject;
import vn.com.mimenix.cliptv.model.ImageDisplayType;

public class FavoriteFilmViewHolder extends HomeSectionItem<FavoriteObject> {
    public FavoriteFilmViewHolder(FavoriteObject favoriteObject) {
        super(favoriteObject);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new FavoriteViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        // The try covers the holder cast; a ClassCastException is printed and the row stays
        // partly bound.
        try {
            FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;

            viewHolder.tvTitle.setText(model.getTitle());
            viewHolder.films.setVisibility(View.VISIBLE);
            viewHolder.rl_layout.setOnClickListener(new FavoriteFilmClickListener(this, viewHolder));
            // Every film gets the same display type before the adapter receives the list. An empty
            // list leaves the row with no child items.
            for (int i = 0; i < model.getLists().size(); i++) {
                model.getLists().get(i).setTypeScreen(ImageDisplayType.ITEM_FAVORITE_VIEW_HOLDER_RECYCLE_VIEW);
            }
            // A fresh adapter on each bind replaces whatever a recycled row showed before.
            ChannelAdapter adapter = new ChannelAdapter();
            viewHolder.films.getRecyclerView().setScrollBarSize(0);
            // The raw List cast lets the favorites list be passed to setData regardless of its
            // element type.
            adapter.setData((List) model.getLists());
            viewHolder.films.setAdapter(adapter);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_list_favorite_film;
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

        public FavoriteViewHolder(View view) {
            super(view);
            // Height is the calculator's getListHeight16x9 value for this context; width fills the
            // parent.
            films.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) LayoutSizeCalculator.getInstance()
                    .getListHeight16x9(films.getContext())));
            Context context = view.getContext();
            int padding = context.getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
            // The decoration is added in the constructor, so it is added once per holder. Adding
            // it on every bind would stack the spacing each time the row is recycled. The same
            // padding_item_recyclerview offset applies to all four sides.
            films.addItemDecoration(new SpacingItemDecoration(padding, padding, padding, padding));
            films.getRecyclerView().setHorizontalScrollBarEnabled(false);
        }

    }
}
