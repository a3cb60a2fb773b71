/*
 * Response callback for the main-menu request. It stores the returned menus on HomeActivity and
 * builds the drawer. On error it still builds the drawer with whatever menu list the activity
 * already holds.
 */
package vn.com.mimenix.cliptv.home;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;

import timber.log.Timber;

import vn.com.mimenix.cliptv.model.Menu;

class MenuOptionsCallback implements HttpRequest.ResponseCallback<VegaObject<ArrayList<Menu>>> {
  final HomeActivity activity;

  MenuOptionsCallback(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {

  }

  @Override public void onFinish(VegaObject<ArrayList<Menu>> vegaObject) {
    activity.menus = vegaObject.getData();
    activity.setupDrawerAndMenu();
  }

  @Override public void onError(Throwable throwable) {
    Timber.d("getListOptionsMenu" + throwable.toString());
    activity.setupDrawerAndMenu();
  }
}
