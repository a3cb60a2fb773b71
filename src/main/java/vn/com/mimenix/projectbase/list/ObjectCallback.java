package vn.com.mimenix.projectbase.list;

import vn.com.mimenix.projectbase.f.request.ApiCallback;
import vn.com.mimenix.projectbase.model.ApiError;

public abstract class ObjectCallback implements ApiCallback {
	/**
	 * item is null when the request failed or when parsing threw.
	 */
	public abstract void onResult2(boolean success, ApiError item,
			ApiResponse msg);

	/**
	 * Empty by default, so subclasses only have to handle results.
	 */
	@Override
	public void onStart() {
	}

	/**
	 * ApiRequest calls this with the request's url as the request starts, right after onStart.
	 * Empty by default.
	 */
	public void onStart(String requestCode) {
	}

	/**
	 * A subclass hands the object it loaded to this. Empty by default.
	 */
	public void onDataLoadComplete(Object object) {
	}
}
