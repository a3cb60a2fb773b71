/*
 * Runs pay() the way the app's package screens call it, through each payment method of the billing
 * screen to the backend. Each test checks what the result listener hears and whether the backend
 * account gains the package. logIn resets the backend, picks the cheapest package, logs in an
 * account with enough Vxu and sets the SDK up as the host does. openPayment then builds the
 * billing activity from the intent pay() starts and waits for the method list. Helpers find method
 * rows by title, fill the card form, post the bank page's form over HTTP and catch the wallet
 * app's intent. Two nested shadow classes replace the Play purchase and the wallet gateway task,
 * each for one test.
 */
package vn.com.mimenix.clipvn.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.vending.billing.util.BillingHelper;
import com.android.vending.billing.util.PurchaseInfo;
import com.android.vending.billing.util.TransactionDetails;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import backend.Paid;
import backend.Store;
import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.google.billing.VegaIDRechargeGoogleActivity;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.SDKProductObject;
import vn.com.mimenix.clipvn.object.SDKRoleObject;
import vn.com.mimenix.clipvn.task.MomoPaymentTask;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.Session;

/** pay() as the app's package screens call it, through the payment methods to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PaymentFlowTest {
    /**
     * The backend account the session is logged in as. Tests read its vxu, packageId and
     * packageExpiry directly as the server's state.
     */
    Store.Account account;
    Activity host;
    /**
     * Id of the cheapest package in the catalogue, chosen in logIn together with its price.
     */
    String packageId;
    int price;
    /**
     * Each listener call appends "code method message". A paid card therefore reads "0 CARD ...",
     * and an empty list means the listener never ran.
     */
    final List<String> results = new ArrayList<>();

    @Before
    public void logIn() {
        Backend backend = Backend.reset();
        // The cheapest package of the catalogue, paid with a 100,000 VND card or Vxu.
        JsonElement all = backend.store.data("packages");
        // Handles a catalogue stored either as a bare array or as an object whose "data" field
        // holds the array.
        for (JsonElement e : all.isJsonArray() ? all.getAsJsonArray() : all.getAsJsonObject().getAsJsonArray("data")) {
            JsonObject p = e.getAsJsonObject();
            // Uses "p_price" when a package has it, and falls back to "price" otherwise.
            int pPrice = (p.has("p_price") ? p.get("p_price") : p.get("price")).getAsInt();
            // The first package seeds the choice, and only a strictly cheaper one replaces it, so
            // a tie keeps the earlier package.
            if (packageId == null || pPrice < price) {
                packageId = p.get("id").getAsString();
                price = pPrice;
            }
        }
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The app's login leaves its account here and hands it on to the account SDK (AccountLoginCallback).
        account = Session.onThisDevice(backend.store, "0901234567");
        // The balance is the price in thousands plus 10. For a price of 49,500 that gives 49 + 10
        // = 59 Vxu, which covers the rounded-up cost of 50.
        account.vxu = price / 1000 + 10;
        // Saves the tokens that Session.onThisDevice left on the SDK manager's account. This is
        // where the SDK reads its session from.
        PrefsStore.saveAccessToken(host, VegaSdkManager.getInstance().account);
        PrefsStore.saveRefreshToken(host, VegaSdkManager.getInstance().account.mRefresh_Token);
        // HomeActivity on the first launch with the ClipTV-code method: platform 0, clip code shown.
        VegaIdSdkApi.setActivity(host);
        VegaIdSdkApi.setPlatform(0);
        VegaIdSdkApi.setMode(VegaIdSdkApi.SdkMode.VGSDK_EN_CLIPK);
        // The role carries the package id as its id, the account's phone as its name and server
        // "0".
        SDKRoleObject role = new SDKRoleObject();
        role.setRoleId(packageId);
        role.setRoleName(account.phone);
        role.setServerId("0");
        VegaIdSdkApi.setRole(role);
    }

    static void await(BooleanSupplier done) {
        // Polls up to 8 seconds and fails with "timed out" if the condition never holds.
        assertTrue("timed out", Screens.waitUntil(done, 8000));
    }

    /**
     * Collects the view and all its descendants depth-first, parent before children.
     */
    static List<View> views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The row of the payment-method list named title. */
    static View row(Activity a, String title) {
        for (View v : views(a.getWindow().getDecorView(), new ArrayList<View>())) {
            // A row matches on the tv_title id plus exact text. The loop below then climbs to the
            // RecyclerView's direct child, which is the row that takes the click.
            if (v.getId() == R.id.tv_title && title.equals(((TextView) v).getText().toString())) {
                View p = v;
                while (!(p.getParent() instanceof RecyclerView)) p = (View) p.getParent();
                return p;
            }
        }
        // Returns null while the list has not shown that title yet, which lets callers poll with
        // await.
        return null;
    }

    VegaIDActivityBilling openPayment() {
        SDKProductObject product = new SDKProductObject();
        product.setProductId(packageId);
        product.setProductName("VIP");
        product.setProductRequestPrice(price);
        VegaIdSdkApi.pay(product, (code, message, method, value) -> results.add(code + " " + method + " " + message));
        // pay only records the started intent on the host, so the test builds and sets up the
        // billing activity from that intent itself.
        Intent intent = shadowOf(host).getNextStartedActivity();
        VegaIDActivityBilling billing = Robolectric.buildActivity(VegaIDActivityBilling.class, intent).setup().get();
        // The methods of listrechargetypepackage show without any further step.
        await(() -> row(billing, "Scratch card") != null);
        return billing;
    }

    /** Opens the card form of the method list and sends this card. */
    static void payByCard(Activity billing, String serial, String code) {
        row(billing, "Scratch card").performClick();
        await(() -> billing.findViewById(R.id.et_number_card) != null);
        submitCard(billing, serial, code);
    }

    static void submitCard(Activity billing, String serial, String code) {
        ((EditText) billing.findViewById(R.id.et_number_serial)).setText(serial);
        ((EditText) billing.findViewById(R.id.et_number_card)).setText(code);
        // Sends the form. A failed card leaves the form open, so submitCard alone can retry it.
        billing.findViewById(R.id.btn_pay_by_card_continue).performClick();
    }

    static void awaitToast(String part) {
        // String.valueOf turns a missing toast into "null", so the check simply stays false
        // instead of throwing.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(part));
    }

    /** Picks the bank method, sends the bank page's form as a browser would and hands its redirect to the web view. */
    static void payOnBankPage(Activity billing, String method, String form) throws Exception {
        row(billing, method).performClick();
        await(() -> billing.findViewById(R.id.wvContent) != null
                && shadowOf((WebView) billing.findViewById(R.id.wvContent)).getLastLoadedUrl() != null);
        WebView web = billing.findViewById(R.id.wvContent);
        // Connects to the URL the web view was told to load, which is the bank page.
        HttpURLConnection bank = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the 302 answer and its Location stay available to hand
        // on.
        bank.setInstanceFollowRedirects(false);
        bank.setDoOutput(true);
        bank.getOutputStream().write(form.getBytes("UTF-8"));
        // Any status other than 302 fails the test, with the page body as the message.
        if (bank.getResponseCode() != 302) throw new AssertionError(new String(bank.getInputStream().readAllBytes(), "UTF-8"));
        // Hands the redirect to the screen's web view client, the same way a real page navigation
        // would reach it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, bank.getHeaderField("Location"));
    }

    @Test
    public void cardPaysThePackageOnce() {
        VegaIDActivityBilling billing = openPayment();
        // No card pays as shipped.
        payByCard(billing, "10000000003", "111122225555");
        // The backend knows no card yet, so this first try is refused and nothing is bought.
        awaitToast("card serial or code is wrong");
        assertTrue(results.isEmpty());
        assertEquals(0, account.packageId);
        // Registers this card as worth 100,000. Resubmitting the same form then pays for the
        // package.
        Paid.card(Backend.start().store, "10000000003", "111122225555", 100000);
        submitCard(billing, "10000000003", "111122225555");
        await(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("0 CARD"));
        assertEquals(packageId, "" + account.packageId);
        // Kept so the refused repeat below can be checked to leave the expiry unchanged.
        long expiry = account.packageExpiry;
        assertTrue(expiry > System.currentTimeMillis());
        assertTrue(billing.isFinishing());
        // The same card again is refused and buys nothing more.
        payByCard(openPayment(), "10000000003", "111122225555");
        awaitToast("already used");
        assertEquals(1, results.size());
        assertEquals(expiry, account.packageExpiry);
    }

    @Test
    public void aTapOnAMethodOpensIt() {
        VegaIDActivityBilling billing = openPayment();
        // A finger's tap, through the activity's own touch handling, while no field has the focus.
        View card = row(billing, "Scratch card");
        int[] at = new int[2];
        card.getLocationInWindow(at);
        // Uses the centre of the row in window coordinates. A row at (0, 300) sized 400×120 gives
        // (200, 360).
        float x = at[0] + card.getWidth() / 2f, y = at[1] + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap rather than a long press.
        billing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        billing.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        await(() -> billing.findViewById(R.id.et_number_card) != null);
    }

    @Test
    public void vxuBalancePaysThePackage() {
        int before = account.vxu;
        VegaIDActivityBilling billing = openPayment();
        row(billing, "Vxu balance").performClick();
        await(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("0 VXU"));
        // Vxu cost rounds the price up to whole thousands. A price of 49,500 costs (49,500 + 999)
        // / 1000 = 50 Vxu.
        assertEquals(before - (price + 999) / 1000, account.vxu);
        assertEquals(packageId, "" + account.packageId);
    }

    @Test
    public void vxuSpentElsewhereIsNotSpentTwice() {
        VegaIDActivityBilling billing = openPayment();
        // The balance the screen read is gone before the user pays with it.
        account.vxu = 5;
        row(billing, "Vxu balance").performClick();
        awaitToast("Not enough Vxu");
        assertEquals(5, account.vxu);
        assertTrue(results.isEmpty());
        assertEquals(0, account.packageId);
    }

    @Test
    public void tooFewVxuLeadToARechargeByCard() {
        account.vxu = 0;
        VegaIDActivityBilling billing = openPayment();
        row(billing, "Vxu balance").performClick();
        // With no Vxu, choosing that method shows a dialog. Its negative button leads back to the
        // method list to recharge.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> row(billing, "Scratch card") != null);
        // Registers a card worth 50,000. Used as a recharge, it turns into 50 Vxu and buys no
        // package.
        Paid.card(Backend.start().store, "10000000002", "111122224444", 50000);
        payByCard(billing, "10000000002", "111122224444");
        await(() -> account.vxu == 50);
        assertEquals(0, account.packageId);
    }

    @Test
    public void visaPaysOnTheBankPage() throws Exception {
        // Registers this card number with the backend, so the bank page accepts it when the form
        // is posted.
        Paid.bankCard(Backend.start().store, "4111111111111111");
        payOnBankPage(openPayment(), "Visa / MasterCard", "card_number=4111111111111111&pay=1");
        await(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("0 VISA"));
        assertEquals(packageId, "" + account.packageId);
    }

    @Test
    public void atmPaysOnTheBankPage() throws Exception {
        Paid.bankCard(Backend.start().store, "9704000000000018");
        payOnBankPage(openPayment(), "ATM card (domestic bank)", "card_number=9704000000000018&pay=1");
        await(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("0 ATM"));
        assertEquals(packageId, "" + account.packageId);
    }

    @Test
    public void aCancelledBankPageReportsNothing() throws Exception {
        VegaIDActivityBilling billing = openPayment();
        // Posts a cancel form instead of a card. The redirect then carries a cancellation.
        payOnBankPage(billing, "Visa / MasterCard", "cancel=1");
        awaitToast("The payment was cancelled");
        // Idles the main looper, so any late listener call would run before results is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        assertEquals(0, account.packageId);
        assertTrue(row(billing, "Scratch card") != null);
    }

    @Test
    public void eWalletShowsTheServerRefusal() {
        VegaIDActivityBilling billing = openPayment();
        row(billing, "E-wallet").performClick();
        awaitToast("e-wallet is not available");
        assertTrue(results.isEmpty());
        assertEquals(0, account.packageId);
    }

    @Test
    public void clipCodeHandsBackToTheHost() {
        VegaIDActivityBilling billing = openPayment();
        int[] asked = new int[1];
        // The clip-code method only calls this manager listener, which counts how often it runs.
        VegaSdkManager.getInstance().clickPayClipCodeListener = () -> asked[0]++;
        row(billing, billing.getString(R.string.pay_by_clip_code)).performClick();
        assertEquals(1, asked[0]);
    }

    @Test
    public void googlePlayEndsUnpaid() {
        Activity google = openGooglePlay();
        // With no real purchase, the Google activity finishes on its own and shows
        // payment_google_fail.
        await(google::isFinishing);
        assertEquals(google.getString(R.string.payment_google_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        assertEquals(0, account.packageId);
    }

    Activity openGooglePlay() {
        VegaIDActivityBilling billing = openPayment();
        row(billing, "Google Play").performClick();
        // Choosing Google Play shows the package name, and tapping it starts the recharge
        // activity.
        await(() -> billing.findViewById(R.id.tv_name_package) != null);
        billing.findViewById(R.id.tv_name_package).performClick();
        await(() -> shadowOf(billing).peekNextStartedActivity() != null);
        Intent intent = shadowOf(billing).getNextStartedActivity();
        return Robolectric.buildActivity(VegaIDRechargeGoogleActivity.class, intent).setup().get();
    }

    @Test
    @Config(shadows = PaidPlayBilling.class, instrumentedPackages = "com.android.vending.billing.util")
    public void aGooglePurchaseTheServerCannotCheckIsRefused() {
        Activity google = openGooglePlay();
        await(google::isFinishing);
        // The server's refusal shows as the activity's action bar title.
        assertEquals("Google Play has no record of this purchase", ((VegaIDRechargeGoogleActivity) google).getSupportActionBar().getTitle());
        assertTrue(results.isEmpty());
        assertEquals(0, account.packageId);
    }

    /** The Play billing stand-in set to paid, for this test only: a purchase carrying the order's payload. */
    @Implements(BillingHelper.class)
    public static class PaidPlayBilling {
        @RealObject
        BillingHelper real;

        @Implementation
        protected boolean purchase(Activity activity, String productId) {
            BillingHelper.BillingHandler handler = ReflectionHelpers.getField(real, "handler");
            String payload = ReflectionHelpers.getField(real, "developerPayload");
            // Puts the helper's own developer payload into the purchase, so the server can tie the
            // purchase to the order it opened.
            String data = "{\"productId\":\"" + productId + "\",\"developerPayload\":\"" + payload + "\",\"purchaseToken\":\"t1\"}";
            // Posted to the main looper instead of called directly, so purchase returns true
            // before the purchased callback runs.
            new Handler(Looper.getMainLooper()).post(() ->
                    handler.onProductPurchased(productId, productId, new TransactionDetails(new PurchaseInfo(data, "c2ln")), "t1"));
            return true;
        }
    }

    /** Picks MoMo, which opens the wallet app, and returns the wallet's intent. */
    static Intent momoApp(Activity billing) {
        row(billing, "MoMo wallet").performClick();
        // Polls the started-for-result intents and keeps the one addressed to the wallet package.
        // Any others taken from the queue on the way are dropped.
        ShadowActivity.IntentForResult[] momo = new ShadowActivity.IntentForResult[1];
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(billing).getNextStartedActivityForResult();
            if (next != null && "com.mservice.momotransfer".equals(next.intent.getPackage())) momo[0] = next;
            return momo[0] != null;
        });
        return momo[0].intent;
    }

    @Test
    public void momoEndsCancelled() {
        VegaIDActivityBilling billing = openPayment();
        // A cancelled return from the wallet app must show not_receive_info and report nothing.
        shadowOf(billing).receiveResult(momoApp(billing), Activity.RESULT_CANCELED, null);
        await(() -> billing.getString(R.string.not_receive_info).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(results.isEmpty());
        assertEquals(0, account.packageId);
    }

    @Test
    @Config(shadows = PaidMomoGateway.class, instrumentedPackages = "vn.com.mimenix.clipvn.task")
    public void momoConfirmNamesTheOrderItPays() {
        VegaIDActivityBilling billing = openPayment();
        // The wallet app's approval: status 0 and the token in "data".
        Intent approved = new Intent().putExtra("status", 0).putExtra("data", "wallet-token");
        shadowOf(billing).receiveResult(momoApp(billing), Activity.RESULT_OK, approved);
        // The billing server judges the order MomoPurchasePackageInit opened, whether it settles it or not.
        await(() -> billing.isFinishing() || String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(billing.getString(R.string.code)));
        // Whatever the outcome, the server must have found the order that the init step opened.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("No such MoMo order"));
    }

    /** The MoMo gateway set to approve the wallet's token, for this test only. */
    @Implements(MomoPaymentTask.class)
    public static class PaidMomoGateway extends ShadowPausedAsyncTask<String, Void, String> {
        @Implementation
        protected String doInBackground(String... params) {
            // Returns a fixed success reply with status 0 and a transaction id, without contacting
            // any gateway.
            return "{\"status\":0,\"message\":\"\",\"transid\":\"momo-1\"}";
        }
    }
}
