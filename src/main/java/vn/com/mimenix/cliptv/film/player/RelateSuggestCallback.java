/*
 * Runs after related programs are fetched and receives the suggestion records for them. It sets
 * suggestions on the passed Program objects in place, so any other holder of that list sees them
 * too.
 */
package vn.com.mimenix.cliptv.film.player;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.model.Suggest;

/**
 * Attaches suggestions to programs, then hands the list to onProgramsLoaded. That hand-off happens
 * whether or not suggestions arrived.
 */
class RelateSuggestCallback implements HttpRequest.ResponseCallback<VegaObject<ArrayList<Suggest>>> {

    final RelateVideoFragment fragment;
    /**
     * Raw List that the loop reads as List<Program>; every element must be a Program, or iterating
     * it throws ClassCastException.
     */
    final List programs;

    RelateSuggestCallback(RelateVideoFragment fragment, List programs) {
        this.fragment = fragment;
        this.programs = programs;
    }

    @Override
    public void onFinish(VegaObject<ArrayList<Suggest>> response) {
        // Suggestions are attached only for code 0 with a non-empty list. A null response, any
        // other code or an empty list passes the programs through unchanged.
        if (response != null && response.getCode() == 0 && response.getData() != null && response.getData().size() > 0) {
            List<Program> mPrograms = programs;

            for (Program program : mPrograms) {
                for (Suggest suggest : response.getData()) {
                    // A program matches a suggestion when its id equals the clip id. The first
                    // match wins, and unmatched programs keep whatever suggestion they already
                    // had.
                    if (program.getId() == suggest.getClipId()) {
                        program.setSuggest(suggest);
                        break;
                    }
                }
            }

            fragment.onProgramsLoaded(mPrograms);
        } else {
            fragment.onProgramsLoaded(programs);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(Throwable error) {
        // On error the programs are handed over without suggestions.
        error.printStackTrace();
        fragment.onProgramsLoaded(programs);
    }
}
