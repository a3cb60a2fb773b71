/*
 * Shows the user's watched history as a grid of cards, fetched from the API in pages of 10 and
 * opened by type when an item is clicked. The fields page and hasMore form the paging state:
 * initViews and the retry and refresh events reset them to 0 and true and request the first page
 * through loadHistory, while onMoreAsked reads hasMore to either request the current page through
 * loadMoreHistory or stop the load-more spinner. Both requests go through HttpRequest.ApiRequest
 * with this fragment as listener and differ only in the callback object that receives the
 * response. Item clicks arrive as WatchedEvent objects through handleEvent and start a detail or
 * player activity chosen by the item's type.
 */
package vn.com.mimenix.cliptv.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.WatchedEvent;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.model.WatchedHistory;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.AppUtils;

/**
 * Registers itself as the list's OnMoreListener in setupList, so scrolling near the end of the
 * grid calls onMoreAsked.
 */
public class WatchedHistoryFragment extends BaseFragment implements OnMoreListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_watched_history;
    }

    @Override
    protected boolean isConnectionRequired() {
        return true;
    }


    /**
     * Assigned in setupList from R.id.listwatchedhistory; onMoreAsked calls hideMoreProgress on
     * it, so it must be set before the list can ask for more.
     */
    RecyclerViewWrapper historyList;
    ChannelAdapter dataLoader;
    /**
     * Read by onMoreAsked; while true, each load-more request fetches another page, and once false
     * the spinner is simply hidden.
     */
    boolean hasMore = true;
    /**
     * Page index sent with every history request, paired with a fixed page size of 10; set back to
     * 0 whenever the list is reloaded from the start.
     */
    int page = 0;
    /**
     * Bundle of the last live channel opened, built in the LIVE_CHANNEL branch of handleEvent and
     * kept after the activity starts.
     */
    private Bundle selectedCardBundle;
    /**
     * Card of the last live channel opened; holds the history item's id, type and the item itself
     * as payload.
     */
    private Card selectedCard;

    /**
     * Builds the grid: equal spacing on all four sides of each item from
     * padding_item_recyclerview, hidden vertical scroll bar, pull-to-refresh on, and this fragment
     * as the load-more listener.
     */
    private void setupList() {
        historyList = rootView.findViewById(R.id.listwatchedhistory);

        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        SpacingItemDecoration dividerItemDecoration = new SpacingItemDecoration(padding, padding, padding, padding);
        historyList.addItemDecoration(dividerItemDecoration);
        historyList.getRecyclerView().setScrollBarSize(0);
        historyList.getRecyclerView().setVerticalScrollBarEnabled(false);

        historyList.setRefreshEnabled(true);
        historyList.setupMoreListener(this);
        // Two columns by default, four on large screens, so a 10-item page fills 5 rows on a phone
        // and 3 rows (4+4+2) on a tablet.
        int spanCount = 2;
        if (ClipApplication.getInstance().isLargeScreen()) {
            spanCount = 4;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        historyList.setLayoutManager(layoutManager);

    }

    /**
     * Requests page `page` of 10 items with WatchedHistoryCallback as the handler for a fresh
     * list; the action tag is "get_list".
     */
    private void loadHistory() {
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setParams(endPoints.getWatchedHistory(10, page));
        request.setCallback(new WatchedHistoryCallback(this));
        request.setListener(this);
        request.setAction("get_list");
        request.execute();
    }

    /**
     * Same request as loadHistory, including the "get_list" tag, but handled by
     * WatchedHistoryPageCallback so the response is treated as a following page.
     */
    private void loadMoreHistory() {
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setParams(endPoints.getWatchedHistory(10, page));
        request.setCallback(new WatchedHistoryPageCallback(this));
        request.setListener(this);
        request.setAction("get_list");
        request.execute();
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Pushes the screen title onto HomeActivity's title stack; onDestroy pops it, so the two
        // calls must stay paired.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).pushTitle(getString(R.string.watcher_1));
        }
        // Starts paging again from the first page each time the views are built.
        page = 0;
        hasMore = true;
        loadHistory();
        setupList();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        // Only CLICK_ITEM_WATCHED_ITEM events with a non-null WatchedHistory payload lead
        // anywhere; other event types and null data are ignored.
        if (event instanceof WatchedEvent) {
            WatchedEvent watchedEvent = (WatchedEvent) event;
            if (watchedEvent != null) {
                WatchedHistory watchedHistory = (WatchedHistory) watchedEvent.getData();
                if (watchedHistory != null) {
                    if (watchedEvent.getType() == WatchedEvent.WatchedEventType.CLICK_ITEM_WATCHED_ITEM) {
                        // Chooses the screen by content type; any type without a case here does
                        // nothing.
                        switch (watchedHistory.getType()) {
                            case FILM:
                                // The id goes under the "id category detail" key, which
                                // FilmDetailActivity.initContent reads with getInt to load the
                                // film.
                                Intent intentFilm = new Intent(getActivity(), FilmDetailActivity.class);
                                intentFilm.putExtra("id category detail", watchedHistory.getId());
                                getActivity().startActivity(intentFilm);
                                break;
                            case SHOW:

                                // Shows are opened through AppUtils using only the history item's
                                // id.
                                AppUtils.loadProgramDetail(getActivity(), watchedHistory.getId());
                                break;
                            case CLIP:
                                // The player receives a Card under "BUNDER_CARD" whose payload is
                                // the whole history item; the continue flag is set only when the
                                // item has a parent, e.g. a clip that belongs to a series.
                                Card clipClip = new Card();
                                clipClip.setId(watchedHistory.getId());
                                clipClip.setDataType(Type.CLIP);
                                clipClip.setPayLoad(watchedHistory);
                                if(watchedHistory.getParent()!=null){
                                    clipClip.setContinue(true);
                                }else{
                                    clipClip.setContinue(false);
                                }
                                Intent intentClip = new Intent(getActivity().getBaseContext(), FilmPlayerActivity.class);
                                Bundle bundleClip = new Bundle();
                                bundleClip.putSerializable("BUNDER_CARD", clipClip);
                                intentClip.putExtras(bundleClip);
                                startActivity(intentClip);
                                break;
                            case LIVE_CHANNEL:
                                // Unlike the clip branch, the card's data type is copied from the
                                // history item, which here is always LIVE_CHANNEL.
                                selectedCard = new Card();
                                selectedCard.setId(watchedHistory.getId());
                                selectedCard.setDataType(watchedHistory.getType());
                                selectedCard.setPayLoad(watchedHistory);
                                Intent intent = new Intent(getActivity().getBaseContext(), LiveTvPlayerActivity.class);
                                selectedCardBundle = new Bundle();
                                selectedCardBundle.putSerializable("BUNDER_CARD", selectedCard);
                                intent.putExtras(selectedCardBundle);
                                startActivity(intent);
                                break;
                        }
                    }
                }
            }
        }

        // A retry reloads from page 0 only if the network is back, otherwise the no-connection
        // state stays; a refresh always reloads from page 0.
        if (event instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) event;
            if (clickEvent.getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    showContent();
                    page = 0;
                    hasMore = true;
                    loadHistory();
                }
            }
            if(clickEvent.getType() == ClickEvent.ClickEventType.REFRESH_PAGE){
                page = 0;
                hasMore = true;
                loadHistory();
            }
        }
    }

    // Loads the next page while more items remain, otherwise stops the load-more indicator.
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (hasMore) {
            loadMoreHistory();
        } else {
            historyList.hideMoreProgress();
        }
    }


    @Override
    public void onDestroy() {
        // Removes the title that initViews pushed while attached to a HomeActivity.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).popTitle();
        }
        super.onDestroy();
    }
}
