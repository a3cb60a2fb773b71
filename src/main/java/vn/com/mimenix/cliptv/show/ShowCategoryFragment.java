/*
 * Category screen that fills a tab pager from three chained requests: home rows, then home slides,
 * then sub-menus, each started from the previous callback. Rows and title are kept in
 * package-visible fields so HomeRowCallback, HomeSlideCallback and MenuCallback can read and write
 * them. The category Menu comes from the fragment arguments. Its title is pushed onto the
 * HomeActivity title stack when the views are set up and popped on destroy. A retry click restarts
 * the chain from the first step.
 */
package vn.com.mimenix.cliptv.show;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.vn.vega.base.util.NetworkUtil;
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

public class ShowCategoryFragment extends BaseFragment {
  /**
   * Created by MenuCallback once the sub-menus arrive.
   */
  HomePagerAdapter pagerAdapter;
  private int menuId;
  private EndPoints endPoints;
  String title;
  /**
   * Filled by HomeRowCallback, given a slide row at the front by HomeSlideCallback, and then read
   * by the pager adapter.
   */
  List<HomeRowObject> homeRows;
  TabLayout tabLayout;
  ViewPager viewPager;
  Menu menu;

  private void loadHomeRows() {
    final HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
    request.setRequest(this.endPoints.listHomeMenu(this.menuId));
    request.setCallback(new HomeRowCallback(this));
    request.bindTo(this);
    request.execute();
  }

  final void loadHomeSlides() {
    new HomeSlideRequest(this.menuId, this, new HomeSlideCallback(this));
  }

  @Override
  public void onDestroy() {
    // Uses the same title checks as initViews, so a pop happens only when a push did.
    if(this.menu != null && this.menu.getTitle() != null && this.menu.getTitle().length() > 0
      && getActivity() != null && getActivity() instanceof HomeActivity) {
      ((HomeActivity) getActivity()).popTitle();
    }
    super.onDestroy();
  }

  private void findViews() {
    this.tabLayout = this.rootView.findViewById(R.id.tabs);
    this.viewPager = this.rootView.findViewById(R.id.content);
  }

  final void loadSubMenus() {
    final HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
    request.setRequest(this.endPoints.menuSub(this.menuId));
    request.setCallback(new MenuCallback(this));
    request.bindTo(this);
    request.execute();
  }

  @Override
  protected void initViews(final Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
      ((HomeActivity) getActivity()).setFilterVisible(false);
    // menu must be present, since getId below is called without a null check.
    this.menu = (Menu)this.getArguments().getSerializable("id category");
    if(this.menu != null && this.menu.getTitle() != null && this.menu.getTitle().length() > 0
      && getActivity() != null && getActivity() instanceof HomeActivity) {
        ((HomeActivity) getActivity()).pushTitle(String.valueOf(this.menu.getTitle()));
    }
    this.menuId = this.menu.getId();
    this.title = this.menu.getTitle();
    this.endPoints = ClipApplication.getEndPoints();
    // Views are found before loadHomeRows so the later callbacks can use tabLayout and viewPager.
    this.findViews();
    this.loadHomeRows();
  }

  @Override public void handleEvent(final Object event) {
    super.handleEvent(event);
    if (event instanceof ClickEvent) {
      if (((ClickEvent)event).getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {
        // Only retry when this fragment is the one on screen
        if (!(((HomeActivity) getActivity()).getCurrentFragment() instanceof ShowCategoryFragment)) {
          return;
        }
        // A retry while still offline does nothing.
        if (NetworkUtil.isNetworkAvailable(this.getActivity())) {
           this.showContent();
            this.loadHomeRows();
        }
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_list_shows;
  }

  @Override
  protected boolean isConnectionRequired() {
    return true;
  }
}
