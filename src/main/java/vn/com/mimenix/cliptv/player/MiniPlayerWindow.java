/*
 * Runs a floating mini video player as a StandOut window service. onStartCommand reads the card,
 * streaming data, start position and playing flag from the intent and passes the stream to
 * playStreamingData. That method picks the DRM or plain URL and an audio index for playUrl, which
 * hands the Bundle from buildPlayerArguments to the controller's restoreState. createAndAttachView
 * inflates playerView and registers the listeners and EventBus, so it must run before playback;
 * destroyPlayer undoes this and closes every window of this class. Player errors reschedule
 * playback through handler.
 */
package vn.com.mimenix.cliptv.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmResolver;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.network.RetryConfiguration;
import com.branovex.android.player.AbrConfiguration;
import com.branovex.android.player.BufferConfiguration;
import com.branovex.android.player.LiveConfiguration;
import com.branovex.android.player.PlayerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.local.DbHelper;
import vn.com.mimenix.cliptv.local.VodSettingModel;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Clip;
import vn.com.mimenix.cliptv.model.Parent;
import vn.com.mimenix.cliptv.model.SoundSubConFigObject;
import vn.com.mimenix.cliptv.model.StreamingData;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.state.PlaybackState;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

public class MiniPlayerWindow extends StandOutWindow {
	private static final String TAG = MiniPlayerWindow.class.getName();

	/**
	 * Set in createAndAttachView and null until then; isPlaying, destroyPlayer and playUrl
	 * dereference it without a check.
	 */
	PlayerView playerView;
	/**
	 * Taken from the start intent. It is read by the gesture handoff and by getSavedSoundPosition,
	 * which assumes it is non-null.
	 */
	Card card;
	/**
	 * Start offset from the intent, defaulting to 0, and passed unchanged to every play request.
	 */
	private long positionToPlay;
	/**
	 * True unless the intent carries BundleKeys.isPlaying as false.
	 */
	private boolean startPlaying = true;
	/**
	 * Cached by getSavedSoundPosition and replaced only when the card payload is a Clip, so
	 * otherwise the previous value stays.
	 */
	private Clip clip;
	StreamingData streamingData;

	ProgressBar progressBar;
	/**
	 * Cleared by destroyPlayer; nothing in this class sets it back to true.
	 */
	boolean active = true;

	/**
	 * Created without a looper argument, so it posts to the thread that constructs the service,
	 * which for an Android service is the main thread.
	 */
	Handler handler = new Handler();
	Runnable playRunnable = new RetryRunnable(this);

	/**
	 * Adds two listeners to the controller; MiniPlayerErrorListener is added separately in
	 * createAndAttachView.
	 */
	private void setupPlayerListeners() {
		final PlayerStateListener mPlayerStateListener = new PlayerStateListener(this);
		playerView.getPlayerController().addPlayerListener(mPlayerStateListener);
		final NoOpErrorListener mPlayerErrorListener = new NoOpErrorListener(this);
		playerView.getPlayerController().addPlayerListener(mPlayerErrorListener);
	}

	/**
	 * DRM playback is possible when the device supports either Widevine or OMA.
	 */
	private boolean isDrmSupported() {
		boolean supported = DrmResolver.isSupported(com.branovex.android.drm.DrmType.Widevine) || DrmResolver.isSupported(com.branovex.android.drm.DrmType.Oma);
		return supported;
	}

	/**
	 * Returns false when there is no controller, but playerView itself must already be set.
	 */
	final boolean isPlaying() {
		if (playerView.getPlayerController() != null)
			return playerView.getPlayerController().isPlaying();
		else
			return false;
	}

	/**
	 * Returns a stored audio track index for film content. Only CLIP, SHOW or COLLECTION cards
	 * reach the query, and only when the first parent is a film, the parent id is positive and an
	 * account is signed in. The query is keyed by the numeric account id and the parent id. The
	 * first record's index is returned when it is 0 or more; every other path, including a stored
	 * -1, gives 0.
	 */
	private int getSavedSoundPosition() {
		if (this.card.getDataType() == Type.CLIP || this.card.getDataType() == Type.SHOW || this.card.getDataType() == Type.COLLECTION) {
			if (this.card.getPayLoad() instanceof Clip) {
				clip = (Clip) this.card.getPayLoad();
			}
			if (clip != null && clip.getParent() != null && clip.getParent().size() > 0 && ((clip.getParent().get(0)).getContent_parent_type() == Type.FILM || (clip.getParent().get(0)).getType() == Type.FILM)) {
				Parent curentParent = clip.getParent().get(0);
				if (curentParent != null && !(curentParent.getId() <= 0)) {
					if (ClipApplication.account != null) {
						// Integer.parseInt throws NumberFormatException if the account id is not a
						// decimal integer.
						List<VodSettingModel> listVod = DbHelper.findVodByUserAndId(Integer.parseInt(ClipApplication.account.getAccountId()), curentParent.getId());
						if (listVod != null && listVod.size() != 0) {
							VodSettingModel model = listVod.get(0);
							if (model != null && model.getCurentSoundPos() > -1) {
								return model.getCurentSoundPos();
							}
						}
					}
				}
			}
		}

		return 0;
	}

	/**
	 * Each call queues one more run of playRunnable 200 ms later; runs already pending are not
	 * removed.
	 */
	final void schedulePlay() {
		handler.postDelayed(playRunnable, 200L);
	}

	/**
	 * The global sound config wins over the per-title setting: SOUND_ORIGIN maps to track 0 and
	 * any other configured type to track 1. With no config, the saved film track index is used.
	 */
	private int getSoundTrackIndex() {
		if (PlaybackState.getInstance().getSoundConfig() != null && PlaybackState.getInstance().getSoundConfig().getSoundConfig() != null) {
			if (PlaybackState.getInstance().getSoundConfig().getSoundConfig() == SoundSubConFigObject.Type.SOUND_ORIGIN) {
				return 0;
			} else {
				return 1;
			}
		} else {
			// The log message itself calls getSavedSoundPosition, so the database lookup runs
			// twice on this path.
			Log.e(TAG, "======>audio:" + getSavedSoundPosition());
			return getSavedSoundPosition();
		}
	}

	/**
	 * Returns 0 while the view or controller is missing, so callers such as the gesture handoff
	 * pass position 0 in that case.
	 */
	public long getCurrentPosition() {
		if (playerView != null && playerView.getPlayerController() != null) {
			return playerView.getPlayerController().getContentPosition();
		} else {
			return 0;
		}

	}

	public void pausePlayer() {
		if (playerView != null && playerView.getPlayerController() != null) {
			playerView.getPlayerController().pause();
		}
	}

	@Override
	public void onDestroy() {
		Log.e("OnDestroy service", "OnDestroy service");
		super.onDestroy();
	}

	/**
	 * Because the parameter type is Object, EventBus delivers every posted event here. Both the
	 * close-mini-player and screen-off types end in destroyPlayer.
	 */
	@Subscribe
	public void onMessageEvent(Object event) {
		if (event instanceof ContentDetailEvent) {
			ContentDetailEvent contentEvent = (ContentDetailEvent) event;
			if (contentEvent.getType() == ContentDetailEvent.ContentDetailEventType.CLOSE_MINI_PLAYER) {
				this.destroyPlayer();
			}
			if (contentEvent.getType() == ContentDetailEvent.ContentDetailEventType.ACTION_SCREEN_OFF) {
				this.destroyPlayer();
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Calls the base first, which handles the StandOut show action and so can create the
		// window view that playStreamingData uses.
		int result = super.onStartCommand(intent, flags, startId);
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// The same BUNDER_CARD and BundleKeys entries are what MiniPlayerGestureActions writes
			// when handing off to a full-screen player.
			card = (Card) bundle.getSerializable("BUNDER_CARD");
			streamingData = (StreamingData) bundle.getSerializable(BundleKeys.url);
			positionToPlay = bundle.getLong(BundleKeys.position, 0);
			startPlaying = bundle.getBoolean(BundleKeys.isPlaying, true);
			// Without streaming data the window still appears but nothing plays.
			if(streamingData!=null){
				playStreamingData(streamingData);
			}
		}

		return result;
	}

	@Override
	public int getFlags(int id) {
		// Adds to the base flags: the window can be dragged by its body, stays inside the screen
		// edges, never takes input focus so key events go to the app beneath, and is raised when
		// tapped.
		return super.getFlags(id) | wei.mark.standout.constants.StandOutFlags.FLAG_BODY_MOVE_ENABLE | wei.mark.standout.constants.StandOutFlags.FLAG_WINDOW_EDGE_LIMITS_ENABLE | wei.mark.standout.constants.StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE | wei.mark.standout.constants.StandOutFlags.FLAG_WINDOW_BRING_TO_FRONT_ON_TAP;
	}

	/**
	 * Tears down in order: pause, release the player view, mark inactive, stop EventBus delivery,
	 * then close every MiniPlayerWindow window, which removes the floating UI.
	 */
	public void destroyPlayer(){
		Log.e("PLAYERDBG","destroyPlayer");
		pausePlayer();
		playerView.getLifecycleDelegate().onRelease(false);
		this.active = false;
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
		StandOutWindow.closeAll(this.getApplicationContext(), MiniPlayerWindow.class);
		Log.e("PLAYERDBG","destroyPlayeEND");
	}

	@Override
	public void createAndAttachView(int id, FrameLayout window) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.window_mini_player, window, true);
		playerView = view.findViewById(R.id.player_view);
		progressBar = view.findViewById(R.id.progressBar);
		setupPlayerListeners();
		// The gesture handler needs this window for the card, the position and destroyPlayer.
		playerView.setOnTouchListener(new MiniPlayerGestureActions(this, this.getApplicationContext()));

		final MiniPlayerErrorListener mErrorListener = new MiniPlayerErrorListener(this);

		playerView.getPlayerController().addPlayerListener(mErrorListener);
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
	}

	@Override
	public int getAppIcon() {
		return android.R.drawable.ic_menu_info_details;
	}

	@Override
	public String getAppName() {
		return "MiniPlayer";
	}

	@Override
	public int getCloseIcon() {
		return android.R.drawable.ic_menu_close_clear_cancel;
	}

	@Override
	public StandOutWindow.StandOutLayoutParams getParams(int id, Window window) {
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int ScreenWidth = display.getWidth();
		int ScreenHeight = display.getHeight();

		int MNW = ScreenHeight / 2;
		int MNH = (MNW * 9) / 16;

		Log.e("MNW", "" + MNW);
		Log.e("MNH", "" + MNH);

		if (ClipApplication.getInstance().isLargeScreen()) {
			return new StandOutWindow.StandOutLayoutParams(id, MNW, MNH, ScreenWidth - MNW - 10, ScreenHeight - MNH - 50);
		} else {

			// Here the offsets subtract from swapped dimensions, height for x and width for y,
			// with a 90 px bottom margin. For a 1080x1920 display the window is 960x540, placed at
			// x = 1920-960-10 = 950 and y = 1080-540-90 = 450.
			return new StandOutWindow.StandOutLayoutParams(id, MNW, MNH,
					ScreenHeight - MNW - 10, ScreenWidth - MNH - 90);
		}
	}

	/**
	 * Nothing plays without a signed-in account. The DRM path needs the stream flagged both as DRM
	 * and as DRM-enabled, plus a supported scheme. It then plays url_drm with a
	 * DrmTodayConfiguration for the account and asset id; otherwise the plain url is played with
	 * no DRM configuration.
	 */
	void playStreamingData(StreamingData streamingData) {
		if (ClipApplication.account == null) {
			return;
		}
		if (streamingData.getIs_drm() == 1 && streamingData.getEnable_drm() == 1 && this.isDrmSupported()) {
			DrmTodayConfiguration mTodayConfiguration;
			DrmTodayConfiguration.Builder httpDataSource;
			// Widevine is chosen when supported, otherwise OMA.
			httpDataSource = new DrmTodayConfiguration.Builder(getString(R.string.drmtoday_url), ClipApplication.account.getAccountId(), "sessionId", "YOUR_MERCHANT_ID", streamingData.getAssetId(), DrmResolver.isSupported(com.branovex.android.drm.DrmType.Widevine) ? com.branovex.android.drm.DrmType.Widevine : com.branovex.android.drm.DrmType.Oma);
			mTodayConfiguration = httpDataSource.build();
			this.playUrl(streamingData.getUrl_drm(), positionToPlay, this.getSoundTrackIndex(), startPlaying, mTodayConfiguration);
		} else {
			this.playUrl(streamingData.getUrl(), positionToPlay, this.getSoundTrackIndex(),startPlaying, null);
		}
	}

	/**
	 * audioIndex only selects the branch and is not forwarded to the player. Both branches return
	 * early on a null or empty URL, stop current playback and call restoreState with the same
	 * arguments.
	 */
	public void playUrl(String url, long position, int audioIndex, boolean startPlaying, DrmConfiguration drmConfiguration) {
		if (audioIndex >= 0) {
			if (url == null || url.isEmpty()) {
				return;
			}

			// Stop the current player
			if (playerView.getPlayerController() != null && isPlaying()) {
				// Release happens only while playing; a paused controller is not released before
				// restoreState.
				pausePlayer();
				playerView.getPlayerController().release();
			}
			// Setup ABR
			final AbrConfiguration.AbrConfigurationBuilder abrConfigurationBuilder = new AbrConfiguration.AbrConfigurationBuilder();
			abrConfigurationBuilder.setMinDurationForQualityIncrease(10L, TimeUnit.SECONDS);
			abrConfigurationBuilder.setMaxDurationForQualityDecrease(15L, TimeUnit.SECONDS);
			abrConfigurationBuilder.build();

			// Buffer settings
			final BufferConfiguration.BufferConfigurationBuilder bufferConfigurationBuilder = new BufferConfiguration.BufferConfigurationBuilder();
			bufferConfigurationBuilder.setBufferSize(0x1 << 25);
			bufferConfigurationBuilder.setMinPlaybackStartTime(40, TimeUnit.SECONDS);
			bufferConfigurationBuilder.setMinBackBufferDuration(1L, TimeUnit.SECONDS);
			bufferConfigurationBuilder.build();

			// Network settings
			final NetworkConfiguration.NetworkConfigurationBuilder networkConfigurationBuilder = new NetworkConfiguration.NetworkConfigurationBuilder();
			networkConfigurationBuilder.setReadTimeoutMs(5000);
			networkConfigurationBuilder.setConnectionTimeoutMs(8000);
			networkConfigurationBuilder.setSegmentsReadTimeoutMs(3000);
			networkConfigurationBuilder.setSegmentsConnectionTimeoutMs(5000);
			networkConfigurationBuilder.setManifestConnectionTimeoutMs(8000);
			networkConfigurationBuilder.setManifestReadTimeoutMs(10000);

			// Retry settings
			final RetryConfiguration.RetryConfigurationBuilder retryConfigurationBuilder = new RetryConfiguration.RetryConfigurationBuilder();
			retryConfigurationBuilder.setMaxRetries(5);
			retryConfigurationBuilder.setInitialDelayMs(500);
			networkConfigurationBuilder.setRetryConfiguration(retryConfigurationBuilder.build());

			final RetryConfiguration.RetryConfigurationBuilder playlistRetryConfigurationBuilder = new RetryConfiguration.RetryConfigurationBuilder();
			playlistRetryConfigurationBuilder.setMaxRetries(2);
			playlistRetryConfigurationBuilder.setInitialDelayMs(1000);
			networkConfigurationBuilder.setManifestRetryConfiguration(playlistRetryConfigurationBuilder.build());

			final RetryConfiguration.RetryConfigurationBuilder segmentRetryConfigurationBuilder = new RetryConfiguration.RetryConfigurationBuilder();
			segmentRetryConfigurationBuilder.setMaxRetries(4);
			segmentRetryConfigurationBuilder.setInitialDelayMs(800);
			networkConfigurationBuilder.setSegmentsRetryConfiguration(segmentRetryConfigurationBuilder.build());

			networkConfigurationBuilder.build();

			// Live settings
			final LiveConfiguration.LiveConfigurationBuilder liveBuilder = new LiveConfiguration.LiveConfigurationBuilder();
			liveBuilder.setHlsLiveTailSegmentIndex(6);
			liveBuilder.setHlsPlaylistUpdate(0.2f, true);

			liveBuilder.build();
			// Any exception from restoreState is only printed, so a failure leaves the window
			// without playback instead of ending the service.
			try {
				playerView.getPlayerController().restoreState(this.buildPlayerArguments(url, position, startPlaying,drmConfiguration));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (url == null || url.isEmpty()) {
				return;
			}

			// Stop the current player
			if (playerView.getPlayerController() != null && isPlaying()) {
				pausePlayer();
				playerView.getPlayerController().release();
			}
			try {
				playerView.getPlayerController().restoreState(this.buildPlayerArguments(url, position, startPlaying,drmConfiguration));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Packs the URL, start position, autoplay flag and optional DRM configuration into the Bundle
	 * that restoreState reads. It also adds fixed tuning: a 15 s live-edge latency, quality raised
	 * after 5 s and lowered within 15 s, video size filtered to the display, and a 3 s low-media
	 * threshold.
	 */
	private Bundle buildPlayerArguments(String url, long position, boolean startPlaying, DrmConfiguration drmConfiguration) {
		final MiniPlayerWindow.PlayArgsBuilder argsBuilder = new MiniPlayerWindow.PlayArgsBuilder();
		argsBuilder.putString("INTENT_URL", url);
		final LiveConfiguration.LiveConfigurationBuilder liveBuilder = new LiveConfiguration.LiveConfigurationBuilder();
		liveBuilder.setLiveEdgeLatencyMs(15000);
		argsBuilder.putParcelable("INTENT_LIVE_CONFIGURATION", liveBuilder.build());
		final AbrConfiguration.AbrConfigurationBuilder abrBuilder = new AbrConfiguration.AbrConfigurationBuilder();

		abrBuilder.setMinDurationForQualityIncrease(5L, TimeUnit.SECONDS);
		abrBuilder.setMaxDurationForQualityDecrease(15L, TimeUnit.SECONDS);

		argsBuilder.putParcelable("INTENT_ABR_CONFIGURATION", abrBuilder.build());
		argsBuilder.putInt("INTENT_VIDEO_SIZE_FILTER", com.branovex.android.SdkConsts.VIDEO_SIZE_FILTER_DISPLAY);
		argsBuilder.putInt("INTENT_HD_CONTENT_FILTER", 30);

		final BufferConfiguration.BufferConfigurationBuilder bufferBuilder = new BufferConfiguration.BufferConfigurationBuilder();

		bufferBuilder.setLowMediaTime(3, TimeUnit.SECONDS);

		argsBuilder.putParcelable("INTENT_BUFFER_CONFIGURATION", bufferBuilder.build());

		// Null for non-DRM streams, as passed by playStreamingData.
		argsBuilder.putParcelable("INTENT_DRM_CONFIGURATION", drmConfiguration);

		argsBuilder.putBoolean("INTENT_START_PLAYING", startPlaying);
		argsBuilder.putLong("INTENT_POSITION_TO_PLAY", position);
		return argsBuilder.build();
	}

	/**
	 * A non-static inner class, so subclasses need a MiniPlayerWindow instance for their super
	 * call. The gesture hooks here do nothing and are overridden by subclasses.
	 */
	public class GestureTouchListener implements View.OnTouchListener {

		private GestureDetector gestureDetector;

		public GestureTouchListener(Context context) {
			gestureDetector = new GestureDetector(context, new GestureEventListener());
		}

		public void onSingleTap() {

		}

		public void onDoubleTap2() {

		}

		public void onLongPress2() {

		}

		public void onSwipeRight() {

		}

		public void onSwipeLeft() {

		}

		public void onSwipeUp() {

		}

		public void onSwipeDown() {

		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returns the detector's verdict, which is true on every down event because onDown
			// returns true. That keeps the view receiving the rest of the gesture.
			return gestureDetector.onTouchEvent(event);
		}

		private final class GestureEventListener extends GestureDetector.SimpleOnGestureListener {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// GestureDetector reports onSingleTapUp on the up of every tap, including the
				// first tap of a double tap, so a double tap calls onSingleTap and then
				// onDoubleTap2.
				onSingleTap();
				return super.onSingleTapUp(e);
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				onDoubleTap2();
				return super.onDoubleTap(e);
			}

			@Override
			public void onLongPress(MotionEvent e) {
				onLongPress2();
				super.onLongPress(e);
			}

			/**
			 * Distance is in pixels and velocity in pixels per second, both compared as absolute
			 * values.
			 */
			private static final int SWIPE_DISTANCE_THRESHOLD = 100;
			private static final int SWIPE_VELOCITY_THRESHOLD = 100;

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				try {
					float distanceX = e2.getX() - e1.getX();
					float distanceY = e2.getY() - e1.getY();
					if (Math.abs(distanceX) > Math.abs(distanceY)) {
						if (Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
							if (distanceX > 0)
								onSwipeRight();
							else
								onSwipeLeft();
						}
					} else {
						if (Math.abs(distanceY) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
							if (distanceY > 0)
								onSwipeDown();
							else
								onSwipeUp();
						}

					}
				} catch (Exception exception) {
					// Catches any failure, for example a null first event, which newer Android
					// versions allow in onFling.
					exception.printStackTrace();
				}
				// The fling is never reported as consumed.
				return false;
			}
		}
	}

	/**
	 * Writes id into the caller's bundle, which changes it. It then starts the service with a
	 * StandOut show intent carrying all the extras, which onStartCommand reads.
	 */
	public static void startMiniPlayer(Context context, Class<? extends StandOutWindow> cls, int id, Bundle bundle) {
		bundle.putInt("id", id);
		Intent intent = StandOutWindow.getShowIntent(context, cls, id);
		intent.putExtras(bundle);
		context.startService(intent);
	}

	/**
	 * A fluent API to create a bundle of player arguments.
	 */
	static class PlayArgsBuilder {
		/**
		 * build returns this same Bundle rather than a copy, so puts made after build still change
		 * it.
		 */
		private final Bundle bundle = new Bundle();

		MiniPlayerWindow.PlayArgsBuilder putString(String key, String value) {
			bundle.putString(key, value);
			return this;
		}

		MiniPlayerWindow.PlayArgsBuilder putInt(String key, int value) {
			bundle.putInt(key, value);
			return this;

		}

		MiniPlayerWindow.PlayArgsBuilder putBoolean(String key, boolean value) {
			bundle.putBoolean(key, value);
			return this;

		}

		MiniPlayerWindow.PlayArgsBuilder putLong(String key, long value) {
			bundle.putLong(key, value);
			return this;

		}

		MiniPlayerWindow.PlayArgsBuilder putParcelable(String key, Parcelable value) {
			bundle.putParcelable(key, value);
			return this;
		}

		Bundle build() {
			return bundle;
		}
	}


}
