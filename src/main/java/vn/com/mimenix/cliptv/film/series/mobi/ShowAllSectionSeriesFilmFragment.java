/*
 * Shows all episodes of one season of a series in a paged grid, with a popup for switching
 * seasons, and opens the player or a detail screen when an episode is tapped. initViews gives the
 * cast button to the host activity, reads the category and season ids from the arguments, sets up
 * the grid and requests the season list. loadFilms chains an episode request for seasonId with a
 * watch-history request for the returned ids. showFilms appends a batch and moves page to the
 * adapter size, and onMoreAsked calls loadFilms again while hasMore is true. A season change event
 * resets the selection, paging and adapter, then loads the new season from page 0.
 */
package vn.com.mimenix.cliptv.film.series.mobi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.FilmEvent;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.DetailFilmObject;
import vn.com.mimenix.cliptv.model.Film;
import vn.com.mimenix.cliptv.model.Season;
import vn.com.mimenix.cliptv.model.Suggest;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.AppUtils;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

public class ShowAllSectionSeriesFilmFragment extends BaseFragment implements OnMoreListener {
    RecyclerViewWrapper filmList;
    ChannelAdapter adapter;
    List<Season> seasons;
    /**
     * Latest batch from the episode response; its ids build the history request, and showFilms
     * clears it after appending.
     */
    List<Film> films;
    /**
     * Season whose episodes are listed; a season change event replaces it.
     */
    int seasonId;
    /**
     * Popup last shown by showFilterPopup; null until the first one is shown.
     */
    PopupWindow filterPopup;
    @BindView(R.id.listSeries)
    TextView spnListSeries;
    @BindView(R.id.btn_back)
    ImageButton btn_back;
    @BindView(R.id.img_tick)
    ImageView img_tick;
    @BindView(R.id.btn_cast)
    View btnCast;
    /**
     * Offset sent with each episode request; after showFilms it equals the number of items in the
     * adapter.
     */
    private int page = 0;
    private int categoryId;
    /**
     * While true, onMoreAsked loads another batch; a season change sets it back to true.
     */
    boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_all_section_series_film;
    }

    private void dismissFilterPopup() {
        if (filterPopup != null)
            filterPopup.dismiss();
    }

    private void setupViews() {
        filmList = rootView.findViewById(R.id.list_section_film);
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.padding_item_recyclerview);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.margin_between_recyclerviews);
        filmList.addItemDecoration(new SpacingItemDecoration(paddingLeft, paddingLeft, paddingBottom, paddingLeft));
        filmList.getRecyclerView().setScrollBarSize(0);
        filmList.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Uses 4 columns on large screens and 2 otherwise.
        int gridSize = ClipApplication.getInstance().isLargeScreen() ? 4 : 2;
        GridLayoutManager manager = new GridLayoutManager(getActivity(), gridSize, LinearLayoutManager.VERTICAL, false);
        filmList.setLayoutManager(manager);
        // This fragment is the load-more listener, so reaching the end of the grid calls
        // onMoreAsked.
        filmList.setupMoreListener(this);
        filmList.setLoadMoreEnabled(true);
        // Both lists start empty rather than null.
        seasons = new ArrayList<>();
        films = new ArrayList<>();

        spnListSeries.setSelected(true);
        btn_back.setOnClickListener(new ShowAllBackClickListener(this));

    }

    /**
     * page is reset to 0 when there is no adapter or adapter.getDataSize() is 0. It is sent as the third
     * argument with batch size 10.
     */
    final void loadFilms() {
        if (adapter == null || adapter.getDataSize() == 0) {
            page = 0;
        }
        // doOnNext stores the batch in films before flatMap builds the history request from those
        // ids; ShowAllSuggestCallback gets the history response.
        Action1 onLoadSuggestSuccess = new Action1<VegaObject>() {
            @Override
            public void call(VegaObject vegaObject) {
                if (vegaObject != null && vegaObject.getData() != null) {
                    films = ((DetailFilmObject) vegaObject.getData()).getLists();
                    Log.e("AAA","loadFilmInSeason Action1 "+films.size());
                }
            }
        };

        EndPoints apiService = ClipApplication.getEndPoints();
        Observable AddDetailRequest = apiService.filmSeriesFilmInSeasonOnlyId(seasonId, 10, page)
                .doOnNext(onLoadSuggestSuccess)
                .flatMap(new Func1<VegaObject, Observable>() {
                    @Override
                    public Observable call(VegaObject result) {
                        return apiService.getHisDuration(AppUtils.idsToJson(films));
                    }
                });
        HttpRequest.ApiRequest setApiRequest = new HttpRequest.ApiRequest();
        setApiRequest.request(AddDetailRequest);
        setApiRequest.callback(new ShowAllSuggestCallback(this));

        setApiRequest.tag(this);
        setApiRequest.enqueue();
    }

    /**
     * Requests the seasons of categoryId; ShowAllSeasonCallback gets them.
     */
    private void loadSeasons() {
        EndPoints apiService = ClipApplication.getEndPoints();
        Observable GetSeriesList = apiService.filmSeriesSeason(categoryId);
        HttpRequest.ApiRequest setApiRequest = new HttpRequest.ApiRequest();
        setApiRequest.request(GetSeriesList);
        setApiRequest.callback(new ShowAllSeasonCallback(this));
        setApiRequest.tag(this);
        setApiRequest.enqueue();


    }

    /**
     * Makes the season label visible; tapping it goes to ShowAllSeasonClickListener.
     */
    final void showSeasonSpinner() {
        spnListSeries.setVisibility(View.VISIBLE);
        spnListSeries.setOnClickListener(new ShowAllSeasonClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the application-wide selected season id when this view goes.
        ClipApplication.selectedSeasonId = 0;
    }

    /**
     * Creates and attaches the adapter for the first batch, then marks the first filmss.size()
     * entries of films as SHOW_ALL_DATA_SECTION and appends the batch. page becomes the new item
     * count. Example: two batches of 10 give page 10 after the first call and 20 after the second,
     * so the next request starts at item 20.
     */
    void showFilms(List<Film> filmss) {
        if (adapter == null) {
            adapter = new ChannelAdapter();
            filmList.setAdapter(adapter);
        }
        for (int i = 0; i < filmss.size(); i++) {
            films.get(i).setTypeShowView(Film.TypeShowView.SHOW_ALL_DATA_SECTION);
        }
        adapter.addItems((List) filmss);
        page = adapter.getDataSize();
        films.clear();

    }

    /**
     * Called by the list when more items are wanted; when hasMore is false, it only hides the
     * progress footer.
     */
    @Override
    public void onMoreAsked(int totalItemsCount, int maxLastVisiblePosition, int maxPositions) {
        if (hasMore) {
            loadFilms();
        } else {
            filmList.hideMoreProgress();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Throws if the host is not a FilmDetailActivity or btnCast is not a MediaRouteButton; the
        // exception is printed and the screen goes on without the cast button.
        try {
            ((FilmDetailActivity) AppUtils.unwrapActivity(getContext())).castCallback.onCastButtonCreated((MediaRouteButton) btnCast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without arguments, categoryId and seasonId stay 0.
        if (getArguments() != null) {
            categoryId = getArguments().getInt("BUNDLE_SHOW_ALL_SECSION_FILM");
            seasonId = getArguments().getInt("BUNDLE_ID_SEASON_FILM");
        }
        // setupViews runs first, so filmList and the empty lists exist before any request is
        // queued.
        setupViews();
        loadSeasons();
    }

    /**
     * Builds a season popup beside the anchor and scrolls it to the selected season. It is 200 dp
     * wide and 45 dp per row, for up to 6 rows. Example: 3 seasons give 135 dp; 10 seasons are
     * capped at 270 dp and the list scrolls.
     */
    void showFilterPopup(View anchorView) {
        View popupView = ((LayoutInflater) anchorView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.film_filter_popup, null);
        int position = 0;
        RecyclerViewWrapper categoryList = popupView.findViewById(R.id.list_filter_film_popup);
        categoryList.setLayoutManager(new LinearLayoutManager(categoryList.getContext(), LinearLayoutManager.VERTICAL, false));
        ChannelAdapter adapter = new ChannelAdapter();
        // check vi tri cua phan duoc chon
        int i = 0;
        // If several seasons are selected, the last one wins; if none is, position stays 0.
        for (Season s : seasons) {
            if (s.isSelected()) {
                position = i;
            }
            i++;
        }

        categoryList.setAdapter(adapter);
        adapter.addItems((List) seasons);
        categoryList.getRecyclerView().getLayoutManager().scrollToPosition(position);
        // The sizes are overridden below.
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setFocusable(true);
        // A background drawable is set so that touches outside the popup close it.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        int showItems = seasons.size() < 6 ? seasons.size() : 6;
        int width = (int) UIUtil.convertDpToPx(popupView.getContext(), 200.0f);
        int height = (int) ((float) showItems * UIUtil.convertDpToPx(popupView.getContext(), 45.0f));
        filterPopup.setWidth(width);
        filterPopup.setHeight(height);
        // The x offset equals the anchor's width, so the popup opens at its right edge; the y
        // offset raises it by half the anchor height, less 20 px.
        filterPopup.showAsDropDown(anchorView, anchorView.getWidth(), -(anchorView.getHeight() / 2) + 20);
    }

    /**
     * The tick is shown only when there is more than one season to choose from; null, empty or
     * single lists hide it.
     */
    public void updateTickVisibility(List<Season> seasons) {
        if (seasons != null && seasons.size() > 1) {
            img_tick.setVisibility(View.VISIBLE);
        } else {
            img_tick.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the popup, marks only the season with s's id as selected and shows its title. A null
     * season only closes the popup. Matching is by id, so s does not have to be an element of
     * seasons.
     */
    public void selectSeason(Season s) {
        dismissFilterPopup();
        if (s != null) {
            for (Season season : seasons) {
                if (season.getId() != s.getId())
                    season.setIsSelected(false);
                else
                    season.setIsSelected(true);
            }
            spnListSeries.setText(s.getTitle());
        }
    }

    /**
     * Gives each film the first suggest with the same id; films without a match keep their current
     * suggest.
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

    @Override
    public void handleEvent(Object data) {
        super.handleEvent(data);
        if (data instanceof ContentDetailEvent) {
            ContentDetailEvent event = (ContentDetailEvent) data;
            // A null or already selected season only closes the popup. Otherwise the new season is
            // selected, then films, hasMore and page are reset, a fresh adapter replaces the old
            // one, and the first batch is requested.
            if (event != null && event.getType() == ContentDetailEvent.ContentDetailEventType.CHANGE_FILM_SEASON) {
                Season season = (Season) event.getData();
                if (season == null || season.isSelected()) {
                    dismissFilterPopup();
                    return;
                }
                seasonId = season.getId();
                selectSeason(season);
                films = null;
                hasMore = true;
                page = 0;
                filmList.setupMoreListener(this);
                filmList.setLoadMoreEnabled(true);
                // A new adapter is used instead of clearing the old one, so loadFilms sees no
                // adapter data and starts at page 0.
                adapter = new ChannelAdapter();
                filmList.setAdapter(adapter);
                loadFilms();
            }
        }
        if (data instanceof FilmEvent) {
            FilmEvent filmEvent = (FilmEvent) data;
            Film film = (Film) filmEvent.getData();
            if (filmEvent.getType() == FilmEvent.FilmEventType.CLICK_CONTENT_FILM_SERIER || filmEvent.getType() == FilmEvent.FilmEventType.CLICK_CONTENT_FILM_SINGLE) {
                // A CLIP opens the player with the category id as the film id. Any other type
                // opens a new detail screen and finishes the host activity.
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
                } else {
                    Intent filmIntent = new Intent(getActivity(), FilmDetailActivity.class);
                    filmIntent.putExtra("id category detail", film.getId());
                    getActivity().startActivity(filmIntent);
                    getActivity().finish();
                }
            }
        }

    }
}
