// Stand-in for the billing helper's signed purchase data (com.android.vending.billing.util.PurchaseInfo).
package com.android.vending.billing.util;

/** The purchase JSON as the store returned it, with its signature. */
public class PurchaseInfo {
    public final String responseData;
    public final String signature;

    public PurchaseInfo(String responseData, String signature) {
        this.responseData = responseData;
        this.signature = signature;
    }
}
