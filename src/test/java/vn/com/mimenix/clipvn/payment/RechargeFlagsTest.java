/*
 * These tests open the billing activity straight from an intent whose "flag" extra picks the
 * screen: game coins, ZenID top-up or the GABA item. Each one runs against a freshly reset Backend
 * store and pays with the scratch card or bank card that the store was seeded with. The setup
 * fills the VegaSdkManager singleton, PrefsStore and VegaIdSdkApi with a logged-in account and a
 * role. open() then registers the result listener before it builds the activity. Each test checks
 * either the "code method value" line from the listener or the account's Vxu balance in the store.
 */
package vn.com.mimenix.clipvn.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.com.mimenix.clipvn.payment.PaymentFlowTest.await;
import static vn.com.mimenix.clipvn.payment.PaymentFlowTest.payByCard;
import static vn.com.mimenix.clipvn.payment.PaymentFlowTest.payOnBankPage;
import static vn.com.mimenix.clipvn.payment.PaymentFlowTest.row;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.Paid;
import backend.Store;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CallbackRegistry;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnVegaIdPaymentListener;
import vn.com.mimenix.clipvn.object.SDKRecharseCoinObject;
import vn.com.mimenix.clipvn.object.SDKRoleObject;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;

/**
 * The billing screens that hosts other than ClipTV open by the billing activity's flag: game coins,
 * ZenID top-up (the account centre's recharge button on a ZenID platform), GABA. The SDK's API has no call that
 * starts them; the intent is the one the activity reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RechargeFlagsTest {
    Store.Account account;
    Activity host;
    final List<String> results = new ArrayList<>();
    /**
     * Results are formatted as "code method value". The assertions below match on this exact
     * shape, for example the prefix "0 CARD" and the full line "0 ATM 20000".
     */
    final OnVegaIdPaymentListener listener = (code, message, method, value) -> results.add(code + " " + method + " " + value);

    @Before
    public void logIn() {
        Store store = Backend.reset().store;
        account = store.create();
        account.username = "gamer";
        // Seeds a scratch card worth 50000, which payByCard later enters using the same two
        // numbers. At 1,000 VND per Vxu it credits the 50 Vxu asserted in the card tests.
        Paid.card(store, "10000000002", "111122224444", 50000);
        // The bank card that payOnBankPage submits in its form data
        // ("card_number=9704000000000018&pay=1").
        Paid.bankCard(store, "9704000000000018");
        // A started plain activity serves as the context for PrefsStore and as the SDK's activity.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // A game logged in through the SDK (its login leaves the account and its token so).
        VegaIDAccountObject a = new VegaIDAccountObject();
        a.mId = "" + account.id;
        a.mName = account.username;
        a.mAccess_Token = account.accessToken;
        VegaSdkManager.getInstance().account = a;
        PrefsStore.saveAccessToken(host, a);
        VegaIdSdkApi.setActivity(host);
        SDKRoleObject role = new SDKRoleObject();
        role.setRoleId("hero1");
        role.setRoleName("Hero");
        role.setServerId("1");
        VegaIdSdkApi.setRole(role);
    }

    VegaIDActivityBilling open(String flag, Intent intent) {
        // The listener is put under this key before the activity is built. Results reach this
        // test's list only through this listener.
        CallbackRegistry.getInstance().put("put callback interface", listener);
        // setClass replaces any component on the caller's intent, so callers pass only the extras
        // that their screen reads.
        intent.setClass(host, VegaIDActivityBilling.class).putExtra("flag", flag);
        VegaIDActivityBilling billing = Robolectric.buildActivity(VegaIDActivityBilling.class, intent).setup().get();
        // Every flag tested here must end on a screen that lists the "Scratch card" method. open()
        // waits for that row, so the payment list has loaded before any test acts on it.
        await(() -> row(billing, "Scratch card") != null);
        return billing;
    }

    @Test
    public void gameCoinsAreBoughtByCard() {
        SDKRecharseCoinObject coins = new SDKRecharseCoinObject();
        coins.setExtGame("gold");
        coins.setRechargeAmout(50000);
        coins.setRecharseName("500 gold");
        // The coin package travels in the "amount" extra. Its 50000 recharge amount equals the
        // card's value.
        VegaIDActivityBilling billing = open("thanh toán gói cước game", new Intent().putExtra("amount", coins));
        payByCard(billing, "10000000002", "111122224444");
        // The listener is called asynchronously, so the test waits for it before reading results.
        await(() -> !results.isEmpty());
        // Passing the line as the assertion message shows the real result when the prefix does not
        // match.
        assertTrue(results.get(0), results.get(0).startsWith("0 CARD"));
        assertEquals(50, account.vxu);
    }

    @Test
    public void zenIdIsToppedUpByCard() {
        VegaSdkManager.getInstance().platform = VegaIdSdkApi.AccountType.ZENID;
        VegaSdkManager.getInstance().balance = "0";
        try {
            VegaIDActivityBilling billing = open("RECHARGE_ZEN", new Intent());
            payByCard(billing, "10000000002", "111122224444");
            // The ZenID screen is awaited by finishing rather than by the listener, so no listener
            // result is checked here.
            await(billing::isFinishing);
            assertEquals(50, account.vxu);
            // The ZenID balance the SDK shows is kept on the device.
            assertEquals("50.0", VegaSdkManager.getInstance().balance);
        } finally {
            // The singleton's platform is put back so that the other tests keep running as VegaID.
            VegaSdkManager.getInstance().platform = VegaIdSdkApi.AccountType.VEGAID;
        }
    }

    @Test
    public void gabaItemIsPaidByCard() {
        // The item's price in Vxu (1,000 VND each), as the game leaves it.
        VegaSdkManager.getInstance().vipLevel = 20;
        VegaIDActivityBilling billing = open("thanh toán cho gaba", new Intent());
        payByCard(billing, "10000000002", "111122224444");
        await(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("0 CARD"));
    }

    @Test
    public void gabaItemIsPaidOnTheBankPage() throws Exception {
        // As in the card test, a vipLevel of 20 is paid as 20 × 1,000 = 20000 VND. That is the
        // value expected in the redirect below.
        VegaSdkManager.getInstance().vipLevel = 20;
        VegaIDActivityBilling billing = open("thanh toán cho gaba", new Intent());
        payOnBankPage(billing, "ATM card (domestic bank)", "card_number=9704000000000018&pay=1");
        await(() -> !results.isEmpty());
        // The amount paid comes back in the redirect's data.
        assertEquals("0 ATM 20000", results.get(0));
        // The activity closes itself once it has reported the bank payment.
        assertTrue(billing.isFinishing());
    }
}
