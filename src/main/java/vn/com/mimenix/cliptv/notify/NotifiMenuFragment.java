/*
 * Paged list of notifications shown inside HomeActivity. initViews sets the title, reads an
 * optional total, sets up the list and asks for the first page. NotifyListCallback appends each
 * page and updates the package-private adapter, offset and hasMore that onMoreAsked reads to
 * decide whether to fetch more. Clicking a row opens DetailActivity with the notification id and,
 * for an unread one, sends a read-status update handled by UpdateStatusCallback.
 */
package vn.com.mimenix.cliptv.notify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.activities.DetailActivity;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Notify;
import vn.com.mimenix.cliptv.model.TotalNotifiMenu;

public class NotifiMenuFragment extends BaseFragment implements OnMoreListener {

    /**
     * Tag for the log line written when the arguments hold no usable total.
     */
    private static final String TAG = "d";

    /**
     * Created lazily by NotifyListCallback on the first non-empty page.
     */
    ChannelAdapter adapter;
    RecyclerViewWrapper listView;
    private TotalNotifiMenu totalMenu;
    /**
     * Cleared by NotifyListCallback once a page comes back short or empty.
     */
    boolean hasMore = true;
    /**
     * Number of items already loaded, sent as the paging offset of the next request.
     */
    int offset = 0;


    /**
     * Needs rootView to be inflated already. Unlike initViews, it casts the activity to
     * HomeActivity without checking.
     */
    private void setupListView() {
        listView = rootView.findViewById(R.id.list_notifi_menu);
        int space = getContext().getResources().getDimensionPixelOffset(
                R.dimen.padding_item_recyclerview);
        listView.addItemDecoration(new SpacingItemDecoration(space, space, space, space));
        listView.getRecyclerView().setVerticalScrollBarEnabled(false);
        // With load-more on, the wrapper calls onMoreAsked as the user nears the end of the list.
        listView.setLoadMoreEnabled(true);
        listView.setOnMoreListener(this);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ((HomeActivity) getActivity()).setCastVisible(true);
    }


    private void loadNotifications() {
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        // Asks for pages of 6, the size NotifyListCallback compares against. For example, after
        // one full page offset is 6, so the next call asks for 6 items from offset 6.
        request.setCall(endPoints.getNotify(6, offset));
        request.setCallback(new NotifyListCallback(this));
        request.attach(this);
        request.setTag("get_list");
        request.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides HomeActivity's close control and shows cast again before the views go away.
     */
    @Override
    public void onDestroyView() {
        ((HomeActivity) getActivity()).setCloseVisible(false);
        ((HomeActivity) getActivity()).setCastVisible(true);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is pushed again on each resume, and the close control is shown while this list
        // is visible.
        showTitle(totalMenu);
        ((HomeActivity) getActivity()).setCloseVisible(true);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).pushTitle(getString(R.string.notification));
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A wrong type under the key is caught and logged, leaving totalMenu null.
            try {
                totalMenu = (TotalNotifiMenu) bundle.getSerializable("TOTAL_NOTIFICATION");
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        setupListView();
        loadNotifications();
    }

    /**
     * Status 1 marks the notification read. This request is attached to the activity rather than
     * the fragment.
     */
    private void updateNotifyStatus(int notify_id, int status, Notify notify) {
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setCall(endPoints.getUpdateStatusNoti(notify_id, status));
        request.setCallback(new UpdateStatusCallback(this, notify));
        request.attach(getActivity());
        request.setTag("get_list");
        request.execute();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // When hasMore is false, no request is made and only the load-more spinner is hidden.
        if (hasMore) {
            loadNotifications();
        } else {
            listView.hideMoreProgress();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notifi_menu;
    }

    @Override
    protected boolean isConnectionRequired() {
        return true;
    }

    @Override
    public void handleEvent(Object eventType) {
        super.handleEvent(eventType);
        // Events of any other type are ignored after the base class has handled them.
        if (eventType == null) {
            return;
        }
        if (eventType instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) eventType;
            if (clickEvent == null) {
                return;
            }
            if (clickEvent.getType() == ClickEvent.ClickEventType.CLICK_ITEM_NOTIFI_MENU) {
                Notify notify = (Notify) clickEvent.getData();
                Bundle bundle = new Bundle();
                // The id goes in as a float, which NotifiMenuDetailFragment reads back and casts
                // to int.
                bundle.putFloat("EVENT_NOTIFI_MENU", notify.getId());
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("TYPE_SHOW_DETAIL_SCREEN", "NOTIFY_DETAIL_SCREEN");
                intent.putExtra("BUNDLE_DETAIL_SCREEN", bundle);
                getActivity().startActivity(intent);

                // update status from unread -> read if need
                if (notify.getIs_read() == 0) {
                    // The update is sent after the detail screen starts; the flag changes only
                    // when UpdateStatusCallback gets a success code.
                    updateNotifyStatus(notify.getId(), 1, notify);
                }

            } else if (clickEvent.getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {
                // Retry acts only while this fragment is HomeActivity's current one, so a hidden
                // instance does not reload.
                if (!(((HomeActivity) getActivity()).getCurrentFragment() instanceof NotifiMenuFragment)) {
                    return;
                }
                // Retry reloads from the current offset, asking again for the page after the items
                // already shown.
                if (NetworkUtil.isConnected(getActivity())) {
                    showContent();
                    loadNotifications();
                }
            }
        }

    }

    /**
     * Pushes the notification title; the total only picks between branches that push the same
     * string.
     */
    private void showTitle(TotalNotifiMenu totalMenu) {
        if (totalMenu != null && totalMenu.getTotal() > 0) {
            ((HomeActivity)getActivity()).pushTitle(getString(R.string.notification));
        } else {
            ((HomeActivity)getActivity()).pushTitle(getString(R.string.notification));
        }
    }
}
