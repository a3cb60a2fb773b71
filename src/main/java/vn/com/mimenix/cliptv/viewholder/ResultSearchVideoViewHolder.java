/*
 * Binds one search-result section, a SearchHeader with a title, a total count and a list of
 * results, into a titled row that holds a horizontal RecyclerViewWrapper. Each bind sizes the row
 * from the header type, writes the count, attaches a click handler to the header area and builds a
 * new ChannelAdapter from the header's list. An empty or null list detaches the adapter, so no
 * rows from an earlier section remain visible.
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

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.model.SearchHeader;
import vn.com.mimenix.cliptv.model.Type;

/**
 * Class dành riêng cho kết quả search video
 */
public class ResultSearchVideoViewHolder extends HomeSectionItem<SearchHeader> {

    public ResultSearchVideoViewHolder(SearchHeader data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        // Large screens get the tablet layout. Both layouts must contain every ID bound in
        // VideoViewHolder.
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.item_list_result_search_video_tablet;
        } else {
            return R.layout.item_list_result_search_video;
        }
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new VideoViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        // newHolder returns only VideoViewHolder, which keeps this cast valid.
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        holder.tvTitle.setText(getData().getTitle());
        // The list is made visible on every bind, whatever an earlier bind had set.
        holder.films.setVisibility(View.VISIBLE);
        // Row height follows the bound item's type. FILM rows use the 16:9 list height; all other
        // types use the thumb width as height.
        if (getData().getType() == Type.FILM) {
            holder.films.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  (int) LayoutSizeCalculator.getInstance()
                    .getListHeight16x9(holder.films.getContext())));
        } else {
            holder.films.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutSizeCalculator.getInstance().getThumbWidth()));
        }
        // The count is shown in parentheses with a leading space; for example, a total of 12
        // displays " (12)".
        holder.tvTotal.setText(" (" + getData().getTotal() + ")");
        // The click is handled on rl_layout, the header area, not on the list's own items.
        holder.rl_layout.setOnClickListener(new ResultSearchVideoClickListener(this, holder));
        if (getData().getLists() != null && getData().getLists().size() > 0) {
            // The display type is set on the header before the adapter is built from its list.
            getData().setTypeScreen(ImageDisplayType.ITEM_RESULT_SREACH);
            ChannelAdapter adapter = new ChannelAdapter();
            // A scroll bar size of 0 keeps the horizontal bar from taking space.
            holder.films.getRecyclerView().setScrollBarSize(0);
            // The raw List cast hands the header's results to the adapter without any type check.
            adapter.setItems((List) getData().getLists());
            holder.films.setAdapter(adapter);
        } else {
            // A null adapter empties the row, so a recycled holder never shows the items of the
            // previous section.
            holder.films.setAdapter(null);
        }
    }

    public class VideoViewHolder extends BindingViewHolder {
        @BindView(R.id.listfv)
        RecyclerViewWrapper films;
        @BindView(R.id.tvTitleCategoryFilmm)
        TextView tvTitle;
        @BindView(R.id.tv_showall)
        TextView tvshowall;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.ll_item_list_video)
        LinearLayout ll_item_list_video;
        @BindView(R.id.rl_layout)
        RelativeLayout rl_layout;

        public VideoViewHolder(View view) {
            super(view);
            // The setup here runs once for each holder, so the decoration is not added again on
            // every bind.
            films.getRecyclerView().setHorizontalScrollBarEnabled(false);
            int sizePading = view.getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
            // The same padding_item_recyclerview offset is used on all four sides of each result
            // item.
            films.addItemDecoration(new SpacingItemDecoration(sizePading, sizePading, sizePading, sizePading));
        }
    }

}
