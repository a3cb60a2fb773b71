/*
 * Keeps a VegaPageIndicatorV1's radio group in step with a ViewPager by checking the radio button
 * at the selected page's index; scroll callbacks do nothing.
 */
package vn.com.mimenix.projectbase.customview;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final VegaPageIndicatorV1 indicator;

    PageIndicatorListener(VegaPageIndicatorV1 indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A missing child at that index gives a NullPointerException, which is only logged.
        try {
            ((RadioButton) indicator.radioGroup.getChildAt(position)).setChecked(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
