/*
 * Renders one home-screen section for a DetailShowObject as a title, a "show all" link and a
 * horizontal row of its programs. newHolder builds the holder, whose constructor sets the row
 * height and spacing once. bindViewHolder then marks every program as CONTENT, fills the title and
 * gives the row a fresh layout manager and ChannelAdapter over the object's list.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.support.v7.widget.LinearLayoutManager;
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
import vn.com.mimenix.cliptv.model.DetailShowObject;
import vn.com.mimenix.cliptv.model.Program;

public class SectionSeriesShowViewhoder extends HomeSectionItem<DetailShowObject> {
    /**
     * Reassigned on each bind, so it holds only the adapter from the most recent bindViewHolder
     * call.
     */
    private ChannelAdapter adapter;

    public SectionSeriesShowViewhoder(DetailShowObject data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.viewhoder_section_show;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ShowViewHoder(view);
    }

    public class ShowViewHoder extends BindingViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.lis_section_series_film)
        RecyclerViewWrapper recyclerView;
        @BindView(R.id.tv_show_all_section)
        TextView show_all_section;
        public ShowViewHoder(View view) {
            super(view);

            // The row spans the parent's width, and its height is the list height
            // LayoutSizeCalculator reports for the row's context.
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) LayoutSizeCalculator.getInstance().getListHeight16x9(recyclerView.getContext())));
            int padding = view.getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
            // The constructor runs once per holder, so the decoration is added once; adding it on
            // every bind would stack decorations and widen the gaps each time the holder is
            // reused.
            recyclerView.addItemDecoration(new SpacingItemDecoration(padding, padding, padding, padding));
            recyclerView.getRecyclerView().setHorizontalScrollBarEnabled(false);

        }
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, final int position) {
        ShowViewHoder show = (ShowViewHoder) holder;
        // A new horizontal, non-reversed layout manager is made on each bind and set before the
        // adapter.
        final LinearLayoutManager mylinearLayoutManager = new LinearLayoutManager(show.tv_title.getContext(), LinearLayoutManager.HORIZONTAL, false);
        show.recyclerView.setLayoutManager(mylinearLayoutManager);
        show.recyclerView.setScrollBarSize(0);
        // Changes the program objects in place so each one renders with the CONTENT type;
        // item.getLists() must not be null here.
        for(int i=0; i<item.getLists().size();i++){
            item.getLists().get(i).setShowType(Program.ShowType.CONTENT);
        }
        show.tv_title.setText(item.getTitle());
        // The listener gets this section, the holder and the bound position, so it can act on the
        // section that was tapped.
        show.show_all_section.setOnClickListener(new SectionSeriesShowSeasonClickListener(this, show, position));
        List<Program> program = item.getLists();
        // A fresh adapter on each bind replaces whatever list the recycled holder showed before.
        adapter  = new ChannelAdapter();
        adapter.setItems(program);
        show.recyclerView.setAdapter(adapter);
    }

}
