/*
 * Fragment that lists films suggested for the film whose id arrives in the host activity's intent,
 * and opens a chosen suggestion. initViews sizes the list and, when a positive id is found, starts
 * a suggestion request. The request's callback hands the result to showFilms, which tags each film
 * with a display type and replaces the adapter's items. A ClickEvent of the matching type then
 * starts FilmDetailActivity for that film and finishes the current activity.
 */
package vn.com.mimenix.cliptv.film.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.net.AbsPersiCallback;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.List;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.model.Film;

public class FilmSingleMaybeYouLikeFragment extends BaseFragment implements OnMoreListener {

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    boolean loading = false;
    boolean finished = false;

    private ChannelAdapter adapter;

    /**
     * Stays 0 when the intent carries no id; only a positive value triggers a request.
     */
    private int filmId;

    private void loadSuggestFilms(int filmId) {
        int skip = adapter == null ? 0 : adapter.getItemCount();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setParams(apiService.filmSuggest(filmId, 6, 0));
        // The callback is a static class that gets the fragment through AbsPersiCallback instead
        // of capturing it as an inner class would.
        request.setCallback(new FilmSuggestionCallback(this));
        request.setTag(this);
        request.execute();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (!finished && loading) {
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mRecycler.addItemDecoration(new SpacingItemDecoration());
        // Width fills the parent; height comes from LayoutSizeCalculator's 16:9 list height,
        // truncated to int.
        mRecycler.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) LayoutSizeCalculator.getInstance().getListHeight16x9(getContext())));
        mRecycler.getRecyclerView().setScrollBarSize(0);

        // Missing extras, a missing key or a non-positive id leaves the list empty and sends no
        // request.
        if (getActivity().getIntent() != null) {
            Bundle extras = getActivity().getIntent().getExtras();
            if (extras != null) {
                filmId = extras.getInt(BundleKeys.filmId, 0);
                if (filmId > 0) {
                    loadSuggestFilms(filmId);
                }
            }
        }
    }

    void showFilms(List<Film> filmList) {
        // Marks every film with this screen's display type before the list reaches the adapter.
        for (Film item : filmList) {
            item.setTypeShowView(Film.TypeShowView.FILM_SINGLE_MAYBE_YOULIKE_PLAY_COMPLETED);
        }

        // The adapter is created once and reused; clear drops the previous response before
        // setItems, so each response replaces what was shown.
        if (adapter == null) {
            adapter = new ChannelAdapter();
        } else {
            adapter.clear();
        }
        adapter.setItems(filmList);
        // The adapter is set again on every call, on the reuse path too.
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_film_single_maybe_youlike;
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof ClickEvent) {
            ClickEvent event = (ClickEvent) object;
            if (event.getType() == ClickEvent.ClickEventType.FILM_SINGLE_MAYBE_YOULIKE_PLAY_COMPLETED_CLICK) {
                // The event data is cast to Film; a null payload is ignored.
                Film item = (Film) (event.getData());
                if (item == null) {
                    return;
                }

                // Passes the film id under the extra key "id category detail", then finishes this
                // activity so back does not return to it.
                Intent intent = new Intent(getActivity(), FilmDetailActivity.class);
                intent.putExtra("id category detail", item.getId());
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        }
    }

    /**
     * Static so it holds no implicit reference to the fragment; AbsPersiCallback passes the owner
     * to processSuccess.
     */
    private static class FilmSuggestionCallback extends AbsPersiCallback<FilmSingleMaybeYouLikeFragment, List<Film>> {

        FilmSuggestionCallback(FilmSingleMaybeYouLikeFragment owner) {
            super(owner);
        }

        @Override
        protected void processSuccess(FilmSingleMaybeYouLikeFragment owner, List<Film> response) {
            // The list replaces whatever showFilms displayed before.
            owner.showFilms(response);
        }
    }
}
