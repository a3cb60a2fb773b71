/*
 * Shows the end-of-episode screen for a series. initViews takes the finished Clip from the
 * activity intent under "BUNDER_CARD" and asks for the details of its next episode through
 * SeriesClipCallback. bindClip then fills in the thumbnail and titles. While the fragment is
 * resumed, handler runs countdownTask. onPause and playClick remove it. playNext opens
 * FilmPlayerActivity for the next id and finishes this activity, and close just finishes it.
 */
package vn.com.mimenix.cliptv.film.player;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.circleprogress.DonutProgress;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Clip;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import com.vn.vega.net.HttpRequest;

public class FilmSeriesPlayCompletedFragment extends BaseFragment {
    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.txt_title_season)
    TextView txt_title_season;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.time)
    TextView txtTime;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.btn_close)
    Button btn_close;
    private Clip clip;
    private int clipId;
    @BindView(R.id.donut_progress)
    DonutProgress donutProgress;
    /**
     * Package-visible so CountdownRunnable, in the same package, can use them. playClick sets
     * countdown to 15 before playing.
     */
    int countdown = 0;
    int totalSeconds = 15;
    /**
     * Shared by onResume, which posts countdownTask at once, and by onPause and playClick, which
     * remove it.
     */
    Handler handler = new Handler();
    Runnable countdownTask = new CountdownRunnable(this);

    /**
     * Does nothing without a clip. Otherwise it builds a continue Card for the next id, with the
     * current clip as payload, under the same "BUNDER_CARD" key that initViews reads. It then
     * finishes the host activity, so this screen does not stay behind the player.
     */
    final void playNext() {
        if (clip == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
        Card card = new Card();
        card.setId(clip.getNext_id());
        card.setContinue(true);
        card.setDataType(Type.CLIP);
        card.setPayLoad(clip);
        Bundle params = new Bundle();
        params.putSerializable("BUNDER_CARD", card);
        intent.putExtras(params);
        startActivity(intent);
        getActivity().finish();
    }

    @OnClick(R.id.btn_close)
    public void close() {
        // Logs a suggestion event before closing the host activity.
        AnalyticsTracker.getInstance(getContext()).trackVodSuggestion("Click close popup", 58, "");
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(countdownTask);
    }


    @Override
    public void onResume() {
        super.onResume();
        handler.post(countdownTask);
    }

    @OnClick(R.id.txt_title)
    public void playClick() {
        // Removes the pending tick first, so no queued countdown step runs after the user has
        // chosen to play.
        handler.removeCallbacks(countdownTask);
        AnalyticsTracker.getInstance(getContext()).trackVodSuggestion("Click play ", 57, "");
        countdown = 15;
        playNext();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_film_series_play_completed;
    }

    private void loadClipDetail(int clipId) {
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        // The reply goes to SeriesClipCallback, which holds this fragment.
        request.setRequest(endPoints.clipDetail(clipId));
        request.setCallback(new SeriesClipCallback(this));
        request.attach(this);
        request.execute();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getActivity().getIntent() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                clip = (Clip) bundle.getSerializable("BUNDER_CARD");
                if (clip != null) {
                    // Requests the next episode's details, while clipId keeps the id of the
                    // episode that just ended.
                    loadClipDetail(clip.getNext_id());
                    clipId = clip.getId();
                }
            }
        }
    }

    void bindClip(Clip clip) {
        // Loads the thumbnail only for a non-empty URL. Tagging with this fragment groups the
        // Picasso request under it.
        if (clip.getSmall_thumb_url() != null && clip.getSmall_thumb_url().length() > 0) {
            RequestCreator pc = Picasso.with(getActivity())
                    .load(clip.getSmall_thumb_url());
            pc.tag(this);
            pc.into(thumb);
        }
        // A seasonCount above 1 shows season and title on separate views. Otherwise they merge
        // into one line, e.g. "Title: Season", and the season view is hidden.
        if (ClipApplication.seasonCount > 1) {
            if (clip.getSeason_title() != null) {
                txtTitle.setVisibility(View.VISIBLE);
                txt_title_season.setText(clip.getSeason_title());
            }
            // Prefers a non-empty display title and falls back to the plain title.
            if (!clip.getTitle_display().isEmpty()) {
                String title = clip.getTitle_display();
                txtTitle.setText(title);
            } else {
                txtTitle.setText(clip.getTitle());
            }
        } else {
            if (!clip.getTitle_display().isEmpty()) {
                // The merged single line gets a top padding of margin_normal.
                int left = (int) getResources().getDimension(R.dimen.margin_normal);
                txtTitle.setPadding(0, left, 0, 0);
                String title = clip.getSeason_title() != null
                        ? clip.getTitle_display() + ": " + clip.getSeason_title()
                        : clip.getTitle_display();
                txtTitle.setText(title);
                txt_title_season.setVisibility(View.GONE);
            } else {
                txtTitle.setText(clip.getTitle());
            }
        }
    }
}
