/*
 * Holds one payment row of the transaction history and supplies the holder that draws it:
 * getViewBinder wraps this object in an ItemHistoryTransaction.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;

import vn.com.mimenix.cliptv.history.viewholder.ItemHistoryTransaction;

/**
 * One payment in the transaction history; time is "date time".
 */
public class PaymentTransaction implements Serializable, ViewBindable {

    private String time;
    private String name;
    private String money_display;

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getMoney_display() {
        return money_display;
    }

    /**
     * Each call builds a new binder over this same object.
     */
    public ViewBinder getViewBinder() {
        return new ItemHistoryTransaction(this);
    }
}
