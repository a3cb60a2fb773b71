/*
 * Click handler for a suggested package row: it passes the row's data to the hosting
 * suggest-payment screen.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.payment.suggestpayment.SuggestPaymentActivity;

class SuggestPackageClickListener implements View.OnClickListener {
    final ItemSuggestPackage owner;
    final ItemSuggestPackage.SuggestViewHolder holder;

    SuggestPackageClickListener(ItemSuggestPackage itemsuggestpackage, ItemSuggestPackage.SuggestViewHolder suggestviewholder) {
        this.owner = itemsuggestpackage;
        this.holder = suggestviewholder;
    }

    /**
     * The row's context must be a SuggestPaymentActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((SuggestPaymentActivity) holder.rl_suggest_payment.getContext()).handleSuggestPackage(owner.data);
    }
}
