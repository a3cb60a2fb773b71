/*
 * Checks the unread badge on the drawer's notifications row and what a tap on one notification
 * does. The server account starts with notification 7 already read, the notifications fragment is
 * opened from the drawer, and its first row is tapped. The test then waits until the server
 * records notification 1 as read and the badge drops, and checks that the detail screen shows that
 * message.
 */
package vn.com.mimenix.cliptv.notify;

import static org.junit.Assert.assertEquals;
import static vn.com.mimenix.cliptv.user.Member.row;
import static vn.com.mimenix.cliptv.user.Member.rows;
import static vn.com.mimenix.cliptv.user.Member.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.activities.DetailActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.user.Member;

/** The unread badge, the list, and a tap that opens the message and marks it read on the server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void theBadgeCountsUnreadAndOpeningOneMarksItRead() {
        Store.Account account = Member.logIn(2);
        account.readNotifications.add(7);
        HomeActivity home = Member.home();
        // The badge view is taken once, before the drawer opens, so the later wait reads this same
        // view.
        TextView badge = Member.drawerRow(home, "Notifications").findViewById(R.id.tv_count_noti);

        Member.drawer(home, "Notifications");
        waitFor(() -> home.getCurrentFragment() instanceof NotifiMenuFragment
                && rows(home.getCurrentFragment().getView().findViewById(R.id.list_notifi_menu)) == 7);
        row(home.getCurrentFragment().getView().findViewById(R.id.list_notifi_menu), 0).findViewById(R.id.root_view).performClick();
        // Seven rows with notifications 7 and 1 read leave 7 - 2 = 5 unread, the count the badge
        // must show.
        waitFor(() -> account.readNotifications.contains(1) && badge.getVisibility() == View.VISIBLE && "5".equals(badge.getText().toString()));

        Activity detail = Member.next(home);
        assertEquals(DetailActivity.class, detail.getClass());
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_conten_noti)).getText().toString().startsWith("Thank you for joining ClipTV")
                && "Welcome to ClipTV".equals(((TextView) detail.findViewById(R.id.tv_title_detail)).getText().toString()));
    }
}
