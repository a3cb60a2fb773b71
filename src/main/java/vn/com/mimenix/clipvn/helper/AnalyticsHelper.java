/*
 * Forwards one event to the shared AnalyticsTracker, passing eventType as category and packageName
 * as action.
 */
package vn.com.mimenix.clipvn.helper;

import vn.com.mimenix.clipvn.SdkManager;

public class AnalyticsHelper {

	public static void trackEvent(String eventType, String packageName, String label) {
		AnalyticsTracker.getInstance(SdkManager.getInstance().activity).sendEvent(eventType, packageName, label);
	}

}
