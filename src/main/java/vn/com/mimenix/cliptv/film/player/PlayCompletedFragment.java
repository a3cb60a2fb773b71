/*
 * Fragment shown when playback completes. It runs an auto-play countdown with its own Handler. A
 * PLAY_COMPLETED event schedules the countdown runnable. The cancel button removes that runnable
 * and posts CANCEL_AUTO_PLAY, and the play button posts AUTO_PLAY_NEXT_START.
 */
package vn.com.mimenix.cliptv.film.player;

import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;
import butterknife.OnClick;

import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;

public class PlayCompletedFragment extends BaseFragment {

    /**
     * A single instance is reused so that removeCallbacks can find and drop the pending run.
     */
    Runnable countdownRunnable = new AutoPlayCountdownRunnable(this);
    Handler handler = new Handler();

    @BindView(R.id.picker)
    HoloCircleSeekBar circleSeekBar;

    @OnClick(R.id.btn_cancel)
    public void cancelClick() {
        // The runnable is removed before the event is posted, so a pending countdown cannot fire
        // after the user cancels.
        handler.removeCallbacks(countdownRunnable);
        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.CANCEL_AUTO_PLAY));
    }

    @OnClick(R.id.btn_play)
    public void playNext() {
        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.AUTO_PLAY_NEXT_START));
    }

    int countdown = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof ContentDetailEvent) {
            ContentDetailEvent event = (ContentDetailEvent) object;

            if (event.getType() == ContentDetailEvent.ContentDetailEventType.PLAY_COMPLETED) {
                // Removing first makes a repeated PLAY_COMPLETED restart the countdown instead of
                // queuing a second copy; the next run comes 100 ms later.
                handler.removeCallbacks(countdownRunnable);
                handler.postDelayed(countdownRunnable, 100);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_play_completed;
    }
}
