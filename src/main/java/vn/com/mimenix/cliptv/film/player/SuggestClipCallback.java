/*
 * Receives the clip suggested to play next, stores it in the fragment's currentClip and shows it.
 * onStart and onError do nothing, so a failed request leaves the fragment unchanged.
 */
package vn.com.mimenix.cliptv.film.player;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.Clip;

class SuggestClipCallback implements HttpRequest.ResponseCallback<VegaObject<Clip>> {
    final SuggestFilmContinueFragment fragment;

    SuggestClipCallback(final SuggestFilmContinueFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onFinish(VegaObject<Clip> menuVegaObject) {
        if(menuVegaObject != null){
            // Assigned even when the data is null, but showClip runs only for a non-null clip.
            fragment.currentClip = menuVegaObject.getData();
            if(fragment.currentClip != null){
                fragment.showClip(fragment.currentClip);
            }
        }
    }
}
