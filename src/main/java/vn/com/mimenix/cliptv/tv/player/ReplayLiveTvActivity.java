/*
 * Shows a suggestion popup for a TV program and, after a 15 second countdown drawn on a circular
 * progress bar, opens LiveTvPlayerActivity for it. setup reads a card id from the intent, requests
 * the program detail, and starts PlayCountdownTimer at once. TvProgramCallback stores the returned
 * TvProgram in program and calls showProgram. The timer's end, the progress ring click and the
 * play button all lead to startLiveTvPlayer, which does nothing until program has arrived. A click
 * on the root view cancels the timer and closes the popup.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.vn.vega.base.ui.VegaActivity;
import com.vn.vega.net.HttpRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.customview.CircularSeekbar;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;

public class ReplayLiveTvActivity extends VegaActivity {
    private static final String TAG = "ReplayLiveTvActivity";
    /**
     * Null until TvProgramCallback delivers the detail; startLiveTvPlayer depends on it.
     */
    TvProgram program;
    @BindView(R.id.progess)
    CircularSeekbar donutProgress;
    @BindView(R.id.btn_play)
    FrameLayout btnPlay;
    @BindView(R.id.rootView)
    FrameLayout rootView;
    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_date_time)
    TextView txt_date_time;
    private String weekdayName = null;
    int countdownSeconds = 0;
    /**
     * Shared with the listeners: ClosePopupClickListener cancels it, and
     * SkipCountdownClickListener calls its onFinish directly.
     */
    CountDownTimer countdownTimer;
    private int cardId, defaultCountdownSeconds = 15;
    /**
     * Set in onPause so that onResume restarts the timer only after a real pause, not on the first
     * resume after setup.
     */
    private boolean isPaused = false;
    private Handler handler = new Handler();

    /**
     * Builds the start time text from the program's timestamp in the device's default time zone.
     * For a start at 09:05 on a Monday it returns " 09:05 " followed by the R.string.Monday text,
     * leading space included.
     */
    private String formatDayAndTime() {
        // The timestamp is in seconds.
        Date date = new Date(program.getStart_timestamp() * 1000);

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        // %02d pads each part to two digits, so 9 hours and 5 minutes give 09:05.
        String timeText = String.format("%02d:%02d", hour, minute);

        // DAY_OF_WEEK is always one of the seven constants, so one branch always sets weekdayName
        // before it is used below.
        if (Calendar.MONDAY == dayOfWeek) {
            weekdayName = getString(R.string.Monday);
        } else if (Calendar.TUESDAY == dayOfWeek) {
            weekdayName = getString(R.string.Tuesday);
        } else if (Calendar.WEDNESDAY == dayOfWeek) {
            weekdayName = getString(R.string.Wednesday);
        } else if (Calendar.THURSDAY == dayOfWeek) {
            weekdayName = getString(R.string.Thursday);
        } else if (Calendar.FRIDAY == dayOfWeek) {
            weekdayName = getString(R.string.Friday);
        } else if (Calendar.SATURDAY == dayOfWeek) {
            weekdayName = getString(R.string.Saturday);
        } else if (Calendar.SUNDAY == dayOfWeek) {
            weekdayName = getString(R.string.Sunday);
        }
        return " " + timeText + " " + weekdayName.toString();
    }

    final void startLiveTvPlayer() {
        // Returns without navigating when the detail has not loaded, for example when the
        // countdown ends before the request completes.
        if (program == null) {
            return;
        }
        Intent i = new Intent(this, LiveTvPlayerActivity.class);
        // The card is marked to continue, typed as a live channel schedule and carries the whole
        // TvProgram. It is passed under the BUNDER_CARD key, and finish() removes this popup so
        // that going back from the player does not return here.
        Card card = new Card();
        card.setId(cardId);
        card.setContinue(true);
        card.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
        card.setPayLoad(program);

        Bundle b = new Bundle();
        b.putSerializable("BUNDER_CARD", card);
        i.putExtras(b);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    protected void onPause() {
        isPaused = true;
        // Cancelled before super so that no onTick or onFinish runs while the activity is paused.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        if (isPaused && countdownTimer != null) {
            // CountDownTimer.start() counts again from the full 15001 ms, so the progress ring
            // starts over rather than resuming.
            countdownTimer.start();
            isPaused = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        // Also cancelled on stop, since isPaused was already set in onPause and onResume will
        // restart it.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_clip_player_next;
    }

    private void loadProgram(int id) {
        EndPoints mEndPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest mClipTVApiRequest = new HttpRequest.ApiRequest();
        mClipTVApiRequest.setRequest(mEndPoints.tvProgramDetail1(id));
        // The response comes back through TvProgramCallback, which fills program and calls
        // showProgram.
        mClipTVApiRequest.setCallback(new TvProgramCallback(this));
        mClipTVApiRequest.setActivity(ReplayLiveTvActivity.this);
        mClipTVApiRequest.execute();
    }


    /**
     * A click on the popup background cancels the countdown, logs the close and finishes the
     * activity.
     */
    private View.OnClickListener rootClickListener = new ClosePopupClickListener(this);

    /**
     * Reformats a year-month-day string into day/month/year. If parsing fails, the error is
     * printed and an empty string is returned, so the declared ParseException is never thrown from
     * here.
     */
    private String convertDate(String date) throws ParseException {
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        String outputString = "";
        try {
            outputString = outputFormat.format(inputFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputString;
    }

    @Override
    protected void setup(Bundle bundle) {
        if (getIntent() != null) {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                // The BUNDER_CARD extra is read here as an int id, while startLiveTvPlayer puts a
                // Card under the same key for the player. A missing key gives 0.
                cardId = b.getInt("BUNDER_CARD");
                loadProgram(cardId);
            }
        }
        donutProgress.setOnClickListener(new PlayClickListener(this));
        donutProgress.setIsTouchEnabled(false);
        rootView.setOnClickListener(rootClickListener);
        // 15001 ms with a 1 ms tick interval. PlayCountdownTimer maps the remaining time onto a
        // progress scale from 0 to 1500.
        countdownTimer = new PlayCountdownTimer(this, 15001, 1);
        countdownTimer.start();
        // The play button jumps straight to the timer's finish step.
        btnPlay.setOnClickListener(new SkipCountdownClickListener(this));
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
    }

    /**
     * Fills the thumbnail, the title and the channel/time line. On a load error the thumbnail
     * falls back to ic_thumb_default, and with an empty URL it keeps its current image.
     */
    void showProgram(TvProgram program) {
        if (!TextUtils.isEmpty(program.getThumb())) {
            Picasso.with(this).load(program.getThumb()).tag(this)
                    .error(R.drawable.ic_thumb_default).into(thumb);
        }
        if (!TextUtils.isEmpty(program.getTitle())) {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(program.getTitle());
        } else {
            txtTitle.setVisibility(View.GONE);
        }
        // formatDayAndTime reads the program field rather than the parameter; TvProgramCallback
        // sets both to the same object before calling here.
        String timeTv = formatDayAndTime();
        try {
            String time = convertDate(program.getDay());
            if (!TextUtils.isEmpty(program.getLive_channel_name())) {
                // With the leading space from formatDayAndTime, the line reads like "Channel -
                // 09:05 Monday (dd/MM/yyyy)". Nothing is set when the channel name is empty.
                txt_date_time.setText(program.getLive_channel_name() + " - " + timeTv + " (" + time + ")");
            }
        } catch (Exception e) {
            // Any failure here leaves the date line unchanged.
            e.printStackTrace();
        }
    }
}
