/*
 * Drives caption display for VideoPlayerFragment: each run reads the player position and shows the
 * cue whose start-to-end range contains it, then reposts itself on subHandler.
 */
package vn.com.mimenix.cliptv.film.player;

import vn.com.mimenix.cliptv.subtitle.SubtitleCue;

/**
 * Checks for the subtitle cue every 100 ms. It reposts itself even while paused, until the
 * fragment is destroyed.
 */
class ChapterTrackRunnable implements Runnable {

    final VideoPlayerFragment fragment;

    ChapterTrackRunnable(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.isPlayerPlaying()) {
            int millis = (int) (fragment.playerView.getPlayerController().getContentPosition() / 1000);
            // A null chapterIndex or caption map returns before the repost at the end, so the
            // polling loop stops here.
            if (fragment.chapterIndex == null) return;
            if (fragment.chapterIndex.captions == null) return;
            // Cues are scanned in the map's iteration order; the first cue that contains the
            // position is shown and ends the scan, and each cue passed on the way that has already
            // ended clears the caption.
            for (SubtitleCue cue : fragment.chapterIndex.captions.values()) {
                if (millis >= cue.start.millis && millis <= cue.end.millis) {
                    fragment.showSubtitleCue(cue);
                    break;
                }
                if (millis > cue.end.millis) {
                    fragment.showSubtitleCue(null);
                }
            }
        }
        fragment.subHandler.postDelayed(this, 100);
    }
}
