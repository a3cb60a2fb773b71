/*
 * Response type resolver owned by a CardAddGameOfflineRequest; resolveType returns the base
 * class's result unchanged.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class ResponseClassParser extends ResponseTypeResolver {
	final CardAddGameOfflineRequest owner;

	ResponseClassParser(CardAddGameOfflineRequest owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Class resolveType(JSONObject jsonObject) {
		return super.resolveType(jsonObject);
	}

}
