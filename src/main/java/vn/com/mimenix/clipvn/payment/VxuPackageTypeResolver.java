/*
 * Response type resolver tied to a ProductListListener. It adds nothing of its own and lets the
 * ResponseTypeResolver base pick the class for each response.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class VxuPackageTypeResolver extends ResponseTypeResolver {
	final ProductListListener listener;

	VxuPackageTypeResolver(ProductListListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public Class resolveClass(JSONObject response) {

		return super.resolveClass(response);

	}

}
