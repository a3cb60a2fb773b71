/*
 * Shows a bar of playback controls from a layout you can swap out, and ties its buttons, seek bar
 * and media keys to a PlayerController. It also reflects the player's state back into the
 * play/pause button, the time labels and the seek bar. Nothing reacts until setPlayerView has
 * supplied a controller, because each click, key and seek path returns early without one. Clicks,
 * key presses and seek drags lock the ControllerVisibility while they run, so it cannot hide the
 * controls mid-action. Positions are read as microseconds, and live window bounds are multiplied
 * by 1000 to match them.
 */
package com.branovex.sdk.playerui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branovex.android.events.PlayerEvents;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerHost;
import com.branovex.android.player.PlayerListener;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.TextTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.android.player.playlist.PlaylistController;
import com.branovex.android.subtitles.SubtitleState;
import com.branovex.android.view.PlayerProvider;
import com.branovex.sdk.R;
import com.branovex.sdk.playerui.dialogs.AudioDialog;
import com.branovex.sdk.playerui.dialogs.QualityDialog;
import com.branovex.sdk.playerui.dialogs.ScalingDialog;
import com.branovex.sdk.playerui.dialogs.SubtitleDialog;
import com.branovex.utils.Converter;
import com.branovex.utils.Logger;
import com.branovex.utils.TimeFormatter;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class PlayerControllerView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Listener for visibility changes
     */
    public interface VisibilityListener {
        /**
         * Will be called when the visibility of the Controller changes
         *
         * @param visibility the new visibility
         */
        void onVisibilityChanged(int visibility);
    }

    /**
     * Listener for seek events
     */
    public interface SeekListener {
        /**
         * Called when the seek position changes.
         *
         * @param value    the position to seek to
         * @param fraction the position as a fraction of the seek bar range
         */
        void onSeek(long value, double fraction);

        /**
         * called when seek dragging stopped
         */
        void onSeekEnd();
    }


    protected TextView currentTimeText, totalTimeText;
    protected SeekBar seekBar;
    protected View rewindButton, fastForwardButton, skipForwardButton, skipBackButton, playPauseButton, nextButton, previousButton, selectAudioButton, selectVideoButton, selectSubtitleButton, selectScaleButton;
    protected TextView playbackSpeedText;
    /**
     * Color state list that tintIcons applies to every ImageView control. The constructor has
     * already inflated and tinted the controls, so a change here only shows after
     * setControllerLayoutId inflates them again.
     */
    protected int buttonColorRes = R.color.presto_controls_button_state_colors;
    boolean isLive;
    /**
     * Bounds of the live window; -1 means unknown. They are multiplied by 1000 before being
     * compared with positions. When unknown, skipping is limited by 0 and the content duration
     * instead.
     */
    long liveWindowStart = -1, liveWindowEnd = -1;
    /**
     * Held weakly so this view does not keep the controller alive. It stays null until
     * setPlayerView is called.
     */
    WeakReference<PlayerController> playerRef;
    boolean ready;
    /**
     * True while the user drags the thumb. updateTime then leaves the seek bar alone so the thumb
     * does not jump under the finger.
     */
    boolean isSeeking;
    /**
     * Worked out on every user move in onProgressChanged but sent to the player only once, on
     * release, in onStopTrackingTouch.
     */
    private long seekPosition;
    private WeakReference<SeekListener> seekListenerRef;
    private WeakReference<PlaylistController> keyListenerRef;
    private WeakReference<PlayerHost> playerViewRef;

    ControllerVisibility visibilityController;
    /**
     * Last state given to updateForState. updateTime uses it to choose between real times and the
     * unknown-time text.
     */
    private PlayerController.PlaybackState playerState = PlayerController.PlaybackState.Idle;
    /**
     * Skip steps in milliseconds, multiplied by 1000 into position units; the default 10000 moves
     * 10,000,000 position units.
     */
    private int skipIncreaseMs = 10000;
    private int skipDecreaseMs = 10000;
    /**
     * Copy-on-write, so notifyVisibilityChanged can iterate even while listeners are added or
     * removed.
     */
    private final List<VisibilityListener> listeners = new CopyOnWriteArrayList<>();
    boolean animateVisibility = true;
    private boolean toggleVisibility = true;
    /**
     * A single instance, so the same listener object is the one registered with the controller in
     * setPlayerView.
     */
    private final PlayerListener playerListener = new PlayerStateListener(this);
    private PlayerEvents.Listener playerEventListener = new PlayerEventListener(this);
    /**
     * Inflated by initViews. Views are found by their presto_ ids, and any id missing from the
     * layout leaves its field null; every use checks for that.
     */
    private int controllerLayoutId = R.layout.cl_player_controller_view;
    private Converter<TextTrack, String> subtitleTrackConverter = new SubtitleTrackConverter(this);
    private Converter<VideoTrackQuality, String> videoTrackConverter = new VideoTrackConverter(this);
    private Converter<AudioTrack, String> audioTrackConverter = new AudioTrackConverter(this);
    private Converter<Integer, String> scalingModeConverter = new ScalingDialog.ScalingModeConverter();
    /**
     * When true, setTranslationY moves the subtitle vertical offset along with the controls.
     */
    private boolean animateSubtitleMargins;

    public PlayerControllerView(Context context) {
        this(context, null);
    }

    public PlayerControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Created before the attributes are read, so its own defaults apply when the view is built
        // from code with no attributes.
        AutoHideController autoHideController = new AutoHideController(this);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.PlayerControllerView, 0, 0);
            controllerLayoutId = a.getResourceId(R.styleable.PlayerControllerView_controller_layout_id, R.layout.cl_player_controller_view);
            toggleVisibility = a.getBoolean(R.styleable.PlayerControllerView_toggle_visibility, true);
            autoHideController.setAutoHide(a.getBoolean(R.styleable.PlayerControllerView_auto_hide, true));
            // Falls back to 5000 ms before hiding, a 200 ms animation, and BOTTOM as the side the
            // controls slide out towards.
            autoHideController.setAutoHideDelay(a.getInt(R.styleable.PlayerControllerView_auto_hide_delay, 5000));

            autoHideController.setAnimationDuration(a.getInt(R.styleable.PlayerControllerView_animation_duration, 200));
            autoHideController.setAnimationEnabled(a.getBoolean(R.styleable.PlayerControllerView_animation_enabled, true));
            autoHideController.setAnimationViewPosition(a.getInt(R.styleable.PlayerControllerView_animation_view_position, Gravity.BOTTOM));
        }
        // Installed before initViews attaches the click listeners, because onClick and key
        // handling call visibilityController straight away.
        setVisibilityController(autoHideController);
        initViews(context);
    }

    /**
     * Pauses when playing. Otherwise it plays, first seeking to 0 if playback had Finished, so
     * play after the end starts over from the start.
     */
    private void togglePlayPause(PlayerController controller) {
        if (controller.isPlaying()) {
            controller.pause();
        } else {
            if (controller.getPlaybackState() == PlayerController.PlaybackState.Finished) {
                controller.seekTo(0);
            }
            controller.play();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        visibilityController.lock();
        boolean handled = handleKeyEvent(event) || super.dispatchKeyEvent(event);
        if (handled) {
            visibilityController.show(true);
        }
        visibilityController.unlock();
        return handled;

    }

    /**
     * Works only when the context is an Activity. Any other context makes the cast throw and
     * returns null, and the dialog methods then log a warning and show nothing.
     */
    protected FragmentManager getFragmentManager() {
        Activity activity = null;
        try {
            activity = (Activity) getContext();
            return activity.getFragmentManager();
        } catch (ClassCastException e) {
            // The context is not an Activity
            return null;
        }
    }

    /**
     * A context that is a PlayerProvider wins over the host given to setPlayerView. The weak
     * reference may already have been cleared, which returns null.
     */
    protected PlayerHost getPlayerView() {
        if (getContext() instanceof PlayerProvider) {
            return ((PlayerProvider) getContext()).getPlayer();
        }
        final WeakReference<PlayerHost> playerRef = playerViewRef;
        if (playerRef != null) {
            return playerRef.get();
        }
        return null;

    }

    public ControllerVisibility getVisibilityController() {
        return visibilityController;
    }

    /**
     * Picks the action by the clicked view's id. The visibility lock is held around it so the
     * controls are not hidden while the action or its dialog opens.
     */
    @Override
    public void onClick(View v) {
        if (playerRef == null || playerRef.get() == null) {
            // We don't have a playerController so we don't do anything
            return;
        }
        visibilityController.lock();

        PlayerController controller = playerRef.get();
        int vId = v.getId();
        if (vId == R.id.presto_play_pause_button) {
            togglePlayPause(controller);
        } else if (vId == R.id.presto_skip_back_button) {
            skipBack(controller);

        } else if (vId == R.id.presto_skip_forward_button) {
            skipForward(controller);

        } else if (vId == R.id.presto_fastforward_button) {
            increaseSpeed(controller);

        } else if (vId == R.id.presto_rewind_button) {
            decreaseSpeed(controller);

        } else if (vId == R.id.presto_select_video_button) {
            showQualityDialog();

        } else if (vId == R.id.presto_select_audio_button) {
            showAudioDialog();

        } else if (vId == R.id.presto_select_subtitle_button) {
            showSubtitleDialog();

        } else if (vId == R.id.presto_select_scale_button) {
            showScalingDialog();
        }
        visibilityController.unlock();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (playerRef == null || playerRef.get() == null) {
            return;
        }
        if (!fromUser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return;
        }
        PlayerController controller = playerRef.get();
        long duration = controller.getContentDuration();
        if (duration > 0 || liveWindowEnd > 0) {
            double relative = progress / (double) seekBar.getMax();
            if (duration >= 0) {
                seekPosition = (long) (relative * (double) duration);
            } else {
                seekPosition = (liveWindowStart + (long) (relative * (double) (liveWindowEnd - liveWindowStart))) * 1000;
            }
            updateTime(seekPosition, duration);

            final WeakReference<SeekListener> listenerRef = this.seekListenerRef;
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onSeek(seekPosition, progress / (double) seekBar.getMax());
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
        visibilityController.lock();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        if (playerRef != null && playerRef.get() != null) {
            PlayerController controller = playerRef.get();
            controller.seekTo(seekPosition);
        }
        visibilityController.unlock();
        final WeakReference<SeekListener> listenerRef = this.seekListenerRef;
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onSeekEnd();

        }
    }

    /**
     * If the position of the Controller View is animated with setTranslation your
     * subtitle settings via the verticalOffset will be updated accordingly.
     *
     * @param animate whether the subtitle offset follows the translation
     */
    public void setAnimateSubtitleMargins(boolean animate) {
        this.animateSubtitleMargins = animate;
    }

    public void setAudioTrackConverter(Converter<AudioTrack, String> audioTrackConverter) {
        this.audioTrackConverter = audioTrackConverter;
    }

    /**
     * Binds the controls to the host's controller; they follow its state from then on.
     */
    public void setPlayerView(PlayerHost playerView) {
        // The host must not be null and must already have a controller. Registering playerListener
        // is what makes the controls follow playback state from now on.
        playerViewRef = new WeakReference<>(playerView);
        playerRef = new WeakReference<>(playerView.getPlayerController());
        playerRef.get().addPlayerListener(playerListener);
    }

    /**
     * Re-inflates and rebinds every control. initViews disables them again until the next Playing
     * state.
     */
    public void setControllerLayoutId(int id) {
        this.controllerLayoutId = id;
        initViews(getContext());
        requestLayout();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        PlayerController controller = null;
        if (playerRef != null) {
            controller = playerRef.get();
        }
        if (playPauseButton != null) {
            playPauseButton.setEnabled(enabled);
            playPauseButton.setFocusable(enabled);
        }
        if (rewindButton != null) {
            rewindButton.setEnabled(enabled);
            rewindButton.setFocusable(enabled);
        }
        if (fastForwardButton != null) {
            fastForwardButton.setEnabled(enabled);
            fastForwardButton.setFocusable(enabled);
        }
        if (skipBackButton != null) {
            skipBackButton.setEnabled(enabled);
            skipBackButton.setFocusable(enabled);
        }
        if (skipForwardButton != null) {
            skipForwardButton.setEnabled(enabled);
            skipForwardButton.setFocusable(enabled);
        }
        if (selectAudioButton != null) {

            selectAudioButton.setEnabled(enabled & (controller == null || controller.getAudioTracks().size() > 0));
            selectAudioButton.setFocusable(enabled & (controller == null || controller.getAudioTracks().size() > 0));
        }
        if (selectVideoButton != null) {
            selectVideoButton.setEnabled(enabled & (controller == null || controller.getVideoQualities().size() > 0));
            selectVideoButton.setFocusable(enabled & (controller == null || controller.getVideoQualities().size() > 0));
        }
        if (selectSubtitleButton != null) {
            selectSubtitleButton.setEnabled(enabled & (controller == null || controller.getTextTracks().size() > 0));
            selectSubtitleButton.setFocusable(enabled & (controller == null || controller.getTextTracks().size() > 0));
        }
        if (selectScaleButton != null) {
            selectScaleButton.setEnabled(enabled);
            selectScaleButton.setFocusable(enabled);
        }
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
    }

    public void setScalingModeConverter(Converter<Integer, String> scalingModeConverter) {
        this.scalingModeConverter = scalingModeConverter;
    }

    /**
     * Only a weak reference is kept, so the caller must hold on to the listener or its callbacks
     * stop.
     */
    public void setSeekBarListener(SeekListener listener) {
        if (seekListenerRef != null) {
            seekListenerRef.clear();
        }
        this.seekListenerRef = new WeakReference<>(listener);
    }

    /**
     * The media next and previous keys play the playlist's next and previous items. Held weakly,
     * like the seek bar listener.
     */
    public void setKeyListener(PlaylistController keyListener) {
        this.keyListenerRef = new WeakReference<>(keyListener);
    }

    /**
     * Milliseconds skipped by the skip-back button.
     */
    public void setSkipDecreaseMs(int skipDecreaseMs) {
        this.skipDecreaseMs = skipDecreaseMs;
    }

    /**
     * Milliseconds skipped by the skip-forward button.
     */
    public void setSkipIncreaseMs(int skipIncreaseMs) {
        this.skipIncreaseMs = skipIncreaseMs;
    }

    public void setSubtitleTrackConverter(Converter<TextTrack, String> subtitleTrackConverter) {
        this.subtitleTrackConverter = subtitleTrackConverter;
    }


    @Override
    public void setTranslationY(float translationY) {
        if (animateSubtitleMargins) {
            if (playerRef != null) {
                final PlayerController c = playerRef.get();
                if (c != null) {
                    SubtitleState state = c.getSubtitleOutput();
                    if (state != null) {
                        int h = -(getHeight() + 100 - (int) translationY) / 2;
                        SubtitleState.Builder builder = SubtitleState.Builder.from(state);
                        builder.setVerticalOffset(h);
                        c.setSubtitleOutput(builder.build());
                    }

                }
            }

        }
        super.setTranslationY(translationY);
    }

    public void setVideoTrackConverter(Converter<VideoTrackQuality, String> videoTrackConverter) {
        this.videoTrackConverter = videoTrackConverter;
    }

    @Override
    public void setVisibility(int visibility) {
        int oldVis = getVisibility();
        super.setVisibility(visibility);
        if (oldVis != visibility) {
            // Notify listeners
            notifyVisibilityChanged(visibility);
        }
    }

    public void setVisibilityController(ControllerVisibility visibilityController) {
        this.visibilityController = visibilityController;
    }

    /**
     * Each dialog needs both a resolvable host and an Activity's FragmentManager; without either
     * it logs and returns.
     */
    public void showSubtitleDialog() {
        PlayerHost playerView = getPlayerView();
        if (playerView == null) {
            Logger.warn("PlayerControlsView", "Unable to resolve the Player View. Default dialogs can not be used!");
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            Logger.warn("PlayerControlsView", "Unable to get fragment manager! Please provide a FragmentManager explicitly to show dialogs!");
            return;
        }

        SubtitleDialog.newInstance(playerView, getResources().getString(R.string.presto_controls_subtitle_selection_dialog_title), true, subtitleTrackConverter).show(fm, "select_subtitle");
    }

    public void showQualityDialog() {
        PlayerHost playerView = getPlayerView();
        if (playerView == null) {
            Logger.warn("PlayerControlsView", "Unable to resolve the Player View. Default dialogs can not be used!");
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            Logger.warn("PlayerControlsView", "Unable to get fragment manager! Please provide a FragmentManager explicitly to show dialogs!");
            return;
        }

        // Nothing is shown, and nothing is logged, unless a video track is currently selected.
        if (playerView.getPlayerController().getSelectedVideoTrack() != null) {
            QualityDialog.newInstance(playerView, getResources().getString(R.string.presto_controls_quality_selection_dialog_title), true, videoTrackConverter).show(fm, "qualities");
        }
    }

    /**
     * Shows the controls and focuses the play/pause button
     *
     * @param animate whether the controls are shown animated
     */
    public void showControls(boolean animate) {
        // Focus goes to play/pause so D-pad users land on the main control.
        visibilityController.show(animate);
        if (playPauseButton != null) {
            playPauseButton.requestFocus();
        }
    }

    public void showScalingDialog() {
        PlayerHost playerView = getPlayerView();
        if (playerView == null) {
            Logger.warn("PlayerControlsView", "Unable to resolve the Player View. Default dialogs can not be used!");
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            Logger.warn("PlayerControlsView", "Unable to get fragment manager! Please provide a FragmentManager explicitly to show dialogs!");
            return;
        }

        ScalingDialog.newInstance(playerView, getResources().getString(R.string.presto_controls_scaling_selection_dialog_title), scalingModeConverter).show(fm, "select_scale");
    }

    protected void notifyVisibilityChanged(int visibility) {
        for (VisibilityListener listener : listeners) {
            listener.onVisibilityChanged(visibility);
        }
    }

    /**
     * Steps back by skipDecreaseMs. For example, 30,000,000 - 10,000,000 gives 20,000,000. A
     * target below the start of the live window, or below 0 when there is none, is dropped rather
     * than clamped.
     */
    private void skipBack(PlayerController controller) {
        if (controller != null) {
            long position = controller.getContentPosition() - (skipDecreaseMs * 1000);
            long min = liveWindowStart >= 0 ? liveWindowStart * 1000 : 0;
            if (position >= min) {
                controller.seekTo(position);
            }
        }
    }

    /**
     * Steps forward by skipIncreaseMs, only when the target is strictly before the live window end
     * or the content duration. With 5 s left and a 10 s step, nothing happens.
     */
    private void skipForward(PlayerController controller) {
        if (controller != null) {
            long position = controller.getContentPosition() + (skipIncreaseMs * 1000);
            long max = liveWindowEnd >= 0 ? liveWindowEnd * 1000 : controller.getContentDuration();
            if (position < max) {
                controller.seekTo(position);
            }
        }
    }

    /**
     * Clears the old children first so repeated calls, as from setControllerLayoutId, do not stack
     * layouts.
     */
    protected void initViews(final Context context) {
        removeAllViews();
        inflate(context, controllerLayoutId, this);

        currentTimeText = findViewById(R.id.presto_current_time);
        totalTimeText = findViewById(R.id.presto_total_time);
        seekBar = findViewById(R.id.presto_seek_bar);
        rewindButton = findViewById(R.id.presto_rewind_button);
        fastForwardButton = findViewById(R.id.presto_fastforward_button);
        skipForwardButton = findViewById(R.id.presto_skip_forward_button);
        skipBackButton = findViewById(R.id.presto_skip_back_button);
        playPauseButton = findViewById(R.id.presto_play_pause_button);
        nextButton = findViewById(R.id.presto_next_button);
        previousButton = findViewById(R.id.presto_previous_button);
        selectVideoButton = findViewById(R.id.presto_select_video_button);
        selectAudioButton = findViewById(R.id.presto_select_audio_button);
        selectSubtitleButton = findViewById(R.id.presto_select_subtitle_button);
        selectScaleButton = findViewById(R.id.presto_select_scale_button);
        playbackSpeedText = findViewById(R.id.presto_playback_speed_text);

        tintIcons(rewindButton, fastForwardButton, skipForwardButton, skipBackButton, playPauseButton, nextButton, previousButton, selectAudioButton, selectVideoButton, selectSubtitleButton, selectScaleButton);
        // The time labels and the seek bar are made unfocusable so D-pad focus moves only among
        // the buttons. Seeking is then done by touch only.
        if (currentTimeText != null) {
            currentTimeText.setFocusable(false);
            currentTimeText.setFocusableInTouchMode(false);
        }
        if (totalTimeText != null) {
            totalTimeText.setFocusable(false);
            totalTimeText.setFocusableInTouchMode(false);
        }
        if (seekBar != null) {
            seekBar.setFocusable(false);
            seekBar.setFocusableInTouchMode(false);
        }
        // The next and previous buttons are tinted but get no click listener here. Playlist
        // stepping is reached through the media keys in handleKeyEvent.
        setClickListeners(playPauseButton, rewindButton, fastForwardButton, skipBackButton, skipForwardButton, selectAudioButton, selectVideoButton, selectSubtitleButton, selectScaleButton);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        // Controls start disabled. updateForState turns them on once playback is Playing, or
        // Buffering after playback has started.
        setEnabled(false);
        // Clicking the bar's own background goes to ToggleControlsListener.
        setOnClickListener(new ToggleControlsListener(this));
    }

    /**
     * Prepare the view for view clicks
     *
     * @param views the views that will act as controls
     */
    protected void setClickListeners(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    /**
     * Steps the trick-play speed down, going from 1 straight to -1 and skipping 0. So 2 goes to 1,
     * 1 to -1, and -1 to -2. If the controller throws, the speed label is left as it was and the
     * error is logged.
     */
    private void decreaseSpeed(PlayerController controller) {
        if (controller != null) {
            float current = controller.getTrickplaySpeed();
            float newSpeed;
            if (current == 1) {
                newSpeed = -1;
            } else {
                newSpeed = current - 1;
            }
            try {
                controller.setTrickplaySpeed(newSpeed);
                updateSpeedText(newSpeed);

            } catch (Exception ignored) {
                Logger.error("PlayerControlsView", "Couldn't set a speed of " + newSpeed);
            }

        }
    }

    private void increaseSpeed(PlayerController controller) {
        if (controller != null) {
            float current = controller.getTrickplaySpeed();
            float newSpeed;
            // This mirrors decreaseSpeed, stepping from -1 straight to 1. As there, a rejected
            // speed is only logged.
            if (current == -1) {
                // So -2 goes to -1, -1 to 1, and 1 to 2.
                newSpeed = 1;
            } else {
                newSpeed = 1 + current;
            }

            try {
                controller.setTrickplaySpeed(newSpeed);
                updateSpeedText(newSpeed);
            } catch (Exception ignored) {
                Logger.error("PlayerControlsView", "Couldn't set a speed of " + newSpeed);
            }
        }
    }

    /**
     * Stores the new state before anything else, because updateTime decides its text from
     * playerState. The selected flag on play/pause is true for Finished and Pausing and false for
     * Playing. Finished leaves the time labels as they were.
     */
    void updateForState(final PlayerController.PlaybackState newState, final PlayerController controller) {
        final PlayerController.PlaybackState oldState = playerState;
        playerState = newState;
        switch (playerState) {
            case Finished:
                if (playPauseButton != null) {
                    playPauseButton.setSelected(true);
                }
                break;
            case Pausing:
                if (playPauseButton != null) {
                    playPauseButton.setSelected(true);
                }
                updateTime(controller.getContentPosition(), controller.getContentDuration());
                break;
            case Playing:
                if (playPauseButton != null) {
                    playPauseButton.setSelected(false);
                }
                updateTime(controller.getContentPosition(), controller.getContentDuration());
                setEnabled(true);
                break;
            case Preparing:
            case Idle:
                setEnabled(false);
                break;
            case Buffering:
                updateTime(controller.getContentPosition(), controller.getContentDuration());
                // Buffering enables the controls only when the previous state shows playback had
                // begun. Buffering after Playing keeps them on, while buffering during start-up,
                // or Buffering following Buffering, leaves them disabled.
                setEnabled(!(oldState == null || oldState == PlayerController.PlaybackState.Buffering || oldState == PlayerController.PlaybackState.Idle || oldState == PlayerController.PlaybackState.Preparing));
                break;
        }
    }

    /**
     * The label is hidden at normal speed. Otherwise a whole-number format with a fixed locale
     * gives, for example, "2x" or "-1x".
     */
    private void updateSpeedText(float newSpeed) {
        if (playbackSpeedText != null) {

            if (newSpeed == 1) {
                playbackSpeedText.setText("");
                playbackSpeedText.setVisibility(View.INVISIBLE);
            } else {
                playbackSpeedText.setVisibility(View.VISIBLE);
                playbackSpeedText.setText(String.format(Locale.ENGLISH, "%.0fx", newSpeed));
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private void updateTime(long position, long duration) {
        if (playerState == PlayerController.PlaybackState.Playing
                || playerState == PlayerController.PlaybackState.Pausing || playerState == PlayerController.PlaybackState.Finished) {
            long elapsedSeconds = TimeUnit.SECONDS.convert(duration, TimeUnit.MICROSECONDS);
            long positionSeconds = TimeUnit.SECONDS.convert(position, TimeUnit.MICROSECONDS);

            if (currentTimeText != null) {
                currentTimeText.setText(TimeFormatter.format((int) (positionSeconds), true));
            }
            if (totalTimeText != null) {
                totalTimeText.setText((isLive ? "Live " : "") + TimeFormatter.format((int) (elapsedSeconds), true));
            }
        } else if (playerState == PlayerController.PlaybackState.Preparing || playerState == PlayerController.PlaybackState.Idle) {
            String unknown = getResources().getString(R.string.presto_controls_text_unknown_time);
            if (totalTimeText != null) {
                totalTimeText.setText(unknown);
            }
            if (currentTimeText != null) {
                currentTimeText.setText(unknown);
            }
        }
        // On demand: progress is position / duration, and the buffered position sets the secondary
        // progress. Live: with a window of 100..700 and position 400,000, progress is (400,000 -
        // 100,000) / 600,000 = 0.5. The result is scaled to the bar's max and rounded up.
        if (seekBar != null && !isSeeking) {
            if (duration > 0 || liveWindowEnd > 0) {
                float progress;
                if (duration >= 0) {
                    // OnDemand
                    progress = position / (float) duration;
                    if (playerRef != null) {
                        long bufferedPosition = playerRef.get().getBufferedPosition();
                        if (bufferedPosition > 0) {
                            int bPos = (int) ((bufferedPosition / (float) duration) * seekBar.getMax());
                            seekBar.setSecondaryProgress(bPos);
                        }
                    }
                } else {
                    // Live

                    progress = ((float) (position - (1000 * liveWindowStart)) / ((float) (1000 * (liveWindowEnd - liveWindowStart))));
                }
                int total = (int) Math.ceil(progress * seekBar.getMax());
                seekBar.setProgress(total);
            }
        }
    }

    /**
     * Tints the icons with the button color state list
     *
     * @param views the views to tint
     */
    protected void tintIcons(View... views) {
        // Wraps each drawable with DrawableCompat and sets it back, so the state tint also works
        // on older platform versions. Every ImageView passed in must already have a drawable.
        ColorStateList csl = getResources().getColorStateList(buttonColorRes);
        for (View view : views) {
            if (view != null && view instanceof ImageView) {
                ImageView image = (ImageView) view;
                Drawable icon = DrawableCompat.wrap(image.getDrawable());
                DrawableCompat.setTintList(icon, csl);
                image.setImageDrawable(icon);
            }
        }
    }

    /**
     * Only ACTION_DOWN is handled, so key-up events return false and go on to default dispatch.
     * Next and previous are consumed even when no playlist listener is set.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (playerRef == null || playerRef.get() == null) {
            // We don't have a playerController so we don't do anything
            return false;
        }

        int keyCode = event.getKeyCode();
        PlayerController controller = playerRef.get();
        PlaylistController keyListener = keyListenerRef != null ? keyListenerRef.get() : null;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                case KeyEvent.KEYCODE_BUTTON_R1:
                    if (keyListener != null) {
                        keyListener.playNext();
                    }
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                case KeyEvent.KEYCODE_BUTTON_L1:
                    if (keyListener != null) {
                        keyListener.playPrevious();
                    }
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    togglePlayPause(controller);
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    controller.play();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    controller.pause();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Up and down are consumed only to bring back hidden controls. When the
                    // controls are visible they fall through to normal focus navigation.
                    if (!visibilityController.isVisible()) {
                        showControls(true);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    decreaseSpeed(controller);
                    return true;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    increaseSpeed(controller);
                    return true;
                case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:
                    showAudioDialog();
                    return true;
                case KeyEvent.KEYCODE_CAPTIONS:
                    showSubtitleDialog();
                    return true;

            }
        }
        return false;
    }

    /**
     * Any exception thrown while building or showing the audio dialog is logged as a warning
     * rather than passed to the caller.
     */
    public void showAudioDialog() {
        PlayerHost playerView = getPlayerView();
        if (playerView == null) {
            Logger.warn("PlayerControlsView", "Unable to resolve the Player View. Default dialogs can not be used!");
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            Logger.warn("PlayerControlsView", "Unable to get fragment manager! Please provide a FragmentManager explicitly to show dialogs!");
            return;
        }

        try {
            AudioDialog.newInstance(playerView, getResources().getString(R.string.presto_controls_language_selection_dialog_title), true, true, audioTrackConverter).show(fm, "select_audio");
        } catch (Exception e) {
            Logger.warn("PlayerControlsView", "Error while preparing audio selection dialog: " + e.getMessage(), e);
        }
    }
}
