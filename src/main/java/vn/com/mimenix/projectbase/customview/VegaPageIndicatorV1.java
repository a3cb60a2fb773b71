/*
 * Shows one radio dot per page of a ViewPager and keeps the dot of the current page checked.
 * setViewPager rebuilds the dots from the adapter's count and moves the page listener from any
 * earlier pager to the new one. From then on, that listener's own class drives the checks.
 */
package vn.com.mimenix.projectbase.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Page dots for a ViewPager: one radio button per page, the current page's checked.
 */
public class VegaPageIndicatorV1 extends FrameLayout {
    RadioGroup radioGroup;
    private ViewPager attachedPager;
    private ViewPager.OnPageChangeListener pageListener;

    public VegaPageIndicatorV1(Context context) {
        this(context, null);
    }

    public VegaPageIndicatorV1(Context context, AttributeSet attrs) {
        super(context, attrs);
        radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        addView(radioGroup);
    }

    public void setViewPager(ViewPager pager) {
        radioGroup.removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            RadioButton dot = new RadioButton(getContext());
            dot.setClickable(false);
            radioGroup.addView(dot);
        }
        // Detaching from the earlier pager stops it from changing these dots.
        if (attachedPager != null && pageListener != null) {
            attachedPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = new PageIndicatorListener(this);
        pager.addOnPageChangeListener(pageListener);
        attachedPager = pager;
        // With no pages there is no child to check, so getChildAt would give null.
        if (count > 0) {
            ((RadioButton) radioGroup.getChildAt(pager.getCurrentItem())).setChecked(true);
        }
    }
}
