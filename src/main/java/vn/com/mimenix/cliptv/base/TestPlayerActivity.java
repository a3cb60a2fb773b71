/*
 * Bare activity kept in immersive full screen. Each resume installs a system UI visibility
 * listener and hides the bars. hideControlsLater schedules PlayerDelayedTask 3000 ms later on a
 * handler tied to the thread that created the activity.
 */
package vn.com.mimenix.cliptv.base;

import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * A bare player screen: full screen, its navigation bar hidden again 3 s after it reappears.
 */
public class TestPlayerActivity extends AppCompatActivity {

    private final Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new PlayerUiVisibilityListener(this));
        enterFullscreen();
    }

    void hideControlsLater() {
        // Pending tasks are cleared first, so repeated calls restart the 3000 ms delay instead of
        // queuing several tasks.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new PlayerDelayedTask(this), 3000);
    }

    void enterFullscreen() {
        // With IMMERSIVE_STICKY a swipe shows the bars only for a moment, and they hide again by
        // themselves.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
