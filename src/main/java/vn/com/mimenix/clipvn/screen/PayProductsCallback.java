/*
 * Handles the product-list response for the payment-way screen. On failure it shows the server
 * error, or records -102 on the activity, or for -103 refreshes the token with an add-package
 * callback. On success the path depends on VegaSdkManager's isReady flag. When the flag is false,
 * each returned product becomes a Google-pay item in the screen's list and the list is rebuilt.
 * When the flag is true, the first product whose VND price reaches the entered amount is chosen,
 * and a timestamp request passes it on to PayResultListener. Both paths leave the last product
 * built in the screen's selectedVxu.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.object.RechargeVxuObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class PayProductsCallback extends ObjectCallback {
    final PaymentWayFragment outer;

    PayProductsCallback(PaymentWayFragment paymentWayFragment) {
        this.outer = paymentWayFragment;
    }

    @Override // vn.com.mimenix.projectbase.list.ObjectCallback
    public void onError(String message) {
        // Without an activity the screen is gone, so the error is dropped without dismissing
        // progress or showing anything.
        if (this.outer.activity == null) {
            return;
        }
        this.outer.activity.dismissProgress();
        this.outer.activity.showError(-404, message);
    }

    @Override // vn.com.mimenix.projectbase.list.ObjectCallback
    public void onResult2(boolean success, ApiError apiError, ApiResponse apiResponse) {
        boolean found = false;
        if (this.outer.activity == null) {
            return;
        }
        this.outer.activity.dismissProgress();
        if (!success) {
            // apiResponse is dereferenced here, so a failed result must still carry a response
            // object.
            int code = apiResponse.code;
            if (code == -102) {
                this.outer.activity.showError(-102, this.outer.activity.getString(R.string.accesstoken_error));
                this.outer.activity.lastErrorCode = -102;
                return;
            } else if (code == -103) {
                TokenRequestHandler tokenRequestHandler = new TokenRequestHandler(this.outer.activity, null, "1000000", "product");
                tokenRequestHandler.setListener(this.outer.createAddPackageCallback("inapp://?action=google_addpackage"));
                tokenRequestHandler.refreshToken();
                return;
            } else {
                try {
                    // For any other code, the message comes from the "message" key of the
                    // response's toString form. If that text is not JSON or lacks the key, only a
                    // stack trace is printed and no error is shown.
                    JSONObject errorJson = new JSONObject(apiResponse.toString());
                    this.outer.activity.showError(apiResponse.code, errorJson.getString("message"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        } else if (!VegaSdkManager.getInstance().isReady) {
            // The header and step item are added before parsing, so they appear even when the data
            // is empty or cannot be parsed.
            this.outer.addPayWayHeader();
            this.outer.addStepItem(1);
            try {
                JSONArray array = new JSONArray(apiResponse.data);
                if (array.length() != 0) {
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject item = array.getJSONObject(index);
                        // selectedVxu is reassigned for every item, so after the loop it holds the
                        // last product. Each item needs all six keys; a missing key jumps to the
                        // catch, which keeps the items already added but skips the list rebuild.
                        this.outer.selectedVxu = new RechargeVxuObject();
                        this.outer.selectedVxu.mIDGoogle = item.getString("id");
                        this.outer.selectedVxu.mProductIDGoogle = item.getString("product_id");
                        this.outer.selectedVxu.mProductNameGoogle = item.getString("product_name");
                        this.outer.selectedVxu.mPriceUSAGoogle = item.getString("price_usa");
                        // price_vnd is read as an int and stored as its decimal text, so 20000
                        // becomes "20000".
                        this.outer.selectedVxu.mPriceVNDGoogle = "" + item.getInt("price_vnd");
                        this.outer.selectedVxu.mPriceVegaGoogle = item.getString("price_vega");
                        this.outer.selectedVxu.mListenerGoogle = new CoinPackageSelectedListener(this);
                        this.outer.selectedVxu.setViewType(R.string.pay_by_google);
                        this.outer.paymentItems.add(this.outer.selectedVxu);
                    }
                }
                // Existing child views are dropped before setupRecyclerView builds the list again
                // from paymentItems.
                this.outer.recyclerView.removeAllViewsInLayout();
                this.outer.setupRecyclerView();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONArray array = new JSONArray(apiResponse.data);
                if (array.length() == 0) {
                    return;
                }
                int index = 0;
                while (true) {
                    if (index >= array.length()) {
                        break;
                    }
                    JSONObject item = array.getJSONObject(index);
                    this.outer.selectedVxu = new RechargeVxuObject();
                    this.outer.selectedVxu.mIDGoogle = item.getString("id");
                    this.outer.selectedVxu.mProductIDGoogle = item.getString("product_id");
                    this.outer.selectedVxu.mProductNameGoogle = item.getString("product_name");
                    this.outer.selectedVxu.mPriceUSAGoogle = item.getString("price_usa");
                    this.outer.selectedVxu.mPriceVNDGoogle = "" + item.getInt("price_vnd");
                    this.outer.selectedVxu.mPriceVegaGoogle = item.getString("price_vega");
                    // amountText must parse as an int, because NumberFormatException is not caught
                    // by the JSONException handler. For example, with amountText "50000" and
                    // prices 20000, 50000 and 100000, the loop stops at 50000 and leaves that
                    // product in selectedVxu.
                    if (item.getInt("price_vnd") >= Integer.parseInt(this.outer.amountText)) {
                        found = true;
                        break;
                    }
                    index++;
                }
                // When no price reaches the amount, nothing is requested, although selectedVxu
                // still holds the last item examined.
                if (!found) {
                    return;
                }
                AppUrlHelper.requestTimestamp(this.outer.activity, new PayResultListener(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
