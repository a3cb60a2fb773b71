/*
 * Gson type token that captures the generic type ArrayList<DeviceObject>, so Gson can turn a JSON
 * array into typed DeviceObject elements despite erasure.
 */
package vn.com.mimenix.cliptv.home;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.model.DeviceObject;

class DeviceListTypeToken extends TypeToken<ArrayList<DeviceObject>> {
    final DeviceNotAllowedWarningActivity activity;

    DeviceListTypeToken(DeviceNotAllowedWarningActivity deviceNotAllowedWarningActivity) {
        this.activity = deviceNotAllowedWarningActivity;
    }
}
