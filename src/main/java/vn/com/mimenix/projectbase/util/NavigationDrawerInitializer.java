/*
 * Adds the drawer fragment to its container only when the container holds no fragment yet, so a
 * fragment restored from saved state is not replaced.
 */
package vn.com.mimenix.projectbase.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Puts the drawer fragment into its container, once.
 */
public class NavigationDrawerInitializer {
    private final int containerId;
    private final FragmentManager fragmentManager;
    private final Fragment drawer;

    public NavigationDrawerInitializer(int containerId, FragmentManager fragmentManager, Fragment drawer) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        this.drawer = drawer;
    }

    public void initialize() {
        if (fragmentManager.findFragmentById(containerId) == null) {
            // commitNow applies the change at once, so a second initialize call finds it and
            // skips.
            fragmentManager.beginTransaction().replace(containerId, drawer).commitNow();
        }
    }
}
