/*
 * Shows the filter genres in a vertical list and sets the activity's chrome for the filter screen.
 * Genres load asynchronously through GenreApi; GenreListCallback stores them in genres and calls
 * showGenres. Posted PositionEvent and NoOpEvent values then change per-row flags, treating the
 * last row as the button row appended by that callback.
 */
package vn.com.mimenix.cliptv.filterFilm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.GenreApi;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.NoOpEvent;
import vn.com.mimenix.cliptv.events.PositionEvent;
import vn.com.mimenix.cliptv.model.Genre;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;

public class FilterFilmFragment extends BaseFragment {

    @BindView(R.id.list_filter_film)
    RecyclerViewWrapper mRecycler;

    @BindView(R.id.btnClose)
    ImageView btnClose;

    ChannelAdapter adapter;

    /**
     * Empty until a genre load succeeds; the callback then replaces it with the same list object
     * handed to the activity, so flag changes here are seen there too.
     */
    List<Genre> genres = new ArrayList<>();

    private void loadGenres() {
        new GenreApi(this, new GenreListCallback(this));
    }

    void showGenres() {
        // Items are added before the adapter is attached, so the list appears already filled.
        adapter.addItems((List) genres);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.film_filter_fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        int spacingPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        mRecycler.addItemDecoration(new SpacingItemDecoration(spacingPadding, spacingPadding, spacingPadding, spacingPadding));
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setScrollBarSize(0);

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ChannelAdapter();
        // Only starts the request; the genres arrive later through the callback, after the chrome
        // below is set.
        loadGenres();

        ((FilmFilterActivity) getActivity()).setTitleText(getActivity().getResources().getString(R.string.filter_film_label));
        ((FilmFilterActivity) getActivity()).setBackIcon(R.drawable.ic_close);
        ((FilmFilterActivity) getActivity()).setCloseButtonHidden(true);
        ((FilmFilterActivity) getActivity()).setFilterButtonHidden(true);
        ((FilmFilterActivity) getActivity()).setCastButtonHidden(true);
        ((FilmFilterActivity) getActivity()).hideToolbar();


        btnClose.setOnClickListener(new CloseClickListener(FilterFilmFragment.this));

    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        // Dims every row but the given position, and asks the last row to show its popup unless it
        // is that position. Example: with four rows and position 1, rows 0, 2 and 3 are dimmed,
        // row 3 gets its popup, and only those three rows are redrawn.
        if(event instanceof PositionEvent) {
            PositionEvent s = (PositionEvent) event;
            if (s != null) {
                // Dim every row except the one at the given position.
                int preventPos = s.getPosition();
                for(int i = 0; i < genres.size(); i++) {
                    if(i != preventPos) {
                        genres.get(i).setTextWhite(false);
                        if(i == genres.size() - 1) {
                            genres.get(i).setShowPopup(true);
                        }
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }

        // Restores every row to white text, enables the last row's button if any row has a
        // non-empty selection, hides the popup and redraws all rows; reading the last row needs at
        // least one loaded row.
        if(event instanceof NoOpEvent) {
            for(int i = 0; i < genres.size(); i++) {
                genres.get(i).setTextWhite(true);
                String selectedValue = genres.get(i).getTextSelected();
                if(selectedValue != null && !selectedValue.isEmpty()) {
                    genres.get(genres.size() - 1).setEnableButton(true);
                }
            }
            genres.get(genres.size() - 1).setShowPopup(false);
            adapter.notifyDataSetChanged();
        }
    }
}
