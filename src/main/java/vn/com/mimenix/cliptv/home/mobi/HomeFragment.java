/*
 * Builds the home screen as a vertical list of content rows, optionally led by a slide row, and
 * reacts to taps on its items. Rows arrive through network requests started here: the home list,
 * recommendations zipped with the home list, slides and watch-history durations. Each request's
 * callback object receives this fragment, and processRows, mergeRecommendations, rowsChanged and
 * onRowLoaded are package-visible entry points. Each showRows call saves the scroll state,
 * replaces the adapter and restores the position. The paused flag defers refreshes until onResume,
 * which also starts or stops the slide auto-scroll, and handleEvent turns bus events into
 * navigation, reloads or position resets.
 */
package vn.com.mimenix.cliptv.home.mobi;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.adapter.multiple.viewtype.binder.ViewBinder;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.api.HomeSlideRequest;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.collection.CollectionActivity;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.HomeEvent;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.ContentHisDuration;
import vn.com.mimenix.cliptv.model.DataLog;
import vn.com.mimenix.cliptv.model.HomeObject;
import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.model.PosStore;
import vn.com.mimenix.cliptv.model.Suggest;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.model.viewholder.LanscapeHomeViewHolder;
import vn.com.mimenix.cliptv.model.viewholder.SlideHomeViewHolder;
import vn.com.mimenix.cliptv.state.PlaybackState;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.viewholder.LanscapeChanelViewHolder;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Prefix for Timber messages, joined to the text with no separator, so output reads like
     * "lHome change".
     */
    static final String TAG = "l";

    private RecyclerViewWrapper recyclerWrapper;
    ChannelAdapter adapter;

    /**
     * Firebase Performance trace named app/home/recommendation; each loadRecommendations call
     * creates and starts a new one, replacing this reference.
     */
    Trace recommendationTrace;

    /**
     * Compared with pendingCount - 1 in onRowLoaded to decide when pendingRows are shown.
     */
    int loadedCount = 0;

    /**
     * Last home rows, kept so rowsChanged can compare against them; loadRecommendations replaces
     * this with the raw home list response.
     */
    List<HomeRowObject> homeRows;
    /**
     * Rows that are shown once history lookups settle, either by onRowLoaded or by
     * loadHistoryDurations when it built no history parameters.
     */
    List<HomeRowObject> pendingRows;
    /**
     * Slide row set up by loadSlides; showRows places it at index 0 only when its slide list is
     * non-empty.
     */
    HomeRowObject slideRow;
    /**
     * Set by showRows when the rows are shown without a slide row.
     */
    boolean slideShown = false;
    /**
     * Counts rows flagged for progress in processRows; each of those rows starts a history
     * request.
     */
    int pendingCount = 0;
    /**
     * Once true, processRows stops showing rows itself and leaves that to the history path.
     */
    boolean hasPending = false;
    /**
     * Set when onRefresh arrives while paused, so the next onResume runs onRefresh instead of
     * loadHome; onPause clears it.
     */
    private boolean resumeRefresh = false;
    private boolean paused;
    /**
     * Kept from initRecyclerView because onResume reads it directly, so initViews must have run
     * before resume.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Static, so the first visible row survives recreation of the fragment and is shared by every
     * instance; onRefresh resets it to 0.
     */
    private static int savedPosition = 0;
    /**
     * Pixel offset of the first visible child from the list's top padding, paired with
     * savedPosition.
     */
    private int savedOffset = 0;

    /**
     * Saved list positions keyed by row title text; savePositions fills it, and a refresh or a
     * clear-position event empties it.
     */
    private Map<String, PosStore> positionStore = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isConnectionRequired() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Requests the home list and hands the response to HomeRowsCallback; the referrer ties the
     * request to this fragment. onResume calls this each time unless a refresh was deferred.
     */
    private void loadHome() {
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.request(mEndPoints.listHome());
        request.callback(new HomeRowsCallback(this));
        request.referrer(this);
        request.execute();
    }

    /**
     * Assigns a new map instead of clearing the old one, so any reference to the old map keeps its
     * entries.
     */
    private void clearPositions()
    {
        positionStore = new HashMap<>();
    }
    /**
     * Needs mRootView inflated, and initViews calls it before loadSlides. It hides the scroll bar,
     * adds row spacing, wires pull-to-refresh to onRefresh, and installs the layout manager and
     * scroll listener.
     */
    private void initRecyclerView() {
        recyclerWrapper = mRootView.findViewById(R.id.listhome);
        recyclerWrapper.getRecyclerView().setScrollBarSize(0);
        recyclerWrapper.getRecyclerView().setVerticalScrollBarEnabled(false);
        int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.padding_item_recyclerview_home);

        SpacingItemDecoration verticalDecoration = new SpacingItemDecoration(0, 0, horizontalSpacing, 0);
        recyclerWrapper.addItemDecoration(verticalDecoration);
        recyclerWrapper.setRefreshListener(this);
        recyclerWrapper.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerWrapper.setLayoutManager(layoutManager);
        recyclerWrapper.setOnScrollListener(new HomeScrollListener(this));
    }

    /**
     * findFirstVisibleItemPosition returns 0 when the first row (the slide row when present) is
     * visible and -1 when nothing is laid out; both count as the top here.
     */
    private boolean isScrolledToTop() {
        int positionItem = ((LinearLayoutManager) recyclerWrapper.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        if (positionItem <= 0) {
            Timber.d(TAG + "stateHomeScrollpositionItem: " + String.valueOf(positionItem) + " - SlideShow: true");
            return true;
        }

        Timber.d(TAG + "stateHomeScrollpositionItem: " + String.valueOf(positionItem) + " - SlideShow: false");
        return false;
    }

    /**
     * Shows the loading indicator, then zips listHome with listRecommendation so RowMerger runs
     * only once both responses arrive, and HomeDataCallback gets the merged result. The doOnNext
     * listener stores the home rows in homeRows as that response passes, before the merge runs.
     */
    final void loadRecommendations() {
        recommendationTrace = FirebasePerformance.getInstance().newTrace("app/home/recommendation");
        recommendationTrace.start();

        ((BaseActivity) getActivity()).showLoading();
        rx.functions.Action1<VegaObject> rowListener = response -> {
            if (homeRows == null) {
                homeRows = new ArrayList<>();
            } else {
                homeRows.clear();
            }
            List<HomeRowObject> rows = (List<HomeRowObject>) response.getData();
            homeRows = rows;
        };

        EndPoints endpoints = ClipApplication.getEndPoints();
        rx.Observable rowRequest = endpoints.listHome().doOnNext(rowListener);
        rx.Observable recommendRequest = endpoints.listRecommendation();
        // Combines the home rows with the recommendation rows
        rx.Observable rowThenSlideCallback = rx.Observable.zip(rowRequest,
                recommendRequest, new RowMerger(this));

        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.request(rowThenSlideCallback);
        request.callback(new HomeDataCallback(this));
        request.referrer(this);
        request.execute();
    }

    /**
     * Starts from an empty slide row, so a showRows call before slide data is set shows no slide;
     * SlideShowCallback receives this fragment.
     */
    private void loadSlides() {
        slideRow = new HomeRowObject();
        new HomeSlideRequest(0, this, new SlideShowCallback(this));
    }

    /**
     * Position 0 or -1 leaves the list where it is. Otherwise the saved offset is reapplied:
     * position 3 with offset -40 puts row 3 at the top with 40 pixels scrolled past the padding.
     */
    private void restoreScrollPosition() {
        if (savedPosition > 0) {
            ((LinearLayoutManager) recyclerWrapper.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(savedPosition, savedOffset);
        }

    }

    /**
     * The offset is the first child's top minus the top padding; a child at top 10 under padding
     * 30 stores -20, meaning it is partly scrolled off.
     */
    private void saveScrollPosition() {
        savedPosition = ((LinearLayoutManager) recyclerWrapper.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        View view = recyclerWrapper.getRecyclerView().getChildAt(0);
        savedOffset = (view == null) ? 0 : (view.getTop() - recyclerWrapper.getRecyclerView().getPaddingTop());
    }


    /**
     * For every landscape channel or landscape home holder, records the list's first visible
     * position and offset under that holder's title. All entries written in one call therefore
     * share the same values, and a repeated title overwrites the earlier entry.
     */
    private void savePositions()
    {
        List<ViewBinder> baseViewHolders = adapter.getViewHolders();
        if (adapter == null || baseViewHolders == null ||baseViewHolders.size() == 0)
            return;

        for (ViewBinder viewHolder : baseViewHolders)
        {
            if (viewHolder instanceof LanscapeChanelViewHolder)
            {
                LanscapeChanelViewHolder.HomeFragmentViewHolder holder = ((LanscapeChanelViewHolder) viewHolder).getHolder();
                if (holder != null)
                {
                    int position = ((LinearLayoutManager) recyclerWrapper.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
                    View view = recyclerWrapper.getRecyclerView().getChildAt(0);
                    int offset = (view == null) ? 0 : (view.getTop() - recyclerWrapper.getRecyclerView().getPaddingTop());

                    PosStore posStore = new PosStore(position, offset);
                    // Appending an empty string turns the title CharSequence into the String key.
                    positionStore.put(holder.tvTitle.getText() + "", posStore);
                }
            }

            if (viewHolder instanceof LanscapeHomeViewHolder)
            {
                LanscapeHomeViewHolder.HomeFragmentViewHolder holder = ((LanscapeHomeViewHolder) viewHolder).getHolder();
                if (holder != null)
                {
                    int position = ((LinearLayoutManager) recyclerWrapper.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
                    View view = recyclerWrapper.getRecyclerView().getChildAt(0);
                    int offset = (view == null) ? 0 : (view.getTop() - recyclerWrapper.getRecyclerView().getPaddingTop());

                    PosStore posStore = new PosStore(position, offset);
                    positionStore.put(holder.tvTitle.getText() + "", posStore);
                }
            }

        }

    }

    /**
     * Starts the slide auto-scroll when the list is at the top and stops it otherwise. Holder 0 is
     * cast to SlideHomeViewHolder, and any exception from that cast or call is printed and
     * ignored, for example when the first row is not a slide.
     */
    final void updateSlideScroll() {
        if (adapter == null)
            return;
        try {
            if (isScrolledToTop()) {
                ((SlideHomeViewHolder) adapter.getViewHolder(0)).startScroll();
            } else {
                ((SlideHomeViewHolder) adapter.getViewHolder(0)).stopScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the fragment paused so later refreshes are deferred, and stops the slide auto-scroll.
     * super.onPause runs both when there is no adapter and when there is one.
     */
    @Override
    public void onPause() {
        resumeRefresh = false;
        paused = true;
        if (adapter == null) {
            super.onPause();
            return;
        }
        try {
            ((SlideHomeViewHolder) adapter.getViewHolder(0)).stopScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * A refresh requested while paused runs now; otherwise the home list is reloaded.
     * layoutManager must already exist, and position is -1 when no rows are laid out.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        Timber.d(TAG + " onResume");
        if (resumeRefresh) {
            onRefresh();
        } else {
            loadHome();
        }
        updateSlideScroll();
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position > -1) {
            Timber.d(TAG + "position " + position);
        }
    }

    /**
     * Joins one JSON object per item into an array string, so two items give "[{...},{...}]" once
     * the trailing comma is cut, then requests their history durations. A row with a null or empty
     * list triggers neither the request nor showRows.
     */
    private void loadHistoryDurations(HomeRowObject row) {
        List<HomeObject> lists = row.getLists();
        if (lists != null && lists.size() != 0) {
            String suggestParams = "";

            for (HomeObject current : lists) {
                ContentHisDuration his = new ContentHisDuration(String.valueOf(current.getId()));
                String strSuggest = new Gson().toJson(his);
                if (strSuggest.length() > 0)
                    suggestParams = suggestParams + strSuggest + ",";
            }

            if (suggestParams.length() > 0)
                suggestParams = suggestParams.substring(0, suggestParams.length() - 1);
            if (suggestParams.length() > 0)
                loadHistory("[" + suggestParams + "]", row);
            else
                showRows(pendingRows);
        }
    }

    /**
     * Returns originalRows as is when there are no recommendations, which also skips the
     * display-type pass below. Otherwise each original row is followed by the recommendation rows
     * whose suggest_for_topic equals its topic id, in original order. For example, originals
     * A(t1), B(t2) with recommendations R1(t2), R2(t1), R3(t9) give A, R2, B, R1, and R3 is
     * dropped.
     */
    final List<HomeRowObject> mergeRecommendations(List<HomeRowObject> originalRows, List<HomeRowObject> recommendations) {
        if (recommendations == null || recommendations.size() == 0)
            return originalRows;
        for (HomeRowObject recommend : recommendations) {
            // Recommendation rows and their items are tagged RECOMMENT, which logWatchSource reads
            // on click; each recommendation needs a non-null item list here.
            recommend.setRowType(HomeRowObject.RowType.RECOMMENT);
            for (HomeObject homeObject : recommend.getLists()) {
                homeObject.setRowType(HomeRowObject.RowType.RECOMMENT);
            }
        }
        Map<HomeRowObject, List<HomeRowObject>> rowsMap = new LinkedHashMap<>();
        for (HomeRowObject row : originalRows) {
            List<HomeRowObject> suggestions = findSuggestionsFor(row, recommendations);
            rowsMap.put(row, suggestions);
        }

        List<HomeRowObject> finalRows = new ArrayList<>();
        for (Map.Entry<HomeRowObject, List<HomeRowObject>> entry : rowsMap.entrySet() ) {
            finalRows.add(entry.getKey());  //the original row first

            List<HomeRowObject> recs = entry.getValue();
            if (recs != null && recs.size() > 0) {
                finalRows.addAll(recs);         //then the recommendations
            }
        }
        // A null or landscape display type makes the row and its items landscape; any other type
        // makes the items portrait. Every item also gets its row's title, which handleEvent uses
        // for analytics.
        for (int i = 0; i < finalRows.size(); i++) {
            if (finalRows.get(i).getImage_display_type() != null && finalRows.get(i).getImage_display_type() != ImageDisplayType.IMAGE_LANDSCAPE) {
                for (int j = 0; j < finalRows.get(i).getLists().size(); j++) {
                    finalRows.get(i).getLists().get(j).setTypeScreen(ImageDisplayType.IMAGE_PORTRAIT);
                    finalRows.get(i).getLists().get(j).setParentTitle(finalRows.get(i).getTitle());
                }
            } else {
                finalRows.get(i).setImage_display_type(ImageDisplayType.IMAGE_LANDSCAPE);
                for (int j = 0; j < finalRows.get(i).getLists().size(); j++) {
                    finalRows.get(i).getLists().get(j).setTypeScreen(ImageDisplayType.IMAGE_LANDSCAPE);
                    finalRows.get(i).getLists().get(j).setParentTitle(finalRows.get(i).getTitle());
                }
            }
        }

        return finalRows;
    }

    /**
     * While paused, the refresh is only remembered for onResume. Otherwise the static position and
     * the per-row positions are reset and HomeActivity reloads; under any other activity nothing
     * happens.
     */
    @Override
    public void onRefresh() {
        if (paused) {
            resumeRefresh = true;
        } else {
            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                savedPosition = 0;
                positionStore = new HashMap<>();
                ((HomeActivity) getActivity()).reloadCurrent();
            }
        }
    }


    /**
     * Runs setup only when attached to an activity; the activity is cast to HomeActivity to hide
     * the filter.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (isAdded() && getActivity() != null) {
            ((HomeActivity) getActivity()).setFilterVisible(false);
            initRecyclerView();
            loadSlides();
        }
    }

    /**
     * Returns false when either list is null or empty, and true when their sizes differ. Row 0 is
     * compared by item ids. Other rows are compared only when their topic ids match: by ids when
     * both lists have items, or by objectsChanged when only the new list has items and its first
     * item is a clip.
     */
    boolean rowsChanged(List<HomeRowObject> newRows) {
        if (newRows == null || newRows.size() == 0 || homeRows == null || homeRows.size() == 0)
            return false;

        if (homeRows.size() != newRows.size())
            return true;

        for (int i = 0; i < newRows.size(); i++) {
            if (i == 0) {
                boolean slideChanged = idsChanged(homeRows.get(0).getLists(), newRows.get(0).getLists());
                if (slideChanged)
                    return true;
            } else {
                HomeRowObject oldRow = homeRows.get(i);
                HomeRowObject newRow = newRows.get(i);
                // Null rows at the same index are skipped rather than counted as a change.
                if (oldRow == null || newRow == null)
                    continue;

                if (oldRow.getTopic_id().equals(newRow.getTopic_id())) {
                    List<HomeObject> newList = newRow.getLists();
                    List<HomeObject> oldList = oldRow.getLists();

                    if (newList != null && newList.size() > 0 && oldList != null && oldList.size() > 0) {
                        boolean changed = idsChanged(newList, oldList);
                        if (changed)
                            return true;
                    } else if (newList != null && newList.size() > 0 && newList.get(0).getType() == Type.CLIP) {
                        boolean objectsChanged = objectsChanged(newList, oldList);
                        if (objectsChanged) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * A null topic id on either side never matches. Matching recommendations keep their list
     * order, and one recommendation can attach to several originals that share a topic id.
     */
    private List<HomeRowObject> findSuggestionsFor(HomeRowObject originalRow, List<HomeRowObject> recommendations) {
        List<HomeRowObject> suggestions = new ArrayList<>();
        for (HomeRowObject row : recommendations) {
            if (originalRow.getTopic_id() != null && row.getSuggest_for_topic() != null) {
                if (originalRow.getTopic_id().equals(row.getSuggest_for_topic())) {
                    suggestions.add(row);
                }
            }
        }
        return suggestions;
    }

    /**
     * Every row flagged for progress bumps pendingCount and starts its history lookup; rows are
     * shown right away only when no row is pending. A ConcurrentModificationException while
     * iterating hides the loading indicator instead of showing the rows.
     */
    void processRows(List<HomeRowObject> rows) {
        if (getActivity() == null)
            return;
        try {
            for (HomeRowObject row : rows) {
                if (row.isShowProgress()) {
                    hasPending = true;
                    pendingCount++;
                    this.loadHistoryDurations(row);
                }
            }
            if (!hasPending)
                this.showRows(rows);
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
            if (getActivity() != null)
                ((BaseActivity) getActivity()).hideLoading();
        }
    }

    /**
     * Compares item id sequences with List.equals, so order matters: [1, 2] against [2, 1] counts
     * as a change, as does any length difference.
     */
    private boolean idsChanged(List<HomeObject> newList, List<HomeObject> oldList) {
        List<Integer> newIds = new ArrayList<>();
        for (HomeObject item : newList)
            newIds.add(item.getId());
        List<Integer> oldIds = new ArrayList<>();
        for (HomeObject item : oldList)
            oldIds.add(item.getId());

        if (newIds.equals(oldIds)) {
            Timber.d(TAG + "Not change");
            return false;
        }

        Timber.d(TAG + "Home change");
        return true;
    }

    /**
     * Reads the scroll state and per-row positions from the old adapter before clearing it, since
     * they are lost afterwards. The slide row is inserted into the caller's list at index 0, so
     * that list must be modifiable. The saved position is restored before the new adapter is
     * attached.
     */
    final void showRows(List<HomeRowObject> rowList) {
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).hideLoading();

        if (adapter != null) {
            Log.e("home", "item home : " + adapter.getItemCount());
            saveScrollPosition();
            savePositions();
            adapter.clear();
        }
        adapter = new ChannelAdapter();

        recyclerWrapper.getRecyclerView().setScrollBarSize(0);

        if (slideRow != null && slideRow.getHomeSlide() != null && slideRow.getHomeSlide().size() > 0) {

            rowList.add(0, slideRow);

            adapter.addItems(rowList);
            restoreScrollPosition();

        } else {
            Timber.v(TAG + "slide slide after hehe");
            adapter.addItems(rowList);
            slideShown = true;
            restoreScrollPosition();
        }

        recyclerWrapper.setAdapter(adapter);
    }

    /**
     * Routes HomeEvent item clicks by content type. Films open their detail screen with the id,
     * live channels and clips start a player with a Card under BUNDER_CARD, shows and collections
     * open their own screens, and scheduled programs first fetch program detail. Analytics are
     * sent only when the item carries a parent title.
     */
    @Override
    public void handleEvent(Object eventData) {
        super.handleEvent(eventData);

        if (eventData instanceof HomeEvent) {
            HomeEvent event = (HomeEvent) eventData;
            HomeObject homeObject = (HomeObject) event.getData();
            if (event.getType() == HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE) {
                if (!TextUtils.isEmpty(homeObject.getParentTitle())) {
                    AnalyticsTracker.getInstance(getActivity()).trackHome("Click ", 4, homeObject.getParentTitle());
                }
                switch (homeObject.getType()) {
                    case FILM:
                        Intent i = new Intent(getActivity(), FilmDetailActivity.class);
                        i.putExtra("id category detail", homeObject.getId());
                        getActivity().startActivity(i);
                        logWatchSource(homeObject);
                        break;
                    case LIVE_CHANNEL:
                        Card card = new Card();
                        card.setId(homeObject.getId());
                        card.setDataType(homeObject.getType());
                        card.setPayLoad(homeObject);

                        Intent intentLive = new Intent(getActivity().getBaseContext(), LiveTvPlayerActivity.class);
                        Bundle bundleLive = new Bundle();
                        bundleLive.putSerializable("BUNDER_CARD", card);
                        intentLive.putExtras(bundleLive);
                        startActivity(intentLive);
                        logWatchSource(homeObject);
                        break;
                    case CLIP:
                        Card cardClip = new Card();
                        cardClip.setId(homeObject.getId());
                        cardClip.setDataType(homeObject.getType());
                        cardClip.setPayLoad(homeObject);
                        // The card's continue flag is true exactly when the item has a suggest
                        // entry.
                        if (homeObject.getSuggest() != null) {
                            cardClip.setContinue(true);
                        } else {
                            cardClip.setContinue(false);
                        }

                        Intent intentClip = new Intent(getActivity(), FilmPlayerActivity.class);
                        Bundle bundleClip = new Bundle();
                        bundleClip.putSerializable("BUNDER_CARD", cardClip);
                        intentClip.putExtras(bundleClip);
                        logWatchSource(homeObject);
                        startActivity(intentClip);
                        break;
                    case SHOW:
                        AppUtils.loadProgramDetail(getActivity(), homeObject.getId());
                        logWatchSource(homeObject);
                        break;
                    case LIVE_CHANNEL_SCHEDULE:
                        if (homeObject != null) {
                            loadSchedule(homeObject);
                        }
                        logWatchSource(homeObject);
                        break;
                    // Collections nest their id and title in a bundle under a single extra; unlike
                    // the other cases, they set no watch source.
                    case COLLECTION:
                        Bundle bundleCollection = new Bundle();
                        bundleCollection.putInt(BundleKeys.bundleCollectionListId, homeObject.getId());
                        bundleCollection.putString(BundleKeys.bundleHomeMenuTitle, homeObject.getTitle());
                        Intent intentCollection = new Intent(getActivity(), CollectionActivity.class);
                        intentCollection.putExtra(BundleKeys.bundleCollectionDataPassing, bundleCollection);
                        startActivity(intentCollection);
                        break;
                    default:
                        break;
                }
            }
        }

        //Try Click no network
        if (eventData instanceof ClickEvent) {
            // The retry acts only while this fragment is HomeActivity's current fragment and the
            // device is connected; it then shows the content and reloads the slides.
            ClickEvent clickEvent = (ClickEvent) eventData;
            if (clickEvent != null &&
                    clickEvent.getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {

                if (!(((HomeActivity) getActivity()).getCurrentFragment() instanceof HomeFragment))
                    return;

                if (NetworkUtil.isConnected(getActivity())) {
                    showContent();
                    loadSlides();
                }
            }
        }
        // REFRESH_HOME reloads the home list plus recommendations; CLEAM_POTISION empties the
        // stored row positions.
        if (eventData instanceof ContentDetailEvent) {
            ContentDetailEvent event = (ContentDetailEvent) eventData;
            if (event.getType() == ContentDetailEvent.ContentDetailEventType.REFRESH_HOME) {
                loadRecommendations();
            }

            if (event.getType() == ContentDetailEvent.ContentDetailEventType.CLEAM_POTISION) {
                clearPositions();
            }
        }
    }

    /**
     * Sets the playback source on the PlaybackState singleton: REC_WATCHING for items tagged
     * RECOMMENT, RAND for all others.
     */
    private void logWatchSource(HomeObject homeObject) {
        // Log source
        if (homeObject.getRowType() == HomeRowObject.RowType.RECOMMENT) {
            PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.REC_WATCHING);
        } else {
            PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.RAND);
        }
    }

    /**
     * Fetches program detail for the item; ScheduleCallback gets both this fragment and the item,
     * and the tag names the request.
     */
    private void loadSchedule(HomeObject program) {
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.request(ClipApplication.getEndPoints().tvProgramDetail(program.getId()));
        request.callback(new ScheduleCallback(this, program));
        request.referrer(HomeFragment.this);
        request.tag("get_schedule_detail");
        request.execute();
    }

    /**
     * SuggestCallback receives this fragment, the row and the row's item list.
     */
    private void loadHistory(String contentHis, final HomeRowObject row) {
        final List<HomeObject> suggestRows = row.getLists();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.request(mEndPoints.getHisDuration(contentHis));
        request.callback(new SuggestCallback(this, suggestRows, row));
        request.referrer(this);
        request.execute();
    }

    /**
     * Shows pendingRows when loadedCount is one below pendingCount; with three pending rows, that
     * happens when loadedCount is 2.
     */
    void onRowLoaded(HomeRowObject row) {
        if (loadedCount == pendingCount - 1) {
            showRows(pendingRows);
        }

    }

    /**
     * Null lists count as unchanged and a size difference as changed. Items are then compared
     * pairwise by id, and where both have a Suggest, equal history durations (compared with ==)
     * also return true.
     */
    private boolean objectsChanged(List<HomeObject> newList, List<HomeObject> oldList) {
        if (newList == null || oldList == null)
            return false;

        if (oldList.size() != newList.size())
            return true;

        for (int i = 0; i < oldList.size(); i++) {
            HomeObject newObject = newList.get(i);
            HomeObject oldObject = oldList.get(i);
            if (newObject.getId() != oldObject.getId()) {
                return true;
            }

            Suggest newSug = newObject.getSuggest();
            Suggest oldSug = oldObject.getSuggest();
            if (newSug != null && oldSug != null) {
                if (newSug.getHisDuration() == oldSug.getHisDuration()) {
                    return true;
                }
            }
        }
        return false;

    }

}
