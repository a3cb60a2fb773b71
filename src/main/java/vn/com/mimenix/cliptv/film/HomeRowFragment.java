/*
 * Builds a home tab's list from serialized HomeRowObject rows and routes item clicks to players,
 * detail, sharing and collection screens. initViews(Bundle) creates the rows list and calls
 * initViews(). That method sets up a grid whose span sizes come from FilmSpanSizeLookup, turns the
 * first row into one header entry, flattens each later row into one entry per item, and fills the
 * ChannelAdapter. The slide show in the adapter's first view holder is started when the list is at
 * its top and stopped otherwise; this check runs on resume and through updateSlideScroll, and the
 * slide is stopped on pause. handleEvent picks the target screen from the clicked ContentObiect's
 * type.
 */
package vn.com.mimenix.cliptv.film;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.collection.CollectionActivity;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ItemEvent;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.ContentObiect;
import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.model.viewholder.SlideHomeViewHolder;
import vn.com.mimenix.cliptv.tv.WaitingTvProgramAlertActivity;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.util.DateUtils;

public class HomeRowFragment extends BaseFragment {

    /** The view that used to show home list. */
    private RecyclerViewWrapper homeList;

    /** Adapter to support home list. */
    private ChannelAdapter adapter;

    /** The name of tab. */
    private String name;

    /** Rows shown in the home list. */
    private List<ContentObiect> rows;

    /**
     * Requires rows to exist already and the arguments to hold a non-null, non-empty list under
     * bundleHomeMenuData; list.get(0) throws otherwise. The first row becomes a single header
     * entry carrying its slide, topic, progress bar and display settings, and each later row is
     * expanded by addRowItems.
     */
    private void initViews() {
        homeList = rootView.findViewById(R.id.listhome);
        homeList.setScrollBarSize(0);
        homeList.setHorizontalScrollBarEnabled(false);
        homeList.addItemDecoration(new SpacingItemDecoration());
        // Scroll events go to PagingScrollListener, which is given this fragment.
        homeList.setOnScrollListener(new PagingScrollListener(this));
        // The grid has 3 spans on large screens and 2 otherwise, with vertical orientation (1) and
        // no reversal. FilmSpanSizeLookup decides how many spans each entry takes.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),
                (ClipApplication.getInstance().isLargeScreen()) ? 3 : 2, 1,
                false);
        manager.setSpanSizeLookup(new FilmSpanSizeLookup(this));
        homeList.setLayoutManager(manager);

        @SuppressWarnings("unchecked")
        List<HomeRowObject> list = (List<HomeRowObject>) getArguments()
                .getSerializable(BundleKeys.bundleHomeMenuData);

        HomeRowObject row = list.get(0);
        ContentObiect content = new ContentObiect();
        content.setRowType(row.getRowType());
        content.setTitle(row.getTitle());
        content.setTopic_id(row.getTopic_id());
        content.setImage_display_type(row.getImage_display_type());
        content.setNeed_progress_bar(row.getNeed_progress_bar());
        content.setHomeSlide(row.getHomeSlide());
        content.setCreatAdapter(row.isCreatAdapter());
        content.setPosStore(row.getPosStore());
        rows.add(content);
        // Starts at 1 because row 0 was already added as the header entry.
        for (int i = 1; i < list.size(); i++) {
            addRowItems(list.get(i));
        }

        name = getArguments().getString(BundleKeys.bundleHomeMenuTitle);

        // Sets the adapter-creation flag to true on every entry, including the header, whose flag
        // was first copied from its row.
        if (list != null) {
            for (ContentObiect obj : rows) {
                obj.setCreatAdapter(true);
            }
        }

        refreshAdapter();
    }

    /**
     * Treats a first visible position of 0, or of -1 when nothing is visible, as the slide show
     * being at the top, and logs each result at error level under stateHomeScroll. The cast holds
     * because the GridLayoutManager set in initViews extends LinearLayoutManager.
     */
    private boolean isSlideShowAtTop() {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) homeList
                .getRecyclerView().getLayoutManager();
        int firstVisibleItemPosition = layoutManager
                .findFirstVisibleItemPosition();
        if (firstVisibleItemPosition <= 0) {
            Log.e("stateHomeScroll",
                    "positionItem: " + String.valueOf(firstVisibleItemPosition)
                            + " - SlideShow: " + true);
            return true;

        }
        Log.e("stateHomeScroll", "positionItem: "
                + String.valueOf(firstVisibleItemPosition) + " - SlideShow: "
                + false);
        return false;
    }

    /**
     * Reuses an existing adapter by clearing it, then adds all rows and attaches it again, so
     * repeated calls replace the content instead of duplicating it.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new ChannelAdapter();

        } else {
            adapter.clear();
        }
        adapter.addItems(rows);

        homeList.getRecyclerView().setScrollBarSize(0);
        homeList.setAdapter(adapter);
    }

    /**
     * Assumes the holder at position 0 is a SlideHomeViewHolder. Any exception from looking it up,
     * casting it or calling it is printed and ignored, so a list without a slide at position 0 is
     * left as it is.
     */
    final void updateSlideScroll() {
        try {
            if (isSlideShowAtTop()) {
                ((SlideHomeViewHolder) adapter.getViewHolder((0))).startScroll();
            } else {
                ((SlideHomeViewHolder) adapter.getViewHolder((0))).stopScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        // Stops the slide before pausing. A failure is printed and pausing still continues.
        try {
            ((SlideHomeViewHolder) adapter.getViewHolder((0))).stopScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the slide only if the list is still scrolled to the top.
        updateSlideScroll();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_fragment;
    }

    /**
     * The host activity must be a HomeActivity, whose filter is hidden for this tab. rows must be
     * created before initViews() runs, because that method appends to it.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        ((HomeActivity) getActivity()).setFilterVisible(false);

        rows = new ArrayList<ContentObiect>();

        initViews();
    }

    /**
     * Adds the row items.
     * 
     * @param obj
     *            the obj
     */
    private void addRowItems(HomeRowObject obj) {
        // Flattens a row into one entry per list item, copying the item's schedule, channel and
        // media fields. Only the first entry carries the row title, the second gets "next" and the
        // rest get an empty title; a row of 4 items yields titles [row title, "next", "", ""].
        for (int i = 0; i < obj.getLists().size(); i++) {
            ContentObiect contentObiect = new ContentObiect();

            if (i == 0) {
                contentObiect.setTitle(obj.getTitle());
            } else if (i == 1) {
                contentObiect.setTitle("next");
            } else {
                contentObiect.setTitle("");
            }

            // Every entry repeats the row's image display type, since the entry has no other link
            // back to its row.
            contentObiect.setImage_display_type(obj.getImage_display_type());

            contentObiect.setId(obj.getLists().get(i).getId());
            contentObiect.setTitleHomeObject(obj.getLists().get(i).getTitle());
            contentObiect.setDescription(obj.getLists().get(i).getDescription());
            contentObiect.setDay(obj.getLists().get(i).getDay());
            contentObiect
                    .setStart_time(obj.getLists().get(i).getStart_time());
            contentObiect.setStart_timestamp(obj.getLists().get(i)
                    .getStart_timestamp());
            contentObiect.setEnd_time(obj.getLists().get(i).getEnd_time());
            contentObiect.setEnd_timestamp(obj.getLists().get(i)
                    .getEnd_timestamp());
            contentObiect.setDuration(obj.getLists().get(i).getDuration());
            contentObiect.setLive_channel_id(obj.getLists().get(i)
                    .getLive_channel_id());
            contentObiect.setLive_channel_name(obj.getLists().get(i)
                    .getLive_channel_name());
            contentObiect
                    .setIs_recorded(obj.getLists().get(i).getIs_recorded());
            contentObiect.setType(obj.getLists().get(i).getType());
            contentObiect.setThumb(obj.getLists().get(i).getThumb());

            rows.add(contentObiect);
        }
    }

    /**
     * ItemEvent data is cast to ContentObiect and dispatched on its type. Other events go only to
     * the superclass.
     */
    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ItemEvent) {
            ContentObiect data = (ContentObiect) ((ItemEvent) event).getData();

            switch (data.getType()) {
                case CLIP:
                    // A clip opens FilmPlayerActivity with a Card under "BUNDER_CARD" that carries
                    // the item as payload. The continue flag is set only when the item has a
                    // suggestion.
                    Card dta = new Card();
                    dta.setId(data.getId());
                    dta.setDataType(data.getType());
                    dta.setPayLoad(data);

                    if (data.getSuggest() != null) {
                        dta.setContinue(true);
                    } else {
                        dta.setContinue(false);
                    }
                    Intent intent = new Intent(getActivity(),
                            FilmPlayerActivity.class);
                    Bundle bundledta = new Bundle();
                    bundledta.putSerializable("BUNDER_CARD", dta);
                    intent.putExtras(bundledta);

                    startActivity(intent);

                    break;

                // A film opens FilmDetailActivity with only its id under "id category detail", the
                // same key FilmDetailCallback puts in the detail fragment's bundle.
                case FILM:
                    intent = new Intent(getActivity(),
                            FilmDetailActivity.class);
                    intent.putExtra("id category detail", data.getId());
                    getActivity().startActivity(intent);
                    break;

                case LIVE_CHANNEL:

                    // A live channel opens LiveTvPlayerActivity with a Card that keeps the item as
                    // payload, built from the activity's base context.
                    Card cardLive = new Card();
                    cardLive.setId(data.getId());
                    cardLive.setDataType(data.getType());
                    cardLive.setPayLoad(data);

                    Intent introd = new Intent(getActivity().getBaseContext(),
                            LiveTvPlayerActivity.class);
                    Bundle bundledtaLive = new Bundle();
                    bundledtaLive.putSerializable("BUNDER_CARD",
                            cardLive);
                    introd.putExtras(bundledtaLive);
                    startActivity(introd);
                    break;

                case SHOW:
                    // A show is shared as a link by id rather than opened.
                    AppUtils.shareLink(getActivity(), data.getId());
                    break;

                case LIVE_CHANNEL_SCHEDULE:
                    if (data != null) {
                        final TvProgram mTvProgram = new TvProgram();
                        // A schedule item whose end time has already passed plays in
                        // FilmPlayerActivity. Its Card keeps the schedule type and its program
                        // carries only the title.
                        if (DateUtils.isPast(data.getEnd_timestamp())) {

                            Card cardNormal = new Card();
                            cardNormal.setId(data.getId());
                            cardNormal.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                            mTvProgram.setTitle(data.getTitleHomeObject());
                            cardNormal.setPayLoad(mTvProgram);

                            Bundle bunderDate = new Bundle();
                            bunderDate
                                    .putSerializable("BUNDER_CARD",
                                            cardNormal);
                            Intent mintent = new Intent(getActivity(),
                                    FilmPlayerActivity.class);
                            mintent.putExtras(bunderDate);
                            startActivity(mintent);
                            return;

                        }
                        // Otherwise the program's times and channel are copied over, and the Card
                        // points at the live channel id with type LIVE_CHANNEL.
                        mTvProgram.setDay(data.getDay());
                        mTvProgram.setEnd_timestamp(data.getEnd_timestamp());
                        mTvProgram.setEnd_time(data.getEnd_time());

                        mTvProgram.setStart_time(data.getStart_time());
                        mTvProgram.setStart_timestamp(data.getStart_timestamp());
                        mTvProgram.setLive_channel_id(data
                                .getLive_channel_id());
                        mTvProgram.setLive_channel_name(data
                                .getLive_channel_name());

                        mTvProgram.setTitle(data.getTitleHomeObject());
                        Card cardLiveChannel = new Card();
                        cardLiveChannel.setId(mTvProgram.getLive_channel_id());
                        cardLiveChannel.setDataType(Type.LIVE_CHANNEL);
                        cardLiveChannel.setPayLoad(mTvProgram);

                        // When DateUtils.isAfter holds for the start, end and system time,
                        // WaitingTvProgramAlertActivity opens with PROGRAM_END taken from
                        // DateUtils.isBefore on the same values. Otherwise the Card goes straight
                        // to LiveTvPlayerActivity.
                        if (DateUtils.isAfter(
                                mTvProgram.getStart_timestamp(),
                                mTvProgram.getEnd_timestamp(),
                                mTvProgram.getSystem_time())) {
                            final Bundle bundleLiveChannel = new Bundle();
                            if (DateUtils.isBefore(
                                    mTvProgram.getStart_timestamp(),
                                    mTvProgram.getEnd_timestamp(),
                                    mTvProgram.getSystem_time())) {
                                bundleLiveChannel.putBoolean("PROGRAM_END",
                                        true);
                            } else {
                                bundleLiveChannel.putBoolean("PROGRAM_END",
                                        false);
                            }
                            bundleLiveChannel.putSerializable(
                                    "BUNDER_CARD", cardLiveChannel);

                            Intent waitingIntent = new Intent(getActivity(),
                                    WaitingTvProgramAlertActivity.class);
                            waitingIntent.putExtras(bundleLiveChannel);
                            startActivity(waitingIntent);
                        } else {
                            final Bundle bundleLiveChannelElse = new Bundle();
                            bundleLiveChannelElse.putSerializable(
                                    "BUNDER_CARD", cardLiveChannel);
                            Intent liveIntent = new Intent(getActivity(),
                                    LiveTvPlayerActivity.class);
                            liveIntent.putExtras(bundleLiveChannelElse);
                            startActivity(liveIntent);
                        }
                    }
                    break;
                // A collection opens CollectionActivity with its id and item title nested in a
                // Bundle under bundleCollectionDataPassing, the same shape ChannelCategoryFragment
                // sends.
                case COLLECTION:

                    if (data == null) {
                        return;
                    }
                    Bundle bundlelist = new Bundle();
                    bundlelist.putInt(BundleKeys.bundleCollectionListId,
                            data.getId());
                     bundlelist.putString(BundleKeys.bundleHomeMenuTitle,data.getTitleHomeObject());
                    Intent intentCollection = new Intent(getActivity(),
                            CollectionActivity.class);
                    intentCollection.putExtra(
                            BundleKeys.bundleCollectionDataPassing, bundlelist);
                    getActivity().startActivity(intentCollection);
                    break;
                // Any other type is ignored.
                default:
                    break;
            }

        }
    }
}
