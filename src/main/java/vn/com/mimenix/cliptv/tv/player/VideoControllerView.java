/*
 * A FrameLayout that holds the live TV player controls and is set up in two steps. First,
 * setAnchorView inflates the control layout, binds its views and click listeners, and adds this
 * view to the bottom of the anchor. Then bindPlayer wires play/pause, seeking and position updates
 * to a PlayerView. The favourite, quality, season, back and title listeners only post ClickEvents
 * on the EventBus. Package-private fields such as progressBar, the time labels, the thumbnail
 * views and the seekProgress, isTracking, trackingIdle, tvProgramDuration and recordedVideo flags
 * are read and written directly by the listener classes.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branovex.android.player.PlayerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Formatter;
import java.util.Locale;

import vn.com.mimenix.cliptv.R;

public class VideoControllerView extends FrameLayout
{

    /**
     * Sets the defaults that every constructor repeats: preview thumbnails on, no drag in
     * progress, no program duration, live mode, and no inflated layout yet.
     */
    public VideoControllerView(Context context, boolean flag)
    {
        super(context);
        hasThumb = true;
        trackingIdle = true;
        isTracking = false;
        tvProgramDuration = 0L;
        recordedVideo = false;
        layoutView = null;
        this.context = context;
        Log.i("VideoControllerView", "VideoControllerView");
    }

    /**
     * Delegates to the two-argument constructor, which already keeps the context, and then assigns
     * the same defaults again.
     */
    public VideoControllerView(Context context)
    {
        this(context, true);
        hasThumb = true;
        trackingIdle = true;
        isTracking = false;
        tvProgramDuration = 0L;
        recordedVideo = false;
        layoutView = null;
        Log.i("VideoControllerView", "VideoControllerView");
    }

    /**
     * This is the XML inflation path; it keeps the context that inflateControllerView later uses
     * to get the LayoutInflater.
     */
    public VideoControllerView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        hasThumb = true;
        trackingIdle = true;
        isTracking = false;
        tvProgramDuration = 0L;
        recordedVideo = false;
        layoutView = null;
        this.context = context;
        Log.i("VideoControllerView", "VideoControllerView");
    }

    /**
     * Resolves the views of the inflated control layout and attaches their listeners. The
     * favourite, quality, share, season, back, title, both zoom, calendar and watch-again views
     * are used without null checks, so the layout must contain all of those ids.
     */
    private void bindViews(View view)
    {
        pausePlayButton = view.findViewById(R.id.pause);
        favouriteButton = view.findViewById(R.id.btn_sound_sub);
        qualityButton = view.findViewById(R.id.btn_quality);
        shareButton = view.findViewById(R.id.btn_share);
        seasonButton = view.findViewById(R.id.btn_season);
        backButton = view.findViewById(R.id.btn_back);
        nameText = view.findViewById(R.id.txt_name);
        nameText.setSelected(true);
        liveView = view.findViewById(R.id.tv_live);
        tvProgramView = view.findViewById(R.id.tv_program);
        thumbImage = view.findViewById(R.id.thumb);
        thumbWrapper = view.findViewById(R.id.thumb_wrapper);
        thumbText = view.findViewById(R.id.thumb_txt);
        channelLogo = view.findViewById(R.id.thumb_chanel);
        if(pausePlayButton != null)
        {
            // Initial focus goes to play/pause, which also gets the focus listener set below.
            pausePlayButton.requestFocus();
        }
        progressBar = (SeekBar)view.findViewById(R.id.mediacontroller_progress);
        if(progressBar != null)
        {
            if(progressBar instanceof SeekBar)
            {
                SeekBar seekbar = (SeekBar)progressBar;
            }
            // Progress runs from 0 to 1000. PreviewUpdateRunnable and SeekBarChangeHandler convert
            // between this range and the content duration.
            progressBar.setMax(1000);
        }
        totalTimeText = view.findViewById(R.id.time);
        currentTimeText = view.findViewById(R.id.time_current);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // This must run after pausePlayButton is found, because setupFocusListener uses that
        // button directly.
        setupFocusListener();
        favouriteButton.setOnClickListener(new FavouriteClickListener(this));
        qualityButton.setOnClickListener(new QualityClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        seasonButton.setOnClickListener(new SeasonClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        nameText.setOnClickListener(new TitleClickListener(this));
        zoomButton = view.findViewById(R.id.btn_zoom);
        zoomButton.setOnClickListener(new ZoomIconClickListener(this));
        ImageButton imagebutton = view.findViewById(R.id.btn_zoom1);
        imagebutton.setOnClickListener(new PlayerZoomClickListener(this));
        calendarButton = view.findViewById(R.id.btn_calendar);
        calendarButton.setOnClickListener(new CalendarClickListener(this));
        watchAgainButton = view.findViewById(R.id.btn_watch_channel_again);
        watchAgainButton.setOnClickListener(new WatchAgainClickListener(this));
    }

    private void setupFocusListener()
    {
        FocusChangeListener focuschangelistener = new FocusChangeListener(this);
        pausePlayButton.setOnFocusChangeListener(focuschangelistener);
    }

    /**
     * Returns null until setRecordedMode has run after inflation and picked the cast view for the
     * current mode.
     */
    public View getCastBtn()
    {
        return castButton;
    }

    /**
     * Returns the bar progress stored when the last drag ended.
     */
    public int getMaxProgess()
    {
        return maxProgress;
    }

    public TextView getName()
    {
        return nameText;
    }

    public ImageButton getPausePlayButton()
    {
        return pausePlayButton;
    }

    public boolean isRecordedVideo()
    {
        return recordedVideo;
    }

    /**
     * Inflates with no parent, so the LayoutParams come from setAnchorView's addView. layoutView
     * is kept so setRecordedMode can look up the cast button later.
     */
    protected View inflateControllerView()
    {
        layoutView = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.media_controller_live_tv, null);
        bindViews(layoutView);
        return layoutView;
    }

    /**
     * Call this after setAnchorView, because it uses pausePlayButton and progressBar set by
     * bindViews, and only with a PlayerView whose controller exists. Each call adds one more
     * PlaybackPositionListener to the player.
     */
    public void bindPlayer(PlayerView playerview)
    {
        pausePlayButton.setOnClickListener(new PlayButtonClickListener(this, playerview));
        ((SeekBar)progressBar).setOnSeekBarChangeListener(new SeekBarChangeHandler(this, playerview));
        playerview.getPlayerController().addPlayerListener(new PlaybackPositionListener(this, playerview));
    }

    /**
     * layoutView is still null after XML inflation, so binding normally happens later through
     * setAnchorView. This only binds again if a layout has already been inflated.
     */
    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        if(layoutView != null)
            bindViews(layoutView);
    }

    /**
     * Clearing the children first lets a repeated call replace the old controls instead of
     * stacking a second layout.
     */
    public void setAnchorView(ViewGroup viewgroup)
    {
        anchorView = viewgroup;
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        removeAllViews();
        addView(inflateControllerView(), layoutparams);
        // Full width, wrapped height, pinned to the bottom.
        android.widget.FrameLayout.LayoutParams anchorLayoutParams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        anchorView.addView(this, anchorLayoutParams);
    }

    /**
     * GONE frees the logo's space, unlike the INVISIBLE used by setControlsVisible.
     */
    public void setChannelThumbVisible(boolean visible)
    {
        if(visible)
            channelLogo.setVisibility(View.VISIBLE);
        else
            channelLogo.setVisibility(View.GONE);
    }

    public void setControlsVisible(boolean visible)
    {
        // INVISIBLE keeps the layout space; GONE would shift neighbouring views.
        int visibility;
        if(visible)
            visibility = View.VISIBLE;
        else
            visibility = View.INVISIBLE;
        qualityButton.setVisibility(visibility);
        seasonButton.setVisibility(visibility);
        nameText.setVisibility(visibility);
        // castButton stays null until setRecordedMode picks one.
        if(castButton != null)
            castButton.setVisibility(visibility);
        favouriteButton.setVisibility(visibility);
    }

    /**
     * Hidden buttons use GONE, so the remaining controls close the gap.
     */
    public void setExtraButtonsVisible(boolean visible)
    {
        if(visible)
        {
            watchAgainButton.setVisibility(View.VISIBLE);
            seasonButton.setVisibility(View.VISIBLE);
            calendarButton.setVisibility(View.VISIBLE);
            favouriteButton.setVisibility(View.VISIBLE);
            return;
        } else
        {
            watchAgainButton.setVisibility(View.GONE);
            seasonButton.setVisibility(View.GONE);
            calendarButton.setVisibility(View.GONE);
            favouriteButton.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Flag 1 shows the not-favourite icon; any other value, such as 0, shows the favourite icon.
     */
    public void setFavouriteIcon(int flag)
    {
        if(flag == 1)
            favouriteButton.setImageResource(R.drawable.cliptv_icon_player_not_favorite);
        else
            favouriteButton.setImageResource(R.drawable.cliptv_icon_player_favorite);
    }

    /**
     * SeekBarChangeHandler reads this flag; false keeps the preview thumbnail hidden while
     * dragging.
     */
    public void setHaveThumb(boolean haveThumb)
    {
        hasThumb = haveThumb;
    }

    /**
     * Sets the button's background, not its image.
     */
    public void setImageResource(int resId)
    {
        pausePlayButton.setBackgroundResource(resId);
    }

    public void setPlayPauseSelected(boolean selected)
    {
        pausePlayButton.setSelected(selected);
    }

    /**
     * Divides by 1000 before formatting, e.g. 90000 becomes 90.
     */
    public void setPreviewTime(long time)
    {
        currentTimeText.setText(com.branovex.utils.TimeFormatter.format((int)(time / 1000L), false));
    }

    /**
     * Besides setting the flag that PlayButtonClickListener reads, this switches between the live
     * badge and the program label and chooses between the two cast buttons. The cast lookup only
     * happens once setAnchorView has inflated the layout.
     */
    public void setRecordedMode(boolean recorded)
    {
        recordedVideo = recorded;
        if(recorded)
        {
            liveView.setVisibility(View.GONE);
            tvProgramView.setVisibility(View.VISIBLE);
        } else
        {
            liveView.setVisibility(View.VISIBLE);
            tvProgramView.setVisibility(View.GONE);
        }
        if(layoutView != null)
        {
            if(!recorded)
                castButton = layoutView.findViewById(R.id.btn_cast);
            else
                castButton = layoutView.findViewById(R.id.btn_cast_tv_program);
        }
    }

    /**
     * Changes only the flag, leaving the badges and cast button as they are.
     */
    public void setRecordedVideo(boolean recorded)
    {
        recordedVideo = recorded;
    }

    public void setSeasonVisible(boolean visible)
    {
        if(visible)
            seasonButton.setVisibility(View.VISIBLE);
        else
            seasonButton.setVisibility(View.GONE);
    }

    /**
     * Does nothing when there is no context. fit() scales the image to the logo view's size, and
     * the same landscape drawable shows while loading and when the load fails.
     */
    public void setThumbChannel(String url)
    {
        if(getContext() == null)
            return;
        RequestCreator request = Picasso.with(getContext()).load(url);
        request.fit();
        request.error(R.drawable.thumb_timor_lanscape);
        request.placeholder(R.drawable.thumb_timor_lanscape);
        request.into(channelLogo);
    }

    /**
     * Fallback duration for position display and seeking when the player reports zero or less; 0
     * turns the fallback off.
     */
    public void setTvProgramDuaration(long duration)
    {
        tvProgramDuration = duration;
    }

    public void setWatchAgainVisible(boolean visible)
    {
        if(visible)
            watchAgainButton.setVisibility(View.VISIBLE);
        else
            watchAgainButton.setVisibility(View.GONE);
    }

    public void setZoomIcon(int resId)
    {
        zoomButton.setImageResource(resId);
    }

    // Turns "H:MM:SS" into "H:MM:SS" when hours are present, else "MM:SS"
    String formatTime(String time)
    {
        // Expects at least three colon-separated integer fields; for example 0:05:30 gives 05:30
        // and 1:02:03 stays 1:02:03.
        String parts[] = time.split(":");
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        int seconds = Integer.parseInt(parts[2]);
        if(hours > 0)
            time = String.format("%d:%02d:%02d", new Object[] {
                    Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)
            });
        else
            time = String.format("%02d:%02d", new Object[] {
                    Integer.valueOf(minutes), Integer.valueOf(seconds)
            });
        return time;
    }

    /**
     * Shared by all instances; PlayButtonClickListener clears it on pause and sets it on play.
     */
    public static boolean autoHide = true;
    /**
     * Program length from setTvProgramDuaration, used when the player's own duration is not
     * positive.
     */
    long tvProgramDuration;
    /**
     * True in recorded mode, where resuming playback posts no PLAY_CLICK.
     */
    boolean recordedVideo;
    private Context context;
    private ViewGroup anchorView;
    private View layoutView;
    private View liveView;
    private View tvProgramView;
    private ImageButton pausePlayButton;
    private ImageButton favouriteButton;
    private ImageButton qualityButton;
    private ImageButton shareButton;
    private ImageButton seasonButton;
    private ImageButton calendarButton;
    private ImageButton watchAgainButton;
    private ImageButton zoomButton;
    private View castButton;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private ImageButton backButton;
    private TextView nameText;
    private ImageView channelLogo;
    ProgressBar progressBar;
    TextView totalTimeText;
    TextView currentTimeText;

    ImageView thumbImage;
    View thumbWrapper;
    TextView thumbText;
    /**
     * Latest bar progress in the 0 to 1000 range, from which the seek target is computed.
     */
    long seekProgress;
    int maxProgress;
    /**
     * Turns on the drag preview; defaults to true.
     */
    boolean hasThumb;
    /**
     * True when no drag is active; only then does PreviewUpdateRunnable move the bar.
     */
    boolean trackingIdle;
    /**
     * True during a drag; it gates the thumbnail preview in onProgressChanged.
     */
    boolean isTracking;
}
