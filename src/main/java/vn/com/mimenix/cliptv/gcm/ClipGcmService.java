package vn.com.mimenix.cliptv.gcm;

import android.content.Context;
import android.content.Intent;

import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.splash.SplashActivity;
import vn.com.mimenix.projectbase.gcm.GcmService;

public class ClipGcmService extends GcmService {

    @Override
    protected Intent createLaunchIntent(Context context) {
        return new Intent(this, SplashActivity.class);
    }

    @Override
    protected boolean shouldOpenLaunchScreen() {
        // The splash screen is chosen only when HomeActivity is not already active.
        return !HomeActivity.isActive();
    }

    @Override
    protected Intent createFallbackIntent() {
        return new Intent(this, HomeActivity.class);
    }
}
