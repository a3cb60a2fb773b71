/*
 * Exercises the account centre opened through SdkSession.openAccountCentre for an account that is
 * already logged in. Before each test, tester2 is logged in with 50 vxu and a phone; each test
 * then opens the centre, whose callback records the last AccountAction reported. Tests click and
 * type through SdkSession helpers and wait with await. They check both the account held by
 * VegaSdkManager and the store's account, which tests also edit to shape what the server returns.
 * Activities the SDK starts for Facebook, the gallery and cropping are answered by hand through
 * Robolectric's shadow activity.
 */
package vn.com.mimenix.clipvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.HistoryObject;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.projectbase.list.ListAdapter;

/** The account centre of showAccountInfo: profile, balance, edits, social links, history, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {
    /**
     * Session started before each test and ended after it; gives the host, the current SDK screen
     * and the store.
     */
    SdkSession s;
    /**
     * The store-side account: tests set its fields to change what the server reports and read them
     * to see what the server changed.
     */
    Store.Account a;
    /**
     * Last action reported by the centre's callback; null until one arrives, and set back to null
     * where a test waits for a second action.
     */
    VegaIdSdkApi.AccountAction action;

    @Before
    public void openCentre() {
        s = SdkSession.start();
        a = s.loggedIn("tester2", "secret123");
        // 50 is later expected to reach VegaSdkManager's account as mTotal_Pay once the centre
        // loads the balance.
        a.vxu = 50;
        a.phone = "0911111111";
    }

    void open() {
        // Each call opens a new centre; the callback keeps only the action and ignores the message
        // and account.
        s.openAccountCentre((message, acc, act) -> action = act);
    }

    @After
    public void end() {
        SdkSession.end();
    }

    @Test
    public void showsTheAccountAndLogsOut() {
        open();
        s.await(() -> VegaSdkManager.getInstance().account.mTotal_Pay == 50);
        assertEquals("tester2", ((TextView) s.sdk.findViewById(R.id.user_controller_name)).getText().toString());
        s.click(R.id.user_controller_logout);
        // Logout asks for confirmation first; the positive button confirms it.
        SdkSession.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(VegaIdSdkApi.AccountAction.LOGOUT, action);
        assertTrue(s.sdk.isFinishing());
        assertNull(VegaSdkManager.getInstance().account);
        // The token must be cleared both on the server's account and in the host's PrefsStore,
        // which is checked by waiting.
        s.await(() -> a.accessToken == null && PrefsStore.getAccessToken(s.host).isEmpty());
    }

    @Test
    public void updatesPersonalInfoAndTheIdentityCard() {
        open();
        s.click(R.id.user_controller_update_more);
        s.await(() -> s.showing("UpdateAccountInfoFragment"));
        // Vietnamese text goes through the signed data unchanged; the field separator is refused.
        s.type(R.id.et_full_name, "Nguyễn Văn Tèo");
        // The "|" in the address makes the form refuse it with address_has_special_char before
        // sending; the Vietnamese letters alone are accepted.
        s.type(R.id.et_address, "12 Hàng Bài | Hà Nội");
        s.click(R.id.btn_update_infomation_account);
        assertEquals(s.sdk.getString(R.string.address_has_special_char), ShadowToast.getTextOfLatestToast());
        s.type(R.id.et_address, "12 Hàng Bài Hà Nội");
        s.click(R.id.btn_update_infomation_account);
        s.await(() -> action != null);
        assertEquals(VegaIdSdkApi.AccountAction.UPDATE_INFO, action);
        assertEquals("Nguyễn Văn Tèo", a.fullName);
        // Reset so the later await waits for the identity update rather than seeing UPDATE_INFO
        // again.
        action = null;
        s.await(() -> s.showing("VegaIDFragmentAccountController"));
        s.click(R.id.user_controller_update_more);
        s.await(() -> s.showing("UpdateAccountInfoFragment"));
        s.click(R.id.update_cmt);
        s.await(() -> s.showing("AddCardFragment"));
        s.type(R.id.et_card_code, "012345678");
        s.click(R.id.btn_update_card);
        // With only the card number filled, pressing update shows a dialog instead of sending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        s.type(R.id.et_card_date, "01/02/2010");
        s.type(R.id.et_card_location, "Hà Nội");
        s.click(R.id.btn_update_card);
        s.await(() -> action != null);
        assertEquals(VegaIdSdkApi.AccountAction.UPDATE_IDENTITY, action);
        assertEquals("012345678", VegaSdkManager.getInstance().account.mIdentity_Card);
    }

    @Test
    public void theBirthdayPickerKeepsTheStoredDate() {
        JsonObject profile = new JsonObject();
        profile.addProperty("birthday", "01/02/1990");
        // Profiles in the "vegaid" data are keyed by the account id as a string; this one gives
        // the account a stored birthday.
        s.store.data("vegaid").getAsJsonObject().getAsJsonObject("profiles").add(String.valueOf(a.id), profile);
        // The SDK's own login brings the stored birthday into the account.
        VegaIdSdkApi.startLogin(s.host, (message, acc, t) -> { });
        s.follow();
        s.type(R.id.et_username, "tester2");
        s.type(R.id.et_password, "secret123");
        s.click(R.id.btn_login);
        // The login screen finishes once the SDK's own login succeeded and the birthday is loaded.
        s.await(() -> s.sdk.isFinishing());
        open();
        s.click(R.id.user_controller_update_more);
        s.await(() -> s.showing("UpdateAccountInfoFragment"));
        s.click(R.id.et_birthday);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the picker's result reaches the field before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("01/02/1990", ((TextView) s.sdk.findViewById(R.id.et_birthday)).getText().toString());
    }

    @Test
    public void changesThePhoneWithTheOldAndNewCodes() {
        open();
        s.click(R.id.relative_phone);
        s.await(() -> s.sdk.findViewById(R.id.btn_update_phone_continue) != null);
        s.type(R.id.et_phone_number, "0922222222");
        s.click(R.id.btn_update_phone_continue);
        s.await(() -> s.sdk.findViewById(R.id.btn_confirm_complete) != null);
        // Pending codes are keyed by purpose and number: one for the new phone and one for the old
        // phone.
        String newCode = s.store.pendingOtp("vegaid:new:0922222222");
        String oldCode = s.store.pendingOtp("vegaid:old:0911111111");
        s.type(R.id.et_otp, newCode);
        // Makes the old code wrong: the new code is typed unless it equals the old one, in which
        // case "x" is typed, so the pair never matches.
        s.type(R.id.et_otp_old, newCode.equals(oldCode) ? "x" : newCode);
        s.click(R.id.btn_confirm_complete);
        s.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("code is wrong"));
        // The rejected attempt must leave the store's phone unchanged.
        assertEquals("0911111111", a.phone);
        s.type(R.id.et_otp, newCode);
        s.type(R.id.et_otp_old, oldCode);
        s.click(R.id.btn_confirm_complete);
        s.await(() -> action != null);
        assertEquals(VegaIdSdkApi.AccountAction.CHANGE_PHONE, action);
        assertEquals("0922222222", a.phone);
    }

    @Test
    public void showsALinkedFacebookAccountWhoseUnlinkNeedsFacebook() {
        // One entry of the profile's socials array; the centre is expected to show its
        // social_name.
        JsonObject link = new JsonObject();
        link.addProperty("connect_type", "4");
        link.addProperty("social_id", "fb-77");
        link.addProperty("social_name", "Teo Nguyen");
        link.addProperty("social_email", "");
        JsonObject profile = new JsonObject();
        profile.add("socials", new JsonArray());
        profile.getAsJsonArray("socials").add(link);
        s.store.data("vegaid").getAsJsonObject().getAsJsonObject("profiles").add(String.valueOf(a.id), profile);
        open();
        s.await(() -> Screens.texts(s.sdk).contains("Teo Nguyen"));
        s.click(R.id.relative_facebook);
        // Answering the dialog with the negative button starts the unlink, which first opens the
        // Facebook screen.
        SdkSession.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        // Unlinking asks Facebook for the account first; offline the user backs out of its screen.
        Intent facebook = shadowOf(s.sdk).getNextStartedActivityForResult().intent;
        shadowOf(s.sdk).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        Screens.settle(200);
        assertNull(action);
        // After cancelling, no action is reported and the link stays in the store's profile.
        assertEquals(1, profile.getAsJsonArray("socials").size());
    }

    @Test
    public void changesTheAvatarFromTheGallery() throws Exception {
        open();
        s.click(R.id.user_controller_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
        File picked = new File(s.sdk.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 64×64 PNG is written so the picked file is a real image the SDK can read.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent chooser = shadowOf(s.sdk).getNextStartedActivityForResult().intent;
        shadowOf(s.sdk).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The crop screen writes the square picture where it was asked to.
        Intent crop = shadowOf(s.sdk).getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Copies the picture to the path given as EXTRA_OUTPUT, so the SDK finds an image there
        // when the crop result returns.
        Files.copy(picked.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(s.sdk).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        s.await(() -> action != null);
        assertEquals(VegaIdSdkApi.AccountAction.CHANGE_AVATAR, action);
        // The avatar the server stored must reach the SDK's account.
        assertEquals(a.avatar, VegaSdkManager.getInstance().account.mAvatar);
    }

    @Test
    public void theCameraChoiceWithNoCameraAppClosesTheDialog() {
        open();
        s.click(R.id.user_controller_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
        // With no camera app to start, choosing the camera closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void topsUpVxuBeforeTheHostNamesARole() {
        open();
        // No setRole yet in this session: the card still reaches the billing server, which judges it.
        s.click(R.id.user_controller_recharge);
        // Recharge opens another activity; follow makes s.sdk point at it, waiting up to 2000 ms.
        s.sdk = Screens.follow(s.sdk, 2000);
        // Retries the click until a view with the text "Scratch card" exists.
        s.await(() -> Screens.click(s.sdk, "Scratch card"));
        s.await(() -> s.sdk.findViewById(R.id.et_number_card) != null);
        s.type(R.id.et_number_serial, "10000000009");
        s.type(R.id.et_number_card, "999988887777");
        // Reset so the await below waits for the toast of this payment only.
        ShadowToast.reset();
        s.click(R.id.btn_pay_by_card_continue);
        s.await(() -> ShadowToast.getTextOfLatestToast() != null);
        String shown = ShadowToast.getTextOfLatestToast();
        // Any verdict shown with the R.string.code prefix passes; only a toast containing "-404"
        // fails.
        assertTrue(shown, shown.startsWith(s.sdk.getString(R.string.code)) && !shown.contains("-404"));
    }

    @Test
    public void listsThePaymentHistoryPageByPage() {
        JsonArray history = s.store.data("billing").getAsJsonObject().getAsJsonArray("history");
        // Adds 25 rows for this account with ReferenceID 1 to 25 and CreatedTime 10:11 to 10:35,
        // so row 25 has the latest time.
        for (int i = 1; i <= 25; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("account", a.id);
            row.addProperty("Amount", "50000");
            row.addProperty("CreatedTime", "01/02/2020 10:" + (10 + i));
            row.addProperty("Description", "Gói VIP " + i);
            row.addProperty("ReferenceID", String.valueOf(i));
            row.addProperty("ServiceID", "vxu_addpackage");
            row.addProperty("ServiceName", "vxu_addpackage");
            history.add(row);
        }
        open();
        ListAdapter adapter = transactions();
        // the header, then each row once, newest first
        assertEquals(26, adapter.getItemCount());
        Set<String> refs = new HashSet<>();
        for (int i = 1; i < 26; i++) refs.add(((HistoryObject) adapter.getItem(i)).mReferenceID);
        assertEquals(25, refs.size());
        // Position 1, right after the header, must hold row 25, whose time 10:35 is the latest.
        assertEquals("Gói VIP 25", ((HistoryObject) adapter.getItem(1)).mDescription);
    }

    /** Opens the transactions tab and scrolls its list to the loading row, which asks for the next page, until none is pending. */
    ListAdapter transactions() {
        s.clickText("Transactions");
        s.await(() -> s.sdk.findViewById(R.id.list_recharge_history) != null);
        RecyclerView list = s.sdk.findViewById(R.id.list_recharge_history);
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        s.await(() -> {
            // Scrolling to the last item brings the loading row into view, which asks for the next
            // page; the wait ends once the last item is no longer a loading row.
            list.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getItemViewType(adapter.getItemCount() - 1) != ListAdapter.VIEW_TYPE_LOADING;
        });
        return adapter;
    }
}
