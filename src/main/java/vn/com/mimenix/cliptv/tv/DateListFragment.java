/*
 * Shows the list of broadcast days for a channel. A LOAD_DATE_LIST ContentDetailEvent carrying a
 * channel id starts a request whose result goes to a DateListCallback. showDates turns
 * second-based timestamps into DateSchedule rows held by a ChannelAdapter. Within this class,
 * loading starts only from that event.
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
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.model.DateSchedule;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.util.DateUtils;

public class DateListFragment extends BaseFragment implements OnMoreListener {

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;

    boolean loaded = false;
    boolean loading = false;

    private ChannelAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_date_list;
    }

    /**
     * Requests schedules for the channel with the fixed arguments 200 and 0. bindTo(this) ties the
     * request to the fragment, and the response goes through a DateListCallback built with this
     * fragment.
     */
    private void loadSchedules(int channelId) {
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setObservable(apiService.tvTimeSchedules(channelId, 200, 0));
        apiRequest.setCallback(new DateListCallback(this));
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
        // Only adds spacing and hides the scroll bar; the adapter is created on the first
        // showDates call.
        mRecycler.addItemDecoration(new SpacingItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
    }

    /**
     * Rebuilds the whole list on each call: the adapter is created once, then cleared and
     * refilled, so repeated results replace rows rather than append. An empty list leaves the list
     * empty, and a null list throws at the loop. Each timestamp d is in seconds and is multiplied
     * by 1000 for the date helpers, so 86400 becomes 86400000 ms.
     */
    void showDates(List<Long> dates) {
        List<ViewBindable> items = new ArrayList<>();
        for (long d : dates) {
            DateSchedule dateSchedule = new DateSchedule();
            dateSchedule.setDisplayType(ImageDisplayType.ITEM_LIST_DATESCHEDELE);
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
        // The event data must be an Integer channel id; a null would throw when unboxed.
        if(data instanceof ContentDetailEvent){
            ContentDetailEvent event = (ContentDetailEvent) data;
            if(event.getType() == ContentDetailEvent.ContentDetailEventType.LOAD_DATE_LIST){
                loadSchedules((Integer) event.getData());
            }
        }
    }
}
