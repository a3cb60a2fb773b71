// Stand-in for the Cast framework's media control (com.google.android.gms.cast.framework.media.RemoteMediaClient).
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/** Loads media on the session's receiver and tells the listeners when its status changes. */
public class RemoteMediaClient {
    private final List<Listener> listeners = new ArrayList<>();
    private MediaInfo mediaInfo;
    private boolean playing;
    private long position;

    public RemoteMediaClient() {
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** positionSeconds is where playback starts; autoplay starts it at once. */
    public void load(MediaInfo mediaInfo, boolean autoplay, long positionSeconds) {
        this.mediaInfo = mediaInfo;
        this.playing = autoplay;
        this.position = positionSeconds;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStatusUpdated();
        }
    }

    public interface Listener {
        void onStatusUpdated();
    }
}
