/*
 * Response type resolver tied to a RechargePackageInitListener, which leaves type selection
 * unchanged from ResponseTypeResolver.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class RechargeResultTypeResolver extends ResponseTypeResolver {

	final RechargePackageInitListener owner;
	
	RechargeResultTypeResolver(RechargePackageInitListener owner){
		this.owner = owner;
	}
	
	/**
	 * Only forwards to the base class, so the owner plays no part in the chosen class.
	 */
	@Override
	public Class getResponseClass(JSONObject data) {
		return super.getResponseClass(data);
	}

}
