/*
 * Shared base for the app's activities. onCreate runs a fixed sequence: language, full-screen
 * flag, orientation, layout and view binding, API client and bus registration. Only then do eight
 * empty setup hooks run, in a set order. onDestroy undoes the bus registration. A subclass picks
 * its layout through getLayoutId or getLayoutResId and changes behaviour by overriding the boolean
 * flags. The loading and no-connection overlays are inflated on first use into the window's
 * content frame and kept, so later show and hide calls only toggle visibility. isResumed is true
 * between onResume and onPause.
 */
package vn.com.mimenix.cliptv.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.vn.vega.base.ui.VegaActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

import butterknife.ButterKnife;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.events.ClickEvent;

/**
 * Base of the app's screens. onCreate applies the app language, full screen and orientation,
 * sets the layout, binds the views, then calls the setup hooks (a screen overrides the one it
 * uses). Events posted on the bus reach onBusEvent, handleEvent and onEvent.
 */
public abstract class BaseActivity extends VegaActivity {

    protected EndPoints apiService;
    protected EndPoints endPoints;
    protected boolean isResumed;

    private View loadingView;
    private View noConnectionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated with strings from the chosen
        // locale.
        applyLanguage();
        // Either flag turns on full screen; both default to false, so by default the status bar
        // stays.
        if (isFullScreen() || useFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Large screens are locked to landscape, all others to portrait.
        if (isLandscapeLocked()) {
            // isLandscapeLocked defaults to false, so a screen that does not override it requests
            // no orientation.
            setRequestedOrientation(ClipApplication.getInstance().isLargeScreen()
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // getLayoutId wins when non-zero; for example getLayoutId 0 and getLayoutResId returning a
        // layout uses that layout. If both are 0, no content view is set and ButterKnife is not
        // bound.
        int layout = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        if (layout != 0) {
            setContentView(layout);
            // Binding must follow setContentView, because the bindings look views up in the layout
            // just set.
            ButterKnife.bind(this);
        }
        // Both fields hold the one client ClipApplication.getEndPoints builds on its first call.
        apiService = ClipApplication.getEndPoints();
        endPoints = apiService;
        // The isRegistered check stops a second register call, which EventBus rejects with an
        // exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The hooks run after the views are bound and the bus is registered, so any of them may
        // use bound views and receive events.
        initialize(savedInstanceState);
        onSetup(savedInstanceState);
        setupViews(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initContent(savedInstanceState);
        onViewReady(savedInstanceState);
        onCreated(savedInstanceState);
    }

    /** Shows the strings of ClipApplication.language. */
    private void applyLanguage() {
        Locale locale = new Locale(ClipApplication.language);
        Configuration config = getResources().getConfiguration();
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        // Guarded because a screen whose useEventBus returns false was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** The layout is set by onCreate here, not by VegaActivity. */
    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void initialize(Bundle savedInstanceState) {
    }

    protected void onSetup(Bundle savedInstanceState) {
    }

    protected void setupViews(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initContent(Bundle savedInstanceState) {
    }

    protected void onViewReady(Bundle savedInstanceState) {
    }

    protected void onCreated(Bundle savedInstanceState) {
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean useFullScreen() {
        return false;
    }

    protected boolean isLandscapeLocked() {
        return false;
    }

    protected boolean useEventBus() {
        return true;
    }

    protected boolean shouldCheckConnection() {
        return false;
    }

    protected boolean hasToolbar() {
        return false;
    }

    protected boolean isTitleVisible() {
        return false;
    }

    protected boolean usesDrawer() {
        return false;
    }

    /** VegaActivity's subscription delivers each event to onEvent as well. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object event) {
        // The subscriber takes Object, so every event posted on the default bus reaches it on the
        // main thread; onBusEvent runs before handleEvent.
        onBusEvent(event);
        handleEvent(event);
    }

    public void onBusEvent(Object event) {
    }

    public void handleEvent(Object event) {
    }

    public void onEvent(Object event) {
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public void sendEvent(Object event) {
        // Same as postEvent.
        postEvent(event);
    }

    public void replaceFragment(Fragment fragment, Bundle bundle, int containerId) {
        // commitAllowingStateLoss does not throw after the state is saved, but such a transaction
        // can be lost if the activity is later restored.
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    public void addFragment(Fragment fragment, Bundle bundle, int containerId) {
        fragment.setArguments(bundle);
        // Unlike replaceFragment, this stacks the fragment over whatever the container already
        // holds.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment)
                .commitAllowingStateLoss();
    }

    public void showLoading() {
        // Inflated once, with the content frame for layout params but not attached, then added
        // last so it draws above the screen's layout.
        if (loadingView == null) {
            loadingView = LayoutInflater.from(this).inflate(R.layout.view_loading, content(), false);
            content().addView(loadingView);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /** Covers the screen with the no-connection view; its retry button posts NO_NETWORK_RETRY_CLICK. */
    public void showNoConnection() {
        // Loading is hidden first so the two overlays never show together.
        hideLoading();
        // The view and its retry listener are created once; later calls only make it visible
        // again.
        if (noConnectionView == null) {
            noConnectionView = LayoutInflater.from(this).inflate(R.layout.fragment_no_connection, content(), false);
            noConnectionView.findViewById(R.id.btn_retry).setOnClickListener(
                    v -> postEvent(new ClickEvent(ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK)));
            content().addView(noConnectionView);
        }
        noConnectionView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        // Both overlays stay attached, only hidden, so the next show call reuses them.
        hideLoading();
        if (noConnectionView != null) {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    private ViewGroup content() {
        // android.R.id.content is the frame that holds the layout given to setContentView, so
        // overlays added here cover the whole screen.
        return findViewById(android.R.id.content);
    }
}
