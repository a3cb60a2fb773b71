/*
 * Response type resolver tied to a CardAddCoinListener, which defers type selection entirely to
 * ResponseTypeResolver.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class MomoResultTypeResolver  extends  ResponseTypeResolver{

	final CardAddCoinListener owner;
	
	MomoResultTypeResolver(CardAddCoinListener owner){
		this.owner = owner;
	}
	
	/**
	 * Adds no logic of its own; returns whatever the base class resolves.
	 */
	@Override
	public Class getResponseClass(JSONObject data) {
		return super.getResponseClass(data);
	}

}
