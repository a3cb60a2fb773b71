package vn.com.mimenix.cliptv.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.com.mimenix.cliptv.user.Member.row;
import static vn.com.mimenix.cliptv.user.Member.rows;
import static vn.com.mimenix.cliptv.user.Member.waitFor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.Paid;
import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.activities.DialogPaymentSuccessActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.payment.expiredtrialpakage.ExpiredPackageActtivity;
import vn.com.mimenix.cliptv.payment.expiredtrialpakage.ExtensionPackageFragmnet;
import vn.com.mimenix.cliptv.payment.suggestpayment.SuggestPaymentActivity;
import vn.com.mimenix.cliptv.user.Member;

/** Jobs 36-38: a suggested duration paid through the account SDK's payment screen, and its ClipTV code option. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SdkPaymentTest {

    /**
     * The SDK's payment screen for the suggestion of that row, reached from the extension reminder (which nothing
     * opens yet: it is shown in its activity here, and leads on while isEnabled is set).
     */
    static Activity paySuggestion(HomeActivity home, int suggestion) {
        ClipApplication.isEnabled = true;
        ExpiredPackageActtivity reminder = Screens.launch(ExpiredPackageActtivity.class);
        Bundle days = new Bundle();
        days.putFloat("BUNDLE_TIME_PACKAGE", 0.5f);
        reminder.switchFragment(new ExtensionPackageFragmnet(), days);
        Screens.settle(100);
        assertTrue(((TextView) reminder.findViewById(R.id.tv_expiredee)).getText().toString().startsWith("Only 1 day left on your package VIP."));
        reminder.findViewById(R.id.btn_giahan).performClick();
        SuggestPaymentActivity suggest = (SuggestPaymentActivity) Member.next(reminder);
        waitFor(() -> rows(suggest.findViewById(R.id.suggest_list_package)) == 4);
        row(suggest.findViewById(R.id.suggest_list_package), suggestion).findViewById(R.id.rl_suggest_payment).performClick();
        Activity sdk = Member.next(suggest);
        assertEquals("vn.com.mimenix.clipvn.home.VegaIDActivityBilling", sdk.getClass().getName());
        return sdk;
    }

    @Test
    public void aSuggestedDurationPaidWithVxuExtendsThePackageAndShowsTheSuccess() {
        Store.Account account = Member.logIn(2);
        account.vxu = 200;
        long expiry = account.packageExpiry;
        Activity sdk = paySuggestion(Member.home(), 1);
        Member.tap(sdk, "Vxu balance");
        Activity success = Member.next(sdk);
        assertEquals(DialogPaymentSuccessActivity.class, success.getClass());
        assertEquals(200 - 186, account.vxu);
        assertTrue(account.packageExpiry > expiry);
        waitFor(() -> ((TextView) success.findViewById(R.id.tv_message)).getText().toString().contains("VIP"));
    }

    @Test
    public void theClipTvCodeOptionRefusesAWrongCodeAndTakesAValidOneOnce() {
        Store.Account account = Member.logIn(2);
        Paid.code(Backend.start().store, "CLIPVIP30A1", 2);
        long expiry = account.packageExpiry;
        Activity sdk = paySuggestion(Member.home(), 0);
        Member.tap(sdk, "Pay with a ClipTV code");
        ClipCodeActivity code = (ClipCodeActivity) Member.next(sdk);
        TextView error = code.findViewById(R.id.tv_mess);

        ((EditText) code.findViewById(R.id.edt_codeclip)).setText("NOSUCHCODE");
        code.findViewById(R.id.btn_paycodeclip).performClick();
        waitFor(() -> error.getText().toString().equals("The ClipTV code NOSUCHCODE is not valid."));
        assertEquals(expiry, account.packageExpiry);

        ((EditText) code.findViewById(R.id.edt_codeclip)).setText("clipvip30a1");
        code.findViewById(R.id.btn_paycodeclip).performClick();
        waitFor(() -> Member.dialog() != null && Member.dialog().findViewById(R.id.btnReturnHome) != null);
        assertEquals(expiry + 30 * Member.DAY, account.packageExpiry);
        Member.dialog().findViewById(R.id.btnReturnHome).performClick();
        assertTrue(code.isFinishing());
        assertEquals(2, ClipApplication.account.getCurrentPackage().getId());

        ClipCodeActivity again = (ClipCodeActivity) Screens.launch(ClipCodeActivity.class, code.getIntent());
        ((EditText) again.findViewById(R.id.edt_codeclip)).setText("CLIPVIP30A1");
        again.findViewById(R.id.btn_paycodeclip).performClick();
        waitFor(() -> ((TextView) again.findViewById(R.id.tv_mess)).getText().toString().contains("has already been used"));
        assertEquals(expiry + 30 * Member.DAY, account.packageExpiry);
    }
}
