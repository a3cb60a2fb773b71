/*
 * Shows the detail screen of one film: a header item built from the film in the arguments,
 * followed by a grid of suggested films. initViews reads the arguments, prepares the list and
 * calls setupViews. setupViews adds the header, installs a grid whose first item spans a whole
 * row, and requests suggestions, which SingleFilmLoadCallback appends to films and the adapter.
 * handleEvent reacts to bus events: film clicks open the player or another detail screen, and
 * header events share, play the trailer or play the film, each only for this screen's own items.
 */
package vn.com.mimenix.cliptv.film.single.mobi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.FilmEvent;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.DetailFilmObject;
import vn.com.mimenix.cliptv.model.Film;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.AppUtils;

public class SingleFilmDetailFragment extends BaseFragment {

    @Override protected boolean useEventBus() { return true; }
    @Override protected int getLayoutId() { return R.layout.fragment_detail_category; }
    /**
     * Bound by ButterKnife from the layout; on large screens initViews pads it left and right by
     * padding_left_detail.
     */
    @BindView(R.id.ll_series)
    LinearLayout ll_series;

    /**
     * Read from the "id category detail" argument, the same key under which handleEvent passes a
     * film id when it opens FilmDetailActivity.
     */
    private int categoryId;

    RecyclerViewWrapper listCategory;
    /**
     * The DetailFilmObject header is added first and suggested films follow it. The ONTOUCH_SCREEN
     * handler and SingleFilmScrollListener cast item 0 to DetailFilmObject, so nothing may go
     * before the header.
     */
    ChannelAdapter adapter;
    /**
     * Film taken from the "film" argument; the header, share, trailer and play actions all read
     * it.
     */
    private Film film;
    /**
     * SingleFilmLoadCallback appends each received page of suggested films here.
     */
    List<Film> films;

    /**
     * Header item of type HEADER_SINGLE_FILM wrapping film. handleEvent compares event data
     * against this exact instance to act only on its own header.
     */
    private DetailFilmObject detailObject;

    /**
     * Cleared by SingleFilmLoadCallback after a page of suggestions is attached.
     */
    boolean loading = false;
    /**
     * Sent with each filmSuggest request together with 12; nothing in this class changes it from
     * 0.
     */
    private int offset = 0;

    /**
     * films, adapter, film and listCategory must all exist before setupViews, which uses them and
     * starts the request. The arguments must carry a Film under "film", since setupViews reads its
     * id.
     */
    @Override protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        int offsetDP = getResources().getDimensionPixelSize(R.dimen.padding_left_detail);
        if(ClipApplication.getInstance().isLargeScreen())
            ll_series.setPadding(offsetDP,0,offsetDP,0);
        films = new ArrayList<>();
        adapter = new ChannelAdapter();
        categoryId = getArguments().getInt("id category detail");
        film = (Film) getArguments().getSerializable("film");
        listCategory = rootView.findViewById( R.id.list_category);

        getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        getResources().getDimensionPixelOffset(R.dimen.margin_between_recyclerviews);
        listCategory.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0));
        listCategory.setLoadMoreEnabled(true);
        listCategory.setRefreshEnabled(false);

        detailObject = new DetailFilmObject();
        setupViews();

        postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.DETAIL_INIT_CAST));

        // Each scroll of the list is forwarded to the header's own scroll listener.
        listCategory.setOnScrollListener(new SingleFilmScrollListener(this));
    }

    /**
     * The response goes to SingleFilmLoadCallback, which fills films and the adapter and
     * reattaches the adapter to listCategory.
     */
    private void loadSuggestions(int filmId) {
        // API: Load suggested film for this film
        EndPoints services = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setCall(services.filmSuggest(filmId, 12, offset));
        request.setCallback(new SingleFilmLoadCallback(this));
        request.bindTo(this);
        request.execute();
    }

    /**
     * The header is added before the layout manager and the request, so it sits at position 0,
     * which the span lookup treats as the full-width item. Later films are appended after it.
     */
    private void setupViews() {

        listCategory.getRecyclerView().setScrollBarSize(0);
        listCategory.getRecyclerView().setVerticalScrollBarEnabled(false);

        detailObject.setType(DetailFilmObject.Type.HEADER_SINGLE_FILM);
        detailObject.setFilm(film);

        adapter.addItem(detailObject);

        // The column count matches the header span in SingleFilmSpanSizeLookup. For example, on a
        // large screen the header takes all 3 columns and each film takes 1, giving three films
        // per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), ClipApplication.getInstance().isLargeScreen()?3:2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new SingleFilmSpanSizeLookup(this));
        listCategory.setLayoutManager(gridLayoutManager);

        // API: Load suggested films for this film
        loadSuggestions(film.getId());
    }

    @Override protected void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof FilmEvent) {
            FilmEvent filmEvent = (FilmEvent) event;
            Film film = (Film) filmEvent.getData();
            // Both click types are handled alike: a CLIP film opens the player directly, and any
            // other type opens a new FilmDetailActivity.
            if (filmEvent.getType() == FilmEvent.FilmEventType.CLICK_CONTENT_FILM_SINGLE ||
                    filmEvent.getType() == FilmEvent.FilmEventType.CLICK_CONTENT_FILM_SERIER) {
                // Only a film of this screen's own list (a detail opened from this one posts on the
                // same bus).
                if (!adapter.getItems().contains(film)) return;
                boolean isClip = false;
                if (film.getType() == Film.Type.CLIP) {
                    isClip = true;
                }

                // Launch player
                if (isClip) {
                    if(film == null) return;
                    Intent filmPlayerIntent = new Intent(getActivity(), FilmPlayerActivity.class);
                    Card card = new Card();
                    // A suggest's clipId, when present, overrides default_clip_id as the clip to
                    // play.
                    card.setId(film.getDefault_clip_id());
                    if (film.getSuggest() != null) {
                        card.setId(film.getSuggest().getClipId());
                    }
                    card.setContinue(true);
                    card.setDataType(Type.FILM);
                    card.setPayLoad(film);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    filmPlayerIntent.putExtras(bundle);
                    startActivity(filmPlayerIntent);
                } else {
                    // The new screen receives the film id under "id category detail", the key this
                    // fragment reads in initViews.
                    Intent filmDetailIntent = new Intent(getActivity(), FilmDetailActivity.class);
                    filmDetailIntent.putExtra("id category detail", film.getId());
                    getActivity().startActivity(filmDetailIntent);
                }
            }
        }

        if (event instanceof ContentDetailEvent) {
            ContentDetailEvent detailEvent = (ContentDetailEvent) event;

            if (detailEvent != null && detailEvent.getType() == ContentDetailEvent.ContentDetailEventType.CHANGE_DATA_TAP_PHIM_CONTENT_DETAIL_CATEGORY) {
            } else if (detailEvent != null && detailEvent.getType() == ContentDetailEvent.ContentDetailEventType.CHANGE_DATA_CO_THE_BAN_THICH_CONTENT_DETAIL_CATEGORY) {
            } else if (detailEvent != null && detailEvent.getType() == ContentDetailEvent.ContentDetailEventType.EVENT_SHARE) {
                // Only this screen's own header shares (a detail opened from this one posts on the
                // same bus), before the cast; the shared link comes from the field film.
                if (detailEvent.getData() != detailObject) return;
                DetailFilmObject groupOfData = (DetailFilmObject) detailEvent.getData();
                if (groupOfData == null) return;
                // The shared link comes from the field film, not from the event data.
                AppUtils.shareLink(getActivity(), film.getShare());

            }  else if (detailEvent != null && detailEvent.getType() == ContentDetailEvent.ContentDetailEventType.EVENT_LIKE) {
                Film film = (Film) detailEvent.getData();
            } else if (detailEvent != null && detailEvent.getType() == ContentDetailEvent.ContentDetailEventType.EVENT_TRAILER) {
                // A trailer plays only when film is set and has_trailer is non-zero, for this
                // screen's own header (a detail opened from this one posts on the same bus).
                if (film == null || film.getHas_trailer() == 0 || detailEvent.getData() != detailObject) return;
                // The trailer card uses trailer_id with type CLIP and the film's cover as
                // thumbnail, and carries no payload.
                Card card = new Card();
                card.setTrailer(true);
                card.setId(film.getTrailer_id());
                card.setDataType(Type.CLIP);
                card.setThumb(film != null ? film.getCover() : null);
                card.setPayLoad(null);

                Intent filmPlayerIntent = new Intent(getActivity(), FilmPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                filmPlayerIntent.putExtras(bundle);
                startActivity(filmPlayerIntent);
            } else if (detailEvent != null && detailEvent.getType() == ContentDetailEvent.ContentDetailEventType.EVENT_PLAY_VIDEO) {
                // Unlike a clip click, this always plays default_clip_id and ignores any suggest
                // clip id.
                if(film == null || detailEvent.getData() != detailObject) return;
                Intent filmPlayerIntent = new Intent(getActivity(), FilmPlayerActivity.class);
                Card card = new Card();
                card.setId(film.getDefault_clip_id());
                card.setContinue(true);
                card.setDataType(Type.FILM);
                card.setPayLoad(film);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                filmPlayerIntent.putExtras(bundle);
                startActivity(filmPlayerIntent);
            }
        }

        if (event instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) event;
            // A screen touch is forwarded to the header's scroll listener, just as
            // SingleFilmScrollListener does for scrolling.
            if (clickEvent.getType() == ClickEvent.ClickEventType.ONTOUCH_SCREEN) {
                if (adapter != null) {
                    if (adapter.getItemCount() > 0) {
                        // Relies on item 0 being the header added in setupViews.
                        DetailFilmObject detailFilm = (DetailFilmObject) adapter.getItem(0);
                        if (detailFilm.getOnScrollListener() != null) {
                            detailFilm.getOnScrollListener().onScroll();
                        }
                    }
                }
            }
        }
    }
}
