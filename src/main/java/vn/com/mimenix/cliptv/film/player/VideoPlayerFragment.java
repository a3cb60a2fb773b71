/*
 * Plays one clip, episode or live schedule item in a player view: it reads a card from the host
 * activity's intent, requests clip detail and stream data, and passes a URL, a start position in
 * microseconds, an audio index and an optional DRM configuration to the player controller through
 * restoreState. ClickEvent, ValueEvent and ContentDetailEvent objects reach handleEvent, which
 * opens and closes the quality, sound/subtitle and related-video overlays, switches tracks, casts
 * to a receiver or hands playback to a floating mini player. Positions stay in microseconds and
 * are divided down to seconds for history and logs, or to milliseconds for Cast. Several Handlers
 * run delayed work, such as hiding the controls after 5 s and the first log upload after 60 s, and
 * onDestroy removes them. Audio and subtitle choices are saved per account and parent film through
 * DbHelper, while counters and per-state seconds build up in playerLog until sendPlayerLog uploads
 * and replaces it.
 */
package vn.com.mimenix.cliptv.film.player;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.MediaRouteButton;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.network.RetryConfiguration;
import com.branovex.android.player.AbrConfiguration;
import com.branovex.android.player.BufferConfiguration;
import com.branovex.android.player.LiveConfiguration;
import com.branovex.android.player.PlayerView;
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
import com.vn.vega.net.client.ApiClientBuilder;
import com.vn.vega.net.request.ApiRequest;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.api.LogEndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.cast.CastMode;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.RelateEvent;
import vn.com.mimenix.cliptv.events.ValueEvent;
import vn.com.mimenix.cliptv.local.DbHelper;
import vn.com.mimenix.cliptv.local.VodSettingModel;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Clip;
import vn.com.mimenix.cliptv.model.DataLog;
import vn.com.mimenix.cliptv.model.Film;
import vn.com.mimenix.cliptv.model.ListAudioTrack;
import vn.com.mimenix.cliptv.model.ListVideoTrackQuality;
import vn.com.mimenix.cliptv.model.Parent;
import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.model.SoundSubConFigObject;
import vn.com.mimenix.cliptv.model.StreamingData;
import vn.com.mimenix.cliptv.model.Sub;
import vn.com.mimenix.cliptv.model.Suggest;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.state.PlaybackState;
import vn.com.mimenix.cliptv.player.MiniPlayerWindow;
import vn.com.mimenix.cliptv.show.ClipMayBeYouLikeActivity;
import vn.com.mimenix.cliptv.show.ShowMayBeYouLikeActivity;
import vn.com.mimenix.cliptv.subtitle.ChapterIndex;
import vn.com.mimenix.cliptv.subtitle.SrtParser;
import vn.com.mimenix.cliptv.subtitle.SubtitleCue;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import vn.com.mimenix.cliptv.util.AppUtils;

/**
 * Video player fragment.
 */

public class VideoPlayerFragment extends BaseFragment implements com.branovex.android.view.PlayerProvider {

    /**
     * Static, so every instance shares it; ACTION_SCREEN_OFF, ACTION_SCREEN_ON and GO_BACKGROUND
     * set it, and loadIntentData consumes it by turning autoPlay off for one start and clearing
     * it.
     */
    public static boolean wasInBackground;
    /**
     * Receives the PlayerTouchListener that initViews installs.
     */
    @BindView(R.id.screen_full)
    View fullScreenMask;
    @BindView(R.id.btn_try)
    Button btnRetry;
    /**
     * Built in code by initViews rather than bound by ButterKnife; loadIntentData,
     * showFilmControls and attachPlayerListeners all dereference it, so they can only run after
     * initViews has created it.
     */
    VideoControllerView controllerView;
    @BindView(R.id.player_view)
    PlayerView playerView;

    @BindView(R.id.sound_sub_frame)
    View soundSubView;

    @BindView(R.id.quality_frame)
    View qualityView;

    @BindView(R.id.play_completed)
    View playCompletedView;
    @BindView(R.id.video_relate_tablet)
    View relateVideoTablet;
    @BindView(R.id.rlReplay)
    View rlReplay;
    @BindView(R.id.img_no_signal)
    View noSignal;
    /**
     * Parsed cues for currentSub; SubtitleFileLoadTask writes it on a worker thread and sets it to
     * null when download or parsing fails, and in that case no cue runnable is started.
     */
    public ChapterIndex chapterIndex;
    View loadingProgressView;
    TextView offlineSubtitleView;
    private TextView titleView;
    private TextView descriptionView;
    private View playerRoot;
    int pendingIndex;
    /**
     * The content item read from the "BUNDER_CARD" extra; its data type (FILM, SHOW, CLIP or
     * LIVE_CHANNEL_SCHEDULE) chooses which detail request runs, how the title is built and which
     * screen follows the end of playback.
     */
    Card card;
    /**
     * Requested start in microseconds; loadIntentData fills it from the intent only while it is
     * still 0, a season pick sets it, and getStartPosition replaces it with the clip's suggested
     * start when playContinue is set.
     */
    private long startPosition;
    /**
     * Position in microseconds saved by saveProgress; getStartPosition returns it once and resets
     * it to 0, so it only affects the next start.
     */
    private long resumeTime;
    /**
     * Cues parsed from the sprite VTT by ThumbnailLoadTask; each cue names a sprite sheet URL that
     * is then cached.
     */
    private List<SubVtt> subtitles;
    /**
     * Static; read from the "PLAY_CONTINUDE" extra and set by the suggest-film season click, it
     * makes getStartPosition use the clip's suggested start time.
     */
    private static boolean playContinue;
    View controlsView;

    /**
     * Detail of the clip now playing; many methods read it without a null check, so they expect a
     * clip detail to have loaded.
     */
    Clip clip;
    /**
     * Stream data for clip; it goes into the mini-player bundle and its URL into the Cast media
     * info.
     */
    StreamingData streamingData;
    // Whether the stream being played has a thumbnail sprite; StreamingDataCallback sets it.
    boolean hasSprite;
    Trace loadTrace;

    CastContext castContext;
    CastSession castSession;
    /**
     * Created in initViews; onResume adds it to the Cast session manager and onPause removes it,
     * both only while castAvailable is true.
     */
    private SessionManagerListener<CastSession> castSessionListener;

    /**
     * Static flag sent to the player as INTENT_START_PLAYING; background and screen events clear
     * it, and playUrl sets it back to true after each call, so a false value holds for a single
     * start.
     */
    private static boolean autoPlay = true;
    /**
     * The subtitle whose file loadSubtitleFile fetches; chosen by saveSubPreferenceAndPick or by a
     * user selection.
     */
    private Sub currentSub;

    private boolean isFirstLoad = true;
    boolean isFirstPlay = true;
    boolean isFirstReady = true;

    /**
     * Cleared when any Cast setup step in initViews throws; onPause and onResume then skip the
     * session manager, since castContext may be unset.
     */
    private boolean castAvailable = true;
    /**
     * A Handler made with the no-argument constructor binds to the constructing thread's Looper,
     * normally the main thread, so every runnable posted on these handlers runs there.
     */
    Handler mainHandler = new Handler();
    Handler castHandler = new Handler();
    long lastTime = 0L;

    Handler subHandler = new Handler();
    /**
     * Posted 60 s after each stream start by startStreamPlayback and startStreamAt; onDestroy
     * removes it.
     */
    private Runnable drmTimeoutTask = new PeriodicRefreshRunnable(this);
    boolean wasPaused = false;
    boolean skipBackPressedEvent;
    boolean playbackActive = true;
    /**
     * The controller that last received listeners; attachPlayerListeners compares by identity, so
     * a new controller instance gets its own listeners.
     */
    private Object listenedController;
    /**
     * Last non-null state passed to updatePlayerState; null until the first state arrives, so no
     * seconds are credited to any bucket before then.
     */
    private com.branovex.android.player.PlayerController.PlaybackState playerState = null;
    /**
     * Epoch seconds, cast to int, at which the current state interval began; updatePlayerState
     * measures elapsed time from it and then restarts it.
     */
    private int stateChangeTime = (int) (System.currentTimeMillis() / 1000L);
    /**
     * Epoch seconds of an open error interval; when above 0, updatePlayerState adds the elapsed
     * seconds to pst.error and clears it.
     */
    private int errorTime = 0;

    Handler logHandler = new Handler();
    /**
     * Collects event counters and per-state seconds; sendPlayerLog fills it, uploads it and
     * replaces it with a fresh DataLog.
     */
    DataLog playerLog = new DataLog();
    /**
     * First posted 60 s after initViews; onDestroy removes it.
     */
    private Runnable logTask = new PlayerLogRunnable(this);

    int soundIndex = 0;

    /**
     * Posted on castHandler 200 ms after each playback error by scheduleErrorLog; onDestroy
     * removes it.
     */
    Runnable subTask = new SignalCheckRunnable(this);
    /**
     * Runs on subHandler once a subtitle file has parsed; it is removed whenever the subtitle
     * changes and in onDestroy.
     */
    private Runnable subCueTask = new ChapterTrackRunnable(this);

    private Handler controlsHandler = new Handler();

    /**
     * Set by scheduleHideControls; while true, the next call removes the pending hide before
     * posting a new one, so only one 5 s timer is queued.
     */
    boolean controlsShown = true;
    private Runnable hideTask = new HideControlsRunnable(this);
    Handler startHandler = new Handler();
    long startSeconds = System.currentTimeMillis() / 1000L;
    /**
     * Posted 1 s after initViews by scheduleStartup; onDestroy removes it.
     */
    private Runnable startTask = new QualityTrackRunnable(this);

    /**
     * Shown only when Cast setup throws in initViews; both buttons get listener objects that hold
     * this fragment.
     */
    private void showPlayServicesDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.upgrade_to_googleplay_services))
                .setMessage(getString(R.string.upgrade_gp_service))
                .setPositiveButton(android.R.string.yes, new UpgradePositiveClickListener(this))
                .setNegativeButton(android.R.string.no, new EmptyDialogClickListener(this)).setIcon(android.R.drawable.ic_dialog_alert).show();

    }


    /**
     * Gives the audio index passed to playUrl: a sound config held in PlaybackState wins, mapping
     * SOUND_ORIGIN to 0 and every other type to 1; without one it falls back to the position saved
     * for the parent film, which is 0 when nothing is saved.
     */
    private int getSoundTrackIndex() {
        if (PlaybackState.getInstance().getSoundConfig() != null
                && PlaybackState.getInstance().getSoundConfig().getSoundConfig() != null) {
            if (PlaybackState.getInstance().getSoundConfig().getSoundConfig() == SoundSubConFigObject.Type.SOUND_ORIGIN) {
                return 0;
            } else {
                return 1;
            }
        }
        return getSavedSoundPosition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;

    }

    @Override
    public void onDestroy() {
        // The finally block removes the DRM timeout and the other posted tasks even if the lifecycle call throws.
        try {
            if (playerView != null) {
                playerView.getLifecycleDelegate().onRelease(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mainHandler != null) {
                mainHandler.removeCallbacks(drmTimeoutTask);
            }
            logHandler.removeCallbacks(logTask);
            startHandler.removeCallbacks(startTask);
            controlsHandler.removeCallbacks(hideTask);
            castHandler.removeCallbacks(subTask);
            subHandler.removeCallbacks(subCueTask);

        }

        super.onDestroy();

    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        int sdkInt = Util.SDK_INT;
        // castContext is set only when castAvailable stayed true, so the check keeps this away
        // from an unset context; it removes the listener that onResume added.
        if (castAvailable) {
            castContext.getSessionManager().removeSessionManagerListener(castSessionListener, CastSession
                    .class);
        }

        wasPaused = true;
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // onStart has already resumed the lifecycle delegate; this call resumes it again each time
        // the fragment comes back to the foreground.
        if (playerView != null && playerView.getLifecycleDelegate() != null) {
            playerView.getLifecycleDelegate().onResume();
        }

        // setCastMode receives REMOTE only when castSession exists and is connected, LOCAL in
        // every other case.
        if (castAvailable) {
            castContext.getSessionManager().addSessionManagerListener(castSessionListener, CastSession
                    .class);
            if (castSession != null && castSession.isConnected()) {
                setCastMode(CastMode.REMOTE);
            } else {
                setCastMode(CastMode.LOCAL);
            }

        }
        // Called on every resume; attachPlayerListeners itself skips a controller it has already
        // wired.
        attachPlayerListeners();

        Log.e("Status", VideoControllerView.sShowController + "");
        // The controller's static sShowController flag decides whether playback resumes or stays
        // paused when the screen returns.
        if (VideoControllerView.sShowController) {
            resumePlayer();
        } else {
            pausePlayer();
        }
        Log.e("onResume", isAppInForeground(getContext()) + "");
    }


    @Override
    public void onStart() {
        super.onStart();

        // Pairs with the release in onStop, so player resources come back whenever the fragment
        // becomes visible again.
        if (playerView != null && playerView.getLifecycleDelegate() != null) {
            playerView.getLifecycleDelegate().onResume();
        }
    }


    @Override
    public void onStop() {
        try {
            // Release errors are printed and swallowed so super.onStop always runs.
            if (playerView != null && playerView.getLifecycleDelegate() != null) {
                playerView.getLifecycleDelegate().onRelease(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }


    @Override
    public void startIntentSenderForResult(IntentSender intentSender, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        super.startIntentSenderForResult(intentSender, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }


    /**
     * Sends the audio tracks and the selected index to the sound/subtitle overlay, then the clip
     * so the overlay can list subtitles; indexOf yields -1 when the selected track is null or not
     * in the list.
     */
    private void sendTrackData() {
        if (playerView != null && playerView.getPlayerController() != null) {
            com.branovex.android.player.models.AudioTrack selectedTrack = playerView.getPlayerController().getSelectedAudioTrack();
            List<com.branovex.android.player.models.AudioTrack> tracks = playerView.getPlayerController().getAudioTracks();


            int selectedIndex = tracks.indexOf(selectedTrack);

            ListAudioTrack trackList = new ListAudioTrack(tracks, selectedIndex);

            postEvent(new ClickEvent(ClickEvent.ClickEventType.SOUND_SELECTED_DATA_TRANSFER, trackList));
            postEvent(new ClickEvent(ClickEvent.ClickEventType.SUB_SELECTED_DATA_TRANSFER, clip));
        }

    }


    /**
     * Only for a clip that has subtitles: appends an off entry (short title "SUB_OFF", no URL) to
     * the clip's own list, picks the current subtitle and fetches its file. Each call appends one
     * more entry. When the off entry is picked, loadSubtitleFile does nothing because the entry
     * has no URL.
     */
    final void addOffSubOption() {
        if (clip != null && clip.getSub() != null && clip.getSub().size() > 0) {
            Sub offSub = new Sub();
            offSub.setShort_title("SUB_OFF");
            offSub.setTitle(this.getString(R.string.off));
            clip.getSub().add(offSub);
            currentSub = saveSubPreferenceAndPick(clip.getSub());
            loadSubtitleFile();
        }
    }

    /**
     * Builds the title line from card and clip. Example: a non-series film titled "Home" with
     * original "House" shows "Home - House", while equal titles show "Home" once; a series episode
     * "Ep 3" in season "S2" shows "S2: Ep 3", or "<film title>: Ep 3" when the season title is
     * empty.
     */
    final void updateTitle() {
        if (card != null) {
            if (card.getDataType() == Type.FILM) {
                Film film = (Film) card.getPayLoad();

                if (film.is_series() == 0) {
                    if (film.getTitle() != null && film.getTitle_original() != null) {
                        String title = film.getTitle() + " - " + film.getTitle_original();
                        this.titleView.setText(title);
                        // Overwrites the combined text when both titles are equal, so a title is
                        // never shown as "X - X".
                        if (film.getTitle().equals(film.getTitle_original())) {
                            this.titleView.setText(film.getTitle());
                        }
                    }
                } else {
                    String seasonTitle = clip.getSeason_title();
                    String title;
                    if (clip.getTitle_display() != null && clip.getTitle_display().length() > 0) {
                        title = clip.getTitle_display();
                    } else {
                        title = clip.getTitle();
                    }

                    if (seasonTitle != null && seasonTitle.length() > 0) {
                        title = seasonTitle + ": " + title;
                    } else {
                        title = film.getTitle() + ": " + title;
                    }

                    titleView.setText(title);
                }
            }

            // For shows and plain clips that have a season title, the season prefix is added only
            // when season_id is above 0; when the season title equals the display title, ignoring
            // case and spaces around the display title, the season title alone is shown.
            if ((card.getDataType() == Type.SHOW || card.getDataType() == Type.CLIP) && clip.getSeason_title() != null) {
                String displayTitle;
                if (clip.getTitle_display() != null && clip.getTitle_display().length() > 0) {
                    displayTitle = clip.getTitle_display();
                } else {
                    displayTitle = clip.getTitle();
                }

                String title = displayTitle;
                if (clip.getSeason_id() > 0) {
                    title = clip.getSeason_title() + ": " + displayTitle;
                }

                String trimmedTitle = displayTitle.trim();
                if (clip.getSeason_title().toLowerCase().equals(trimmedTitle.toLowerCase())) {
                    titleView.setText(clip.getSeason_title());
                } else {
                    titleView.setText(title);
                }


                // A clip whose first parent is a FILM with a season replaces the text set above
                // using the parent's fields, following the same single-film and series rules as
                // the FILM branch; any exception leaves whatever title was set so far.
                if (card.getDataType() == Type.CLIP && clip.getParent() != null && clip.getParent().size() > 0
                        && clip.getParent().get(0).getSeason_id() > 0
                        && clip.getParent().get(0).getContent_parent_type() == Type.FILM) {
                    try {
                        Parent parent = clip.getParent().get(0);
                        String parentTitle;
                        if (parent.getContent_parent_is_series() == 0) {
                            if (parent.getContent_parent_title() != null &&
                                    parent.getContent_parent_title_original() != null) {
                                parentTitle = parent.getContent_parent_title() + " - " + parent.getContent_parent_title_original();
                                this.titleView.setText(parentTitle);
                                if (parent.getContent_parent_title().equals(parent.getContent_parent_title_original())) {
                                    this.titleView.setText(parent.getContent_parent_title());
                                }
                            }
                        } else {
                            String seasonTitle = clip.getSeason_title();
                            if (clip.getTitle_display() != null && clip.getTitle_display().length() > 0) {
                                parentTitle = clip.getTitle_display();
                            } else {
                                parentTitle = clip.getTitle();
                            }

                            if (seasonTitle != null && seasonTitle.length() > 0) {
                                parentTitle = seasonTitle + ": " + parentTitle;
                            } else {
                                parentTitle = parent.getContent_parent_title() + ": " + parentTitle;
                            }

                            titleView.setText(parentTitle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    final void resumePlayer() {
        if (playerView != null) {
            playerView.getPlayerController().play();
        }
    }

    /**
     * Used for AUTO_PLAY_NEXT_START. A series film or a show whose clip has a next id loads that
     * clip in place and keeps the screen open; otherwise history is sent with the clip's full
     * duration (only if at least 60 s) and the activity finishes. A null card does nothing.
     */
    private void playNextOrFinish() {
        if (card != null) {
            if (card.getDataType() == Type.FILM && ((Film) card.getPayLoad()).is_series() == 1) {
                if (clip != null && clip.getNext_id() != 0) {
                    loadClipDetail(clip.getNext_id());
                    return;
                }
            }

            if (card.getDataType() == Type.SHOW) {
                Program program = (Program) card.getPayLoad();
                if (clip != null && clip.getNext_id() != 0) {
                    loadClipDetail(clip.getNext_id());
                    return;
                }
            }

            if (clip != null) {
                sendHistoryTrack(clip.getDuration());
            }

            getActivity().finish();
        }

    }

    /**
     * Closes the current state interval with updatePlayerState(null) so its seconds land in the
     * right bucket, then uploads the log's JSON, Base64-encoded, to the vod_log_url service.
     * playerLog is replaced before the request runs, so counts made while the upload is pending go
     * into the next log.
     */
    final void sendPlayerLog() {
        fillPlayerLog();
        updatePlayerState(null);
        ApiClientBuilder clientBuilder = new ApiClientBuilder();
        clientBuilder.setBaseUrl(getString(R.string.vod_log_url));
        clientBuilder.setLoggingEnabled(false);
        LogEndPoints logEndPoints = clientBuilder.build().createService(LogEndPoints.class);
        Log.e("gson data", (new Gson()).toJson(this.playerLog));
        String encodedLog = Base64Util.encodeBase64WithFlags((new Gson()).toJson(this.playerLog), 2);

        // strip the Base64 padding
        while (encodedLog.endsWith("=")) {
            // Removes every trailing "=", so a value ending in "==" loses both characters; any
            // other last character stops the loop.
            encodedLog = encodedLog.substring(0, encodedLog.length() - 1);
        }

        this.playerLog = new DataLog();
        ApiRequest request = new ApiRequest();
        request.setCall(logEndPoints.sendLog(encodedLog));
        request.setCallback(new DataLogCallback(this));
        request.setOwner(this);
        request.execute();
    }

    // Positions are in microseconds.
    private long getStartPosition() {
        // With playContinue set, a positive suggested start time in seconds replaces
        // startPosition, times 1,000,000 for microseconds: 90 becomes 90,000,000.
        if (playContinue && clip.getSuggest_start_time() > 0) {
            Log.e("startPos", clip.getSuggest_start_time() + "");
            this.startPosition = clip.getSuggest_start_time() * 1000000L;
        }

        // Priority is resumeTime (returned once, then cleared), then startPosition, then the
        // history duration of a continuing card. Example: resumeTime 0, startPosition 0 and a
        // continuing FILM whose suggest has hisDuration 125 returns 125,000,000.
        if (this.resumeTime > 0L) {
            long position = this.resumeTime;
            this.resumeTime = 0L;
            return position;
        } else if (this.startPosition > 0L) {
            return this.startPosition;
        } else if (card != null && card.isContinue()) {
            int hisDuration;
            Film film;
            Program program;
            Suggest suggest;
            if (card.getDataType() == Type.FILM && (film = (Film) card.getPayLoad()) != null &&
                    film.getSuggest() != null && (suggest = film.getSuggest()) != null && suggest.getHisDuration() > 0) {
                hisDuration = suggest.getHisDuration();
                return hisDuration * 1000000L;
            } else if (card.getDataType() == Type.SHOW && (program = (Program) card.getPayLoad()) != null &&
                    program.getSuggest() != null && (suggest = program.getSuggest()) != null && suggest.getHisDuration() > 0) {
                hisDuration = suggest.getHisDuration();
                return hisDuration * 1000000L;
            } else if (card.getDataType() != Type.CLIP) {
                return 0L;
            } else if (clip != null && clip.getHis_duration() > 0) {
                hisDuration = clip.getHis_duration();
                return hisDuration * 1000000L;
            } else {
                return 0L;
            }
        } else {
            return 0L;
        }
    }

    /**
     * Chooses what follows the end of playback and finishes the activity in every completed branch
     * except the trailer case. Single films go to FilmSinglePlayCompletedActivity with the film
     * id; episodes with a next id go to FilmSeriesPlayCompletedActivity with the clip and send
     * history; the last episode of a series goes to the single-film screen, and the last clip of a
     * show to ShowMayBeYouLikeActivity.
     */
    final void openPlayCompletedScreen() {
        if (card != null) {
            Intent intent;
            Bundle bundle;
            if (card.getDataType() == Type.FILM) {
                Film film = (Film) card.getPayLoad();
                if (film.is_series() != 1) {
                    intent = new Intent(getActivity(), FilmSinglePlayCompletedActivity.class);
                    bundle = new Bundle();
                    bundle.putInt(BundleKeys.filmId, film.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().finish();

                    return;
                }

                // Example: an episode with next_id 1024 passes the clip under "BUNDER_CARD" and
                // records its full duration as history, which sendHistoryTrack posts only for 60 s
                // or more.
                if (clip != null && clip.getNext_id() != 0) {
                    intent = new Intent(getActivity(), FilmSeriesPlayCompletedActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", clip);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    if (clip != null) {
                        sendHistoryTrack(clip.getDuration());
                    }

                    getActivity().finish();
                    return;
                }

                if (clip != null && clip.getNext_id() == 0) {
                    intent = new Intent(getActivity(), FilmSinglePlayCompletedActivity.class);
                    bundle = new Bundle();
                    bundle.putInt(BundleKeys.filmId, film.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().finish();

                    return;
                }
            }

            if (card.getDataType() == Type.SHOW) {
                Program program = (Program) card.getPayLoad();
                if (clip != null && clip.getNext_id() != 0) {
                    intent = new Intent(getActivity(), FilmSeriesPlayCompletedActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", clip);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    if (clip != null) {
                        sendHistoryTrack(clip.getDuration());
                    }

                    getActivity().finish();
                    return;
                }

                if (clip != null && clip.getNext_id() == 0) {
                    intent = new Intent(getActivity(), ShowMayBeYouLikeActivity.class);
                    bundle = new Bundle();
                    bundle.putInt(BundleKeys.filmId, program.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().finish();

                    return;
                }
            }

            // Clips reached through a parent with a season follow the same rules using the first
            // parent's id and series flag; if the FILM branch throws, control falls through to the
            // plain CLIP handling below.
            if (card.getDataType() == Type.CLIP && clip.getParent() != null && clip.getParent().size() > 0
                    && clip.getParent().get(0).getSeason_id() > 0) {
                if (clip.getParent().get(0).getContent_parent_type() == Type.FILM) {
                    try {
                        Parent parent = clip.getParent().get(0);
                        if (parent.getContent_parent_is_series() == 0) {
                            intent = new Intent(getActivity(), FilmSinglePlayCompletedActivity.class);
                            bundle = new Bundle();
                            bundle.putInt(BundleKeys.filmId, parent.getContent_parent_id());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();

                            return;
                        }

                        if (clip != null && clip.getNext_id() != 0) {
                            intent = new Intent(getActivity(), FilmSeriesPlayCompletedActivity.class);
                            bundle = new Bundle();
                            bundle.putSerializable("BUNDER_CARD", clip);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            if (clip != null) {
                                sendHistoryTrack(clip.getDuration());
                            }

                            getActivity().finish();

                            return;
                        }

                        if (clip.getNext_id() == 0) {
                            intent = new Intent(getActivity(), FilmSinglePlayCompletedActivity.class);
                            bundle = new Bundle();
                            bundle.putInt(BundleKeys.filmId, parent.getContent_parent_id());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();

                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (clip.getParent().get(0).getContent_parent_type() == Type.SHOW) {
                    if (clip != null && clip.getNext_id() != 0) {
                        intent = new Intent(getActivity(), FilmSeriesPlayCompletedActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("BUNDER_CARD", clip);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        if (clip != null) {
                            sendHistoryTrack(clip.getDuration());
                        }

                        getActivity().finish();
                        return;
                    }

                    if (clip.getNext_id() == 0) {
                        Parent parent = clip.getParent().get(0);
                        intent = new Intent(getActivity(), ShowMayBeYouLikeActivity.class);
                        bundle = new Bundle();
                        bundle.putInt(BundleKeys.filmId, parent.getContent_parent_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        getActivity().finish();
                        return;
                    }
                }
            }

            // Remaining clips open ClipMayBeYouLikeActivity, except trailers, which stay on this
            // screen: the controls hide, the replay overlay shows, and REPLAY_CLICK later seeks
            // back to 0.
            if (card.getDataType() == Type.CLIP) {
                if (!card.isTrailer()) {
                    intent = new Intent(getActivity(), ClipMayBeYouLikeActivity.class);
                    bundle = new Bundle();
                    bundle.putInt(BundleKeys.filmId, clip.getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    controlsView.setVisibility(View.GONE);
                    rlReplay.setVisibility(View.VISIBLE);

                    postEvent(new ClickEvent(ClickEvent.ClickEventType.SHOW_FRAGMENT_REPLAY, card));
                }
            }

        }
    }

    /**
     * Shows the subtitle button, then hides it only when there is exactly one audio track and the
     * clip has no subtitles.
     */
    final void updateSubtitleControls() {
        if (controllerView != null) {

            controllerView.setSubButtonVisible(true);
            if (playerView != null && clip != null && playerView.getPlayerController() != null) {
                List<com.branovex.android.player.models.AudioTrack> tracks = playerView.getPlayerController().getAudioTracks();
                if (tracks != null && tracks.size() != 0 && (clip.getSub() == null || clip.getSub().size() == 0) && tracks.size() == 1) {
                    controllerView.setSubButtonVisible(false);
                }
            }
        }
    }

    /**
     * Single films (is_series 0) lose the season button; series and every other card type keep it.
     */
    final void showFilmControls() {
        if (card != null && card.getDataType() == Type.FILM) {
            Film film = (Film) card.getPayLoad();
            if (film != null) {
                if (film.is_series() == 0) {
                    controllerView.hideSeasonButton();
                }
            }
        }
    }

    private void scheduleStartup() {
        startHandler.postDelayed(startTask, 1000L);
    }

    /**
     * Each playback error posts another run; postDelayed does not replace a pending one, so
     * several errors within 200 ms queue several runs.
     */
    private void scheduleErrorLog() {
        castHandler.postDelayed(subTask, 200L);
    }

    private void initCastListener() {
        castSessionListener = new CastSessionListener(this);
    }

    /**
     * Used for the first load, for next episodes and for season picks; the callback receives both
     * the fragment and the requested id.
     */
    final void loadClipDetail(int clipId) {
        ApiRequest request = new ApiRequest();
        request.setCall(endPoints.clipDetail(clipId));
        request.setCallback(new ClipDetailCallback(this, clipId));
        request.setOwner(this);
        request.execute();
    }

    /**
     * Used when a FILM card arrives without payload; unlike loadClipDetail it takes its endpoints
     * from ClipApplication.
     */
    private void loadFilmDetail(int filmId) {
        EndPoints api = ClipApplication.getEndPoints();
        ApiRequest request = new ApiRequest();
        request.setCall(api.filmDetail(filmId));
        request.setCallback(new FilmCallback(this));
        request.setOwner(this);
        request.execute();
    }

    /**
     * Used when a SHOW card arrives without payload.
     */
    private void loadProgramDetail(int programId) {
        EndPoints api = ClipApplication.getEndPoints();
        ApiRequest request = new ApiRequest();
        request.setCall(api.programDetail(programId));
        request.setCallback(new ProgramLoadCallback(this));
        request.setOwner(this);
        request.execute();
    }


    /**
     * Used for OFF_SUB_SELECTED: clears the shown text and stops cue updates, marks only the
     * chosen entry as default and saves the choice, but loads no file, so no cues appear
     * afterwards. An index outside the list throws from get.
     */
    private void selectSubtitle(int index) {
        offlineSubtitleView.setText("");
        if (subHandler != null && subCueTask != null) {
            subHandler.removeCallbacks(subCueTask);
        }

        for (int i = 0; i < clip.getSub().size(); ++i) {
            if (i == index) {
                clip.getSub().get(i).setIs_default(1);
            } else {
                clip.getSub().get(i).setIs_default(0);
            }
        }

        currentSub = this.clip.getSub().get(index);

        saveSubPreference(currentSub);
    }


    /**
     * Records watch history for the clip only when seconds is at least 60, so 59 sends nothing;
     * the response is ignored.
     */
    private void sendHistoryTrack(int seconds) {
        if (seconds >= 60) {
            ApiRequest request = new ApiRequest();
            request.setCall(endPoints.historyTrack(clip.getId(), Type.CLIP.toString(), seconds));
            request.setCallback(new IgnoreResultCallback(this));
            request.execute();
        }
    }


    /**
     * Metadata comes from the card payload only when it is a Clip; another payload type throws
     * ClassCastException, which is caught, leaving metadata without title or image. The small
     * thumbnail is used unless empty. Duration is the clip's seconds times 1000, so 1500 s becomes
     * 1,500,000 ms. Returns null without stream data or clip.
     */
    private MediaInfo buildCastMediaInfo() {
        MediaMetadata metadata = new MediaMetadata(1);

        try {
            Clip payLoad = (Clip) card.getPayLoad();
            if (payLoad != null) {
                metadata.putString("com.google.android.gms.cast.metadata.TITLE", String.valueOf(payLoad.getTitle()));
                WebImage image = new WebImage(Uri.parse(!payLoad.getSmall_thumb_url().isEmpty() ? payLoad.getSmall_thumb_url() : payLoad.getLarge_thumb_url()));
                metadata.addImage(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (streamingData != null && clip != null) {
            MediaInfo mediaInfo = (new MediaInfo.Builder(streamingData
                    .getUrl())).setStreamType(1).setContentType("application/x-mpegURL").setMetadata(metadata).setStreamDuration(clip.getDuration() * 1000).build();
            return mediaInfo;
        } else {
            return null;
        }
    }

    /**
     * Copies app, account, device, clip and position data into playerLog, and does nothing without
     * a clip. The position goes from microseconds to whole seconds. A failing step, such as a
     * non-numeric account id, skips the assignments after it but is caught, so sendPlayerLog still
     * uploads what was set.
     */
    private void fillPlayerLog() {
        if (clip == null) {
            return;
        }

        try {
            playerLog.v = PackageInfoUtil.getVersionName(getActivity(), this.getActivity().getPackageName());
            playerLog.ctime = System.currentTimeMillis() / 1000L;
            playerLog.uid = Integer.parseInt(ClipApplication.account.getAccountId());
            playerLog.vid = Integer.parseInt(ClipApplication.deviceAccount.mAccountId);
            playerLog.pid = ClipApplication.account.getCurrentPackage().getId();
            playerLog.cid = clip.getId();
            // Starts as the clip id and is replaced by the first parent's id when the clip has a
            // parent.
            playerLog.cpid = clip.getId();
            playerLog.sid = clip.getSeason_id();
            playerLog.ctype = card.getDataType().toString();
            playerLog.osv = Build.VERSION.RELEASE;
            playerLog.os = "ANDROID";
            playerLog.c = ClipApplication.getInstance().isTablet() ? "ANDROID_TABLET" : "ANDROID_PHONE";
            playerLog.pos = getPlayerPosition() / 1000000L;
            playerLog.dti = clip.getDuration_second();
            playerLog.etime = ClipApplication.account.getExpiredTimeStamp();
            if (clip.getParent() != null && clip.getParent().size() > 0) {
                playerLog.cpid = clip.getParent().get(0).getContent_parent_id();
            }

            // Has its own try so a device id failure does not skip the source field below.
            try {
                playerLog.did = DeviceIdUtils.getDeviceId(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }

            playerLog.sr = PlaybackState.getInstance().getSourceRec().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Skips subtitles without a URL, which includes the off entry; the task reads currentSub again
     * on its worker thread.
     */
    private void loadSubtitleFile() {
        if (currentSub != null && currentSub.getUrl() != null && currentSub.getUrl().length() > 0) {
            SubtitleFileLoadTask task = new SubtitleFileLoadTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }


    final VideoTrackQuality getCurrentQuality() {
        return this.playerView.getPlayerController().getCurrentVideoQuality();
    }


    /**
     * Looks up the saved setting for the signed-in account and the clip's first parent, only when
     * that parent is a FILM by content_parent_type or by type; returns the first stored row, or
     * null in every other case.
     */
    private VodSettingModel findVodSetting() {
        if (clip != null && clip.getParent() != null && clip.getParent().size() > 0
                && (clip.getParent().get(0).getContent_parent_type() == Type.FILM
                || clip.getParent().get(0).getType() == Type.FILM)) {
            Parent parent = clip.getParent().get(0);
            if (parent != null && parent.getId() > 0) {
                Account account = ClipApplication.account;
                if (account != null) {
                    List<VodSettingModel> settings = DbHelper.findVodByUserAndId(Integer.parseInt(account.getAccountId()), parent.getId());
                    if (settings != null && settings.size() > 0) {
                        return settings.get(0);
                    }
                }
            }
        }

        return null;
    }


    /**
     * Requests stream data for the current clip by id with type CLIP; clip must be non-null here.
     */
    final void loadStream() {

        ApiRequest request = new ApiRequest();
        request.setCall(endPoints.getStream(clip.getId(), Type.CLIP.toString()));
        request.setCallback(new StreamingDataCallback(this));
        request.setOwner(this);
        request.execute();
    }


    /**
     * Restarts the 5 s auto-hide: a pending hide is removed when the controls are gone or marked
     * shown, a new one is posted, and the controls are marked shown. Example: calls at 0 s and 3 s
     * leave a single hide due at 8 s.
     */
    final void scheduleHideControls() {
        if (controlsView.getVisibility() == View.GONE || controlsShown) {
            controlsHandler.removeCallbacks(hideTask);
        }

        controlsHandler.postDelayed(hideTask, 5000L);
        controlsShown = true;
    }


    /**
     * Stores the current position as resumeTime so the next start resumes there, and records
     * history once at least 60,000,000 µs (60 s) have played; a position of 75,400,000 µs is sent
     * as 75.
     */
    final void saveProgress() {
        this.resumeTime = getPlayerPosition();

        if (clip != null && getPlayerPosition() >= 60000000L) {
            ApiRequest request = new ApiRequest();
            request.setCall(endPoints.historyTrack(clip.getId(), Type.CLIP.toString(), (int) (getPlayerPosition() / 1000000L)));
            request.setCallback(new HomeRefreshCallback(this));
            request.setOwner(this);
            request.execute();
        }

    }


    /**
     * Binds the controller UI to the player view and registers state and error listeners on its
     * controller, once per controller; onResume calls this every time.
     */
    final void attachPlayerListeners() {
        // Listeners added to an earlier controller stay on it; the identity check only keeps the
        // same controller from getting a second pair.
        if (playerView.getPlayerController() != listenedController) {
            listenedController = playerView.getPlayerController();
            controllerView.bindPlayer(playerView);
            playerView.getPlayerController().addPlayerListener(new PlayerStateListener(this));
            playerView.getPlayerController().addPlayerListener(new PlayerErrorListener(this));
        }
    }

    /**
     * True when either Widevine or OMA DRM is available; the stream methods then prefer Widevine.
     */
    private boolean isDrmSupported() {
        return com.branovex.android.drm.DrmResolver.isSupported(com.branovex.android.drm.DrmType.Widevine)
                || com.branovex.android.drm.DrmResolver.isSupported(com.branovex.android.drm.DrmType.Oma);
    }

    /**
     * Reads the card and flags from the host activity's extras and starts the matching load: live
     * schedule cards fetch a stream directly, FILM and SHOW cards without payload fetch the film
     * or program first, and every other card fetches clip detail. Called from initViews,
     * RELOAD_VIDEO and the no-network retry.
     */
    private void loadIntentData() {

        if (this.getActivity() != null && this.getActivity().getIntent() != null && this.getActivity().getIntent().getExtras() != null) {

            Bundle extras = this.getActivity().getIntent().getExtras();
            card = (Card) extras.getSerializable("BUNDER_CARD");
            playContinue = extras.getBoolean("PLAY_CONTINUDE");
            // Fills startPosition only while it is 0, so a position set by a season pick survives
            // a reload.
            if (startPosition == 0L) {
                startPosition = extras.getLong(BundleKeys.position, 0L);
            }
            extras.getBoolean(BundleKeys.isPlaying, true);

            if (card != null) {
                if (card.getDataType() == Type.LIVE_CHANNEL_SCHEDULE) {
                    loadStreamById(card.getId(), Type.LIVE_CHANNEL_SCHEDULE);
                    TvProgram tvProgram = (TvProgram) card.getPayLoad();
                    if (tvProgram != null && tvProgram.getTitle() != null)
                        controllerView.getName().setText(tvProgram.getTitle());

                } else {
                    if (card.getDataType() == Type.FILM || card.getDataType() == Type.SHOW) {
                        if (card.getPayLoad() == null) {
                            if (card.getDataType() == Type.FILM) {
                                loadFilmDetail(card.getId());
                            } else {
                                loadProgramDetail(card.getId());
                            }
                        } else {
                            loadClipDetail(card.getId());
                            showFilmControls();
                        }
                    } else {
                        loadClipDetail(card.getId());
                        showFilmControls();
                    }

                }

            }
            // A return from background makes the next start paused; the flag is cleared so this
            // happens once.
            if (wasInBackground) {
                autoPlay = false;
                wasInBackground = false;
            }

        }


    }

    /**
     * Sends the quality list and the index of the current quality, -1 when absent, to the quality
     * overlay.
     */
    private void sendQualityData() {
        if (playerView != null && playerView.getPlayerController() != null) {
            VideoTrackQuality currentQuality = playerView.getPlayerController().getCurrentVideoQuality();
            List<VideoTrackQuality> qualities = playerView.getPlayerController().getVideoQualities();
            int selectedIndex = qualities.indexOf(currentQuality);

            ListVideoTrackQuality qualityList = new ListVideoTrackQuality(qualities, selectedIndex);
            postEvent(new ClickEvent(ClickEvent.ClickEventType.QUALITY_SELECTED_DATA_TRANFER, qualityList));
        }

    }

    /**
     * Returns the audio position saved for the parent film when it is 0 or more; a stored -1, no
     * setting, no account or a non-film parent all give 0.
     */
    private int getSavedSoundPosition() {
        if (clip != null && clip.getParent() != null && clip.getParent().size() > 0
                && (clip.getParent().get(0).getContent_parent_type() == Type.FILM
                || clip.getParent().get(0).getType() == Type.FILM)) {
            Parent parent = clip.getParent().get(0);
            if (parent != null && parent.getId() > 0) {
                Account account = ClipApplication.account;
                if (account != null) {
                    List<VodSettingModel> settings = DbHelper.findVodByUserAndId(Integer.parseInt(account.getAccountId()), parent.getId());
                    if (settings != null && settings.size() != 0) {
                        VodSettingModel setting = settings.get(0);
                        if (setting != null && setting.getCurentSoundPos() > -1) {
                            return setting.getCurentSoundPos();
                        }
                    }
                }
            }
        }

        return 0;
    }


    /**
     * In microseconds like every other position here; 0 when there is no view or controller.
     */
    public long getPlayerPosition() {
        return playerView != null && playerView.getPlayerController() != null ? playerView.getPlayerController().getContentPosition() : 0L;
    }


    public boolean isPlayerPlaying() {
        return playerView != null && playerView.getPlayerController() != null ? playerView.getPlayerController().isPlaying() : false;
    }


    public void pausePlayer() {
        if (playerView != null && playerView.getPlayerController() != null) {
            playerView.getPlayerController().pause();
        }

    }

    /**
     * Handles ContentDetailEvent types one by one, each check independent of the others.
     * Screen-off and going to background pause playback and set autoPlay false and wasInBackground
     * true, so the next start stays paused; screen-on sets the same flags without pausing.
     */
    private void onPlayerEvent(Object eventObject) {
        ContentDetailEvent event = (ContentDetailEvent) eventObject;


        if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.INCOMING_CALL_RECEIVED) {
            pausePlayer();
        }

        if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.INCOMING_CALL_END) {
            // playback stays paused after a call ends
        }


        if (event.getType() == ContentDetailEvent.ContentDetailEventType.ACTION_SCREEN_OFF) {
            pausePlayer();
            Log.e("Screen off", "screen off");
            autoPlay = false;
            wasInBackground = true;
        }

        if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.GO_BACKGROUND) {
            pausePlayer();
            autoPlay = false;
            wasInBackground = true;
            Log.e("GO_BACKGROUND", "GO_BACKGROUND");
        }


        if (event.getType() == ContentDetailEvent.ContentDetailEventType.ACTION_SCREEN_ON) {
            Log.e("Screen on", "screen on");
            autoPlay = false;
            wasInBackground = true;

        }

        // Hides the completion view, then either loads the next episode or finishes.
        if (event.getType() == ContentDetailEvent.ContentDetailEventType.AUTO_PLAY_NEXT_START) {
            playCompletedView.setVisibility(View.GONE);
            playNextOrFinish();
        }

        if (event.getType() == ContentDetailEvent.ContentDetailEventType.CANCEL_AUTO_PLAY) {
            playCompletedView.setVisibility(View.GONE);
            getActivity().finish();
        }

        if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.RELOAD_VIDEO) {

            loadIntentData();
        }

        if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.PLAYER_FILM_SINGLE_MAYBE_YOULIKE_CLOSE) {

            getActivity().finish();
        }
        if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.CHANGE_ICON_TO_ZOOM_IN) {
            controllerView.setZoomIcon(R.drawable.ic_zoom_in);
            controllerView.setControlsVisible(false);
            AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click  thu gọn player", 44, "");

        }

        if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.CHANGE_ICON_TO_ZOOM_OUT) {
            controllerView.setZoomIcon(R.drawable.ic_zoom_out);
            controllerView.setControlsVisible(true);
            AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click  thu gọn player", 44, "");
        }

        if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.HIDE_PLAYER_CONTROL_BAR) {
            this.scheduleHideControls();
        }

        // Adds to the same seek counter that seekTo increments.
        if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.PLAYER_PROGRESSBAR_SEEK) {
            playerLog.event.seek++;
            AnalyticsTracker.getInstance(getContext()).trackVodWatch("Tua nội dung", 52, "");
        }

        if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.EVENT_PLAY_VIDEO) {

            resumePlayer();
        }
        // Opens SuggestFilmContinueFragment only when the clip has a next clip; the host activity
        // must be a FilmPlayerActivity for the cast to succeed.
        if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.SHOW_SUGGEST_FILM_CONTINUE
                && clip.getNext_id() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_CLIP", clip);
            bundle.putSerializable("BUNDER_CARD", card);
            ((FilmPlayerActivity) getActivity()).showFragment(new SuggestFilmContinueFragment(), bundle);
        }


    }

    /**
     * Cache files are named by the Base64 of their URL; any existing file counts whatever its
     * size, and an error gives false.
     */
    private boolean isFileCached(String fileName) {

        try {
            File file = new File(this.getActivity().getCacheDir(), fileName);
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Values 4 and 111 act like back: the first closes any open overlay and the controls, and when
     * none is open the watched seconds are sent as history and the activity finishes. Any other
     * value shows the controls when nothing is visible.
     */
    private void onPlayerStatusEvent(Object eventObject) {
        ValueEvent event = (ValueEvent) eventObject;
        if (event.getValue() == 4 || event.getValue() == 111) {
            if (qualityView.getVisibility() == View.VISIBLE || soundSubView.getVisibility() == View.VISIBLE || controlsView.getVisibility() == View.VISIBLE) {
                if (controlsView.getVisibility() == View.VISIBLE) {
                    controlsView.setVisibility(View.GONE);
                    fadeOutView(controlsView);
                }

                if (qualityView.getVisibility() == View.VISIBLE) {
                    qualityView.setVisibility(View.GONE);
                    fadeOutView(qualityView);
                }

                if (soundSubView.getVisibility() == View.VISIBLE) {
                    soundSubView.setVisibility(View.GONE);
                    fadeOutView(soundSubView);
                }
            } else {
                if (clip != null) {
                    sendHistoryTrack((int) (getPlayerPosition() / 1000000L));
                }

                getActivity().finish();
            }
        }

        if (event.getValue() != 4 && event.getValue() != 111 && controlsView.getVisibility() == View.GONE &&
                qualityView.getVisibility() == View.GONE && soundSubView.getVisibility() == View.GONE) {
            controlsView.setVisibility(View.VISIBLE);
            fadeInView(controlsView);
        }

    }

    @Override
    public PlayerView getPlayer() {
        return this.playerView;
    }

    /**
     * Posts the related-video event only for a clip with a season and a next or previous clip;
     * otherwise the season button is hidden.
     */
    void loadRelatedVideo(Clip relatedClip) {
        if (hasRelatedSeason(relatedClip)) {
            postEvent(new RelateEvent(RelateEvent.RelateEventType.LOAD_VIDEO_RELATE, relatedClip));
        } else {
            controllerView.hideSeasonButton();
        }

    }

    /**
     * Returns the cache file for fileName, creating an empty one when absent, or null when the
     * activity is gone or creation fails; callers then download into it.
     */
    public File getCacheFile(String fileName) {
        try {
            File file = new File(this.getActivity().getCacheDir(), fileName);
            if (file.exists()) {
                return file;
            } else {
                file.createNewFile();
                return file;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Downloads each sprite sheet URL not yet cached on a pool thread, then on the main thread
     * registers every cached file with SpriteSheetCache. The params array is ignored; the URLs
     * come from the constructor.
     */
    public class SubtitleCacheTask extends AsyncTask<String, Void, Void> {

        private List<String> urls;

        public SubtitleCacheTask(List<String> spritesheetUrls) {
            urls = spritesheetUrls;
        }

        @Override
        protected Void doInBackground(String... params) {
            for (String url : urls) {
                // Null URLs are skipped; a failed download is printed and the loop moves on to the
                // next URL.
                if (url != null && !isFileCached(Base64Util.encodeBase64(url))) {
                    try {
                        AppUtils.downloadToFile(url, getCacheFile(Base64Util.encodeBase64(url)));
                    } catch (Exception e) {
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
            for (String url : urls) {
                if (isFileCached(Base64Util.encodeBase64(url))) {
                    File file = getCacheFile(Base64Util.encodeBase64(url));
                    SpriteSheetCache.getInstance(getActivity()).addSpriteFile(file.getAbsolutePath());
                }
            }


            super.onPostExecute(result);
        }
    }

    /**
     * Takes the sprite VTT URL as params[0], downloads it unless cached, parses it into subtitles
     * and publishes them through PlaybackState; on the main thread it then caches the distinct
     * sprite sheets or, when parsing produced nothing, turns thumbnails off.
     */
    public class ThumbnailLoadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                String url = params[0];
                if (!isFileCached(Base64Util.encodeBase64(url))) {
                    AppUtils.downloadToFile(url, getCacheFile(Base64Util.encodeBase64(url)));
                }

                File cachedFile = new File(getActivity().getCacheDir(), Base64Util.encodeBase64(url));

                // subtitles is assigned on the worker thread; AsyncTask makes the write visible to
                // onPostExecute.
                subtitles = WebVttParser.parse(VideoPlayerFragment.this.getActivity(), cachedFile.getAbsolutePath());
                PlaybackState.getInstance().setSubtitles(subtitles);

            } catch (Exception e) {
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


            // Work runs only while the fragment is attached; a null list turns the thumbnail
            // preview off, while an empty list does neither.
            if (isAdded() && subtitles != null) {
                if (subtitles.size() > 0) {
                    List<String> spritesheetUrls = new ArrayList<>();
                    for (SubVtt subVtt : subtitles) {
                        // Removes duplicates in cue order: sheets a, a, b become [a, b], so each
                        // sheet downloads once.
                        if (!spritesheetUrls.contains(subVtt.getSpriteSheetUrl())) {
                            spritesheetUrls.add(subVtt.getSpriteSheetUrl());
                        }
                    }
                    SubtitleCacheTask cacheTask = new SubtitleCacheTask(spritesheetUrls);
                    cacheTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

                }
            } else {
                controllerView.setHaveThumb(false);

            }


        }
    }

    /**
     * Downloads currentSub's file into the cache unless present and parses it with SrtParser into
     * chapterIndex; onPostExecute starts the cue runnable only when the fragment is attached and
     * parsing succeeded.
     */
    public class SubtitleFileLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String url = currentSub.getUrl();
                String fileName = Base64Util.encodeBase64(url);
                if (!isFileCached(fileName)) {
                    AppUtils.downloadToFile(url, getCacheFile(fileName));
                }

                File cachedFile = new File(getActivity().getCacheDir(), fileName);
                FileInputStream inputStream = new FileInputStream(cachedFile);
                SrtParser parser = new SrtParser();
                chapterIndex = parser.parse(fileName, inputStream);
            } catch (Exception e) {
                e.printStackTrace();
                chapterIndex = null;
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            if (isAdded() && chapterIndex != null) {
                offlineSubtitleView.setText("");
                subHandler.post(subCueTask);
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Starts the stream at getStartPosition with the chosen audio index and the current autoPlay.
     * The DRM URL and a Widevine (else OMA) configuration are used only when the data marks the
     * stream as DRM, DRM is enabled and the device supports one; otherwise the plain URL plays
     * without DRM.
     */
    void startStreamPlayback(StreamingData data) {


        // Posted on every start before the play call; repeated starts each post another run.
        mainHandler.postDelayed(drmTimeoutTask, 60000L);

        if (data.getIs_drm() == 1 && data.getEnable_drm() == 1 && isDrmSupported()) {
            DrmTodayConfiguration.Builder drmBuilder = new DrmTodayConfiguration.Builder(getString(R.string.drmtoday_url), ClipApplication.account.getAccountId(), "sessionId", "YOUR_MERCHANT_ID", data
                    .getAssetId(), com.branovex.android.drm.DrmResolver.isSupported(com.branovex.android.drm.DrmType.Widevine)
                    ? com.branovex.android.drm.DrmType.Widevine
                    : com.branovex.android.drm.DrmType.Oma);
            DrmTodayConfiguration drmConfiguration = drmBuilder.build();
            // getStartPosition is evaluated here and consumes any resumeTime.
            playUrl(data.getUrl_drm(), getStartPosition(), getSoundTrackIndex(), autoPlay, drmConfiguration);
        } else {
            long position = getStartPosition();

            playUrl(data.getUrl(), position, getSoundTrackIndex(), autoPlay, null);
        }

        // This second call sees resumeTime already cleared, so the logged value can differ from
        // the one passed to playUrl.
        Log.e("startPos playvideo", getStartPosition() + "");
    }


    /**
     * Handles ClickEvent types from the controls and overlays, each check independent. Opening an
     * overlay pauses playback and hides the controls; closing it resumes.
     */
    private void onPlayerMessage(Object eventObject) {
        ClickEvent clickEvent = (ClickEvent) eventObject;


        if (clickEvent.getType() == ClickEvent.ClickEventType.SOUND_SUB_CLOSE_BUTTON_CLICK) {

            soundSubView.setVisibility(View.GONE);
            resumePlayer();
            fadeOutView(soundSubView);
        }

        if (clickEvent.getType() == ClickEvent.ClickEventType.QUALITY_CLOSE_CLICK) {

            controllerView.getPausePlayButton().isClickable();
            resumePlayer();
            qualityView.setVisibility(View.GONE);
            fadeOutView(qualityView);
        }

        if (clickEvent.getType() == ClickEvent.ClickEventType.QUALITY_BUTTON_CLICK) {
            pausePlayer();
            controlsView.setVisibility(View.GONE);
            qualityView.setVisibility(View.VISIBLE);
            fadeInView(qualityView);
            sendQualityData();
        }

        // Resumes first, then applies the quality; an index of -1 passes null to setVideoQuality,
        // and the change is counted in the log.
        if (clickEvent.getType() == ClickEvent.ClickEventType.QUALITY_SELECTED) {
            resumePlayer();
            selectQuality((Integer) clickEvent.getData());
            playerLog.event.user_change_profile++;
        }

        if (clickEvent.getType() == ClickEvent.ClickEventType.SOUND_SUB_CLICK) {
            pausePlayer();
            controlsView.setVisibility(View.GONE);
            soundSubView.setVisibility(View.VISIBLE);
            fadeInView(soundSubView);
            sendTrackData();
        }

        // The analytics code is chosen by comparing the title, ignoring case, with the
        // sub_tieng_viet and sub_tieng_anh strings, with a third code for any other title; then
        // the subtitle is selected and its file loaded.
        if (clickEvent.getType() == ClickEvent.ClickEventType.SUB_SELECTED) {

            playerLog.event.change_caption++;
            int selectedIndex = (Integer) clickEvent.getData();
            Sub selectedSub = this.clip.getSub().get(selectedIndex);

            if (selectedSub.getTitle().toLowerCase().equals(getString(R.string.sub_tieng_viet).toLowerCase())) {
                AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click chọn sub", 48, this.clip.getSub().get(selectedIndex).getTitle());
            } else if (selectedSub.getTitle().toLowerCase().equals(getString(R.string.sub_tieng_anh).toLowerCase())) {
                AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click chọn sub", 47, this.clip.getSub().get(selectedIndex).getTitle());
            } else {
                AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click chọn sub", 46, this.clip.getSub().get(selectedIndex).getTitle());
            }

            selectSubtitleAndLoad((Integer) clickEvent.getData());
        }

        // Same tracking as SUB_SELECTED, but selectSubtitle loads no file.
        if (clickEvent.getType() == ClickEvent.ClickEventType.OFF_SUB_SELECTED) {
            playerLog.event.change_caption++;

            int selectedIndex = (Integer) clickEvent.getData();
            Sub selectedSub = this.clip.getSub().get(selectedIndex);

            if (selectedSub.getTitle().toLowerCase().equals(getString(R.string.sub_tieng_viet).toLowerCase())) {
                AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click chọn sub", 48, this.clip.getSub().get(selectedIndex).getTitle());
            } else if (selectedSub.getTitle().toLowerCase().equals(getString(R.string.sub_tieng_anh).toLowerCase())) {
                AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click chọn sub", 47, this.clip.getSub().get(selectedIndex).getTitle());
            } else {
                AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click chọn sub", 46, this.clip.getSub().get(selectedIndex).getTitle());
            }

            selectSubtitle((Integer) clickEvent.getData());
        }

        if (clickEvent.getType() == ClickEvent.ClickEventType.SOUND_SELECTED) {
            int selectedSound = (Integer) clickEvent.getData();

            selectAudioTrack((Integer) clickEvent.getData());

        }

        // Hides the activity's container and shows the related-video panel for the current clip.
        if (clickEvent.getType() == ClickEvent.ClickEventType.SEASON_BUTTON_CLICK) {

            pausePlayer();


            ((FilmPlayerActivity) getActivity()).setContainerVisible(false);
            relateVideoTablet.setVisibility(View.VISIBLE);
            fadeInView(relateVideoTablet);
            postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.SELECTED_PROFILE, clip));
            AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click chọn tập/list", 45, clip.getSeason_title() + " : " + clip.getTitle_display());
        }

        if (clickEvent.getType() == ClickEvent.ClickEventType.SEASON_BUTTON_CLICK_SUGGEST_FILM) {
            pausePlayer();
            ((FilmPlayerActivity) getActivity()).setContainerVisible(false);
            // Makes the next start use the clip's suggested start time.
            playContinue = true;
            relateVideoTablet.setVisibility(View.VISIBLE);
            fadeInView(relateVideoTablet);
            postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.SELECTED_PROFILE, clip));

            AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click chọn tập/list", 45, clip.getSeason_title() + " : " + clip.getTitle_display());

        }

        if (clickEvent.getType() == ClickEvent.ClickEventType.RELATE_CLOSE_CLICK) {
            resumePlayer();
            relateVideoTablet.setVisibility(View.GONE);
            fadeOutView(relateVideoTablet);

        }

        // Picking a different clip marks the card as continuing and sets startPosition from the
        // program's history (seconds to microseconds), or to 1 µs without history, so the positive
        // value wins over card history in getStartPosition; resumeTime is cleared so the old
        // clip's position is not reused. Picking the playing clip does nothing.
        if (clickEvent.getType() == ClickEvent.ClickEventType.PROGRAM_CLIP_IN_SEASON_CLICK) {
            Program program = (Program) clickEvent.getData();
            if (program != null) {
                if (clip == null || clip.getId() != program.getId()) {
                    card.setContinue(true);
                    if (program.getSuggest() != null) {
                        startPosition = program.getSuggest().getHisDuration() * 1000000L;
                    } else {
                        startPosition = 1L;
                    }
                    resumeTime = 0L;
                    loadClipDetail(program.getId());
                }
            }
        }

        if (clickEvent.getType() == ClickEvent.ClickEventType.BACK_CLICK_PLAYER) {

            getActivity().finish();
        }

        if (clickEvent.getType() == ClickEvent.ClickEventType.SHARE_CLICK) {
            pausePlayer();
            if (clip != null) {
                AppUtils.shareLink(getActivity(), clip.getShare());
            }
            AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click chia sẻ", 44, "");
        }

        // Loads the current position on the receiver only when a connected session exists.
        if (clickEvent.getType() == ClickEvent.ClickEventType.CAST_CLICK) {
            if (castSession != null && castSession.isConnected()) {
                castRemoteLoad(getPlayerPosition(), true);
            }
        }

        // Moving to the mini player needs overlay permission: with it, stream, card, position and
        // playing state go into the bundle, the local player is released and the activity
        // finishes; without it a permission request event is posted.
        if (clickEvent.getType() == ClickEvent.ClickEventType.PLAYER_ZOOM) {

            AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click  thu gọn player", 44, "");

            if (clickEvent.getType() == ClickEvent.ClickEventType.PLAYER_ZOOM) {
                if (canDrawOverlays(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(BundleKeys.url, streamingData);
                    bundle.putSerializable("BUNDER_CARD", card);
                    bundle.putLong(BundleKeys.position, getPlayerPosition());
                    bundle.putBoolean(BundleKeys.isPlaying, isPlayerPlaying());

                    pausePlayer();
                    playerView.getLifecycleDelegate().onRelease(false);
                    MiniPlayerWindow.startMiniPlayer(ClipApplication.getInstance(),
                            MiniPlayerWindow.class, 0, bundle);
                    getActivity().finish();
                } else {
                    postEvent(new ClickEvent(ClickEvent.ClickEventType.REQUEST_OVERLAY_PERMISSION_CLICK));
                }
            }

        }

        // After permission is granted the same hand-off runs, without the isPlaying extra.
        if (clickEvent.getType() == ClickEvent.ClickEventType.REQUEST_OVERLAY_PERMISSION_CLICK_OK) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(BundleKeys.url, streamingData);
            bundle.putSerializable("BUNDER_CARD", card);
            bundle.putLong(BundleKeys.position, getPlayerPosition());
            pausePlayer();
            playerView.getLifecycleDelegate().onRelease(false);
            MiniPlayerWindow.startMiniPlayer(ClipApplication.getInstance(),
                    MiniPlayerWindow.class, 0, bundle);
            getActivity().finish();
        }

        if (clickEvent.getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {
            this.hideLoading();

            loadIntentData();
        }

        if (clickEvent.getType() == ClickEvent.ClickEventType.REPLAY_CLICK) {
            rlReplay.setVisibility(View.GONE);
            seekTo(0L);
        }
        // Data is true for play and false for pause; each adds to its own log counter.
        if (clickEvent.getType() == ClickEvent.ClickEventType.PLAY_BUTTON_CLICK) {
            boolean playing = (Boolean) clickEvent.getData();
            if (playing) {
                playerLog.event.play++;
            } else {
                playerLog.event.pause++;
            }
        }

    }


    /**
     * Before Android M the overlay permission comes with installation, so the answer is true; from
     * M on the runtime setting decides.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }


    /**
     * Order matters: controllerView and titleView must exist before loadIntentData, which sets
     * titles and season controls. CLOSE_MINI_PLAYER is posted first, a Cast setup failure disables
     * Cast and offers a Play Services upgrade, and the log and startup tasks are scheduled last.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.CLOSE_MINI_PLAYER));

        playerRoot = rootView.findViewById(R.id.root);
        FrameLayout mediaControlRoot = playerRoot.findViewById(R.id.root_media_control);
        controllerView = new VideoControllerView(getActivity());
        controllerView.setAnchorView(mediaControlRoot);
        controlsView = playerRoot.findViewById(R.id.root_controls);
        loadingProgressView = playerRoot.findViewById(R.id.loading_progress);
        offlineSubtitleView = playerRoot.findViewById(R.id.offLine_subtitleText);


        titleView = controllerView.getName();
        titleView.setSelected(true);
        descriptionView = playerRoot.findViewById(R.id.des);

        if (controlsView.getVisibility() == View.VISIBLE) {
            // Adds 60 px of bottom padding to the subtitle text when the controls start visible.
            offlineSubtitleView.setPadding(0, 0, 0, 60);
        }
        Log.e("Loock Screen", isAppInForeground(getContext()) + "");
        fullScreenMask.setOnTouchListener(new PlayerTouchListener(this));

        loadIntentData();


        scheduleHideControls();
        controllerView.getPausePlayButton().setVisibility(View.VISIBLE);
        controllerView.setPlaying(false);


        try {
            // A failure in any of the three Cast steps, including the cast button setup, disables
            // Cast for this fragment.
            CastButtonFactory.setUpMediaRouteButton(this.getActivity(), (MediaRouteButton) controllerView.getCastBtn());
            initCastListener();
            castContext = CastContext.getSharedInstance(this.getActivity());

            castSession = castContext.getSessionManager().getCurrentCastSession();

        } catch (Exception e) {
            e.printStackTrace();
            castAvailable = false;


            showPlayServicesDialog();

        }

        // The log task first runs 60 s after the views are set up.
        logHandler.postDelayed(logTask, 60000L);
        scheduleStartup();
        btnRetry.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Returns true when any running process with this package's name has one of the listed
     * importance values, which include background, empty (500) and gone (1000) as well as the
     * foreground levels; a null process list or no match gives false. Callers here only log the
     * result.
     */
    private boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (runningProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
            Log.e("RunningAppProcessInfo", process.importance + "");
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                    && process.processName.equals(packageName)) {
                Log.e("isAppOnForeground", "IMPORTANCE_BACKGROUND");
                return true;
            }
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(packageName)
                    ) {
                Log.e("isAppOnForeground", "IMPORTANCE_FOREGROUND");
                return true;
            }

            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE
                    && process.processName.equals(packageName)) {
                Log.e("isAppOnForeground", "IMPORTANCE_FOREGROUND_SERVICE");
                return true;
            }
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING
                    && process.processName.equals(packageName)) {
                Log.e("isAppOnForeground", "IMPORTANCE_TOP_SLEEPING");
                return true;
            }
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    && process.processName.equals(packageName)) {
                Log.e("isAppOnForeground", "IMPORTANCE_VISIBLE");
                return true;
            }
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE
                    && process.processName.equals(packageName)) {
                Log.e("isAppOnForeground", "IMPORTANCE_PERCEPTIBLE");
                return true;
            }
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
                    && process.processName.equals(packageName)) {
                Log.e("isAppOnForeground", "IMPORTANCE_SERVICE");
                return true;
            }
            if (process.importance == 500
                    && process.processName.equals(packageName)) {
                Log.e("isAppOnForeground", "IMPORTANCE_EMPTY");
                return true;
            }
            if (process.importance == 1000
                    && process.processName.equals(packageName)) {
                Log.e("isAppOnForeground", "IMPORTANCE_GONE");
                return true;
            }

        }

        return false;
    }

    /**
     * Saves and applies the track at index when the list holds it, then reports analytics by
     * comparing the track's display name with the audio and subtitle language strings; a name
     * matching none is not reported.
     */
    private void selectAudioTrack(int index) {
        if (playerView.getPlayerController() == null) {
            return;
        }
        List tracks = playerView.getPlayerController().getAudioTracks();
        if (tracks.size() > index) {
            com.branovex.android.player.models.AudioTrack track = (com.branovex.android.player.models.AudioTrack) tracks.get(index);
            if (track != null) {
                saveAudioPreference(track, index);
                playerView.getPlayerController().setSelectedAudioTrack(track);
            }
        }

        if (((com.branovex.android.player.models.AudioTrack) tracks.get(index)).getDisplayName().toLowerCase().equals(getString(R.string.audio_tieng_goc).toLowerCase())) {
            AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click chọn audio", 49, ((com.branovex.android.player.models.AudioTrack) tracks.get(index)).getDisplayName());
        } else if (((com.branovex.android.player.models.AudioTrack) tracks.get(index)).getDisplayName().toLowerCase().equals(getString(R.string.audio_thuyet_minh).toLowerCase())) {
            AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click chọn audio", 50, ((com.branovex.android.player.models.AudioTrack) tracks.get(index)).getDisplayName());
        } else if (((com.branovex.android.player.models.AudioTrack) tracks.get(index)).getDisplayName().toLowerCase().equals(getString(R.string.sub_tieng_viet).toLowerCase())) {
            AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click chọn audio", 70, ((com.branovex.android.player.models.AudioTrack) tracks.get(index)).getDisplayName() + "-Title phim: " + clip.getTitle());
        } else if (((com.branovex.android.player.models.AudioTrack) tracks.get(index)).getDisplayName().toLowerCase().equals(getString(R.string.sub_tieng_anh).toLowerCase())) {
            AnalyticsTracker.getInstance(getContext()).trackVodWatch("Click chọn audio", 70, ((com.branovex.android.player.models.AudioTrack) tracks.get(index)).getDisplayName() + "-Title phim: " + clip.getTitle());
        }
    }

    /**
     * A 500 ms accelerating fade from opaque to transparent; callers set the view GONE before
     * calling.
     */
    void fadeOutView(View view) {
        Animation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setAnimationListener(new GuardedAnimationEndListener(this, view));
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(500L);
        view.startAnimation(animation);
    }

    /**
     * Loads the current media on the Cast receiver; the position comes in microseconds and is
     * divided by 1000 into the milliseconds the load call takes, so 90,000,000 µs becomes 90,000
     * ms. Each call adds another RemoteMediaClientListener.
     */
    void castRemoteLoad(long position, boolean autoplay) {
        if (castSession == null) {
            return;
        }

        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.addListener(new RemoteMediaClientListener(this, remoteMediaClient));
            remoteMediaClient.load(buildCastMediaInfo(), autoplay, position / 1000L);
        }
    }

    private void setCastMode(CastMode mode) {
    }

    /**
     * Credits the seconds since the last change to the state being left. Example: Buffering since
     * t=100 and Playing at t=107 adds 7 to pst.buffer. A null newState, as sendPlayerLog passes,
     * credits the current state and restarts the clock without changing the state, so an upload
     * splits an interval without losing time.
     */
    void updatePlayerState(com.branovex.android.player.PlayerController.PlaybackState newState) {
        Log.e("oldTime", stateChangeTime + "");
        int elapsed = (int) (System.currentTimeMillis() / 1000L) - stateChangeTime;
        if (playerState == com.branovex.android.player.PlayerController.PlaybackState.Buffering && newState != com.branovex.android.player.PlayerController.PlaybackState.Buffering) {
            playerLog.pst.buffer += elapsed;
        }

        if (playerState == com.branovex.android.player.PlayerController.PlaybackState.Playing && newState != com.branovex.android.player.PlayerController.PlaybackState.Playing) {
            playerLog.pst.playing += elapsed;
            Log.e("playerDataLog.playing", playerLog.pst.playing + "");
        }

        if (playerState == com.branovex.android.player.PlayerController.PlaybackState.Idle && newState != com.branovex.android.player.PlayerController.PlaybackState.Idle) {
            playerLog.pst.idle += elapsed;
        }

        stateChangeTime = (int) (System.currentTimeMillis() / 1000L);
        if (newState != null) {
            playerState = newState;
        }

        if (errorTime > 0) {
            playerLog.pst.error = (int) (playerLog.pst.error + (System.currentTimeMillis() / 1000L - errorTime));
            errorTime = 0;
        }

    }


    /**
     * Same as selectSubtitle plus fetching the new file; the old cue runnable is removed first so
     * it stops updating the text.
     */
    private void selectSubtitleAndLoad(int index) {
        offlineSubtitleView.setText("");
        if (subHandler != null && subCueTask != null) {
            subHandler.removeCallbacks(subCueTask);
        }

        for (int i = 0; i < clip.getSub().size(); ++i) {
            if (i == index) {
                clip.getSub().get(i).setIs_default(1);
            } else {
                clip.getSub().get(i).setIs_default(0);
            }
        }

        currentSub = clip.getSub().get(index);

        saveSubPreference(currentSub);
        loadSubtitleFile();
    }

    /**
     * True only for a clip in a season that has a next or a previous clip.
     */
    private boolean hasRelatedSeason(Clip relatedClip) {

        return relatedClip != null && relatedClip.getSeason_id() > 0 && (relatedClip.getNext_id() > 0 || relatedClip.getPrev_id() > 0);
    }

    /**
     * Used for live schedule cards, which skip clip detail; StreamingDataFallbackCallback handles
     * the response.
     */
    private void loadStreamById(int contentId, Type type) {
        ApiRequest request = new ApiRequest();
        request.setCall(endPoints.getStream(contentId, type.toString()));
        request.setCallback(new StreamingDataFallbackCallback(this));
        request.setOwner(this);
        request.execute();
    }

    /**
     * Picks the subtitle to show. A saved stream name wins (the last sub whose lower-cased short
     * title matches), then the first sub already marked default; all default marks are cleared and
     * only the pick is marked again. Example: [vi default, en, off] with saved "en" returns en and
     * unmarks vi. With neither, the first sub is returned unmarked; an empty list throws.
     */
    private Sub saveSubPreferenceAndPick(List<Sub> subs) {
        VodSettingModel setting = findVodSetting();
        Sub selected = null;

        if (setting != null && setting.getSubStream() != null) {
            for (Sub sub : subs) {
                if (sub.getShort_title() != null && sub.getShort_title().toLowerCase().equals(setting.getSubStream())) {
                    selected = sub;
                }
            }
        }

        for (Sub sub : subs) {
            if (sub.getIs_default() == 1) {
                if (selected == null) {
                    selected = sub;
                }

                sub.setIs_default(0);
            }
        }

        if (selected != null) {
            selected.setIs_default(1);
            return selected;
        } else {
            return subs.get(0);
        }
    }

    /**
     * Chains typed puts into one Bundle; build returns that same Bundle, so later puts still
     * change it. The Parcelable overload also stores null, which is how an absent DRM
     * configuration is passed.
     */
    static class IntentExtrasBuilder {
        private final Bundle bundle = new Bundle();

        IntentExtrasBuilder put(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        IntentExtrasBuilder put(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        IntentExtrasBuilder put(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        IntentExtrasBuilder put(String key, long value) {
            bundle.putLong(key, value);
            return this;
        }

        IntentExtrasBuilder put(String key, Parcelable value) {
            bundle.putParcelable(key, value);
            return this;
        }

        Bundle build() {
            return this.bundle;
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clip_player_drm;
    }


    @Override
    protected boolean isConnectionRequired() {
        return true;
    }


    /**
     * Builds the Bundle that restoreState reads: URL, live configuration with a 15,000 ms edge
     * latency, ABR thresholds of 5 s for quality increase and 15 s for decrease, the display video
     * size filter, the HD filter value, a 3 s low media time, the DRM configuration or null, the
     * autoplay flag and the start position as the caller gave it.
     */
    private Bundle buildPlayerArgs(String uri, long positionToPlay,
                                   boolean isAutoPlay, DrmConfiguration config) {
        IntentExtrasBuilder extrasBuilder = new IntentExtrasBuilder();
        extrasBuilder.put("INTENT_URL", uri);
        LiveConfiguration.LiveConfigurationBuilder liveConfig = new LiveConfiguration.LiveConfigurationBuilder();
        liveConfig.setLiveEdgeLatencyMs(15000);
        extrasBuilder.put("INTENT_LIVE_CONFIGURATION", liveConfig.build());
        AbrConfiguration.AbrConfigurationBuilder abrConfig = new AbrConfiguration.AbrConfigurationBuilder();
        abrConfig.setMinDurationForQualityIncrease(5L, TimeUnit.SECONDS);
        abrConfig.setMaxDurationForQualityDecrease(15L, TimeUnit.SECONDS);
        extrasBuilder.put("INTENT_ABR_CONFIGURATION", abrConfig.build());
        extrasBuilder.put("INTENT_VIDEO_SIZE_FILTER", com.branovex.android.SdkConsts.VIDEO_SIZE_FILTER_DISPLAY);
        extrasBuilder.put("INTENT_HD_CONTENT_FILTER", 30);
        BufferConfiguration.BufferConfigurationBuilder bufferConfig = new BufferConfiguration.BufferConfigurationBuilder();
        bufferConfig.setLowMediaTime(3, TimeUnit.SECONDS);
        extrasBuilder.put("INTENT_BUFFER_CONFIGURATION", bufferConfig.build());
        extrasBuilder.put("INTENT_DRM_CONFIGURATION", config);
        extrasBuilder.put("INTENT_START_PLAYING", isAutoPlay);
        extrasBuilder.put("INTENT_POSITION_TO_PLAY", positionToPlay);
        return extrasBuilder.build();
    }

    /**
     * Stops a controller that is playing and releases it before restoring it with new arguments,
     * so the old stream ends before the new one loads; nothing is restored for a null or empty
     * uri.
     */
    public void playUrl(String uri, long positionToPlay, int selectedAudioTrack, boolean isAutoPlay, DrmConfiguration config) {

        if (selectedAudioTrack >= 0) {
            if (uri != null && !uri.isEmpty()) {
                if (playerView.getPlayerController() != null && isPlayerPlaying()) {
                    pausePlayer();
                    playerView.getPlayerController().release();
                }

                AbrConfiguration.AbrConfigurationBuilder abrConfig = new AbrConfiguration.AbrConfigurationBuilder();
                abrConfig.setMinDurationForQualityIncrease(10L, TimeUnit.SECONDS);
                abrConfig.setMaxDurationForQualityDecrease(15L, TimeUnit.SECONDS);
                AbrConfiguration abrConfiguration = abrConfig.build();

                BufferConfiguration.BufferConfigurationBuilder bufferConfig = new BufferConfiguration.BufferConfigurationBuilder();
                bufferConfig.setBufferSize(32 * 1024 * 1024);
                bufferConfig.setMinPlaybackStartTime(40, TimeUnit.SECONDS);
                bufferConfig.setMinBackBufferDuration(1L, TimeUnit.SECONDS);
                BufferConfiguration bufferConfiguration = bufferConfig.build();

                NetworkConfiguration.NetworkConfigurationBuilder networkConfig = new NetworkConfiguration.NetworkConfigurationBuilder();
                networkConfig.setReadTimeoutMs(5000);
                networkConfig.setConnectionTimeoutMs(8000);
                networkConfig.setSegmentsReadTimeoutMs(3000);
                networkConfig.setSegmentsConnectionTimeoutMs(5000);
                networkConfig.setManifestConnectionTimeoutMs(8000);
                networkConfig.setManifestReadTimeoutMs(10000);
                RetryConfiguration.RetryConfigurationBuilder widevineRetry = new RetryConfiguration.RetryConfigurationBuilder();
                widevineRetry.setMaxRetries(5);
                widevineRetry.setInitialDelayMs(500);
                networkConfig.setRetryConfiguration(widevineRetry.build());
                RetryConfiguration.RetryConfigurationBuilder manifestRetry = new RetryConfiguration.RetryConfigurationBuilder();
                manifestRetry.setMaxRetries(2);
                manifestRetry.setInitialDelayMs(1000);
                networkConfig.setManifestRetryConfiguration(manifestRetry.build());
                RetryConfiguration.RetryConfigurationBuilder segmentRetry = new RetryConfiguration.RetryConfigurationBuilder();
                segmentRetry.setMaxRetries(4);
                segmentRetry.setInitialDelayMs(800);
                networkConfig.setSegmentsRetryConfiguration(segmentRetry.build());
                NetworkConfiguration networkConfiguration = networkConfig.build();

                LiveConfiguration.LiveConfigurationBuilder liveConfig = new LiveConfiguration.LiveConfigurationBuilder();
                liveConfig.setHlsLiveTailSegmentIndex(6);
                liveConfig.setHlsPlaylistUpdate(0.2f, true);
                LiveConfiguration liveConfiguration = liveConfig.build();

                // Errors from restoreState are printed and swallowed.
                try {
                    playerView.getPlayerController().restoreState(buildPlayerArgs(uri, positionToPlay, isAutoPlay, config));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        else {
            if (uri != null && !uri.isEmpty()) {
                if (playerView.getPlayerController() != null && isPlayerPlaying()) {
                    pausePlayer();
                    playerView.getPlayerController().release();
                }
                try {
                    playerView.getPlayerController().restoreState(buildPlayerArgs(uri, positionToPlay, isAutoPlay, config));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Runs after every call, including an empty uri, so a false autoPlay from a background
        // event affects one start only.
        autoPlay = true;
    }

    /**
     * Applies the quality at index when the list is large enough; -1 passes null.
     */
    private void selectQuality(int index) {
        if (playerView.getPlayerController() == null) {
            return;
        }
        List<VideoTrackQuality> qualities = playerView.getPlayerController().getVideoQualities();
        if (qualities.size() > index) {
            playerView.getPlayerController().setVideoQuality(index > -1 ? qualities.get(index) : null);
        }

    }

    /**
     * Same as startStreamPlayback but with an explicit position, so resumeTime and startPosition
     * are left untouched.
     */
    void startStreamAt(StreamingData data, long position) {
        mainHandler.postDelayed(drmTimeoutTask, 60000L);
        if (data.getIs_drm() == 1 && data.getEnable_drm() == 1 && isDrmSupported()) {
            DrmTodayConfiguration.Builder drmBuilder = new DrmTodayConfiguration.Builder(getString(R.string.drmtoday_url), ClipApplication.account.getAccountId(), "sessionId", "YOUR_MERCHANT_ID", data.getAssetId(),
                    com.branovex.android.drm.DrmResolver.isSupported(com.branovex.android.drm.DrmType.Widevine)
                            ? com.branovex.android.drm.DrmType.Widevine
                            : com.branovex.android.drm.DrmType.Oma);
            DrmTodayConfiguration drmConfiguration = drmBuilder.build();

            playUrl(data.getUrl_drm(), position, getSoundTrackIndex(), autoPlay, drmConfiguration);
        } else {
            playUrl(data.getUrl(), position, getSoundTrackIndex(), autoPlay, null);
        }


    }


    /**
     * Counts the error in the log and schedules subTask; the exception itself is not inspected.
     */
    public void onPlaybackError(Exception error) {
        playerLog.pst.error++;
        scheduleErrorLog();
    }


    /**
     * Counts a seek even when there is no controller to perform it.
     */
    public void seekTo(long position) {
        playerLog.event.seek++;
        if (playerView != null && playerView.getPlayerController() != null) {
            playerView.getPlayerController().seekTo(position);
        }

    }

    /**
     * Null hides the text with INVISIBLE, which keeps its layout space; otherwise the cue text is
     * rendered as HTML, so markup such as <i> styles it.
     */
    public void showSubtitleCue(SubtitleCue cue) {
        if (cue == null) {
            offlineSubtitleView.setVisibility(View.INVISIBLE);
        } else {
            offlineSubtitleView.setText(Html.fromHtml(cue.text));
            offlineSubtitleView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Mirror of fadeOutView: a 500 ms decelerating fade in, with ViewAnimationEndListener at the
     * end.
     */
    private void fadeInView(View view) {
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(500L);
        animation.setAnimationListener(new ViewAnimationEndListener(this, view));
        view.startAnimation(animation);
    }

    /**
     * Passes every event to the base class, then to one handler per type; each instanceof check
     * runs, so an object matching more than one type reaches each matching handler.
     */
    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ValueEvent) {
            this.onPlayerStatusEvent(event);
        }

        if (event instanceof ClickEvent) {
            this.onPlayerMessage(event);
        }

        if (event instanceof ContentDetailEvent) {
            this.onPlayerEvent(event);
        }

    }

    /**
     * Only starts ThumbnailLoadTask for the stream's sprite URL; playback itself is not started
     * here, and null data does nothing.
     */
    void startStreamPlaybackFromSprite(StreamingData data) {
        if (data != null) {
            VideoPlayerFragment.ThumbnailLoadTask task = new VideoPlayerFragment.ThumbnailLoadTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{data.getUrl_sprite()});
        }

    }

    /**
     * Upserts the setting row for the account and parent film: reuses the first stored row or
     * fills a new one's film and user ids, then saves the lower-cased short title that
     * saveSubPreferenceAndPick later compares against. Non-film parents and subs without a short
     * title save nothing.
     */
    private void saveSubPreference(Sub sub) {
        if (sub != null && sub.getShort_title() != null) {
            if (clip != null && clip.getParent() != null && clip.getParent().size() > 0
                    && (clip.getParent().get(0).getContent_parent_type() == Type.FILM
                    || clip.getParent().get(0).getType() == Type.FILM)) {
                Parent parent = clip.getParent().get(0);
                if (parent != null && parent.getId() > 0 && ClipApplication.account != null) {
                    VodSettingModel setting = new VodSettingModel();
                    List<VodSettingModel> settings = DbHelper.findVodByUserAndId(Integer.parseInt(ClipApplication.account.getAccountId()), parent.getId());
                    if (settings != null && settings.size() != 0) {
                        setting = settings.get(0);
                    } else {
                        setting.setFilmId(parent.getId());
                        setting.setUserId(Integer.parseInt(ClipApplication.account.getAccountId()));
                    }

                    setting.setSubStream(sub.getShort_title().toLowerCase());
                    setting.save();
                }
            }
        }

    }

    /**
     * Same upsert as saveSubPreference, for audio: stores the lower-cased track name, or the
     * display name when the name is null, plus the list position that getSavedSoundPosition later
     * returns.
     */
    private void saveAudioPreference(com.branovex.android.player.models.AudioTrack track, int position) {
        String trackName = track.getName();
        if (trackName == null) {
            trackName = track.getDisplayName();
        }

        if (trackName != null) {
            if (clip != null && clip.getParent() != null && clip.getParent().size() > 0
                    && (clip.getParent().get(0).getContent_parent_type() == Type.FILM
                    || clip.getParent().get(0).getType() == Type.FILM)) {
                Parent parent = clip.getParent().get(0);
                if (parent != null && parent.getId() > 0 && ClipApplication.account != null) {
                    VodSettingModel setting = new VodSettingModel();
                    List<VodSettingModel> settings = DbHelper.findVodByUserAndId(Integer.parseInt(ClipApplication.account
                            .getAccountId()), parent.getId());
                    if (settings != null && settings.size() != 0) {
                        setting = settings.get(0);
                    } else {
                        setting.setFilmId(parent.getId());
                        setting.setUserId(Integer.parseInt(ClipApplication.account.getAccountId()));
                    }

                    setting.setSoundStream(trackName.toLowerCase());
                    setting.setCurentSoundPos(position);
                    setting.save();
                }
            }
        }

    }

}
