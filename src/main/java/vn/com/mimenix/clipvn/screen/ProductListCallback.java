/*
 * Handles the product-list response for PaywayFragment, whose response.data is a JSON array of
 * products. When the SDK is not ready, each product becomes a Google-pay row in items and the list
 * is rebuilt. When it is ready, products split into cardPaywayItems (issub "0") and paywayItems.
 * Any entry in paywayItems opens the confirm dialog; otherwise a purchase starts for the first
 * card product that covers the amount. Failures branch on response.code: -102 shows the token
 * error, -103 refreshes the token, and any other code shows the server message.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.object.PaywayObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ProductListCallback extends ObjectCallback {

    final PaywayFragment owner;
    /**
     * Passed to showConfirmDialog when subscription items are found.
     */
    final String tag;


    ProductListCallback(PaywayFragment owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onError(String message) {
        // Network-level failure. Progress is dismissed and the message is shown under code -404.
        Log.e("error", message);
        owner.activity.dismissProgress();
        owner.activity.showError(-404, message);
    }

    @Override
    public void onResult2(boolean isSuccess, ApiError error, ApiResponse response) {
        // Dismissed before any branch, so every outcome of onResult2 ends the loading state.
        owner.activity.dismissProgress();
        if (isSuccess) {
            if (!VegaSdkManager.getInstance().isReady) {
                // The header row and step 1 are set before the product rows are appended.
                owner.addHeaderItem();
                owner.setStepStatus(1);
                try {
                    JSONArray myInapp;
                    JSONObject eachInapp;
                    // Each element needs id, product_id, product_name, price_usa, an int price_vnd
                    // and price_vega. A missing key throws JSONException. The rows added before it
                    // stay in items, and the list is not rebuilt.
                    myInapp = new JSONArray(response.data);
                    if (myInapp.length() != 0) {
                        for (int i = 0; i < myInapp.length(); i++) {
                            eachInapp = myInapp.getJSONObject(i);
                            owner.selectedPayway = new PaywayObject();
                            owner.selectedPayway.mIDGoogle = eachInapp.getString("id");
                            owner.selectedPayway.mProductIDGoogle = eachInapp.getString("product_id");
                            owner.selectedPayway.mProductNameGoogle = eachInapp.getString("product_name");
                            owner.selectedPayway.mPriceUSAGoogle = eachInapp.getString("price_usa");
                            // Stored as a string. The ready branch parses it back with
                            // Integer.parseInt.
                            owner.selectedPayway.mPriceVNDGoogle = eachInapp.getInt("price_vnd") + "";
                            owner.selectedPayway.mPriceVegaGoogle = eachInapp.getString("price_vega");
                            // Each row gets its own ProductCoinPackageListener bound to this
                            // callback.
                            owner.selectedPayway.mListenerGoogle = new ProductCoinPackageListener(this);
                            owner.selectedPayway.setViewType(R.string.pay_by_google);
                            owner.items.add(owner.selectedPayway);
                        }
                    }
                    // Old row views are removed before setupList rebuilds the list from items.
                    owner.recyclerView.removeAllViewsInLayout();
                    owner.setupList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    JSONArray myInapp;
                    JSONObject eachInapp;
                    myInapp = new JSONArray(response.data);
                    if (myInapp.length() != 0) {
                        for (int i = 0; i < myInapp.length(); i++) {
                            eachInapp = myInapp.getJSONObject(i);
                            owner.selectedPayway = new PaywayObject();
                            owner.selectedPayway.mIDGoogle = eachInapp.getString("id");
                            owner.selectedPayway.mProductIDGoogle = eachInapp.getString("product_id");
                            owner.selectedPayway.mProductNameGoogle = eachInapp.getString("product_name");
                            owner.selectedPayway.mPriceUSAGoogle = eachInapp.getString("price_usa");
                            owner.selectedPayway.mPriceVNDGoogle = eachInapp.getInt("price_vnd") + "";
                            owner.selectedPayway.mPriceVegaGoogle = eachInapp.getString("price_vega");
                            // issub is read as a string. Only "0" goes to cardPaywayItems; any
                            // other value goes to paywayItems.
                            owner.selectedPayway.isSub = eachInapp.getString("issub");
                            if (owner.selectedPayway.isSub.equals("0")) {
                                owner.cardPaywayItems.add(owner.selectedPayway);
                            } else {
                                owner.paywayItems.add(owner.selectedPayway);
                            }
                        }
                        owner.activity.dismissProgress();

                        // Subscription items take priority. When any exist, the dialog opens and
                        // card items are not checked.
                        if (owner.paywayItems != null && owner.paywayItems.size() > 0) {
                            owner.showConfirmDialog(tag);

                        } else if (owner.cardPaywayItems != null && owner.cardPaywayItems.size() != 0) {
                            // Stops at the first card item whose VND price is at least amount.
                            // With prices 10000 and 50000 and amount "20000", the second item
                            // matches, so one timestamp request goes out and the method returns.
                            // If no item matches, nothing further happens. amount must parse as an
                            // integer, or parseInt throws.
                            for (int i = 0; i < owner.cardPaywayItems.size(); i++) {
                                int itemPrice = Integer.parseInt(owner.cardPaywayItems.get(i).mPriceVNDGoogle);
                                if (itemPrice >= Integer.parseInt(owner.amount)) {
                                    AppUrlHelper.requestTimestamp(owner.activity, new PurchaseTimeListener(this));
                                    return;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (response.code == -102) {
                owner.activity.showError(-102, owner.activity.getString(R.string.accesstoken_error));
                owner.activity.lastErrorCode = -102;
            } else if (response.code == -103) {
                TokenRequestHandler handler = new TokenRequestHandler(owner.activity, null, "1000000", "product");
                handler.setListener(owner.createResultCallback("inapp://?action=google_addpackage"));
                handler.refreshToken();
            } else {
                try {
                    // The response's string form is parsed as JSON to read "message". If that
                    // parse fails, no error is shown.
                    JSONObject object = new JSONObject(response.toString());
                    owner.activity.showError(response.code, object.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
