/*
 * Keeps a slide-show title in step with its ViewPager. On each page selection, it copies the
 * selected slide's title into the holder's title view; the two scroll callbacks have empty bodies.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.support.v4.view.ViewPager;

import vn.com.mimenix.cliptv.slide.SlideShowAdapter;

class SlideShowPageChangeListener implements ViewPager.OnPageChangeListener {

    final SlideShowViewHolder holder;
    final SlideShowAdapter adapter;

    SlideShowPageChangeListener(SlideShowViewHolder holder, SlideShowAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A null adapter, a null slide at the position, or a null or empty title all set the text
        // to "". Selecting an untitled slide therefore clears the previous slide's title rather
        // than leaving it shown.
        if (adapter != null && adapter.getSlide(position) != null && adapter.getSlide(position).getTitle() != null && adapter.getSlide(position).getTitle().length() > 0) {
            holder.slideHolder.mTitle.setText(String.valueOf(adapter.getSlide(position).getTitle()));
        } else {
            holder.slideHolder.mTitle.setText("");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
