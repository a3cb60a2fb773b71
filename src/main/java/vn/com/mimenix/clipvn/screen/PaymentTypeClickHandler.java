/*
 * Click handler for PayPackageFragment's payment-channel rows that dispatches on the row's URL.
 * The visa, atm, vxu and wallet branches log analytics, turn on fragment back handling and request
 * a server timestamp. Each timestamp listener receives this handler and reaches the fragment
 * through owner. The card branch rebuilds the fragment's list in place without a server call. The
 * momo branch loads the balance, and the google branch starts billing.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.analytic.AnalyticsTracker;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.HandleOnClick;
import vn.com.mimenix.clipvn.object.RechargeTypeObject;

class PaymentTypeClickHandler implements HandleOnClick {
    final PayPackageFragment owner;

    PaymentTypeClickHandler(PayPackageFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClickCallback(RechargeTypeObject item) {
        // A String switch throws NullPointerException when mUrl is null, and a URL that matches no
        // case does nothing.
        switch (item.mUrl) {
            case "inapp://?action=momo_addpackage":
                this.owner.loadBalance();
                break;
            // Most branches cast getActivity() to VegaIDActivityBilling, so the fragment must be
            // attached to that activity type or a ClassCastException follows.
            case "inapp://?action=visa_addpackage": {
                AnalyticsHelper.trackEvent("THANH TOÁN SDK", "NGÂN HÀNG QUỐC TẾ - TRƯỚC KHI GỌI API", this.owner.accountId);
                String accountId = VegaSdkManager.getInstance().account.mId;
                AnalyticsTracker.getInstance(VegaSdkManager.getInstance().activity).trackEvent("OTT payment", "Ngân hàng Quốc Tế - Trước khi gọi API", accountId, 1006);
                ((VegaIDActivityBilling) this.owner.getActivity()).setUseFragmentBack(true);
                this.owner.activity.logContentSelected("67", "VISA-PAYMENT", "BILLING");
                this.owner.activity.showCancelableMessage(this.owner.getString(R.string.loading_please), null);
                // VisaPaymentListener receives the server time once the request returns.
                AppUrlHelper.requestTimestamp(this.owner.activity, new VisaPaymentListener(this));
                break;
            }
            case "inapp://?action=atm_addpackage": {
                ((VegaIDActivityBilling) this.owner.getActivity()).setUseFragmentBack(true);
                this.owner.activity.logContentSelected("69", "ATM-PAYMENT", "BILLING");
                AnalyticsHelper.trackEvent("THANH TOÁN SDK", "ATM - TRƯỚC KHI GỌI API", this.owner.accountId);
                String accountId = VegaSdkManager.getInstance().account.mId;
                AnalyticsTracker.getInstance(VegaSdkManager.getInstance().activity).trackEvent("OTT payment", "Ngân hàng ATM - Trước khi gọi API", accountId, 1004);
                this.owner.activity.showCancelableMessage(this.owner.getString(R.string.loading_please), null);
                AppUrlHelper.requestTimestamp(this.owner.activity, new AtmPaymentResultListener(this));
                break;
            }
            case "inapp://?action=card_addpackage":
                this.owner.activity.logContentSelected("70", "CARD-PAYMENT", "BILLING");
                AnalyticsHelper.trackEvent("THANH TOÁN SDK", "CARD - TRƯỚC KHI GỌI API", this.owner.accountId);
                ((VegaIDActivityBilling) this.owner.getActivity()).setUseFragmentBack(false);
                // Fragment back handling was just switched off. payways is emptied, then the
                // header, step 1 and card-pay rows are added in that order. The old row views are
                // cleared from menuList before setupRecycler builds the list again.
                this.owner.payways.clear();
                this.owner.addHeaderItem();
                this.owner.addStepItem(1);
                this.owner.addCardPayItem();
                this.owner.menuList.removeAllViewsInLayout();
                this.owner.setupRecycler();
                break;
            case "inapp://?action=wallet_addpackage":
                ((VegaIDActivityBilling) this.owner.getActivity()).setUseFragmentBack(true);
                this.owner.activity.logContentSelected("68", "WALLET-PAYMENT", "BILLING");
                // Unlike the visa, atm and vxu branches, no loading message is shown before the
                // timestamp request.
                AnalyticsHelper.trackEvent("PAY_NOIDIA", "START", "");
                AppUrlHelper.requestTimestamp(this.owner.activity, new WalletPaymentListener(this));
                break;
            case "inapp://?action=google_addpackage":
                // payways is emptied before Google billing starts.
                this.owner.payways.clear();
                this.owner.activity.logContentSelected("71", "GOOGLE-PAYMENT", "BILLING");
                this.owner.startGoogleBilling();
                break;
            case "inapp://?action=vxu_addpackage":
                // The analytics label is the mobile number, or the account id when the mobile is
                // null or empty, then "-" and mTotal_Pay. For example, with no mobile, id 42 and
                // total 250 it is "42-250".
                AnalyticsHelper.trackEvent("THANH TOÁN SDK", "VXU - TRƯỚC KHI GỌI API", (VegaSdkManager.getInstance().account.mMobile != null && !VegaSdkManager.getInstance().account.mMobile.isEmpty()?VegaSdkManager.getInstance().account.mMobile:VegaSdkManager.getInstance().account.mId) + "-" + (VegaSdkManager.getInstance().account.mTotal_Pay));
                AnalyticsTracker.getInstance(this.owner.getActivity()).trackEvent("OTT payment", "Vxu - Trước khi gọi API", VegaSdkManager.getInstance().account.mId, 1000);
                // Balance check: the amount divided by coinRate must not exceed mTotal_Pay. For
                // example, amount "5000" with coinRate 10 gives 500, which passes for a total of
                // 500 or more. Integer.parseInt throws if amount is not a whole-number string.
                if (((Integer.parseInt(owner.amount))/VegaSdkManager.getInstance().coinRate) <= VegaSdkManager.getInstance().account.mTotal_Pay) {
                    ((VegaIDActivityBilling) this.owner.getActivity()).setUseFragmentBack(true);
                    this.owner.activity.showCancelableMessage(this.owner.getString(R.string.loading_please), null);
                    AppUrlHelper.requestTimestamp(this.owner.activity, new VxuPaymentListener(this));
                } else {
                    // When the balance is short, no timestamp is requested and the dialog is shown
                    // instead.
                    owner.showInsufficientVxuDialog();
                }
                break;
            default:
                break;
        }
    }
}
