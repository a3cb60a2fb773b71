package vn.com.mimenix.cliptv.film.player;

import com.vn.vega.base.model.VegaObjectList;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Program;

/**
 * Handles one page of related programs for the tablet fragment. A non-empty list goes to
 * loadHisDurationInChunks. An empty, null or failed response delivers an empty list and hides the
 * load-more progress, and a failure also shows the API error toast.
 */
class RelateTabletProgramsCallback implements HttpRequest.ResponseCallback<VegaObjectList<Program>> {

    final RelateVideoFragmentTablet tablet;

    RelateTabletProgramsCallback(RelateVideoFragmentTablet tablet) {
        this.tablet = tablet;
    }

    @Override
    public void onFinish(VegaObjectList<Program> response) {
        // isEnded is true only while the request runs: onStart sets it, and both finish and error
        // clear it.
        tablet.isEnded = false;
        if(response != null && response.getList() != null && response.getList().size() > 0) {
            tablet.loadHisDurationInChunks(response.getList());
        }else {
            tablet.onProgramsLoaded(new ArrayList<>());
            // isLoading is set true on the empty and error paths, but not when a list is handed
            // on.
            tablet.isLoading = true;
            tablet.mRecycler.hideMoreProgress();
        }
    }

    @Override
    public void onStart() {
        tablet.isEnded = true;
    }

    @Override
    public void onError(Throwable error) {
        tablet.showToast(tablet.getString(R.string.api_error));
        tablet.onProgramsLoaded(new ArrayList<>());
        tablet.isLoading = true;
        tablet.isEnded = false;
        tablet.mRecycler.hideMoreProgress();
    }
}
