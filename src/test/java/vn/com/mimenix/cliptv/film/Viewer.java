package vn.com.mimenix.cliptv.film;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import backend.Backend;
import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.Session;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.gcm.ClipGcmIntentService;
import vn.com.mimenix.cliptv.gcm.ClipGcmService;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.slide.SlideShowAdapter;
import vn.com.mimenix.cliptv.util.AppUtils;

/** A logged-in member for the content screens' tests, and finding views on the screens. */
public final class Viewer {
    public static final String PHONE = "0912000111";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Viewer() {
    }

    /**
     * A fresh backend with one account logged in on this device, left as the app's auto-login
     * leaves it: the SDK account saved under "vega_user" and the server's account from doLogin.
     * With a package, the account holds VIP for 30 more days.
     */
    public static Store.Account logIn(boolean withPackage) {
        Store store = Backend.reset().store;
        // the screen size, as SplashActivity stores it
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        ClipApplication.getInstance().setScreenWidth(screen.widthPixels);
        ClipApplication.getInstance().setScreenHeight(screen.heightPixels);
        Store.Account a = Session.onThisDevice(store, PHONE);
        if (withPackage) {
            a.packageId = 2;
            a.packageCode = "vip";
            a.packageStatus = "active";
            a.packageExpiry = System.currentTimeMillis() + 30 * DAY;
        }
        Session.autoLogin(a);
        return a;
    }

    /** HomeActivity of the logged-in member, its first replies in. */
    public static HomeActivity home() {
        return loaded(Screens.launch(HomeActivity.class));
    }

    /** HomeActivity as the start opens it for the account saved on this device, its first replies in. */
    public static HomeActivity homeFromStart(Store store) {
        Session.saved(store, PHONE);
        return loaded(Session.reach(Session.splash(), HomeActivity.class));
    }

    private static HomeActivity loaded(HomeActivity home) {
        Screens.waitUntil(() -> has(root(home), "Films") && has(root(home), "Featured films"), 5000);
        return home;
    }

    /** True when a text view under the root, shown or not, holds exactly the text. */
    public static boolean has(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (has(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Every visible view under the root that passes the test, in view order. */
    public static List<View> views(View root, Predicate<View> test) {
        return views(root, true, test);
    }

    static List<View> views(View root, boolean shownOnly, Predicate<View> test) {
        List<View> out = new ArrayList<>();
        collect(root, shownOnly, test, out);
        return out;
    }

    private static void collect(View v, boolean shownOnly, Predicate<View> test, List<View> out) {
        if (shownOnly && v.getVisibility() != View.VISIBLE) return;
        if (test.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), shownOnly, test, out);
        }
    }

    /** Taps the text's view, or the nearest view around it that takes taps; false when no such text shows. */
    public static boolean tap(View root, String text) {
        return tap(root, text, true);
    }

    static boolean tap(View root, String text, boolean shownOnly) {
        // a view with a click listener around the text, else one that handles taps itself (a tab)
        for (Predicate<View> takes : Arrays.<Predicate<View>>asList(View::hasOnClickListeners, View::isClickable)) {
            for (View v : views(root, shownOnly, x -> x instanceof TextView && text.equals(String.valueOf(((TextView) x).getText()).trim()))) {
                for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
                    if (takes.test(t)) {
                        t.performClick();
                        Screens.waitUntil(() -> false, 300);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Opens a drawer menu item by its title, as a tap on its row does. */
    public static void openMenu(HomeActivity home, String title) {
        if (!tap(root(home), title, false)) throw new AssertionError("no menu " + title + " in " + Screens.texts(home));
        Screens.settle(1000);
    }

    /** Scrolls the screen's lists until a row shows the text. */
    public static void scrollTo(View root, String text) {
        for (View v : views(root, x -> x instanceof RecyclerView)) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && !has(list, text); i++) {
                list.scrollToPosition(i);
                Screens.settle(20);
            }
            if (has(list, text)) return;
        }
    }

    /** Taps the list row that shows the text, on the first view inside it that takes taps. */
    public static void tapItem(View root, String text) {
        scrollTo(root, text);
        List<View> lists = views(root, x -> x instanceof RecyclerView);
        Collections.reverse(lists); // the innermost list first
        for (View list : lists) {
            for (int c = 0; c < ((RecyclerView) list).getChildCount(); c++) {
                View row = ((RecyclerView) list).getChildAt(c);
                if (!has(row, text)) continue;
                views(row, View::hasOnClickListeners).get(0).performClick();
                Screens.settle(300);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens a detail's vote menu and taps its button with the icon (like or dislike). */
    public static void vote(Activity detail, int icon) {
        detail.findViewById(R.id.bnt_vote).performClick();
        Screens.settle(300);
        for (View v : views(root(detail), x -> x instanceof ImageView && ((ImageView) x).getDrawable() != null
                && shadowOf(((ImageView) x).getDrawable()).getCreatedFromResId() == icon)) {
            v.performClick();
        }
    }

    /** Turns the home slideshow to the slide with the title and returns the page that shows it. */
    public static View turnToSlide(Activity home, String title) {
        Predicate<View> slideshow = x -> x instanceof ViewPager && ((ViewPager) x).getAdapter() instanceof SlideShowAdapter
                && ((ViewPager) x).getAdapter().getCount() > 0;
        Screens.waitUntil(() -> !views(root(home), slideshow).isEmpty(), 5000);
        ViewPager pager = (ViewPager) views(root(home), slideshow).get(0);
        SlideShowAdapter slides = (SlideShowAdapter) pager.getAdapter();
        int position = 0;
        while (!title.equals(slides.getSlide(position).getTitle())) position++;
        pager.setCurrentItem(position, false);
        Screens.settle(50);
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) return pager.getChildAt(c);
        }
        return null;
    }

    /** Turns the home slideshow to the slide with the title and taps it. */
    public static void tapSlide(Activity home, String title) {
        turnToSlide(home, title).performClick();
        Screens.settle(300);
    }

    /** Sends an update push with the title and taps its notification, as the user does. */
    public static void tapUpdatePush(String title) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ClipGcmIntentService.class).putExtra("id", "0")
                .putExtra("type", "update_version").putExtra("title", title).putExtra("action", "0").putExtra("message", "Update");
        Robolectric.buildIntentService(ClipGcmIntentService.class, push).create().handleIntent();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Robolectric.buildService(ClipGcmService.class, tap).create().startCommand(0, 1);
    }

    /** The dialog shown last over the activity, or null; dialogs over other screens don't count. */
    public static Dialog latestDialogOn(Activity a) {
        Dialog latest = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (AppUtils.unwrapActivity(d.getContext()) == a) latest = d;
        return latest;
    }

    /** The texts of the activity with every list scrolled through, so that rows off screen count too. */
    public static List<String> allTexts(Activity a) {
        List<String> out = new ArrayList<>(Screens.texts(a));
        for (View v : views(root(a), x -> x instanceof RecyclerView)) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                Screens.settle(20);
                for (int c = 0; c < list.getChildCount(); c++) out.addAll(Screens.texts(list.getChildAt(c)));
            }
        }
        return out;
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
