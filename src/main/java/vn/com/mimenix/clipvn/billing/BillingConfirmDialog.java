/*
 * Builds a session-expiry confirmation from whichever order fields are set and, on the positive
 * button, starts a token refresh. The full constructor marks the dialog as a package order, so
 * retry hands every order field and the callback to TokenRequestHandler. With the one-argument
 * constructor and setters the order fields only shape the message, and retry gives the handler
 * just the activity, plus the action.
 */
package vn.com.mimenix.clipvn.billing;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

/**
 * Shown when a billing call answers -103 (session expired): it repeats what was being paid and, when
 * confirmed, refreshes the token; the refresh then resends the request named by the action.
 */
public class BillingConfirmDialog {
    private final NativeActivityBase activity;
    private RequestManagerOwner owner;
    private ObjectCallback callback;
    private String productId;
    private String productCode;
    private String productName;
    private String price;
    private String quantity;
    private String description;
    private String userName;
    private String title;
    private String amount;
    private String extraKey;
    private String extraValue;
    private String action;
    /**
     * True only after the full constructor; it decides which TokenRequestHandler constructor retry
     * uses.
     */
    private boolean packageOrder;

    public BillingConfirmDialog(NativeActivityBase activity) {
        this.activity = activity;
    }

    public BillingConfirmDialog(NativeActivityBase activity, RequestManagerOwner owner, String productId,
                                String productCode, String productName, String price, String quantity,
                                String description, String userName, String action, ObjectCallback callback) {
        // Chains to the one-argument constructor so the activity is set the same way on both
        // paths.
        this(activity);
        this.owner = owner;
        this.productId = productId;
        this.productCode = productCode;
        this.productName = productName;
        this.price = price;
        this.quantity = quantity;
        this.description = description;
        this.userName = userName;
        this.action = action;
        this.callback = callback;
        packageOrder = true;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * The pair appears in the message only when both key and value are non-null.
     */
    public void setExtra(String key, String value) {
        extraKey = key;
        extraValue = value;
    }

    /**
     * Quantity never appears in the message; it only reaches the handler when packageOrder is
     * true.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void show() {
        // Each optional line is appended only when its field is non-null. For example productName
        // "Gold" and price "10" with nothing else give the expiry text, then "Gold", then the
        // price label, a space and "10", one per line.
        StringBuilder message = new StringBuilder(activity.getString(R.string.billing_session_expired));
        if (productName != null) message.append("\n").append(productName);
        if (price != null) message.append("\n").append(activity.getString(R.string.price_label)).append(' ').append(price);
        if (amount != null) message.append("\n").append(activity.getString(R.string.amount_hint)).append(": ").append(amount);
        if (extraKey != null && extraValue != null) message.append("\n").append(extraKey).append(": ").append(extraValue);
        // Without a title set, the pay webview title resource is used.
        new AlertDialog.Builder(activity)
                .setTitle(title != null ? title : activity.getString(R.string.pay_webview_title))
                .setMessage(message.toString())
                .setPositiveButton(R.string.button_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button leads to a refresh; the negative button has no
                        // listener and just closes the dialog.
                        retry();
                    }
                })
                .setNegativeButton(R.string.button_cancel, null)
                .show();
    }

    /** Refreshes the token; the refresh resends the call of this action with the same order fields. */
    void retry() {
        // The loading message goes up before the handler is built, so the user sees progress while
        // the refresh runs.
        activity.showCancelableMessage(activity.getString(R.string.loading_please), null);
        TokenRequestHandler handler = packageOrder
                ? new TokenRequestHandler(activity, owner, productId, productCode, productName, price, quantity,
                description, userName, action, callback)
                : new TokenRequestHandler(activity);
        // The action is handed over through setDeviceKey on both constructor paths, so it is set
        // even when only the activity is passed.
        handler.setDeviceKey(action);
        handler.refreshToken();
    }
}
