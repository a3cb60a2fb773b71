/*
 * Reacts to a payment option by its URL and logs every URL first. URLs matching neither case do
 * nothing more.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.HandleOnClick;
import vn.com.mimenix.clipvn.object.RechargeTypeObject;

/**
 * Handle onclick callback
 */
class RechargeItemClickHandler implements HandleOnClick {
    /**
     * Owner
     */
    final GabaPaywayFragment owner;


    RechargeItemClickHandler(GabaPaywayFragment owner) {
        this.owner = owner;
    }

    /**
     * Handle onclick callback
     */
    @Override
    public void onClickCallback(RechargeTypeObject object) {
        Log.e("url", object.mUrl);
        switch (object.mUrl) {
            // The ATM option turns fragment back handling on, tracks PAY_NOIDIA START, shows a
            // loading message and requests a timestamp; PayNoIdiaResultListener continues with the
            // salt request.
            case "inapp://?action=atm_addgameoffline":
                ((VegaIDActivityBilling)owner.getActivity()).setUseFragmentBack(true);
                AnalyticsHelper.trackEvent("PAY_NOIDIA","START","");
                owner.activity.showCancelableMessage(owner.getString(R.string.loading_please), null);
                AppUrlHelper.requestTimestamp(owner.activity, new PayNoIdiaResultListener(this));
                break;
            // The card option turns fragment back handling off and rebuilds the list in place. It
            // clears the items, then adds header, step 1 and card payway in that order, removes
            // the old item views, and sets the recycler up again.
            case "inapp://?action=card_addgameoffline" :
                AnalyticsHelper.trackEvent("PAYMENT_CARD","START","");
                ((VegaIDActivityBilling)owner.getActivity()).setUseFragmentBack(false);
                owner.items.clear();
                owner.addHeaderPayway();
                owner.addStepItem(1);
                owner.addCardPayway();
                owner.recyclerView.removeAllViewsInLayout();
                owner.setupRecyclerView();
                break;
        }
    }
}
