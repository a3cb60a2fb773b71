/*
 * Payment-method screen. loadData resets the item list, shows a loading message, sends the
 * recharge-type request and appends a header row and a step row. PaywayRequestCallback later hands
 * the reply data to loadPayways, which appends one row per payment method and only then builds the
 * RecyclerView adapter over the shared items list. The header takes the SDK language as its
 * session key and the VIP level as its amount.
 */
package vn.com.mimenix.clipvn.screen;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.adapter.VegaObjectAdapter;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.PaywayObject;
import vn.com.mimenix.clipvn.object.RechargeTypeObject;
import vn.com.mimenix.clipvn.object.VegaObjectBase;
import vn.com.mimenix.clipvn.payment.RechargeTypeRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class GabaPaywayFragment extends BaseFragment {
    /**
     * Shared row list, recreated by each loadData and appended to by the add methods and
     * loadPayways; its order is the display order.
     */
    ArrayList<VegaObjectBase> items;
    RecyclerView recyclerView;
    private VegaObjectAdapter<PaywayObject> adapter;
    private String amount = "0";
    /**
     * Reused for every parsed entry, so after loadPayways it holds the last one.
     */
    private RechargeTypeObject selectedRecharge;
    private PaywayObject selectedPayway;
    private String sessionKey;

    ObjectCallback callback = new PaywayRequestCallback(this);

    @Override
    public void onResume() {
        super.onResume();
    }

    final void loadPayways(String data) {
        try {
            JSONArray array = new JSONArray(data);
            // An empty array makes getJSONObject(0) throw, so no rows are added, but the catch
            // still lets the list be set up.
            Log.e("item", array.getJSONObject(0).toString());
            for (int i = 0; i < array.length(); i++) {
                selectedRecharge = new RechargeTypeObject();
                JSONObject item = array.getJSONObject(i);
                // A missing key in any entry stops the loop; rows already added stay in the list.
                selectedRecharge.mIcon = item.getString("icon");
                selectedRecharge.mUrl = item.getString("url");
                selectedRecharge.mType = item.getString("type");
                selectedRecharge.mName = item.getString("name");
                PaywayObject PaywayObject = new PaywayObject(selectedRecharge, new RechargeItemClickHandler(this));
                // The coin top-up entry is shown only when the account's total pay is greater than
                // the VIP level: a total of 500 with level 200 shows it, and 200 with 200 hides
                // it.
                if (selectedRecharge.mUrl.equals("inapp://?action=vxu_addcoin")) {
                    if (VegaSdkManager.getInstance().account.mTotal_Pay > VegaSdkManager.getInstance().vipLevel) {
                        PaywayObject.setViewType(R.string.type_content_payway);
                        items.add(PaywayObject);
                    }
                } else {
                    PaywayObject.setViewType(R.string.type_content_payway);
                    items.add(PaywayObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setupRecyclerView();
    }

    final void addHeaderPayway() {
        selectedPayway = new PaywayObject(sessionKey, amount, "");
        selectedPayway.setViewType(R.string.type_header_item_payway);
        items.add(selectedPayway);
    }

    final void addCardPayway() {
        PaywayObject PaywayObject = new PaywayObject();
        PaywayObject.setViewType(R.string.gaba_by_card);
        items.add(PaywayObject);
    }

    final void setupRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listMenu);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getNativeActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VegaObjectAdapter<>(getNativeActivity(), items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.native_fragment_payway;
    }

    @Override
    protected void loadData() {
        // Returns before touching views or the activity when the fragment is not attached.
        if (!isAdded())
            return;

        if (activity != null)
            activity.setBackVisibility(View.GONE);

        items = new ArrayList<>();

        activity.showCancelableMessage(getString(R.string.loading_please), null);

        sessionKey = VegaSdkManager.getInstance().language;

        amount = VegaSdkManager.getInstance().vipLevel + "";

        RechargeTypeRequest requestData = new RechargeTypeRequest(activity);
        requestData.setResponseListener(callback);
        requestData.sendRequest();

        // These rows are added after sendRequest returns; when the reply arrives later, they sit
        // above the payway rows.
        addHeaderPayway();
        addStepItem(0);

        ((VegaIDActivityBilling) getActivity()).setBackPressListener(new ReloadPayListener(this));
    }

    void addStepItem(int payStatus) {
        PaywayObject PaywayObject = new PaywayObject();
        PaywayObject.setStepStatus(payStatus);
        PaywayObject.setViewType(R.string.type_step_pay);
        items.add(PaywayObject);
        // Status 0 hides the back button, 1 and 2 show it, and any other value leaves it as it
        // was.
        switch (payStatus) {
            case 0:
                if (activity != null)
                    activity.setBackVisibility(View.GONE);
                break;
            case 1:
                if (activity != null)
                    activity.setBackVisibility(View.VISIBLE);
                break;
            case 2:
                if (activity != null)
                    activity.setBackVisibility(View.VISIBLE);
                break;
        }


    }

    @Override
    protected String getScreenName() {
        return null;
    }
}
