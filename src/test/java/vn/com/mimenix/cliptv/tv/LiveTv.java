package vn.com.mimenix.cliptv.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

import backend.Paid;
import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.Session;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;

/** The live TV tests' shared steps: a logged-in viewer with a package, the home screen, views by text. */
public final class LiveTv {
    public static final String PHONE = "67077001234";

    private LiveTv() {
    }

    /**
     * Logs a viewer in through the app's own requests (OTP with a coupon the test lists, which grants
     * a package) and leaves the state VerifyOtpCallback leaves: account, SDK account, "vega_user".
     */
    public static Store.Account logIn() {
        Store store = Session.fresh();
        Paid.coupon(store, "CLIPTV30", 2);
        VegaObject sent = ClipApplication.getEndPoints().requestOtp(PHONE, "CLIPTV30").toBlocking().first();
        assertEquals(sent.getMessage(), 0, sent.getCode());
        VegaObject<Account> login = ClipApplication.getEndPoints().verifyOTP(PHONE, store.pendingOtp(PHONE)).toBlocking().first();
        assertEquals(login.getMessage(), 0, login.getCode());
        Account account = login.getData();
        ClipApplication.account = account;
        SDKAccountObject sdk = new SDKAccountObject();
        sdk.mAccountId = account.getAccountId();
        sdk.phone = PHONE;
        sdk.mFullName = account.getFullname();
        sdk.mAvatar = "";
        sdk.mAccessToken = account.getAccess_token();
        sdk.mRefreshToken = account.getRefresh_token();
        ClipApplication.sdkAccount = sdk;
        AppUtils.storeSdkAccount(sdk);
        return store.byPhone(PHONE);
    }

    /** HomeActivity with its drawer menu loaded. */
    public static HomeActivity home() {
        HomeActivity home = Screens.launch(HomeActivity.class);
        RecyclerView menu = ((RecyclerViewWrapper) home.findViewById(R.id.navList)).getRecyclerView();
        Screens.waitUntil(() -> menu.getAdapter() != null && Session.drawerTexts(home).contains("Live TV"), 5000);
        return home;
    }

    /** Opens a drawer category by its title, as a tap on its row does. */
    public static void openMenu(HomeActivity home, String title) {
        for (View v : views(home.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof DrawerLayout) ((DrawerLayout) v).openDrawer(Gravity.START, false);
        }
        Screens.settle(100);
        View row = find(home.getWindow().getDecorView(), title);
        // the menu rows below the screen's edge come up as the drawer's list scrolls
        for (int i = 0; i < 10 && row == null; i++) {
            for (View v : views(home.getWindow().getDecorView(), new ArrayList<>())) {
                if (v instanceof RecyclerView && v.isShown()) v.scrollBy(0, 400);
            }
            Screens.settle(50);
            row = find(home.getWindow().getDecorView(), title);
        }
        assertNotNull("no menu " + title + " in " + Screens.texts(home), row);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        Screens.settle(300);
    }

    /** Opens the drawer's live category and waits for its opening tab (hot channels) to list. */
    public static void channelList(HomeActivity home) {
        openMenu(home, "Live TV");
        animate(home, 500);
        Screens.waitUntil(() -> !items(home).isEmpty(), 5000);
    }

    /** Picks a tab of the live category and waits for its list. */
    public static void tab(HomeActivity home, String title) {
        List<Object> before = items(home);
        tap(home, title);
        animate(home, 500);
        Screens.waitUntil(() -> !items(home).isEmpty() && items(home) != before, 5000);
    }

    /** The titles of the channels or programmes of the list on screen. */
    public static List<String> titles(Activity a) {
        List<String> out = new ArrayList<>();
        for (Object o : items(a)) out.add(o instanceof Channel ? ((Channel) o).getTitle() : ((TvProgram) o).getTitle());
        return out;
    }

    /** Taps the row of the list on screen titled so, and opens the screen the app starts. */
    public static Activity open(Activity a, String title) {
        Object item = items(a).get(titles(a).indexOf(title));
        tapItem(a, item);
        return Screens.follow(a, 3000);
    }

    /** Lets the time pass frame by frame, as drawing does: scrolling lists, pagers and the drawer move on. */
    public static void animate(Activity a, long ms) {
        for (long t = 0; t < ms; t += 16) {
            Screens.pass(16);
            for (View v : views(a.getWindow().getDecorView(), new ArrayList<>())) v.computeScroll();
        }
    }

    /** Taps the view showing this text, or the nearest parent that takes taps. */
    public static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + Screens.texts(a), v);
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Screens.settle(200);
    }

    /** The list on screen (a ViewPager keeps its other pages beside the screen) holding the adapter's items. */
    public static RecyclerView list(Activity a) {
        int width = a.getWindow().getDecorView().getWidth();
        for (View v : views(a.getWindow().getDecorView(), new ArrayList<>())) {
            if (!(v instanceof RecyclerView) || !v.isShown() || ((RecyclerView) v).getAdapter() == null) continue;
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            if (at[0] >= 0 && at[0] < width && ((RecyclerView) v).getAdapter() instanceof ChannelAdapter && a.findViewById(R.id.navList) != v.getParent().getParent().getParent()) return (RecyclerView) v;
        }
        return null;
    }

    /** The items of the list on screen. */
    public static <T> List<T> items(Activity a) {
        RecyclerView list = list(a);
        return list == null ? new ArrayList<T>() : ((ChannelAdapter) list.getAdapter()).<T>getItems();
    }

    /** The first list under the view (a panel's), shown or not. */
    public static RecyclerView listIn(View panel) {
        for (View v : views(panel, new ArrayList<>())) if (v instanceof RecyclerView) return (RecyclerView) v;
        return null;
    }

    /** The items of the first list under the view. */
    public static <T> List<T> itemsIn(View panel) {
        RecyclerView list = listIn(panel);
        return list == null || list.getAdapter() == null ? new ArrayList<>() : ((ChannelAdapter) list.getAdapter()).getItems();
    }

    /** Taps the row of the list on screen holding the item. */
    public static void tapItem(Activity a, Object item) {
        tapItem(list(a), item);
    }

    /** Taps the row holding the item, as a finger on its first tappable view does. */
    public static void tapItem(RecyclerView list, Object item) {
        int at = ((ChannelAdapter) list.getAdapter()).getItems().indexOf(item);
        assertTrue("not listed: " + item, at >= 0);
        list.scrollToPosition(at);
        Screens.pass(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
        assertNotNull("row " + at + " is not laid out", holder);
        View row = holder.itemView;
        for (View v : views(row, new ArrayList<>())) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                Screens.settle(100);
                return;
            }
        }
        throw new AssertionError("row " + at + " takes no tap");
    }

    /** The first visible text view showing exactly this text. */
    public static TextView find(View root, String text) {
        for (View v : views(root, new ArrayList<>())) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        }
        return null;
    }

    public static List<View> views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
