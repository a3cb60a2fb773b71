/*
 * Shows filter results as a paged grid with infinite scroll. Each loadResults call builds a query
 * from the genres the activity holds, adds limit and the current offset, and sends it through
 * FilterFilmApi with a FilterResultCallback. The callback appends each page, moves offset to the
 * adapter's item count, and clears hasMore on a short, empty or failed page; onMoreAsked keeps
 * loading until hasMore is false. Entering also brings back the toolbar and the filter and close
 * buttons that the filter fragment hid.
 */
package vn.com.mimenix.cliptv.filterFilm;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.FilterFilmApi;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.Genre;
import vn.com.mimenix.cliptv.model.GenreItem;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import vn.com.mimenix.cliptv.util.LanguagePrefs;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;

public class FilterFilmResultFragment extends BaseFragment implements OnMoreListener {


    @BindView(R.id.list_filter_film_result)
    RecyclerViewWrapper mRecycler;
    ChannelAdapter adapter;

    /**
     * Sent as limit on every request; a page with fewer items than this ends paging.
     */
    int pageSize = 24;
    /**
     * Number of items already shown, sent as the query offset.
     */
    int offset = 0;
    boolean hasMore = true;


    @Override
    protected int getLayoutId() {
        return R.layout.film_filter_result_fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        int spacingPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        mRecycler.addItemDecoration(new SpacingItemDecoration(spacingPadding, spacingPadding, spacingPadding, spacingPadding));
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.setLoadingMore(true);
        mRecycler.setupMoreListener(this);
        // Two grid columns, or four on large screens.
        int columns = 2;
        if (ClipApplication.getInstance().isLargeScreen()) {
            columns = 4;
        }
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), columns));

        adapter = new ChannelAdapter();

        ((FilmFilterActivity) getActivity()).setTitleText(getActivity().getResources().getString(R.string.text_filter_result));

        // First page, requested with offset 0.
        loadResults();

        ((FilmFilterActivity) getActivity()).setBackIcon(R.drawable.icon_back_new);
        ((FilmFilterActivity) getActivity()).setCloseButtonHidden(false);
        ((FilmFilterActivity) getActivity()).setFilterButtonHidden(false);
        ((FilmFilterActivity) getActivity()).showToolbar();
    }

    private void loadResults() {

        try {
            // Insertion-ordered, so the query keeps genre order followed by limit and offset.
            Map<String, String> positions = new LinkedHashMap<>();

            List<Genre> genreItems = ((FilmFilterActivity) getActivity()).getGenres();

            String label = "";
            String value = "";

            // Collect the selected item of every genre, skipping the trailing button row.
            for (Genre genre : genreItems) {
                // Skips the button row appended by the genre callback.
                if ((genre.getType() != null && genre.getType() == Genre.Type.ITEM_BUTTON)) {
                    continue;
                }
                for (GenreItem item : genre.getList()) {
                    if (item.isSelected()) {
                        // Keyed by the genre's param, so when several items of one genre are
                        // selected only the last id reaches the query, while label and value still
                        // list all of them.
                        positions.put(genre.getParam(), String.valueOf(item.getId()));
                        // Example: selected titles A and B with ids 3 and 7 give label "A - B" and
                        // value "3:7".
                        if (label.equals("")) {
                            label = String.valueOf(item.getTitle());
                        } else {
                            label = label + " - " + item.getTitle();
                        }
                        if (value.equals("")) {
                            value = String.valueOf(item.getId());
                        } else {
                            value = value + ":" + String.valueOf(item.getId());
                        }

                    }
                }
            }

            positions.put("limit", String.valueOf(pageSize));
            positions.put("offset", String.valueOf(offset));
            // Runs on every page load, so this event and the saved value repeat for each page.
            AnalyticsTracker.getInstance(getActivity()).trackFilm("Click lọc phim", 35, label);
            LanguagePrefs.saveFilterValue(getActivity(), "FILTER_SAVE", value);

            new FilterFilmApi(this, positions, new FilterResultCallback(this));

        } catch (Exception ex) {
            ex.printStackTrace();
            hasMore = false;
            if (adapter.getItemCount() == 0) {
                mRecycler.setAdapter(adapter);
            }
            showMessage(getString(R.string.api_error));
        }

    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (hasMore) {
            loadResults();
        } else {
            mRecycler.hideMoreProgress();
        }
    }
}
