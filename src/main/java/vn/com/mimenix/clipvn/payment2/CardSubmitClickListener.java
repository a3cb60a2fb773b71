/*
 * Handles the card form's submit. It resolves the card name and logs two analytics events. It then
 * validates the inputs and, if they pass, shows a loading message, hides the keyboard and requests
 * a server timestamp whose listener sends the purchase.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.analytic.AnalyticsTracker;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;

class CardSubmitClickListener implements View.OnClickListener {
	final CardPaymentHolder owner;

	CardSubmitClickListener(CardPaymentHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// owner.cardType is set by validate below, so this match uses the value kept from the
		// previous submit. Before any submit that value is null, nothing matches, and cardName
		// stays as it was.
		for (int i = 0; i < owner.cardTypes.size(); i++) {
			if (owner.cardTypes.get(i).CardType.equals(owner.cardType)) {
				owner.cardName = owner.cardTypes.get(i).CardName;
			}
		}
        VegaIDAccountObject account = VegaSdkManager.getInstance().account;
        StringBuilder builder = new StringBuilder();
        // Example: an empty mobile, id "42" and card name "X" give the label "42 - X", and the
        // second tracker gets "42_X".
        builder.append(account.mMobile != null && !account.mMobile.isEmpty() ? account.mMobile : account.mId)
                .append(" - ")
                .append(owner.cardName);
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "THẺ ĐIỆN THOẠI - TRƯỚC KHI GỌI API", builder.toString());

		// Application Tracking
		String appAccount = VegaSdkManager.getInstance().account.mId + "_" + owner.cardName;
		AnalyticsTracker.getInstance(VegaSdkManager.getInstance().activity).trackEvent("OTT payment", "Thẻ điện thoại - Trước khi gọi API", appAccount, 1002);

		if (owner.validate()) {
			((NativeActivityBase)owner.getContext()).showCancelableMessage(owner.getContext().getString(R.string.loading_please), null);
			AppUrlHelper.hideKeyboard((NativeActivityBase)owner.getContext());

			// An exact match of the activity's flag text picks the package purchase path; any
			// other value picks the card top-up path.
			if(((VegaIDActivityBilling)owner.getContext()).flag.equals("thanh toán gói cước")){
				AppUrlHelper.requestTimestamp(owner.getContext(), new PackagePurchaseListener(this));
			}else{
				AppUrlHelper.requestTimestamp(owner.getContext(), new CardPurchaseListener(this));
			}
			// Clearing the inputs leaves the pending request unchanged, since the listeners read
			// the values validate already copied into the holder's fields.
			owner.cardCodeInput.setText("");
			owner.serialInput.setText("");
		}
	}
}
