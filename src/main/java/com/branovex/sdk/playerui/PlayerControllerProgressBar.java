/*
 * Progress bar view that shows itself while a player controller is idle, preparing or buffering,
 * and hides itself while playing, pausing or finished. After setPlayerController, a listener
 * created along with the bar drives visibility through onPlayerStateChanged.
 */
package com.branovex.sdk.playerui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerListener;

public class PlayerControllerProgressBar extends ProgressBar {

    /**
     * Created once per bar, so each setPlayerController call registers this same listener
     * instance.
     */
    private PlayerListener stateListener = new ProgressBarPlayerListener(this);

    public PlayerControllerProgressBar(Context context) {
        super(context);
    }

    public PlayerControllerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerControllerProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The bar takes the controller's current state and follows its changes from then on.
     */
    public void setPlayerController(PlayerController controller) {
        controller.addPlayerListener(stateListener);
        // Applies the current state at once, since the bar would otherwise keep its old visibility
        // until a change is reported.
        onPlayerStateChanged(controller.getPlaybackState());
    }

    /**
     * A state outside these six cases leaves visibility as it was. For example, Buffering gives
     * VISIBLE and Pausing gives GONE.
     */
    void onPlayerStateChanged(PlayerController.PlaybackState state) {
        switch (state) {
            case Idle:
                setBarVisible(true);
                break;
            case Preparing:
                setBarVisible(true);
                break;
            case Buffering:
                setBarVisible(true);
                break;
            case Playing:
                setBarVisible(false);
                break;
            case Pausing:
                setBarVisible(false);
                break;
            case Finished:
                setBarVisible(false);
                break;
        }
    }

    private void setBarVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden bar takes no space in the layout.
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
