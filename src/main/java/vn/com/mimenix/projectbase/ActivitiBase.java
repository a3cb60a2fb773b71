/*
 * Defines the base activity for the app. It lazily owns a RequestTags set that is cancelled in
 * onDestroy, and can watch the window layout to broadcast when the soft keyboard shows or hides.
 * Back presses go first to registered handlers, then to NavigationStack, and finally to finish. On
 * resume the activity makes itself the static RequestManager session-timeout receiver and clears
 * that on pause, so the field points at the most recently resumed activity until it pauses.
 * onCreate must run before addPendingRequest or removePendingRequest, because it creates the
 * pending set. It also starts GCM registration and, for the home activity outside dev mode, the
 * security provider install.
 */
package vn.com.mimenix.projectbase;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.android.volley.Request;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import vn.com.mimenix.projectbase.network.ActivityCallback;
import vn.com.mimenix.projectbase.f.request.OnSessionTimeout;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.f.request.RequestTags;
import vn.com.mimenix.projectbase.delegate.ProviderInstallDelegate;
import vn.com.mimenix.projectbase.gcm.BackgroundTaskProvider;
import vn.com.mimenix.projectbase.homescreen.BackPressHandler;
import vn.com.mimenix.projectbase.navigation.NavigationStack;
import vn.com.mimenix.projectbase.util.AppCleanup;
import vn.com.mimenix.projectbase.util.AppConfig;
import vn.com.mimenix.projectbase.util.BundleKeys;
import vn.com.mimenix.projectbase.util.DebugLog;

public abstract class ActivitiBase extends AppCompatActivity implements RequestManagerOwner, BackPressHandler,
        ProviderInstaller.ProviderInstallListener, OnSessionTimeout {
    /**
     * Starts true, is set false in onCreate, and is set true again in onDestroy.
     */
    public boolean destroyed = true;
    private BackgroundTaskProvider.PushTask gcmTask;
    /**
     * Set when the Play services resolution dialog returns a result; onPostResume consumes it to
     * retry the provider install.
     */
    private boolean pendingResolution = false;
    /**
     * Request code passed to the Play services error dialog; onActivityResult matches results
     * against it.
     */
    private int resolutionRequestCode = 1;
    public RequestTags requestManager;

    @Override
    public RequestTags getRequestTags() {
        // Created on first use. The lock is the class object, so it is shared by every
        // ActivitiBase instance.
        if (requestManager == null) {
            synchronized (ActivitiBase.class) {
                if (requestManager == null) {
                    requestManager = new RequestTags();
                }
            }
        }
        return requestManager;
    }

    /**
     * onResume calls registerKeyboardListener on every resume, and this flag stops the listener
     * from being added more than once.
     */
    private boolean layoutListenerAdded = false;
    boolean keyboardVisible = false;
    int keyboardHeight;

    protected boolean isKeyboardListenerEnabled() {
        return false;
    }

    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Get current Window usable screen height
            final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            // The difference between the root view height and the content height is the space
            // taken by the keyboard and window decor. For example, 1920 - 1100 = 820.
            int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
            // Despite its name, this holds the content view's top offset, and it is subtracted
            // from heightDiff to get the keyboard height.
            int navigationBarHeight = getWindow().findViewById(android.R.id.content).getTop();
            LocalBroadcastManager bm = LocalBroadcastManager.getInstance(ActivitiBase.this);
            // Keyboard is hidden
            if (heightDiff <= 150) {
                bm.sendBroadcast(new Intent("keyboard_hide"));
                keyboardVisible = false;
                keyboardHeight = 0;
            } else {
                // This local shadows the field, which is why the field is set explicitly below.
                // With heightDiff 820 and a top offset of 75, the height broadcast is 745.
                int keyboardHeight = heightDiff - navigationBarHeight;
                Intent intent = new Intent("keyboard_visible");
                intent.putExtra("keyboard_height", keyboardHeight);
                bm.sendBroadcast(intent);
                keyboardVisible = true;
                ActivitiBase.this.keyboardHeight = keyboardHeight;
            }
        }
    };

    protected void registerKeyboardListener() {
        // Added once, and only when a subclass enables it; onDestroy removes it only if this flag
        // is set.
        if (!layoutListenerAdded && isKeyboardListenerEnabled()) {
            getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver()
                    .addOnGlobalLayoutListener(keyboardLayoutListener);
            layoutListenerAdded = true;
        }
    }

    protected boolean isRestoreSupported() {
        return false;
    }

    protected boolean isHomeActivity() {
        return false;
    }

    protected ProviderInstallDelegate createDelegate() {
        return null;
    }

    protected void initDelegate() {
        // Attaches the delegate with this activity as both the context and the install listener,
        // but only when a subclass supplies one.
        if (createDelegate() != null) {
            createDelegate().attach(this, this);
        }
    }

    protected boolean isGcmEnabled() {
        return false; // enable GCM by overriding this method
    }

    protected abstract BackgroundTaskProvider createGcmRegistrar();

    protected void startGcmRegistration() {
        // Registration needs GCM enabled, a non-empty gcm_id string resource and a registrar. The
        // resulting task is cancelled in onDestroy.
        if (isGcmEnabled() && hasGcmId() && createGcmRegistrar() != null) {
            gcmTask = createGcmRegistrar().createTask();
        }
    }

    protected boolean hasGcmId() {
        return !TextUtils.isEmpty(getString(R.string.gcm_id));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the resolution dialog are flagged; the retry waits for onPostResume.
        if (requestCode == this.resolutionRequestCode) {
            pendingResolution = true;
        }
    }

    /**
     * Checked in order, and the first handler that returns true consumes the back press.
     */
    protected ArrayList<BackPressHandler> backPressListeners;

    @Override
    public void onBackPressed() {

        // goi interface xu ly su kien back cho fragment
        if (backPressListeners != null) {
            for (BackPressHandler handler : backPressListeners) {
                if (handler.handleBackPress()) {
                    return;
                }
            }
        }

        // If NavigationStack handles the back press, a menu-change broadcast is sent. Otherwise
        // the activity finishes only when at most one fragment back-stack entry remains; with more
        // entries, nothing happens here.
        if (NavigationStack.getInstance().goBack()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("base_main_menu_change_1205"));
        } else if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        }

    }

    @Override
    public boolean handleBackPress() {
        // Returns false so that an activity used as a handler never consumes the back press
        // itself.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default isRestoreSupported returns false, so every subclass must override it to true
        // or onCreate throws.
        if (!isRestoreSupported()) {
            throw new RuntimeException("Hanhns You need handle activity force killed by sameple code below hehe");
        }
        // Created here, so the pending-request methods fail if they are called before onCreate.
        pendingRequests = new HashSet<Long>();
        destroyed = false;
        startGcmRegistration();
        initDelegate();
        // The security provider is installed only from the home activity with dev_mode false; any
        // other case just logs.
        if (isHomeActivity() && !getResources().getBoolean(R.bool.dev_mode)) {
            ProviderInstaller.installIfNeededAsync(this, this);
        } else {
            Log.e("mKid", "You in dev mode, please change when release config.xml");
        }
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
        if (layoutListenerAdded) {
            View content = getWindow().getDecorView().findViewById(android.R.id.content);
            // API 16 and later use removeOnGlobalLayoutListener; older versions need the
            // deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            } else {
                content.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
            }
        }
        if (gcmTask != null) {
            gcmTask.cancel(true);
        }
        // Cancels this activity's tagged requests so no callbacks reach a destroyed activity.
        if (requestManager != null) {
            requestManager.cancelAll();
        }
        destroyed = true;
        // Only the home activity triggers application-wide cleanup on destroy.
        if (isHomeActivity()) {
            AppCleanup.cleanUp(getApplication());
        } else {
            DebugLog.log("Please set this is home?");
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppConfig.getInstance().inForeground = false;
        // Clears the static session-timeout target so a paused activity is not called back.
        RequestManager.onSessionTimeout = null;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Retries the install after returning from the resolution dialog. The flag is reset
        // whether or not a retry ran.
        if (pendingResolution) {
            ProviderInstaller.installIfNeededAsync(this, this);
        }
        pendingResolution = false;
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        Log.e("SSL", "ProviderInstallFailed");
        // A recoverable error shows the Play services dialog with resolutionRequestCode, and its
        // result returns through onActivityResult. Cancelling the dialog, or an unrecoverable
        // error, only logs.
        if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
            // Recoverable error. Show a dialog prompting the user to
            // install/update/enable Google Play services.
            GooglePlayServicesUtil.showErrorDialogFragment(errorCode, this, resolutionRequestCode,
                    new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            logSslProviderUnavailable();
                        }
                    });
        } else {
            // Google Play services is not available.
            logSslProviderUnavailable();
        }
    }

    @Override
    public void onProviderInstalled() {
        Log.e("SSL", "ProviderInstalled");
    }

    private void logSslProviderUnavailable() {
        Log.e("SSL", "ProviderInstallerNotAvailable");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.getInstance().inForeground = true;
        // Makes this activity the session-timeout receiver while it is in the foreground.
        RequestManager.onSessionTimeout = this;
        registerKeyboardListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Marks the bundle under KEY_SAVED_STATE so a recreated activity can tell it was restored
        // from saved state.
        outState.putBoolean(BundleKeys.KEY_SAVED_STATE, true);
        super.onSaveInstanceState(outState);
    }

    public abstract void onReady(ActivityCallback activityCallback);

    @Override
    public void onSessionTimeout() {
        // Posts onReady to the UI thread with an empty callback, since the timeout may be reported
        // from another thread; any exception from posting is ignored.
        try {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    onReady(new ActivityCallback() {
                    });
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Keys of in-flight requests; the progress indicator stays visible while this set is
     * non-empty.
     */
    private Set<Long> pendingRequests;

    public void removePendingRequest(long time) {
        pendingRequests.remove(time);
        // Removing a time that is not in the set changes nothing, but it still hides the indicator
        // if the set is empty.
        if (pendingRequests.isEmpty()) {
            setSupportProgressBarIndeterminateVisibility(false);
        }
    }

    public synchronized void setBackPressListeners(BackPressHandler... listeners) {
        // Each call replaces the earlier handlers instead of adding to them; a null argument
        // leaves an empty list.
        backPressListeners = new ArrayList<>();
        if (listeners != null) {
            for (BackPressHandler handler : listeners) {
                backPressListeners.add(handler);
            }
        }
    }

    public void addPendingRequest(long time) {
        // The indicator is shown only when the set goes from empty to non-empty. A duplicate time
        // is stored once, so a single remove clears it.
        if (pendingRequests.size() == 0) {
            setSupportProgressBarIndeterminateVisibility(true);
        }
        pendingRequests.add(time);
    }
}
