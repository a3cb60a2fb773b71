/*
 * Completion callback for a VideoPlayerFragment request. On success it posts a REFRESH_HOME event,
 * plus a PLAYER_BACKPRESSED event on the default EventBus unless the fragment's
 * skipBackPressedEvent flag is set. Errors are only printed.
 */
package vn.com.mimenix.cliptv.film.player;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.PlayerEvent;

class HomeRefreshCallback implements HttpRequest.ResponseCallback<VegaObject> {
    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;

    HomeRefreshCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject response) {

        // Refresh Home Page
        fragment.postEvent(new ContentDetailEvent(
                ContentDetailEvent.ContentDetailEventType.REFRESH_HOME));

        // A back-press PlayerEvent follows unless skipBackPressedEvent is set.
        // PeriodicRefreshRunnable sets the flag before each periodic saveProgress.
        if (!fragment.skipBackPressedEvent) {
            EventBus.getDefault().post(
                    new PlayerEvent(PlayerEvent.PlayerEventType.PLAYER_BACKPRESSED));
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failure posts no event, so neither the home refresh nor the back-press happens.
        e.printStackTrace();
    }
}
