package vn.com.mimenix.cliptv.film.player;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Follows the media loaded on the Cast receiver. Once the receiver reports its status, the
 * hand-off is done: local playback stays paused and this listener is removed.
 */
class RemoteMediaClientListener implements RemoteMediaClient.Listener {

    final VideoPlayerFragment fragment;
    final RemoteMediaClient remoteMediaClient;

    RemoteMediaClientListener(VideoPlayerFragment fragment, RemoteMediaClient remoteMediaClient) {
        this.fragment = fragment;
        this.remoteMediaClient = remoteMediaClient;
    }

    @Override
    public void onStatusUpdated() {
        if (fragment.isAdded()) {
            fragment.pausePlayer();
        }
        remoteMediaClient.removeListener(this);
    }
}
