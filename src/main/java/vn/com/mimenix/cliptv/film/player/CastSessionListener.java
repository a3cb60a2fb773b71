/*
 * Listens to Google Cast session changes for a VideoPlayerFragment. A started or resumed session
 * is stored on the fragment, and if stream data has loaded, playback is handed to the cast device
 * from the current position. Ended or failed sessions go to onCastSessionEnd, and the transitional
 * callbacks do nothing.
 */
package vn.com.mimenix.cliptv.film.player;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

class CastSessionListener implements SessionManagerListener<CastSession> {
    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;

    CastSessionListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        onCastSessionEnd();
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        attachCastSession(session);
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
        onCastSessionEnd();
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        attachCastSession(session);
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
        onCastSessionEnd();
    }

    private void onCastSessionEnd() {
    }

    /**
     * The session is stored before any load, so the fragment holds it even when no stream data
     * exists yet.
     */
    private void attachCastSession(CastSession castSession) {
        fragment.castSession = castSession;

        if (fragment.streamingData != null) {
            // A playing local player is paused before the remote load. Both branches load remotely
            // from the same position with the same flag.
            if (fragment.playerView != null &&
                    fragment.playerView.getPlayerController().isPlaying()) {
                fragment.pausePlayer();
                fragment.castRemoteLoad(fragment.getPlayerPosition(), true);
            } else {
                fragment.castRemoteLoad(fragment.getPlayerPosition(), true);
            }
        }
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }
}
