/*
 * Adds cast support to an activity. On create it wires the cast button and fetches the shared cast
 * context, and if any of that throws, casting is switched off for the rest of the activity's life.
 * While the activity is resumed, it registers a cast-state listener and a session listener on that
 * context, and it removes them again on pause, so callbacks only arrive between onResume and
 * onPause. The session listener keeps castSession pointed at the current session and refreshes the
 * options menu on each start, resume or end.
 */
package vn.com.mimenix.cliptv.history;

import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;
import android.view.View;

import butterknife.BindView;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;

public class BaseActivityWithCast extends BaseActivity {
    @BindView(R.id.btn_cast)
    View btnCast;

    private CastSession castSession;
    private CastContext castContext;
    private CastStateListener castStateListener;
    private final SessionManagerListener<CastSession> sessionListener = new CastSessionListener();
    /**
     * Cleared when setup fails; every later use of castContext is guarded by it, since castContext
     * may then still be null.
     */
    private boolean castEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCast(savedInstanceState);
    }

    private void setupCast(Bundle savedInstanceState) {
        try {
            // The bound view must be a MediaRouteButton; any exception from these three steps
            // lands in the catch below and turns casting off.
            CastButtonFactory.setUpMediaRouteButton(this, (MediaRouteButton) btnCast);
            castStateListener = new CastStateChangeListener(this);
            castContext = CastContext.getSharedInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
            castEnabled = false;
        }

    }

    @Override
    protected void onPause() {
        if(castEnabled) {
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        if(castEnabled) {
            castContext.addCastStateListener(castStateListener);
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            // Adopts a session that is already running only when none is tracked yet, so a session
            // set by the listener is not overwritten.
            if (castSession == null) {
                castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            }
        }
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 here; the subclasses supply their own layouts.
        return 0;
    }

    private class CastSessionListener implements SessionManagerListener<CastSession> {

        @Override
        public void onSessionEnded(CastSession session, int error) {
            // Only clears the field when the ended session is the tracked one, so the end of
            // another session leaves it as is.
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
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionStarting(CastSession session) {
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
