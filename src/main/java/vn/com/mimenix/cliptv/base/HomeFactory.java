package vn.com.mimenix.cliptv.base;

import android.support.v4.app.Fragment;

import vn.com.mimenix.cliptv.home.mobi.HomeFragment;

/**
 * Keeps the one home fragment, so going back home shows it as it was; set to null to have the
 * next createHomeFragment make a new one.
 */
public class HomeFactory {

    private static HomeFactory instance;

    private Fragment homeFragment;

    public static synchronized HomeFactory getInstance() {
        if (instance == null) {
            instance = new HomeFactory();
        }
        return instance;
    }

    public Fragment createHomeFragment() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        return homeFragment;
    }

    public void setHomeFragment(Fragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
