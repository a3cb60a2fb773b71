/*
 * Base home activity that hosts fragments in one container beside a navigation drawer, and turns
 * the toolbar's navigation icon into a back arrow or a menu icon from the fragment back stack.
 * HomeBackStackListener and HomeNavClickListener call back into canGoBack,
 * updateNavigationIndicator and onFragmentSelected, so all three rely on the drawer helper that
 * onCreate builds. When restored with the restart flag, onCreate hands off to createRestartIntent
 * and finishes instead of building the screen.
 */
package vn.com.mimenix.projectbase.homescreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import vn.com.mimenix.projectbase.ActivitiBase;
import vn.com.mimenix.projectbase.R;
import vn.com.mimenix.projectbase.gcm.BackgroundTaskProvider;

public abstract class HomeActivityBase extends ActivitiBase implements DrawerHelper.DrawerBackListener {
    /**
     * Reported by isHomeActivity; cleared only on the restart path, where this instance is
     * finishing.
     */
    private boolean navigationEnabled = true;
    private FragmentManager.OnBackStackChangedListener backStackListener = new HomeBackStackListener(this);
    private View.OnClickListener navigationClickListener = new HomeNavClickListener(this);
    protected Toolbar toolbar;
    protected DrawerHelper drawerHelper;

    /**
     * Back-stack entries named with the "Home_screen" prefix are where back navigation stops.
     */
    protected boolean isHomeScreenEntry(FragmentManager.BackStackEntry entry){
       return entry.getName().startsWith("Home_screen");
    }

    @Override
    protected boolean isRestoreSupported() {
        return true;
    }

    @Override
    protected boolean isHomeActivity() {
        return navigationEnabled;
    }

    public boolean canGoBack() {
        // Index of the top entry; with an empty stack it is -1 and there is nowhere to go back.
        // With three entries, index 2 is checked, and a home-screen entry there also yields false.
        int entries = getSupportFragmentManager().getBackStackEntryCount() - 1;
        if (entries >= 0) {
            return !isHomeScreenEntry(getSupportFragmentManager().getBackStackEntryAt(entries));
        }
        return false;
    }

    protected abstract Intent createRestartIntent();

    @Override
    protected BackgroundTaskProvider createGcmRegistrar() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBoolean(vn.com.mimenix.projectbase.util.BundleKeys.KEY_RESTART)) {
            Intent restartIntent = createRestartIntent();
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(restartIntent);
            destroyed = true;
            navigationEnabled = false;
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE discards every restored entry
            // before finishing; the early return leaves toolbar and drawerHelper unset.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            finish();
            return;
        }
        setContentView(R.layout.activity_home_base);
        drawerHelper = createDrawerHelper();
        vn.com.mimenix.projectbase.util.NavigationDrawerInitializer navigationDrawerInitializer = new vn.com.mimenix.projectbase.util.NavigationDrawerInitializer(R.id.navigation_drawer, getSupportFragmentManager(), drawerHelper);
        navigationDrawerInitializer.initialize();
        toolbar = findViewById(R.id.toolbar);
        drawerHelper.setup(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar, this);
        // Must follow setup, since it reads the helper's drawerToggle; it reflects the restored
        // back stack before the listener takes over later changes.
        updateNavigationIndicator();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        toolbar.setNavigationOnClickListener(navigationClickListener);
        setBackPressListeners(this, drawerHelper);
    }

    protected abstract DrawerHelper createDrawerHelper();

    protected abstract void onFragmentSelected(Fragment fragment);

    public int getContainerId() {
        return R.id.container;
    }

    public boolean isCurrentFragmentLocked() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(getContainerId());
        return currentFragment != null &&
                currentFragment instanceof vn.com.mimenix.projectbase.BaseFragment &&
                ((vn.com.mimenix.projectbase.BaseFragment) currentFragment).isLoadMoreEnabled();
    }

    public void updateNavigationIndicator() {
        boolean isBack = canGoBack();
        drawerHelper.drawerToggle.setDrawerIndicatorEnabled(!isBack);
        if (isBack) {
            drawerHelper.showBackIndicator();
        } else {
            drawerHelper.showMenuIndicator();
        }
    }

    @Override
    public boolean handleBackPress() {
        Fragment topFragment = getSupportFragmentManager().findFragmentById(getContainerId());
        if (topFragment != null && topFragment instanceof vn.com.mimenix.projectbase.BaseFragment && ((vn.com.mimenix.projectbase.BaseFragment) topFragment).isRefreshable()) {
            return true;
        }
        if (canGoBack()) {
            getSupportFragmentManager().popBackStack();
            return true;
        }
        return false;
    }
}
