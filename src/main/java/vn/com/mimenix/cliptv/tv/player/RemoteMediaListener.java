package vn.com.mimenix.cliptv.tv.player;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Follows the channel loaded on the Cast receiver. Once the receiver reports its status the
 * hand-off is done: local playback stays paused and this listener is removed.
 */
class RemoteMediaListener implements RemoteMediaClient.Listener {
    final LiveTvPlayerFragment fragment;
    final RemoteMediaClient remoteMediaClient;

    RemoteMediaListener(LiveTvPlayerFragment fragment, RemoteMediaClient remoteMediaClient) {
        this.fragment = fragment;
        this.remoteMediaClient = remoteMediaClient;
    }

    @Override
    public void onStatusUpdated() {
        if (fragment.isAdded()) {
            fragment.pausePlayback();
        }
        remoteMediaClient.removeListener(this);
    }
}
