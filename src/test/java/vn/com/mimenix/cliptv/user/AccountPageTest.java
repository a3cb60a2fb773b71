/*
 * Robolectric tests of the account page reached from the drawer: its package and name, logging
 * out, the login and payment histories, and the hidden package UI. Each test logs a member in
 * through Member with a chosen package id before opening home, and close shuts every screen.
 * accountPage waits until the page shows the "VIP" package, so the tests that use it log in with a
 * package that displays that way. The history test seeds the backend store and pays with a card
 * code through the app's endpoint before home opens, so each history holds exactly one record.
 */
package vn.com.mimenix.cliptv.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static vn.com.mimenix.cliptv.user.Member.row;
import static vn.com.mimenix.cliptv.user.Member.rows;
import static vn.com.mimenix.cliptv.user.Member.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.Paid;
import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.history.HistoryTransactionActivity;
import vn.com.mimenix.cliptv.history.LoginHistoryActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.home.WelcomeActivity;

/** The account page with its package, its login and payment histories, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {
    @After
    public void close() {
        Screens.closeAll();
    }

    /**
     * Returns only once the fragment is current and its package label reads "VIP", so callers get
     * a page with its account data bound.
     */
    private static AccountInfoFragment accountPage(HomeActivity home) {
        Member.drawer(home, "Account");
        waitFor(() -> home.getCurrentFragment() instanceof AccountInfoFragment
                && "VIP".equals(((TextView) home.getCurrentFragment().getView().findViewById(R.id.tv_goicuoc)).getText().toString()));
        return (AccountInfoFragment) home.getCurrentFragment();
    }

    @Test
    public void theAccountPageShowsThePackageAndLogsOut() {
        // Package id 2, which the page shows as "VIP".
        Store.Account account = Member.logIn(2);
        HomeActivity home = Member.home();
        View page = accountPage(home).getView();
        assertEquals(Member.PHONE, ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(ClipApplication.account.getCurrentPackage().getExpire_string(), ((TextView) page.findViewById(R.id.tv_time_package)).getText().toString());

        // Logout asks for confirmation in a dialog; accepting it leads to WelcomeActivity.
        page.findViewById(R.id.btn_logout).performClick();
        Member.dialog().findViewById(R.id.btn_accept_logout).performClick();
        assertEquals(WelcomeActivity.class, Member.next(home).getClass());
        // the logout reaches the server with the member, which lets this device go
        waitFor(() -> account.devices.isEmpty() && ClipApplication.account == null && ClipApplication.sdkAccount == null);
        // Logging out releases the device but leaves the account's package unchanged on the
        // server.
        assertEquals(2, account.packageId);
    }

    @Test
    public void theLoginAndPaymentHistoriesListTheAccountsRecords() {
        // Package 0 means no package, so the only package comes from the payment below.
        Store.Account account = Member.logIn(0);
        // Gives the store the card code with package id 2; the payment request below sends the
        // same code.
        Paid.code(Backend.start().store, "CLIPVIP30B2", 2);
        // a login at 13:14
        JsonObject login = Backend.start().store.data("app").getAsJsonObject().getAsJsonObject("login_history")
                .getAsJsonArray(String.valueOf(account.id)).get(0).getAsJsonObject();
        // Overwrites the first login entry's time so the row's text is known; the list renders it
        // as hours:minutes - day/month/year.
        login.addProperty("created_time", "2024-05-01 13:14:00");
        Map<String, String> code = new HashMap<>();
        code.put("action", "subscribe");
        code.put("type", "clip_card");
        code.put("card_code", "CLIPVIP30B2");
        // toBlocking().first() waits for the payment response; its data replaces
        // ClipApplication.account, so home opens with the paid package.
        ClipApplication.account = ClipApplication.getEndPoints().accountPayment(code).toBlocking().first().getData();
        HomeActivity home = Member.home();
        View page = accountPage(home).getView();

        page.findViewById(R.id.btn_history_login).performClick();
        Activity logins = Member.next(home);
        assertEquals(LoginHistoryActivity.class, logins.getClass());
        waitFor(() -> rows(logins.findViewById(R.id.list_login_history)) == 1);
        assertEquals("13:14 - 01/05/2024", ((TextView) row(logins.findViewById(R.id.list_login_history), 0).findViewById(R.id.tv_ngaygd)).getText().toString());

        page.findViewById(R.id.btn_payment_history).performClick();
        Activity payments = Member.next(home);
        assertEquals(HistoryTransactionActivity.class, payments.getClass());
        // The payment history reuses the list id list_login_history.
        waitFor(() -> rows(payments.findViewById(R.id.list_login_history)) == 1);
        View record = row(payments.findViewById(R.id.list_login_history), 0);
        assertEquals("69,000 VND", ((TextView) record.findViewById(R.id.tv_pricee)).getText().toString());
        assertEquals("Package VIP paid with ClipTV code CLIPVIP30B2", ((TextView) record.findViewById(R.id.tv_packagee)).getText().toString());
    }

    @Test
    public void whileTheStoreReviewsTheAppThePackageUiStaysClosed() {
        Member.logIn(2);
        // Set after logIn, false here is what puts the page in its store-review mode, where
        // package controls are hidden.
        ClipApplication.isFirstLaunch = false;
        HomeActivity home = Member.home();
        Member.drawer(home, "Account");
        // accountPage cannot be used here, because it waits for a "VIP" label that stays hidden.
        waitFor(() -> home.getCurrentFragment() instanceof AccountInfoFragment && home.getCurrentFragment().getView() != null);
        View page = home.getCurrentFragment().getView();
        assertEquals(View.GONE, page.findViewById(R.id.tv_goicuoc).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_history_transactions).getVisibility());
        // Taps both register controls; the null next activity shows that neither opens anything.
        page.findViewById(R.id.layout_register_package).performClick();
        page.findViewById(R.id.btn_dangky).performClick();
        assertNull(vn.com.mimenix.cliptv.Screens.nextStarted());
    }
}
