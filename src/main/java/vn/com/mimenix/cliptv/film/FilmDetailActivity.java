/*
 * Hosts the detail screen of one film, whose id arrives in the "id category detail" intent extra
 * and is sent to the film detail endpoint by loadFilm. Fragments are swapped into
 * R.id.content_view with back-stack entries, and onBackPressed decides from the fragment on top
 * whether to pop or close. Cast setup waits for a DETAIL_INIT_CAST event, which calls setupCast
 * with the static castButton; from then on onResume attaches the Cast listeners and onPause
 * detaches them. Events from fragments and the player arrive in onEvent and trigger reloads, back
 * navigation or closing, and a broadcast receiver handles notification data such as update
 * prompts.
 */
package vn.com.mimenix.cliptv.film;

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

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.PlayerEvent;
import vn.com.mimenix.cliptv.film.series.mobi.SeriesFilmDetailFragment;
import vn.com.mimenix.cliptv.firebase.fcm.ClipFCMService;
import vn.com.mimenix.cliptv.model.SlideItem;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.AppUtils;

/**
 * Shows one film's details, loaded by the id in the launching intent, with Cast support and a
 * notification receiver that is registered in initContent, unregistered in onPause and registered
 * again in onResume.
 */
public class FilmDetailActivity extends BaseActivity {

    private static final String TAG = FilmDetailActivity.class.getName();

    /**
     * Static back-stack depth, recorded at the end of initContent and only on large screens.
     */
    public static int backStackSize = 0;
    /**
     * Static count of live instances: onCreate adds one and onDestroy removes one, so it counts
     * across every open copy of this screen.
     */
    public static int activeCount = 0;
    /**
     * One fixed instance, because the same object must be passed to both add and remove on the
     * session manager for onPause to detach what initCast attached.
     */
    private final SessionManagerListener<CastSession> sessionListener = new CastSessionListener();
    /**
     * Static view that DETAIL_INIT_CAST casts to MediaRouteButton, so it must hold one when that
     * event arrives.
     */
    public static View castButton;
    /**
     * Built in onCreate; stays null if CastButtonBridge's constructor throws.
     */
    public CastButtonCallback castCallback;

    /**
     * Current Cast session, kept up to date by CastSessionListener and filled from the session
     * manager in initCast when still unknown.
     */
    private CastSession castSession;
    private CastContext castContext;
    private CastStateListener castStateListener;
    /**
     * Set to false when setupCast fails, after which initCast and onPause skip all Cast listener
     * work.
     */
    private boolean castSupported = true;
    private View.OnClickListener clickListener = new BackClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean isLandscapeLocked() {
        return true;
    }

    @Override
    protected boolean shouldCheckConnection() {
        return true;
    }


    /**
     * Read from the launching intent in initContent; every loadFilm call requests this id.
     */
    private int filmId;

    /**
     * Requests the film detail for filmId with FilmDetailCallback as the response handler; called
     * on first load, after a successful retry, on a background refresh event and after the player
     * reports a back press.
     */
    private void loadFilm() {

        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setParams(endPoints.filmDetail(filmId));
        request.setCallback(new FilmDetailCallback(this));
        request.setListener(this);
        request.execute();
    }


    /**
     * Requires castContext to be set while castSupported is true; onResume checks castContext
     * first, and setupCast leaves castSupported false whenever castContext could not be obtained.
     */
    private void initCast() {
        if (castSupported) {
            castContext.addCastStateListener(castStateListener);
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            // Only asks the session manager for the current session when the listener has not
            // already supplied one.
            if (castSession == null) {
                castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            }
        }
    }

    /**
     * Each replacement is added to the back stack under the fragment's class name;
     * commitAllowingStateLoss lets the commit run even after the activity state has been saved, at
     * the cost of that transaction not being restored.
     */
    @Override
    public void replaceFragment(Fragment fragment, Bundle bundle, int layout) {
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(layout, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }


    public Fragment getCurrentFragment() {

        return getSupportFragmentManager().findFragmentById(R.id.content_view);

    }

    /**
     * With an empty back stack the activity closes. Otherwise a SeriesFilmDetailFragment on top
     * calls finish, and the second check then closes for NoConnectionDetail or pops one entry for
     * anything else.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

            if (getCurrentFragment() instanceof SeriesFilmDetailFragment) {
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
        activeCount++;
        // A failure while building the Cast button bridge is only logged, so the screen still
        // opens without it.
        try {
            castCallback = new CastButtonBridge(this, savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activeCount--;
    }

    @Override
    protected void onPause() {
        // Marks the screen as in the background, which lets REFRESH_HOME_FILM_DETAIL_ACTIVITY
        // reload the film.
        isResumed = false;
        // Detaches the Cast listeners that initCast attached in onResume or setupCast.
        if (castSupported) {
            if (castContext != null) {
                castContext.removeCastStateListener(castStateListener);
                castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
            }
        }

        // receiverPaused tells onResume to register again. If the receiver was not registered, the
        // IllegalArgumentException clears the field, so later pauses skip it and receiverPaused
        // stays false.
        try {
            if (notificationReceiver != null) {
                unregisterReceiver(notificationReceiver);
                receiverPaused = true;
            }
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "epicReciver is already unregistered");
            notificationReceiver = null;
        }

        super.onPause();
    }

    private boolean isResumed;
    private boolean receiverPaused;

    @Override
    protected void onResume() {
        isResumed = true;
        // castContext stays null until setupCast succeeds, so Cast listeners are attached on
        // resume only after DETAIL_INIT_CAST has been handled.
        if (castContext != null) {
            initCast();
        }
        // Registers again only after onPause has taken the receiver out, which avoids registering
        // it twice.
        if (receiverPaused) {
            registerReceiver(notificationReceiver, new IntentFilter(ClipFCMService.ACTION_NOTIFICATION));
            receiverPaused = false;
        }
        super.onResume();
    }

    /**
     * Any failure while setting up the route button, the state listener or the shared CastContext
     * turns Cast off for this activity; initCast runs afterwards either way and does nothing once
     * castSupported is false.
     */
    public void setupCast(Bundle savedInstanceState, MediaRouteButton cast) {
        try {
            CastButtonFactory.setUpMediaRouteButton(this, cast);
            castStateListener = new CastStateListenerImpl(this);
            castContext = CastContext.getSharedInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
            castSupported = false;
        }
        initCast();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {

        // Without a network the no-connection fragment is added, but the code goes on to read the
        // id and request the film anyway.
        if (shouldCheckConnection()) {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                NoConnectionDetail noConnectionDetail = new NoConnectionDetail();
                addFragment(noConnectionDetail, null, R.id.content_view);
                showNoConnection();
            }
        }
        // The launching intent must carry extras, since getExtras returns null otherwise; a
        // missing id key gives getInt's default of 0.
        Bundle bundleReceive = getIntent().getExtras();
        filmId = bundleReceive.getInt("id category detail");
        loadFilm();
        if (ClipApplication.getInstance().isLargeScreen()) {
            backStackSize = getSupportFragmentManager().getBackStackEntryCount();
        }

        // First registration of the notification receiver; onPause and onResume take it out and
        // put it back from here on.
        registerReceiver(notificationReceiver, new IntentFilter(ClipFCMService.ACTION_NOTIFICATION));
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) event;
            // Retry reloads only when the network is available again; BACK_CLICK goes through the
            // same rules as the system back button, and CLICK_CLOSE closes immediately.
            if (clickEvent.getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {
                if (NetworkUtil.isNetworkAvailable(this)) {
                    showContent();
                    loadFilm();
                }
            } else if (clickEvent.getType() == ClickEvent.ClickEventType.BACK_CLICK) {
                onBackPressed();
            } else if (clickEvent.getType() == ClickEvent.ClickEventType.CLICK_CLOSE) {
                finish();
            }
        }
        if (event instanceof ContentDetailEvent) {
            ContentDetailEvent contentDetailEvent = (ContentDetailEvent) event;
            // Reloads only while the screen is in the background; a refresh event that arrives
            // while it is in front is ignored.
            if (contentDetailEvent.getType() == ContentDetailEvent.ContentDetailEventType.REFRESH_HOME_FILM_DETAIL_ACTIVITY) {
                if (!isResumed) {
                    loadFilm();
                }
            }if(contentDetailEvent.getType() == ContentDetailEvent.ContentDetailEventType.DETAIL_INIT_CAST){
                // Cast setup starts here, using the static castButton as the route button.
                setupCast(null, (MediaRouteButton) castButton);
            }
        }
        if (event instanceof PlayerEvent) {
            PlayerEvent playerEvent = (PlayerEvent) event;
            // Reloads the film when the player reports a back press, so the detail is fetched
            // again on return.
            if (playerEvent.getType() == PlayerEvent.PlayerEventType.PLAYER_BACKPRESSED) {
                loadFilm();
            }
        }

    }

    /**
     * Shorthand for replaceFragment into R.id.content_view with a back-stack entry.
     */
    public void showFragment(Fragment fragment, Bundle bundle) {
        replaceFragment(fragment, bundle, R.id.content_view);
    }

    public interface CastButtonCallback {
        void onCastButtonCreated(MediaRouteButton cast);
    }


    /**
     * Exceptions from handling are only logged, and removeStickyBroadcast runs afterwards in every
     * case so the sticky notification intent is not delivered again.
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                handleSlideIntent(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            removeStickyBroadcast(intent);
        }
    };


    /**
     * Handles clip data from a notification; shows the update dialog for update notifications.
     */
    private void handleSlideIntent(Intent intent) {
        Bundle data = intent.getBundleExtra(ClipFCMService.EXTRA_UPDATE_VERSION);

        if (data != null) {
            try {
                // A missing or non-SlideItem "clip_data" value throws inside the try and is only
                // logged.
                SlideItem item = (SlideItem) data.getSerializable("clip_data");

                // An item with id 0 is dropped unless it is an update notice; update notices show
                // a dialog only when their title is not empty.
                if (item.getId() == 0 && item.getType() != Type.UPDATE_VERSION) {

                    return;
                }
                if (item.getType() == Type.UPDATE_VERSION) {
                    if (!item.getTitle().isEmpty()) {
                        AppUtils.showUpdateDialog(item.getTitle(), this);
                    }
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps castSession matching the session manager and refreshes the options menu on start,
     * resume and end; the remaining callbacks do nothing.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {


        @Override
        public void onSessionEnded(CastSession session, int error) {
            // Clears the field only when the ended session is the one being tracked, so the end of
            // some other session leaves it in place.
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
