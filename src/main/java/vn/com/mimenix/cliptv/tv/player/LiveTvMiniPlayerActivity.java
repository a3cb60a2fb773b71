/*
 * Hosts a player container that switches between a 300 dp tall portrait layout and a landscape
 * full-screen layout. Each PLAYER_ZOOM click event from the bus flips isFullscreen and calls
 * enterFullscreen or exitFullscreen. Each of those posts a ContentDetailEvent so the zoom icon can
 * change. The back key leaves full-screen first and finishes the activity only from the windowed
 * state. A screen on/off receiver is registered in setup and unregistered in finish.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.vn.vega.base.ui.VegaActivity;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.receiver.ScreenReceiver;

public class LiveTvMiniPlayerActivity extends VegaActivity {

    /**
     * Tracks which layout is active. It must flip together with every enterFullscreen or
     * exitFullscreen call, or the next zoom click and back press take the wrong branch.
     */
    private boolean isFullscreen = false;
    private ScreenReceiver screenReceiver;

    @BindView(R.id.player_container)
    View playerContainer;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_live_player_mini;
    }

    @Override
    protected void setup(Bundle bundle) {
        // SYSTEM_UI_FLAG_FULLSCREEN needs API 16.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            screenReceiver = new ScreenReceiver();
            // A failure here is only printed, so screenReceiver can be set without being
            // registered; the try/catch in finish covers that case.
            registerReceiver(screenReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        try {
            // unregisterReceiver throws if the receiver was never registered, and catching that
            // lets super.finish() still run.
            unregisterReceiver(screenReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            exitFullscreen();
            // Kept in step with exitFullscreen so that the next zoom click enters full-screen
            // again.
            isFullscreen = !isFullscreen;
        } else {
            finish();
        }
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ClickEvent) {
            if (((ClickEvent) event).getType() == ClickEvent.ClickEventType.PLAYER_ZOOM) {
                if (!isFullscreen) {
                    enterFullscreen();
                } else {
                    exitFullscreen();
                }
                isFullscreen = !isFullscreen;
            }
        }
    }

    private void enterFullscreen() {
        // Both dimensions are MATCH_PARENT, so the container fills its parent LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        playerContainer.setLayoutParams(params);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sensor landscape allows either landscape direction, following the device.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Tells subscribers to swap the zoom icon to its zoom-out form.
        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.CHANGE_ICON_TO_ZOOM_OUT));
    }

    private void exitFullscreen() {
        // Full width, with the height taken from UIUtil.convertDpToPx(this, 300).
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) UIUtil.convertDpToPx(this, 300.0F));
        playerContainer.setLayoutParams(params);

        getWindow().clearFlags(1024);
        // The screen is forced back to portrait rather than to a sensor-driven mode.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Tells subscribers to swap the icon back to zoom-in.
        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.CHANGE_ICON_TO_ZOOM_IN));
    }

}
