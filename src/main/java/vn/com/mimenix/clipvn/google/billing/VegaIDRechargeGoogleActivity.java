/*
 * Runs a Google Play in-app purchase for a recharge package. onCreate takes the product id and
 * order number from the intent extras and creates a BillingHelper, except when retryCount is 2 on
 * a platform other than ZENID; that case fetches products through InAppProducts instead.
 * onBillingInitialized consumes an owned copy if needed and starts the purchase.
 * onProductPurchased saves the result and requests a timestamp, after which PurchaseReportListener
 * reports it. Package-visible fields such as productId, orderNumber and billingHelper are shared
 * with the helper callbacks that set and read them.
 */
package vn.com.mimenix.clipvn.google.billing;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.util.TransactionDetails;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.analytic.AnalyticsTracker;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.PaywayObject;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.payment.InAppProducts;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class VegaIDRechargeGoogleActivity
extends NativeActivityBase
implements com.android.vending.billing.util.BillingHelper.BillingHandler
{
    /**
     * Set from the licensekey_google string resource in onCreate, before any BillingHelper is
     * created.
     */
    String licenseKey = "";
    String productId;
    /**
     * Comes from the intent or from a server reply. It is passed to BillingHelper as developer
     * payload and included in saved data and analytics labels.
     */
    String orderNumber;
    /**
     * Created in onCreate or by RechargeResponseHandler, and null until then, which is why
     * onDestroy checks it before release.
     */
    com.android.vending.billing.util.BillingHelper billingHelper;
    String lastPurchaseData = "";
    /**
     * Must be a decimal integer string, because showAutoPayDialog parses it with Integer.parseInt.
     * onCreate sets it from vipLevel on the product-fetch path.
     */
    String price = "0";
    ArrayList<PaywayObject> paywayList = new ArrayList<>();
    ArrayList<PaywayObject> paywayOptions = new ArrayList<>();

    private String testProductId = "android.test.purchased";
    /**
     * Given to InAppProducts when onCreate fetches products.
     */
    private ObjectCallback rechargeCallback = new RechargeGoogleCallback(this);

    boolean autoPayEnabled = true;

    /**
     * Each call creates a new callback for the purchase report request; PurchaseReportListener
     * sets it on its SaltRequest.
     */
    final ObjectCallback createBillingCallback()
    {
        return new PurchaseConfirmCallback(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only an OK result goes to BillingHelper, and the base class handles it if the helper
        // does not claim the request code. Any other result posts a CancelFinishTask, so finishing
        // happens after this callback returns.
        if (resultCode == RESULT_OK) {
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            Log.e("VEGA", "GOOGLE-IAP:onActivityResult:CANCEL");
            Handler handler = new Handler();
            handler.post(new CancelFinishTask(this));
        }
    }

    @Override
    protected Intent getHomeIntent()
    {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // If the base onCreate has already begun finishing, no setup is done.
        if (isFinishing()) {
            return;
        }
        licenseKey = getString(R.string.licensekey_google);
        setContentView(R.layout.activity_native_recharge_google);

        // Without an intent, a toast is shown and ExitRechargeTask is posted after 500 ms; setup
        // stops there.
        if (getIntent() == null) {
            showToast("Có lỗi xảy ra. Bạn vui lòng thử lại một lần nữa!");
            Handler handler = new Handler();
            handler.postDelayed(new ExitRechargeTask(this), 500);
            return;
        }

        VegaIDAccountObject account = VegaSdkManager.getInstance().account;
        // With no signed-in account, CloseRechargeTask is posted after 500 ms and setup stops.
        if (account == null) {
            Handler handler = new Handler();
            handler.postDelayed(new CloseRechargeTask(this), 500);
            return;
        }

        // Any retryCount other than 2, or retryCount 2 on ZENID, starts the purchase directly from
        // the intent extras. retryCount 2 on any other platform fetches products instead and takes
        // price from vipLevel.
        if (VegaSdkManager.getInstance().retryCount == 2) {
            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                // getExtras() is dereferenced directly, so the intent must carry the product and
                // order extras.
                productId = getIntent().getExtras().getString("product id recharge package");
                orderNumber = getIntent().getExtras().getString("no order");
                billingHelper = new com.android.vending.billing.util.BillingHelper(this, licenseKey, this);
                billingHelper.initialize(this);
                billingHelper.setDeveloperPayload(orderNumber);
                String uid = account.mMobile;
                // The analytics uid is the mobile number when it is non-empty, otherwise the
                // account id.
                if (uid == null || uid.isEmpty()) {
                    uid = account.mId;
                } else {
                    uid = account.mMobile;
                }
                // Example: uid "u1", order "o1" and product "p1" give "u1 - o1 - p1" here. The
                // second tracker always uses the account id, giving "id_o1_p1" for account id
                // "id".
                String GG_event_label = uid + " - " + orderNumber + " - " + productId;
                AnalyticsHelper.trackEvent("THANH TOÁN SDK", "IN APP PURCHASE - TRƯỚC KHI GỌI API", GG_event_label);
                String FBS_event_label = VegaSdkManager.getInstance().account.mId + "_" + orderNumber + "_" + productId;
                AnalyticsTracker.getInstance(this).trackEvent(
                        "OTT payment",
                        "In App Purchase - Trước khi gọi API",
                        FBS_event_label,
                        1008
                );
            } else {
                price = "" + VegaSdkManager.getInstance().vipLevel;
                InAppProducts purchase = new InAppProducts(this);
                purchase.setCallback(rechargeCallback);
                purchase.fetchProducts();
            }
        }
        else {
            productId = getIntent().getExtras().getString("product id recharge package");
            orderNumber = getIntent().getExtras().getString("no order");
            billingHelper = new com.android.vending.billing.util.BillingHelper(this, licenseKey, this);
            billingHelper.initialize(this);
            billingHelper.setDeveloperPayload(orderNumber);

            if (account == null) return;

            String uid = account.mMobile;
            if (uid == null || uid.isEmpty()) {
                uid = account.mId;
            } else {
                uid = account.mMobile;
            }
            String GG_event_label = uid + " - " + orderNumber + " - " + productId;
            AnalyticsHelper.trackEvent("THANH TOÁN SDK", "IN APP PURCHASE - TRƯỚC KHI GỌI API", GG_event_label);
            String FBS_event_label = VegaSdkManager.getInstance().account.mId + "_" + orderNumber + "_" + productId;
            // This branch hands AnalyticsTracker the SDK manager's stored activity rather than
            // this activity.
            AnalyticsTracker.getInstance(VegaSdkManager.getInstance().activity).trackEvent(
                    "OTT payment",
                    "In App Purchase - Trước khi gọi API",
                    FBS_event_label,
                    1008
            );
        }
    }

    @Override
    public void onDestroy()
    {
        // billingHelper stays null if onCreate returned early or took the product-fetch path
        // without a reply, so release is guarded.
        if (billingHelper != null) {
            billingHelper.release();
        }
        super.onDestroy();
    }

    /**
     * The returned handler stores productId on this activity only if the order reply succeeds.
     */
    final ObjectCallback createRechargeHandler(String productId)
    {
        return new RechargeResponseHandler(this, productId);
    }

    final void showAutoPayDialog(final String requestUrl)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_auto_pay_package);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        TextView btnAccept = (TextView) dialog.findViewById(R.id.btnAccept);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        Switch swAutoPayment = (Switch) dialog.findViewById(R.id.swAutoPayment);
        TextView tvNotice = (TextView) dialog.findViewById(R.id.tvNotice);
        // price must parse as an int, or parseInt throws NumberFormatException. For example,
        // "50000" is formatted by MiscUtils.formatInteger and followed by " VNĐ".
        tvMessage.setText("Bạn đang thanh toán cho " + VegaSdkManager.getInstance().language + " giá " + MiscUtils.formatInteger(Integer.parseInt(price)) + " VNĐ");
        btnAccept.setOnClickListener(new PurchaseClickListener(this, dialog, requestUrl));
        // The switch starts checked, and CheckedVisibilityListener receives tvNotice to react to
        // later changes.
        swAutoPayment.setChecked(true);
        swAutoPayment.setOnCheckedChangeListener(new CheckedVisibilityListener(this, tvNotice));
        btnCancel.setOnClickListener(new DismissFinishListener(this, dialog));
        // Back presses and outside taps do not dismiss the dialog; the accept and cancel listeners
        // receive it instead.
        dialog.setCancelable(false);
        dialog.show();
    }

    /* payment google section */

    @Override
    public void onPurchaseHistoryRestored()
    {
        // Clears the saved in-app result and data, the same reset that onBillingError performs.
        PrefsStore.saveInAppResult(0, 0, null);
        PrefsStore.saveInAppData("", "", "", "");
    }

    @Override
    public void onBillingInitialized()
    {
        // If owned purchases load, productId is consumed first so the same product can be bought
        // again; the purchase then starts.
        if (billingHelper.loadOwnedPurchases()) {
            billingHelper.consumePurchase(productId);
        }
        billingHelper.purchase(this, productId);
        VegaIDAccountObject account = VegaSdkManager.getInstance().account;
        // Saves the order, product, username and account id before the result arrives. The account
        // must be non-null at this point.
        PrefsStore.saveInAppData(orderNumber, productId, account.mName, account.mId);
        Log.e("product ID", productId);
    }

    @Override
    public void onProductPurchased(String sku, String productId, TransactionDetails details, String purchaseToken)
    {
        // An empty token counts as a failure and only shows a toast; the activity is not finished
        // here.
        if (!purchaseToken.isEmpty()) {
            lastPurchaseData = sku;
            PrefsStore.saveInAppBilling(purchaseToken, details.purchaseInfo.responseData);
            String accessToken = VegaSdkManager.getInstance().account.mName;
            // The account's mName is saved in the access-token slot, the same value
            // PurchaseReportListener sends as the username.
            PrefsStore.saveConfirmInAppData(orderNumber, productId, accessToken, purchaseToken, details.purchaseInfo.responseData);
            // Reporting waits for a server timestamp, after which PurchaseReportListener sends the
            // purchase.
            AppUrlHelper.requestTimestamp(this, new PurchaseReportListener(this, productId, purchaseToken, details));
        } else {
            Toast.makeText(this, getString(R.string.payment_google_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error)
    {
        VegaIDAccountObject account = VegaSdkManager.getInstance().account;
        String email;
        // Uses the same uid choice as onCreate: the mobile number if non-empty, otherwise the
        // account id.
        String uid = account.mMobile;
        if (uid == null || uid.isEmpty()) {
            uid = account.mId;
        } else {
            uid = account.mMobile;
        }
        email = uid;

        // A null error gives the message "null" in both labels. For example, code 3 gives "u1 - o1
        // - p1 - 3 - null".
        String errorMessage = error != null ? error.getMessage() : null;
        String GG_event_label = email + " - " + orderNumber + " - " + productId + " - " + errorCode + " - " + errorMessage;
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "IN APP PURCHASE - TRƯỚC KHI GỌI API", GG_event_label);
        String FBS_event_label = VegaSdkManager.getInstance().account.mId + "_" + orderNumber + "_" + productId + "_" + errorCode + "_" + errorMessage;
        AnalyticsTracker.getInstance(VegaSdkManager.getInstance().activity).trackEvent(
                "OTT payment",
                "In App Purchase - Sau khi gọi API",
                FBS_event_label,
                1010
        );

        // The toast and log are wrapped so that an exception there cannot skip the reset and
        // finish below.
        try {
            Toast.makeText(this, getString(R.string.payment_google_fail), Toast.LENGTH_SHORT).show();
            String message;
            if (error != null) {
                message = error.toString();
            } else {
                message = " Không xác định được lỗi";
            }
            Log.e("VEGA", "GOOGLE-IAP:onBillingError:" + message);
        } catch (Exception ex) {
            Log.e("VEGA", ex.toString());
        }

        // Saved in-app state is cleared before the activity is finished through a posted
        // ErrorFinishTask.
        PrefsStore.saveInAppResult(0, 0, null);
        PrefsStore.saveInAppData("", "", "", "");
        new Handler().post(new ErrorFinishTask(this));
    }
}
