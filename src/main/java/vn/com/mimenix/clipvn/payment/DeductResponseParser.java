/*
 * Response type resolver for the deduction request; it holds its DeductTimeListener as owner and
 * defers resolveType to the base class.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class DeductResponseParser extends ResponseTypeResolver {
	final DeductTimeListener owner;

	DeductResponseParser(DeductTimeListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Class resolveType(JSONObject jsonObject) {
		return super.resolveType(jsonObject);
	}
}
