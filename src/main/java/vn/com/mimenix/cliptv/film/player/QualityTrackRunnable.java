/*
 * Adds up, once a second on startHandler, how many seconds playback spends at each video height.
 * The totals go into playerLog.pro, keyed by the height as a string. pendingIndex and startSeconds
 * carry the previous tick's height and time from one run to the next.
 */
package vn.com.mimenix.cliptv.film.player;

import android.util.Log;

import com.branovex.android.player.models.VideoTrackQuality;

class QualityTrackRunnable implements Runnable {

    final VideoPlayerFragment fragment;

    QualityTrackRunnable(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            try {
                VideoTrackQuality toQuality = fragment.getCurrentQuality();
                if (toQuality != null) {
                    // A height seen for the first time is stored as 0 with no time credited. Later
                    // ticks at the same height add the seconds since the last tick: 720 at t=100
                    // stores 0, and 720 again at t=101 makes it 1.
                    if (!fragment.playerLog.pro.containsKey("" + toQuality.getHeight())) {
                        fragment.playerLog.pro.put("" + toQuality.getHeight(), 0L);
                    } else if (fragment.pendingIndex != 0 && fragment.pendingIndex == toQuality.getHeight()) {
                        long value = fragment.playerLog.pro.get("" + fragment.pendingIndex) + (System.currentTimeMillis() / 1000) - fragment.startSeconds;
                        fragment.playerLog.pro.put("" + fragment.pendingIndex, value);

                        Log.e("" + fragment.pendingIndex, "" + value);
                    }

                    fragment.pendingIndex = toQuality.getHeight();
                }

                // The timestamp resets on every tick, even when no quality is known, so the second
                // in which the height changes is credited to no height.
                fragment.startSeconds = (System.currentTimeMillis() / 1000);

            } catch (Exception e) {
                // An exception is printed and the loop still reposts below.
                e.printStackTrace();
            }
            fragment.startHandler.postDelayed(this, 1000);

        } else {
            fragment.startHandler.removeCallbacks(this);
        }
    }
}
