/*
 * Billing screen that lists recharge channels in a RecyclerView and runs the token-based wallet
 * payment. loadData reads the account and recharge package from VegaSdkManager, adds header and
 * step rows to items, and starts RechargeTypeTask with vegaCallback. parsePaymentTypes turns a
 * JSON array of channels into rows and binds the list. When the external app returns to
 * onActivityResult with request code 1, its token starts MomoPaymentTask. That task's reply
 * reaches onMomoResult, which either requests a server timestamp to report the transaction or
 * shows the error. items is the single list shared by every row builder and the adapter, so
 * loadData must create it before any add call.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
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
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.PaywayObject;
import vn.com.mimenix.clipvn.object.RechargeTypeObject;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.object.VegaObjectBase;
import vn.com.mimenix.clipvn.payment.InAppProducts;
import vn.com.mimenix.clipvn.payment.RechargeTypeTask;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class PaywayFragment extends BaseFragment implements MomoPaymentTask.MomoResultListener {
    /**
     * loadData replaces this text with the package amount divided by coinRate. Integer.parseInt
     * reads it in onActivityResult, so it must stay a whole-number string.
     */
    String amount = "0";
    /**
     * Identifier sent with analytics: the account's mobile number, or its id when no mobile is
     * set.
     */
    String customerPhone = "";
    ArrayList<PaywayObject> paywayItems = new ArrayList();

    private PayResultHandler resultHandler;
    private RechargeTypeObject rechargeType;
    private VegaObjectAdapter<PaywayObject> adapter;
    private PaywayObject headerItem;
    String rechargeName;
    private String channelCode;
    private int stepIndex = 0;
    /**
     * Rows given to the adapter. It is null until loadData creates it, so addHeaderItem,
     * addCardItem and setStepStatus fail if called earlier.
     */
    ArrayList<VegaObjectBase> items;
    ArrayList<PaywayObject> cardPaywayItems = new ArrayList();
    ObjectCallback momoCallback = new RechargeCallback(this);
    RecyclerView recyclerView;
    /**
     * Callback given to the RechargeTypeTask started in loadData.
     */
    ObjectCallback vegaCallback = new PaywayListCallback(this);
    String orderId;
    PaywayObject selectedPayway;
    String selectedVxu;
    /**
     * Passed to MomoPaymentTask together with signature and channelCode.
     */
    String secretCode;
    String signature;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("on result", "onresult");
        // A set result handler takes every result, whatever the request and result codes, and the
        // wallet token handling below is skipped.
        if (this.resultHandler != null) {
            this.resultHandler.handleResult();
        } else if (requestCode == 1 && resultCode == this.activity.RESULT_OK) {
            if (data == null) {
                Toast.makeText(this.activity, getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
            } else if (data.getIntExtra("status", -1) == 0) {
                String token = data.getStringExtra("data");
                // A null or empty token stops here, before any loading message is shown.
                if (token == null || token.equals("")) {
                    Toast.makeText(this.activity, getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
                    return;
                }
                this.activity.showCancelableMessage(getString(R.string.loading_please), null);
                MomoPaymentTask task = new MomoPaymentTask(this.activity, this);
                // The amount is converted for the task by multiplying before dividing. For
                // example, amount "5000" with coinRate 10 and vxuRate 100 gives 5000*10/100 =
                // "500".
                String vxu = "" + Integer.parseInt(this.amount) * VegaSdkManager.getInstance().coinRate / VegaSdkManager.getInstance().vxuRate;
                if (Build.VERSION.SDK_INT >= 11) {
                    // On API 11 and later the task runs on the shared thread pool instead of the
                    // serial executor. It receives token, secretCode, signature, channelCode and
                    // the converted value in that order.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{token, this.secretCode, this.signature, this.channelCode, vxu});
                } else {
                    task.execute(new String[]{token});
                }
            } else if (data.getIntExtra("status", -1) == -1) {
                Toast.makeText(this.activity, getString(R.string.txt_please_update_app_momo), Toast.LENGTH_SHORT).show();
            } else {
                String message = data.getStringExtra("message");
                if (message == null) {
                    message = getString(R.string.not_receive_info);
                }
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Turns the shared showLog flag back on as this view is torn down.
        VegaSdkManager.getInstance().showLog = true;
        super.onDestroyView();
    }

    /**
     * Shows a title-less dialog that asks whether the package named rechargeName should renew each
     * month. The accept and cancel listeners each receive this fragment and the dialog.
     */
    void showConfirmDialog(String itemName) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_auto_pay_package);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView btnAccept = (TextView) dialog.findViewById(R.id.btnAccept);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        tvMessage.setText("Bạn đang thanh toán cho " + this.rechargeName + ". Bạn có muốn hệ thống tự động gia hạn " + this.rechargeName + " hàng tháng không?");
        btnAccept.setOnClickListener(new PaywayItemClickListener(this, dialog));
        btnCancel.setOnClickListener(new PaywayDialogClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.activity != null) {
            this.activity.setBackVisibility(View.GONE);
        }
        VegaIdSdkApi.AccountType platform = VegaSdkManager.getInstance().platform;
        VegaIdSdkApi.AccountType accountType = VegaIdSdkApi.AccountType.ZENID;
    }

    void addHeaderItem() {
        // The header row carries the package name, the amount text and the account's mTotal_Pay as
        // text.
        this.headerItem = new PaywayObject(this.rechargeName, this.amount, (VegaSdkManager.getInstance().account.mTotal_Pay) + "");
        this.headerItem.setViewType(R.string.type_header_item_payway);
        this.items.add(this.headerItem);
    }

    void addCardItem() {
        VegaObjectBase object = new PaywayObject();
        object.setViewType(R.string.type_pay_by_card);
        this.items.add(object);
    }

    /**
     * Starts the Google in-app flow. It shows the loading message, turns off fragment back
     * handling and logs the event with customerPhone. It then has InAppProducts fetch products
     * with a ProductListCallback tagged with the google channel URL.
     */
    void payByGoogle() {
        this.activity.showCancelableMessage(getString(R.string.loading_please), null);
        ((VegaIDActivityBilling) getActivity()).setUseFragmentBack(false);
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "RECHARGE_IAP - TRƯỚC KHI GỌI API", this.customerPhone);
        // This local variable hides the field of the same name; only the new ProductListCallback
        // is used here.
        ObjectCallback momoCallback = createResultCallback("inapp://?action=google_addpackage");
        InAppProducts fetcher = new InAppProducts(this.activity);
        fetcher.setToken("1000000");
        fetcher.setCallback(momoCallback);
        fetcher.fetchProducts();
    }

    void payByVegaIdBilling() {
        ((VegaIDActivityBilling) getActivity()).finishOnBack = false;
        this.activity.showCancelableMessage(getString(R.string.loading_please), null);
        AppUrlHelper.requestTimestamp(this.activity, new PurchaseResultListener(this));
    }

    /**
     * Builds a new adapter over items on every call; parsePaymentTypes calls it after appending
     * channel rows.
     */
    void setupList() {
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.listMenu);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getNativeActivity()));
        this.adapter = new VegaObjectAdapter(getNativeActivity(), this.items);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    protected void loadData() {
        // Does nothing unless the fragment is attached and has an activity.
        if (isAdded() && this.activity != null) {
            VegaIDAccountObject accountInfo = VegaSdkManager.getInstance().account;
            if(accountInfo.mMobile!=null && !accountInfo.mMobile.isEmpty()) {
                this.customerPhone = accountInfo.mMobile;
            } else {
                this.customerPhone = accountInfo.mId;
            }
            if (this.activity != null) {
                this.activity.setBackVisibility(View.GONE);
            }
            // A fresh list is created on each load, so rows from an earlier load are not kept.
            this.items = new ArrayList();
            this.activity.showCancelableMessage(getString(R.string.loading_please), null);
            this.rechargeName = VegaSdkManager.getInstance().rechargeCoinObject.getRecharseName();
            // The package amount divided by coinRate is stored as text. Later Integer.parseInt
            // calls need it to be a whole number.
            this.amount = (VegaSdkManager.getInstance().rechargeCoinObject.getRecharseAmount()/VegaSdkManager.getInstance().coinRate)+"";
            this.secretCode = "123456";
            // The account name is used as the channel code that MomoPaymentTask receives.
            this.channelCode = VegaSdkManager.getInstance().account.mName;
            this.selectedVxu = VegaSdkManager.getInstance().vipPackageName;
            RechargeTypeTask rechargeTypeTask = new RechargeTypeTask(this.activity);
            rechargeTypeTask.setCallback(this.vegaCallback);
            rechargeTypeTask.execute();
            // The header and step 0 rows are added right after the channel task is started.
            addHeaderItem();
            setStepStatus(0);
            ((VegaIDActivityBilling) getActivity()).setBackPressListener(new BackToPaymentClickListener(this));
        }
    }

    /**
     * Turns a JSON array of channel objects into payway rows appended to items, then binds the
     * list. Each object needs icon, url, type and name. A malformed array or a missing key ends
     * the loop there. Rows already added are kept, and setupList still runs.
     */
    void parsePaymentTypes(String ja) {
        try {
            JSONArray payments = new JSONArray(ja);
            for (int i = 0; i < payments.length(); i++) {
                // A new RechargeTypeObject is made on each pass, so every row keeps its own
                // channel data even though the field is reused.
                this.rechargeType = new RechargeTypeObject();
                JSONObject o = payments.getJSONObject(i);
                this.rechargeType.mIcon = o.getString("icon");
                this.rechargeType.mUrl = o.getString("url");
                this.rechargeType.mType = o.getString("type");
                this.rechargeType.mName = o.getString("name");
                PaywayObject payway = new PaywayObject(this.rechargeType, new CoinRechargeTypeClickHandler(this));
                if (this.rechargeType.mUrl.equals("inapp://?action=vxu_addcoin")) {
                    // The vxu_addcoin channel appears only when mTotal_Pay is strictly greater
                    // than vipLevel. For example, with vipLevel 100 a total of 100 hides it and
                    // 101 shows it.
                    if (VegaSdkManager.getInstance().account.mTotal_Pay  > VegaSdkManager.getInstance().vipLevel) {
                        payway.setViewType(R.string.type_content_payway);
                        this.items.add(payway);
                    }
                } else {
                    payway.setViewType(R.string.type_content_payway);
                    this.items.add(payway);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setupList();
    }

    ObjectCallback createResultCallback(String channel) {
        return new ProductListCallback(this, channel);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.native_fragment_payway;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    ObjectCallback createMomoCallback(String channel) {
        return new RechargePaywayCallback(this, channel);
    }

    /**
     * Appends a step row marked with stepIndex, then sets the back control. Step 0 hides it. Steps
     * 1 and 2 both make it visible, because 0 is the value of View.VISIBLE. Any other index leaves
     * it as it is.
     */
    void setStepStatus(int stepIndex) {
        PaywayObject stepObject = new PaywayObject();
        stepObject.setStepStatus(stepIndex);
        stepObject.setViewType(R.string.type_step_pay);
        this.items.add(stepObject);
        switch (stepIndex) {
            case 0:
                if (this.activity != null) {
                    this.activity.setBackVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                if (this.activity != null) {
                    this.activity.setBackVisibility(0);
                    return;
                }
                return;
            case 2:
                if (this.activity != null) {
                    this.activity.setBackVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onMomoResult(String data) {
        Log.d("MoMo - receiveResult", data);
        try {
            JSONObject jsonRes = new JSONObject(data);
            int error_code = jsonRes.optInt("status", -1);
            // A missing "transid" throws here, before the status is checked, and ends in the
            // failure toast.
            String transaction_number = jsonRes.getString("transid");
            // On status 0 the progress stays up while a server timestamp is requested.
            // RechargeReportResultListener then receives the transaction id and status, and the
            // reply's message, or a success text, is toasted.
            if (error_code == 0) {
                this.activity.showCancelableMessage(getString(R.string.loading_please), null);
                AppUrlHelper.requestTimestamp(this.activity, new RechargeReportResultListener(this, transaction_number, error_code));
                String roundError = jsonRes.optString("message");
                if (roundError.equals("")) {
                    roundError = getString(R.string.txt_success);
                }

                Toast.makeText(this.activity, roundError, Toast.LENGTH_SHORT).show();
                return;
            }
            // Any other status, including a missing one read as -1, dismisses the progress and
            // toasts the message or a failure text.
            this.activity.dismissProgress();
            String momo_error = jsonRes.optString("message");
            if (momo_error.equals("")) {
                momo_error = getString(R.string.txt_fail);
            }
            Toast.makeText(this.activity, momo_error, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.dismissProgress();
            Toast.makeText(this.activity, getString(R.string.txt_fail), Toast.LENGTH_SHORT).show();
        }
    }
}
