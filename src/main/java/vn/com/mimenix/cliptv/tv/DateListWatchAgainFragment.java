/*
 * Shows the days available for replay on a channel and highlights the one the user picked. A
 * LOAD_DATE_LIST ContentDetailEvent starts a request answered through DateListWatchAgainCallback,
 * and showDates builds DateSchedule rows from second-based timestamps. A WATCH_AGAIN_DATE_SELECTED
 * ClickEvent records the chosen day, so the next render marks that row focused. selectedDate is
 * the state that links the click event to rendering.
 */
package vn.com.mimenix.cliptv.tv;

import android.os.Bundle;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

import com.adapter.multiple.viewtype.binder.ViewBindable;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.model.DateSchedule;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.util.DateUtils;

public class DateListWatchAgainFragment extends BaseFragment implements OnMoreListener {

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;

    boolean loaded = false;
    boolean loading = false;

    private ChannelAdapter adapter;
    /**
     * Read by handleEvent to redraw after a selection. showDates takes its list as a parameter and
     * does not store it here, so that redraw runs only if this field has been set elsewhere.
     */
    List<Long> dates;
    /**
     * The last day chosen; its timestamp is compared with each row's timestamp when rows are
     * built.
     */
    private DateSchedule selectedDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_date_list;
    }

    /**
     * Same request shape as the plain date list, but through the watch-again service call, with
     * fixed arguments 200 and 0.
     */
    private void loadSchedules(int channelId) {
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setObservable(apiService.tvWatchAgainTimeSchedules(channelId, 200, 0));
        apiRequest.setCallback(new DateListWatchAgainCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }
    @Override
    public void onMoreAsked(int offset, int total, int loadmore) {
        // paging is not used for the date list
        if(loading || !loaded){
            return;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mRecycler.addItemDecoration(new SpacingItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
    }

    /**
     * Works like DateListFragment.showDates, except that the row whose timestamp equals
     * selectedDate's is flagged focused. A selected timestamp of 0 counts as no selection, so a
     * row with timestamp 0 is never focused. For example, selectedDate 86400 with dates [0, 86400]
     * focuses only the second row.
     */
    void showDates(List<Long> dates) {
        List<ViewBindable> items = new ArrayList<>();
        for (long d : dates) {
            DateSchedule dateSchedule = new DateSchedule();

            if(selectedDate != null && selectedDate.getTimeStamp() != 0 && selectedDate.getTimeStamp() == d){
                dateSchedule.setFocus(true);
            }

            dateSchedule.setDisplayType(ImageDisplayType.ITEM_LIST_DATE_WATCH_AGAIN_PROGRAM);
            dateSchedule.setTimeStamp(d);
            // timestamps are in seconds
            dateSchedule.setDayOfWeek(DateUtils.getDayLabel(d * 1000L));
            dateSchedule.setDate(DateUtils.formatDate(d * 1000L, "dd/MM/yyyy"));
            items.add(dateSchedule);
        }
        if (adapter == null) {
            adapter = new ChannelAdapter();
            mRecycler.setAdapter(adapter);
        }
        adapter.clear();
        adapter.addItems(items);
    }

    @Override
    public void handleEvent(Object data) {
        super.handleEvent(data);
        if(data instanceof ContentDetailEvent){
            ContentDetailEvent event = (ContentDetailEvent) data;
            if(event.getType() == ContentDetailEvent.ContentDetailEventType.LOAD_DATE_LIST){
                loadSchedules((Integer) event.getData());
            }
        }

        // A selection is stored even before any dates are held; it then applies the next time
        // showDates runs.
        if (data instanceof ClickEvent) {
            ClickEvent event = (ClickEvent) data;
            if (event.getType() == ClickEvent.ClickEventType.WATCH_AGAIN_DATE_SELECTED) {
                selectedDate = (DateSchedule) event.getData();
                if(dates != null){
                    showDates(dates);
                }
            }
        }
    }

    /**
     * Returns true, overriding the base class's setting; DateListFragment does not override it.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }
}
