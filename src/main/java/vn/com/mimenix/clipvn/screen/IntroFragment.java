/*
 * A screen whose content comes only from the vegaid_intro_fragment layout. Its title is the
 * intro_title string, and loadData has nothing to do.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.BaseFragment;

/**
 * Introduces the VegaID account, opened from the home screen's intro button.
 */
public class IntroFragment extends BaseFragment {

    public static IntroFragment newInstance() {
        return new IntroFragment();
    }

    /**
     * Empty because the layout holds all the content.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.vegaid_intro_fragment;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.intro_title);
    }

    @Override
    protected boolean requiresNetwork() {
        return false;
    }
}
