/*
 * Runs the full-screen film player screen, showing fragments in R.id.container through
 * showFragment. A receiver for the notification broadcast ClipFCMService.ACTION_NOTIFICATION is
 * registered in initViews, unregistered in onPause and registered again in onResume, with the
 * receiverPaused flag tracking which of those happened. An overlay-permission click opens the
 * system settings with request code 0. When the user returns and the permission is granted,
 * OverlayPermissionRunnable is posted after 200 ms. onDestroy resets the PlaybackState source to
 * RAND.
 */
package vn.com.mimenix.cliptv.film.player;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.state.PlaybackState;
import vn.com.mimenix.cliptv.firebase.fcm.ClipFCMService;
import vn.com.mimenix.cliptv.model.DataLog;
import vn.com.mimenix.cliptv.model.SlideItem;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.AppUtils;

public class FilmPlayerActivity extends BaseActivity {
    @BindView(R.id.container)
    FrameLayout frameLayout;
    private static final String TAG = FilmPlayerActivity.class.getCanonicalName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_film_player;
    }

    /**
     * Posts ActivityActionRunnable after 3000 ms on a Handler bound to the calling thread's
     * looper.
     */
    final void scheduleOverlayCheck() {
        Handler handler = new Handler();
        handler.postDelayed(new ActivityActionRunnable(this), 3000);
    }

    final void setFullScreen() {
        // Below Jelly Bean only the window flag is available. Newer versions hide the status bar
        // through the decor view's system UI flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            final View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, Bundle bundle, int idContainer) {
        fragment.setArguments(bundle);
        // Each replacement goes on the back stack under the fragment's class name.
        // commitAllowingStateLoss avoids an exception after the state has been saved, but the
        // change can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(idContainer, fragment).addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent intent) {
        // 0 is the request code that handleEvent passes to requestOverlayPermission.
        if (requestCode == 0) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If the user did not grant the permission, nothing further happens.
                if (Settings.canDrawOverlays(this)) {
                    Handler handler = new Handler();
                    OverlayPermissionRunnable checker = new OverlayPermissionRunnable(this);
                    handler.postDelayed(checker, 200);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Set only when onPause has really unregistered the receiver, so onResume registers it again
     * only in that case.
     */
    private boolean receiverPaused;

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                handleUpdateNotification(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Runs even if handling threw, because that exception is caught above.
            removeStickyBroadcast(intent);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.RAND);
    }

    @Override
    protected void onPause() {
        try {
            if (updateReceiver != null) {
                unregisterReceiver(updateReceiver);
                receiverPaused = true;
            }
        } catch (IllegalArgumentException ex) {
            Log.i(TAG, "epicReciver is already unregistered");
            updateReceiver = null;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (receiverPaused) {
            registerReceiver(updateReceiver, new IntentFilter(ClipFCMService.ACTION_NOTIFICATION));
            receiverPaused = false;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setFullScreen();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        // Tells listeners to close the mini player as this screen opens.
        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.CLOSE_MINI_PLAYER));
        registerReceiver(updateReceiver, new IntentFilter(ClipFCMService.ACTION_NOTIFICATION));
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if ((object instanceof ClickEvent) &&
                ((ClickEvent) object).getType() ==
                        ClickEvent.ClickEventType.REQUEST_OVERLAY_PERMISSION_CLICK) {
            // Asks only while the permission is missing, using request code 0, which
            // onActivityResult checks.
            if (!canDrawOverlays(this)) {
                requestOverlayPermission(this, null, 0);
            }
        }
    }

    /**
     * Before Android M, apps get the overlay permission at install time, so nothing is requested.
     * The package name comes from activity if it is set, otherwise from the fragment's activity.
     * The result goes to fragment if one is given, otherwise to activity, so at least one of them
     * must be non-null.
     */
    public static void requestOverlayPermission(Activity activity, Fragment fragment, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

        } else {
            String name;
            if (activity == null) {
                name = fragment.getActivity().getPackageName();
            } else {
                name = activity.getPackageName();
            }

            final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + name));
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean canDrawOverlays(Context activity) {
        // Reports true on versions below M, matching requestOverlayPermission, which asks for
        // nothing there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
    }

    public void showFragment(Fragment fragment, Bundle args) {
        replaceFragment(fragment, args, R.id.container);
        setContainerVisible(true);
    }

    public void setContainerVisible(boolean visible) {
        if (visible) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Reads a SlideItem under "clip_data" inside the notification bundle. An item with id 0 is
     * ignored unless its type is UPDATE_VERSION. An update with a non-empty title opens the update
     * dialog. Any exception while reading, such as a null item, is printed and dropped.
     */
    private void handleUpdateNotification(Intent intent) {
        Bundle bundle = intent.getBundleExtra(ClipFCMService.EXTRA_NOTIFICATION_DATA);
        if (bundle != null) {
            try {
                SlideItem slideItem = (SlideItem) bundle.getSerializable("clip_data");
                if (slideItem.getId() == 0 && slideItem.getType() != Type.UPDATE_VERSION)
                    return;
                if (slideItem.getType() == Type.UPDATE_VERSION && !slideItem.getTitle().isEmpty()) {
                    AppUtils.showUpdateDialog(slideItem.getTitle(), this);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
