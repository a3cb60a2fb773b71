/*
 * Fills three icon slots on the register screen with links to other apps, driven by a request's
 * lifecycle callbacks. onStart first sets built-in drawables and click links on the username,
 * password and repassword icon views, so the slots work before any reply arrives. onResult2 parses
 * the reply data as a JSON array and overrides the slots in array order, giving each entry a
 * remote image and URL. onError does nothing, so whatever onStart set stays in place.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.ImageLoader;
import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.InfoAnotherAppObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.util.ImageOptionsUtil;

class AnotherAppIconLoader extends ObjectCallback {
    final RegisterFragment fragment;

    /**
     * Keeps the fragment so the callbacks can reach its icon views and its createClickListener
     * helper.
     */
    AnotherAppIconLoader(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    // Shows the built-in icons and links
    @Override
    public void onStart(String requestCode) {
        this.fragment.usernameIcon.setImageResource(R.drawable.iconclip);
        this.fragment.usernameIcon.setOnClickListener(this.fragment.createClickListener("https://video.example"));
        this.fragment.passwordIcon.setImageResource(R.drawable.iconwaka);
        this.fragment.passwordIcon.setOnClickListener(this.fragment.createClickListener("https://reader.example"));
        this.fragment.repasswordIcon.setImageResource(R.drawable.iconnhacvn);
        this.fragment.repasswordIcon.setOnClickListener(this.fragment.createClickListener("https://music.example"));
    }

    // A failed request leaves the defaults set on start
    @Override
    public void onError(String requestCode) {
    }

    @Override
    public void onResult2(boolean isSuccess, ApiError error, ApiResponse entity) {
        Log.e("get icon another app", entity.toString());
        // Only a successful result is parsed; an unsuccessful one leaves the slots exactly as
        // onStart set them.
        if (isSuccess) {
            try {
                // Each entry must hold Name, PathIcon and URL strings. Non-array data or a missing
                // key throws JSONException, which is caught below. That ends the loop but keeps
                // slots already filled: a bad third entry leaves entries 0 and 1 applied.
                JSONArray jsonRealCharge = new JSONArray(entity.data);
                if (jsonRealCharge.length() > 0) {
                    int i = 0;
                    while (i < jsonRealCharge.length()) {
                        JSONObject itemCharge = jsonRealCharge.getJSONObject(i);
                        InfoAnotherAppObject app = new InfoAnotherAppObject();
                        app.mName = itemCharge.getString("Name");
                        app.mPathIcon = itemCharge.getString("PathIcon");
                        app.mUrl = itemCharge.getString("URL");
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        // Both image caches are cleared before each display, so every icon is
                        // loaded afresh rather than served from cache.
                        imageLoader.clearMemoryCache();
                        imageLoader.clearDiskCache();
                        // The first three entries fill the three icon slots
                        switch (i) {
                            case 0:
                                imageLoader.displayImage(app.mPathIcon, this.fragment.usernameIcon, ImageOptionsUtil.getOptions(0, this.fragment.getActivity()));
                                this.fragment.usernameIcon.setOnClickListener(this.fragment.createClickListener(app.mUrl));
                                break;
                            case 1:
                                imageLoader.displayImage(app.mPathIcon, this.fragment.passwordIcon, ImageOptionsUtil.getOptions(0, this.fragment.getActivity()));
                                this.fragment.passwordIcon.setOnClickListener(this.fragment.createClickListener(app.mUrl));
                                break;
                            case 2:
                                imageLoader.displayImage(app.mPathIcon, this.fragment.repasswordIcon, ImageOptionsUtil.getOptions(0, this.fragment.getActivity()));
                                this.fragment.repasswordIcon.setOnClickListener(this.fragment.createClickListener(app.mUrl));
                                break;
                            // Entries after the third are parsed but shown nowhere. With only two
                            // entries, the repassword slot keeps its onStart icon and link.
                            default:
                                break;
                        }
                        i++;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
