/*
 * Full-screen host for the live TV player that also runs the draw-over-other-apps permission flow.
 * A REQUEST_OVERLAY_PERMISSION_CLICK event opens the system overlay settings with request code 0.
 * When onActivityResult sees that code and the permission is now granted, it posts
 * OverlayPermissionRunnable after 200 ms. Lifecycle steps go out as ContentDetailEvents:
 * EVENT_PLAY_VIDEO on each resume, and BACK_PRESS before the default back handling.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.vn.vega.base.ui.VegaActivity;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;

public class LiveTvPlayerActivity extends VegaActivity {
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_livetv_player;
    }

    @Override
    protected void setup(Bundle bundle) {
        applySystemUiFlags();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
    }

    final void scheduleOverlayCheck() {
        // Each call posts a new HideControlsRunnable after 3000 ms. Earlier posts are not removed,
        // so repeated calls queue several runs.
        new Handler().postDelayed(new HideControlsRunnable(this), 3000);
    }

    final void applySystemUiFlags() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * The package name comes from activity when one is given, otherwise from the fragment's host.
     * The result goes to the fragment when one is passed. Below API 23 nothing happens, matching
     * hasOverlayPermission, which treats those versions as granted.
     */
    public static void requestOverlayPermission(Activity activity, Fragment fragment, int activityRequestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = activity != null ? activity.getPackageName() : fragment.getActivity().getPackageName();
            // The package: URI opens the settings entry for this app's own package.
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + packageName));
            if (fragment != null) {
                fragment.startActivityForResult(intent, activityRequestCode);
            } else {
                activity.startActivityForResult(intent, activityRequestCode);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasOverlayPermission(Context context) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? Settings.canDrawOverlays(context) : true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one onEvent passes to requestOverlayPermission. The version check
        // is needed because Settings.canDrawOverlays exists only from API 23.
        if (requestCode == 0
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Settings.canDrawOverlays(this)) {
            new Handler().postDelayed(new OverlayPermissionRunnable(this), 200);
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ClickEvent) {
            if (((ClickEvent) event).getType() == ClickEvent.ClickEventType.REQUEST_OVERLAY_PERMISSION_CLICK
                    && !hasOverlayPermission(this)) {
                requestOverlayPermission(this, null, 0);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Posted before super.onBackPressed, so subscribers receive it while the activity is still
        // alive.
        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.BACK_PRESS));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Posted on a new Handler before super.onDestroy, so ResetTvProgramRunnable runs about 100
        // ms after the activity has been destroyed.
        new Handler().postDelayed(new ResetTvProgramRunnable(this), 100);
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including the return from the overlay settings screen.
        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.EVENT_PLAY_VIDEO));
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("onStop", "onStop");
    }
}
