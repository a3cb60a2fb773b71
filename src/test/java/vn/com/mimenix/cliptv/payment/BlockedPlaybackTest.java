/*
 * Checks which screen the clip player goes on to when the stream request is refused: no package,
 * an expired or cancelled package, a device the server no longer lists, too many devices, or a
 * stream already taken from another address. Each test edits the server-side account, then calls
 * play(), which returns the activity the player starts next. A running package gives no next
 * screen.
 */
package vn.com.mimenix.cliptv.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import backend.Backend;
import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.home.DeviceNotAllowedWarningActivity;
import vn.com.mimenix.cliptv.home.PaymentExpiredOrCancelWaringActivity;
import vn.com.mimenix.cliptv.home.WelcomeActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.player.OtherIpActivity;
import vn.com.mimenix.cliptv.user.Member;

/** The screens that tell why playback is blocked, opened by the player from the stream's answer code. */
@RunWith(RobolectricTestRunner.class)
public class BlockedPlaybackTest {
    /**
     * The socket test asks the stream endpoint for this same id.
     */
    static final int CLIP = 1101;

    /** Opens the player of the clip as a tap on a clip does; returns the screen it went on to, or null. */
    static Activity play() {
        Card card = new Card();
        card.setId(CLIP);
        card.setDataType(Type.CLIP);
        Bundle b = new Bundle();
        b.putSerializable("BUNDER_CARD", card);
        Activity player = Screens.launch(FilmPlayerActivity.class, new Intent().putExtras(b));
        // Waits up to 2000 ms for a started screen; null means the player started none.
        return Screens.follow(player, 2000);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void withoutAPackageTheWarningLeadsToThePackageList() {
        Member.logIn(0);
        Activity warning = play();
        assertEquals(PaymentExpiredOrCancelWaringActivity.class, warning.getClass());
        assertEquals("You have no package. Subscribe to watch.", text(warning, R.id.txt_content));
        warning.findViewById(R.id.btn_recharge).performClick();
        assertEquals(ListPaymentPackageActivity.class, Member.next(warning).getClass());
        // The recharge button opens the package list and also finishes the warning.
        assertTrue(warning.isFinishing());
    }

    @Test
    public void onlyARunningPackagePlays() {
        Store.Account account = Member.logIn(2);
        assertNull(play());

        // Only the expiry moves, one day into the past; the status is left as logIn set it.
        account.packageExpiry = System.currentTimeMillis() - Member.DAY;
        Activity expired = play();
        assertEquals("Your package has expired. Renew it to keep watching.", text(expired, R.id.txt_content));
        assertEquals(0, ClipApplication.account.getCurrentPackage().getId());

        // The expiry goes back into the future, so the cancelled status alone has to block
        // playback.
        account.packageExpiry = System.currentTimeMillis() + Member.DAY;
        account.packageStatus = "cancelled";
        Activity cancelled = play();
        assertEquals(PaymentExpiredOrCancelWaringActivity.class, cancelled.getClass());
        assertEquals("Your package was cancelled. Subscribe again to keep watching.", text(cancelled, R.id.txt_content));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsGoesBackToWelcome() {
        Store.Account account = Member.logIn(2);
        // With the list empty, the server no longer has this session's device.
        account.devices.clear();
        assertEquals(WelcomeActivity.class, play().getClass());
        assertEquals("Please log in again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onTooManyDevicesTheListShowsAndANewAccountLogsOut() {
        Store.Account account = Member.logIn(2);
        // logIn leaves one device on the account (the socket test reads it as devices.get(0)), so
        // these three make four.
        account.devices.add("box-1");
        account.devices.add("box-2");
        account.devices.add("box-3");
        Activity warning = play();
        assertEquals(DeviceNotAllowedWarningActivity.class, warning.getClass());
        assertEquals("box-1 - The Long Road", text(warning, R.id.tv_device2));
        // the question's Cancel goes back to the list
        warning.findViewById(R.id.btnRetry).performClick();
        // The first tap turns btnRetry into the question's Cancel; the second tap is that Cancel,
        // which starts nothing and leaves the device list shown.
        assertEquals(warning.getString(R.string.cancel), text(warning, R.id.btnRetry));
        Screens.settle(100);
        warning.findViewById(R.id.btnRetry).performClick();
        assertNull(Screens.nextStarted());
        assertEquals(View.VISIBLE, warning.findViewById(R.id.tv_device2).getVisibility());
        Screens.settle(100);
        // Two taps are needed here too; only the second leads on to the welcome screen.
        warning.findViewById(R.id.btnRegisterNew).performClick();
        Screens.settle(100);
        warning.findViewById(R.id.btnRegisterNew).performClick();
        assertEquals(WelcomeActivity.class, Member.next(warning).getClass());
        // Three devices again means one of the four left the server's list when the account logged
        // out.
        Member.waitFor(() -> ClipApplication.account == null && account.devices.size() == 3);
    }

    @Test
    public void aStreamHeldFromAnotherNetworkOpensTheOtherAddressScreen() throws Exception {
        Store.Account account = Member.logIn(2);
        try (Socket other = new Socket()) {
            other.bind(new InetSocketAddress("127.0.0.2", 0));
            other.connect(new InetSocketAddress("127.0.0.1", Backend.PORT));
            OutputStream out = other.getOutputStream();
            // The memberId and device_id headers make it count as the same account and device;
            // Connection: close lets readAllBytes end when the server closes the socket.
            out.write(("GET /app/stream/get?id=" + CLIP + "&type=CLIP HTTP/1.1\r\nHost: 127.0.0.1\r\nmemberId: " + account.id
                    + "\r\ndevice_id: " + account.devices.get(0) + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            assertTrue(new String(other.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0"));
        }
        assertEquals(OtherIpActivity.class, play().getClass());
    }
}
