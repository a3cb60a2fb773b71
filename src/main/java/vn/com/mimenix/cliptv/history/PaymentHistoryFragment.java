/*
 * Shows the user's payment transactions as a paged list of six rows per request. initViews
 * prepares the list and fires the first load. Scrolling to the end calls onMoreAsked, which loads
 * again from pageOffset while hasMore holds. PaymentHistoryCallback appends the rows and updates
 * pageOffset and hasMore. A no-network retry click reloads the list when a connection is present.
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

public class PaymentHistoryFragment extends BaseFragment implements OnMoreListener {

    RecyclerViewWrapper listView;
    ChannelAdapter adapter;
    /**
     * Count of rows already shown; it is used as the next request's offset and is reset from the
     * adapter size after each page.
     */
    int pageOffset = 0;
    /**
     * Cleared by the callback on an empty or short page; nothing here sets it back to true.
     */
    boolean hasMore = true;


    @Override
    protected int getLayoutId() {
        // Uses the login history fragment layout, so the list is looked up under that layout's
        // list id below.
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
        loadPayments();
        // The offset for the first request is read inside loadPayments, before this reset.
        pageOffset = 0;
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (hasMore) {
            loadPayments();
        } else {
            // With no pages left, only the load-more spinner is hidden.
            listView.hideMoreProgress();
        }
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) event;
            if (clickEvent != null) {
                if (clickEvent.getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {
                    // A retry reloads only when the device reports a connection.
                    if (NetworkUtil.isNetworkConnected(getActivity())) {
                        showContent();
                        loadPayments();
                    }
                }

            }
        }
    }

    private void loadPayments() {
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        // Requests six rows starting at pageOffset; for example, offset 6 asks for the second
        // page.
        request.setUrl(endPoints.paymentHistory(6, pageOffset));
        request.setCallback(new PaymentHistoryCallback(this));
        request.setOwner(this);
        request.setTag("get_list");
        request.execute();
    }
}
