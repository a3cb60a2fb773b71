/*
 * Steps through a list of PlayerConfig items on the PlayerController held in a PlayerSlot,
 * tracking the current item in index. onPlayerReady must come first, since it fills the slot and
 * registers this as a player listener. From then on player events drive it: a Finished state
 * advances, duration updates or full buffering record the next item in a PlaylistQueue, and
 * reverse trickplay reaching zero steps back. indexAt resolves neighbouring items, wrapping around
 * when repeat is set.
 */
package com.branovex.android.player.playlist;

import com.branovex.utils.Logger;
import com.branovex.android.player.DisplayInfo;
import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerLifecycle;
import com.branovex.android.player.PlayerListener;
import com.branovex.android.player.exceptions.BranovexPlayerException;

import java.util.ArrayList;

/**
 * Playlist implementation that preloads the next item into a {@link PlayerSlot}.
 */
public class PlaylistController implements PlayerListener, PlayerLifecycle.LifecycleListener, PlaylistObserver {

    private PlaylistListener listener;
    private ArrayList<PlayerConfig> items;
    private PlaylistQueue queue = new PlaylistQueue();
    private int index;
    private boolean repeat;
    /**
     * Compared against remaining time in onDurationChanged; the value -1 turns that check off and
     * moves preloading to onFullyBuffered instead.
     */
    private int remainingThreshold;
    private PlayerSlot slot = new PlayerSlot();

    /**
     * The first item is taken as the one playing; playNext starts the second.
     */
    public PlaylistController(ArrayList<PlayerConfig> items, boolean repeat, PlaylistListener listener) {
        this.items = items;
        this.repeat = repeat;
        this.listener = listener;
    }

    private PlayerConfig startItem(int itemIndex) {
        // A negative index, as indexAt returns past either end without repeat, opens nothing and
        // returns null.
        if (itemIndex >= 0 && items != null) {
            Logger.verbose("PlaylistController", "Starting playback of item " + itemIndex);
            PlayerConfig config = items.get(itemIndex);
            index = itemIndex;
            // A queued item plays in the slot it was queued for, any other in the current slot.
            PlayerSlot target = queue.contains(config) ? queue.enqueue(config, slot) : slot;
            // The slot's player is released before the new config is opened on it; with an empty
            // slot, index is still updated and the config returned, but nothing plays.
            PlayerController player = target.getPlayer();
            if (player != null) {
                player.release();
                player.openPlayback(config);
            }
            return config;
        }
        return null;
    }

    private int nextIndex() {
        return indexAt(1);
    }

    private int previousIndex() {
        return indexAt(-1);
    }

    private void notifyPlaylistEnd() {
        PlaylistListener playlistListener = listener;
        if (playlistListener != null) {
            playlistListener.onPlaylistEnd(repeat);
        }
    }

    @Override
    public void onPlayerReady(PlayerController player) {
        // Stores the player with epoch 1; onDestroy later stores null with epoch 0.
        slot.attach(player, 1);
        player.addPlayerListener(this);
    }

    @Override
    public void onDurationChanged(long duration) {
        PlayerController player = slot.getPlayer();
        if (player != null) {
            int nextIndex = nextIndex();
            // Preload the next item once the remaining duration drops below the threshold
            if (remainingThreshold != -1 && nextIndex != -1 && player.getContentDuration() / 1000L - duration < remainingThreshold) {
                ArrayList<PlayerConfig> playlistItems = items;
                if (playlistItems != null && !queue.contains(playlistItems.get(nextIndex))) {
                    queue.enqueue(playlistItems.get(nextIndex), slot);
                }
            }
            // Reached the beginning while playing backwards
            if (player.getTrickplaySpeed() < 0.0F && duration <= 0L) {
                // Because startItem returns null for a negative index, without repeat this does
                // nothing at the first item.
                playPrevious();
            }
        }
    }

    public PlayerConfig playPrevious() {
        return startItem(previousIndex());
    }

    @Override
    public void onFullyBuffered() {
        // Preloading happens here only when the threshold is -1; a nextIndex of -1 makes
        // preloadItem do nothing.
        if (remainingThreshold == -1) {
            preloadItem(nextIndex());
        }
    }

    @Override
    public void onReleased(boolean hard) {
        // A hard release leaves queued players alone; the current slot's own player is skipped in
        // the loop.
        if (!hard) {
            // Players of other slots that preloaded items are released with this one.
            for (PlayerSlot queued : queue.getSlots()) {
                PlayerController player = queued.getPlayer();
                if (queued != slot && player != null) {
                    player.release();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Forgets every queued item and empties the slot, so later startItem calls open nothing
        // until onPlayerReady runs again.
        queue.clear();
        slot.attach(null, 0);
    }

    @Override
    public void onStateChanged(PlayerController.PlaybackState state) {
        if (state == PlayerController.PlaybackState.Finished) {
            playNext();
        }
    }

    public PlayerConfig playNext() {
        ArrayList<PlayerConfig> playlistItems = items;
        // The end is reported before moving on; with repeat nextIndex then wraps to 0, otherwise
        // it is -1 and nothing starts.
        if (playlistItems != null && index == playlistItems.size() - 1) {
            Logger.debug("PlaylistController", "Reached playlist end");
            notifyPlaylistEnd();
        }
        return startItem(nextIndex());
    }

    private int indexAt(int offset) {
        ArrayList<PlayerConfig> playlistItems = items;
        if (playlistItems != null) {
            int newIndex = offset + index;
            if (repeat) {
                // Wrap around the playlist in both directions
                int size = playlistItems.size();
                // The double modulo keeps negative offsets in range. Example: size 3, index 0,
                // offset -1 gives -1 % 3 = -1, then (-1 + 3) % 3 = 2.
                return ((newIndex % size) + size) % size;
            }
            // Without repeat only the upper bound is checked; a negative result such as -1 from
            // index 0 is returned as is and rejected by startItem.
            return newIndex >= playlistItems.size() ? -1 : newIndex;
        }
        return -1;
    }

    private void preloadItem(int nextSlotToLoad) {
        if (nextSlotToLoad != -1) {
            ArrayList<PlayerConfig> playlistItems = items;
            if (playlistItems != null) {
                PlayerConfig config = playlistItems.get(nextSlotToLoad);
                // The item is queued for the current slot, and enqueue keeps an earlier slot if
                // the item was queued before.
                queue.enqueue(config, slot);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelRatio) {

    }

    @Override
    public void onPositionChanged(long position) {

    }

    @Override
    public void onProgress(long currentPosition, long duration) {

    }

    @Override
    public void onSourceChanged(DisplayInfo properties, boolean initial) {

    }

    @Override
    public void onError(BranovexPlayerException error) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onBufferedPosition(long bufferedPosition) {

    }

    @Override
    public void onResumed() {

    }


    public interface PlaylistListener {
        /**
         * Called when the next item is requested while the last item of the playlist is active.
         *
         * @param repeat whether the playlist starts over after its end
         */
        void onPlaylistEnd(boolean repeat);
    }
}
