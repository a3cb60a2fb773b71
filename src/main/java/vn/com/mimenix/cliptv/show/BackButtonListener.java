/*
 * Turns each click on its view into a ClickEvent of type BACK_CLICK_SHOW. The event is posted
 * through the owning fragment's postEvent, and whoever receives that event decides what happens.
 */
package vn.com.mimenix.cliptv.show;

import android.view.View;

import vn.com.mimenix.cliptv.events.ClickEvent;

class BackButtonListener implements View.OnClickListener {
  final DisplayAllSeasonShowFragment fragment;

  BackButtonListener(final DisplayAllSeasonShowFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view) {
    this.fragment.postEvent(new ClickEvent(ClickEvent.ClickEventType.BACK_CLICK_SHOW));
  }
}
