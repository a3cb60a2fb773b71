/*
 * Hosts the film category screen, where a ViewPager shows the pages and a TabLayout follows them.
 * The Menu passed under the argument key "id category" supplies the id and title for every
 * request. initViews reads that Menu, pushes its title onto HomeActivity's title stack, binds the
 * views and starts the home-menu request. onDestroy pops the title under the same test, so pushes
 * and pops stay paired. MenuSubCallback, in the same package, builds the pager from the
 * package-visible fields, and a no-network retry click reloads the data once the device is back
 * online.
 */
package vn.com.mimenix.cliptv.film;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.api.HomeSlideRequest;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.model.Menu;
import vn.com.mimenix.cliptv.slide.HomePagerAdapter;

public class CategoryTabFragment extends BaseFragment {
    /**
     * Fields without private are package-visible because MenuSubCallback reads tabLayout,
     * viewPager, menu, rowObjects and title, and assigns adapter and menuResponse.
     */
    TabLayout tabLayout;
    ViewPager viewPager;
    private EndPoints endPoints;
    Menu menu;
    HomePagerAdapter adapter;
    List<HomeRowObject> rowObjects;
    VegaObject<List<Menu>> menuResponse;
    /**
     * Empty until initViews copies the menu title. It is handed to HomePagerAdapter.
     */
    String title = "";
    /**
     * Copied from the menu in initViews, and used as the key by loadHomeMenu, loadHomeRows and
     * loadMenuSub.
     */
    private int menuId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_chanels;
    }

    @Override
    protected boolean isConnectionRequired() {
        return true;
    }

    /**
     * Requests listHomeMenu for menuId and routes the reply to a HomeRowCallback that holds this
     * fragment. It needs endPoints and menuId, so it may only run after initViews has set them.
     */
    private void loadHomeMenu() {
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setRequest(endPoints.listHomeMenu(menuId));
        request.setCallback(new HomeRowCallback(this));
        request.attach(this);
        request.execute();
    }

    /**
     * Keeps no reference to the request. It only calls the HomeSlideRequest constructor with
     * menuId, this fragment and a SlideShowCallback.
     */
    final void loadHomeRows() {
        new HomeSlideRequest(menuId, this, new SlideShowCallback(this));
    }

    @Override
    public void onDestroy() {
        // Uses the same test as the push in initViews, so a menu with a null or empty title never
        // pops a title that belongs to another screen.
        if (menu != null && menu.getTitle() != null && menu.getTitle().length() > 0 &&
                getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).popTitle();

        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ((HomeActivity) getActivity()).setFilterFilmVisible(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        ((HomeActivity) getActivity()).setFilterFilmVisible(true);
        super.onResume();
    }

    private void bindViews() {
        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.content);
        // Keeps one page on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Requests the sub-menus of menuId. MenuSubCallback turns the reply into the pages and tabs.
     */
    final void loadMenuSub() {
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setRequest(endPoints.menuSub(menuId));
        request.setCallback(new MenuSubCallback(this));
        request.attach(this);
        request.execute();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ((HomeActivity) getActivity()).setFilterVisible(false);
        menu = (Menu) getArguments().getSerializable("id category");
        if (menu != null && menu.getTitle() != null && menu.getTitle().length() > 0 &&
                getActivity() != null && getActivity() instanceof HomeActivity) {

            ((HomeActivity) getActivity()).pushTitle(String.valueOf(menu.getTitle()));
        }
        menuId = menu.getId();
        title = menu.getTitle();
        endPoints = ClipApplication.getEndPoints();
        bindViews();

        loadHomeMenu();
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if ((object instanceof ClickEvent) &&
                ((ClickEvent) object).getType() ==
                        ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {
            // Retry clicks are broadcast as events, so this fragment reacts only when HomeActivity
            // reports a CategoryTabFragment as its current fragment.
            if (!(((HomeActivity) getActivity()).getCurrentFragment() instanceof CategoryTabFragment)) {
                return;
            }
            // While still offline the click does nothing, and the current state stays on screen.
            if (NetworkUtil.isConnected(getActivity())) {
                showContent();
                loadHomeMenu();
            }
        }
    }
}
