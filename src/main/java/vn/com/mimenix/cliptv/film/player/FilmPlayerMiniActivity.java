/*
 * Runs a player screen whose container switches between a full-screen landscape layout and a 300
 * dp portrait strip. Each PLAYER_ZOOM click toggles the layout and flips expanded, and the back
 * key shrinks an expanded player instead of leaving. A ScreenReceiver for screen on and off is
 * registered in initViews. It is unregistered in finish, or in onDestroy if finish did not clear
 * it.
 */
package vn.com.mimenix.cliptv.film.player;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.receiver.ScreenReceiver;

public class FilmPlayerMiniActivity extends BaseActivity {
    @BindView(R.id.player_container)
    View playerContainer;

    /**
     * Starts false, which matches the shrunk layout. Every call to expandPlayer or shrinkPlayer is
     * followed by flipping this flag.
     */
    private boolean expanded = false;
    private ScreenReceiver screenReceiver;

    /**
     * Makes the container fill the screen, sets the full-screen flag and locks to sensor
     * landscape, then posts CHANGE_ICON_TO_ZOOM_OUT so the zoom control icon follows the new
     * state.
     */
    private void expandPlayer() {
        LinearLayout.LayoutParams playerParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );

        playerContainer.setLayoutParams(playerParams);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.CHANGE_ICON_TO_ZOOM_OUT));
    }


    /**
     * Converts 300 dp to pixels, so at a density of 2.0 the container is 600 px tall. It then
     * drops full screen, locks portrait and posts CHANGE_ICON_TO_ZOOM_IN.
     */
    private void shrinkPlayer() {
        LinearLayout.LayoutParams playerParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) net.yslibrary.android.keyboardvisibilityevent.util.UIUtil.convertDpToPx(this, 300.0F)
                );

        playerContainer.setLayoutParams(playerParams);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.CHANGE_ICON_TO_ZOOM_IN));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_film_player_mini;
    }

    @Override
    protected void initViews(Bundle bundle) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            final View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        // A registration failure is only printed.
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            screenReceiver = new ScreenReceiver();
            registerReceiver(screenReceiver, filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void finish() {
        try {
            // Clearing the field after a successful unregister makes onDestroy skip a second one.
            // If unregister throws, the field stays set and onDestroy tries again, also inside a
            // catch.
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (screenReceiver != null) {
            try {
                unregisterReceiver(screenReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            screenReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When expanded, back shrinks the player and stays on this screen. Otherwise it closes the
        // activity.
        if (expanded) {
            shrinkPlayer();
            expanded = !expanded;
        } else {
            finish();
        }
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if ((object instanceof ClickEvent) &&
                ((ClickEvent) object).getType() ==
                        ClickEvent.ClickEventType.PLAYER_ZOOM) {
            if (!expanded) {
                expandPlayer();
            } else {
                shrinkPlayer();
            }
            expanded = !expanded;
        }
    }
}
