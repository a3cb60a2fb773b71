/*
 * Handles one page of related programs. A non-empty list goes on to sendHisDuration. An empty,
 * null or failed response delivers an empty list and hides the load-more progress, and a failure
 * also shows a toast.
 */
package vn.com.mimenix.cliptv.film.player;

import com.vn.vega.base.model.VegaObjectList;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Program;

class RelateProgramsCallback implements HttpRequest.ResponseCallback<VegaObjectList<Program>> {

    final RelateVideoFragment fragment;

    RelateProgramsCallback(RelateVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObjectList<Program> response) {
        // isLastPage is true only while the request is in flight: onStart sets it and both finish
        // and error clear it.
        fragment.isLastPage = false;
        if (response != null && response.getList() != null && response.getList().size() > 0) {
            fragment.sendHisDuration(response.getList());
        } else {
            fragment.onProgramsLoaded(new ArrayList<>());
            // isLoading is set true after an empty page and after a failure, but not on the
            // non-empty path.
            fragment.isLoading = true;
            fragment.mRecycler.hideMoreProgress();
        }
    }

    @Override
    public void onStart() {
        fragment.isLastPage = true;
    }

    @Override
    public void onError(Throwable error) {
        fragment.showToast(fragment.getString(R.string.api_error));
        fragment.onProgramsLoaded(new ArrayList<>());
        fragment.isLoading = true;
        fragment.isLastPage = false;
        fragment.mRecycler.hideMoreProgress();
    }
}
