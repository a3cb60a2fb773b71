/*
 * Hands the item view unchanged to the PaymentViewHolder constructor, and bind leaves the given
 * item unused.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.object.OptionAccountObject;

/**
 * Holder for OptionAccountObject rows; binding changes no view.
 */
public class OptionAccountHeaderHolder extends PaymentViewHolder<OptionAccountObject> {
    public OptionAccountHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(OptionAccountObject item) {

    }
}
