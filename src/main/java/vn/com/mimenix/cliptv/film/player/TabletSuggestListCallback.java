/*
 * Matches a suggestion response against the programs of a tablet request by clip id, sets each
 * match on its program and passes the list to onProgramsLoaded. Only a successful, non-empty
 * response makes the list the tablet's programs.
 */
package vn.com.mimenix.cliptv.film.player;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.model.Suggest;

class TabletSuggestListCallback implements HttpRequest.ResponseCallback<VegaObject<ArrayList<Suggest>>> {

    final RelateVideoFragmentTablet tablet;
    /**
     * Raw list that is cast to List<Program> without a check; its Program objects receive
     * suggestions in place.
     */
    final List programs;

    TabletSuggestListCallback(RelateVideoFragmentTablet tablet, List programs) {
        this.tablet = tablet;
        this.programs = programs;
    }

    @Override
    public void onFinish(VegaObject<ArrayList<Suggest>> response) {
        // A null response, a non-zero code or an empty suggestion list skips matching, and the
        // programs go on without suggestions.
        if (response != null && response.getCode() == 0 && response.getData() != null && response.getData().size() > 0) {
            List<Program> mPrograms = programs;

            for (Program program : mPrograms) {
                for (Suggest suggest : response.getData()) {
                    // Each program takes the first suggestion whose clip id equals its id;
                    // programs without a match keep their previous suggestion.
                    if (program.getId() == suggest.getClipId()) {
                        program.setSuggest(suggest);
                        break;
                    }
                }
            }

            tablet.programs = mPrograms;
            tablet.onProgramsLoaded(mPrograms);

        } else {
            tablet.onProgramsLoaded(programs);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(Throwable error) {
        // On error the programs are appended without suggestions.
        error.printStackTrace();
        tablet.onProgramsLoaded(programs);
    }
}
