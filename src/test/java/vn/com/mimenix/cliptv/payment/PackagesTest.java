/*
 * Follows a member through the package list opened from the drawer: subscribing from a row pays
 * from the balance and gives the account the package, and cancelling through the reason form marks
 * the package cancelled on the server. packageList is shared with PackageRulesTest.
 */
package vn.com.mimenix.cliptv.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.com.mimenix.cliptv.user.Member.row;
import static vn.com.mimenix.cliptv.user.Member.rows;
import static vn.com.mimenix.cliptv.user.Member.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.payment.cancelpackage.SeasonCancelPackageFragment;
import vn.com.mimenix.cliptv.user.Member;

/** The package list from the drawer, subscribing, and cancelling with a reason. */
@RunWith(RobolectricTestRunner.class)
public class PackagesTest {

    /**
     * Callers index rows 0 to 2, so the list is returned only once it shows all three.
     */
    static ListPaymentPackageActivity packageList(HomeActivity home) {
        Member.drawer(home, "Register package");
        ListPaymentPackageActivity list = (ListPaymentPackageActivity) Member.next(home);
        waitFor(() -> rows(list.findViewById(R.id.listpackage)) == 3);
        return list;
    }

    @Test
    public void subscribingTakesThePriceFromTheBalanceAndGivesThePackage() {
        Store.Account account = Member.logIn(0);
        account.vxu = 100;
        ListPaymentPackageActivity list = packageList(Member.home());
        assertEquals("Subscribe to a package", ((TextView) list.findViewById(R.id.home_title)).getText().toString());

        row(list.findViewById(R.id.listpackage), 0).findViewById(R.id.btndk).performClick();
        AlertDialog confirm = (AlertDialog) Member.dialog();
        // The negative button confirms the subscription.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> account.packageId == 2 && Member.dialog().findViewById(R.id.btn_closea) != null);
        // VIP costs 69 Vxu, so 100 - 69 = 31 stays on the account.
        assertEquals(31, account.vxu);
        assertTrue(((TextView) Member.dialog().findViewById(R.id.message)).getText().toString().startsWith("You have VIP until "));
        // The server-side account has the package first; the app's own account gets it later, so
        // it is waited for on its own.
        waitFor(() -> ClipApplication.account.getCurrentPackage().getId() == 2);
        Member.dialog().findViewById(R.id.btn_closea).performClick();
        // Closing the success dialog finishes the list screen.
        assertTrue(list.isFinishing());
    }

    @Test
    public void cancellingWithAReasonStopsThePackageOnTheServer() {
        Store.Account account = Member.logIn(2);
        ListPaymentPackageActivity list = packageList(Member.home());
        // The title tells the states apart: "Subscribe to a package" without a package, "Change
        // package" with one.
        assertEquals("Change package", ((TextView) list.findViewById(R.id.home_title)).getText().toString());

        list.findViewById(R.id.btn_cancel_service).performClick();
        Member.dialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> list.getSupportFragmentManager().findFragmentById(R.id.container_home) instanceof SeasonCancelPackageFragment);
        // rbtn2 picks a reason on the SeasonCancelPackageFragment form before it is confirmed.
        list.findViewById(R.id.rbtn2).performClick();
        list.findViewById(R.id.btn_confirm_otp).performClick();
        waitFor(() -> "cancelled".equals(account.packageStatus) && Member.dialog().findViewById(R.id.messagec) != null);
        assertEquals("Your package VIP was cancelled. Thank you for telling us why.",
                ((TextView) Member.dialog().findViewById(R.id.messagec)).getText().toString());
    }
}
