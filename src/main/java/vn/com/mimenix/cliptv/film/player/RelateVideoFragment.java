/*
 * Shows the programs of the current clip's season in a player panel. A LOAD_VIDEO_RELATE
 * RelateEvent supplies the clip, which sets seasonId, starts loadPrograms and fills the season
 * label. The request's result reaches onProgramsLoaded, which passes non-empty lists to
 * showPrograms. showPrograms marks the playing clip, refills the adapter and posts a delayed
 * scroll. sendHisDuration and requestHisDuration form a separate path that sends watch-history
 * entries for a program list. The clip must be set before showPrograms runs, because it compares
 * every item with clip.getId().
 */
package vn.com.mimenix.cliptv.film.player;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.base.util.CastUtil;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.List;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.RelateEvent;
import vn.com.mimenix.cliptv.model.Clip;
import vn.com.mimenix.cliptv.model.ContentHisDuration;
import vn.com.mimenix.cliptv.model.Program;

public class RelateVideoFragment extends BaseFragment implements OnMoreListener {
    static String TAG = "RelateVideoFragment";
    @BindView(R.id.txt_season)
    TextView txtSeason;
    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    /**
     * onMoreAsked starts another load only while both flags are false.
     */
    boolean isLoading = false;
    boolean isLastPage = false;
    private ChannelAdapter adapter;
    private Clip clip;
    /**
     * Copied from the clip in handleEvent and sent with every program request.
     */
    private int seasonId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relate_video;
    }

    private void loadPrograms() {
        if (adapter != null) {
            adapter.getItemCount();
        }
        HttpRequest.ApiRequest req = new HttpRequest.ApiRequest();
        req.setRequest(endPoints.programInSeasonx(seasonId, 200, 0));
        req.setCallback(new RelateProgramsCallback(this));
        // Tagging the request with this fragment links it to the fragment that issued it.
        req.setTag(this);
        req.execute();
    }

    @OnClick(R.id.btn_close)
    public void closeClick() {
        postEvent(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
    }

    /**
     * Serializes one ContentHisDuration per program and joins them into a JSON array. For example,
     * two programs give "a," then "a,b,", and the last comma is cut to form "[a,b]". A null or
     * empty list returns before any request is made.
     */
    final void sendHisDuration(List<Program> programList) {
        if (programList == null || programList.size() == 0) return;
        // Builds a JSON array with one history entry per program
        String ids = "";
        for (Program program : programList) {
            ContentHisDuration history = new ContentHisDuration(String.valueOf(program.getId()));
            String js = new Gson().toJson(history);
            if (js.length() > 0) {
                ids += js + ",";
            }
        }
        // If every serialization came back empty, ids stays empty and no request is sent.
        if (ids.length() > 0) {
            ids = "[" + ids.substring(0, ids.length() - 1) + "]";
            requestHisDuration(ids, programList);
        }
    }

    /**
     * Numbers each item by its list position and selects only the item whose id equals the playing
     * clip. For example, in five items with a match at index 2, currentIndex becomes 2; with no
     * match it stays 0. An existing adapter is cleared and reused instead of being replaced.
     */
    private void showPrograms(List<Program> list) {
        int i = 0, currentIndex = 0;
        for (Program item : list) {
            item.setPosition(i);
            item.setType(Program.Type.THUMB_LANSCAPE_WITH_TEXT_RIGHT_TABLET);
            if (item.getId() == clip.getId()) {
                item.setSelected(true);
                currentIndex = i;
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
        // new Handler() binds to the calling thread's looper, so RelateScrollRunnable runs there
        // 200 ms later with the chosen index.
        new Handler().postDelayed(new RelateScrollRunnable(this, currentIndex), 200);
    }


    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (!isLastPage && !isLoading) {
            loadPrograms();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRecycler.addItemDecoration(new SpacingItemDecoration());
        // The list height comes from the shared 16:9 calculation, and the width fills the parent.
        mRecycler.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) LayoutSizeCalculator.getInstance().getListHeight16x9(getContext())));
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.setHapticFeedbackEnabled(false);
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        RelateEvent e = CastUtil.safeCast(event, RelateEvent.class);
        if (e != null && e.getType() == RelateEvent.RelateEventType.LOAD_VIDEO_RELATE) {
            // A null clip leaves the season, the list and the label unchanged.
            clip = (Clip) e.getData();
            if (clip != null) {
                seasonId = clip.getSeason_id();
                loadPrograms();
                String title = clip.getTitle_display();
                String season = clip.getSeason_title();
                // For example, season "Season 1" and title "Ep 3" produce "Season 1 - Ep 3". An
                // empty title leaves only the season.
                if (title != null && title.length() > 0) {
                    season += " - " + title;
                }
                txtSeason.setText(season);
                // Selecting the TextView lets long text scroll when the layout gives it marquee
                // ellipsizing.
                txtSeason.setSelected(true);
            }
        }
    }

    private void requestHisDuration(String ids, List<Program> list) {
        HttpRequest.ApiRequest req = new HttpRequest.ApiRequest();
        req.setRequest(endPoints.getHisDuration(ids));
        req.setCallback(new RelateSuggestCallback(this, list));
        req.setTag(this);
        req.execute();
    }

    /**
     * Empty or null results are ignored, so the list already shown stays.
     */
    void onProgramsLoaded(List<Program> programList) {
        if (programList != null && programList.size() > 0) {
            showPrograms(programList);
        }
    }

}
