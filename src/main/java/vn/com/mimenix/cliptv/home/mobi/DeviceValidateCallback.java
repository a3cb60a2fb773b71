/*
 * Handles the device validation reply for ClipMobiWelcomeFragment. Code 0 opens home through the
 * host WelcomeActivity. Codes 100 and 102 start a new validation round with a fresh random key. A
 * null reply and any other code are ignored.
 */
package vn.com.mimenix.cliptv.home.mobi;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.home.WelcomeActivity;

class DeviceValidateCallback implements HttpRequest.ResponseCallback<VegaObject> {
	final ClipMobiWelcomeFragment fragment;

	DeviceValidateCallback(ClipMobiWelcomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFinish(VegaObject vegaObject) {
		if (vegaObject == null) {
			return;
		}

		// The host must be a WelcomeActivity for this cast to succeed. The null check skips this
		// step once the fragment is detached.
		if (vegaObject.getCode() == 0 && fragment.getActivity() != null) {
			((WelcomeActivity) fragment.getActivity()).openHome(false);
		}
		if (vegaObject.getCode() == 100) {
			fragment.validateDevice();
		}
		if (vegaObject.getCode() == 102) {
			fragment.validateDevice();
		}

	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();

	}
}
