/*
 * Reacts to Cast session events for the live TV player fragment. When a session starts or resumes,
 * it stores the session on the fragment and, if stream data is already loaded, hands playback to
 * the remote device from position 0. The remaining lifecycle callbacks have no effect on the
 * fragment.
 */
package vn.com.mimenix.cliptv.tv.player;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

class CastSessionListener implements SessionManagerListener<CastSession> {

    final LiveTvPlayerFragment fragment;

    CastSessionListener(LiveTvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        handleSessionFailure();
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
        handleSessionFailure();
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
        handleSessionFailure();
    }

    /**
     * Both branches call syncRemotePlayback(0L, true); the only difference is that a playing local
     * player is paused first. When streamingData is still null, only the session is stored and
     * nothing is sent to the remote device here.
     */
    private void applyCastSession(CastSession session) {
        fragment.castSession = session;
        if (fragment.streamingData != null) {
            if (fragment.playerView.getPlayerController().isPlaying()) {
                fragment.pausePlayback();
                fragment.syncRemotePlayback(0L, true);
            } else {
                fragment.syncRemotePlayback(0L, true);
            }
        }
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        applyCastSession(session);
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        applyCastSession(session);
    }

    @Override
    public void onSessionStarting(CastSession session) {
        // No-op.
    }

    @Override
    public void onSessionEnding(CastSession session) {
        // No-op.
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
        // No-op.
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
        // No-op.
    }

    private void handleSessionFailure() {
        // No-op.
    }
}
