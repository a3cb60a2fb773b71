/*
 * Handles the reply of a payment-package request for the pay screen and turns its JSON array into
 * PaywayObject entries. When the SDK manager is not ready, it only fills the screen's selectable
 * list and rebuilds the recycler. Otherwise it sorts the packages by VND price, splits them into
 * subscription and card lists, and picks the cheapest package that covers the screen's amount. The
 * chosen entry goes to the auto-pay dialog or, through requestTimestamp, to one of several
 * purchase listeners chosen by platform, country code and debug flag. Failures are shown as error
 * toasts.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.PaywayObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class PaywayLoadCallback extends ObjectCallback {
    final PayPackageFragment paywayScreen;
    /**
     * Product id passed to the auto-pay dialog when a subscription package covers the amount.
     */
    final String selectedProductId;

    PaywayLoadCallback(PayPackageFragment payPackageFragment, String productId) {
        paywayScreen = payPackageFragment;
        selectedProductId = productId;
    }

    @Override
    public void onStart() {
        // Shows the loading overlay before the request; each result path below hides it again as
        // long as the screen still has its activity.
        paywayScreen.activity.showLoading(paywayScreen.getString(R.string.loading_please), null);
    }

    @Override
    public void onError(String message) {
        Log.e("error", message);
        // The screen may have lost its activity by the time the reply arrives; in that case
        // nothing is shown.
        if (paywayScreen.activity == null) {
            return;
        }
        paywayScreen.activity.hideLoading();
        paywayScreen.showErrorToast(-404, message);
    }

    @Override
    public void onResult2(boolean success, ApiError apiError, ApiResponse baseResponse) {
        // Loading is hidden before the isAdded check, so the overlay clears even when the fragment
        // has already left the screen and no list is built.
        if (paywayScreen.activity == null) {
            return;
        }
        paywayScreen.activity.hideLoading();
        if (!paywayScreen.isAdded()) {
            return;
        }
        if (success) {
            // Not-ready path: builds the list the user picks from, with a header and the step-1
            // item ahead of the packages, instead of choosing a package automatically.
            if (!VegaSdkManager.getInstance().isReady) {
                paywayScreen.addHeaderItem();
                paywayScreen.addStepItem(1);
                try {
                    JSONArray array = new JSONArray(baseResponse.data);
                    if (array.length() != 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            // Each element overwrites selectedPayway, so after the loop it holds
                            // the last parsed package, whether or not that package was added.
                            paywayScreen.selectedPayway = new PaywayObject();
                            paywayScreen.selectedPayway.mIDGoogle = jsonObject.getString("id");
                            paywayScreen.selectedPayway.mProductIDGoogle = jsonObject.getString("product_id");
                            paywayScreen.selectedPayway.mProductNameGoogle = jsonObject.getString("product_name");
                            paywayScreen.selectedPayway.mPriceUSAGoogle = jsonObject.getString("price_usa");
                            paywayScreen.selectedPayway.mPriceVNDGoogle = jsonObject.getInt("price_vnd") + "";
                            paywayScreen.selectedPayway.mPriceVegaGoogle = jsonObject.getString("price_vega");
                            paywayScreen.selectedPayway.isSub = jsonObject.getString("issub");
                            // Outside VEGAID every package is listed with the click listener;
                            // under VEGAID only packages whose issub is "0" are listed, with the
                            // load listener, and the rest are dropped.
                            if (VegaSdkManager.getInstance().platform != VegaIdSdkApi.AccountType.VEGAID) {
                                paywayScreen.selectedPayway.mListenerGoogle = new CoinPackageClickListener(this);
                                paywayScreen.selectedPayway.setViewType(R.string.pay_by_google);
                                paywayScreen.payways.add(paywayScreen.selectedPayway);
                            } else if (paywayScreen.selectedPayway.isSub.equals("0")) {
                                paywayScreen.selectedPayway.mListenerGoogle = new CoinPackageLoadListener(this);
                                paywayScreen.selectedPayway.setViewType(R.string.pay_by_google);
                                paywayScreen.payways.add(paywayScreen.selectedPayway);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed element stops parsing at that point, but the packages added
                    // before it are still shown by the rebuild below.
                    e.printStackTrace();
                }
                // Removes the menu's current child views, then setupRecycler builds the list from
                // payways; the return keeps this path out of the automatic selection below.
                paywayScreen.menuList.removeAllViewsInLayout();
                paywayScreen.setupRecycler();
                return;
            }
            try {
                JSONArray array = new JSONArray(baseResponse.data);
                // Ready path: packages are collected in a local list first so they can be sorted
                // before being split.
                ArrayList list = new ArrayList();
                if (array.length() != 0) {
                    for (int i = 0; i < array.length(); i++) {
                        PaywayObject paywayObject = new PaywayObject();
                        JSONObject jsonObject = array.getJSONObject(i);
                        paywayObject.mIDGoogle = jsonObject.getString("id");
                        paywayObject.mProductIDGoogle = jsonObject.getString("product_id");
                        paywayObject.mProductNameGoogle = jsonObject.getString("product_name");
                        paywayObject.mPriceUSAGoogle = jsonObject.getString("price_usa");
                        // The VND price is stored as the decimal string of its int, e.g. 50000
                        // becomes "50000", which the Integer.parseInt calls in the sort and
                        // selection loops read back.
                        paywayObject.mPriceVNDGoogle = jsonObject.getInt("price_vnd") + "";
                        paywayObject.mPriceVegaGoogle = jsonObject.getString("price_vega");
                        paywayObject.isSub = jsonObject.getString("issub");
                        list.add(paywayObject);
                    }
                }
                // sort by VND price, ascending
                for (int i = 0; i < list.size() - 1; i++) {
                    // Exchange sort: each later entry cheaper than position i is swapped into it,
                    // so i ends with the minimum of the rest; e.g. prices 50000, 20000, 100000
                    // become 20000, 50000, 100000 after i=0 and stay that way for i=1.
                    int next = i + 1;
                    for (int j = next; j < list.size(); j++) {
                        // Prices are re-parsed on every comparison, so each mPriceVNDGoogle must
                        // hold a plain integer string.
                        int firstPrice = Integer.parseInt(((PaywayObject) list.get(i)).mPriceVNDGoogle);
                        int secondPrice = Integer.parseInt(((PaywayObject) list.get(j)).mPriceVNDGoogle);
                        PaywayObject temp = new PaywayObject();
                        if (firstPrice > secondPrice) {
                            temp = (PaywayObject) list.get(i);
                            list.set(i, list.get(j));
                            list.set(j, temp);
                        }
                    }
                }
                // Entries with issub "0" go to cardPaywayList and every other value to paywayList;
                // both keep the ascending order and are appended to whatever the screen's lists
                // already hold.
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (((PaywayObject) list.get(i)).isSub.equals("0")) {
                            paywayScreen.cardPaywayList.add((PaywayObject) list.get(i));
                        } else {
                            paywayScreen.paywayList.add((PaywayObject) list.get(i));
                        }
                    }
                    // Re-checks the activity because each branch below passes it to
                    // requestTimestamp or shows a dialog.
                    if (paywayScreen.activity == null) {
                        return;
                    }
                    paywayScreen.activity.hideLoading();
                    // Four routes follow, tried in order: non-VEGAID platform, a non-empty country
                    // code other than "1", debug mode, and the default; only the non-VEGAID and
                    // debug routes consider subscription packages.
                    if (VegaSdkManager.getInstance().platform != VegaIdSdkApi.AccountType.VEGAID) {
                        if (paywayScreen.paywayList != null && paywayScreen.paywayList.size() > 0) {
                            if (paywayScreen.paywayList != null && paywayScreen.paywayList.size() > 0) {
                                // Finds the cheapest subscription whose VND price is at least the
                                // screen's amount, which must be a decimal integer string for
                                // parseInt; a match opens the auto-pay dialog with
                                // selectedProductId.
                                int i = 0;
                                while (true) {
                                    if (i >= paywayScreen.paywayList.size()) {
                                        break;
                                    } else if (Integer.parseInt(((PaywayObject) paywayScreen.paywayList.get(i)).mPriceVNDGoogle) >= Integer.parseInt(paywayScreen.amount)) {
                                        // Only the first covering subscription matters; the loop
                                        // breaks right after opening the dialog.
                                        paywayScreen.showAutoPayDialog(selectedProductId);
                                        break;
                                    } else {
                                        i++;
                                    }
                                }
                                // subIndex equals the list size only when no subscription covered
                                // the amount; card packages are tried in that case.
                                int subIndex = i;
                                if (subIndex == paywayScreen.paywayList.size() && paywayScreen.cardPaywayList != null && paywayScreen.cardPaywayList.size() != 0) {
                                    // Same search over card packages; the index of the match is
                                    // given to ProductPurchaseListener.
                                    int j = 0;
                                    while (true) {
                                        if (j >= paywayScreen.cardPaywayList.size()) {
                                            break;
                                        } else if (Integer.parseInt(((PaywayObject) paywayScreen.cardPaywayList.get(j)).mPriceVNDGoogle) >= Integer.parseInt(paywayScreen.amount)) {
                                            // The purchase does not start here: requestTimestamp
                                            // is given a listener holding index j, and that
                                            // listener acts once the timestamp arrives.
                                            AppUrlHelper.requestTimestamp(paywayScreen.activity, new ProductPurchaseListener(this, j));
                                            break;
                                        } else {
                                            j++;
                                        }
                                    }
                                    // When no card covers the amount, j - 1 is the last and, after
                                    // the sort, most expensive card; e.g. amount 200000 with cards
                                    // 20000, 50000, 100000 ends with j = 3 and passes index 2.
                                    if (j == paywayScreen.cardPaywayList.size()) {
                                        AppUrlHelper.requestTimestamp(paywayScreen.activity, new ProductRechargeListener(this, j - 1));
                                        return;
                                    }
                                    // A covering card was found and its request is already under
                                    // way, so nothing more is done.
                                    return;
                                }
                                return;
                            }
                            if (paywayScreen.cardPaywayList != null && paywayScreen.cardPaywayList.size() != 0) {
                                int i = 0;
                                while (true) {
                                    if (i >= paywayScreen.cardPaywayList.size()) {
                                        break;
                                    } else if (Integer.parseInt(((PaywayObject) paywayScreen.cardPaywayList.get(i)).mPriceVNDGoogle) >= Integer.parseInt(paywayScreen.amount)) {
                                        AppUrlHelper.requestTimestamp(paywayScreen.activity, new ProductPaymentListener(this, i));
                                        break;
                                    } else {
                                        i++;
                                    }
                                }
                                if (i == paywayScreen.cardPaywayList.size()) {
                                    AppUrlHelper.requestTimestamp(paywayScreen.activity, new PaywayPurchaseListener2(this, i - 1));
                                    return;
                                }
                                return;
                            }
                            return;
                        } else if (paywayScreen.cardPaywayList != null && paywayScreen.cardPaywayList.size() != 0) {
                            // With no subscription packages, the cheapest covering card goes to
                            // PaywayRechargeListener; e.g. amount 30000 with cards 20000, 50000,
                            // 100000 stops at i = 1, the 50000 card.
                            int i = 0;
                            while (true) {
                                if (i >= paywayScreen.cardPaywayList.size()) {
                                    break;
                                } else if (Integer.parseInt(((PaywayObject) paywayScreen.cardPaywayList.get(i)).mPriceVNDGoogle) >= Integer.parseInt(paywayScreen.amount)) {
                                    AppUrlHelper.requestTimestamp(paywayScreen.activity, new PaywayRechargeListener(this, i));
                                    break;
                                } else {
                                    i++;
                                }
                            }
                            if (i == paywayScreen.cardPaywayList.size()) {
                                // No card covers the amount, so the priciest card, index size - 1,
                                // is used.
                                AppUrlHelper.requestTimestamp(paywayScreen.activity, new NonVegaIdPriciestCardListener(this, i - 1));
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    } else if (!VegaSdkManager.getInstance().countryCode.isEmpty() && !VegaSdkManager.getInstance().countryCode.equals("1")) {
                        if (paywayScreen.cardPaywayList != null && paywayScreen.cardPaywayList.size() != 0) {
                            int i = 0;
                            while (true) {
                                if (i >= paywayScreen.cardPaywayList.size()) {
                                    break;
                                } else if (Integer.parseInt(((PaywayObject) paywayScreen.cardPaywayList.get(i)).mPriceVNDGoogle) >= Integer.parseInt(paywayScreen.amount)) {
                                    // CountryCodeCardListener gets the cheapest card whose VND
                                    // price reaches the amount; CountryCodePriciestCardListener
                                    // gets the last card when none does.
                                    AppUrlHelper.requestTimestamp(paywayScreen.activity, new CountryCodeCardListener(this, i));
                                    break;
                                } else {
                                    i++;
                                }
                            }
                            if (i == paywayScreen.cardPaywayList.size()) {
                                AppUrlHelper.requestTimestamp(paywayScreen.activity, new CountryCodePriciestCardListener(this, i - 1));
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (VegaSdkManager.getInstance().debugEnabled) {
                        if (paywayScreen.paywayList != null && paywayScreen.paywayList.size() > 0) {
                            if (paywayScreen.paywayList != null && paywayScreen.paywayList.size() > 0) {
                                int i = 0;
                                while (true) {
                                    if (i >= paywayScreen.paywayList.size()) {
                                        break;
                                    } else if (Integer.parseInt(((PaywayObject) paywayScreen.paywayList.get(i)).mPriceVNDGoogle) >= Integer.parseInt(paywayScreen.amount)) {
                                        paywayScreen.showAutoPayDialog(selectedProductId);
                                        break;
                                    } else {
                                        i++;
                                    }
                                }
                                int subIndex = i;
                                if (subIndex == paywayScreen.paywayList.size() && paywayScreen.cardPaywayList != null && paywayScreen.cardPaywayList.size() != 0) {
                                    int j = 0;
                                    while (true) {
                                        if (j >= paywayScreen.cardPaywayList.size()) {
                                            break;
                                        } else if (Integer.parseInt(((PaywayObject) paywayScreen.cardPaywayList.get(j)).mPriceVNDGoogle) >= Integer.parseInt(paywayScreen.amount)) {
                                            // Cards are tried only when no subscription covers the
                                            // amount, as in the non-VEGAID route.
                                            AppUrlHelper.requestTimestamp(paywayScreen.activity, new PaywayPurchaseListenerB(this, j));
                                            break;
                                        } else {
                                            j++;
                                        }
                                    }
                                    if (j == paywayScreen.cardPaywayList.size()) {
                                        AppUrlHelper.requestTimestamp(paywayScreen.activity, new PaywayPurchaseListenerC(this, j - 1));
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            if (paywayScreen.cardPaywayList != null && paywayScreen.cardPaywayList.size() != 0) {
                                int i = 0;
                                while (true) {
                                    if (i >= paywayScreen.cardPaywayList.size()) {
                                        break;
                                    } else if (Integer.parseInt(((PaywayObject) paywayScreen.cardPaywayList.get(i)).mPriceVNDGoogle) >= Integer.parseInt(paywayScreen.amount)) {
                                        AppUrlHelper.requestTimestamp(paywayScreen.activity, new DebugCardListener(this, i));
                                        break;
                                    } else {
                                        i++;
                                    }
                                }
                                if (i == paywayScreen.cardPaywayList.size()) {
                                    AppUrlHelper.requestTimestamp(paywayScreen.activity, new DebugPriciestCardListener(this, i - 1));
                                    return;
                                }
                                return;
                            }
                            return;
                        } else if (paywayScreen.cardPaywayList != null && paywayScreen.cardPaywayList.size() != 0) {
                            int i = 0;
                            while (true) {
                                if (i >= paywayScreen.cardPaywayList.size()) {
                                    break;
                                } else if (Integer.parseInt(((PaywayObject) paywayScreen.cardPaywayList.get(i)).mPriceVNDGoogle) >= Integer.parseInt(paywayScreen.amount)) {
                                    AppUrlHelper.requestTimestamp(paywayScreen.activity, new DebugCardListener(this, i));
                                    break;
                                } else {
                                    i++;
                                }
                            }
                            if (i == paywayScreen.cardPaywayList.size()) {
                                AppUrlHelper.requestTimestamp(paywayScreen.activity, new DebugPriciestCardListener(this, i - 1));
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    } else if (paywayScreen.cardPaywayList != null && paywayScreen.cardPaywayList.size() != 0) {
                        int i = 0;
                        while (true) {
                            if (i >= paywayScreen.cardPaywayList.size()) {
                                break;
                            } else if (Integer.parseInt(((PaywayObject) paywayScreen.cardPaywayList.get(i)).mPriceVNDGoogle) >= Integer.parseInt(paywayScreen.amount)) {
                                AppUrlHelper.requestTimestamp(paywayScreen.activity, new DefaultCardListener(this, i));
                                break;
                            } else {
                                i++;
                            }
                        }
                        if (i == paywayScreen.cardPaywayList.size()) {
                            AppUrlHelper.requestTimestamp(paywayScreen.activity, new PaywayPurchaseRetryListener(this, i - 1));
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    // An empty package array ends here with nothing selected and no message.
                    return;
                }
            } catch (JSONException e) {
                // A malformed element aborts the whole ready path before any list is filled or any
                // package is chosen.
                e.printStackTrace();
            }
        } else {
            // Failure: both token codes show their own message and set lastErrorCode to -102; any
            // other code shows the message field parsed from the response's string form.
            int code = baseResponse.code;
            if (code == -102) {
                paywayScreen.showErrorToast(-102, paywayScreen.activity.getString(R.string.accesstoken_error));
                paywayScreen.activity.lastErrorCode = -102;
            } else if (code == -103) {
                paywayScreen.showErrorToast(-103, paywayScreen.activity.getString(R.string.phienlamviechethan));
                paywayScreen.activity.lastErrorCode = -102;
            } else {
                try {
                    // If that string is not JSON with a message field, the exception is only
                    // printed and no toast appears.
                    paywayScreen.showErrorToast(baseResponse.code, new JSONObject(baseResponse.toString()).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
