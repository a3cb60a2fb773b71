/*
 * Shows two ways of grouping live channels, by category or by supplier, with a check mark on the
 * stored choice. At view setup it reads the saved option to decide which mark is visible. It then
 * gives each option row a listener that moves the marks, posts events and stores the new choice.
 */
package vn.com.mimenix.cliptv.chanel.ChannelOption;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.util.PreferenceUtil;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;

public class ChannelListOptionFragment extends BaseFragment {

    @BindView(R.id.tv_option_1)
    TextView tv_category;


    @BindView(R.id.tv_option_2)
    TextView tv_supplier;

    /**
     * Check marks are package-visible so the click listeners can toggle them directly.
     */
    @BindView(R.id.img_select_1)
    ImageView img_select1;

    @BindView(R.id.img_select_2)
    ImageView img_select2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_list_option;
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        // Stored option: 1 = by category, 2 = by supplier
        if (PreferenceUtil.getInt(getContext(), "OPTION_MENU_SETTING_LIVE_CHANNEL", 1) == 1) {
            img_select1.setVisibility(View.VISIBLE);
            img_select2.setVisibility(View.GONE);
        } else if (PreferenceUtil.getInt(getContext(), "OPTION_MENU_SETTING_LIVE_CHANNEL", 2) == 2) {
            img_select2.setVisibility(View.VISIBLE);
            img_select1.setVisibility(View.GONE);
        }

        // Each listener holds this fragment so it can reach its context, marks and postEvent.
        tv_category.setOnClickListener(new CategoryClickListener(this));
        tv_supplier.setOnClickListener(new SupplierClickListener(this));
    }


}
