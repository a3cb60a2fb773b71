/*
 * Runs coupon redemption through the app from a saved session. setUp reaches HomeActivity, opens
 * the coupon item from the drawer and checks that CouponFragment is shown. redeem types a code,
 * confirms it and returns the text of the resulting toast. The backend store holds the account and
 * the coupons, so tests create coupons with Paid.coupon and read the account's package after
 * redeeming.
 */
package vn.com.mimenix.cliptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Paid;
import backend.Store;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.promotion.CouponFragment;

/** Redeem a promotion coupon from the drawer's coupon item; the coupon's checks. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    Store store;
    Store.Account account;
    HomeActivity home;

    @Before
    public void setUp() {
        store = Session.fresh();
        account = Session.saved(store, "0944555666");
        home = Session.reach(Session.splash(), HomeActivity.class);
        Screens.settle(500);
        for (View row : Session.drawer(home)) Screens.click(row, home.getString(R.string.coupon));
        Screens.settle(200);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_home) instanceof CouponFragment);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    String redeem(String coupon) {
        View screen = home.getSupportFragmentManager().findFragmentById(R.id.container_home).getView();
        ((EditText) screen.findViewById(R.id.et_coupon)).setText(coupon);
        // Resetting first makes the wait below see this redemption's toast rather than one left by
        // an earlier call.
        ShadowToast.reset();
        Screens.click(screen, home.getString(R.string.confirm));
        Screens.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void couponFromTheMenuGivesThePackage() {
        Paid.coupon(store, "CLIPTV30", 2);
        // The lower-case entry still matches the upper-case coupon, so codes are compared without
        // regard to case.
        assertTrue(redeem("cliptv30").startsWith("The coupon was applied: VIP until"));
        assertEquals("vip", store.byPhone("0944555666").packageCode);
        // from the menu the screen stays
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_home) instanceof CouponFragment);
    }

    @Test
    public void couponChecks() {
        assertEquals(home.getString(R.string.coupon_empty), redeem(""));
        // none ships
        assertEquals("This coupon does not exist", redeem("CLIPTV30"));
        Paid.coupon(store, "CLIPTV30", 2);
        assertTrue(redeem("CLIPTV30").startsWith("The coupon was applied"));
        // A second redemption of the same coupon by the same account is refused.
        assertEquals("You have already used this coupon", redeem("CLIPTV30"));
    }
}
