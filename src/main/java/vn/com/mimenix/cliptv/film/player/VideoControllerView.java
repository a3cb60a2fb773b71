/*
 * Implements the player control overlay. setAnchorView inflates the control layout into this
 * FrameLayout and attaches the overlay to the bottom of a host view, and bindViews caches the
 * controls and gives each a listener that holds this view. bindPlayer then connects play/pause,
 * the seek bar and progress updates to a PlayerView. Most setters dereference fields that
 * bindViews fills, so setAnchorView must have run first. The seasonHidden flag keeps the season
 * button hidden once hideSeasonButton is called.
 */
package vn.com.mimenix.cliptv.film.player;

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
import com.vega.webvttparser.SubVtt;

import java.util.Formatter;
import java.util.Locale;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Clip;

public class VideoControllerView
        extends FrameLayout {
    public static boolean sShowController = true;
    private ViewGroup anchorView;
    private ImageButton soundSubButton;
    private ImageButton qualityButton;
    private ImageButton seasonButton;
    private TextView nameView;
    private ImageView thumbFilm;
    private View castButton;
    private ImageButton shareButton;
    private ImageButton backButton;
    TextView timeTotal;
    TextView timeCurrent;
    private ImageButton zoomButton;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private ImageButton pauseButton;
    ProgressBar progressBar;
    ImageView thumbImage;
    View thumbWrapper;
    TextView thumbText;
    Clip clip;
    private View inflatedView = null;
    SubVtt subtitles;
    boolean seeking = false;
    long lastPosition;


    boolean haveThumb = true;
    private Context context;
    private boolean seasonHidden = false;


    public void setHaveThumb(boolean haveThumb) {
        this.haveThumb = haveThumb;
    }

    public View getCastBtn() {
        return castButton;
    }

    public TextView getName() {
        return nameView;
    }

    public View getPausePlayButton() {
        return pauseButton;
    }

    public void setIconButtonSub(int sub) {
        soundSubButton.setImageResource(sub);
    }

    public void setImageResource(int image) {
        pauseButton.setBackgroundResource(image);
    }

    /**
     * Constructor used by layout inflation. Nothing is inflated here.
     */
    public VideoControllerView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        Log.i("VideoControllerView", "VideoControllerView");
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // inflatedView stays null until inflateView runs, so an instance built from XML binds
        // nothing at this point.
        if (inflatedView != null) {
            bindViews(inflatedView);
        }
    }

    /**
     * Existing children are removed so that repeated calls do not stack layouts. A fresh layout
     * fills this view, and this view is added to the anchor with full width, content height and
     * bottom gravity. If this view already has a parent, addView throws.
     */
    public void setAnchorView(ViewGroup view) {
        anchorView = view;

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        removeAllViews();
        View v = inflateView();
        addView(v, frameParams);

        FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
        );
        anchorView.addView(this, tvParams);
    }

    protected View inflateView() {
        // Inflated with a null parent, so the root's own layout params from XML are dropped.
        // setAnchorView supplies MATCH_PARENT params when it adds the root.
        inflatedView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.media_controller_view_drm, null);
        bindViews(inflatedView);
        return inflatedView;
    }

    /**
     * Finds each control by id and attaches its listener. The name view and the sound/sub,
     * quality, share, season, back and zoom buttons must exist in the layout, because they are
     * dereferenced here.
     */
    private void bindViews(View root) {
        pauseButton = root.findViewById(R.id.pause);
        soundSubButton = root.findViewById(R.id.btn_sound_sub);
        qualityButton = root.findViewById(R.id.btn_quality);
        shareButton = root.findViewById(R.id.btn_share);
        seasonButton = root.findViewById(R.id.btn_season);
        castButton = root.findViewById(R.id.btn_cast);
        backButton = root.findViewById(R.id.btn_back);
        nameView = root.findViewById(R.id.txt_name);
        thumbFilm = root.findViewById(R.id.thumb_film);
        nameView.setSelected(true);
        zoomButton = root.findViewById(R.id.btn_zoom);
        zoomButton.setOnClickListener(new ZoomClickListener(this));

        if (pauseButton != null) {
            pauseButton.requestFocus();
        }
        // The view must be a SeekBar or absent, or the cast throws. The bar runs from 0 to 1000
        // rather than in time units.
        progressBar = (SeekBar) root.findViewById(R.id.mediacontroller_progress);
        if (progressBar != null) {
            if (progressBar instanceof SeekBar) {
                SeekBar seeker = (SeekBar) progressBar;
            }
            progressBar.setMax(1000);
        }

        timeTotal = root.findViewById(R.id.time);
        timeCurrent = root.findViewById(R.id.time_current);
        // formatter writes into formatBuilder using the device's default locale.
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        soundSubButton.setOnClickListener(new SoundSubClickListener(this));

        qualityButton.setOnClickListener(new QualityClickListener(this));

        shareButton.setOnClickListener(new ShareClickListener(this));

        seasonButton.setOnClickListener(new SeasonClickListener(this));

        backButton.setOnClickListener(new BackButtonClickListener(this));

        nameView.setOnClickListener(new BackClickListener(this));

        thumbImage = root.findViewById(R.id.thumb);
        thumbWrapper = root.findViewById(R.id.thumb_wrapper);
        thumbText = root.findViewById(R.id.thumb_txt);
    }

    /**
     * Constructor for instances built in code. Nothing is inflated until setAnchorView runs.
     */
    public VideoControllerView(Context context, boolean useFastForward) {
        super(context);
        this.context = context;
        Log.i("VideoControllerView", "VideoControllerView");
    }

    public VideoControllerView(Context context) {
        this(context, true);
        Log.i("VideoControllerView", "VideoControllerView");
    }

    /**
     * The play/pause button's look follows its selected state, where selected means playing.
     */
    public void setPlaying(boolean playing) {
        pauseButton.setSelected(playing);
    }

    /**
     * Must run after bindViews. The click and seek listeners replace any earlier ones, but each
     * call adds another progress listener to the player's controller.
     */
    public void bindPlayer(final PlayerView player) {
        pauseButton.setOnClickListener(new PlayPauseClickListener(this, player));
        ((SeekBar) progressBar).setOnSeekBarChangeListener(new SeekBarChangeListener(this, player));
        player.getPlayerController().addPlayerListener(new PlayerProgressListener(this, player));
    }

    public void hideSeasonButton() {
        seasonHidden = true;
        seasonButton.setVisibility(GONE);
    }

    /**
     * Returns the clip it just stored, so the call can be used inline.
     */
    public Clip setClip(Clip clip) {
        return this.clip = clip;
    }


    public void setPreviewTime(long ms) {
        // Milliseconds are cut to whole seconds before formatting, so 65,900 ms gives 65 seconds.
        timeCurrent.setText(com.branovex.utils.TimeFormatter.format((int) (ms / 1000), false));
    }

    public void setThumbFilm(String url) {
        // A null or empty url hides the thumbnail, and a later valid url shows it again.
        if (url != null && !url.isEmpty()) {
            thumbFilm.setVisibility(View.VISIBLE);
            Picasso.with(getContext())
                    .load(url)
                    .into(thumbFilm);
        } else {
            thumbFilm.setVisibility(View.GONE);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden button frees its space. setControlsVisible
     * later switches it to VISIBLE or INVISIBLE.
     */
    public void setSubButtonVisible(boolean visible) {
        if (visible)
            soundSubButton.setVisibility(VISIBLE);
        else
            soundSubButton.setVisibility(GONE);
    }


    public void setControlsVisible(boolean visible) {


        // Hidden controls use INVISIBLE and keep their space, but the season button uses GONE.
        // Showing controls keeps it hidden after hideSeasonButton.
        int controllersVisible = visible ? VISIBLE : INVISIBLE;
        qualityButton.setVisibility(controllersVisible);
        nameView.setVisibility(controllersVisible);
        castButton.setVisibility(controllersVisible);
        soundSubButton.setVisibility(controllersVisible);
        if (visible && !seasonHidden)
            seasonButton.setVisibility(VISIBLE);
        else
            seasonButton.setVisibility(GONE);
    }

    public void setZoomIcon(int icon) {
        zoomButton.setImageResource(icon);
    }

    // Turns "h:m:s" into "h:mm:ss", or "mm:ss" when there are no hours.
    String formatTime(String time) {
        // Expects at least three numeric fields: fewer throws ArrayIndexOutOfBoundsException, and
        // non-numeric text throws NumberFormatException. Example: "1:5:9" gives "1:05:09" and
        // "0:3:7" gives "03:07".
        String[] parts = time.split(":");
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        int seconds = Integer.parseInt(parts[2]);
        return hours > 0
                ? String.format("%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes),
                Integer.valueOf(seconds))
                : String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
    }
}
