/*
 * Fans analytics callbacks out to a fixed list of listeners. Every AnalyticsListener callback is
 * passed to each listener in list order, with the same arguments. A null or empty list makes every
 * callback a no-op. The lifecycle hooks onAttach, onConfigure, onRestore and onDestroy are not
 * forwarded, and id returns null. The list is held as given, so changes the caller later makes to
 * it show up in forwarding.
 */
package com.branovex.analytics;

import android.os.Bundle;

import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;

import java.util.List;

public class CompositeAnalyticsListener implements AnalyticsListener {

    /**
     * Not copied, and may be null; every forwarding method checks for null before looping.
     */
    private final List<AnalyticsListener> listeners;

    public CompositeAnalyticsListener(List<AnalyticsListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onAttach(PlayerController controller) {

    }

    /**
     * Configuration is not forwarded either; the wrapped listeners get no onConfigure through this
     * object.
     */
    @Override
    public void onConfigure(PlayerController controller, PlayerConfig config) {

    }

    @Override
    public void onEvent(PlayerController controller, AnalyticsMetaData metaData) {
        // The null check keeps a composite built from a null list from throwing; an empty list
        // just skips the loop.
        if (listeners != null && listeners.size() != 0) {
            for (AnalyticsListener listener : listeners) {
                // A listener that throws ends the loop, so the listeners after it miss this event.
                listener.onEvent(controller, metaData);
            }
        }
    }

    /**
     * Saved state is not passed to the wrapped listeners.
     */
    @Override
    public void onRestore(PlayerController controller, Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {
        if (listeners != null && listeners.size() != 0) {
            for (AnalyticsListener listener : listeners) {
                listener.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        if (listeners != null && listeners.size() != 0) {
            for (AnalyticsListener listener : listeners) {
                listener.onResume();
            }
        }
    }

    @Override
    public void stop() {
        if (listeners != null && listeners.size() != 0) {
            for (AnalyticsListener listener : listeners) {
                listener.stop();
            }
        }
    }

    @Override
    public void onVideoSize(int width, int height, int segmentId) {
        if (listeners != null && listeners.size() != 0) {
            for (AnalyticsListener listener : listeners) {
                // Arguments pass through unchanged: onVideoSize(1920, 1080, 3) reaches every
                // listener as exactly that call.
                listener.onVideoSize(width, height, segmentId);
            }
        }
    }

    @Override
    public void onPosition(long pts) {
        if (listeners != null && listeners.size() != 0) {
            for (AnalyticsListener listener : listeners) {
                listener.onPosition(pts);
            }
        }
    }

    @Override
    public void onStart() {
        if (listeners != null && listeners.size() != 0) {
            for (AnalyticsListener listener : listeners) {
                listener.onStart();
            }
        }
    }

    @Override
    public void onSeekStarted(long position) {
        if (listeners != null && listeners.size() != 0) {
            for (AnalyticsListener listener : listeners) {
                // Each seek callback is forwarded on its own, so every listener sees started,
                // processed and completed in the order the caller issues them.
                listener.onSeekStarted(position);
            }
        }
    }

    @Override
    public void onSeekProcessed() {
        if (listeners != null && listeners.size() != 0) {
            for (AnalyticsListener listener : listeners) {
                listener.onSeekProcessed();
            }
        }
    }

    @Override
    public void onSeekCompleted() {
        if (listeners != null && listeners.size() != 0) {
            for (AnalyticsListener listener : listeners) {
                listener.onSeekCompleted();
            }
        }
    }

    @Override
    public void onAdStarted(int adPosition, int adCount, String adId) {
        if (listeners != null && listeners.size() != 0) {
            for (AnalyticsListener listener : listeners) {
                listener.onAdStarted(adPosition, adCount, adId);
            }
        }
    }

    @Override
    public void onAdCompleted() {
        if (listeners != null && listeners.size() != 0) {
            for (AnalyticsListener listener : listeners) {
                listener.onAdCompleted();
            }
        }
    }

    /**
     * Like attach, destroy is not passed on; each listener is destroyed as a component itself.
     */
    @Override
    public void onDestroy(PlayerController controller) {

    }

    @Override
    public Class id() {
        return null;
    }
}
