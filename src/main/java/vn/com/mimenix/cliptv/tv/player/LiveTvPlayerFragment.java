/*
 * Plays a live TV channel, or a recorded program from a channel's schedule, and reacts to EventBus
 * click and content events from the surrounding screens. initViews wires the views and player
 * listeners, then loadFromIntent sends channel or program requests whose results reach callback
 * objects built with this fragment. Playback goes through playStream, which picks a DRM or clear
 * URL and a start position, and then playUrl, which rebuilds the player from the Bundle made by
 * buildPlayerArgs. onEvent routes events to handlers that rewrite the shared card, channel,
 * program and streamingData fields. trackPlayerState adds seconds per player state to playbackLog,
 * which sendAnalyticsLog encodes, sends and then replaces.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.MediaRouteButton;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import butterknife.BindView;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.player.AbrConfiguration;
import com.branovex.android.player.BufferConfiguration;
import com.branovex.android.player.LiveConfiguration;
import com.branovex.android.player.PlayerView;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.models.VideoTrackQuality;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.vega.webvttparser.SpriteSheetCache;
import com.vega.webvttparser.SubVtt;
import com.vega.webvttparser.WebVttParser;
import com.vn.vega.base.util.Base64Util;
import com.vn.vega.base.util.DeviceIdUtils;
import com.vn.vega.base.util.PackageInfoUtil;
import com.vn.vega.net.ApiClient;
import com.vn.vega.net.HttpRequest;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.LogEndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.cast.CastMode;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.local.DbHelper;
import vn.com.mimenix.cliptv.local.LiveChannelScheduleModel;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.DataLog;
import vn.com.mimenix.cliptv.model.DateProgramData;
import vn.com.mimenix.cliptv.model.DateSchedule;
import vn.com.mimenix.cliptv.model.ListVideoTrackQuality;
import vn.com.mimenix.cliptv.model.StreamingData;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.player.MiniPlayerWindow;
import vn.com.mimenix.cliptv.state.PlaybackState;
import vn.com.mimenix.cliptv.tv.LiveChannelLimitTimeActivity;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.util.DateUtils;

/**
 * Acts as the PlayerProvider by handing out playerView from getPlayer. Most of its state lives in
 * package-private fields so that the helper listener, callback and runnable classes, each built
 * with this fragment, can read and change it directly.
 */
public class LiveTvPlayerFragment extends BaseFragment implements com.branovex.android.view.PlayerProvider {
    static {
        // TAG is declared final without an initializer, so Java lets this static block assign it
        // exactly once when the class loads. It is used as the log tag in onResume and
        // getCacheFile.
        TAG = "LiveTvPlayerFragment";
    }

    static final String TAG;
    /**
     * Found in initViews. Many methods null-check it, but sendQualityData, playUrl,
     * getCurrentQuality, isPlayerPlaying, startPlayback and playAdjacentChannel dereference it
     * directly, so they must only run after initViews has set it.
     */
    PlayerView playerView;
    /**
     * Created in code in initViews rather than found in the layout, and anchored to the
     * root_media_control frame. Its recorded-video flag, set through setRecordedMode, is what
     * isPhoneMode reads, so every phone/replay analytics branch depends on it.
     */
    VideoControllerView controllerView;
    private TextView subtitleText;
    View controlsView;
    TextView titleText;
    private TextView descriptionText;
    private LinearLayout bottomControls;
    private CastContext castContext;
    /**
     * Created only when the Play services check in initViews passes. onResume adds it and onPause
     * removes it, both only while castAvailable is true.
     */
    private SessionManagerListener<CastSession> sessionListener;
    private int page;
    /**
     * Set by SHARE_CLICK. While it is true, the screen-off, screen-on and go-background events
     * leave the channel thumbnail hidden.
     */
    private boolean isSharing;
    /**
     * Starts true and is cleared in onDestroyView, where the view-bound timers are also stopped.
     */
    boolean isActive;
    Handler hideHandler;
    /**
     * Posted 180 seconds after initViews, and only in phone mode. onDestroyView removes it.
     */
    Runnable hideRunnable;
    /**
     * Starts true and is cleared when Play services is missing or the cast setup throws. Every use
     * of castContext and sessionListener in this class is guarded by it, because those fields are
     * only assigned when setup succeeds.
     */
    private boolean castAvailable;
    /**
     * The item being shown. loadFromIntent reads it, and the program-selection handlers and
     * playChannel change it in place or replace it. retryPlayback, checkRule and
     * playAdjacentChannel read its id without a null check.
     */
    Card card;
    Trace perfTrace;
    Channel channel;
    List<Channel> channelList;
    StreamingData streamingData;
    TvProgram program;
    /**
     * Runs timeoutRunnable once, 180000 ms (three minutes) after initViews.
     */
    Handler timeoutHandler;
    boolean controlsVisible;
    Handler retryHandler;
    /**
     * Posted one second after each playback exception by scheduleRetry.
     */
    Runnable retryRunnable;
    private Runnable overlayRunnable;
    private Runnable posterRunnable;
    /**
     * Runs overlayRunnable one second after initViews via postOverlayDelayed.
     */
    Handler overlayHandler;
    long startTime;
    int pendingIndex;
    private String pendingUrl;
    private Handler posterHandler;
    @BindView(R.id.Finger_Printing)
    View Finger_Printing;
    /**
     * Written on a pool thread in SubtitleLoadTask.doInBackground and read on the main thread in
     * its onPostExecute, which AsyncTask runs after the background step has finished.
     */
    private List<SubVtt> subtitleCues;
    @BindView(R.id.tv_Finger_Printing)
    TextView tvFingerPrinting;
    private View playerRoot;
    @BindView(R.id.channel_program)
    View channelProgram;
    @BindView(R.id.quality_frame)
    View qualityView;
    @BindView(R.id.watch_again_channel_program)
    View watchChannelAgainProgram;
    @BindView(R.id.screen_full)
    View fullScreenMask;
    @BindView(R.id.bottom_mask)
    View bottomMask;
    @BindView(R.id.video_relate_tablet)
    View relateVideoTablet;
    View loadingView;
    /**
     * Still 0 when the constructor passes it to the StreamingTimeoutTimer.
     */
    long lastPosition;
    @BindView(R.id.btn_try)
    Button btnRetry;
    /**
     * Comes from the launching intent's position extra, or is captured on SHARE_CLICK.
     * takeSavedPosition uses it as a fallback and never clears it, so it can be returned many
     * times.
     */
    private long resumePosition;
    @BindView(R.id.img_no_signal)
    View noSignal;
    @BindView(R.id.rlReplay)
    View rlReplay;
    /**
     * Static, so it is shared by every instance and outlives this fragment. onStop and the
     * screen-off and screen-on events set it to true.
     */
    public static boolean stoppedInBackground;
    /**
     * Static and shared across instances. sendAnalyticsLog stores the current position here, and
     * takeSavedPosition hands it out once and resets it to 0.
     */
    public static long savedPosition;
    public boolean autoPlay;
    /**
     * Epoch seconds, cast to int, of the last trackPlayerState call. The next call measures the
     * time spent in a state from this value.
     */
    private int stateChangeTime;
    /**
     * Epoch seconds of the last playback exception, with 0 meaning none is pending.
     * trackPlayerState adds the seconds since then to pst.error and resets it to 0.
     */
    private int errorTime;
    int spareCounter;
    private Runnable idleRunnable;
    private Handler hideControlsHandler;
    private Runnable hideControlsRunnable;
    /**
     * Built in the constructor with 1000 and lastPosition. onDestroyView cancels it.
     */
    CountDownTimer idleTimer;
    /**
     * Collects play, pause, seek and quality-change counts and the seconds spent in each state.
     * sendAnalyticsLog replaces it with a fresh DataLog after each send.
     */
    DataLog playbackLog;
    /**
     * Stays null until trackPlayerState receives its first non-null state. A null state never
     * overwrites it.
     */
    private PlayerController.PlaybackState lastPlayerState;
    /**
     * Read once in initViews. onResume chooses the cast mode from it, and syncRemotePlayback
     * returns early while it is null.
     */
    CastSession castSession;
    Handler pendingHandler;
    private Runnable timeoutRunnable;

    /**
     * Runs before any view exists. The no-argument Handler constructor binds each handler to the
     * looper of the thread that creates the fragment, and every runnable gets this instance so it
     * can reach the shared fields.
     */
    public LiveTvPlayerFragment() {
        super();
        page = 0;
        autoPlay = true;
        isSharing = false;
        lastPosition = 0L;
        isActive = true;
        hideHandler = new Handler();
        hideRunnable = new PeriodicUpdateRunnable(this);
        castAvailable = true;
        timeoutHandler = new Handler();
        playbackLog = new DataLog();
        lastPlayerState = null;
        // Starts the first state interval at construction time, so time before the first player
        // state change counts toward whatever state is reported first.
        stateChangeTime = (int)(System.currentTimeMillis() / 1000L);
        errorTime = 0;
        timeoutRunnable = new PeriodicSyncRunnable(this);
        spareCounter = 0;
        retryHandler = new Handler();
        retryRunnable = new RetryPlayerTask(this);
        pendingHandler = new Handler();
        pendingUrl = "";
        idleRunnable = new ProgressPollTask(this);
        hideControlsHandler = new Handler();
        controlsVisible = true;
        hideControlsRunnable = new HideControlsTask(this);
        posterHandler = new Handler();
        posterRunnable = new NoOpTask(this);
        overlayHandler = new Handler();
        startTime = System.currentTimeMillis() / 1000L;
        overlayRunnable = new QualityTrackingTask(this);
        // lastPosition is set to 0 above, so the timer always receives 0 here.
        idleTimer = new StreamingTimeoutTimer(this, 1000L, lastPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_player_drm;
    }

    /**
     * Releases the player through its lifecycle delegate, then clears the static autoHide flag.
     * That flag belongs to the VideoControllerView class, not to one controller, so clearing it
     * keeps it from carrying over to the next controller.
     */
    @Override
    public void onDestroy() {
        playerView.getLifecycleDelegate().onRelease(false);
        VideoControllerView.autoHide = false;
        super.onDestroy();
    }

    /**
     * Stops the 180-second hide runnable and the countdown timer before the view goes away.
     */
    @Override
    public void onDestroyView() {
        isActive = false;
        hideHandler.removeCallbacks(hideRunnable);
        idleTimer.cancel();
        super.onDestroyView();
    }

    @Override
    protected boolean isConnectionRequired() {
        return true;
    }

    /**
     * Picks the message by ClipApplication.language: English for "en" and a fixed non-English text
     * for any other value. It then finishes the host activity, so going back does not return to
     * the player.
     */
    final void openTimeLimitScreen() {
        Intent intent = new Intent(getActivity(), LiveChannelLimitTimeActivity.class);
        Bundle bundle = new Bundle();
        if(ClipApplication.language.equals("en")) {
            bundle.putString("MESSAGE_ERROR", "Expiration of golden time to watch movies.");
        }
        else {
            bundle.putString("MESSAGE_ERROR", "Per\u00edodu tempu ne ' eb\u00e9 osan-mean atu haree filme.");
        }
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Shown when Play services is missing or the cast setup fails. The yes and no actions live in
     * the listener classes passed here.
     */
    private void showPlayServicesDialog() {
        new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.upgrade_to_googleplay_services)).setMessage(getActivity().getResources().getString(R.string.upgrade_gp_service)).setPositiveButton(android.R.string.yes, new PositiveDialogListener(this)).setNegativeButton(android.R.string.no, new NoOpDialogClickListener(this)).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * The cast listener is detached only while castAvailable is true, because sessionListener and
     * castContext are assigned only then. Watch history is saved before GO_BACKGROUND is posted.
     * onControlEvent handles that event type by pausing and showing the channel thumbnail.
     */
    @Override
    public void onPause() {
        int sdk = Util.SDK_INT;
        if(castAvailable) {
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }
        saveWatchHistory();
        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.GO_BACKGROUND));
        super.onPause();
    }

    /**
     * The player delegate resumes first, then the cast listener is re-added and a cast mode is
     * chosen from the stored session. startPlayback finally calls play, so returning to the screen
     * always restarts playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(playerView != null && playerView.getLifecycleDelegate() != null) {
            playerView.getLifecycleDelegate().onResume();
        }
        if(castAvailable) {
            android.util.Log.d(TAG, "onResume() was called");
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            if(castSession != null && castSession.isConnected()) {
                switchCastMode(CastMode.REMOTE);
            }
            else {
                switchCastMode(CastMode.LOCAL);
            }
        }
        startPlayback();
    }

    /**
     * The controller is bound to playerView again before the delegate starts, so the controls
     * follow the player that onStart brings up.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(playerView != null && playerView.getLifecycleDelegate() != null) {
            controllerView.bindPlayer(playerView);
            playerView.getLifecycleDelegate().onStart(getActivity());
        }
    }

    /**
     * Pausing also counts a pause in playbackLog. Any exception from pausing or releasing is
     * printed and ignored, and stoppedInBackground is set whether or not the release succeeded.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (playerView != null && playerView.getLifecycleDelegate() != null) {
                pausePlayback();
                playerView.getLifecycleDelegate().onRelease(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        stoppedInBackground = true;
    }

    /**
     * Called only from initViews in phone mode. The response is handled by FingerPrintingCallback.
     */
    final void requestFingerPrinting() {
        HttpRequest.ApiRequest apirequest = new HttpRequest.ApiRequest();
        apirequest.setRequest(apiService.FingerPrinting());
        apirequest.setCallback(new FingerPrintingCallback(this));
        apirequest.setOwner(this);
        apirequest.execute();
    }

    /**
     * Posts the full quality list with the index of the current quality. For example, with
     * qualities [a, b, c] and current b, the index is 1; indexOf gives -1 when the current quality
     * is not in the list. Returns without posting when there is no controller.
     */
    private void sendQualityData() {
        if(playerView.getPlayerController() == null) {
            return;
        }
        VideoTrackQuality videotrackquality = playerView.getPlayerController().getCurrentVideoQuality();
        List<VideoTrackQuality> videoQualities = playerView.getPlayerController().getVideoQualities();
        int index = videoQualities.indexOf(videotrackquality);
        ListVideoTrackQuality listvideotrackquality = new ListVideoTrackQuality(videoQualities, index);
        postEvent(new ClickEvent(ClickEvent.ClickEventType.QUALITY_SELECTED_DATA_TRANFER, listvideotrackquality));
    }

    /**
     * Has no effect while playerView is null. Used when closing overlay panels and from onResume.
     */
    private void startPlayback() {
        if(playerView != null) {
            playerView.getPlayerController().play();
        }
    }

    /**
     * The steps run in a set order. First the position is saved, then the metadata is filled, then
     * trackPlayerState(null) closes the running state interval, all before the log is serialized.
     * The JSON goes to the live log endpoint built from the live_log_url string, Base64-encoded
     * with flag 2 and without its trailing '=' padding; for example, "YWI=" is sent as "YWI".
     */
    final void sendAnalyticsLog() {
        String encodedLog;
        HttpRequest.ApiRequest apirequest;
        ApiClient.Builder apiclientbuilder;
        LogEndPoints logendpoints;
        // A later takeSavedPosition call hands this value back once, so a player rebuilt after the
        // log was sent can continue from here.
        LiveTvPlayerFragment.savedPosition = getPlaybackPosition();
        fillDataLog();
        // A null state adds the seconds spent in the current state and restarts the clock, but
        // keeps lastPlayerState as it is.
        trackPlayerState(null);
        apiclientbuilder = new ApiClient.Builder();
        apiclientbuilder.setBaseUrl(getString(R.string.live_log_url));
        apiclientbuilder.setLoggingEnabled(false);
        logendpoints = apiclientbuilder.build().create(LogEndPoints.class);
        Log.e("gson data", new Gson().toJson(playbackLog));
        // Strip the Base64 padding characters
        for (encodedLog = Base64Util.encodeBase64WithFlags(new Gson().toJson(playbackLog), 2); encodedLog.endsWith("="); encodedLog = encodedLog.substring(0, encodedLog.length() - 1)) {
        }
        // The log is replaced before the request is sent, so events counted from now on go into
        // the next report even if this send fails.
        playbackLog = new DataLog();
        Log.e("data", encodedLog);
        apirequest = new HttpRequest.ApiRequest();
        apirequest.setRequest(logendpoints.sendLog(encodedLog));
        apirequest.setCallback(new LogPlayerCallback(this));
        apirequest.setOwner(this);
        apirequest.execute();
    }

    /**
     * Before Android M (API 23) there is no runtime overlay permission, so this returns true. On
     * newer versions the answer comes from Settings.canDrawOverlays.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Prefers the static savedPosition and consumes it: with savedPosition 5000 it returns 5000
     * and resets it to 0. A second call then returns resumePosition if that is above 0, and
     * otherwise 0.
     */
    private long takeSavedPosition() {
        long position = LiveTvPlayerFragment.savedPosition;
        if(position > 0L) {
            LiveTvPlayerFragment.savedPosition = 0L;
            return position;
        }
        else {
            if(resumePosition > 0L) {
                return resumePosition;
            }
            return 0L;
        }
    }

    /**
     * Does nothing until program is loaded. A positive next_id opens the replay activity with that
     * id as an int under "BUNDER_CARD" and finishes this one. Otherwise it shows the replay
     * overlay and posts the thumbnail event only when the program has a non-empty thumb.
     */
    final void playNextOrReplay() {
        if(program != null) {
            int nextId = program.getNext_id();
            if (nextId > 0) {
                Log.e("nextId", (new StringBuilder(": ")).append(nextId).toString());
                rlReplay.setVisibility(View.GONE);
                controlsView.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), ReplayLiveTvActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDER_CARD", nextId);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().finish();
            } else {
                Log.e("Play Again", "");
                controlsView.setVisibility(View.GONE);
                rlReplay.setVisibility(View.VISIBLE);
                if (program.getThumb() != null && program.getThumb().length() > 0) {
                    postEvent(new ClickEvent(ClickEvent.ClickEventType.IMAGE_THUM, program));
                }
            }
        }
    }

    private void postOverlayDelayed() {
        overlayHandler.postDelayed(overlayRunnable, 1000L);
    }

    /**
     * The channel is reloaded by card id even if re-attaching listeners throws, so card must be
     * set.
     */
    final void retryPlayback() {
        // The no-signal image is swapped for the loading spinner before the player is released and
        // rebuilt, so the user sees the retry starting even if the rebuild throws.
        noSignal.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        try {
            if (playerView != null && playerView.getLifecycleDelegate() != null) {
                playerView.getLifecycleDelegate().onRelease(false);
                attachPlayerListeners();
                Log.e("INIT-PLAYER", "btnRetry");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadChannel(card.getId());
    }

    /**
     * Handler.postDelayed does not merge repeats, so each exception that arrives before the
     * runnable runs queues one more retry.
     */
    private void scheduleRetry() {
        retryHandler.postDelayed(retryRunnable, 1000L);
    }

    /**
     * Runs only for a program with a non-zero id and a signed-in account. An existing row for this
     * user and program is saved as it is. The current position is written only when a new row is
     * created. A non-numeric account id makes parseInt throw.
     */
    private void saveWatchHistory() {
        if (program != null && program.getId() != 0 && ClipApplication.account != null) {
            LiveChannelScheduleModel livechannelschedulemodel = new LiveChannelScheduleModel();
            List<LiveChannelScheduleModel> list = DbHelper.findVodByUserAndIdLive(Integer.parseInt(ClipApplication.account.getAccountId()), program.getId());
            if (list != null && list.size() != 0) {
                livechannelschedulemodel = list.get(0);
            } else {
                livechannelschedulemodel.setUserId(Integer.parseInt(ClipApplication.account.getAccountId()));
                livechannelschedulemodel.setLivesChannelScheduleId(program.getId());
                livechannelschedulemodel.setPostHistoryTrack(getPlaybackPosition());
            }
            livechannelschedulemodel.save();
        }
    }

    private void createSessionListener() {
        sessionListener = new CastSessionListener(this);
    }

    /**
     * Uses the same channel detail request as loadChannel, but its result goes to
     * ChannelInfoCallback instead of ChannelLoadCallback.
     */
    private void loadChannelDetail(int channelId) {
        HttpRequest.ApiRequest apirequest = new HttpRequest.ApiRequest();
        apirequest.setRequest(apiService.tvChannelDetail(channelId));
        apirequest.setCallback(new ChannelInfoCallback(this));
        apirequest.setOwner(this);
        apirequest.execute();
    }

    /**
     * Uses tvProgramDetail1, with the result going to LiveTvProgramCallback.
     */
    private void loadProgramDetail(int programId) {
        HttpRequest.ApiRequest apirequest = new HttpRequest.ApiRequest();
        apirequest.setRequest(apiService.tvProgramDetail1(programId));
        apirequest.setCallback(new LiveTvProgramCallback(this));
        apirequest.setOwner(this);
        apirequest.execute();
    }

    /**
     * The server action comes from the current flag: is_favorite 1 sends "remove" and any other
     * value sends "add". The analytics event uses live or replay codes depending on isPhoneMode.
     * The channel's own flag is not changed here.
     */
    private void toggleFavourite() {
        if(channel == null) {
            return;
        }
        channel.is_favorite();
        if(isPhoneMode()) {
            if(channel.is_favorite() == 1)
            {
                AnalyticsTracker.getInstance(getActivity()).trackLiveUnfavorite(29, channel.getTitle());
            } else
            {
                AnalyticsTracker.getInstance(getActivity()).trackLiveFavorite(28, channel.getTitle());
            }
        } else
        if(channel.is_favorite() == 1)
        {
            AnalyticsTracker.getInstance(getActivity()).trackReplayUnfavorite(74, channel.getTitle());
        } else
        {
            AnalyticsTracker.getInstance(getActivity()).trackReplayFavorite(73, channel.getTitle());
        }
        HttpRequest.ApiRequest apirequest = new HttpRequest.ApiRequest();
        apirequest.setRequest(apiService.favourite(channel.getId(), Type.LIVE_CHANNEL, channel.is_favorite() == 1 ? "remove" : "add"));
        apirequest.setCallback(new FavoriteToggleCallback(this));
        apirequest.setOwner(this);
        apirequest.execute();
    }

    /**
     * Metadata errors, such as a missing or malformed thumb, are printed and skipped, so the media
     * can still be built. Returns null unless both streamingData and channel are set. The stream
     * type is live in phone mode and buffered otherwise, always with the HLS MIME type.
     */
    private MediaInfo buildMediaInfo() {
        MediaMetadata mediametadata = new MediaMetadata(1);
        try {
            if(channel != null) {
                mediametadata.putString("com.google.android.gms.cast.metadata.TITLE", String.valueOf(channel.getTitle()));
                mediametadata.addImage(new WebImage(Uri.parse(channel.getThumb())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(streamingData != null && channel != null) {
            return (new MediaInfo.Builder(streamingData.getUrl())).setStreamType(isPhoneMode() ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED).setContentType("application/x-mpegURL").setMetadata(mediametadata).build();
        }
        return null;

    }

    /**
     * Does nothing until channel is loaded. All fields are filled inside one try block, so an
     * exception, such as a null account or a non-numeric id, leaves the fields set before it in
     * place and skips the rest. ctime is epoch seconds.
     */
    private void fillDataLog() {
        if(channel == null) {
            return;
        }
        try {
            playbackLog.v = PackageInfoUtil.getVersionName(getActivity(), getActivity().getPackageName());
            playbackLog.ctime = System.currentTimeMillis() / 1000L;
            playbackLog.uid = Integer.parseInt(ClipApplication.account.getAccountId());
            playbackLog.vid = Integer.parseInt(ClipApplication.sdkAccount.mAccountId);
            playbackLog.pid = ClipApplication.account.getCurrentPackage().getId();
            playbackLog.cpid = channel.getId();
            playbackLog.ctype = "live";
            playbackLog.osv = android.os.Build.VERSION.RELEASE;
            playbackLog.os = "ANDROID";
            if (ClipApplication.getInstance().isLargeScreen()) {
                playbackLog.c = "ANDROID_TABLET";
            } else {
                playbackLog.c = "ANDROID_PHONE";
            }
            playbackLog.etime = ClipApplication.account.getExpiredTimeStamp();
            playbackLog.did = DeviceIdUtils.getDeviceId(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether the current card's channel may be watched. LimitTimeErrorCallback
     * handles the reply.
     */
    final void checkRule() {
        HttpRequest.ApiRequest apirequest = new HttpRequest.ApiRequest();
        apirequest.setRequest(apiService.CheckRule(card.getId(), BundleKeys.liveChannel));
        apirequest.setCallback(new LimitTimeErrorCallback(this));
        apirequest.setOwner(this);
        apirequest.execute();

    }

    /**
     * DRM playback is allowed when the device supports either Widevine or OMA. playStream prefers
     * Widevine when both are available.
     */
    private boolean isDrmSupported() {
        return com.branovex.android.drm.DrmResolver.isSupported(com.branovex.android.drm.DrmType.Widevine)
                || com.branovex.android.drm.DrmResolver.isSupported(com.branovex.android.drm.DrmType.Oma);
    }

    final VideoTrackQuality getCurrentQuality() {
        return playerView.getPlayerController().getCurrentVideoQuality();
    }

    /**
     * Removing the pending hide first keeps only one hide queued, so each call restarts the
     * five-second window. For example, calls at 0 s and 3 s hide the controls at 8 s.
     */
    final void scheduleHideControls() {
        hideControlsHandler.removeCallbacks(hideControlsRunnable);
        hideControlsHandler.postDelayed(hideControlsRunnable, 5000L);
        controlsVisible = true;
    }

    // Shows the controls (hidden again later) or hides them at once, as a tap on the player asks.
    static void setControllerVisible(LiveTvPlayerFragment fragment, boolean visible) {
        fragment.controlsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            fragment.scheduleHideControls();
        } else {
            fragment.controlsVisible = false;
        }
    }

    /**
     * Each call adds two new listener objects, one for state changes and one for errors. It is
     * called from initViews and again from retryPlayback after the release.
     */
    final void attachPlayerListeners() {
        if(playerView == null) {
            return;
        }
        controllerView.bindPlayer(playerView);
        playerView.getPlayerController().addPlayerListener(new PlayerStateListener(this));
        playerView.getPlayerController().addPlayerListener(new PlayerErrorListener(this));
    }

    /**
     * Records the error time so that trackPlayerState can add the seconds until the next state
     * report to pst.error. A retry is then scheduled for one second later.
     */
    public void onPlaybackException(Exception exception) {
        errorTime = (int)(System.currentTimeMillis() / 1000L);
        Log.e("Exception when playing", "Exception when playing 1/2");
        scheduleRetry();
    }

    /**
     * Returns false when there is no controller. playerView itself must already be set.
     */
    private boolean isPlayerPlaying() {
        if(playerView.getPlayerController() != null) {
            return playerView.getPlayerController().isPlaying();
        }
        return false;
    }

    /**
     * Returns quietly without an activity, intent or extras. autoPlay is true unless the isPlaying
     * extra is false, and a missing extra counts as true. A schedule card with a TvProgram payload
     * loads the program, its channel and the schedule for the day the program starts. A schedule
     * card with no payload loads nothing. Any other card loads the channel and today's schedule.
     */
    private void loadFromIntent() {
        if(getActivity() == null || getActivity().getIntent() == null || getActivity().getIntent().getExtras() == null) {
            return;
        }
        autoPlay = true;
        Bundle bundle = getActivity().getIntent().getExtras();
        card = (Card)bundle.getSerializable("BUNDER_CARD");
        resumePosition = bundle.getLong(BundleKeys.position, 0L);
        boolean wasPlaying = bundle.getBoolean(BundleKeys.isPlaying, true);
        if(!wasPlaying) {
            autoPlay = false;
        }
        if(card != null) {
            if (card.getDataType() == Type.LIVE_CHANNEL_SCHEDULE) {
                TvProgram tvprogram = (TvProgram)card.getPayLoad();
                if (tvprogram != null) {
                    // The title comes from the program payload right away, before any detail
                    // request returns.
                    controllerView.getName().setText(tvprogram.getTitle());
                    loadProgramDetail(card.getmId());
                    controllerView.setRecordedMode(true);
                    postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.LIVE_CHANNEL_SCHEDULE));
                    loadChannelDetail(tvprogram.getLive_channel_id());
                    loadScheduleForChannel(tvprogram.getStart_timestamp(), tvprogram.getLive_channel_id());
                }
            } else {
                controllerView.setRecordedMode(false);
                loadChannel(card.getId());
                postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.LIVE_CHANNEL_SCHEDULE));
                loadScheduleForChannel(System.currentTimeMillis() / 1000L, card.getId());
            }
        }
    }

    /**
     * Returns 0 when there is no player or controller, so callers such as saveWatchHistory store 0
     * in that case.
     */
    public long getPlaybackPosition() {
        if(playerView == null || playerView.getPlayerController() == null) {
            return 0L;
        }
        return playerView.getPlayerController().getContentPosition();
    }

    /**
     * Returns true when the controller is not in recorded-video mode. It is false before
     * controllerView exists, so calls made before initViews take the replay analytics branches.
     */
    public boolean isPhoneMode() {
        if(controllerView != null) {
            return !controllerView.isRecordedVideo();
        }
        return false;
    }

    /**
     * A pause is counted in playbackLog even when there is no controller to pause.
     */
    public void pausePlayback() {
        playbackLog.event.pause++;
        if(playerView != null && playerView.getPlayerController() != null) {
            playerView.getPlayerController().pause();
        }
    }

    /**
     * Unlike pausePlayback, this does not count anything in playbackLog.
     */
    public void resumePlayback() {
        if(playerView != null && playerView.getPlayerController() != null) {
            playerView.getPlayerController().play();
        }
    }

    /**
     * The channel id is passed to ChannelLoadCallback along with the request, so the callback
     * knows which channel it asked for.
     */
    void loadChannel(int channelId) {
        HttpRequest.ApiRequest apirequest = new HttpRequest.ApiRequest();
        apirequest.setRequest(apiService.tvChannelDetail(channelId));
        apirequest.setCallback(new ChannelLoadCallback(this, channelId));
        apirequest.setOwner(this);
        apirequest.execute();
    }

    @Override
    public PlayerView getPlayer() {
        return playerView;
    }

    /**
     * Takes the DRM path only when is_drm and enable_drm are both 1 and the device supports a DRM
     * type. In both paths the start position is the program's stored history when above 0, and
     * otherwise comes from takeSavedPosition. For example, a stored 42000 is used as is and the
     * static savedPosition stays untouched. The player starts at once only when autoPlay is true.
     */
    void playStream(StreamingData streamingdata) {
        boolean drmStartPlaying = false;
        if(streamingdata.getIs_drm() == 1 && streamingdata.getEnable_drm() == 1 && isDrmSupported()) {
            DrmTodayConfiguration.Builder builder = new DrmTodayConfiguration.Builder(getString(R.string.drmtoday_url), ClipApplication.account.getAccountId(), "sessionId", "MERCHANT_ID", streamingdata.getAssetId(),
                    com.branovex.android.drm.DrmResolver.isSupported(com.branovex.android.drm.DrmType.Widevine)
                    ? com.branovex.android.drm.DrmType.Widevine : com.branovex.android.drm.DrmType.Oma);
            DrmTodayConfiguration drmconfiguration = builder.build();
            if(autoPlay) {
                drmStartPlaying = true;
            }
            if(program == null) {
                playUrl(streamingdata.getUrl_drm(), takeSavedPosition(), drmStartPlaying, drmconfiguration);
                return;
            }
            if(getSavedPosition(program) > 0L) {
                playUrl(streamingdata.getUrl_drm(), getSavedPosition(program), drmStartPlaying, drmconfiguration);
                return;
            } else {
                playUrl(streamingdata.getUrl_drm(), takeSavedPosition(), drmStartPlaying, drmconfiguration);
                return;
            }
        }
        boolean startPlaying = true;
        if(!autoPlay) {
            startPlaying = false;
        }
        if(program == null) {
            playUrl(streamingdata.getUrl(), takeSavedPosition(), startPlaying, null);
            return;
        }
        if(getSavedPosition(program) > 0L) {
            playUrl(streamingdata.getUrl(), getSavedPosition(program), startPlaying, null);
            return;
        } else {
            playUrl(streamingdata.getUrl(), takeSavedPosition(), startPlaying, null);
            return;
        }
    }

    /**
     * A null or empty URL returns before anything is released, so the current stream keeps
     * playing. Otherwise the existing controller is released and restoreState receives the new
     * Bundle; its failures are printed and leave the player released.
     */
    public void playUrl(String url, long position, boolean startPlaying, DrmConfiguration drmconfiguration) {
        if(url == null || url.isEmpty()) {
             return;
        }
        if(playerView.getPlayerController() != null) {
            Log.e("Play ing","Replay");
            playerView.getPlayerController().release();
        }
        try {
            Log.e("isPlat",""+startPlaying);
            playerView.getPlayerController().restoreState(buildPlayerArgs(url, position, startPlaying, drmconfiguration));
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Packs the player setup under fixed INTENT_ keys: a 15000 ms live-edge latency, ABR timings
     * of at least 5 s before raising quality and at most 15 s before lowering it, a 3 s low-media
     * buffer time, the start flag and the position. drmconfiguration is null for clear streams.
     */
    private Bundle buildPlayerArgs(String url, long position, boolean startPlaying, DrmConfiguration drmconfiguration) {
        BundleBuilder bundlebuilder = new BundleBuilder();
        bundlebuilder.putString("INTENT_URL", url);
        LiveConfiguration.LiveConfigurationBuilder liveconfigurationbuilder = new LiveConfiguration.LiveConfigurationBuilder();
        liveconfigurationbuilder.setLiveEdgeLatencyMs(15000);
        bundlebuilder.putParcelable("INTENT_LIVE_CONFIGURATION", liveconfigurationbuilder.build());
        AbrConfiguration.AbrConfigurationBuilder abrconfigurationbuilder = new AbrConfiguration.AbrConfigurationBuilder();
        abrconfigurationbuilder.setMinDurationForQualityIncrease(5L, TimeUnit.SECONDS);
        abrconfigurationbuilder.setMaxDurationForQualityDecrease(15L, TimeUnit.SECONDS);
        bundlebuilder.putParcelable("INTENT_ABR_CONFIGURATION", abrconfigurationbuilder.build());
        bundlebuilder.putInt("INTENT_VIDEO_SIZE_FILTER", com.branovex.android.SdkConsts.VIDEO_SIZE_FILTER_DISPLAY);
        bundlebuilder.putInt("INTENT_HD_CONTENT_FILTER", 30);
        BufferConfiguration.BufferConfigurationBuilder bufferconfigurationbuilder = new BufferConfiguration.BufferConfigurationBuilder();
        bufferconfigurationbuilder.setLowMediaTime(3, TimeUnit.SECONDS);
        bundlebuilder.putParcelable("INTENT_BUFFER_CONFIGURATION", bufferconfigurationbuilder.build());
        bundlebuilder.putParcelable("INTENT_DRM_CONFIGURATION", drmconfiguration);
        bundlebuilder.putBoolean("INTENT_START_PLAYING", startPlaying);
        bundlebuilder.putLong("INTENT_POSITION_TO_PLAY", position);
        return bundlebuilder.build();
    }

    /**
     * The event is cast without a type check, so it relies on onEvent routing only
     * ContentDetailEvent here. The checks are separate ifs, but each compares against a different
     * type, so at most one branch applies.
     */
    private void onControlEvent(Object event) {
        ContentDetailEvent contentdetailevent = (ContentDetailEvent)event;
        if(contentdetailevent.getType() == ContentDetailEvent.ContentDetailEventType.HIDE_RELATE_CHANNEL) {
            controllerView.setSeasonVisible(false);
        }
        if(contentdetailevent.getType() == ContentDetailEvent.ContentDetailEventType.SHOW_RELATE_CHANNEL) {
            controllerView.setSeasonVisible(true);
        }
        if(contentdetailevent != null && contentdetailevent.getType() == ContentDetailEvent.ContentDetailEventType.INCOMING_CALL_RECEIVED) {
            pausePlayback();
        }
        if(contentdetailevent != null && contentdetailevent.getType() == ContentDetailEvent.ContentDetailEventType.INCOMING_CALL_END) {
            resumePlayback();
        }
        // Screen-off pauses and shows the channel thumbnail. Screen-on below does not resume; both
        // set stoppedInBackground and turn off auto-hide.
        if(contentdetailevent.getType() == ContentDetailEvent.ContentDetailEventType.ACTION_SCREEN_OFF) {
            pausePlayback();
            if(!isSharing) {
                controllerView.setChannelThumbVisible(true);
            }
            stoppedInBackground = true;
            VideoControllerView.autoHide = false;
        }
        if(contentdetailevent.getType() == ContentDetailEvent.ContentDetailEventType.ACTION_SCREEN_ON) {
            VideoControllerView.autoHide = false;
            if(!isSharing) {
                controllerView.setChannelThumbVisible(true);
            }
            stoppedInBackground = true;
        }
        if(contentdetailevent != null && contentdetailevent.getType() == ContentDetailEvent.ContentDetailEventType.GO_BACKGROUND) {
            pausePlayback();
            if(!isSharing) {
                controllerView.setChannelThumbVisible(true);
            }
        }
        if(contentdetailevent.getType() == ContentDetailEvent.ContentDetailEventType.BACK_PRESS) {
            pausePlayback();
        }
        if(contentdetailevent != null && contentdetailevent.getType() == ContentDetailEvent.ContentDetailEventType.CHANGE_ICON_TO_ZOOM_IN) {
            controllerView.setZoomIcon(R.drawable.ic_zoom_in);
            controllerView.setControlsVisible(false);
            android.util.Log.e("Z\u00f4m", "z\u00f4m");
        }
        if(contentdetailevent != null && contentdetailevent.getType() == ContentDetailEvent.ContentDetailEventType.CHANGE_ICON_TO_ZOOM_OUT) {
            controllerView.setZoomIcon(R.drawable.ic_zoom_out);
            controllerView.setControlsVisible(true);
            android.util.Log.e("Z\u00f4m1", "z\u00f4m1");
        }
        // Progress-bar seeks are counted here. Seeks made through seekTo are counted there
        // instead.
        if(contentdetailevent != null && contentdetailevent.getType() == ContentDetailEvent.ContentDetailEventType.PLAYER_PROGRESSBAR_SEEK) {
            playbackLog.event.seek++;
            AnalyticsTracker.getInstance(getContext()).trackReplayPage("Tua n\u1ed9i dung", 78, "");
        }
        // Returns without playing when playerView is not set yet.
        if(contentdetailevent != null && contentdetailevent.getType() == ContentDetailEvent.ContentDetailEventType.EVENT_PLAY_VIDEO) {
            if(playerView == null) {
                return;
            }
            startPlayback();
        }
    }

    @Override
    protected void initViews(Bundle bundle) {
        hideLoading();
        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.CLOSE_MINI_PLAYER));
        playerRoot = rootView.findViewById(R.id.root);
        FrameLayout framelayout = playerRoot.findViewById(R.id.root_media_control);
        playerView = playerRoot.findViewById(R.id.player_view);
        controllerView = new VideoControllerView(getActivity());
        bottomControls = playerRoot.findViewById(R.id.bottom_controls);
        controllerView.setAnchorView(framelayout);
        controlsView = playerRoot.findViewById(R.id.root_controls);
        loadingView = playerRoot.findViewById(R.id.loading_progress);
        subtitleText = playerRoot.findViewById(R.id.offLine_subtitleText);
        titleText = controllerView.getName();
        titleText.setSelected(true);
        descriptionText = playerRoot.findViewById(R.id.des);
        // Requests the hot-channel list for page 0 (page starts at 0). ChannelListCallback
        // receives it.
        runRequest(apiService.tvHotChannels(24, page));
        controllerView.getPausePlayButton().setVisibility(View.VISIBLE);
        controllerView.setPlayPauseSelected(false);
        controllerView.setChannelThumbVisible(false);
        Log.e("DEVLOG","initView");
        attachPlayerListeners();
        fullScreenMask.setOnTouchListener(new PlayerTouchListener(this));
        scheduleHideControls();
        controllerView.getPausePlayButton().setVisibility(View.VISIBLE);
        loadFromIntent();
        if(PackageInfoUtil.getVersionCode(getActivity(), BundleKeys.googlePlayPackage) > 0) {
            try {
                CastButtonFactory.setUpMediaRouteButton(getActivity(), (MediaRouteButton) controllerView.getCastBtn());
                createSessionListener();
                castContext = CastContext.getSharedInstance(getActivity());
                castSession = castContext.getSessionManager().getCurrentCastSession();
            } catch (Exception e) {
                castAvailable = false;
                e.printStackTrace();
                showPlayServicesDialog();
            }
        } else {
            castAvailable = false;
            showPlayServicesDialog();
        }
        // The timeout runnable fires 180000 ms, or three minutes, after the view is set up.
        timeoutHandler.postDelayed(timeoutRunnable, 180000L);
        postOverlayDelayed();
        btnRetry.setOnClickListener(new RetryClickListener(this));
        // The fingerprinting request and the 180-second hide runnable start only in phone mode.
        if(isPhoneMode()) {
            requestFingerPrinting();
            hideHandler.postDelayed(hideRunnable, 180000L);
        }
        // Touches on the player itself go to a listener that toggles the controls. Touches on the
        // full-screen mask go to PlayerTouchListener, set above.
        playerView.setOnTouchListener(new ControllerVisibilityListener(this, getActivity()));
    }

    /**
     * Returns the existing cache file, or creates an empty one with this name. Any exception, such
     * as a detached fragment with no activity, yields null. Both AsyncTasks call it from pool
     * threads.
     */
    public File getCacheFile(String fileName) {
        File file;
        try {
            file = new File(getActivity().getCacheDir(), fileName);
            if(file.exists()) {
                return file;
            }
            else {
                file.createNewFile();
                return file;
            }
        }
        catch(Exception e) {
            Log.e(TAG,"exception in file creation");
            return null;
        }
    }

    /**
     * The event is cast without a type check, relying on onEvent routing only ClickEvent here. The
     * checks are separate ifs on different types, except SHARE_CLICK, which has two blocks and
     * runs both.
     */
    private void onUiEvent(Object event) {
        ClickEvent clickevent = (ClickEvent)event;
        if (clickevent.getType() == ClickEvent.ClickEventType.FAVOURITE_BUTTON_CLICK) {
            toggleFavourite();
        }
        if (clickevent.getType() == ClickEvent.ClickEventType.QUALITY_CLOSE_CLICK) {
            startPlayback();
            qualityView.setVisibility(View.GONE);
            fadeOut(qualityView);
        }
        // Playback pauses while the quality panel is open. QUALITY_CLOSE_CLICK or QUALITY_SELECTED
        // resumes it.
        if (clickevent.getType() == ClickEvent.ClickEventType.QUALITY_BUTTON_CLICK) {
            pausePlayback();
            controlsView.setVisibility(View.GONE);
            qualityView.setVisibility(View.VISIBLE);
            fadeIn(qualityView);
            sendQualityData();
        }
        // The data is an Integer index into the player's quality list. changeQuality treats any
        // negative index as no fixed quality.
        if (clickevent.getType() == ClickEvent.ClickEventType.QUALITY_SELECTED) {
            startPlayback();
            changeQuality((Integer) clickevent.getData());
        }
        clickevent.getType();
        ClickEvent.ClickEventType soundSubClick = ClickEvent.ClickEventType.SOUND_SUB_CLICK;
        clickevent.getType();
        ClickEvent.ClickEventType subSelected = ClickEvent.ClickEventType.SUB_SELECTED;
        clickevent.getType();
        ClickEvent.ClickEventType soundSelected = ClickEvent.ClickEventType.SOUND_SELECTED;
        if(clickevent.getType() == ClickEvent.ClickEventType.SEASON_BUTTON_CLICK) {
            pausePlayback();
            relateVideoTablet.setVisibility(View.VISIBLE);
            fadeIn(relateVideoTablet);
            if(isPhoneMode()) {
                AnalyticsTracker.getInstance(getActivity()).trackLiveFavoriteChannel(32, "No Action");
            } else
            {
                AnalyticsTracker.getInstance(getActivity()).trackReplayFavoriteChannel(77, "No Action");
            }
        }
        if(clickevent.getType() == ClickEvent.ClickEventType.RELATE_CLOSE_CLICK) {
            startPlayback();
            relateVideoTablet.setVisibility(View.GONE);
            channelProgram.setVisibility(View.GONE);
            watchChannelAgainProgram.setVisibility(View.GONE);
        }
        if(clickevent.getType() == ClickEvent.ClickEventType.WATCH_AGAIN_CLOSE_CLICK) {
            startPlayback();
            watchChannelAgainProgram.setVisibility(View.GONE);
            relateVideoTablet.setVisibility(View.GONE);
        }
        // Needs channel to be loaded: its id is read without a null check to ask for the date
        // list.
        if(clickevent.getType() == ClickEvent.ClickEventType.WATCH_AGAIN_CHANNEL_PROGRAM_CLICK) {
            pausePlayback();
            watchChannelAgainProgram.setVisibility(View.VISIBLE);
            fadeIn(watchChannelAgainProgram);
            postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.LOAD_DATE_LIST, Integer.valueOf(channel.getId())));
            if(isPhoneMode()) {
                AnalyticsTracker.getInstance(getActivity()).trackLiveReplayProgram(30, channel.getTitle());
            }
            else
            {
                AnalyticsTracker.getInstance(getActivity()).trackReplayOpenProgram(75, channel.getTitle());
            }
        }
        if(clickevent.getType() == ClickEvent.ClickEventType.CALENDAR_CLICK) {
            pausePlayback();
            channelProgram.setVisibility(View.VISIBLE);
            fadeIn(channelProgram);
            postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.LOAD_DATE_LIST, Integer.valueOf(channel.getId())));
            if(isPhoneMode()) {
                AnalyticsTracker.getInstance(getActivity()).trackLiveSchedule(26, "No Action");
            }
            else
            {
                AnalyticsTracker.getInstance(getActivity()).trackReplaySchedule(71, "No Action");
            }
        }
        if(clickevent.getType() == ClickEvent.ClickEventType.PLAY_THUMB_PREVIEW_CLICK) {
            // The sprite cue's start timestamp is multiplied by 1,000,000 before seeking, so a cue
            // at 12 seeks to 12,000,000.
            seekTo(((SubVtt)clickevent.getData()).getStartTimeStamp() * 1000000L);
        }
        // Reloads only when the chosen channel differs from the current one, or when none is
        // loaded yet. Today's schedule and date list are requested for the new channel.
        if(clickevent.getType() == ClickEvent.ClickEventType.TV_CHANNEL_CLICK) {
            Channel selectedChannel = (Channel)clickevent.getData();
            if(selectedChannel != null && (channel == null || channel.getId() != selectedChannel.getId())) {
                loadChannel(selectedChannel.getId());
                if(isPhoneMode()) {
                    AnalyticsTracker.getInstance(getActivity()).trackLiveFavoriteChannel(32, selectedChannel.getTitle());
                }
                else {
                    AnalyticsTracker.getInstance(getActivity()).trackReplayFavoriteChannel(77, selectedChannel.getTitle());
                }

                DateProgramData dateprogramdata = new DateProgramData();
                dateprogramdata.setChannelId(selectedChannel.getId());
                dateprogramdata.setDate(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
                postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.LOAD_PROGRAM_SCHEDULE_BY_DATE, dateprogramdata));
                // The DateProgramData was just created and its timestamp is never set above. If it
                // is still 0 after posting, it is stamped with the current epoch seconds and
                // posted again as CHOOSE_DAY.
                if(dateprogramdata.getTimeStamp() == 0L) {
                    dateprogramdata.setTimeStamp(System.currentTimeMillis() / 1000L);
                    postEvent(new ClickEvent(ClickEvent.ClickEventType.CHOOSE_DAY,dateprogramdata));
                }
                postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.LOAD_DATE_LIST, Integer.valueOf(selectedChannel.getId())));
            }
        }
        if(clickevent.getType() == ClickEvent.ClickEventType.BACK_CLICK) {
            getActivity().finish();
        }
        // Without overlay permission, a permission request is posted instead. With it, the stream,
        // card, position and playing flag go to the mini player. These are read before
        // pausePlayback, because after the pause isPlayerPlaying would always return false.
        if(clickevent.getType() == ClickEvent.ClickEventType.PLAYER_ZOOM) {
            if(isPhoneMode()) {
                AnalyticsTracker.getInstance(getActivity()).trackLiveMinimizePlayer(27, "");
            }
            else {
                AnalyticsTracker.getInstance(getActivity()).trackReplayMinimizePlayer(72, "");
            }
            if(canDrawOverlays(getActivity())) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(BundleKeys.data, streamingData);
                bundle.putSerializable("BUNDER_CARD", card);
                bundle.putLong(BundleKeys.position, getPlaybackPosition());
                bundle.putBoolean(BundleKeys.isPlaying, isPlayerPlaying());
                pausePlayback();
                playerView.getLifecycleDelegate().onRelease(false);
                VideoControllerView.autoHide = false;
                MiniPlayerWindow.startMiniPlayer(ClipApplication.getInstance(), MiniPlayerWindow.class, 0, bundle);
                getActivity().finish();
            }
            else {
                postEvent(new ClickEvent(ClickEvent.ClickEventType.REQUEST_OVERLAY_PERMISSION_CLICK));
            }
        }
        // Hands off to the mini player the same way as PLAYER_ZOOM, without checking the overlay
        // permission again.
        if(clickevent.getType() == ClickEvent.ClickEventType.REQUEST_OVERLAY_PERMISSION_CLICK_OK) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(BundleKeys.data, streamingData);
            bundle.putSerializable("BUNDER_CARD", card);
            bundle.putLong(BundleKeys.position, getPlaybackPosition());
            bundle.putBoolean(BundleKeys.isPlaying, isPlayerPlaying());
            pausePlayback();
            playerView.getLifecycleDelegate().onRelease(false);
            VideoControllerView.autoHide = false;
            MiniPlayerWindow.startMiniPlayer(ClipApplication.getInstance(), MiniPlayerWindow.class, 0, bundle);
            getActivity().finish();
        }
        // The schedule timestamp is in seconds and DateUtils takes milliseconds, so 86400 becomes
        // 86400000 before it is formatted as yyyy-MM-dd.
        if(clickevent.getType() == ClickEvent.ClickEventType.DATE_SELECTED) {
            DateSchedule dateschedule = (DateSchedule)clickevent.getData();
            if(dateschedule != null && channel != null) {
                DateProgramData dateprogramdata = new DateProgramData();
                dateprogramdata.setChannelId(channel.getId());
                dateprogramdata.setTimeStamp(dateschedule.getTimeStamp());
                dateprogramdata.setDate(DateUtils.formatDate(dateschedule.getTimeStamp() * 1000L, "yyyy-MM-dd"));
                postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.LOAD_PROGRAM_SCHEDULE_BY_DATE, dateprogramdata));
            }
        }
        if(clickevent.getType() == ClickEvent.ClickEventType.WATCH_AGAIN_DATE_SELECTED) {
            DateSchedule dateschedule = (DateSchedule)clickevent.getData();
            if(dateschedule != null && channel != null) {
                DateProgramData dateprogramdata = new DateProgramData();
                dateprogramdata.setChannelId(channel.getId());
                dateprogramdata.setTimeStamp(dateschedule.getTimeStamp());
                dateprogramdata.setDate(DateUtils.formatDate(dateschedule.getTimeStamp() * 1000L, "yyyy-MM-dd"));
                postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.LOAD_PROGRAM_SCHEDULE_BY_DATE, dateprogramdata));
            }
        }
        // Forces autoPlay, so the stream starts at once, and replays the stored streamingData with
        // its sprite thumbnails.
        if(clickevent.getType() == ClickEvent.ClickEventType.PLAY_CLICK) {
            autoPlay = true;
            playStream(streamingData);
            loadThumbnailSprite(streamingData);

        }
        // resumePosition is captured before sharing, so a later rebuild through takeSavedPosition
        // can continue from here. The analytics block below still runs when there is no channel.
        if(clickevent.getType() == ClickEvent.ClickEventType.SHARE_CLICK) {
            isSharing = true;
            pausePlayback();
            if(channel != null) {
                resumePosition = getPlaybackPosition();
                AppUtils.shareLink(getActivity(), channel.getShare_link());
            }
        }
        if (clickevent.getType() == ClickEvent.ClickEventType.SHARE_CLICK) {
            if(isPhoneMode()) {
                AnalyticsTracker.getInstance(getActivity()).trackLiveShare(31, "");
            }
            else {
                AnalyticsTracker.getInstance(getActivity()).trackReplayShare(76, "");
            }
        }
        if(clickevent.getType() == ClickEvent.ClickEventType.TVPROGRAM_SELECTED) {
            TvProgram tvprogram = (TvProgram)clickevent.getData();
            if(tvprogram != null) {
                // The program is stamped with the current channel's id before the mode is chosen.
                // Nothing happens until a channel is loaded.
                if(channel != null) {
                    tvprogram.setLive_channel_id(channel.getId());
                    channelProgram.setVisibility(View.GONE);
                    relateVideoTablet.setVisibility(View.GONE);
                    if(tvprogram != null) {
                        if(isPhoneMode()) {
                            AnalyticsTracker.getInstance(getActivity()).trackLiveSchedule(26, tvprogram.getTitle());
                        }
                        else {
                            AnalyticsTracker.getInstance(getActivity()).trackReplaySchedule(71, tvprogram.getTitle());
                        }
                        // Only a recorded program (is_recorded 1) that is no longer on air plays
                        // as a schedule item. Anything else falls back to the live channel.
                        // The shared card is changed in place in both cases.
                        if(tvprogram.getIs_recorded() != 1 || DateUtils.isWithin(tvprogram.getStart_timestamp(), tvprogram.getEnd_timestamp(), tvprogram.getSystem_time())) {
                            card.setDataType(Type.LIVE_CHANNEL);
                            card.setPayLoad(channel);
                            card.setId(channel.getId());
                            controllerView.getName().setText(channel.getTitle());
                            controllerView.setRecordedMode(false);
                            loadChannel(card.getId());
                            postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.LIVE_CHANNEL_SCHEDULE));
                        }
                        else {
                            card.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                            card.setPayLoad(tvprogram);
                            card.setId(tvprogram.getId());
                            controllerView.getName().setText(tvprogram.getTitle());
                            loadProgramDetail(card.getmId());
                            controllerView.setRecordedMode(true);
                            postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.LIVE_CHANNEL_SCHEDULE));
                            loadChannelDetail(tvprogram.getLive_channel_id());
                        }
                    }
                }
            }
        }
        if(clickevent.getType() == ClickEvent.ClickEventType.TVPROGRAM_WATCH_CHANNEL_AGAIN_SELECTED) {
            TvProgram tvprogram = (TvProgram)clickevent.getData();
            if(tvprogram != null) {
                if(channel != null) {
                    tvprogram.setLive_channel_id(channel.getId());
                    channelProgram.setVisibility(View.GONE);
                    relateVideoTablet.setVisibility(View.GONE);
                    if(tvprogram != null) {
                        if(isPhoneMode()) {
                            AnalyticsTracker.getInstance(getActivity()).trackLiveReplayProgram(30, tvprogram.getTitle());
                        }
                        else {
                            AnalyticsTracker.getInstance(getActivity()).trackReplayOpenProgram(75, tvprogram.getTitle());
                        }
                        // Same rule as TVPROGRAM_SELECTED: schedule mode needs is_recorded 1 and a
                        // program that is no longer on air.
                        if(tvprogram.getIs_recorded() != 1 || DateUtils.isWithin(tvprogram.getStart_timestamp(), tvprogram.getEnd_timestamp(), tvprogram.getSystem_time())) {
                            card.setDataType(Type.LIVE_CHANNEL);
                            card.setPayLoad(channel);
                            card.setId(channel.getId());
                            controllerView.getName().setText(channel.getTitle());
                            controllerView.setRecordedMode(false);
                            loadChannel(card.getId());
                            postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.LIVE_CHANNEL_SCHEDULE));
                        }
                        else {
                            card.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                            card.setPayLoad(tvprogram);
                            card.setId(tvprogram.getId());
                            controllerView.getName().setText(tvprogram.getTitle());
                            controllerView.setRecordedMode(true);
                            postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.LIVE_CHANNEL_SCHEDULE));
                            loadChannelDetail(tvprogram.getLive_channel_id());
                            loadProgramDetail(tvprogram.getId());
                        }
                    }
                }
            }
        }
        // Reloading from the intent also resets card and autoPlay to the launch values, so a
        // channel switched to since launch is dropped.
        if(clickevent.getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {
            showContent();
            loadFromIntent();
        }
        // Seeking to 0 also counts a seek in playbackLog.
        if(clickevent.getType() == ClickEvent.ClickEventType.REPLAY_CLICK) {
            rlReplay.setVisibility(View.GONE);
            seekTo(0L);
        }
        // The data must be a non-null Boolean, since it is unboxed. true counts a play and false
        // counts a pause.
        if(clickevent.getType() == ClickEvent.ClickEventType.PLAY_BUTTON_CLICK) {
            if((Boolean)clickevent.getData()) {
                playbackLog.event.play++;
            }
            else {
                playbackLog.event.pause++;
            }
        }
    }

    // Hands playback to the cast device when a cast session is active, then plays locally.
    void playStreamData(StreamingData streamingdata) {
        if (castAvailable && castContext.getSessionManager().getCurrentCastSession() != null) {
            // The position is read before the pause and passed on as it is. The activity is
            // finished one second later only if it is still attached, and local playStream below
            // still runs in this call.
            syncRemotePlayback(getPlaybackPosition(), true);
            pausePlayback();
            new Handler().postDelayed(() -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }, 1000L);
        }
        // castContext is only set while cast is available.
        if (castAvailable) {
            castContext.getSessionManager().getCurrentSession();
        }
        playStream(streamingdata);
        loadThumbnailSprite(streamingdata);
    }

    /**
     * Every request sent through here gets a ChannelListCallback. initViews uses it for the
     * hot-channel list.
     */
    private void runRequest(Observable netrequest) {
        HttpRequest.ApiRequest apirequest = new HttpRequest.ApiRequest();
        apirequest.setRequest(netrequest);
        apirequest.setCallback(new ChannelListCallback(this));
        apirequest.setOwner(this);
        apirequest.execute();
    }

    /**
     * Returns quietly without a cast session or a remote media client. position is in
     * microseconds and the Cast load takes milliseconds.
     */
    void syncRemotePlayback(final long position, final boolean startPlaying) {
        if(castSession == null) {
            return;
        }
        // A new RemoteMediaListener is added on each call. buildMediaInfo returns null when
        // streamingData or channel is missing. For example, 30,000,000 is loaded at 30,000.
        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if(remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.addListener(new RemoteMediaListener(this,remoteMediaClient));
        remoteMediaClient.load(buildMediaInfo(), startPlaying, position / 1000L);
    }

    private void switchCastMode(CastMode castmode) {
        CastMode localmode = CastMode.LOCAL;
    }

    /**
     * Adds the time spent in the previous state when leaving it. For example, Playing recorded at
     * t=100, then Buffering at t=130, adds 30 to pst.playing, and Buffering becomes the state
     * being timed from 130. A pending error adds the seconds since errorTime to pst.error.
     */
    void trackPlayerState(PlayerController.PlaybackState state) {
        Log.e("oldTime", "" + stateChangeTime);
        int elapsed = (int)(System.currentTimeMillis() / 1000L) - stateChangeTime;
        if (lastPlayerState == PlayerController.PlaybackState.Buffering && state != PlayerController.PlaybackState.Buffering) {
            playbackLog.pst.buffer += elapsed;
        }
        if (lastPlayerState == PlayerController.PlaybackState.Playing && state != PlayerController.PlaybackState.Playing) {
            playbackLog.pst.playing += elapsed;
            Log.e("playerDataLog.playing", "" + playbackLog.pst.playing);
        }
        if (lastPlayerState == PlayerController.PlaybackState.Idle && state != PlayerController.PlaybackState.Idle) {
            playbackLog.pst.idle += elapsed;
        }
        stateChangeTime = (int)(System.currentTimeMillis() / 1000L);
        if (state != null) {
            lastPlayerState = state;
        }
        if (errorTime > 0) {
            DataLog.Pst pst = playbackLog.pst;
            pst.error = (int)(pst.error + (System.currentTimeMillis() / 1000L - errorTime));
            errorTime = 0;
        }
    }

    /**
     * The type is sent as its toString value. StreamsCallback receives the streams.
     */
    void loadStream(int id, Type type) {
        HttpRequest.ApiRequest apirequest = new HttpRequest.ApiRequest();
        apirequest.setRequest(apiService.getStream(id, type.toString()));
        apirequest.setCallback(new StreamsCallback(this));
        apirequest.setOwner(this);
        apirequest.execute();
    }

    /**
     * The bottom mask appears only when the controls root fades in. The fade runs 500 ms from
     * fully transparent to fully opaque and slows toward the end.
     */
    private void fadeIn(View view) {
        if(view.getId() == R.id.root_controls && bottomMask != null) {
            bottomMask.setVisibility(View.VISIBLE);
        }
        AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1.0F);
        alphaanimation.setInterpolator(new DecelerateInterpolator());
        alphaanimation.setDuration(500L);
        alphaanimation.setAnimationListener(new FragmentAnimationListener(this));
        view.startAnimation(alphaanimation);
    }

    /**
     * Hides the bottom mask for any view, then fades from opaque to transparent over 500 ms,
     * speeding up toward the end.
     */
    void fadeOut(View view) {
        if(bottomMask != null) {
            bottomMask.setVisibility(View.GONE);
        }
        AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
        alphaanimation.setAnimationListener(new FadeOutListener(this));
        alphaanimation.setInterpolator(new AccelerateInterpolator());
        alphaanimation.setDuration(500L);
        view.startAnimation(alphaanimation);
    }

    /**
     * Both type checks run, so an object of both types would reach both handlers. The base class
     * always sees the event afterwards.
     */
    @Override
    public void onEvent(Object event) {
        if (event instanceof ClickEvent) {
            onUiEvent(event);
        }
        if (event instanceof ContentDetailEvent) {
            onControlEvent(event);
        }
        super.onEvent(event);
    }

    /**
     * Returns false on any exception, such as a detached fragment, so callers then try to download
     * again.
     */
    private boolean isCached(String fileName) {
        try {
            File file = new File(getActivity().getCacheDir(), fileName);
            if(file.exists()) {
                return true;
            }
        }
        catch(Exception exception) {
            return false;
        }
        return false;
    }

    /**
     * timeStamp is in seconds and DateUtils takes milliseconds, so 90 becomes 90000. The selection
     * runs on the main looper 200 ms later rather than at once.
     */
    private void loadScheduleForChannel(long timeStamp, int channelId) {
        DateSchedule dateschedule = new DateSchedule();
        dateschedule.setTimeStamp(timeStamp);
        dateschedule.setDayOfWeek(DateUtils.getDayLabel(timeStamp * 1000L));
        dateschedule.setDate(DateUtils.formatDate(timeStamp * 1000L, "dd/MM/yyyy"));
        DateProgramData dateprogramdata = new DateProgramData();
        dateprogramdata.setChannelId(channelId);
        dateprogramdata.setDate(DateUtils.formatDate(dateschedule.getTimeStamp() * 1000L, "yyyy-MM-dd"));
        (new Handler()).postDelayed(new DateSelectedRunnable(this, dateschedule), 200L);
    }

    /**
     * next true moves to the next channel and false to the previous, wrapping at both ends. With 5
     * channels, previous from index 0 goes to 4, and next from index 4 goes to 0. If the current
     * card is not in the list, nothing changes.
     */
    private void playAdjacentChannel(boolean next) {
        // A paused player is started first, and PLAY_CLICK and a PLAY_BUTTON_CLICK with true are
        // posted. onUiEvent handles PLAY_CLICK by replaying streamingData. An empty channel list
        // shows a toast instead. card must be set, since its id is compared directly.
        if(!playerView.getPlayerController().isPlaying()) {
            playerView.getPlayerController().play();
            EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.PLAY_CLICK));
            ClickEvent clickevent = new ClickEvent(ClickEvent.ClickEventType.PLAY_BUTTON_CLICK);
            clickevent.setData(Boolean.valueOf(true));
            EventBus.getDefault().post(clickevent);
        }
        if(AppUtils.isNotEmpty(channelList)) {
            for (int i = 0; i < channelList.size(); i++) {
                if(card.getId() == channelList.get(i).getId()) {
                    if(i == 0) {
                        if(!next) {
                            i = channelList.size() - 1;
                        } else {
                            i++;
                        }
                    } else if(i == channelList.size() - 1) {
                        if(next) {
                            i = 0;
                        } else {
                            i--;
                        }
                    } else if(!next) {
                        i--;
                    } else {
                        i++;
                    }
                    playChannel(channelList.get(i));
                    return;
                }
            }
            return;
        } else {
            showToast(getActivity().getResources().getString(R.string.text_not_change_chanel));
        }
    }

    /**
     * The new card is always of type LIVE_CHANNEL. It replaces card only when a card exists and
     * the id differs, so picking the current channel, or having no card, does nothing.
     */
    private void playChannel(Channel channel1) {
        Card card1 = new Card();
        card1.setDataType(Type.LIVE_CHANNEL);
        card1.setId(channel1.getId());
        card1.setPayLoad(channel1);
        if(card != null && card1.getId() != card.getId() && card1.getDataType() != Type.LIVE_CHANNEL_SCHEDULE) {
            card = card1;
            controllerView.setRecordedMode(false);
            loadChannel(card1.getId());
            postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.LIVE_CHANNEL_SCHEDULE));
            loadScheduleForChannel(System.currentTimeMillis() / 1000L, card1.getId());
        }
    }

    /**
     * A seek is counted even when there is no controller to seek. REPLAY_CLICK and thumbnail
     * preview clicks both come here.
     */
    public void seekTo(long position) {
        playbackLog.event.seek++;
        if(playerView != null && playerView.getPlayerController() != null) {
            playerView.getPlayerController().seekTo(position);
        }
    }

    /**
     * Returns 0 for a null program, a zero id, no signed-in account, no stored row, a stored value
     * of 0 or less, or any exception, such as a non-numeric account id. Only a positive stored
     * value is returned.
     */
    private long getSavedPosition(TvProgram tvprogram) {
        if(tvprogram == null || tvprogram.getId() == 0 || ClipApplication.account == null) {
            return 0L;
        }
        long position = 0L;
        try {
            List<LiveChannelScheduleModel> list = DbHelper.findVodByUserAndIdLive(Integer.parseInt(ClipApplication.account.getAccountId()), tvprogram.getId());
            if(list != null && list.size() != 0) {
                LiveChannelScheduleModel livechannelschedulemodel = list.get(0);
                if(livechannelschedulemodel != null) {
                    position = livechannelschedulemodel.getPostHistoryTrack();
                    if(position > 0L) {
                        return position;
                    }
                }
            }
            else {
                return 0L;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            return 0L;
        }
        return 0L;
    }

    /**
     * Thumbnails are flagged available at once, when the WebVTT download starts on the thread
     * pool. SubtitleLoadTask turns the flag off again if the fragment is detached or the parse
     * fails.
     */
    void loadThumbnailSprite(StreamingData streamingdata) {
        if(streamingdata != null && streamingdata.getUrl_sprite() != null && streamingdata.getUrl_sprite().length() > 0) {
            (new SubtitleLoadTask()).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new String[] {
                    streamingdata.getUrl_sprite()
            });
            controllerView.setHaveThumb(true);
        }
        else
        {
            controllerView.setHaveThumb(false);
        }
    }

    /**
     * Counts a user quality change, even when the index is out of range. With three qualities,
     * index 2 picks the third, index 3 is ignored, and any negative index such as -1 passes null.
     */
    private void changeQuality(int index) {
        if(playerView.getPlayerController() == null) {
            return;
        }
        playbackLog.event.user_change_profile++;
        List<VideoTrackQuality> videoQualities = playerView.getPlayerController().getVideoQualities();

        if(videoQualities.size() > index) {
            playerView.getPlayerController().setVideoQuality(index > -1 ? videoQualities.get(index) : null);
        }
    }

    /**
     * A fluent wrapper over one Bundle. build returns that same Bundle rather than a copy, so puts
     * made after build still change it.
     */
    static class BundleBuilder {

        private final Bundle bundle = new Bundle();

        BundleBuilder putString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        BundleBuilder putInt(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        BundleBuilder putBoolean(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        BundleBuilder putLong(String key, long value) {
            bundle.putLong(key, value);
            return this;
        }

        BundleBuilder putParcelable(String key, Parcelable value) {
            bundle.putParcelable(key, value);
            return this;
        }

        Bundle build() {
            return bundle;
        }
    }

    /**
     * Downloads each sprite sheet URL that is not yet cached. The cache file name is the Base64 of
     * the URL. After the pool thread finishes, onPostExecute registers every cached file with
     * SpriteSheetCache on the main thread.
     */
    public class SubtitleDownloadTask extends android.os.AsyncTask<String, Void, Void> {

        private List<String> urls;

        public SubtitleDownloadTask(List<String> list)
        {
            super();
            urls = list;
        }

        @Override
        protected Void doInBackground(String... params) {
            for (String url : urls) {
                // Null URLs are skipped. A failed download is printed and does not stop the rest.
                if(url != null && !isCached(Base64Util.encodeBase64(url))) {
                    try {
                        AppUtils.downloadToFile(url, getCacheFile(Base64Util.encodeBase64(url)));
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            for (String s : urls) {
                if(isCached(Base64Util.encodeBase64(s))) {
                    File file = getCacheFile(Base64Util.encodeBase64(s));
                    SpriteSheetCache.getInstance(getActivity()).addSpriteFile(file.getAbsolutePath());
                }
            }
            super.onPostExecute(result);
        }


    }

    /**
     * Downloads the WebVTT file if it is not cached, parses it, and stores the cues both in
     * subtitleCues and in the PlaybackState singleton. Any exception is printed, and the cues stay
     * as they were.
     */
    public class SubtitleLoadTask extends android.os.AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... urls) {
            try {
                String url = urls[0];
                if(!isCached(Base64Util.encodeBase64(url))) {
                    AppUtils.downloadToFile(url, getCacheFile(Base64Util.encodeBase64(url)));
                }
                File file = new File(getActivity().getCacheDir(), Base64Util.encodeBase64(url));
                subtitleCues = WebVttParser.parse(getActivity(), file.getAbsolutePath());
                PlaybackState.getInstance().setSubtitles(subtitleCues);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A detached fragment or failed parse turns thumbnails off. An empty cue list does
            // neither, so the flag set by loadThumbnailSprite stays true.
            if(!isAdded() || subtitleCues == null) {
                controllerView.setHaveThumb(false);
            }
            else if(subtitleCues.size() > 0) {
                // Collects each sprite sheet URL once, in the order its first cue appears, before
                // the download task is started.
                List<String> list = new ArrayList<>();
                for (SubVtt vtt : subtitleCues) {
                    if(!list.contains(vtt.getSpriteSheetUrl())) {
                        list.add(vtt.getSpriteSheetUrl());
                    }
                }
                new SubtitleDownloadTask(list).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

            }
        }

    }

    /**
     * setMediaPlayer must run before any key event, because dispatchKeyEvent uses mediaPlayer
     * without a null check. Fast-forward and rewind are handled only when the player allows
     * seeking that way; other keys go to MediaController.
     */
    private static final class KeyCompatibleMediaController extends MediaController {

        private MediaPlayerControl mediaPlayer;

        @Override
        public boolean dispatchKeyEvent(KeyEvent keyevent) {
            // Both down and up are consumed, so the key-up never reaches the base class.
            int keyCode = keyevent.getKeyCode();
            if(mediaPlayer.canSeekForward() && keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                if(keyevent.getAction() == KeyEvent.ACTION_DOWN) {
                    // MediaPlayerControl positions are in milliseconds, so fast-forward jumps 15
                    // s. From 60000 it goes to 75000, and the rewind below goes to 55000.
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 15000);
                    show();
                }
                return true;
            }
            if(mediaPlayer.canSeekBackward() && keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                if(keyevent.getAction() == KeyEvent.ACTION_DOWN) {
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 5000);
                    show();
                }
                return true;
            } else {
                return super.dispatchKeyEvent(keyevent);
            }
        }

        /**
         * Keeps its own reference to the player for dispatchKeyEvent, after the base class has
         * stored it too.
         */
        @Override
        public void setMediaPlayer(MediaPlayerControl mediaplayercontrol) {
            super.setMediaPlayer(mediaplayercontrol);
            mediaPlayer = mediaplayercontrol;
        }

        public KeyCompatibleMediaController(Context context) {
            super(context);
        }
    }
}
