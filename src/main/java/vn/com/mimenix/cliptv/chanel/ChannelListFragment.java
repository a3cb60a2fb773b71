/*
 * Shows a tabbed channel list for the Menu passed in the fragment arguments, filling the tabs from
 * one of two server sources: the menu's sub-menus through MenuSubCallback, or live TV menus
 * grouped by provider through LiveTvMenuCallback. The source is kept in the
 * OPTION_MENU_SETTING_LIVE_CHANNEL preference, where 1 or unset means category and 2 means
 * supplier. The callbacks and listeners in this package read and write the package-visible fields
 * directly, so views must be bound before a request is sent. The host is assumed to be a
 * HomeActivity, since the lifecycle methods cast to it without checking.
 */
package vn.com.mimenix.cliptv.chanel;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.base.util.PreferenceUtil;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Menu;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.slide.HomePagerAdapter;

public class ChannelListFragment extends BaseFragment {
    /**
     * Category read from the arguments; its type decides whether sub-menus are requested at all,
     * and whether the callbacks add the three fixed live-channel tabs and open tab 2.
     */
    Menu menu;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Replaced with a new adapter by each callback on every successful load, never reused.
     */
    HomePagerAdapter pagerAdapter;
    String title;
    // Popup option show
    PopupWindow optionPopup;

    /**
     * Id of the category; it is the parameter of the sub-menu request.
     */
    private int menuId;

    /**
     * Set true by MenuSubCallback and false by LiveTvMenuCallback once they have filled the tabs,
     * so it records which source built the current tabs.
     */
    boolean menuLoaded = true;

    /**
     * Sends the request only for a LIVE_CHANNEL menu; for any other type nothing is requested and
     * no tabs are built here.
     */
    private void loadSubMenus() {
        EndPoints endPoints = ClipApplication.getEndPoints();
        if (menu.getType() == Type.LIVE_CHANNEL) {
            HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
            apiRequest.setUrl(endPoints.menuSub(menuId));
            apiRequest.setCallback(new MenuSubCallback(this));
            apiRequest.setTag(this);
            apiRequest.execute();
        }

    }

    // Get menu item by live tv provider
    private void loadLiveTvMenus() {
        // Unlike loadSubMenus this request does not depend on the menu type; the callback still
        // checks the type before opening tab 2.
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setUrl(endPoints.liveTvMenuByProvider());
        apiRequest.setCallback(new LiveTvMenuCallback(this));
        apiRequest.setTag(this);
        apiRequest.execute();
    }

    /**
     * The HomeActivity filter control is hidden on destroy, pause and resume alike, so it stays
     * hidden while this screen comes and goes.
     */
    @Override
    public void onDestroy() {
        ((HomeActivity) getActivity()).setFilterVisible(false);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ((HomeActivity) getActivity()).setFilterVisible(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).setFilterVisible(false);
    }

    /**
     * Opts in to bus delivery, which handleEvent relies on for click events.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean isConnectionRequired() {
        return true;
    }

    private void bindViews() {
        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.content);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The Menu is the Serializable stored under the key "id category"; its title is pushed to
        // the activity only when it is non-empty and the host is a HomeActivity.
        menu = (Menu) getArguments().getSerializable("id category");
        if (menu != null && menu.getTitle() != null
                && menu.getTitle().length() > 0 && getActivity() != null
                && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).pushTitle(String.valueOf(menu
                    .getTitle()));
        }
        menuId = menu.getId();
        title = menu.getTitle();
        // Views must be bound before a load starts, because both callbacks write to tabLayout and
        // viewPager when the response arrives.
        bindViews();
        // The first load uses the source stored in preferences. An unset value means category mode.
        if (PreferenceUtil.getInt(getContext(), "OPTION_MENU_SETTING_LIVE_CHANNEL", 1)
                == 2) {
            loadLiveTvMenus();
        } else {
            loadSubMenus();
        }

        ((HomeActivity) getActivity()).setFilterVisible(false);
        ((HomeActivity) getActivity()).setFilterClickListener(new SettingClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_chanels;
    }

    // Show popup options
    void showOptionPopup(View v) {
        // A null anchor shows nothing and leaves optionPopup as it was.
        if (v == null)
            return;
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup takes its size from the WRAP_CONTENT values below.
        View popupView = layoutInflater.inflate(R.layout.fragment_channel_list_option_tablet, null);

        TextView tvOption1 = popupView.findViewById(R.id.tv_option_1);
        LinearLayout layoutCategory = popupView.findViewById(R.id.layoutCate);
        LinearLayout layoutProduction = popupView.findViewById(R.id.layoutProduction);
        TextView tvOption2 = popupView.findViewById(R.id.tv_option_2);
        ImageView imgSelect1 = popupView.findViewById(R.id.img_select_1);
        ImageView imgSelect2 = popupView.findViewById(R.id.img_select_2);

        // set select mode: 1 = by category, 2 = by supplier
        if (PreferenceUtil.getInt(getContext(), "OPTION_MENU_SETTING_LIVE_CHANNEL", 1)
                == 1) {
            imgSelect1.setVisibility(View.VISIBLE);
            imgSelect2.setVisibility(View.GONE);
            layoutCategory.setBackgroundColor(getResources().getColor(R.color.item_popup_selected));
            layoutProduction.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        } else if (PreferenceUtil.getInt(getContext(), "OPTION_MENU_SETTING_LIVE_CHANNEL", 2)
                == 2) {
            // Reached only when a value other than 1 is stored, so the default of 2 in this read
            // never decides anything; a stored value other than 1 or 2 highlights neither row.
            imgSelect2.setVisibility(View.VISIBLE);
            imgSelect1.setVisibility(View.GONE);
            layoutProduction.setBackgroundColor(getResources().getColor(R.color.item_popup_selected));
            layoutCategory.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        // Each listener gets its own check icon first and the other second, so it can show one and
        // hide the other; SupplierOptionListener dismisses the popup through optionPopup, which is
        // assigned just below, before any tap can arrive.
        tvOption1.setOnClickListener(new MenuClickListener(this, imgSelect1, imgSelect2));
        tvOption2.setOnClickListener(new SupplierOptionListener(this, imgSelect2, imgSelect1));
        optionPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        optionPopup.setOutsideTouchable(true);
        optionPopup.setFocusable(true);
        // The background drawable lets the popup close on touches outside it.
        optionPopup.setBackgroundDrawable(new BitmapDrawable());
        optionPopup.showAsDropDown(v, 0, 0);
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ClickEvent) {
            ClickEvent eventClick = (ClickEvent) event;
            if (eventClick.getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {
                // A retry reloads only when this kind of fragment is the activity's current one
                // and the network is back. The source follows the stored preference, with unset
                // read as 1, and a stored value other than 1 or 2 reloads nothing.
                if (!(((HomeActivity) getActivity()).getCurrentFragment() instanceof ChannelListFragment)) {
                    return;
                }
                if (NetworkUtil.isConnected(getActivity())) {
                    showContent();
                    if (PreferenceUtil.getInt(getContext(), "OPTION_MENU_SETTING_LIVE_CHANNEL", 1)
                            == 1) {
                        loadSubMenus();
                    } else if (PreferenceUtil.getInt(getContext(), "OPTION_MENU_SETTING_LIVE_CHANNEL", 2)
                            == 2) {
                        loadLiveTvMenus();
                    }
                }
            } else if (eventClick.getType() == ClickEvent.ClickEventType.CHANNEL_CATEGORY) {
                // Category and supplier events reload directly without reading the preference;
                // SupplierOptionListener posts CHANNEL_SUPPLIER before it stores 2.
                loadSubMenus();
            } else if (eventClick.getType() == ClickEvent.ClickEventType.CHANNEL_SUPPLIER) {
                loadLiveTvMenus();
            }
        }
    }
}
