package vn.com.mimenix.cliptv.film.player;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.Clip;
import vn.com.mimenix.cliptv.model.Type;

/**
 * Fills the fragment from the clip detail response, then starts stream loading and the
 * related-video lookup.
 */
class ClipDetailCallback implements HttpRequest.ResponseCallback<VegaObject<Clip>> {
    /**
     * Target clip id.
     */
    final int clipId;
    /**
     * Parent fragment.
     */
    final VideoPlayerFragment fragment;

    /**
     * clipId is kept only so onError can request the same clip again.
     */
    ClipDetailCallback(VideoPlayerFragment fragment, int clipId) {
        this.fragment = fragment;

        this.clipId = clipId;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<Clip> response) {
        // A null response or null clip leaves the fragment unchanged and starts nothing.
        if (response != null) {
            fragment.clip = response.getData();
            if (fragment.clip != null) {
                Log.e("start_time", fragment.clip.getSuggest_start_time() + "");
                fragment.controllerView.setClip(fragment.clip);

                // The card is set to this clip's id before loadStream runs; a film's or show's
                // card keeps its type and payload for the end of playback, others become the clip.
                fragment.card.setId(fragment.clip.getId());
                if (fragment.card.getDataType() != Type.FILM && fragment.card.getDataType() != Type.SHOW) {
                    fragment.card.setDataType(Type.CLIP);
                    fragment.card.setPayLoad(fragment.clip);
                }

                fragment.updateTitle();

                fragment.loadStream();
                fragment.addOffSubOption();

                // load suggestion
                fragment. loadRelatedVideo(fragment.clip);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // try to reload clip detail once more
        fragment.loadClipDetail(clipId);
    }
}
