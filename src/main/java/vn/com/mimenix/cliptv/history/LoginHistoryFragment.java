/*
 * Shows the user's login history as a list loaded six rows at a time. initViews sets up the list
 * and sends the first request. Each scroll to the end calls onMoreAsked, which requests again from
 * pageOffset while hasMore is set. LoginHistoryCallback fills the adapter and updates pageOffset
 * and hasMore. A no-network retry click reloads the list once the device is connected.
 */
package vn.com.mimenix.cliptv.history;

import android.os.Bundle;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.ClickEvent;

public class LoginHistoryFragment extends BaseFragment implements OnMoreListener {

    RecyclerViewWrapper listView;
    ChannelAdapter adapter;
    /**
     * Rows already loaded; it is sent as the next request's offset and is set from the adapter's
     * item count after each page.
     */
    int pageOffset = 0;
    /**
     * Cleared by the callback when a page comes back empty; it is never set back to true here.
     */
    boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_history;
    }

    @Override
    protected boolean isConnectionRequired() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        listView = rootView.findViewById(R.id.list_login_history);
        listView.setScrollBarSize(0);
        listView.setLoadMoreEnabled(true);
        listView.setupMoreListener(this);
        loadLoginHistory();
        // The request URL, with its offset, is already built in loadLoginHistory before this reset
        // runs.
        pageOffset = 0;
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (hasMore) {
            loadLoginHistory();
        } else {
            // No further pages are expected, so only the load-more spinner is dismissed.
            listView.hideMoreProgress();
        }
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        ClickEvent clickEvent = event instanceof ClickEvent ? (ClickEvent) event : null;
        if (clickEvent != null) {
            if (clickEvent.getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {
                // Retries only when a connection is back; otherwise the click has no effect.
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    showContent();
                    loadLoginHistory();
                }
            }

        }
    }

    private void loadLoginHistory() {
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        // Page size 6 with the current offset; for example, after two full pages the request asks
        // for rows from offset 12.
        request.setUrl(endPoints.loginHistory(6, pageOffset));
        request.setCallback(new LoginHistoryCallback(this));
        request.setOwner(this);
        request.setTag("get_list");
        request.execute();
    }
}
