/*
 * Type resolver for the recharge history list. The title is the recharge history content string
 * whatever the error, and every JSON item maps to HistoryObject.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.HistoryObject;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;
import vn.com.mimenix.projectbase.model.ApiError;

class RechargeHistoryTypeConfig extends ResponseTypeResolver {

	final GabaRechargeHistoryFragment fragment;
	
	RechargeHistoryTypeConfig(GabaRechargeHistoryFragment gabaRechargeHistoryFragment) {
		fragment = gabaRechargeHistoryFragment;
	}
	
	@Override
	public int resolveTitleRes(ApiError error) {
		return R.string.type_content_recharge_history;
	}

	@Override
	public Class resolveClass(JSONObject json) {
		return HistoryObject.class;
	}
}
