/*
 * Fills the three app icons of RegisterPhoneFragment from the service-config reply and makes each
 * open its link. On success the data is parsed as a JSON array whose first three items set the
 * icons in order. onError uses bundled drawables and fixed default links instead. Both paths
 * dismiss the loading message that setupListeners shows before the request, but only when the
 * activity is a VegaIDActivityHome that is not finishing.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.object.InfoAnotherAppObject;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.util.ImageOptionsUtil;

class IconLoadCallback extends ObjectCallback {
    final RegisterPhoneFragment fragment;

    IconLoadCallback(RegisterPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        // Fall back to the bundled icons and default links
        fragment.firstAppIcon.setImageResource(R.drawable.iconclip);
        fragment.firstAppIcon.setOnClickListener(fragment.createUrlClickListener("https://video.example"));
        fragment.secondAppIcon.setImageResource(R.drawable.iconwaka);
        fragment.secondAppIcon.setOnClickListener(fragment.createUrlClickListener("https://books.example"));
        fragment.thirdAppIcon.setImageResource(R.drawable.iconnhacvn);
        fragment.thirdAppIcon.setOnClickListener(fragment.createUrlClickListener("https://music.example"));
        // The instanceof check also fails for a null activity, so no dismiss is attempted then.
        if (fragment.activity instanceof VegaIDActivityHome && !fragment.activity.isFinishing())
            fragment.activity.dismissProgress();
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        Log.e("get icon another app", response.toString());
        // If success is false, or the data is an empty array, the icons and their listeners are
        // left untouched.
        if (success) {
            try {
                JSONArray jsonArray = new JSONArray(response.data);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        InfoAnotherAppObject infoAnotherAppObject = new InfoAnotherAppObject();
                        // getString throws if Name, PathIcon or URL is missing; the catch then
                        // ends the loop, keeping icons already set by earlier items.
                        infoAnotherAppObject.mName = item.getString("Name");
                        infoAnotherAppObject.mPathIcon = item.getString("PathIcon");
                        infoAnotherAppObject.mUrl = item.getString("URL");
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        // Both image caches are cleared for every item before display, so each
                        // icon is fetched again rather than reused from a cached copy of the same
                        // URL.
                        imageLoader.clearMemoryCache();
                        imageLoader.clearDiskCache();
                        Log.e("url", infoAnotherAppObject.mPathIcon);
                        // Only indexes 0 to 2 map to views; with five items, the last two are
                        // parsed and logged but never shown.
                        switch (i) {
                            case 0:
                                imageLoader.displayImage(infoAnotherAppObject.mPathIcon, fragment.firstAppIcon, ImageOptionsUtil.getOptions(0, fragment.getActivity()));
                                fragment.firstAppIcon.setOnClickListener(fragment.createUrlClickListener(infoAnotherAppObject.mUrl));
                                break;
                            case 1:
                                imageLoader.displayImage(infoAnotherAppObject.mPathIcon, fragment.secondAppIcon, ImageOptionsUtil.getOptions(0, fragment.getActivity()));
                                fragment.secondAppIcon.setOnClickListener(fragment.createUrlClickListener(infoAnotherAppObject.mUrl));
                                break;
                            case 2:
                                imageLoader.displayImage(infoAnotherAppObject.mPathIcon, fragment.thirdAppIcon, ImageOptionsUtil.getOptions(0, fragment.getActivity()));
                                fragment.thirdAppIcon.setOnClickListener(fragment.createUrlClickListener(infoAnotherAppObject.mUrl));
                                break;
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after a failed or unparseable reply too, so the loading message never outlives the
        // request.
        if (fragment.activity instanceof VegaIDActivityHome && !fragment.activity.isFinishing())
            fragment.activity.dismissProgress();

    }
}
