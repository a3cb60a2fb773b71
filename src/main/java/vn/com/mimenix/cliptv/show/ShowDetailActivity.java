/*
 * Screen that loads and hosts a show's detail for the category id passed in its launch intent. It
 * requests the program detail through EndPoints, and ShowDetailCallback receives the result.
 * Fragments are swapped in content_view. Event-bus events drive retry, back, close, refresh and
 * cast setup. A receiver for FCM message broadcasts is registered in initView, unregistered in
 * onPause and registered again in onResume, tracked by receiverPaused. Cast listeners follow the
 * same pause and resume cycle once setupCastButton has obtained a CastContext.
 */
package vn.com.mimenix.cliptv.show;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.MediaRouteButton;
import android.util.Log;
import android.view.View;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;

import timber.log.Timber;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.PlayerEvent;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.NoConnectionDetail;
import vn.com.mimenix.cliptv.firebase.fcm.ClipFCMService;
import vn.com.mimenix.cliptv.model.SlideItem;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.AppUtils;

public class ShowDetailActivity extends BaseActivity {
    private static final String TAG = "ShowDetailActivity";
    /**
     * Incremented in onCreate and decremented in onDestroy.
     */
    public static int instanceCount = 0;
    public FilmDetailActivity.CastButtonCallback castButtonCallback;
    /**
     * Any failure while handling the message is caught, so removeStickyBroadcast still runs for
     * every delivered intent.
     */
    private BroadcastReceiver epicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                handleClipIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            removeStickyBroadcast(intent);
        }
    };

    //Extra
    private int categoryId;
    /**
     * Static, so the DETAIL_INIT_CAST handler can only work once some view has been assigned here.
     */
    public static View castButton;

    //cast
    private CastContext castContext;
    private CastStateListener castStateListener;
    private final SessionManagerListener<CastSession> sessionListener = new CastSessionListener();
    private CastSession castSession;
    /**
     * Starts true and is set false only when cast setup throws. After that, listener registration
     * and removal are skipped for the rest of this instance's life.
     */
    private boolean castAvailable = true;
    /**
     * True between onResume and onPause, and used to skip the refresh event while the screen is in
     * the foreground.
     */
    private boolean resumed;
    /**
     * Records that onPause unregistered the receiver, so onResume registers it only in that case.
     */
    private boolean receiverPaused;

    private View.OnClickListener clickListener = new DelayedBackListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_detail;
    }

    @Override
    protected boolean useFullScreen() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean shouldCheckConnection() {
        return true;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        // The offline placeholder is added, but the detail request below is still made.
        if (shouldCheckConnection() && !NetworkUtil.isConnected(this)) {
            addFragment(new NoConnectionDetail(), null, R.id.content_view);
            hideProgress();
        }
        // The launch intent must carry extras, because getExtras() is dereferenced directly. A
        // missing key yields category id 0.
        this.categoryId = getIntent().getExtras().getInt("id category detail");
        Timber.d(TAG + "initView");

        loadShowDetail();

        // Registered here, unregistered in onPause and registered again in onResume.
        registerReceiver(epicReceiver, new IntentFilter(ClipFCMService.ACTION_MESSAGE));
    }

    private void loadShowDetail() {
        // The progress indicator shown here is left for ShowDetailCallback to dismiss.
        showProgress();
        Timber.d(TAG + "loadShowDetail called");
        EndPoints mRequester = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest newRequest = new HttpRequest.ApiRequest();
        newRequest.setRequest(mRequester.programDetail(categoryId));
        newRequest.setCallback(new ShowDetailCallback(this));
        newRequest.setContext(this);
        newRequest.execute();
    }

    @Override
    public void handleEvent(Object evt) {
        super.handleEvent(evt);
        Timber.d(TAG + "handleEvent called: " + evt);
        if (evt instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) evt;
            if (clickEvent.getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {
                // A retry while still offline does nothing, so the placeholder stays.
                if (NetworkUtil.isConnected(this)) {
                    Timber.d(TAG + "handleEvent called: NO_NETWORK_RETRY_CLICK");
                    showContent();
                    loadShowDetail();
                }
            }
            if (clickEvent.getType() == ClickEvent.ClickEventType.BACK_CLICK_SHOW) {
                Timber.d(TAG + "handleEvent called: BACK_CLICK_SHOW");
                onBackPressed();
            } else if (clickEvent.getType() == ClickEvent.ClickEventType.CLICK_CLOSE) {
                Timber.d(TAG + "handleEvent called: CLICK_CLOSE");
                finish();
            } else if (clickEvent.getType() == ClickEvent.ClickEventType.BACK_CLICK) {
                onBackPressed();
            }
        }
        if (evt instanceof ContentDetailEvent) {
            ContentDetailEvent contentDetailEvent = (ContentDetailEvent) evt;
            if (contentDetailEvent.getType() == ContentDetailEvent.ContentDetailEventType.REFRESH_SHOW_DETAIL_ACTIVITY) {
                // The refresh event reloads only while the screen is not in the foreground.
                if (!resumed) {
                    Timber.d(TAG + "handleEvent called: REFRESH_HOME");
                    loadShowDetail();
                }
            }
            if (contentDetailEvent.getType() == ContentDetailEvent.ContentDetailEventType.DETAIL_INIT_CAST) {
                // Passing a null bundle is fine, because setupCastButton does not use it.
                setupCastButton(null, (MediaRouteButton) castButton);
            }
        }
        if (evt instanceof PlayerEvent) {
            PlayerEvent playerEvent = (PlayerEvent) evt;
            if (playerEvent.getType() == PlayerEvent.PlayerEventType.PLAYER_BACKPRESSED) {
                // Returning from the player always reloads the detail, so it reflects any changes.
                loadShowDetail();
            }
        }
    }

    public void showFragment(Fragment fragment, Bundle args) {
        replaceFragment(fragment, args, R.id.content_view);
    }

    @Override
    public void replaceFragment(Fragment fragment, Bundle args, int container_id) {
        // Each replacement is put on the back stack under its class name, so back navigation
        // unwinds one fragment at a time. commitAllowingStateLoss lets a replacement happen after
        // the state has been saved, for example from a late network callback, at the cost of
        // losing it if the state is restored.
        fragment.setArguments(args);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(container_id, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();

    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content_view);
    }

    @Override
    public void onBackPressed() {
        // With back-stack entries, the offline placeholder closes the screen and other fragments
        // are popped. With no entries, the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (getCurrentFragment() instanceof ShowDetailFragment) {
                finish();
            }
            if (getCurrentFragment() instanceof NoConnectionDetail) {
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowDetailActivity.instanceCount++;
        try {
            // Cast setup failures are swallowed here, so castButtonCallback stays null when
            // construction throws.
            castButtonCallback = new CastButtonReadyListener(this, savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShowDetailActivity.instanceCount--;
    }

    @Override
    protected void onPause() {
        resumed = false;
        // castContext is null until setupCastButton succeeds, so listeners are removed only if
        // they could have been added.
        if (castAvailable && castContext != null) {
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }

        try {
            if (epicReceiver != null) {
                unregisterReceiver(epicReceiver);
                receiverPaused = true;
            }
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "epicReciver is already unregistered");
            // IllegalArgumentException means the receiver was not registered. Nulling it skips the
            // unregister call on later pauses and leaves receiverPaused false, so onResume does
            // not register it again.
            epicReceiver = null;
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        resumed = true;
        // registerCastListeners dereferences castContext, so it is only called once a context
        // exists.
        if (castContext != null) {
            registerCastListeners();
        }
        if (receiverPaused) {
            registerReceiver(epicReceiver, new IntentFilter(ClipFCMService.ACTION_MESSAGE));
            receiverPaused = false;
        }
        super.onResume();
    }

    public void setupCastButton(final Bundle savedInstanceState, MediaRouteButton mediaRouteButton) {
        try {
            // If the button wiring or the CastContext lookup throws, castAvailable becomes false,
            // and the registerCastListeners call below then does nothing.
            CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);
            castStateListener = new CastStateObserver(this);
            castContext = CastContext.getSharedInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
            castAvailable = false;
        }
        registerCastListeners();
    }

    private void registerCastListeners() {
        if (castAvailable) {
            castContext.addCastStateListener(castStateListener);
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            // Picks up a cast session that was already running before this screen registered its
            // listener.
            if (castSession == null) {
                castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            }
        }
    }

    private void handleClipIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra(ClipFCMService.EXTRA_BUNDLE);
        SlideItem slideItem;
        if (bundle != null) {
            try {
                // A missing or non-SlideItem extra throws inside this try block and the message is
                // ignored.
                slideItem = (SlideItem) bundle.getSerializable("clip_data");
                // Together these checks mean only UPDATE_VERSION items with a non-empty title open
                // the update dialog. Other item types are ignored by this screen.
                if (slideItem.getId() != 0 || slideItem.getType() == Type.UPDATE_VERSION) {
                    if (slideItem.getType() == Type.UPDATE_VERSION) {
                        if (!slideItem.getTitle().isEmpty()) {
                            AppUtils.showUpdateDialog(slideItem.getTitle(), this);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Notification listener of Google Cast session, implements
     * {@link SessionManagerListener}
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionEnded(CastSession session, int error) {
            // Only the session this screen is tracking is cleared. Calling invalidateOptionsMenu
            // rebuilds the menu on every start, resume and end.
            if (session == castSession) {
                castSession = null;
            }
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            castSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            castSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionStarting(CastSession session) {

        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {

        }

        @Override
        public void onSessionEnding(CastSession session) {

        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {

        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {

        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {

        }
    }
}
