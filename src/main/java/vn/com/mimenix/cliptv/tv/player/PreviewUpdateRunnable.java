/*
 * Applies one position sample to the controller. It scales the position into the seek bar's range,
 * moves the bar only while no drag is in progress, and writes the current and total time labels.
 */
package vn.com.mimenix.cliptv.tv.player;

class PreviewUpdateRunnable implements Runnable {
    private final PlaybackPositionListener listener;
    private final long position;
    private final long duration;

    PreviewUpdateRunnable(PlaybackPositionListener listener, long duration, long position)
    {
        this.listener = listener;
        this.duration = duration;
        this.position = position;
    }

    @Override
    public void run()
    {
        // A zero duration returns before the division and leaves the bar and labels unchanged.
        if(duration == 0L)
            return;
        // Example: position 300 with max 1000 and duration 1200 gives progress 250.
        int progress = (int)((position * (long)listener.controller.progressBar.getMax()) / duration);
        if(listener.controller.trackingIdle)
            listener.controller.progressBar.setProgress(progress);
        listener.controller.currentTimeText.setText(com.branovex.utils.TimeFormatter.format((int)position, false));
        listener.controller.totalTimeText.setText(com.branovex.utils.TimeFormatter.formatDuration((int)duration));
    }
}
