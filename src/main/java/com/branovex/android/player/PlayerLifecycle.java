package com.branovex.android.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.branovex.android.ads.AdsLoaderWrapper;
import com.branovex.android.subtitles.SubtitleState;
import com.branovex.utils.Logger;

/**
 * Base class for lifecycle management.
 * Needs to be started by embedding Activity lifecycle callbacks to work properly.
 */
public class PlayerLifecycle {

  private final PlayerHost playerView;
  private AdsLoaderWrapper adsLoader;
  private SourceErrorHandler restoreListener;
  private Bundle savedState;
  private boolean released;
  SubtitleState subtitleState;
  private LifecycleListener lifecycleListener;
  private SourceListener analyticsListener;


  /**
   * Fails at once on a null host, because every lifecycle step reads the controller from it.
   */
  public PlayerLifecycle(PlayerHost host) {
    if (host == null) {
      throw new NullPointerException("NULL player view not permitted!");
    }
    this.playerView = host;
  }

  /**
   * savedState is replaced only when saveToBundle reports success, so a failed save keeps the
   * earlier snapshot.
   */
  private PlayerController saveState() {
    Logger.info("PlayerLifecycle", "Saving player state");
    final Bundle b = new Bundle();
    final PlayerController currentController = playerView.getPlayerController();
    if (currentController.saveToBundle(b)) {
      savedState = b;
    }
    // Save the current subtitleState so we can restore it, in case the player session is not alive anymore
    subtitleState = currentController.getSubtitleOutput();
    return currentController;
  }

  /**
   * Call from your activity {@link android.app.Activity#onStart()}.
   * Keeps the screen on while the activity is visible.
   */
  public void onStart(Activity activity) {
    Logger.info("PlayerLifecycle", "Start");
    // Clears the released latch so that a later onRelease runs again.
    released = false;
    addKeepScreenOnFlag(activity);
    if (lifecycleListener != null) {
      lifecycleListener.onResumed();
    }
  }


  /**
   * Call from your activity {@link android.app.Activity#onResume()}.
   * Will re-initialize the player if some state was previously saved.
   */
  public void onResume() {
    Logger.info("PlayerLifecycle", "Resume");
    // Clears the released latch so that a later onRelease runs again.
    released = false;
    // Nothing is reapplied unless a release stored a snapshot.
    if (savedState != null) {
      PlayerController playerController = playerView.getPlayerController();
      // If a session is still active, the restore is skipped and savedState is kept for a later
      // resume.
      if (playerController.getExoPlayer() == null) {
        // Hands back the ad provider, resolver and callback captured by the last release that
        // did not allow background playback.
        playerController.setAdProvider(adsLoader);
        playerController.setManifestResolver(restoreListener);
        playerController.setEventCallback(analyticsListener);
        playerController.setSubtitleOutput(subtitleState);
        try {
          playerController.restoreState(savedState);
        } catch (Exception e) {
          Logger.error("PlayerLifecycle", "Unable to resume playback: " + e.getMessage(), e);
        } finally {
          // Cleared even when the restore throws, so a bad snapshot is tried only once.
          savedState = null;
        }
      }
      // Fires whenever a snapshot existed, even if the restore was skipped or failed.
      if (lifecycleListener != null) {
        lifecycleListener.onPlayerReady(playerController);
      }
    }
  }

  /**
   * Releases player resources.
   * Will save the current state of the player so it can be restored in {@link #onResume()}.
   *
   * @param backgroundPlayback whether to allow background playback
   */
  public void onRelease(boolean backgroundPlayback) {
    // Makes repeated calls harmless, for example onRelease followed by onDestroy. onStart and
    // onResume reset the flag, and a release that allows background playback leaves it clear, so
    // a later full release still destroys the controller.
    if (released) {
      return;
    }

    Logger.info("PlayerLifecycle", "Release [background playback: " + backgroundPlayback + "]");
    released = !backgroundPlayback;

    // State is saved before any destroy, because the controller is read for it first.
    saveState();

    // These components are read before destroy so that onResume can give them back to the
    // controller.
    if (!backgroundPlayback) {
      adsLoader = playerView.getPlayerController().getAdProvider();
      restoreListener = playerView.getPlayerController().getManifestResolver();
      analyticsListener = playerView.getPlayerController().getEventCallback();
      playerView.getPlayerController().destroy();
    }

    if (lifecycleListener != null) {
      lifecycleListener.onReleased(backgroundPlayback);
    }
  }


  /**
   * The listener hears this lifecycle's start, resume, release and destroy; onDestroy drops it.
   */
  public void setLifecycleListener(LifecycleListener lifecycleListener) {
    this.lifecycleListener = lifecycleListener;
  }

  private void addKeepScreenOnFlag(Activity a) {
    a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  /**
   * Graceful destruction of the playerView.
   * Call on your activities destroy event as last part in order to clean everything up
   */
  void onDestroy() {
    // Does a full release without background playback, or nothing if the player is already
    // released. Only after that is the ads loader released.
    onRelease(false);

    if (adsLoader != null) {
      adsLoader.release();
    }

    adsLoader = null;

    if (lifecycleListener != null) {
      lifecycleListener.onDestroy();
      lifecycleListener = null;
    }
  }

  /**
   * Listener for player lifecycle events
   */
  public interface LifecycleListener {

    void onDestroy();

    /**
     * Called when the lifecycle is started (onStart)
     */
    void onResumed();

    /**
     * Called on resume after a previously saved state has been handed back to the player
     */
    void onPlayerReady(PlayerController playerController);

    /**
     * Called when the playerController has been released (onRelease).
     *
     * @param backgroundPlayback whether background playback is allowed
     */
    void onReleased(boolean backgroundPlayback);

  }

}
