/*
 * Hosts the list screen: a landscape-locked toolbar screen with back, search and cast buttons and
 * a scrolling title. It sets up Cast and tracks the current Cast session through listeners that
 * are added in onResume and removed in onPause. It also listens for push broadcasts on the same
 * pause/resume cycle and shows an update dialog when a version-update message arrives.
 */
package vn.com.mimenix.cliptv.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.firebase.fcm.ClipFCMService;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.model.SlideItem;
import vn.com.mimenix.cliptv.model.Type;

public class ListActivity extends BaseActivity {

    private static final String TAG = ListActivity.class.getName();

    public Toolbar toolbar;

    @BindView(R.id.btn_back)
    ImageView btnBack;

    @BindView(R.id.logo)
    ImageView mLogo;

    @BindView(R.id.btn_close)
    ImageView btnClose;

    @BindView(R.id.btn_cast)
    View btnCast;

    @BindView(R.id.home_title)
    TextView mTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.list_activity;
    }

    private CastContext castContext;
    private CastStateListener castStateListener;
    /**
     * Keeps castSession matched to the sessions that start, resume and end, while it is
     * registered.
     */
    private final SessionManagerListener<CastSession> sessionListener = new CastSessionListener();
    private CastSession castSession;
    /**
     * Starts true and turns false only when Cast setup throws; every later Cast call checks it
     * first.
     */
    private boolean castEnabled = true;
    /**
     * Set once the receiver has been unregistered in onPause, so onResume registers it again only
     * after a pause.
     */
    private boolean receiverPaused;

    /**
     * Any failure here, including a cast button view that is not a MediaRouteButton or no shared
     * CastContext, turns Cast off for the whole screen.
     */
    private void setUpCast(Bundle bundle) {
        try {
            CastButtonFactory.setUpMediaRouteButton(this, (MediaRouteButton) btnCast);
            castStateListener = new ListCastStateListener(this);
            castContext = CastContext.getSharedInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
            castEnabled = false;
        }
        // Runs even after a failure, because registerCastListeners returns early once castEnabled
        // is false.
        registerCastListeners();
    }

    private void registerCastListeners() {
        if (castEnabled) {
            castContext.addCastStateListener(castStateListener);
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            // Picks up a session that was already running before this screen opened.
            if (castSession == null) {
                castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            }
        }
    }

    @Override
    protected boolean isLandscapeLocked() {
        // Always true, marking this screen as locked to landscape.
        return true;
    }

    /**
     * Only hides the logo; it returns quietly if the logo view is not bound.
     */
    public void clearImageCache() {
        if (mLogo == null) {
            return;
        }

        if (mLogo.getVisibility() == View.VISIBLE) {
            mLogo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast setup runs after the superclass onCreate.
        setUpCast(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // The guard keeps a failed setup, which leaves castContext unset, from being used here.
        if (castEnabled) {
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }

        // If unregistering throws because the receiver is not registered, the receiver is dropped,
        // so later pauses skip it.
        try {
            if (epicReceiver != null) {
                unregisterReceiver(epicReceiver);
                // Set only after a successful unregister; onResume uses it to register the
                // receiver again.
                receiverPaused = true;
            }
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "epicReciver is already unregistered");
            epicReceiver = null;
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        if (castEnabled) {
            castContext.addCastStateListener(castStateListener);
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            if (castSession == null) {
                castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            }
        }
        // On the first resume this is false, so the receiver registered in setupViews is not
        // registered twice.
        if (receiverPaused) {
            registerReceiver(epicReceiver, new IntentFilter(ClipFCMService.BROADCAST_ACTION));
            receiverPaused = false;
        }

        super.onResume();
    }

    /**
     * Stores the session on start or resume and clears it on end, then rebuilds the options menu
     * each time; the other callbacks are ignored.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionEnded(CastSession session, int error) {
            // A session ending only clears the stored one if it is the same object, so an end
            // event for another session leaves the current one in place.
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
        public void onSessionStarting(CastSession session) {}
        @Override
        public void onSessionStartFailed(CastSession session, int error) {}
        @Override
        public void onSessionEnding(CastSession session) {}
        @Override
        public void onSessionResuming(CastSession session, String sessionId) {}
        @Override
        public void onSessionResumeFailed(CastSession session, int error) {}
        @Override
        public void onSessionSuspended(CastSession session, int reason) {}
    }

    /**
     * Errors from handling are printed and swallowed, so removeStickyBroadcast always runs for the
     * received intent.
     */
    private BroadcastReceiver epicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                handleBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            removeStickyBroadcast(intent);
        }
    };

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The toolbar is looked up here instead of bound, then set as the action bar.
        toolbar = findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);

        btnClose.setVisibility(View.VISIBLE);
        // The close-style button opens search, while the back button below finishes the screen.
        btnClose.setOnClickListener(new SearchClickListener(this));

        btnBack.setOnClickListener(new CloseClickListener(this));

        btnBack.setImageResource(R.drawable.icon_back_new);

        clearImageCache();
        // The cast button is hidden even though Cast is set up in onCreate.
        btnCast.setVisibility(View.GONE);

        // Registered here, unregistered in onPause and registered again in onResume.
        registerReceiver(epicReceiver, new IntentFilter(ClipFCMService.BROADCAST_ACTION));
    }

    /**
     * Does nothing if the title view is not bound, and shows the title view only when it is
     * hidden.
     */
    public void showTitle(String title) {
        if (mTitle == null) {
            return;
        }

        if (mTitle.getVisibility() != View.VISIBLE) {
            mTitle.setVisibility(View.VISIBLE);
        }

        // String.valueOf turns a null title into the text "null" instead of throwing.
        mTitle.setText(String.valueOf(title));
        // A TextView needs the selected state to run marquee scrolling when its layout sets
        // marquee ellipsizing.
        mTitle.setSelected(true);

    }

    /**
     * Reads a SlideItem from the broadcast bundle and only acts on version-update messages. For
     * example, id 0 with type UPDATE_VERSION and title "x" shows the dialog, while id 0 with any
     * other type returns at once.
     */
    private void handleBroadcast(Intent intent) {
        Bundle bundle = intent.getBundleExtra(ClipFCMService.BUNDLE_KEY);
        // Broadcasts without the expected bundle are ignored.
        if (bundle == null)
            return;
        try {
            SlideItem data = (SlideItem) bundle.getSerializable("clip_data");
            // An id of 0 is accepted only for update messages.
            if (data.getId() == 0 && data.getType() != Type.UPDATE_VERSION)
                return;
            if (data.getType() == Type.UPDATE_VERSION) {
                String title = data.getTitle();
                // An empty title shows no dialog, even for an update message.
                if (!title.isEmpty()) {
                    AppUtils.showUpdateDialog(title, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
