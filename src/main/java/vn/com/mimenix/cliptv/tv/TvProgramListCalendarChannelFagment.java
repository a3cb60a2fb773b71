/*
 * Lists one channel's watch-again programs for a chosen day and keeps the list scrolled to the
 * program that matters. A LOAD_PROGRAM_SCHEDULE_BY_DATE event starts an API request for the
 * channel and timestamp, with a callback that holds this fragment. showPrograms stores the list,
 * tags rows, works out which row to show, refills the adapter and posts a delayed scroll. A
 * TVPROGRAM_WATCH_CHANNEL_AGAIN_SELECTED click marks one program in the stored list and runs
 * showPrograms again. CLICK_CLOSE pops the back stack.
 */
package vn.com.mimenix.cliptv.tv;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.List;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.model.DateProgramData;
import vn.com.mimenix.cliptv.model.DisPlayType;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.util.DateUtils;

public class TvProgramListCalendarChannelFagment extends BaseFragment implements OnMoreListener {

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;

    boolean loading = false;

    boolean loaded = false;

    private ChannelAdapter adapter;

    private List<TvProgram> programs;

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (!loaded && loading) {

        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Rows are spaced with SpacingItemDecoration's no-argument settings, and a scroll bar size
        // of zero leaves the bar with no width.
        mRecycler.addItemDecoration(new SpacingItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
    }

    /**
     * Matches by id, so every program that shares the chosen id becomes selected and all others
     * are cleared. The list is then shown again and scrolled to the first marked row.
     */
    private void selectProgram(TvProgram tvProgram, List<TvProgram> programs) {
        for (TvProgram program : programs) {
            if (program.getId() == tvProgram.getId()) {
                program.setSelected(true);
            } else {
                program.setSelected(false);
            }
        }
        showPrograms(programs);
    }

    /**
     * A null or empty list does nothing here, and the previous rows and stored list stay in place.
     */
    void showPrograms(List<TvProgram> data) {
        if (data != null && data.size() > 0) {
            this.programs = data;

            int scrollPosition = 0;
            int liveTVPosition = 0;
            boolean liveFound = false;
            // Stops at the first program that DateUtils.isWithin accepts for its start, end and
            // system time. Only rows up to and including that one get a position and type in this
            // pass. Example: for ended, live, upcoming, liveTVPosition is 1.
            for (TvProgram program : data) {
                program.setPosition(liveTVPosition);
                program.setType(DisPlayType.TVPROGRAM_LIST_WATCH_AGAIN_CHANNEL);

                if (DateUtils.isWithin(program.getStart_timestamp(), program.getEnd_timestamp(), program.getSystem_time())) {
                    liveFound = true;
                    break;
                }
                liveTVPosition++;
            }
            // When no program is on air, the fallback row is the top of the list.
            if (!liveFound) {
                liveTVPosition = 0;
            }
            // Stops at the first selected program. With none selected, the counter ends at
            // data.size(), one past the last row, which is why the fallback below replaces it.
            // Example: if the third of four rows is selected, scrollPosition is 2.
            boolean selectedFound = false;
            for (TvProgram program : data) {
                program.setType(DisPlayType.TVPROGRAM_LIST_WATCH_AGAIN_CHANNEL);
                if (program.isSelected()) {
                    selectedFound = true;
                    break;
                }
                scrollPosition++;
            }
            // Without a selected program, scroll to the program on air
            if (!selectedFound) {
                scrollPosition = liveTVPosition;
            }

            // The adapter is created on first use and then reused. Each call clears it and adds
            // the whole list, so rows show only the latest data.
            if (adapter == null) {
                adapter = new ChannelAdapter();
                mRecycler.setAdapter(adapter);
            }

            adapter.clear();
            adapter.addData(data);
            mRecycler.setAdapter(adapter);

            // Handler() attaches to the calling thread's Looper, so showPrograms must run on a
            // Looper thread such as the main thread. The scroll to the computed row runs 200 ms
            // after the adapter is refilled.
            Handler handler = new Handler();
            handler.postDelayed(new CalendarChannelScrollTask(this, scrollPosition), 200);
        }

    }

    /**
     * Requests watch-again programs for the channel and timestamp. The response goes to a
     * TvProgramListCalendarCallback that holds this fragment, and the request is bound to this
     * fragment before it executes.
     */
    private void loadWatchAgainPrograms(int channelId, long timestamp) {
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setObservable(apiService.tvWatchAgainProgramInDay(channelId, timestamp, 200, 0));
        apiRequest.setCallback(new TvProgramListCalendarCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();

    }


    // Event handler:

    @Override
    public void handleEvent(Object data) {
        // The base handler runs first. Only the event types checked below are acted on here.
        super.handleEvent(data);
        if (data instanceof ContentDetailEvent) {
            ContentDetailEvent contentDetailEvent = (ContentDetailEvent) data;
            if (contentDetailEvent.getType() == ContentDetailEvent.ContentDetailEventType.LOAD_PROGRAM_SCHEDULE_BY_DATE) {
                // The payload is cast without a check, so this event type must carry a
                // DateProgramData.
                DateProgramData dateProgramData = (DateProgramData) contentDetailEvent.getData();
                loadWatchAgainPrograms(dateProgramData.getChannelId(), dateProgramData.getTimeStamp());
            }
        } else if (data instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) data;
            if (clickEvent.getType() == ClickEvent.ClickEventType.TVPROGRAM_WATCH_CHANNEL_AGAIN_SELECTED) {
                TvProgram selectedProgram = (TvProgram) clickEvent.getData();
                if (selectedProgram != null) {
                    // The selection is applied to the list stored by the last showPrograms call,
                    // so a list must already have been shown.
                    selectProgram(selectedProgram, programs);
                }
            }
            if (clickEvent.getType() == ClickEvent.ClickEventType.CLICK_CLOSE) {
                // Pops the host activity's top back stack entry, so the fragment must still be
                // attached to an activity.
                getActivity().getSupportFragmentManager().popBackStack();
                Log.e("Close", "");
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tvprogram_list;
    }
}
