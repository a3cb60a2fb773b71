package vn.com.mimenix.cliptv.tv.player;

import android.widget.TextView;

/**
 * Applies one position update to the progress bar and time labels. Posted by
 * PlaybackPositionListener.
 */
class PreviewUpdateRunnable implements Runnable {
    private final PlaybackPositionListener listener;
    private final long position;
    private final long duration;

    /**
     * Argument order is duration first, then position.
     */
    PreviewUpdateRunnable(PlaybackPositionListener playbackpositionlistener, long l, long l1)
    {
        listener = playbackpositionlistener;
        duration = l;
        position = l1;
    }

    @Override
    public void run()
    {
        // Skips the update when the duration is zero; otherwise the division below would throw.
        if(duration == 0L)
            return;
        // Example: position 300, duration 1200, max 1000 gives progress 250.
        int i = (int)((position * (long)listener.controller.progressBar.getMax()) / duration);
        // Time labels still update during a drag; only the bar is held.
        if(listener.controller.trackingIdle)
            listener.controller.progressBar.setProgress(i);
        TextView textview = listener.controller.currentTimeText;
        int j = (int)position;
        textview.setText(com.branovex.utils.TimeFormatter.format(j, false));
        TextView textview1 = listener.controller.totalTimeText;
        int k = (int)duration;
        textview1.setText(com.branovex.utils.TimeFormatter.formatDuration(k));
    }
}
