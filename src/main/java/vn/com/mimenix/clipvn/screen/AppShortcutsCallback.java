/*
 * Fills the three app shortcut icons on the registration screen from a server list. onError sets
 * three bundled drawables, each linked to a fixed address through the owner's click listener
 * factory. onResult2 parses a JSON array of objects with Name, PathIcon and URL, loads each icon
 * with the image loader and links it to its URL. A failed reply, an empty array or a parse error
 * changes nothing, so the icons keep what they held before.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.InfoAnotherAppObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.util.ImageOptionsUtil;

class AppShortcutsCallback extends ObjectCallback {
	final RegisterFragment owner;

	AppShortcutsCallback(RegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError(String errorMessage) {
		// Each icon's drawable and click target are set together so the picture and the opened
		// address stay paired.
		owner.firstIcon.setImageResource(R.drawable.iconclip);
		owner.firstIcon.setOnClickListener(owner.createClickListener("https://first-app.example"));
		owner.secondIcon.setImageResource(R.drawable.iconwaka);
		owner.secondIcon.setOnClickListener(owner.createClickListener("https://second-app.example"));
		owner.thirdIcon.setImageResource(R.drawable.iconnhacvn);
		owner.thirdIcon.setOnClickListener(owner.createClickListener("https://third-app.example"));
	}

	@Override
	public void onResult2(boolean success, ApiError error, ApiResponse response) {
		if (success) {
			try {
				JSONArray array = new JSONArray(response.data);

				int length = array.length();

				if (length > 0) {
					for (int i = 0; i < length; i++) {
						JSONObject object = array.getJSONObject(i);
						InfoAnotherAppObject appObject = new InfoAnotherAppObject();
						// getString throws if any of the three keys is missing, which ends the
						// loop at that entry; icons filled by earlier entries stay set.
						appObject.mName = object.getString("Name");
						appObject.mPathIcon = object.getString("PathIcon");
						appObject.mUrl = object.getString("URL");
						com.nostra13.universalimageloader.core.ImageLoader imageLoader =
								com.nostra13.universalimageloader.core.ImageLoader.getInstance();
						// Both caches are cleared for every entry before loading, so each icon is
						// fetched again rather than taken from a cached copy.
						imageLoader.clearMemoryCache();
						imageLoader.clearDiskCache();

						// The first three entries fill the three app icons in order
						switch (i) {
							case 0:
								imageLoader.displayImage(appObject.mPathIcon, owner.firstIcon,
										ImageOptionsUtil.getOptions(0, owner.getActivity()));
								owner.firstIcon.setOnClickListener(owner.createClickListener(appObject.mUrl));
								break;

							case 1:
								imageLoader.displayImage(appObject.mPathIcon, owner.secondIcon,
										ImageOptionsUtil.getOptions(0, owner.getActivity()));
								owner.secondIcon.setOnClickListener(owner.createClickListener(appObject.mUrl));
								break;

							case 2:
								imageLoader.displayImage(appObject.mPathIcon, owner.thirdIcon,
										ImageOptionsUtil.getOptions(0, owner.getActivity()));
								owner.thirdIcon.setOnClickListener(owner.createClickListener(appObject.mUrl));
								break;

							// Entries past the third are parsed and still clear the caches but are
							// not shown; with five entries, entries 0 to 2 fill the icons and 3
							// and 4 only clear caches.
							default:
								break;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
