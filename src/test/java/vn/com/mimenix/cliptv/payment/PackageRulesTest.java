/*
 * Checks the package rules through the package list: an unpayable purchase takes nothing, the
 * running package is not sold again but another replaces it, telco packages are handled only by
 * SMS text, and a row's cancel works only for the running package. Most steps go through choose,
 * which taps a row's control, answers any question and returns the result dialog's message. The
 * asserts then read the server-side account.
 */
package vn.com.mimenix.cliptv.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.user.AccountInfoFragment;
import vn.com.mimenix.cliptv.user.Member;

/** The package rules the list rests on: the balance pays or nothing is taken, one running package, telco by SMS, cancel only your own. */
@RunWith(RobolectricTestRunner.class)
public class PackageRulesTest {

    /** Taps the package of that row and answers its question, if it asks; returns the dialog's message. */
    static String choose(ListPaymentPackageActivity list, int position, int control) {
        // The tests use row 0 as VIP, row 1 as VIP 90 days and row 2 as the Mobile package.
        row(list.findViewById(R.id.listpackage), position).findViewById(control).performClick();
        // The negative button is the answer that goes ahead, as the subscription in PackagesTest
        // shows by taking the price after it.
        if (Member.dialog() instanceof AlertDialog && Member.dialog().isShowing()) {
            ((AlertDialog) Member.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        // The result dialog is the one with btn_closea, so this also waits out the server's
        // answer.
        waitFor(() -> Member.dialog() != null && Member.dialog().isShowing() && Member.dialog().findViewById(R.id.btn_closea) != null);
        String message = ((TextView) Member.dialog().findViewById(R.id.message)).getText().toString();
        Member.dialog().findViewById(R.id.btn_closea).performClick();
        return message;
    }

    @Test
    public void aPackageTheBalanceCannotPayTakesNothing() {
        Store.Account account = Member.logIn(0);
        // 50 Vxu is below VIP's 69, so the balance and the package must stay as they were.
        account.vxu = 50;
        ListPaymentPackageActivity list = PackagesTest.packageList(Member.home());
        assertEquals("VIP costs 69 Vxu and your balance is 50 Vxu. Top up your account or pay with a ClipTV code.",
                choose(list, 0, R.id.ll_package));
        assertEquals(50, account.vxu);
        assertEquals(0, account.packageId);
        assertFalse(list.isFinishing());
    }

    @Test
    public void theRunningPackageIsNotSoldAgainAndAnotherReplacesIt() {
        Store.Account account = Member.logIn(2);
        account.vxu = 300;
        HomeActivity home = Member.home();
        Member.drawer(home, "Account");
        waitFor(() -> home.getCurrentFragment() instanceof AccountInfoFragment && home.getCurrentFragment().getView() != null);
        home.findViewById(R.id.btn_changepackage).performClick();
        ListPaymentPackageActivity list = (ListPaymentPackageActivity) Member.next(home);
        // Three rows mean the list has loaded.
        waitFor(() -> rows(list.findViewById(R.id.listpackage)) == 3);

        assertTrue(choose(list, 0, R.id.ll_package).startsWith("You already have VIP until "));
        // Refused for the running package, so the balance is still 300.
        assertEquals(300, account.vxu);
        assertTrue(choose(list, 1, R.id.ll_package).startsWith("You have VIP 90 days until "));
        assertEquals(3, account.packageId);
        // VIP 90 days costs 189, so 300 - 189 = 111 remains, and package 3 has replaced 2.
        assertEquals(300 - 189, account.vxu);
    }

    @Test
    public void telcoPackagesAreSubscribedAndCancelledBySms() {
        Store.Account account = Member.logIn(0);
        account.vxu = 100;
        ListPaymentPackageActivity list = PackagesTest.packageList(Member.home());
        assertEquals("To subscribe to the Mobile package, text DK CLIP to 9000.", choose(list, 2, R.id.ll_package));
        assertEquals(0, account.packageId);
        assertEquals(100, account.vxu);

        // account now refers to the second login's account, which starts on package 4.
        account = Member.logIn(4);
        list = PackagesTest.packageList(Member.home());
        list.findViewById(R.id.btn_cancel_service).performClick();
        Member.dialog().findViewById(R.id.btn_confirm_telco).performClick();
        assertEquals("To cancel the Mobile package, text HUY CLIP to 9000.",
                ((TextView) Member.dialog().findViewById(R.id.tv_cancel_telco)).getText().toString());
        // Showing the SMS text changes nothing on the server.
        assertEquals("active", account.packageStatus);
    }

    @Test
    public void aPackageRowCancelsOnlyTheRunningPackage() {
        Store.Account account = Member.logIn(2);
        ListPaymentPackageActivity list = PackagesTest.packageList(Member.home());
        // Row 1 is not the running package, so its cancel is refused and the status stays active.
        assertEquals("This is not your current package.", choose(list, 1, R.id.btn_cancel));
        assertEquals("active", account.packageStatus);
        assertEquals("Your package VIP was cancelled.", choose(list, 0, R.id.btn_cancel));
        assertEquals("cancelled", account.packageStatus);
    }
}
