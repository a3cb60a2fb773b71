package vn.com.mimenix.cliptv.film.player;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.Film;

class FilmCallback implements HttpRequest.ResponseCallback<VegaObject<Film>> {
    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;

    FilmCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // nothing to do here
    }

    @Override
    public void onFinish(VegaObject<Film> response) {
        // Only code 0 with non-null data continues. Any other response, and any error, loads
        // nothing.
        if (response != null && response.getCode() == 0) {
            Film data = response.getData();
            if (data != null) {
                // update payload
                fragment.card.setPayLoad(data);
                // The card payload becomes the Film here and stays so while its clips play.
                fragment.showFilmControls();
                // load suggested clip detail, or the default clip
                int clipId = data.getDefault_clip_id();
                if (data.getSuggest() != null) {
                    clipId = data.getSuggest().getClipId();
                }
                fragment.loadClipDetail(clipId);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // nothing to do here
    }
}
