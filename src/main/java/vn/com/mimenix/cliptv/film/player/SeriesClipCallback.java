/*
 * Receives clip details for a FilmSeriesPlayCompletedFragment and passes the clip to bindClip. A
 * null response, null data or an error leaves the fragment unchanged.
 */
package vn.com.mimenix.cliptv.film.player;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.Clip;

class SeriesClipCallback implements HttpRequest.ResponseCallback<VegaObject<Clip>> {
    /**
     * Parent fragment.
     */
    final FilmSeriesPlayCompletedFragment fragment;

    SeriesClipCallback(FilmSeriesPlayCompletedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // nothing to do here
    }

    @Override
    public void onFinish(VegaObject<Clip> response) {
        // Both the response and its data must be non-null before binding.
        if (response != null) {
            final Clip data = response.getData();
            if (data != null) {
                fragment.bindClip(data);
            }

        }
    }

    @Override
    public void onError(Throwable e) {
        // nothing to do here
    }
}
