package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

/**
 * Count of unread notifications for the drawer badge.
 */
public class TotalNotifiMenu implements Serializable {

    private int total;

    public int getTotal() {
        return total;
    }
}
