package vn.com.mimenix.projectbase.homescreen;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import vn.com.mimenix.projectbase.R;

/**
 * The navigation drawer of a home screen: a fragment placed in the drawer's container, with the
 * toolbar toggle that opens and closes it. Back closes an open drawer first.
 */
public class DrawerHelper extends Fragment implements BackPressHandler {

    /**
     * A home screen that hosts a drawer.
     */
    public interface DrawerBackListener extends BackPressHandler {
    }

    public ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private View drawerView;

    public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar, Activity activity) {
        this.drawerLayout = drawerLayout;
        this.drawerView = activity.findViewById(fragmentId);
        drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                R.string.base_drawer_open, R.string.base_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(drawerView);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(drawerView);
    }

    /**
     * The toolbar shows back: the drawer stays closed.
     */
    public void showBackIndicator() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void showMenuIndicator() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        drawerToggle.syncState();
    }

    @Override
    public boolean handleBackPress() {
        if (isDrawerOpen()) {
            closeDrawer();
            return true;
        }
        return false;
    }
}
