/*
 * Home section item for the top slider, holding an auto-scrolling pager, a circle page indicator
 * and a title. It picks a tablet or phone layout and gives each holder a fixed size when it is
 * created. bindViewHolder does nothing, so no data from the FilmHomeObj reaches the bound views
 * here.
 */
package vn.com.mimenix.cliptv.model.viewholder.home_film;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.viewpagerindicator.CirclePageIndicator;
import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.base.holder.EventHolder;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.customview.AutoScrollViewPager;
import vn.com.mimenix.cliptv.model.FilmHomeObj;

public class SliderView extends EventHolder<FilmHomeObj> {

    public SliderView(FilmHomeObj item) {
        super(item);
    }

    @Override
    public int getLayoutResource() {
        // The layout is chosen per call from the application's large-screen flag.
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.slide_item_fragment_home_tablet;
        }
        return R.layout.slide_item_fragment_home;
    }

    @Override
    public ItemViewHolder newHolder(View itemView) {
        return new SlideHomeFragmentViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ItemViewHolder vh, int position) {

    }

    /**
     * The fields are package-private, so other code in this package can reach the pager, indicator
     * and title.
     */
    public class SlideHomeFragmentViewHolder extends BindingViewHolder {
        @BindView(R.id.home_feature_layout)
        AutoScrollViewPager videoSlide;
        @BindView(R.id.home_indicator)
        CirclePageIndicator mIndicator;
        @BindView(R.id.tv_title_thumb)
        TextView mTitle;

        public SlideHomeFragmentViewHolder(View view) {
            super(view);
            // The root view is sized once at creation to the full screen width and the thumb
            // height, whichever of the two layouts was inflated.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(LayoutSizeCalculator.getInstance().getScreenWidth(),
                    LayoutSizeCalculator.getInstance().getThumbHeight()));
        }
    }
}
