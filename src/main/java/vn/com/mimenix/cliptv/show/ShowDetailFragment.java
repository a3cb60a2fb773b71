/*
 * Builds the detail screen for one show: a header row, pages of season programs and suggestions in
 * a grid list, plus reactions to play, trailer, share and season events posted on the event bus.
 * initViews reads the "shows" Program argument, creates the adapter and list, then calls
 * loadSeasons, and the callback classes named in the requests receive the results. Each paging
 * request first stores its page through a doOnNext step, then chains a getHisDuration
 * watch-history request built from the programs that page added. pageIndex, seasonId, seasonIds,
 * programs, seasonPrograms and detailObjects are shared by the loads and by handleEvent.
 * handleEvent relies on adapter position 0 holding the header.
 */
package vn.com.mimenix.cliptv.show;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.ContentEvent;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.ContentHisDuration;
import vn.com.mimenix.cliptv.model.DataLog;
import vn.com.mimenix.cliptv.model.DetailShowObject;
import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.model.Season;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.state.PlaybackState;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.viewholder.HeaderShowDetailViewHolder;

public class ShowDetailFragment extends BaseFragment {
    /**
     * Container for the series area; it gets left and right padding only on large screens.
     */
    @BindView(R.id.ll_series)
    LinearLayout ll_series;
    /**
     * Looked up in initViews rather than bound, and only when a program argument is present, so it
     * stays null otherwise.
     */
    RecyclerViewWrapper listCategory;
    ChannelAdapter adapter;
    /**
     * Sent as the season filter of the programInSeason request in loadSeasonPage.
     */
    StringBuilder seasonIds = new StringBuilder();
    List<Season> seasons;
    List<Program> programs;
    /**
     * Grows with every page loaded by loadSeasonPage, and the history request after each page
     * covers all of it.
     */
    ArrayList<Program> seasonPrograms;
    /**
     * Receives each DetailShowObject page returned by both paging methods, in arrival order.
     */
    List<DetailShowObject> detailObjects;
    private DetailShowObject headerObject;
    boolean canLoadMore = true;
    String text;
    Trace trace;
    private Program program;
    private int showId;
    /**
     * Offset passed to programSuggest by loadSuggestions.
     */
    private int suggestOffset = 0;
    /**
     * Season requested by loadSeasonPrograms; a CHANGE_FILM_SEASON event updates it.
     */
    int seasonId = 0;
    private boolean loaded = false;
    /**
     * Page number sent to programSeasonOnlyId and programInSeason; season changes and series
     * events reset it to 0.
     */
    private int pageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_category;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Adds the header as the adapter's next item, which must be position 0 because handleEvent
     * casts getViewHolder(0) to HeaderShowDetailViewHolder. It needs the adapter, headerObject and
     * program that initViews creates, and ends by posting DETAIL_INIT_CAST.
     */
    void initHeader() {
        headerObject.setType(DetailShowObject.Type.HEADER);
        headerObject.setProgram(program);
        adapter.addItem(headerObject);

        listCategory.getRecyclerView().setVerticalScrollBarEnabled(false);

        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.DETAIL_INIT_CAST));
    }

    void loadSeasonPrograms() {
        // Page resets to 0 only when the adapter is null or adapter.getDataSize() is 0. Otherwise the
        // current pageIndex is kept.
        if (adapter == null || adapter.getDataSize() == 0) pageIndex = 0;
        // Replaces programs with this page's list instead of appending, so the history request
        // that follows covers only the latest page. doOnNext runs before flatMap, so programs is
        // already set when buildHistoryJson reads it.
        Action1<VegaObject<DetailShowObject>> nextPage = result -> {
            if (result != null && result.getData() != null) {
                if (programs == null) {
                    programs = new ArrayList<>();
                }
                programs = result.getData().getLists();
                result.getData().setSeasonList(seasons);
                detailObjects.add(result.getData());
            }
        };
        EndPoints apis = ClipApplication.getEndPoints();
        // After a page arrives, request the watch history of its programs
        rx.Observable request = apis.programSeasonOnlyId(seasonId, 10, pageIndex).doOnNext(nextPage)
                .flatMap((rx.functions.Func1) (rx.functions.Func1<VegaObject, rx.Observable>) result -> apis.getHisDuration(buildHistoryJson(programs)));

        // The callback receives the getHisDuration response that flatMap emits, not the season
        // page, which nextPage has already stored.
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setObservable(request);
        apiRequest.setCallback(new SuggestCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }

    /**
     * Requests the seasons of the current program. program must be non-null, which initViews
     * guarantees by returning before this call when the argument is missing.
     */
    private void loadSeasons() {
        EndPoints apis = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setObservable(apis.programSeason(program.getId()));
        apiRequest.setCallback(new SeasonLoadCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared selected season id whenever this view is torn down.
        ClipApplication.selectedSeasonId = 0;
    }

    /**
     * Requests 12 suggestions for showId, starting at suggestOffset, handled by
     * ShowDetailProgramListCallback.
     */
    void loadSuggestions() {
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setObservable(endPoints.programSuggest(showId, 12, suggestOffset));
        apiRequest.setCallback(new ShowDetailProgramListCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }

    /**
     * Uses 3 columns on large screens and 2 otherwise, and ShowDetailSpanSizeLookup sets each
     * item's span from details. Nothing happens while listCategory is null.
     */
    private void setupLayoutManager(List<DetailShowObject> details) {

        if (listCategory != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), ClipApplication.getInstance().isLargeScreen() ? 3 : 2, GridLayoutManager.VERTICAL,
                    false);
            gridLayoutManager.setSpanSizeLookup(new ShowDetailSpanSizeLookup(this, details));
            listCategory.setLayoutManager(gridLayoutManager);
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        if (ClipApplication.getInstance().isLargeScreen()) {
            int paddingLeftDetail = getResources().getDimensionPixelSize(R.dimen.padding_left_detail);
            ll_series.setPadding(paddingLeftDetail, 0, paddingLeftDetail, 0);
        }

        seasonPrograms = new ArrayList<>();
        seasons = new ArrayList<>();
        adapter = new ChannelAdapter();

        // Without a program the method stops here, so listCategory, headerObject and detailObjects
        // stay null and no load starts.
        program = (Program) getArguments().getSerializable("shows");
        if (program == null) {
            return;
        }
        showId = program.getId();

        listCategory = rootView.findViewById(R.id.list_category);
        getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        getContext().getResources().getDimensionPixelOffset(R.dimen.padding_bottom_item_recyclerview);
        listCategory.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0));
        listCategory.setLoadMoreEnabled(true);
        listCategory.getRecyclerView().setScrollBarSize(0);
        listCategory.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Scroll events go to ShowDetailScrollListener, which keeps a reference to this fragment.
        listCategory.setOnScrollListener(new ShowDetailScrollListener(this));

        // headerObject and detailObjects must exist before loadSeasons, because its result path
        // leads to initHeader and to the paging lambdas that use them.
        headerObject = new DetailShowObject();
        detailObjects = new ArrayList<>();
        loadSeasons();
    }

    /**
     * scrollToEnd sets the page to one less than adapter.getDataSize(), e.g. 5 gives page 4. Otherwise, or
     * with a null or empty adapter, the page is 0.
     */
    void loadSeasonPage(boolean scrollToEnd) {
        if (adapter != null && adapter.getDataSize() != 0) {
            if (scrollToEnd) {
                pageIndex = adapter.getDataSize() - 1;
            } else {
                pageIndex = 0;
            }
        } else {
            pageIndex = 0;
        }
        // For each DetailShowObject in a non-empty page, appends its programs to seasonPrograms
        // and attaches the seasons list. For example, a page of two objects holding 3 and 4
        // programs adds 7 programs, and programs ends as the second object's 4. Null or empty
        // pages are ignored.
        Action1<VegaObject<List<DetailShowObject>>> nextPage = result -> {
            if (result != null && result.getData() != null && result.getData().size() != 0) {
                if (programs == null) {
                    programs = new ArrayList<>();
                }
                for (int i = 0; i < result.getData().size(); i++) {
                    {
                        programs = result.getData().get(i).getLists();
                        seasonPrograms.addAll(programs);
                        result.getData().get(i).setSeasonList(seasons);
                    }

                }

                detailObjects.addAll(result.getData());
            }
        };
        EndPoints apis = ClipApplication.getEndPoints();
        // After a page arrives, request the watch history of all loaded season programs
        rx.Observable request = apis.programInSeason(seasonIds, 10, pageIndex).doOnNext(nextPage)
                .flatMap((rx.functions.Func1) (rx.functions.Func1<VegaObject, rx.Observable>) result -> apis.getHisDuration(buildSeasonHistoryJson(seasonPrograms)));

        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setObservable(request);
        // DetailSuggestCallback receives the history response for seasonPrograms, not the page
        // itself.
        apiRequest.setCallback(new DetailSuggestCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ContentEvent) {
            ContentEvent contentEvent = (ContentEvent) event;
            // This local program shadows the field, and the checks below against this.program
            // compare references, so only the same instance counts as this screen's show.
            Program program = (Program) contentEvent.getData();
            if (contentEvent != null && contentEvent.getType() == ContentEvent.ContentEventType.SERIES_SHOWS) {
                if (program == null)
                    return;

                // Reopening the series list restarts paging at page 0. The cast assumes
                // adapter.getViewHolder(0) is the header holder.
                loaded = false;
                pageIndex = 0;
                listCategory.setLoadMoreEnabled(true);
                // The series list in the header becomes visible again.
                if (adapter != null) {
                    ((HeaderShowDetailViewHolder) adapter.getViewHolder(0)).setSeasonListVisible(true);
                }
            } else if (contentEvent != null && contentEvent.getType() == ContentEvent.ContentEventType.MAYBE_LIKE) {
                if (program == null)
                    return;

                if (adapter != null) {
                    ((HeaderShowDetailViewHolder) adapter.getViewHolder(0)).setSeasonListVisible(false);
                }
            } else if (contentEvent != null && contentEvent.getType() == ContentEvent.ContentEventType.EVENT_SHARE) {
                // Shares only when the event carries this screen's own program instance.
                if (program == null || program != this.program)
                    return;

                AppUtils.shareLink(getActivity(), program.getShare());

            } else if (contentEvent != null && contentEvent.getType() == ContentEvent.ContentEventType.EVENT_LIKE) {
                if (program == null)
                    return;

            } else if (contentEvent != null && contentEvent.getType() == ContentEvent.ContentEventType.EVENT_TRAILER) {
                // Plays only when has_trailer is non-zero. The trailer id is sent as a trailer CLIP
                // with no payload. Only this screen's own show plays.
                if (program == null || program.getHas_trailer() == 0 || program != this.program)
                    return;

                Card card = new Card();
                card.setId(program.getTrailer_id());
                card.setTrailer(true);
                card.setDataType(Type.CLIP);
                card.setPayLoad(null);

                Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                this.startActivity(intent);

            } else if (contentEvent != null && contentEvent.getType() == ContentEvent.ContentEventType.EVENT_PLAY_VIDEO) {
                if (program == null || program != this.program)
                    return;

                if (program == null)
                    return;

                // The card starts with the default clip id and is switched to the suggested clip
                // id when a suggestion exists. IDFilm is set only for a non-zero show id, and the
                // whole program travels as a SHOW payload.
                Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
                Card card = new Card();
                if (program.getId() != 0) {
                    card.setIDFilm(program.getId());
                }
                card.setId(program.getDefault_clip_id());
                card.setContinue(true);
                if (program.getSuggest() != null) {
                    card.setId(program.getSuggest().getClipId());
                    card.setContinue(true);
                }
                card.setDataType(Type.SHOW);
                card.setPayLoad(program);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                this.startActivity(intent);

            } else if (contentEvent != null && contentEvent.getType() == ContentEvent.ContentEventType.CLICK_CONTENT_DETAIL_SHOW) {
                if (program == null)
                    return;

                // A clip plays directly, and its card id falls back to the program id when
                // default_clip_id is 0 (default 0 and id 57 gives card id 57). IDFilm is this
                // screen's show, not the clicked item, and the source is recorded as REC_EP. Other
                // types open the program detail and record REC_LIKE.
                if (program.getType() == Program.Type.CLIP) {

                    Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);

                    Card card = new Card();
                    card.setId(program.getDefault_clip_id());
                    if (program.getDefault_clip_id() == 0) {
                        card.setId(program.getId());
                    }
                    card.setContinue(true);
                    card.setIDFilm(this.program.getId());

                    card.setDataType(Type.CLIP);
                    card.setPayLoad(program);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle);
                    this.startActivity(intent);

                    PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.REC_EP);
                } else {
                    AppUtils.loadProgramDetail(getActivity(), program.getId());
                    PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.REC_LIKE);
                }

            }


        } else if (event instanceof ContentDetailEvent) {
            ContentDetailEvent contentDetailEvent = (ContentDetailEvent) event;
            // Paging resets before the season is checked. A null or already-selected season only
            // closes the header popup. Otherwise the id is stored and the header marks that season
            // as selected.
            if (contentDetailEvent != null && contentDetailEvent.getType() == ContentDetailEvent.ContentDetailEventType.CHANGE_FILM_SEASON) {

                loaded = false;
                pageIndex = 0;
                listCategory.setLoadMoreEnabled(true);
                Season season = (Season) contentDetailEvent.getData();
                if (season == null || season.isSelected()) {
                    if (adapter != null) {
                        ((HeaderShowDetailViewHolder) adapter.getViewHolder(0)).dismissPopup();
                    }
                    return;
                }
                seasonId = season.getId();
                if (adapter != null) {
                    ((HeaderShowDetailViewHolder) adapter.getViewHolder(0)).selectSeason(season);
                }
            }

        } else if (event instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) event;
            // Opens DisplayAllSeasonShowFragment for this show and the clicked season. The event
            // data must be a non-null Season, and the host must be a ShowDetailActivity.
            if (clickEvent.getType() == ClickEvent.ClickEventType.SHOW_FRAGMENT_DISPLAY_SEASON) {
                Season itemSeason = (Season) clickEvent.getData();

                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_SHOW_ALL_SECSION_FILM", showId);
                bundle.putInt("BUNDLE_ID_SEASON_SHOW", itemSeason.getId());

                ((ShowDetailActivity) getActivity()).showFragment(new DisplayAllSeasonShowFragment(), bundle);
            }
        }
    }

    // Builds a JSON array of ContentHisDuration entries, or "" when there is nothing to send
    private String buildSeasonHistoryJson(ArrayList<Program> programs) {
        {
            String result = "";
            String dur = "";
            if (programs != null && programs.size() != 0) {
                if (programs != null && programs.size() > 0) {
                    for (Program program : programs) {
                        ContentHisDuration s = new ContentHisDuration(String.valueOf(program.getId()));
                        Gson gson = new Gson();
                        dur = gson.toJson(s);
                        if (dur.length() > 0)
                            result += dur + ",";
                    }
                    if (result.length() > 0) {
                        result = "[" + result.substring(0, result.length() - 1) + "]";
                    }
                }
            }
            return result;
        }
    }

    // Builds a JSON array of ContentHisDuration entries, or "" when there is nothing to send
    String buildHistoryJson(List<Program> programs) {
        {
            String result = "";
            String dur = "";
            if (programs != null && programs.size() != 0) {

                for (Program program : programs) {
                    ContentHisDuration s = new ContentHisDuration(String.valueOf(program.getId()));
                    Gson gson = new Gson();
                    dur = gson.toJson(s);
                    if (dur.length() > 0)
                        result += dur + ",";
                }
                if (result.length() > 0) {
                    result = "[" + result.substring(0, result.length() - 1) + "]";
                }

            }
            return result;
        }
    }
}
