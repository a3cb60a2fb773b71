/*
 * Fragment that lists the ways to pay for a package and starts payment through them. onResume
 * calls loadPayways, which replaces the shared payways list, appends a header and a step item and
 * sends a recharge-type request with paywayListCallback. parseRechargeTypes turns a JSON array of
 * recharge types into filtered options and then builds the RecyclerView adapter over that list.
 * loadData copies amount, packageName, partnerCode, accountName and sessionKey from
 * VegaSdkManager, and the header, filtering and payment steps read those fields. A result from the
 * external payment app arrives in onActivityResult, runs through MomoPaymentTask and ends in
 * onMomoResult.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Switch;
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
import vn.com.mimenix.clipvn.customview.CustomLinearLayoutManager;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.PaywayObject;
import vn.com.mimenix.clipvn.object.RechargeTypeObject;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.object.VegaObjectBase;
import vn.com.mimenix.clipvn.payment.InAppProducts;
import vn.com.mimenix.clipvn.payment.RechargeTypePackageRequest;
import vn.com.mimenix.clipvn.task.MomoPaymentTask;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class PayPackageFragment extends BaseFragment implements MomoPaymentTask.MomoResultListener {
    /**
     * These defaults hold until loadData succeeds. amount stays a decimal string because
     * showAutoPayDialog and parseRechargeTypes run Integer.parseInt on it.
     */
    String accountId = "";
    String amount = "0";
    String customerPhone;
    String partnerCode;
    String phoneNumber;
    String sessionKey;
    private VegaObjectAdapter<PaywayObject> adapter;
    private PaywayObject headerItem;
    private RechargeTypeObject rechargeType;
    boolean isFirstLoad = true;
    RecyclerView menuList;
    PaywayObject selectedPayway;
    private String accountName;
    ObjectCallback paymentCallback = new PaymentApiCallback(this);
    ObjectCallback paywayListCallback = new BillingListCallback(this);
    private String packageName;
    private ObjectCallback tokenCallback = new AccessTokenCallback(this);
    ArrayList<PaywayObject> cardPaywayList = new ArrayList();
    /**
     * Backing list of the adapter. loadPayways replaces it, and items are appended in call order.
     * When both the header and the step item are present, index 2 in parseRechargeTypes falls
     * right after them.
     */
    ArrayList<VegaObjectBase> payways;
    ArrayList<PaywayObject> paywayList = new ArrayList();

    /**
     * Only request code 1 with RESULT_OK, a status extra of 0 and a non-empty "data" token starts
     * payment. Status -1, which is also the default when the extra is absent, shows the update-app
     * text. Any other status toasts the returned "message" or a fallback, and every other case
     * toasts the not-received text.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below toasts on the activity, so nothing is done once the fragment has lost
        // it.
        if (this.activity == null) {
            return;
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.getIntExtra("status", -1) == 0) {
                    String token = data.getStringExtra("data");
                    if (token == null || token.equals("")) {
                        Toast.makeText(this.activity, getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    this.activity.showCancelableMessage(getString(R.string.loading_please), null);
                    String[] strArr = {token, this.partnerCode, this.phoneNumber, this.accountName, this.amount};
                    // On API 11 and above the task runs on the shared thread pool with token,
                    // partnerCode, phoneNumber, accountName and amount in this order. This
                    // fragment is passed in as its MomoResultListener.
                    if (Build.VERSION.SDK_INT >= 11) {
                        new MomoPaymentTask(this.activity, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strArr);
                    } else {
                        new MomoPaymentTask(this.activity, this).execute(token);
                    }
                } else if (data.getIntExtra("status", -1) == -1) {
                    Toast.makeText(this.activity, getString(R.string.txt_please_update_app_momo), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.activity, data.getStringExtra("message") != null ? data.getStringExtra("message") : getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.activity, getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, getString(R.string.not_receive_info), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses any loading message raised by this fragment; onPause does the same, so a pause
     * also clears it.
     */
    public void onDestroy() {
        if (this.activity != null) {
            this.activity.dismissProgress();
        }
        super.onDestroy();
    }

    public void onDestroyView() {
        VegaSdkManager.getInstance().showLog = true;
        Log.e("PayPackageFragment", "onDestroyView");
        super.onDestroyView();
    }

    public void onPause() {
        if (this.activity != null) {
            this.activity.dismissProgress();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // Each resume with an activity rebuilds the list and sends the payway request again.
        if (this.activity != null) {
            if (this.activity != null) {
                this.activity.setBackVisibility(View.GONE);
            }
            loadPayways();
        }
    }

    /**
     * Shows a titleless dialog for transactionId whose message joins packageName with amount
     * formatted by MiscUtils.formatInteger; amount must parse as an int or parseInt throws. The
     * auto-pay switch starts checked and its listener receives tvNotice.
     */
    final void showAutoPayDialog(final String transactionId) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_auto_pay_package);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView btnAccept = (TextView) dialog.findViewById(R.id.btnAccept);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        Switch swAutoPay = (Switch) dialog.findViewById(R.id.swAutoPayment);
        final TextView tvNotice = (TextView) dialog.findViewById(R.id.tvNotice);
        tvMessage.setText(new StringBuilder().append("Bạn đang thanh toán cho ").append(this.packageName).append(" giá ").append(MiscUtils.formatInteger(Integer.parseInt(this.amount))).append(" VNĐ").toString());
        btnAccept.setOnClickListener(new PurchaseClickListener(this, dialog, transactionId));
        swAutoPay.setChecked(true);
        swAutoPay.setOnCheckedChangeListener(new VisibilityToggleListener(this, tvNotice));
        btnCancel.setOnClickListener(new AutoPayCancelClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Added only when VegaSdkManager holds an account, carrying packageName, amount and the
     * account's mTotal_Pay as a string. Without an account the list starts with the step item
     * instead.
     */
    final void addHeaderItem() {
        if (VegaSdkManager.getInstance().account != null) {
            this.headerItem = new PaywayObject(this.packageName, this.amount, VegaSdkManager.getInstance().account.mTotal_Pay + "");
            this.headerItem.setViewType(R.string.type_header_item_payway);
            this.payways.add(this.headerItem);
        }
    }

    final void addCardPayItem() {
        PaywayObject obj = new PaywayObject();
        obj.setViewType(R.string.type_pay_by_card);
        this.payways.add(obj);
    }

    /**
     * Shows loading, calls setUseFragmentBack(false) on the host, logs the selection and fetches
     * in-app products. The result goes to a PaywayLoadCallback tagged with the google_addpackage
     * URL. The cast requires the host to be VegaIDActivityBilling.
     */
    final void startGoogleBilling() {
        this.activity.showCancelableMessage(getString(R.string.loading_please), null);
        ((VegaIDActivityBilling) getActivity()).setUseFragmentBack(false);
        this.activity.logContentSelected("72", "INAPP_GG", "BILLING");
        InAppProducts productList = new InAppProducts(this.activity);
        productList.setCallback(newResultCallback("inapp://?action=google_addpackage"));
        productList.fetchProducts();
    }

    final void showInsufficientVxuDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Thông báo").setMessage("Số vxu của bạn không đủ để thanh toán gói cước. Bạn có muốn nạp thêm vxu để tiếp tục thực hiện giao dịch?").setNegativeButton("Nạp Vxu", new DismissAndShowPackageListener(this)).setNeutralButton("Hủy", new DismissDialogListener(this)).create();
        builder.show();
    }

    final void loadBalance() {
        ((VegaIDActivityBilling) getActivity()).finishOnBack = false;
        this.activity.showCancelableMessage(getString(R.string.loading_please), null);
        AppUrlHelper.requestTimestamp(this.activity, new PaymentResultListener(this));
    }

    /**
     * Sends the recharge-type request, then appends the header and step 0 items and installs
     * BillingBackClickListener as the host's back handler.
     */
    private void loadPayways() {
        this.activity.showCancelableMessage(getString(R.string.loading_please), null);
        // A new list rather than clear(), because setupRecycler wraps whichever list is current in
        // a fresh adapter.
        this.payways = new ArrayList<>();
        RechargeTypePackageRequest request = new RechargeTypePackageRequest(this.activity, null);
        request.setCallback(this.paywayListCallback);
        request.execute();
        addHeaderItem();
        addStepItem(0);
        ((VegaIDActivityBilling) getActivity()).setBackPressListener(new BillingBackClickListener(this));
    }

    /**
     * Builds a new VegaObjectAdapter over the current payways with CustomLinearLayoutManager on
     * every call; parseRechargeTypes calls it after adding the options.
     */
    final void setupRecycler() {
        this.menuList = (RecyclerView) this.rootView.findViewById(R.id.listMenu);
        this.menuList.setLayoutManager(new CustomLinearLayoutManager(getNativeActivity()));
        this.adapter = new VegaObjectAdapter<>(getNativeActivity(), this.payways);
        if (this.menuList != null && this.adapter != null) {
            this.menuList.setAdapter(this.adapter);
        }
    }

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
        // Runs only while attached with an activity, context and account; otherwise the fields
        // keep their defaults, such as amount "0".
        if (this.activity != null && getActivity() != null && this.context != null && isAdded() && VegaSdkManager.getInstance().account != null) {
            VegaIDAccountObject account = VegaSdkManager.getInstance().account;
            // The mobile number is preferred. When mMobile is null or empty, mId is used instead;
            // for example, mMobile "" with mId "42" gives "42".
            this.accountId = (account.mMobile == null || account.mMobile.isEmpty()) ? account.mId : account.mMobile;
            this.activity.setBackVisibility(View.GONE);
            this.packageName = VegaSdkManager.getInstance().language;
            // vipLevel becomes a decimal string, for example 20000 becomes "20000", which is the
            // form parseInt reads later.
            this.amount = VegaSdkManager.getInstance().vipLevel + "";
            this.partnerCode = "123456";
            this.accountName = VegaSdkManager.getInstance().account.mName;
            this.sessionKey = VegaSdkManager.getInstance().vipPackageName;
        }
    }

    /**
     * Each entry needs icon, url, type and name strings. A missing key or invalid JSON throws
     * JSONException, which skips the remaining entries but keeps those already added, and the
     * adapter is still built afterwards.
     */
    final void parseRechargeTypes(String response) {
        try {
            JSONArray packageList = new JSONArray(response);
            for (int i = 0; i < packageList.length(); i++) {
                this.rechargeType = new RechargeTypeObject();
                JSONObject obj = packageList.getJSONObject(i);
                this.rechargeType.mIcon = obj.getString("icon");
                this.rechargeType.mUrl = obj.getString("url");
                this.rechargeType.mType = obj.getString("type");
                this.rechargeType.mName = obj.getString("name");
                PaywayObject payway = new PaywayObject(this.rechargeType, new PaymentTypeClickHandler(this));
                // In the clip app, unless retryCount is 1, the google_addpackage option is
                // inserted at index 2, atm and visa options need amount of at least 20000, and
                // every other URL is appended.
                if (MiscUtils.isClipApp(getActivity())) {
                    if (VegaSdkManager.getInstance().retryCount != 1) {
                        if (this.rechargeType.mUrl.equals("inapp://?action=google_addpackage")) {
                            payway.setViewType(R.string.type_content_payway);
                            this.payways.add(2, payway);
                        } else if (!this.rechargeType.mUrl.equals("inapp://?action=atm_addpackage") && !this.rechargeType.mUrl.equals("inapp://?action=visa_addpackage")) {
                            payway.setViewType(R.string.type_content_payway);
                            this.payways.add(payway);
                        } else if (Integer.parseInt(this.amount) >= 20000) {
                            payway.setViewType(R.string.type_content_payway);
                            this.payways.add(payway);
                        }
                        // In VGSDK_EN_CLIPK mode, one pay-by-clip-code item with url TYPE_PAY_CLIP
                        // is appended after the first entry is handled, reusing that entry's icon
                        // and type.
                        if (VegaSdkManager.getInstance().homeCallback == VegaIdSdkApi.SdkMode.VGSDK_EN_CLIPK && i == 0) {
                            this.rechargeType = new RechargeTypeObject();
                            this.rechargeType.mIcon = obj.getString("icon");
                            this.rechargeType.mUrl = "TYPE_PAY_CLIP";
                            this.rechargeType.mType = obj.getString("type");
                            this.rechargeType.mName = getString(R.string.pay_by_clip_code);
                            PaywayObject payway2 = new PaywayObject(this.rechargeType, new PayClipClickHandler(this));
                            payway2.setViewType(R.string.type_content_payway);
                            this.payways.add(payway2);
                        }
                    } else if (this.rechargeType.mUrl.equals("inapp://?action=google_addpackage")) {
                        payway.setViewType(R.string.type_content_payway);
                        this.payways.add(payway);
                    }
                } else if (VegaSdkManager.getInstance().loginAttempts != 1 || VegaSdkManager.getInstance().retryCount != 1) {
                    payway.setViewType(R.string.type_content_payway);
                    if (this.rechargeType.mUrl.equals("inapp://?action=atm_addpackage") || this.rechargeType.mUrl.equals("inapp://?action=visa_addpackage")) {
                        if (Integer.parseInt(this.amount) >= 20000) {
                            this.payways.add(payway);
                        }
                    } else if (this.rechargeType.mUrl.equals("inapp://?action=vxu_addpackage")) {
                        this.payways.add(payway);
                    } else {
                        this.payways.add(payway);
                    }
                } else if (this.rechargeType.mUrl.equals("inapp://?action=google_addpackage")) {
                    payway.setViewType(R.string.type_content_payway);
                    this.payways.add(payway);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setupRecycler();
    }

    private ObjectCallback newResultCallback(String tag) {
        return new PaywayLoadCallback(this, tag);
    }

    final ObjectCallback newAccessCallback(String item) {
        return new RechargePackageCallback(this, item);
    }

    /**
     * Appends a step indicator with the given status. Step 0 hides the back button, steps 1 and 2
     * show it, and any other value leaves it alone. Without an activity the item is still added.
     */
    void addStepItem(int currentStep) {
        PaywayObject obj = new PaywayObject();
        obj.setStepStatus(currentStep);
        obj.setViewType(R.string.type_step_pay);
        this.payways.add(obj);
        switch (currentStep) {
            case 0:
                if (this.activity != null) {
                    this.activity.setBackVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                if (this.activity != null) {
                    this.activity.setBackVisibility(View.VISIBLE);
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

    /**
     * status defaults to -1 when absent, and "transid" is required, so a result without it reaches
     * the failure toast even when status is 0. Status 0 requests a timestamp for
     * PurchaseWithPriceListener and leaves the loading message up; any other status dismisses it.
     */
    @Override
    public void onMomoResult(String result) {
        Log.d("MoMo - receiveResult", result);
        try {
            JSONObject obj = new JSONObject(result);
            int status = obj.optInt("status", -1);
            String transId = obj.getString("transid");
            if (status == 0) {
                AppUrlHelper.requestTimestamp(this.activity, new PurchaseWithPriceListener(this, transId, status));
                // optString returns "" for a missing key, and that selects the fallback text.
                Toast.makeText(this.activity, !obj.optString("message").equals("") ? obj.optString("message") : getString(R.string.txt_success), Toast.LENGTH_SHORT).show();
                return;
            }
            if (this.activity != null) {
                this.activity.dismissProgress();
                Toast.makeText(this.activity, !obj.optString("message").equals("") ? obj.optString("message") : getString(R.string.txt_fail), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (this.activity != null) {
                this.activity.dismissProgress();
                Toast.makeText(this.activity, getString(R.string.txt_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
