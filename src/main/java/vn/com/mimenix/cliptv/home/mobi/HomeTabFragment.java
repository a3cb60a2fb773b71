/*
 * Shows one home menu tab as a vertical list of rows passed in the fragment arguments, and turns
 * item clicks delivered as HomeEvent into navigation. setupList reads the serialized rows and the
 * title, flags each row to create its adapter, and hands the rows to a ChannelAdapter through
 * showRows. The first adapter item is treated as a slideshow holder. updateSlideshow runs on every
 * scroll-state change reported by HomeTabScrollListener and in onResume, while onPause stops the
 * slideshow, so it scrolls only while the list top is visible and the screen is in front.
 * handleEvent wraps the clicked HomeObject in a Card, or passes its id, and starts the matching
 * activity.
 */
package vn.com.mimenix.cliptv.home.mobi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.collection.CollectionActivity;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.HomeEvent;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.HomeObject;
import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.model.viewholder.SlideHomeViewHolder;
import vn.com.mimenix.cliptv.tv.WaitingTvProgramAlertActivity;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.util.DateUtils;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

/**
 * Show HomeObject Page
 */
public class HomeTabFragment extends BaseFragment {

    private RecyclerViewWrapper recyclerView;
    /**
     * Created on the first showRows call and reused afterwards; updateSlideshow and onPause read
     * item 0 from it.
     */
    private ChannelAdapter adapter;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ((HomeActivity)getActivity()).setFilterVisible(false);
        setupList();
    }

    private void setupList() {
        recyclerView = rootView.findViewById(R.id.listhome);
        recyclerView.setScrollBarSize(0);
        recyclerView.addItemDecoration(new SpacingItemDecoration());

        // The listener is attached before any rows are set, so every scroll-state change from the
        // first one reaches updateSlideshow.
        recyclerView.setOnScrollListener(new HomeTabScrollListener(this));
        // Requires non-null arguments. When the list is absent, showRows never runs and adapter
        // stays null; the try blocks in updateSlideshow and onPause absorb the resulting
        // exception.
        List<HomeRowObject> mListHomeMenu = (List<HomeRowObject>) getArguments().getSerializable(BundleKeys.bundleHomeMenuData);
        title = getArguments().getString(BundleKeys.bundleHomeMenuTitle);
        if (mListHomeMenu != null) {
            // Every row is flagged to create its adapter before it is handed to ChannelAdapter.
            for (HomeRowObject homeRowObject : mListHomeMenu) {
                homeRowObject.setCreatAdapter(true);
            }
            showRows(mListHomeMenu);
        }
    }

    private boolean isAtTop() {
        // The cast assumes a LinearLayoutManager; otherwise it throws, and the exception is caught
        // in updateSlideshow.
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager();
        int positionItem = mLayoutManager.findFirstVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 when nothing is visible, so an empty list counts
        // as at the top. A position of 0 gives true and a position of 3 gives false.
        if (positionItem <= 0) {
            Log.e("stateHomeScroll","positionItem: " + String.valueOf(positionItem) + " - SlideShow: true");
            return true;
        } else {
            Log.e("stateHomeScroll","positionItem: " + String.valueOf(positionItem) + " - SlideShow: false");
            return false;
        }
    }

    /**
     * Package-private so that HomeTabScrollListener can call it on each scroll-state change.
     */
    final void updateSlideshow() {
        // A null adapter, or an item 0 that is not a SlideHomeViewHolder, throws here; the
        // exception is printed and the slideshow is left as it was.
        try {
            if (isAtTop()) {
                ((SlideHomeViewHolder) adapter.getItem(0)).startScroll();
            } else {
                ((SlideHomeViewHolder) adapter.getItem(0)).stopScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Stops the slideshow before pausing so that it does not keep scrolling while the screen
        // is in the background.
        try {
            ((SlideHomeViewHolder) adapter.getItem(0)).stopScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the slideshow restarts only if the list is still at its top.
        updateSlideshow();
    }

    /* Show row in the list */
    private void showRows(List<HomeRowObject> rows) {
        // The adapter is reused across calls; clear drops the earlier rows before setItems
        // replaces them.
        if (adapter == null) {
            adapter = new ChannelAdapter();
        } else {
            adapter.clear();
        }
        adapter.setItems(rows);
        recyclerView.getRecyclerView().setScrollBarSize(0);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        HomeEvent homeEvent;
        // Events other than HomeEvent are left to the base class handling above.
        if (event instanceof HomeEvent) {
            homeEvent = (HomeEvent) event;
            // The data is cast to HomeObject before the event type is checked, and the switch
            // below reads card.getType().
            HomeObject card = (HomeObject) homeEvent.getData();
            if (homeEvent.getType() == HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE) {
                Bundle bundle;
                // Types without a case here do nothing on click.
                switch (card.getType()) {
                    case LIVE_CHANNEL:
                        // A live channel opens the live player with the whole HomeObject as the
                        // card payload.
                        Card mCard = new Card();
                        mCard.setId(card.getId());
                        mCard.setDataType(card.getType());
                        mCard.setPayLoad(card);
                        Intent liveIntent = new Intent(getActivity().getBaseContext(), LiveTvPlayerActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("BUNDER_CARD", mCard);
                        liveIntent.putExtras(bundle);
                        startActivity(liveIntent);
                        break;
                    case LIVE_CHANNEL_SCHEDULE:
                        if (card != null) {
                            TvProgram tvProgram = new TvProgram();
                            // A programme whose end timestamp is not yet past is treated as live
                            // or upcoming. A finished programme is replayed in FilmPlayerActivity
                            // instead.
                            if (!DateUtils.isPast(card.getEnd_timestamp())) {
                                tvProgram.setDay(card.getDay());
                                tvProgram.setEnd_timestamp(card.getEnd_timestamp());
                                tvProgram.setEnd_time(card.getEnd_time());
                                tvProgram.setStart_time(card.getStart_time());
                                tvProgram.setStart_timestamp(card.getStart_timestamp());
                                tvProgram.setLive_channel_id(card.getLive_channel_id());
                                tvProgram.setLive_channel_name(card.getLive_channel_name());
                                tvProgram.setTitle(card.getTitle());
                                Card cardTvProgram = new Card();
                                // The card takes the channel id, not the programme id, and is
                                // typed LIVE_CHANNEL.
                                cardTvProgram.setId(tvProgram.getLive_channel_id());
                                cardTvProgram.setDataType(Type.LIVE_CHANNEL);
                                cardTvProgram.setPayLoad(tvProgram);

                                // When DateUtils.isAfter holds for the start, end and system
                                // times, the waiting alert screen opens; otherwise the live player
                                // starts.
                                if (DateUtils.isAfter(
                                        tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time())) {
                                    bundle = new Bundle();
                                    // The PROGRAM_END flag tells the alert screen the result of
                                    // DateUtils.isBefore for the same three times.
                                    if (DateUtils.isBefore(tvProgram.getStart_timestamp(),
                                            tvProgram.getEnd_timestamp(), tvProgram.getSystem_time())) {
                                        bundle.putBoolean("PROGRAM_END", true);
                                    } else {
                                        bundle.putBoolean("PROGRAM_END", false);
                                    }
                                    bundle.putSerializable("BUNDER_CARD", cardTvProgram);
                                    //lead to alert screen
                                    Intent intent = new Intent(getActivity(), WaitingTvProgramAlertActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    //lead to playing live screen
                                    bundle = new Bundle();
                                    bundle.putSerializable("BUNDER_CARD", cardTvProgram);
                                    Intent intent = new Intent(getActivity(), LiveTvPlayerActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            } else {
                                // For a finished programme the card keeps the schedule item's id
                                // and type, and its TvProgram payload carries only the title.
                                Card cardTvProgram = new Card();
                                cardTvProgram.setId(card.getId());
                                cardTvProgram.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                                tvProgram.setTitle(card.getTitle());
                                cardTvProgram.setPayLoad(tvProgram);

                                bundle = new Bundle();
                                bundle.putSerializable("BUNDER_CARD", cardTvProgram);
                                Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                        break;
                    case CLIP:
                        Card c = new Card();
                        c.setId(card.getId());
                        c.setDataType(card.getType());
                        c.setPayLoad(card);

                        // A non-null suggestion marks the clip for continued playback.
                        if (card.getSuggest() != null) {
                            c.setContinue(true);
                        } else {
                            c.setContinue(false);
                        }

                        Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("BUNDER_CARD", c);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        break;
                    case SHOW:
                        // Shows hand only the id to AppUtils, which loads the programme detail.
                        AppUtils.loadProgramDetail(getActivity(), card.getId());
                        break;
                    case COLLECTION:
                        // Returns from handleEvent entirely, not just from the switch, when the
                        // card is null.
                        if (card == null) return;
                        Bundle bundleNavToCollection = new Bundle();
                        // The collection id and title travel in a nested bundle, stored as a
                        // single extra under bundleCollectionDataPassing.
                        bundleNavToCollection.putInt(
                                BundleKeys.bundleCollectionListId, card.getId());
                        bundleNavToCollection.putString(
                                BundleKeys.bundleHomeMenuTitle, card.getTitle());
                        Intent mIntent = new Intent(
                                getActivity(), CollectionActivity.class);
                        mIntent.putExtra(BundleKeys.bundleCollectionDataPassing, bundleNavToCollection);
                        getActivity().startActivity(mIntent);
                        break;
                    case FILM:
                        Intent detailIntent = new Intent(getActivity(), FilmDetailActivity.class);
                        // The detail screen receives the film id under this literal key.
                        detailIntent.putExtra("id category detail", card.getId());
                        getActivity().startActivity(detailIntent);
                        break;
                }
            }
        }
    }
}
