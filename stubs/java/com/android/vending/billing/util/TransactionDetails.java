// Stand-in for the billing helper's purchase record (com.android.vending.billing.util.TransactionDetails).
package com.android.vending.billing.util;

/** One completed purchase as the billing helper reports it. */
public class TransactionDetails {
    public final PurchaseInfo purchaseInfo;

    public TransactionDetails(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }
}
