package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

/**
 * A payment method the account may use; type is e.g. "clip_card".
 */
public class PaymentMethod implements Serializable {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
