/*
 * Device-history list screen that reuses the recharge-history layout. loadData adds one header
 * row, then wires a ListAdapter with ListLastIndexProvider for paging and
 * DeviceHistoryItemFactory, which turns every fetched item into a DevicesObject. No URL or request
 * parameters are set here.
 */
package vn.com.mimenix.clipvn.screen;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.object.DevicesObject;
import vn.com.mimenix.projectbase.list.ListAdapter;
import vn.com.mimenix.projectbase.model.ContentItem;

public class RechargeHistoryFragment extends BaseFragment implements AccountRequest {


    private ArrayList<ContentItem> items = new ArrayList<>();
    private boolean firstLoad = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.native_fragment_recharge_history;
    }

    @Override
    protected String getScreenName() {
        return "";
    }

    @Override
    protected void loadData() {
        // Returns before touching rootView when the fragment is not attached.
        if (!isAdded())
            return;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.list_recharge_history);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());


        recyclerView.setLayoutManager(layoutManager);

        // The list starts with this header row before any device items are fetched.
        items.add(new DevicesObject().setViewType(R.string.type_header_device_history));


        final ListAdapter adapter = new ListAdapter(getActivity(), items);

        adapter.setPadding(0);
        adapter.setCountProvider(new ListLastIndexProvider(this,
                adapter));

        adapter.setHasMore(true);
        adapter.setCacheSource(new DeviceHistoryItemFactory(this));
        recyclerView.setAdapter(adapter);
    }
}
