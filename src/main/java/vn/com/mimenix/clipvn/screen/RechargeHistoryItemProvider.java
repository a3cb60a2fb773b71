/*
 * Tells the list response parser to map every JSON item to HistoryObject and gives the
 * recharge-history text as the title whatever error occurred. The owner reference is stored but
 * not read.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.HistoryObject;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;
import vn.com.mimenix.projectbase.model.ApiError;

class RechargeHistoryItemProvider extends ResponseTypeResolver {
    /**
     * Owner
     */
    final HistoryFragment owner;

    RechargeHistoryItemProvider(HistoryFragment owner) {
        this.owner = owner;
    }

    /**
     * Get item class
     */
    @Override
    public Class getItemClass(JSONObject jsonObject) {
        return HistoryObject.class;
    }

    @Override
    public int getTitleResId(ApiError error) {
        return R.string.type_content_recharge_history;
    }
}
