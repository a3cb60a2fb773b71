/*
 * Shows a channel's home slides as an auto-scrolling pager with a circle page indicator and the
 * first slide's title. bindViewHolder sets a fresh adapter, the scroll settings, the indicator and
 * the page-change listener, then starts scrolling. startScroll and stopScroll act on the holder
 * saved by the last bind and do nothing before that. Any exception they meet is printed, not
 * thrown.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.viewpagerindicator.CirclePageIndicator;
import com.vn.vega.base.holder.BindingViewHolder;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.customview.AutoScrollViewPager;
import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.slide.SlideShowAdapter;

/**
 * View Holder class for feature series in home screen.
 */
public class SlideShowViewHolder extends HomeSectionItem<Channel> {

    /**
     * Null until the first bind, then the holder most recently bound.
     */
    public SlideHomeFragmentViewHolder slideHolder;
    /**
     * The value is in milliseconds and is passed to the pager's setInterval on each bind.
     */
    private int scrollInterval = 4 * 1000; // 4 seconds

    public SlideShowViewHolder(Channel data) {

        super(data);
    }

    @Override
    public int getLayoutResource() {
        if (ClipApplication.getInstance().isLargeScreen())
            return R.layout.slide_item_fragment_home_tablet;
        else
            return R.layout.slide_item_fragment_home;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new SlideHomeFragmentViewHolder(view);
    }


    /**
     * The null checks let this be called before any bind without effect.
     */
    public void startScroll() {
        try {
            if (slideHolder != null && slideHolder.videoSlide != null) {
                slideHolder.videoSlide.startAutoScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void stopScroll() {
        try {
            if (slideHolder != null && slideHolder.videoSlide != null) {
                slideHolder.videoSlide.stopAutoScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        try {
            // If the holder is not a SlideHomeFragmentViewHolder, the ClassCastException is
            // printed and the rest of the bind is skipped.
            slideHolder = (SlideHomeFragmentViewHolder) holder;

            if (ClipApplication.getInstance().isLargeScreen()) {
                // On large screens the title is hidden, but its text is still set below.
                slideHolder.mTitle.setVisibility(View.GONE);
            } else {
                slideHolder.mTitle.setVisibility(View.VISIBLE);
            }

            // A new adapter is created on every bind, replacing the previous one. A null slide list
            // shows no slides.
            SlideShowAdapter adapter = new SlideShowAdapter(slideHolder.itemView.getContext(),
                    item.getHomeSlide() != null ? item.getHomeSlide() : new ArrayList<>());

            slideHolder.videoSlide.setAdapter(adapter);

            slideHolder.videoSlide.setInterval(scrollInterval);
            slideHolder.videoSlide.setSlideBorderMode(1);
            // Touching the pager stops its automatic scrolling.
            slideHolder.videoSlide.setStopScrollWhenTouch(true);

            slideHolder.mIndicator.setViewPager(slideHolder.videoSlide);
            // The served indicator takes no real-page count: it counts the pager's pages, and is
            // told to read them again. It is made visible only for more than one slide and is
            // hidden otherwise.
            slideHolder.mIndicator.notifyDataSetChanged();
            if (item.getHomeSlide() != null && item.getHomeSlide().size() > 1) {
                slideHolder.mIndicator.setVisibility(View.VISIBLE);
            } else {
                slideHolder.mIndicator.setVisibility(View.GONE);
            }

            // The title comes only from the first slide. An absent slide list, an empty list, a
            // null first slide or an empty title all clear it.
            if (item != null && item.getHomeSlide() != null
                    && item.getHomeSlide().size() > 0 && item.getHomeSlide().get(0) != null
                    && item.getHomeSlide().get(0).getTitle() != null
                    && item.getHomeSlide().get(0).getTitle().length() > 0) {
                slideHolder.mTitle.setText(String.valueOf(item.getHomeSlide().get(0).getTitle()));
            } else {
                slideHolder.mTitle.setText("");
            }

            // The listener gets this section and the new adapter. Scrolling then restarts at the
            // end of every bind.
            slideHolder.videoSlide.setOnPageChangeListener(new SlideShowPageChangeListener(this, adapter));
            startScroll();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }


    /**
     * The holder is an inner class, so each holder keeps a reference to its SlideShowViewHolder.
     */
    public class SlideHomeFragmentViewHolder extends BindingViewHolder {

        @BindView(R.id.home_feature_layout)
        AutoScrollViewPager videoSlide;

        @BindView(R.id.tv_title_thumb)
        TextView mTitle;

        @BindView(R.id.home_indicator)
        CirclePageIndicator mIndicator;

        public SlideHomeFragmentViewHolder(View itemView) {
            super(itemView);

            // The item view is sized to the full screen width and the thumb height from
            // LayoutSizeCalculator, replacing any layout params it had.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    LayoutSizeCalculator.getInstance().getScreenWidth(), LayoutSizeCalculator
                    .getInstance().getThumbHeight()));

        }

    }
}
