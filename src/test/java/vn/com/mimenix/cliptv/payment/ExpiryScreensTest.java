package vn.com.mimenix.cliptv.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.home.PaymentExpiredPackageOTT;
import vn.com.mimenix.cliptv.payment.expiredtrialpakage.ExpiredPackageActtivity;
import vn.com.mimenix.cliptv.payment.packagetelco.TelcoExpiredActivity;
import vn.com.mimenix.cliptv.user.Member;

/**
 * Job 41: the trial and expiry reminders. Nothing in the app opens them yet, so they open as their extras say; their
 * buttons lead on only while ClipApplication.isEnabled is set, which nothing sets either.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiryScreensTest {

    @Test
    public void theTrialReminderCountsTheDaysLeftAndLeadsToThePackages() {
        Member.logIn(2);
        ClipApplication.isEnabled = true;
        Activity reminder = Screens.launch(ExpiredPackageActtivity.class,
                new Intent().putExtra("CURRENT_USE_DATE_PACKAGE", 2.4f));
        assertEquals("Your package has 3 days left.\nSubscribe to a package to keep watching after it ends.",
                ((TextView) reminder.findViewById(R.id.tv_expired)).getText().toString());
        reminder.findViewById(R.id.btn_dangky).performClick();
        assertEquals(ListPaymentPackageActivity.class, Member.next(reminder).getClass());
        assertTrue(reminder.isFinishing());
    }

    @Test
    public void theOttAndTelcoReminderNameThePackage() {
        Member.logIn(2);
        Activity ott = Screens.launch(PaymentExpiredPackageOTT.class, new Intent().putExtra("MESSAGE_ERROR", "Your VIP package ends today."));
        assertEquals("Your VIP package ends today.", ((TextView) ott.findViewById(R.id.txt_content)).getText().toString());
        Button renew = ott.findViewById(R.id.btn_recharge);
        assertEquals("Extend package", renew.getText().toString());
        renew.performClick();
        assertTrue(ott.isFinishing());

        Member.logIn(4);
        Activity telco = Screens.launch(TelcoExpiredActivity.class);
        assertEquals("Your Mobile package has expired. Renew it through your mobile operator to keep watching.",
                ((TextView) telco.findViewById(R.id.tv_message)).getText().toString());
    }
}
