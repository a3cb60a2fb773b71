/*
 * Runs once a second while the fragment is attached and adds the seconds spent at the current
 * video height to the fragment's playbackLog.pro map, keyed by the height as a string.
 * pendingIndex holds the height seen on the previous tick, and startTime holds that tick's time in
 * seconds. Both are updated on each run, and the task then reposts itself on overlayHandler.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.util.Log;

import com.branovex.android.player.models.VideoTrackQuality;

class QualityTrackingTask implements Runnable {
    final LiveTvPlayerFragment fragment;

    QualityTrackingTask(LiveTvPlayerFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            // A detached fragment stops the loop: the task removes itself and does not post again.
            fragment.overlayHandler.removeCallbacks(this);
        } else {
            try {
                VideoTrackQuality quality = fragment.getCurrentQuality();
                if (quality != null) {
                    // A height seen for the first time gets an entry of 0. Time is added only when
                    // the previous tick saw the same height. For example, an entry for 720 holding
                    // 10, with startTime 100 and the clock now at 101, becomes 11.
                    if (fragment.playbackLog.pro.containsKey("" + quality.getHeight())) {
                        if (fragment.pendingIndex != 0) {
                            if (fragment.pendingIndex == quality.getHeight()) {
                                // add the seconds played since the last tick to the current height
                                long longValue = fragment.playbackLog.pro.get("" + fragment.pendingIndex).longValue()
                                        + (System.currentTimeMillis() / 1000) - fragment.startTime;
                                fragment.playbackLog.pro.put("" + fragment.pendingIndex, Long.valueOf(longValue));
                                Log.e("" + fragment.pendingIndex, "" + longValue);
                            }
                        }
                    } else {
                        fragment.playbackLog.pro.put("" + quality.getHeight(), Long.valueOf(0));
                    }
                    fragment.pendingIndex = quality.getHeight();
                }
                // Reset even when no quality is available, so that interval is not counted on a
                // later tick.
                fragment.startTime = System.currentTimeMillis() / 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.overlayHandler.postDelayed(this, 1000);
        }
    }
}
