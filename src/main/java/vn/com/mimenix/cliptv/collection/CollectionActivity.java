/*
 * Hosts the collection screen with a marquee title, a back button, a share button and a cast
 * button. setupViews wires the views and tries to set up casting. If that setup throws,
 * castEnabled turns false and onResume and onPause skip every cast call. While resumed, both
 * listeners are registered with the shared CastContext, and they are removed again on pause. The
 * fragment's load callback calls showTitle and setCloseButton once its data arrives.
 */
package vn.com.mimenix.cliptv.collection;

import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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

public class CollectionActivity extends BaseActivity {

    private CastContext castContext;
    private CastStateListener castStateListener;
    private final SessionManagerListener<CastSession> sessionListener = new CastSessionListener();
    /**
     * Replaced when a session starts or resumes, and cleared only when that same session ends.
     */
    private CastSession castSession;
    /**
     * Turns false for good if initCast throws; castContext is then still null, so the guards in
     * onResume and onPause keep it from being used.
     */
    private boolean castEnabled = true;

    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.home_title)
    TextView mTitle;
    public Toolbar toolbar;

    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_cast)
    View btnCast;

    @Override
    protected int getLayoutId() {
        return R.layout.collection_activity;
    }

    @Override
    protected boolean isLandscapeLocked() {
        return true;
    }

    public void showTitle(String title) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        // A marquee only scrolls while the TextView is selected, hence setSelected(true).
        mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTitle.setSelected(true);
    }

    /**
     * Hides the logo if it is showing, and does nothing when the logo view is not bound.
     */
    public void clearImageCache() {
        if (mLogo == null) return;

        if (mLogo.getVisibility() == View.VISIBLE) {
            mLogo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);

        initCast(savedInstanceState);

        btnClose.setImageResource(R.drawable.ic_share);
        // The share button starts hidden with an empty link. DetailLoadCallback shows it once a
        // response carries a share link.
        setCloseButton(false, "");

        btnBack.setOnClickListener(new BackClickListener(this));
        btnBack.setImageResource(R.drawable.icon_back_new);

        clearImageCache();
    }

    @Override
    protected void onResume() {
        if (castEnabled) {
            castContext.addCastStateListener(castStateListener);
            // Each listener added here is removed in onPause, so a resume/pause pair leaves no
            // registration behind.
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            // Picks up a session already running when this screen resumes, since no start or
            // resume callback will report it.
            if (castSession == null) {
                castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (castEnabled) {
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }
        super.onPause();
    }

    private void initCast(Bundle savedInstanceState) {
        try {
            // Throws, and so disables casting, if btnCast is not a MediaRouteButton or no shared
            // CastContext can be obtained.
            CastButtonFactory.setUpMediaRouteButton(this, (MediaRouteButton) btnCast);
            castStateListener = new CollectionCastStateListener(this);
            this.castContext = CastContext.getSharedInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
            castEnabled = false;
        }
    }

    /**
     * Only start, resume and end change the tracked session, and each of them invalidates the
     * options menu.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {

        @Override
        public void onSessionEnded(CastSession session, int error) {
            // Another session ending must not clear the one being tracked.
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

    /**
     * Replaces the click listener on every call, so the most recent shareLink is the one that gets
     * shared.
     */
    void setCloseButton(boolean show, String shareLink) {
        if (show) {
            btnClose.setVisibility(View.VISIBLE);
        } else {
            btnClose.setVisibility(View.GONE);
        }
        btnClose.setOnClickListener(new ShareClickListener(this, shareLink));
    }
}
