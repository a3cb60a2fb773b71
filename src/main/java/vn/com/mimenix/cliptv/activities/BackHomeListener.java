/*
 * Click handler for the payment-success home button. It posts a menu click event with a HOME_PAGE
 * item, starts a profile reload, then closes the activity.
 */
package vn.com.mimenix.cliptv.activities;

import android.view.View;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.events.MenuEvent;
import vn.com.mimenix.cliptv.home.a.ClipCategoryItem;
import vn.com.mimenix.cliptv.home.viewholder.ItemClipCategoryContent;

class BackHomeListener implements View.OnClickListener {
    final DialogPaymentSuccessActivity activity;

    BackHomeListener(DialogPaymentSuccessActivity dialogPaymentSuccessActivity) {
        this.activity = dialogPaymentSuccessActivity;
    }

    @Override
    public void onClick(View view) {
        ClipCategoryItem itemMenu = new ClipCategoryItem();
        itemMenu.setTitle(this.activity.getString(R.string.home));
        itemMenu.setContentType(ItemClipCategoryContent.ClipCategoryType.HOME_PAGE);
        this.activity.sendEvent(new MenuEvent(MenuEvent.MenuEventType.CLICK_ITEM_MENU, itemMenu));
        // The reload starts before finish, and its callback still holds this activity and writes
        // to its tvMessage when the reply arrives.
        this.activity.fetchAccount();
        this.activity.finish();
    }
}
