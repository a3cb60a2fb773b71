/*
 * Shows the detail screen of a series film as one list: a header, a season section and that
 * season's episodes in a grid. Tapping content on this screen opens the player, sharing or another
 * detail screen. initViews reads the category id and the film from the arguments, builds the
 * adapter and requests the season list. loadSeasonFilms chains an episode request for seasonId
 * with a watch-history request built from the returned episode ids. The result callbacks are given
 * this fragment, and shared state such as adapter, seasons, filmLists and filmDetail is
 * package-private. bindHeader and bindSeasonSection keep the header at position 0 and the season
 * section at position 1, and the scroll listener and the event handlers read those positions back.
 */
package vn.com.mimenix.cliptv.film.series.mobi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.firebase.perf.metrics.Trace;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.FilmEvent;
import vn.com.mimenix.cliptv.events.PlayerEvent;
import vn.com.mimenix.cliptv.state.PlaybackState;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.DataLog;
import vn.com.mimenix.cliptv.model.DetailFilmObject;
import vn.com.mimenix.cliptv.model.Film;
import vn.com.mimenix.cliptv.model.Season;
import vn.com.mimenix.cliptv.model.Suggest;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.viewholder.SectionSeriesFilmViewhoder;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

public class SeriesFilmDetailFragment extends BaseFragment {
    private static final String TAG = "SeriesFilmDetailFragment";
    /**
     * Position 0 holds the header DetailFilmObject and position 1 the season section;
     * SeriesDetailScrollListener reads this field directly.
     */
    ChannelAdapter adapter;
    RecyclerViewWrapper categoryList;
    boolean pendingLoad = true;
    /**
     * Season list from the season request. The episode success handler loops over it, so it must
     * be set before that response arrives, or the loop throws on null.
     */
    List<Season> seasons;
    /**
     * Episodes of the last season response; their ids build the watch-history request.
     */
    List<Film> filmLists;
    @BindView(R.id.ll_series)
    LinearLayout ll_series;
    private int page = 0;
    private int categoryId;
    private Film currentFilm;
    private Season currentSeason;
    private int offset = 0;
    private boolean endReached = false;
    /**
     * Season whose episodes loadSeasonFilms fetches; it stays 0 until something assigns it.
     */
    int seasonId = 0;
    Trace trace;
    /**
     * Replaced by each episode response. bindHeader then uses it as the header item, and
     * bindSeasonSection binds it again after the player is closed.
     */
    DetailFilmObject filmDetail;
    private List<Film> films;
    private List<DetailFilmObject> detailObjects;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ShowAllSectionSeriesFilmFragment clears the same selected season id when its view goes.
        ClipApplication.selectedSeasonId = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        int dragPaddingLeft;
        dragPaddingLeft = getResources().getDimensionPixelSize(R.dimen.padding_left_detail);
        // Only large screens get the detail padding on both sides; smaller screens keep the
        // layout's own padding.
        if (ClipApplication.getInstance().isLargeScreen()) {
            ll_series.setPadding(dragPaddingLeft, 0, dragPaddingLeft, 0);
        }
        adapter = new ChannelAdapter();
        films = new ArrayList<>();
        filmDetail = new DetailFilmObject();
        detailObjects = new ArrayList<>();
        // getArguments() must be non-null here; the keys have to match the ones the launching
        // screen puts.
        categoryId = getArguments().getInt("id category detail");
        currentFilm = (Film) getArguments().getSerializable("film");
        categoryList = rootView.findViewById(R.id.list_category);
        int paddingLeft = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_bottom_item_recyclerview);

        categoryList.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0));
        categoryList.setLoadMoreEnabled(true);
        categoryList.getRecyclerView().setScrollBarSize(0);
        categoryList.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Every scroll of the list goes to the header item's listener through
        // SeriesDetailScrollListener.
        categoryList.setOnScrollListener(new SeriesDetailScrollListener(this));
        // Only the season list is requested here; its response goes to SeriesSeasonCallback.
        loadSeasons();
    }

    /**
     * offset ends as 0 in either branch, so each call asks for the first 9 episodes of season
     * seasonId.
     */
    void loadSeasonFilms(final boolean loadSeason) {
        if (adapter != null && adapter.getDataSize() != 0) {
            offset = 0;
        } else {
            offset = 0;
        }
        // Stores the episodes in filmLists and the whole response in filmDetail. It then makes the
        // season whose id equals seasonId the current season; with no match, no current season is
        // set.
        Action1 onSeriesDetailSuccess = new Action1<VegaObject>() {
            @Override
            public void call(VegaObject result) {
                if (result != null && result.getData() != null) {
                    if (result != null && result.getData() != null) {
                        if (filmLists == null) {
                            filmLists = new ArrayList<>();
                        } else {
                            filmLists.clear();
                        }
                        filmLists = ((DetailFilmObject) result.getData()).getLists();
                        filmDetail = (DetailFilmObject) result.getData();
                        for (Season season : seasons){
                            if (season.getId() == seasonId)
                                filmDetail.setCurrenSeason(season);
                        }
                    }
                }
            }
        };
        EndPoints apiService = ClipApplication.getEndPoints();

        // doOnNext runs before flatMap, so filmLists already holds the new episode ids when the
        // history request is built; SeriesSuggestCallback gets only that second response.
        Observable AddDetailRequest = apiService.filmSeriesFilmInSeasonOnlyId(seasonId, 9, offset)
                .doOnNext(onSeriesDetailSuccess)
                .flatMap(new Func1<VegaObject, Observable>() {
                    @Override
                    public Observable call(VegaObject result) {
                        return apiService.getHisDuration(AppUtils.idsToJson(filmLists));
                    }
                });

        HttpRequest.ApiRequest setApiRequest = new HttpRequest.ApiRequest();
        setApiRequest.request(AddDetailRequest);
        setApiRequest.callback(new SeriesSuggestCallback(this));
        setApiRequest.tag(this);
        setApiRequest.enqueue();
    }

    /**
     * Makes filmDetail the header item, with the season list and this film, appends it, then posts
     * DETAIL_INIT_CAST. Because it appends instead of inserting, the adapter must be empty for the
     * header to land at position 0, where the scroll listener and the touch handler look for it.
     */
    final void bindHeader() {
        filmDetail.setType(DetailFilmObject.Type.HEADER);
        filmDetail.setSeasonList(seasons);
        filmDetail.setFilm(currentFilm);
        adapter.addItem(filmDetail);
        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.DETAIL_INIT_CAST));
    }

    private void loadSeasons() {
        EndPoints apiService = ClipApplication.getEndPoints();
        Observable GetSeriesList = apiService.filmSeriesSeason(categoryId);
        HttpRequest.ApiRequest setApiRequest = new HttpRequest.ApiRequest();
        setApiRequest.request(GetSeriesList);
        setApiRequest.callback(new SeriesSeasonCallback(this));
        setApiRequest.tag(this);
        setApiRequest.enqueue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_category;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    // load goi y
    final void loadSuggestions() {
        // Requests 12 suggestions for categoryId at page, which is 0 everywhere in this class;
        // SeriesFilmCallback gets the result.
        EndPoints apiService = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest setApiRequest = new HttpRequest.ApiRequest();
        setApiRequest.request(apiService.filmSuggest(categoryId, 12, page));
        setApiRequest.callback(new SeriesFilmCallback(this));
        setApiRequest.tag(this);
        setApiRequest.enqueue();
    }

    /**
     * Gives each film the first suggest with the same id; films without a match keep whatever
     * suggest they had. Example: films with ids 5 and 7 and suggests with ids 7 and 9 give film 7
     * suggest 7 and leave film 5 as it was.
     */
    final void attachSuggests(List<Film> filmLists, ArrayList<Suggest> suggests) {
        for (Film film : filmLists) {
            for (Suggest suggest : suggests) {
                if (film.getId() == suggest.getId()) {
                    film.setSuggest(suggest);
                    break;
                }
            }
        }
    }

    /**
     * Uses 3 columns on large screens and 2 otherwise; SeriesSpanSizeLookup sets how many columns
     * each item spans. Nothing happens if categoryList is not set yet.
     */
    final void setupGridLayout() {
        if (categoryList != null) {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), ClipApplication.getInstance().isLargeScreen() ? 3 : 2, GridLayoutManager.VERTICAL, false);
            manager.setSpanSizeLookup(new SeriesSpanSizeLookup(this));
            categoryList.setLayoutManager(manager);

        }
    }

    /**
     * Rebuilds the list after the header. When the adapter holds more than one item, removeFrom(1)
     * runs first. The object is then typed SEASON, given the season list, and its view binder is
     * inserted at index 1, next to the header that must already be at 0.
     */
    void bindSeasonSection(DetailFilmObject detailFilmObject) {
        if (adapter.getDataSize() > 1) {
            adapter.removeFrom(1);
        }
        detailFilmObject.setType(DetailFilmObject.Type.SEASON);
        detailFilmObject.setSeasonList(seasons);
        adapter.addItem(detailFilmObject.getViewBinder(), 1);
    }

    /**
     * Arrives from the event bus, which is turned on by useEventBus. Each event class is checked
     * in turn. The play and trailer branches first check that the payload is this screen's own
     * film, and the content-click branch checks that the film is on this screen.
     */
    @Override
    public void handleEvent(Object data) {
        super.handleEvent(data);
        if (data instanceof ContentDetailEvent) {
            ContentDetailEvent event = (ContentDetailEvent) data;
            if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.EVENT_SHARE) {
                // Only this screen's own film shares (a detail opened from this one posts on the
                // same bus).
                if (event.getData() != currentFilm) return;
                Film film = (Film) event.getData();
                if (film == null) return;
                String link = film.getShare();
                AppUtils.shareLink(getActivity(), link);
            } else if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.EVENT_LIKE) {
                Film film = (Film) event.getData();
            } else if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.EVENT_TRAILER) {
                // Trailer playback is skipped unless has_trailer is non-zero. The card is flagged
                // as a trailer and carries no payload. Only this screen's own film plays.
                if (currentFilm == null || currentFilm.getHas_trailer() == 0 || event.getData() != currentFilm) return;
                // The card id is the trailer id, not the film id.
                Card card = new Card();
                card.setId(currentFilm.getTrailer_id());
                card.setDataType(Type.CLIP);
                card.setTrailer(true);
                card.setThumb(currentFilm.getCover());
                card.setPayLoad(null);
                Intent filmIntent = new Intent(getActivity(), FilmPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                filmIntent.putExtras(bundle);
                startActivity(filmIntent);
            } else if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.EVENT_PLAY_VIDEO) {
                // Plays the film's default clip, or the clip of an attached suggest. The continue
                // flag is set in both cases, and the film itself is the card's payload.
                if (currentFilm == null || event.getData() != currentFilm) return;
                Intent filmIntent = new Intent(getActivity(), FilmPlayerActivity.class);
                Card card = new Card();
                card.setIDFilm(currentFilm.getId());
                card.setId(currentFilm.getDefault_clip_id());
                card.setContinue(true);
                if (currentFilm.getSuggest() != null) {
                    card.setId(currentFilm.getSuggest().getClipId());
                    card.setContinue(true);
                }
                card.setDataType(Type.FILM);
                card.setPayLoad(currentFilm);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                filmIntent.putExtras(bundle);
                startActivity(filmIntent);
            } else if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.CHANGE_FILM_SEASON) {
                // Paging state is reset and load-more is turned on again before the season is
                // checked, so this also happens when the popup is only closed.
                pendingLoad = false;
                offset = 0;
                categoryList.setLoadMoreEnabled(true);

                currentSeason = (Season) event.getData();
                // A null or already selected season only closes the popup of the section at
                // position 1. That position must hold a SectionSeriesFilmViewhoder, or the cast
                // throws.
                if (currentSeason == null || currentSeason.isSelected()) {
                    if (adapter != null) {
                        SectionSeriesFilmViewhoder viewhoder = (SectionSeriesFilmViewhoder) adapter.getViewHolder(1);
                        viewhoder.dismissSeasonPopup();
                    }
                    return;
                }
                if (adapter != null) {
                    // The view holder of the section handles the new selection; no request starts
                    // here.
                    SectionSeriesFilmViewhoder viewhoder = (SectionSeriesFilmViewhoder) adapter.getViewHolder(1);
                    viewhoder.selectSeason(currentSeason);
                }
            }
        }
        if (data instanceof FilmEvent) {
            FilmEvent filmEvent = (FilmEvent) data;
            Film film = (Film) filmEvent.getData();
            if (filmEvent.getType() == FilmEvent.FilmEventType.CLICK_CONTENT_FILM_SERIER || filmEvent.getType() == FilmEvent.FilmEventType.CLICK_CONTENT_FILM_SINGLE) {
                // Only a film of this screen's own list, a suggestion or an episode of its season
                // section (a detail opened from this one posts on the same bus).
                boolean own = adapter.getItems().contains(film);
                // Episodes shown inside a season section count as this screen's own, as do films
                // that are adapter items.
                for (Object item : adapter.getItems()) {
                    if (item instanceof SectionSeriesFilmViewhoder) own |= ((SectionSeriesFilmViewhoder) item).shows(film);
                }
                if (!own) return;
                // A CLIP opens the player with the category id as the film id and records REC_EP
                // as the source. Any other type opens a new detail screen keyed by the film id and
                // records REC_LIKE.
                if (film.getType() == Film.Type.CLIP) {
                    Intent filmIntent = new Intent(getActivity(), FilmPlayerActivity.class);
                    Card card = new Card();
                    card.setId(film.getId());
                    card.setIDFilm(categoryId);
                    card.setContinue(true);
                    card.setDataType(Type.CLIP);
                    card.setPayLoad(film);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    filmIntent.putExtras(bundle);
                    startActivity(filmIntent);
                    PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.REC_EP);
                } else {
                    Timber.tag(TAG).d("countActivity = " + FilmDetailActivity.activeCount);
                    Intent filmIntent = new Intent(getActivity(), FilmDetailActivity.class);
                    filmIntent.putExtra("id category detail", film.getId());
                    getActivity().startActivity(filmIntent);
                    PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.REC_LIKE);
                }
            }
        }
        if (data instanceof ClickEvent) {
            ClickEvent event = (ClickEvent) data;
            // Opens ShowAllSectionSeriesFilmFragment in the host activity with this category id
            // and the season id taken from the event; the host must be a FilmDetailActivity.
            if (event.getType() == ClickEvent.ClickEventType.SHOW_ALL_SECTION_FILM) {
                int id = (int) event.getData();
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_SHOW_ALL_SECSION_FILM", categoryId);
                bundle.putInt("BUNDLE_ID_SEASON_FILM", id);
                ShowAllSectionSeriesFilmFragment showAllSectionFilmFragment = new ShowAllSectionSeriesFilmFragment();
                ((FilmDetailActivity) getActivity()).showFragment(showAllSectionFilmFragment, bundle);

            } else if (event.getType() == ClickEvent.ClickEventType.ONTOUCH_SCREEN) {
                // A screen touch is handled like a scroll: the header's listener is notified, just
                // as SeriesDetailScrollListener does.
                if (adapter != null && adapter.getItemCount() > 0) {
                    DetailFilmObject objectDetail = (DetailFilmObject) adapter.getItem(0);
                    if (objectDetail.getOnScrollListener() != null) {
                        objectDetail.getOnScrollListener().onScroll();
                    }
                }

            }
        }
        if (data instanceof PlayerEvent) {
            PlayerEvent playerEvent = (PlayerEvent) data;
            // Coming back from the player rebuilds the season section from the last episode
            // response held in filmDetail.
            if (playerEvent.getType() == PlayerEvent.PlayerEventType.PLAYER_BACKPRESSED) {
                if (adapter != null && filmDetail != null) {
                    bindSeasonSection(filmDetail);
                }
            }
        }
    }
}
