/*
 * Builds the list of payment methods for recharging and carries a payment through MomoPaymentTask.
 * loadData adds a header row and a step row to items and starts a VxuRechargeTypeRequest with the
 * callback field. loadPaymentTypes turns a JSON array of payment types into rows and then builds
 * the RecyclerView over items. requestRecharge stores the chosen amount and fetches a timestamp.
 * When the activity result for request code 1 brings a token, it is sent to MomoPaymentTask with
 * signKey, partnerCode, accessKey and the amount times 1000.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.Activity;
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
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.RechargeTypeObject;
import vn.com.mimenix.clipvn.object.RechargeVxuObject;
import vn.com.mimenix.clipvn.object.VegaObjectBase;
import vn.com.mimenix.clipvn.task.MomoPaymentTask;
import vn.com.mimenix.clipvn.task.PayResultHandler;
import vn.com.mimenix.clipvn.payment.VxuRechargeTypeRequest;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.projectbase.list.ObjectCallback;

/**
 * Payment method list for recharging. It receives the MomoPaymentTask result through
 * onMomoResult.
 */
public class VxuPaywayFragment extends BaseFragment implements MomoPaymentTask.MomoResultListener {

    RecyclerView listMenu;
    /**
     * loadData adds the header and step rows, and loadPaymentTypes appends payment rows; loadData
     * replaces the list each time it runs.
     */
    ArrayList<VegaObjectBase> items;
    private VegaObjectAdapter<RechargeVxuObject> adapter;
    String partnerCode;
    private String payMethodName;
    /**
     * Amount as a decimal string. requestRecharge sets it, and the payment step parses it and
     * multiplies by 1000, so 50 becomes 50000.
     */
    String amount = "0";
    private RechargeTypeObject rechargeType;
    String signKey = "123456";
    private String accessKey;
    /**
     * Read from the SHOW_FROM_PAYMENT_PACKAGE argument; decides whether back is visible on the
     * first step.
     */
    private boolean showFromPayment = false;
    private RechargeVxuObject headerItem;
    private PayResultHandler pendingTask;
    String cachedNote;
    ObjectCallback callback = new VxuPaymentListCallback(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("on result", "onresult");
        // pendingTask is never assigned in this class, so this branch does not run
        if (pendingTask != null) {
            pendingTask.handleResult();
            return;
        }

        NativeActivityBase currentActivity;
        // Request code 1 handles status 0 with a non-empty token by starting the payment. Status
        // -1, which getIntExtra also returns when status is missing, shows the update-app message.
        // Any other status shows the reply's message, or not_receive_info when it has none.
        if (requestCode == 1) {
            currentActivity = this.activity;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.getIntExtra("status", -1) == 0) {
                        String token = data.getStringExtra("data");
                        if (token != null && !token.equals("")) {
                            this.activity.showCancelableMessage(this.getString(R.string.loading_please), null);
                            // The amount is sent as Integer.parseInt(amount) * 1000, so amount 20
                            // becomes "20000".
                            String[] params = new String[]{token, this.signKey, this.partnerCode, this.accessKey, "" + Integer.parseInt(this.amount) * 1000};
                            // On API 11 and up the task runs on the thread pool executor with all
                            // five values; below that execute is called with the token alone.
                            if (Build.VERSION.SDK_INT >= 11) {
                                (new MomoPaymentTask(this.activity, this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                            } else {
                                (new MomoPaymentTask(this.activity, this)).execute(new String[]{token});
                            }
                        } else {
                            Toast.makeText(this.activity, this.getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    } else if (data.getIntExtra("status", -1) == -1) {
                        Toast.makeText(this.activity, this.getString(R.string.txt_please_update_app_momo), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Toast.makeText(this.activity, data.getStringExtra("message") != null ? data.getStringExtra("message") : this.getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                // A result other than RESULT_OK for request 1 gets the not-received toast.
                Toast.makeText(currentActivity, this.getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Reached for any other request code and for RESULT_OK with null data.
        Toast.makeText(this.activity, this.getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // The flag lives on the VegaSdkManager singleton, so the change outlasts this screen.
        VegaSdkManager.getInstance().showLog = true;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back is shown only when the screen was opened from the payment package screen;
        // addStepItem(0) applies the same rule.
        if (!showFromPayment) {
            if (activity != null) {
                activity.setBackVisibility(View.GONE);
            }

        } else {
            if (activity != null) {
                activity.setBackVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * The header shows the payment method name, the amount and the account's mTotal_Pay as text;
     * coin stays empty when there is no account.
     */
    void addHeaderItem() {
        String coin = "";
        if (VegaSdkManager.getInstance().account != null) {
            coin = VegaSdkManager.getInstance().account.mTotal_Pay + "";
        }

        headerItem = new RechargeVxuObject(payMethodName, amount, coin);
        headerItem.setViewType(R.string.type_header_item_payway);
        items.add(headerItem);
    }

    void addCardItem() {

        RechargeVxuObject item = new RechargeVxuObject();

        item.setViewType(R.string.recharge_by_card);
        items.add(item);
    }

    /**
     * Called at the end of loadPaymentTypes. It looks up the RecyclerView and sets a new adapter
     * over items each time it runs.
     */
    void setupRecycler() {
        listMenu = (RecyclerView) rootView.findViewById(R.id.listMenu);
        listMenu.setLayoutManager(new LinearLayoutManager(getNativeActivity()));
        adapter = new VegaObjectAdapter<>(getNativeActivity(), items);
        listMenu.setAdapter(adapter);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.native_fragment_payway;
    }

    @Override
    protected void loadData() {
        if (!isAdded()) {
            return;
        }

        // Arguments are optional; without them showFromPayment keeps its default of false.
        if (getArguments() != null) {
            showFromPayment = getArguments().getBoolean("SHOW_FROM_PAYMENT_PACKAGE");
        }

        // items is replaced before the request starts, so rows from an earlier load are dropped.
        items = new ArrayList<>();
        activity.showCancelableMessage(getString(R.string.loading_please), null);
        VxuRechargeTypeRequest handler = new VxuRechargeTypeRequest(activity);
        handler.setRequestCallback(callback);
        handler.start();
        addHeaderItem();

        addStepItem(0);
        ((VegaIDActivityBilling) getActivity()).setBackPressListener(new BackToBillingClickListener(this));
    }

    /**
     * An ATM row keeps the given flag and calls ItemSelectListener when tapped.
     */
    void addAtmItem(String mFlag) {
        RechargeVxuObject item = new RechargeVxuObject();
        item.mFlag = mFlag;
        item.mOnClick = new ItemSelectListener(this);
        item.setViewType(R.string.recharge_atm_vxu);
        items.add(item);
    }

    /**
     * Adds the step indicator row and sets back visibility. Step 0 follows showFromPayment, and
     * steps 1 and 2 always show back; any other value adds the row without changing back.
     */
    void addStepItem(int currentStep) {
        RechargeVxuObject item = new RechargeVxuObject();
        item.setStepStatus(currentStep);
        item.setViewType(R.string.type_step_pay);
        items.add(item);
        switch (currentStep) {
            case 0: {
                if (!showFromPayment) {
                    if (activity != null) {
                        activity.setBackVisibility(View.GONE);
                    }

                } else {
                    if (activity != null) {
                        activity.setBackVisibility(View.VISIBLE);
                    }
                }
                break;
            }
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
    }

    /**
     * Stores the chosen amount as a string, so 50 becomes "50". ReportPaymentEventListener
     * continues with amountIndex once the timestamp arrives.
     */
    void requestRecharge(int amountIndex) {
        amount = "" + amountIndex;
        activity.showCancelableMessage(getString(R.string.loading_please), null);
        AppUrlHelper.requestTimestamp(activity, new ReportPaymentEventListener(this, amountIndex));
    }


    /**
     * Builds a RechargeInitCallback bound to this fragment and to the given amountIndex.
     */
    ObjectCallback createCallback(final int amountIndex) {
        return new RechargeInitCallback(this, amountIndex);
    }


    @Override
    public void onMomoResult(String result) {
        Log.d("MoMo - receiveResult", result);

        JSONObject object = null;
        try {
            object = new JSONObject(result);
            // status defaults to -1 when missing, which counts as a failure. A missing transid
            // throws and falls into the catch, which shows the failure toast.
            final int status = object.optInt("status", -1);
            final String transId = object.getString("transid");
            if (status == 0) {
                // On status 0 the transaction id and status are passed on once a timestamp
                // arrives; this branch does not dismiss the progress dialog.
                AppUrlHelper.requestTimestamp(activity, new TransactionResultListener(this, transId, status));
                // The server message is preferred; optString returns an empty string when it is
                // missing, and then txt_success is shown.
                Toast.makeText(activity, !object.optString("message").equals("") ? object.optString("message") : getString(R.string.txt_success), Toast.LENGTH_SHORT).show();
            } else {
                activity.dismissProgress();
                Toast.makeText(activity, !object.optString("message").equals("") ? object.optString("message") : getString(R.string.txt_fail), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.dismissProgress();
            Toast.makeText(activity, getString(R.string.txt_fail), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Each element needs icon, url, type and name. A missing key throws and ends the loop, keeping
     * the rows added so far, and setupRecycler still runs.
     */
    void loadPaymentTypes(final String response) {
        JSONArray json;

        try {
            json = new JSONArray(response);

            for (int i = 0; i < json.length(); i++) {
                // rechargeType is a field, so after the loop it holds the last parsed element.
                rechargeType = new RechargeTypeObject();
                JSONObject item = json.getJSONObject(i);
                rechargeType.mIcon = item.getString("icon");
                rechargeType.mUrl = item.getString("url");
                rechargeType.mType = item.getString("type");
                rechargeType.mName = item.getString("name");
                String userId = VegaSdkManager.getInstance().account.mId;
                VegaObjectBase payItem = new RechargeVxuObject(rechargeType, new RechargeTypeClickHandler(this, userId));
                // The add-coin entry is listed only when the account's mTotal_Pay is strictly
                // above vipLevel; for example, mTotal_Pay 100 with vipLevel 100 skips it.
                if (rechargeType.mUrl.equals("inapp://?action=vxu_addcoin")) {
                    if (VegaSdkManager.getInstance().account != null && VegaSdkManager.getInstance().account.mTotal_Pay > VegaSdkManager.getInstance().vipLevel) {
                        payItem.setViewType(R.string.type_content_payway);
                        items.add(payItem);
                    } else {
                        continue;
                    }
                } else {
                    payItem.setViewType(R.string.type_content_payway);
                    items.add(payItem);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Also runs after a parse error, so the list shows whatever rows were built.
        this.setupRecycler();
    }

}
