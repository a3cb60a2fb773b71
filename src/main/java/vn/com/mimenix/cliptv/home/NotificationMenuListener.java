/*
 * Response callback for the notification-total request made by HomeActivity. On a response with
 * code 0, it stores the data on the activity and copies the total into
 * ClipApplication.notifyCount. It then picks the menu icon and updates the badge TextView held by
 * PlaybackState. onStart does nothing and onError only prints the stack trace.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;
import android.widget.TextView;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.state.PlaybackState;
import vn.com.mimenix.cliptv.home.a.ClipCategoryItem;
import vn.com.mimenix.cliptv.home.viewholder.ItemClipCategoryContent;
import vn.com.mimenix.cliptv.model.TotalNotifiMenu;

class NotificationMenuListener implements HttpRequest.ResponseCallback<VegaObject<TotalNotifiMenu>> {

    final HomeActivity activity;

    NotificationMenuListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<TotalNotifiMenu> object) {
        // A null response or any nonzero code leaves the previous count, icon and badge unchanged.
        if (object != null && object.getCode() == 0) {
            activity.notificationMenu = object.getData();
            // With code 0, getData() must be non-null for this line to work.
            ClipApplication.notifyCount = object.getData().getTotal();
            // A total of 3 selects ic_menu_left and shows badge "3"; a total of 0 selects
            // ic_menu_left_no_notify and hides the badge.
            if (ClipApplication.notifyCount > 0) {
                activity.setBackIcon(R.drawable.ic_menu_left);
            } else {
                activity.setBackIcon(R.drawable.ic_menu_left_no_notify);
            }
            new ClipCategoryItem(activity.getString(R.string.notification), R.drawable.ic_bell,
                    activity.notificationMenu.getTotal(), false, ClipCategoryItem.ItemType.CONTENT).setContentType(ItemClipCategoryContent.ClipCategoryType.NOTIFICATION);
            if (PlaybackState.getInstance().getCurrentView() != null) {
                // The cast requires the view stored in PlaybackState to be a TextView.
                TextView tvTotalNotify = (TextView) PlaybackState.getInstance().getCurrentView();
                if (ClipApplication.notifyCount > 0) {
                    // Concatenating with "" calls setText with a string; passing the int directly
                    // would be read as a resource id.
                    tvTotalNotify.setText(""+ClipApplication.notifyCount);
                    tvTotalNotify.setVisibility(View.VISIBLE);
                } else {
                    tvTotalNotify.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

}
