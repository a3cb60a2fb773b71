package vn.com.mimenix.cliptv.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.vn.vega.widget.RecyclerViewWrapper;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.Session;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.home.a.ClipCategoryItem;

/** A member logged in on this device for the personal and package screens' tests, and finding rows on them. */
public final class Member {
    public static final String PHONE = "0901234567";
    public static final long DAY = 24L * 60 * 60 * 1000;

    private Member() {
    }

    /**
     * A fresh backend with one account holding the package of that id for 30 more days (0: none), logged in by phone on
     * the real screens (Session.phoneLogIn). The splash's review check has answered "not in review" (isFirstLaunch), so
     * the package and payment screens are on. home() opens the HomeActivity that the login starts.
     */
    public static Store.Account logIn(int packageId) {
        Store store = Backend.reset().store;
        Store.Account a = store.create();
        a.phone = PHONE;
        a.username = PHONE;
        if (packageId != 0) {
            a.packageId = packageId;
            a.packageCode = packageId == 4 ? "mobile" : packageId == 3 ? "vip90" : "vip";
            a.packageStatus = "active";
            a.packageExpiry = System.currentTimeMillis() + 30 * DAY;
        }
        Session.phoneLogIn(store, PHONE);
        while (Screens.nextStarted() != null) { }
        return a;
    }

    public static void waitFor(BooleanSupplier done) {
        assertTrue(Screens.waitUntil(done, 5000));
    }

    /** HomeActivity with its drawer built from the server's menu. */
    public static HomeActivity home() {
        HomeActivity home = Screens.launch(HomeActivity.class);
        waitFor(() -> rows(home.findViewById(R.id.navList)) > 0);
        while (Screens.nextStarted() != null) { }
        return home;
    }

    /** Taps the drawer entry of that title, as a person would. */
    public static void drawer(HomeActivity home, String title) {
        drawerRow(home, title).findViewById(R.id.parent_view).performClick();
        Screens.waitUntil(() -> false, 100);
    }

    /** The drawer's row of that title. */
    public static View drawerRow(HomeActivity home, String title) {
        View nav = home.findViewById(R.id.navList);
        ChannelAdapter menu = (ChannelAdapter) ((RecyclerViewWrapper) nav).getAdapter();
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) instanceof ClipCategoryItem && title.equals(((ClipCategoryItem) menu.getItem(i)).getTitle())) {
                return row(nav, i);
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }

    /** Items in the list (a RecyclerViewWrapper or RecyclerView), -1 before it has an adapter. */
    public static int rows(View list) {
        RecyclerView.Adapter<?> adapter = recycler(list).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The row at that position, laid out. */
    public static View row(View list, int position) {
        RecyclerView r = recycler(list);
        if (r.findViewHolderForAdapterPosition(position) == null) {
            r.scrollToPosition(position);
            int w = r.getWidth() > 0 ? r.getWidth() : 1080, h = r.getHeight() > 0 ? r.getHeight() : 1920;
            r.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            r.layout(0, 0, w, h);
        }
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView recycler(View list) {
        return list instanceof RecyclerViewWrapper ? ((RecyclerViewWrapper) list).getRecyclerView() : (RecyclerView) list;
    }

    /** The visible text's view, or the nearest view around it that takes taps; null when no such text shows. */
    public static View tappable(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text once it shows. */
    public static void tap(Activity activity, String text) {
        waitFor(() -> tappable(activity, text) != null);
        tappable(activity, text).performClick();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The activity the app started from here, opened as the device would. */
    public static Activity next(Activity from) {
        return Screens.follow(from, 3000);
    }
}
