/*
 * Handles the program-detail response. On code 0 with data, it stores the program as the card's
 * payload, shows the film controls and loads one of its clips. A failed request shows the API
 * error toast.
 */
package vn.com.mimenix.cliptv.film.player;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Program;

class ProgramLoadCallback implements HttpRequest.ResponseCallback<VegaObject<Program>> {

    final VideoPlayerFragment fragment;

    ProgramLoadCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject<Program> response) {
        // A null response, a non-zero code or missing data ends here silently.
        if (response == null)
            return;

        if (response.getCode() == 0) {
            Program detail = response.getData();
            if (detail != null) {
                fragment.card.setPayLoad(detail);
                fragment.showFilmControls();

                // A suggestion overrides the default clip: default clip 10 with a suggestion for
                // clip 42 loads clip 42.
                int cid = detail.getDefault_clip_id();
                if (detail.getSuggest() != null) {
                    cid = detail.getSuggest().getClipId();
                }

                fragment.loadClipDetail(cid);
            }

        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(Throwable error) {
        fragment.showToast(fragment.getString(R.string.api_error));
    }
}
