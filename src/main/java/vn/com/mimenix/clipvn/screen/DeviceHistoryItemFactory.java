/*
 * Type resolver for the device-history list in RechargeHistoryFragment. Every JSON item is built
 * as a DevicesObject whatever its content, and every error maps to the same device-history title
 * string.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.DevicesObject;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;
import vn.com.mimenix.projectbase.model.ApiError;

class DeviceHistoryItemFactory extends ResponseTypeResolver {

    final RechargeHistoryFragment owner;

    DeviceHistoryItemFactory(RechargeHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public Class getItemClass(JSONObject mObject) {
        return DevicesObject.class;
    }

    @Override
    public int getTitleResId(ApiError t) {
        return R.string.type_content_device_history;

    }
}
