/*
 * Turns the server's Google Play package list into the recharge activity's package lists and
 * starts the next purchase step. On success, onResult2 parses the JSON array into PaywayObjects
 * and sorts them by VND price, ascending. It splits them into one-time options and subscriptions,
 * then picks a package and starts a timestamp request or opens the auto-pay dialog; analytics
 * events follow. A failed response shows a toast and finishes the activity.
 */
package vn.com.mimenix.clipvn.google.billing;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.analytic.AnalyticsTracker;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.PaywayObject;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class RechargeGoogleCallback extends ObjectCallback {
    /**
     * Owner of paywayOptions, paywayList, price and the dialogs that this callback fills and
     * drives.
     */
    final VegaIDRechargeGoogleActivity activity;

    RechargeGoogleCallback(VegaIDRechargeGoogleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Closed by dismissProgress in onError, or after the split when at least one package was
        // parsed.
        activity.showCancelableMessage(activity.getString(R.string.loading_please), null);
    }

    @Override
    public void onError(String message) {
        activity.dismissProgress();
        activity.showError(-404, message);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {

        if (success) {
            JSONArray jsonArray = null;
            try {
                // response.data must hold a JSON array; a bad array or a missing key jumps to the
                // JSONException catch and skips selection.
                jsonArray = new JSONArray(response.data);

                final ArrayList<PaywayObject> mListPayway = new ArrayList<>();

                if (jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        PaywayObject paywayObject = new PaywayObject();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        paywayObject.mIDGoogle = jsonObject.getString("id");
                        paywayObject.mProductIDGoogle = jsonObject.getString("product_id");
                        paywayObject.mProductNameGoogle = jsonObject.getString("product_name");
                        paywayObject.mPriceUSAGoogle = jsonObject.getString("price_usa");

                        // price_vnd is read as an int but kept as a string; each later comparison
                        // parses it back with Integer.parseInt.
                        paywayObject.mPriceVNDGoogle = "" + jsonObject.getInt("price_vnd");
                        paywayObject.mPriceVegaGoogle = jsonObject.getString("price_vega");

                        paywayObject.isSub = jsonObject.getString("issub");
                        mListPayway.add(paywayObject);
                    }
                }

                //Bị sắp xếp theo giá tiền tăng dần!
                for (int i = 0; i < mListPayway.size() - 1; i++) {
                    // Exchange sort: for each i, every later j with a lower price swaps in, so
                    // slot i ends with the smallest remaining price. E.g. 50000, 10000, 20000
                    // becomes 10000, 50000, 20000 after i = 0, and 10000, 20000, 50000 after i =
                    // 1.
                    for (int j = i + 1; j < mListPayway.size(); j++) {
                        int valueOne = Integer.parseInt(mListPayway.get(i).mPriceVNDGoogle);
                        int valueTwo = Integer.parseInt(mListPayway.get(j).mPriceVNDGoogle);
                        PaywayObject o = new PaywayObject();
                        if (valueOne > valueTwo) {
                            o = mListPayway.get(i);
                            mListPayway.set(i, mListPayway.get(j));
                            mListPayway.set(j, o);
                        }
                    }
                }

                // With an empty list nothing is split or chosen, and the loading message stays up.
                if (mListPayway.size() > 0) {

                    for (int i = 0; i < mListPayway.size(); i++) {
                        // issub "0" marks a one-time option; any other value counts as a
                        // subscription. Items are appended in sorted order.
                        if (mListPayway.get(i).isSub.equals("0"))
                            activity.paywayOptions.add(mListPayway.get(i));
                        else
                            activity.paywayList.add(mListPayway.get(i));
                    }

                    activity.dismissProgress();

                    // debugEnabled selects the branch that can offer subscriptions; without it
                    // only one-time options are looked at.
                    if (VegaSdkManager.getInstance().debugEnabled) {
                        // No subscriptions: take the first, and so cheapest, one-time option whose
                        // price reaches the activity's price.
                        if (activity.paywayList == null || activity.paywayList.size() <= 0) {
                            if (activity.paywayOptions != null && activity.paywayOptions.size() != 0) {
                                int i;
                                for (i = 0; i < activity.paywayOptions.size(); i++) {
                                    if (Integer.parseInt(activity.paywayOptions.get(i).mPriceVNDGoogle) >= Integer.parseInt(activity.price)) {
                                        AppUrlHelper.requestTimestamp(activity, new GoogleAddPackageListenerA(this, i));
                                        break;
                                    }
                                }
                                // No option reaches the price: fall back to the most expensive one
                                if (i == activity.paywayOptions.size()) {
                                    // After a full miss i equals the size, so i - 1 indexes the
                                    // highest-priced option; e.g. three options all below the
                                    // price give index 2.
                                    i = i - 1;
                                    // Only this fallback splits by platform; a match above always
                                    // uses GoogleAddPackageListenerA.
                                    if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                                        AppUrlHelper.requestTimestamp(activity, new PackageRechargeListenerA(this, i));
                                    } else {
                                        AppUrlHelper.requestTimestamp(activity, new GoogleAddPackageListenerB(this, i));
                                    }
                                }
                            }
                        } else {
                            int i;
                            for (i = 0; i < activity.paywayList.size(); i++) {
                                if (Integer.parseInt(activity.paywayList.get(i).mPriceVNDGoogle) >= Integer.parseInt(activity.price)) {
                                    // A subscription that covers the price opens the auto-pay
                                    // dialog; no timestamp request is made on this path.
                                    activity.showAutoPayDialog("inapp://?action=google_addpackage");
                                    break;
                                }
                            }
                            // No subscription covers the price, so the one-time options are tried:
                            // first the cheapest covering one, else the last at position - 1.
                            // ZENID accounts get PackageRecharge listeners and others get
                            // GoogleAddPackage listeners.
                            if (i == activity.paywayList.size()) {
                                if (activity.paywayOptions != null && activity.paywayOptions.size() != 0) {
                                    int position;
                                    for (position = 0; position < activity.paywayOptions.size(); position++) {
                                        if (Integer.parseInt(activity.paywayOptions.get(position).mPriceVNDGoogle) >= Integer.parseInt(activity.price)) {
                                            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                                                AppUrlHelper.requestTimestamp(activity, new PackageRechargeListenerB(this, position));
                                            } else {
                                                AppUrlHelper.requestTimestamp(activity, new GoogleAddPackageListenerC(this, position));
                                            }
                                            break;
                                        }
                                    }
                                    if (position == activity.paywayOptions.size()) {
                                        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                                            AppUrlHelper.requestTimestamp(activity, new PackageRechargeListenerC(this, position - 1));
                                        } else {
                                            AppUrlHelper.requestTimestamp(activity, new GoogleAddPackageListenerD(this, position - 1));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Outside debug mode subscriptions are not considered even if paywayList
                        // has entries; a covering option uses GoogleAddPackageListenerE.
                        if (activity.paywayOptions != null && activity.paywayOptions.size() != 0) {
                            int position;
                            for (position = 0; position < activity.paywayOptions.size(); position++) {
                                if (Integer.parseInt(activity.paywayOptions.get(position).mPriceVNDGoogle) >= Integer.parseInt(activity.price)) {
                                    AppUrlHelper.requestTimestamp(activity, new GoogleAddPackageListenerE(this, position));
                                    break;
                                }
                            }
                            if (position == activity.paywayOptions.size()) {
                                if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                                    AppUrlHelper.requestTimestamp(activity, new PackageRechargeListenerD(this, position - 1));
                                } else {
                                    AppUrlHelper.requestTimestamp(activity, new GoogleAddPackageListenerF(this, position - 1));
                                }
                            }
                        }
                    }


                }
            } catch (JSONException e) {
                // The error is only printed: the loading message stays open, but the analytics
                // events below still run.
                e.printStackTrace();
            }

            final VegaIDAccountObject account = VegaSdkManager.getInstance().account;
            // The user is identified by mobile number when it is non-null and non-empty, else by
            // account id, followed by order number and product id joined by " - ".
            AnalyticsHelper.trackEvent("THANH TOÁN SDK", "IN APP PURCHASE - TRƯỚC KHI GỌI API", (((account.mMobile != null) && (!account.mMobile.isEmpty())) ? account.mMobile : account.mId) + " - " + activity.orderNumber + " - " + activity.productId);

            String gaPattern = "OTT payment";
            String gaCategory = "In App Purchase - Trước khi gọi API";

            // Account id, order number and product id joined by underscores; e.g. id 42, order 7,
            // product p1 gives "42_7_p1".
            String transactionId = VegaSdkManager.getInstance().account.mId + "_" + activity.orderNumber + "_" + activity.productId;
            AnalyticsTracker.getInstance(VegaSdkManager.getInstance().activity).trackEvent(gaPattern, gaCategory, transactionId, 1008);
        } else {
            // Codes -102 and -103 get a fixed message saying the session expired and asking the
            // user to log in again to pay; other codes show the server's message. The activity
            // finishes in both cases.
            if (response.code == -102 || response.code == -103) {
                activity.showToast("Phiên làm việc hết hạn. Bạn vui lòng đăng nhập lại để thanh toán!");
            } else {
                activity.showToast(response.message);
            }

            activity.finish();
        }
    }
}
