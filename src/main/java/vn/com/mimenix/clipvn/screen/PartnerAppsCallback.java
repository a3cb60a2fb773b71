/*
 * Fills the three partner-app icons on the phone registration screen from a server response. On
 * error, each icon gets a bundled image and a fixed site. On success, the response is parsed as a
 * JSON array, and the first three entries load their icons from the server path and link to their
 * URL through the fragment's click-listener factory. Both paths end by dismissing the progress
 * indicator.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.ImageLoader;
import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.InfoAnotherAppObject;
import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.util.ImageOptionsUtil;

class PartnerAppsCallback extends ObjectCallback {
	final RegisterByPhoneFragment owner;

	PartnerAppsCallback(RegisterByPhoneFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onError(String message) {
		// Fallback: built-in drawables and fixed sites keep the row usable when the list cannot be
		// fetched.
		owner.firstIcon.setImageResource(R.drawable.iconclip);
		owner.firstIcon
				.setOnClickListener(owner.createClickListener("https://clip.vn"));
		owner.secondIcon.setImageResource(R.drawable.iconwaka);
		owner.secondIcon
				.setOnClickListener(owner.createClickListener("https://waka.vn"));
		owner.thirdIcon.setImageResource(R.drawable.iconnhacvn);
		owner.thirdIcon
				.setOnClickListener(owner.createClickListener("https://nhac.vn"));
		owner.activity.dismissProgress();
	}

	@Override
	public void onResult2(boolean success, ApiError error, ApiResponse response) {
	    if (success) {
	        try {
	          // Each element must be an object with Name, PathIcon and URL. A missing key throws
	          // JSONException, which ends the loop, so earlier entries keep their new icons and
	          // later icons stay as they were.
	          JSONArray appArray = new JSONArray(response.data);
	          if (appArray.length() > 0) {
	            // With two entries the third icon is left as it was. Entries from index 3 on are
	            // parsed but match no case, so nothing is shown for them.
	            for (int i = 0; i < appArray.length(); i++) {
	              JSONObject appJson = appArray.getJSONObject(i);
	              InfoAnotherAppObject appInfo = new InfoAnotherAppObject();
	              appInfo.mName = appJson.getString("Name");
	              appInfo.mPathIcon = appJson.getString("PathIcon");
	              appInfo.mUrl = appJson.getString("URL");
	              ImageLoader imageLoader = ImageLoader.getInstance();
	              // Both caches are cleared for every entry before its icon is displayed, so each
	              // icon is loaded again rather than served from cache.
	              imageLoader.clearMemoryCache();
	              imageLoader.clearDiskCache();
	              // the first three entries replace the three default icons
	              switch (i) {
	              
	              case 0:
	                imageLoader.displayImage(appInfo.mPathIcon,
	                		owner.firstIcon,
	                    ImageOptionsUtil.getDisplayOptions(0, owner.getActivity()));
	                owner.firstIcon.setOnClickListener(owner.createClickListener(appInfo.mUrl));
	                break;
	              case 1:
	                imageLoader.displayImage(appInfo.mPathIcon,
	                		owner.secondIcon,
	                    ImageOptionsUtil.getDisplayOptions(0, owner.getActivity()));
	                owner.secondIcon.setOnClickListener(owner.createClickListener(appInfo.mUrl));
	                break;
	              case 2:
	                imageLoader.displayImage(appInfo.mPathIcon,
	                		owner.thirdIcon,
	                    ImageOptionsUtil.getDisplayOptions(0, owner.getActivity()));
	                owner.thirdIcon.setOnClickListener(owner.createClickListener(appInfo.mUrl));
	                break;
	              
	              }
	            }
	          }
	        }
	        catch (JSONException e) {
	          e.printStackTrace();
	        }
	    }
		// Also reached when success is false; the icons are then left unchanged, but the progress
		// indicator is still hidden.
		owner.activity.dismissProgress();
	}
}
