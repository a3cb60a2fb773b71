/*
 * Loads related clips for a fragment and sets finished while the request runs. The current clip is
 * removed from the results, and the rest are passed to showClips. Empty, null and failed responses
 * show an empty list, set loading to true and switch the recycler to its empty state.
 */
package vn.com.mimenix.cliptv.show;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Clip;

class RelatedClipsCallback implements HttpRequest.ResponseCallback<VegaObject<List<Clip>>> {

    final ClipMayBeYouLikeFragment fragment;
    /**
     * Id of the clip currently on screen; it is removed from the results.
     */
    final int clipId;

    RelatedClipsCallback(ClipMayBeYouLikeFragment clipMayBeYouLikeFragment, int clipId) {
        this.fragment = clipMayBeYouLikeFragment;
        this.clipId = clipId;
    }

    @Override
    public void onStart() {
        // finished is true while the request runs and is reset to false on finish or error.
        this.fragment.finished = true;
    }

    @Override
    public void onFinish(VegaObject<List<Clip>> result) {
        this.fragment.finished = false;
        if (result != null && result.getData() != null && result.getData().size() > 0) {
            // Drop the clip that is currently shown from the related list
            for (int i = 0; i < result.getData().size(); i++) {
                // Only the first match is removed, so results with ids 5, 9, 5 and clipId 5 become
                // 9, 5.
                if (result.getData().get(i).getId() == this.clipId) {
                    result.getData().remove(i);
                    break;
                }
            }
            this.fragment.showClips(result.getData());
            return;
        }
        this.fragment.showClips(new ArrayList<>());
        // loading is set only on the empty path; a non-empty result leaves it unchanged.
        this.fragment.loading = true;
        this.fragment.mRecycler.showEmpty();
    }

    @Override
    public void onError(Throwable throwable) {
        this.fragment.showToast(this.fragment.getString(R.string.api_error));
        this.fragment.showClips(new ArrayList<>());
        this.fragment.loading = true;
        this.fragment.finished = false;
        this.fragment.mRecycler.showEmpty();
    }
}
