/*
 * Screen that lists the ways to pay and starts the chosen payment. loadData resets paymentItems,
 * adds a header and a step item, and starts a RechargeTypeSignedTask whose callback is
 * payWayCallback. addPayWays turns a JSON array of ways into rows and attaches them to the
 * RecyclerView. When retryCount is 2, no list is shown and the Google in-app flow starts at once.
 * A result for request code 1 arrives in onActivityResult, which runs MomoPaymentTask; its reply
 * comes to onMomoResult, which on success fetches a timestamp before ContinueResultListener goes
 * on.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.adapter.VegaObjectAdapter;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.task.MomoPaymentTask;
import vn.com.mimenix.clipvn.task.PayResultHandler;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.RechargeTypeObject;
import vn.com.mimenix.clipvn.object.RechargeVxuObject;
import vn.com.mimenix.clipvn.object.VegaObjectBase;
import vn.com.mimenix.clipvn.payment.InAppProducts;
import vn.com.mimenix.clipvn.payment.RechargeTypeSignedTask;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class PaymentWayFragment extends BaseFragment implements MomoPaymentTask.MomoResultListener {
    /**
     * Decimal integer string that onActivityResult parses and multiplies by loginStatus, so a
     * non-numeric value throws NumberFormatException there.
     */
    String amountText = "0";
    String secretCode = "123456";
    /**
     * When true, onResume shows the back button again unless retryCount is 2.
     */
    boolean hideNavOnResume = false;
    VegaObjectAdapter<RechargeVxuObject> adapter;
    /**
     * Rows for the adapter in display order; loadData replaces the list, and addPayWays may clear
     * it.
     */
    ArrayList<VegaObjectBase> paymentItems;
    RecyclerView recyclerView;
    ObjectCallback packageCallback = new GameRechargeCallback(this);
    ObjectCallback payWayCallback = new PaymentListCallback(this);
    /**
     * Reassigned for each JSON entry in addPayWays, so it ends up holding the last entry parsed.
     */
    private RechargeTypeObject selectedRechargeType;
    private String userName;
    RechargeVxuObject selectedVxu;
    PayResultHandler resultHandler;
    private String channelCode;
    String orderId;
    String signature;
    private RechargeVxuObject payWayItem;

    @Override
    protected int getLayoutResId() {
        return R.layout.native_fragment_payway;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void loadData() {
        // getString and getActivity below need the fragment to be attached.
        if (!isAdded()) {
            return;
        }
        if (activity != null)
            activity.setBackVisibility(View.GONE);
        // A fresh list on each load keeps a reload from repeating rows.
        paymentItems = new ArrayList<>();
        activity.showCancelableMessage(getString(R.string.loading_please), null);
        RechargeTypeSignedTask task = new RechargeTypeSignedTask(activity);
        task.setCallback(payWayCallback);
        task.execute();

        // The header and then the step item are added here; addPayWays appends the ways after
        // whatever paymentItems already holds.
        addPayWayHeader();
        addStepItem(0);
        ((VegaIDActivityBilling) getActivity()).setBackPressListener(new PaymentWayBackClickListener(this));
        activity.backListener = new ResetBackFlagListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("on result", "onresult");
        // Runs for every result, whatever the request code or result code.
        if (resultHandler != null) {
            resultHandler.handleResult();
        }
        // Only request code 1 with RESULT_OK is handled; any other result shows the not-received
        // toast.
        if (requestCode == 1 && activity.RESULT_OK == resultCode) {
            if (data != null) {
                // A missing status reads as -1, which is handled like an explicit -1 and asks the
                // user to update the app.
                int status = data.getIntExtra("status", -1);
                if (status == 0) {
                    String data2 = data.getStringExtra("data");
                    if (data2 != null && !data2.equals("")) {
                        activity.showCancelableMessage(getString(R.string.loading_please), null);
                        // The last element is the amount scaled by loginStatus; for example,
                        // amountText "50" with loginStatus 2 gives "100".
                        String[] params = {data2, secretCode, signature, channelCode, Integer.parseInt(amountText) * VegaSdkManager.getInstance().loginStatus + ""};
                        // From Honeycomb on, the task runs on the thread pool with all five
                        // parameters; older devices pass only data2.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            new MomoPaymentTask(activity, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                        } else {
                            new MomoPaymentTask(activity, this).execute(data2);
                        }
                    } else {

                        Toast.makeText(activity, getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
                    }

                } else if (status == -1) {

                    Toast.makeText(activity, getString(R.string.txt_please_update_app_momo), Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(activity, (data.getStringExtra("message") != null) ? data.getStringExtra("message") : getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
                }
            } else {

                Toast.makeText(activity, getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
            }
        } else {

            Toast.makeText(activity, getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Resets the singleton's showLog flag when this view is torn down.
        VegaSdkManager.getInstance().showLog = true;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("Recharge Zen", activity.getSupportFragmentManager().getBackStackEntryCount() + " <-------------- ");
        if (activity != null)
            activity.setBackVisibility(View.GONE);
        if (VegaSdkManager.getInstance().retryCount != 2 && hideNavOnResume) {
            if (activity != null)
                activity.setBackVisibility(View.VISIBLE);
        }

    }

    final void addPayWayHeader() {
        // The header shows userName, amountText and the balance from VegaSdkManager as a string.
        payWayItem = new RechargeVxuObject(userName, amountText, "" + VegaSdkManager.getInstance().balance);
        payWayItem.setViewType(R.string.type_header_item_payway);
        paymentItems.add(payWayItem);
    }

    void requestCheckoutStatus(final int vxuValue) {
        ((VegaIDActivityBilling) getActivity()).finishOnBack = false;
        activity.showCancelableMessage(getString(R.string.loading_please), null);
        // Progress stays up while a timestamp is fetched; RechargeReportListener then receives
        // vxuValue to carry on.
        AppUrlHelper.requestTimestamp(activity, new RechargeReportListener(this, vxuValue));
    }

    /*
     * Purchase via Google
     */
    final void startGooglePurchase() {
        activity.showCancelableMessage(getString(R.string.loading_please), null);
        ((VegaIDActivityBilling) getActivity()).setUseFragmentBack(false);
        AnalyticsHelper.trackEvent("INAPP_GG", "START", "");
        final String token = "1000000";
        InAppProducts products = new InAppProducts(activity);
        products.setToken(token);
        // The callback is set before fetchProducts, so the product reply reaches the
        // PayProductsCallback from createAddPackageCallback.
        products.setCallback(createAddPackageCallback("inapp://?action=google_addpackage"));
        products.fetchProducts();
    }

    final ObjectCallback createAddCoinCallback(String action) {
        // Each call builds a new RechargeRequestCallback tied to this fragment and the given
        // action.
        return new RechargeRequestCallback(this, action);
    }

    final void addAtmItem(String imgUrl) {

        RechargeVxuObject item = new RechargeVxuObject();
        item.mFlag = imgUrl;
        // A tap on this row goes to PaymentAmountSelectedListener; mFlag carries the image URL.
        item.mOnClick = new PaymentAmountSelectedListener(this);
        item.setViewType(R.string.recharge_atm_vxu);
        paymentItems.add(item);
    }

    final void addRechargeCardItem() {
        RechargeVxuObject item = new RechargeVxuObject();
        item.setViewType(R.string.recharge_by_card);
        paymentItems.add(item);
    }

    final void setupRecyclerView() {
        // Called at the end of addPayWays, after all rows are in paymentItems.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listMenu);
        recyclerView.setLayoutManager(new LinearLayoutManager(getNativeActivity()));

        adapter = new VegaObjectAdapter<RechargeVxuObject>(getNativeActivity(), paymentItems);
        recyclerView.setAdapter(adapter);
    }

    // Builds the list of payment ways from the JSON array and shows it
    final void addPayWays(String json) {
        try {
            JSONArray array = new JSONArray(json);
            // Reading index 0 throws JSONException on an empty array, which skips the loop;
            // setupRecyclerView still runs with the rows already present.
            Log.e("item", array.getJSONObject(0).toString());
            for (int i = 0; i < array.length(); i++) {
                selectedRechargeType = new RechargeTypeObject();
                JSONObject jsonObject = array.getJSONObject(i);
                // getString throws on a missing key, which ends the loop and keeps the entries
                // added before it.
                selectedRechargeType.mIcon = jsonObject.getString("icon");
                selectedRechargeType.mUrl = jsonObject.getString("url");
                selectedRechargeType.mType = jsonObject.getString("type");
                selectedRechargeType.mName = jsonObject.getString("name");
                VegaObjectBase item = new RechargeVxuObject(selectedRechargeType, new CoinPurchaseClickHandler(this));
                // With retryCount 2, no way is listed; only the Google add-coin entry has any
                // effect.
                if (VegaSdkManager.getInstance().retryCount == 2) {
                    // In this mode only the Google in-app entry is used, and it starts the purchase directly
                    if (selectedRechargeType.mUrl.equals("inapp://?action=google_addcoin")) {
                        ((VegaIDActivityBilling) getActivity()).setUseFragmentBack(false);
                        AnalyticsHelper.trackEvent("INAPP_GG", "START", "");
                        // This also removes the header and step rows, so setupRecyclerView
                        // attaches an empty list.
                        paymentItems.clear();
                        startGooglePurchase();
                        break;
                    }
                } else if (selectedRechargeType.mUrl.equals("inapp://?action=vxu_addcoin")) {
                    // The vxu way is listed only when mTotal_Pay is strictly above vxuMinTotalPay;
                    // for example, 100 against a minimum of 100 hides it.
                    if (VegaSdkManager.getInstance().account.mTotal_Pay > VegaSdkManager.getInstance().vxuMinTotalPay) {
                        item.setViewType(R.string.type_content_payway);
                        paymentItems.add(item);
                    }
                } else {
                    item.setViewType(R.string.type_content_payway);
                    paymentItems.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setupRecyclerView();
    }

    void addStepItem(int flag) {
        RechargeVxuObject item = new RechargeVxuObject();
        item.setStepStatus(flag);
        item.setViewType(R.string.type_step_pay);
        paymentItems.add(item);

        // Flag 0 hides back, flags 1 and 2 show it, and other values leave it unchanged; with
        // retryCount 2 it is always hidden.
        if (VegaSdkManager.getInstance().retryCount != 2) {
            switch (flag) {
                case 0:
                    if (activity != null) {
                        activity.setBackVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (activity != null) {
                        activity.setBackVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (activity != null) {
                        activity.setBackVisibility(View.VISIBLE);
                    }
                    break;
            }
        } else {
            if (activity != null) {
                activity.setBackVisibility(View.GONE);
            }
        }

    }

    final ObjectCallback createAddPackageCallback(String action) {
        return new PayProductsCallback(this);
    }

    @Override
    public void onMomoResult(String responseMomoString) {
        Log.d("MoMo - receiveResult", responseMomoString);

        // These defaults apply when parsing fails before they are set.
        int status = -1;
        String message = "";

        try {
            JSONObject responses = new JSONObject(responseMomoString);
            status = responses.optInt("status", -1);
            // An empty or absent message falls back to the success text for status 0 and to the
            // fail text otherwise.
            message = (responses.optString("message").equals("")) ? ((status == 0) ? getString(R.string.txt_success) : getString(R.string.txt_fail)) : responses.optString("message");
            // A missing transid throws, so even a status-0 reply ends in the catch branch and
            // shows failure.
            final String finalToken = responses.getString("transid");

            final int finalStatus = status;
            switch (finalStatus) {
                case 0:
                    // Status 0 keeps the progress up while a timestamp is fetched;
                    // ContinueResultListener then gets transid and status.
                    activity.showCancelableMessage(getString(R.string.loading_please), null);
                    AppUrlHelper.requestTimestamp(activity, new ContinueResultListener(this, finalToken, finalStatus));
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    // Any other status ends the progress and shows the message.
                    activity.dismissProgress();
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.dismissProgress();
            Toast.makeText(activity, getString(R.string.txt_fail), Toast.LENGTH_SHORT).show();
        }
    }
}
