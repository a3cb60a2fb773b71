/*
 * Shows the end-of-episode panel: the clip that just played and a suggested next episode fetched
 * by id, with a countdown task that runs while the fragment is resumed. Tapping the next-episode
 * thumbnail or the current-film row stops the countdown and relaunches the host activity with its
 * own intent, carrying a Card and a play-continue flag. The choose-episodes button instead stops
 * the countdown and posts an event. Arguments must be present when initViews runs, because both
 * relaunch paths do nothing while their source is null.
 */
package vn.com.mimenix.cliptv.film.player;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Clip;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import com.vn.vega.net.HttpRequest;

public class SuggestFilmContinueFragment extends BaseFragment {

    /**
     * Static, so one value is shared by every instance. Each relaunch writes it into the bundle
     * under PLAY_CONTINUDE.
     */
    static boolean playContinue = false;

    @BindView(R.id.thumb)
    ImageView thumb;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.txt_title_season)
    TextView txt_title_season;

    @BindView(R.id.txt_title_current)
    TextView txtTitleCurrent;

    @BindView(R.id.txt_title_season_current)
    TextView titleSeasonCurrent;

    @BindView(R.id.thumb_current_film)
    ImageView thumb_current_film;

    @BindView(R.id.choose_episodes)
    Button btnChooseEpisodes;

    @BindView(R.id.ll_top)
    LinearLayout layoutTop;

    /**
     * Both play handlers set countdown to 15, the same value as countdownStart.
     */
    int countdown = 0;
    int countdownStart = 15;
    /**
     * The no-argument Handler posts to the looper of the thread that creates the fragment.
     * countdownTask is posted in onResume and removed on pause and before each navigation.
     */
    Handler handler = new Handler();
    Runnable countdownTask = new SuggestCountdownRunnable(this);


    private Clip nextClip;
    Clip currentClip;
    private int currentFilmId;
    private Card currentCard;

    @OnClick(R.id.thumb)
    public void playClick() {
        // Removing the countdown first keeps a pending tick from running while the activity is
        // being relaunched. playContinue is set to true for the next-episode card.
        handler.removeCallbacks(countdownTask);
        AnalyticsTracker.getInstance(getContext()).trackVodSuggestion("Click play ", 57, "");
        countdown = 15;
        playContinue = true;
        openNextEpisode();
    }

    @OnClick(R.id.ll_top)
    public void playCurrentFilmClick() {
        handler.removeCallbacks(countdownTask);
        AnalyticsTracker.getInstance(getContext()).trackVodSuggestion("Click play ", 57, "");
        countdown = 15;
        playContinue = false;
        openCurrentFilm();
    }

    /**
     * Reuses the running activity's own intent: the activity is finished, the saved card and flag
     * are added to the intent's extras, and the same intent is started again. A null currentCard
     * returns early, after the caller has already stopped the countdown.
     */
    private void openCurrentFilm() {
        if (currentCard == null)
            return;
        Intent intent = getActivity().getIntent();
        getActivity().finish();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", currentCard);
        bundle.putBoolean("PLAY_CONTINUDE", playContinue);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds the next-episode card: its id is nextClip's next id rather than its own id, it is
     * marked continue, typed CLIP, and carries nextClip as payload. Example: a nextClip with id 10
     * and next id 11 produces a card with id 11.
     */
    final void openNextEpisode() {
        if (nextClip == null)
            return;
        Intent intent = getActivity().getIntent();
        getActivity().finish();
        Card card = new Card();
        card.setId(nextClip.getNext_id());
        card.setContinue(true);
        card.setDataType(Type.CLIP);
        card.setPayLoad(nextClip);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDER_CARD", card);
        bundle.putBoolean("PLAY_CONTINUDE", playContinue);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.choose_episodes)
    public void onClickChooseEpisodes() {
        // The countdown stops before the event is posted, and nothing in this fragment restarts it
        // until the next onResume.
        handler.removeCallbacks(countdownTask);
        postEvent(new ClickEvent(ClickEvent.ClickEventType.SEASON_BUTTON_CLICK_SUGGEST_FILM));
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted with no delay, so the task first runs right after each resume.
        handler.post(countdownTask);
    }

    /**
     * Fetches the next episode's detail. SuggestClipCallback receives the result, and bindTo(this)
     * ties the request to this fragment.
     */
    private void loadClipDetail(int clipId) {
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setSource(apiService.clipDetail(clipId));
        request.setCallback(new SuggestClipCallback(this));
        request.bindTo(this);
        request.execute();
    }

    /**
     * Fills the current-film row. The thumbnail loads only for a non-empty url and is tagged with
     * this fragment. An empty season title or display title hides its text view rather than
     * showing blank text.
     */
    private void showCurrentClip(Clip clip) {

        if (clip.getSmall_thumb_url() != null && clip.getSmall_thumb_url().length() > 0) {
            RequestCreator creator = Picasso.with(getActivity())
                    .load(clip.getSmall_thumb_url());
            creator.tag(this);
            creator.into(thumb_current_film);
        }

        if (!clip.getSeason_title().isEmpty())
            txtTitleCurrent.setText(clip.getSeason_title());
        else
            txtTitleCurrent.setVisibility(View.GONE);

        if (!clip.getTitle_display().isEmpty())
            titleSeasonCurrent.setText(clip.getTitle_display());
        else
            titleSeasonCurrent.setVisibility(View.GONE);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The current-film thumbnail takes the card height as its width and the placeholder height
        // as its height.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(),
                (int) LayoutSizeCalculator.getInstance().getPlaceholderHeight(getContext()));

        RelativeLayout.LayoutParams recycleParams = new RelativeLayout.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(),
                (int) LayoutSizeCalculator.getInstance().getMiniListHeight(getContext()));


        thumb_current_film.setLayoutParams(linearLayoutParams);


        if (getArguments() != null) {
            // Despite its name, nextClip holds the clip that just played: it is shown as the
            // current film, its id becomes currentFilmId, and its next id is what loadClipDetail
            // requests.
            nextClip = (Clip) getArguments().getSerializable("BUNDLE_CLIP");
            currentCard = (Card) getArguments().getSerializable("BUNDER_CARD");
            if (nextClip != null) {
                loadClipDetail(nextClip.getNext_id());
                currentFilmId = nextClip.getId();
                showCurrentClip(nextClip);
            }
        }
    }

    /**
     * Fills the suggested-episode panel (thumb, txtTitle, txt_title_season) using the same
     * empty-value rules as showCurrentClip.
     */
    void showClip(Clip clip) {


        if (clip.getSmall_thumb_url() != null && clip.getSmall_thumb_url().length() > 0) {
            RequestCreator creator = Picasso.with(getActivity())
                    .load(clip.getSmall_thumb_url());
            creator.tag(this);
            creator.into(thumb);
        }

        if (!clip.getSeason_title().isEmpty())
            txtTitle.setText(clip.getSeason_title());
        else
            txtTitle.setVisibility(View.GONE);

        if (!clip.getTitle_display().isEmpty())
            txt_title_season.setText(clip.getTitle_display());
        else
            txt_title_season.setVisibility(View.GONE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggest_film_continue;
    }


}
