/*
 * Resolves the response type for the request issued through VxuAddPackageListener. It keeps that
 * listener in owner and defers to the base resolver.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class CoinRequestCallback extends ResponseTypeResolver
{
  final VxuAddPackageListener owner;

	CoinRequestCallback(VxuAddPackageListener listener) {
		super();
		owner = listener;
	}

	public Class resolveClass(JSONObject jsonObject) {
		return super.resolveClass(jsonObject);
	}

  

  
}
