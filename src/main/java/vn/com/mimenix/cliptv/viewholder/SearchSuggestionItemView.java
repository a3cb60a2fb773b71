/*
 * Binds one search-suggestion row, a SearchObject title inside a clickable root layout. The
 * adapter inflates item_search, wraps it with newHolder and fills it in bindViewHolder. A tap is
 * passed to SearchSuggestionClickListener along with this item and its holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.SearchObject;

/**
 * Class dành riêng cho search suggestion
 */

public class SearchSuggestionItemView extends HomeSectionItem<SearchObject> {
    public SearchSuggestionItemView(SearchObject data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_search;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new searchSuggestionViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder1, int position) {
        // The cast matches the only holder type that newHolder creates.
        searchSuggestionViewHolder holder = (searchSuggestionViewHolder) holder1;
        holder.mTextView.setText(getData().getTitle());
        // The listener is set again on each bind, so a recycled row acts on the suggestion bound
        // now.
        holder.rootViewItemSearch.setOnClickListener(new SearchSuggestionClickListener(this, holder));
    }

    /**
     * img_title is bound but not changed here, so its image comes only from the layout.
     */
    static class searchSuggestionViewHolder extends BindingViewHolder {
        @BindView(R.id.title)
        TextView mTextView;
        @BindView(R.id.img_title)
        ImageView img_title;
        @BindView(R.id.root_view_item_search)
        LinearLayout rootViewItemSearch;

        public searchSuggestionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
