/*
 * Tablet panel with a horizontal list of a season's programs above a horizontal list of seasons.
 * initViews reads the Card from the activity intent and sets up both lists. handleEvent then
 * drives loading: a LOAD_VIDEO_RELATE RelateEvent sets the clip, reloads programs when the season
 * changes and, while seasonLoaded is false, asks for season data. A SeasonEvent moves the
 * selection in seasonAdapter and loads that season. A SELECTED_PROFILE ContentDetailEvent redraws
 * from the programs field. loadHisDurationInChunks sends watch-history requests, splitting large
 * lists into two halves that each have their own callback.
 */
package vn.com.mimenix.cliptv.film.player;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.base.util.CastUtil;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.RelateEvent;
import vn.com.mimenix.cliptv.events.SeasonEvent;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Clip;
import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.model.Season;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.AppUtils;

public class RelateVideoFragmentTablet extends BaseFragment implements OnMoreListener {
    /**
     * Holds "RelateVideoFragment", the phone class's simple name, not this class's name.
     */
    static String TAG = RelateVideoFragment.class.getSimpleName();
    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;

    @BindView(R.id.lst_season)
    RecyclerViewWrapper mListSeason;

    @BindView(R.id.season_title)
    TextView season_title;

    boolean isLoading = false;
    /**
     * onMoreAsked loads again only while both isEnded and isLoading are false.
     */
    boolean isEnded = false;
    int seasonId;
    ChannelAdapter seasonAdapter;
    List<Season> seasons;
    /**
     * While this is false, each LOAD_VIDEO_RELATE event with a clip sends a season request again.
     */
    boolean seasonLoaded = false;
    /**
     * The list that a SELECTED_PROFILE event passes back to showPrograms.
     */
    List<Program> programs;
    private ChannelAdapter adapter;
    private Clip clip;
    private Card card;
    private LinearLayoutManager layoutManager;

    /**
     * Both halves are replaced on each large split, and each keeps the items sent in its own
     * history request.
     */
    private List<Program> firstHalf;
    private List<Program> secondHalf;

    private int scrollPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relate_video_tablet;
    }

    private void loadPrograms() {
        if (adapter != null) {
            adapter.getItemCount();
        }
        HttpRequest.ApiRequest req = new HttpRequest.ApiRequest();
        req.setRequest(endPoints.programInSeasonx(seasonId, 200, 0));
        req.setCallback(new RelateTabletProgramsCallback(this));
        req.setTag(this);
        req.execute();
    }

    /**
     * Reads card, so initViews must already have found a Card in the intent extras.
     */
    private void loadSeasons() {
        EndPoints service = ClipApplication.getEndPoints();
        int film_id = card.getIDFilm();
        HttpRequest.ApiRequest req = new HttpRequest.ApiRequest();
        req.setRequest(service.filmSeriesSeason(film_id));
        req.setCallback(new SeasonListCallback(this));
        req.setTag(this);
        req.execute();
    }

    private void loadProgramsOfSeason() {
        EndPoints service = ClipApplication.getEndPoints();
        // Uses a nonzero first-parent id only as a gate: a nonzero card film id takes precedence,
        // otherwise the parent id is used. For example, parent 12 with film 0 gives 12, and with
        // film 30 gives 30. With no clip, no parent or a parent id of 0, the value is 0.
        int season_id = (clip != null && clip.getParent() != null && clip.getParent().get(0).getId() != 0) ? (card.getIDFilm() == 0 ? clip.getParent().get(0).getId() : card.getIDFilm()) : 0;
        HttpRequest.ApiRequest req = new HttpRequest.ApiRequest();
        req.setRequest(service.programSeason(season_id));
        req.setCallback(new SeasonListErrorCallback(this));
        req.setTag(this);
        req.execute();
    }

    @OnClick(R.id.btn_close)
    public void closeClick() {
        postEvent(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
    }

    /**
     * Lists longer than 160 items are split. With 201 items, half is 100, so firstHalf gets
     * indices 0–100 (101 items) and secondHalf gets 101–200. On odd sizes the extra item goes to
     * the first half. Each half uses its own callback, and lists of 160 or fewer go out in one
     * request.
     */
    final void loadHisDurationInChunks(List<Program> programList) {
        if (programList == null || programList.size() == 0) return;
        // Large lists are split into two history requests
        if (programList.size() > 160) {
            firstHalf = new ArrayList<>();
            secondHalf = new ArrayList<>();
            int half = programList.size() / 2;
            for (int i = 0; i < programList.size() - half; i++) {
                firstHalf.add(programList.get(i));
            }
            for (int i = programList.size() - half; i < programList.size(); i++) {
                secondHalf.add(programList.get(i));
            }
            if (firstHalf != null) {
                String ids = AppUtils.programsToJson(firstHalf);
                requestFirstHalfDuration(ids, firstHalf);
            }
            if (secondHalf != null) {
                String ids = AppUtils.programsToJson(secondHalf);
                requestSecondHalfDuration(ids, secondHalf);
            }
        } else {
            String ids = AppUtils.programsToJson(programList);
            requestHisDuration(ids, programList);
        }

    }

    /**
     * Selects the item matching the playing clip and scrolls layoutManager to it at once. If
     * several items match, the last one sets currentIndex. If none match, the index stays 0.
     */
    private void showPrograms(List<Program> list) {
        int i = 0, currentIndex = 0;
        for (Program item : list) {
            item.setPosition(i);
            item.setType(Program.Type.THUMB_LANSCAPE_WITH_TEXT_RIGHT_TABLET);
            if (item.getId() == clip.getId()) {
                item.setSelected(true);
                layoutManager.scrollToPosition(item.getPosition());
                // The delayed index is one past the match when the list has exactly four items or
                // the match is at index 2 or 3. For example, a match at 2 gives 3, a match at 5
                // gives 5, and a match at 0 in a four-item list gives 1.
                if (list.size() == 4 || i == 3 || i == 2) {
                    currentIndex = i + 1;
                } else {
                    currentIndex = i;
                }
            } else {
                item.setSelected(false);
            }
            i++;
        }

        if (adapter == null) {
            adapter = new ChannelAdapter();
        } else {
            adapter.clear();
        }
        adapter.setItems(list);
        mRecycler.setAdapter(adapter);
        // The delayed runnable receives the adjusted index on the calling thread's looper 200 ms
        // later.
        new Handler().postDelayed(new RelateScrollTabletRunnable(this, currentIndex), 200);
    }


    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (!isEnded && !isLoading) {
            loadPrograms();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // card stays null if the intent has no extras, but loadSeasons and loadProgramsOfSeason
        // both read it.
        Bundle data = getActivity().getIntent().getExtras();
        if (data != null) {
            card = (Card) data.getSerializable("BUNDER_CARD");
        }
        LinearLayout.LayoutParams relayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) LayoutSizeCalculator.getInstance().getListHeight16x9(getContext()));
        mRecycler.setLayoutParams(relayoutParam);
        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        mRecycler.addItemDecoration(new SpacingItemDecoration(padding, padding, padding, padding));
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.getRecyclerView().setHorizontalScrollBarEnabled(false);
        // showPrograms scrolls through this manager, so initViews must run before any program list
        // arrives.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecycler.setLayoutManager(layoutManager);

        //season list
        seasons = new ArrayList<>();
        mListSeason.addItemDecoration(new SpacingItemDecoration(padding, padding, padding, padding));
        mListSeason.getRecyclerView().setScrollBarSize(0);
        mListSeason.getRecyclerView().setHorizontalScrollBarEnabled(false);
        LinearLayoutManager layoutManagerS = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mListSeason.setLayoutManager(layoutManagerS);

    }

    /**
     * Second half of a split, handled by TabletSuggestFinishCallback.
     */
    private void requestSecondHalfDuration(String ids, List<Program> list) {
        HttpRequest.ApiRequest req = new HttpRequest.ApiRequest();
        req.setRequest(endPoints.getHisDuration(ids));
        req.setCallback(new TabletSuggestFinishCallback(this, list));
        req.setTag(this);
        req.execute();
    }

    /**
     * First half of a split, handled by TabletSuggestListCallback.
     */
    private void requestFirstHalfDuration(String ids, List<Program> list) {
        HttpRequest.ApiRequest req = new HttpRequest.ApiRequest();
        req.setRequest(endPoints.getHisDuration(ids));
        req.setCallback(new TabletSuggestListCallback(this, list));
        req.setTag(this);
        req.execute();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        // Logs the class name of every incoming event at error level.
        Log.e("RelativeVideo", "event : " + event.getClass().getSimpleName());
        // A SeasonEvent returns early, so the RelateEvent and ContentDetailEvent checks below are
        // skipped for it.
        if (event instanceof SeasonEvent) {
            SeasonEvent e = (SeasonEvent) event;
            int position = e.getPosition();
            Season season = (Season) e.getData();
            // Exactly the item at the event's position is selected and all others are cleared
            // before the list is redrawn.
            for (int i = 0; i < seasonAdapter.getItemCount(); i++) {
                if (i == position) {
                    ((Season) seasonAdapter.getItem(i)).setIsSelected(true);
                } else {
                    ((Season) seasonAdapter.getItem(i)).setIsSelected(false);
                }
            }
            seasonAdapter.notifyDataSetChanged();
            mListSeason.getRecyclerView().getLayoutManager().scrollToPosition(position);
            seasonId = season.getId();
            loadPrograms();
            return;
        }
        RelateEvent e = CastUtil.safeCast(event, RelateEvent.class);
        if (e != null && e.getType() == RelateEvent.RelateEventType.LOAD_VIDEO_RELATE) {
            clip = (Clip) e.getData();
            if (clip != null) {
                // Programs reload only when the clip belongs to a different season, so another
                // episode of the same season doesn't send a repeat request.
                if (seasonId != clip.getSeason_id()) {
                    seasonId = clip.getSeason_id();
                    loadPrograms();
                }
                if (!seasonLoaded) {
                    if (this.clip.getParent() != null) {
                        // A SHOW parent loads the programs of the season, and any other parent
                        // type, or no parent at all, loads the film's season list.
                        if (clip.getParent().get(0).getContent_parent_type().equals(Type.SHOW)) {
                            loadProgramsOfSeason();
                        } else {
                            loadSeasons();
                        }
                    } else {
                        loadSeasons();
                    }
                }
            }
        }
        if (event instanceof ContentDetailEvent) {
            if(((ContentDetailEvent) event).getType() == ContentDetailEvent.ContentDetailEventType.SELECTED_PROFILE) {
                showPrograms(programs);
            }
        }

    }

    /**
     * Single history request for lists of 160 items or fewer.
     */
    private void requestHisDuration(String ids, List<Program> list) {
        HttpRequest.ApiRequest req = new HttpRequest.ApiRequest();
        req.setRequest(endPoints.getHisDuration(ids));
        req.setCallback(new TabletSuggestCallback(this, list));
        req.setTag(this);
        req.execute();
    }

    /**
     * Null or empty results leave the current list on screen.
     */
    void onProgramsLoaded(List<Program> programList) {
        if (programList != null && programList.size() > 0) {
            showPrograms(programList);
        }
    }

}
