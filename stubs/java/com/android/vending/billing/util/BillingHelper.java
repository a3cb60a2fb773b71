// Stand-in for the Google Play in-app billing helper (com.android.vending.billing.util): Play billing is not available here, so nothing is ever owned or bought.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Connects on initialize and then reports onBillingInitialized, like the real helper. No product
 * is ever owned, and every purchase ends in onBillingError with BILLING_UNAVAILABLE: the answer is
 * always unpaid. Handler callbacks are posted to the main thread.
 */
public class BillingHelper {
    /** Response code of the billing service when it cannot be used. */
    public static final int BILLING_UNAVAILABLE = 3;

    private final Context context;
    private final String licenseKey;
    private final BillingHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String developerPayload;
    private boolean initialized;

    public BillingHelper(Context context, String licenseKey, BillingHandler handler) {
        this.context = context;
        this.licenseKey = licenseKey;
        this.handler = handler;
    }

    public void initialize(Activity activity) {
        initialized = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    handler.onBillingInitialized();
                }
            }
        });
    }

    /** Sent with the next purchase so the server can match it to its order. */
    public void setDeveloperPayload(String payload) {
        developerPayload = payload;
    }

    /** Refreshes the owned products; false as none can be loaded. */
    public boolean loadOwnedPurchases() {
        return false;
    }

    /** False: there is no owned product to consume. */
    public boolean consumePurchase(String productId) {
        return false;
    }

    public boolean purchase(Activity activity, String productId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    handler.onBillingError(BILLING_UNAVAILABLE,
                            new IllegalStateException("Google Play billing is not available"));
                }
            }
        });
        return false;
    }

    /** No purchase flow is ever started, so no result is this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Stops all further callbacks. */
    public void release() {
        initialized = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public interface BillingHandler {
        void onProductPurchased(String sku, String productId, TransactionDetails details, String purchaseToken);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
