/*
 * Makes each Robolectric test start with the app's process-wide state as a new process has it.
 * Before each test's application is set up, it first cancels and shuts down RequestManager. It
 * then restores every non-final static field of the listed classes to a snapshot taken at the
 * first setup, and drops EventBus's default instance. Finally it has Screens forget the screens it
 * opened. The snapshot lives in a static map, so the values captured on the first call are the
 * baseline for every later test.
 */
package vn.com.mimenix.cliptv;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import vn.com.mimenix.projectbase.f.request.RequestManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric keeps the app's classes loaded from one test to the next; a device starts each run
 * in a new process. Before each test this puts the process-wide state back as a new process has it.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    /** Classes holding process-wide state of the app and its SDKs. */
    private static final String[] STATEFUL = {
            "vn.com.mimenix.cliptv.base.ClipApplication", "vn.com.mimenix.cliptv.base.HomeFactory",
            "vn.com.mimenix.cliptv.base.PaymentPackageHolder", "vn.com.mimenix.cliptv.base.LayoutSizeCalculator",
            "vn.com.mimenix.cliptv.home.HomeActivity", "vn.com.mimenix.cliptv.home.mobi.HomeFragment",
            "vn.com.mimenix.cliptv.favorite.FavoriteFragment", "vn.com.mimenix.cliptv.film.FilmDetailActivity",
            "vn.com.mimenix.cliptv.show.ShowDetailActivity", "vn.com.mimenix.cliptv.film.player.VideoPlayerFragment",
            "vn.com.mimenix.cliptv.tv.player.LiveTvPlayerFragment", "vn.com.mimenix.cliptv.state.PlaybackState",
            "vn.com.mimenix.cliptv.model.ManagerTabNameTitleObject",
            "vn.com.mimenix.clipvn.VegaSdkManager", "vn.com.mimenix.clipvn.helper.CallbackRegistry",
            "vn.com.mimenix.cliptvsdk.AccountSession", "vn.com.mimenix.cliptvsdk.util.TempObjectStore",
            "vn.com.mimenix.projectbase.ApplicationBase", "vn.com.mimenix.projectbase.network.SessionManager",
            "vn.com.mimenix.projectbase.f.request.RequestManager",
    };
    /**
     * Null until the first setup, then filled once; each later setup writes these same values back
     * through their Field keys.
     */
    private static Map<Field, Object> fresh;

    @Override
    public void onSetupApplicationState() {
        // Requests still running from the test before die with its process: none answers in this one.
        RequestManager.getInstance().cancelAll();
        // Cancelling comes before shutdown so requests still pending are dropped rather than
        // delivered. RequestManager is itself in STATEFUL, so its static fields are then put back
        // to the snapshot below.
        RequestManager.shutdown();
        // Only the first call snapshots. Class.forName in fields() runs the static initializers of
        // classes not yet loaded, so the captured values include their initial state.
        if (fresh == null) {
            fresh = new HashMap<>();
            for (Field f : fields()) fresh.put(f, get(f));
        }
        for (Map.Entry<Field, Object> e : fresh.entrySet()) {
            try {
                // A null receiver sets a static field; fields() already made each one accessible
                // and excluded finals, which set would refuse.
                e.getKey().set(null, e.getValue());
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
        try {
            // EventBus.getDefault() creates its instance lazily, so nulling this field makes the
            // next call build a new bus with no subscribers left from an earlier test. EventBus is
            // not in STATEFUL, so the snapshot does not cover it.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        // Clears Screens' list of opened controllers, so closeAll in this test never touches
        // screens of an app already torn down.
        Screens.forget();
    }

    /**
     * A class name that no longer loads throws IllegalStateException and fails setup, rather than
     * silently leaving that state unreset.
     */
    private static List<Field> fields() {
        List<Field> out = new ArrayList<>();
        for (String name : STATEFUL) {
            try {
                for (Field f : Class.forName(name).getDeclaredFields()) {
                    int m = f.getModifiers();
                    // For example, a "static Foo instance" field is kept, while a "static final"
                    // constant or a synthetic field is skipped.
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        out.add(f);
                    }
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static Object get(Field f) {
        try {
            return f.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
