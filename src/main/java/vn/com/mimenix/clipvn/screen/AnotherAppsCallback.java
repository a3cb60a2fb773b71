/*
 * Fills the host fragment's three icon views, iconView1 to iconView3, from a JSON list in the
 * response. Each icon gets a picture and a click listener built by the host's createSendListener.
 * On error, the views get built-in drawables and fixed addresses instead. Either way, the host
 * activity's progress indicator is dismissed at the end. The callback writes the host's views
 * directly, so those views must exist when it runs.
 */
package vn.com.mimenix.clipvn.screen;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.InfoAnotherAppObject;
import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.util.ImageOptionsUtil;

class AnotherAppsCallback extends ObjectCallback
{
	final RegisterPhoneFragment host;

	AnotherAppsCallback(RegisterPhoneFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void onError(String error)
	{
		host.iconView1.setImageResource(R.drawable.iconclip);
		host.iconView1.setOnClickListener(host.createSendListener("https://clip.vn"));

		host.iconView2.setImageResource(R.drawable.iconwaka);
		host.iconView2.setOnClickListener(host.createSendListener("https://waka.vn"));

		host.iconView3.setImageResource(R.drawable.iconnhacvn);
		host.iconView3.setOnClickListener(host.createSendListener("https://nhac.vn"));

		host.activity.dismissProgress();
	}

	@Override
	public void onResult2(boolean needsLogin, ApiError apiError, ApiResponse apiResponse)
	{
		if (needsLogin)
		{
			try
			{
				// apiResponse.data must be a JSON array string; a malformed string throws
				// JSONException and leaves all three views as they were.
				JSONArray jsonArray = new JSONArray(apiResponse.data);

				if (jsonArray.length() > 0)
				{
					for (int i = 0; i < jsonArray.length(); i++)
					{
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						InfoAnotherAppObject screenObject = new InfoAnotherAppObject();

						// getString throws if any of the three keys is missing, which ends the
						// loop: views filled by earlier entries stay, and later entries are
						// skipped.
						screenObject.mName = jsonObject.getString("Name");
						screenObject.mPathIcon = jsonObject.getString("PathIcon");
						screenObject.mUrl = jsonObject.getString("URL");

						ImageLoader imageLoader = ImageLoader.getInstance();
						// Both caches are cleared before every entry, so each icon is fetched
						// again instead of coming from cache.
						imageLoader.clearMemoryCache();
						imageLoader.clearDiskCache();

						// Only indexes 0 to 2 map to views. A list of five entries fills all three
						// views and parses the last two without using them. A list of two leaves
						// iconView3 untouched.
						switch (i)
						{
							case 0:
								imageLoader.displayImage(screenObject.mPathIcon, host.iconView1, ImageOptionsUtil.getDisplayOptions(0, host.getActivity()));
								host.iconView1.setOnClickListener(host.createSendListener(screenObject.mUrl));
								break;
							case 1:
								imageLoader.displayImage(screenObject.mPathIcon, host.iconView2, ImageOptionsUtil.getDisplayOptions(0, host.getActivity()));
								host.iconView2.setOnClickListener(host.createSendListener(screenObject.mUrl));
								break;
							case 2:
								imageLoader.displayImage(screenObject.mPathIcon, host.iconView3, ImageOptionsUtil.getDisplayOptions(0, host.getActivity()));
								host.iconView3.setOnClickListener(host.createSendListener(screenObject.mUrl));
								break;
						}
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		// Also runs when needsLogin is false or parsing failed, so the progress indicator is taken
		// down after any result.
		host.activity.dismissProgress();
	}
}
