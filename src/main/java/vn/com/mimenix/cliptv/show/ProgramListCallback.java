/*
 * Handles the reply to a program-list request for ShowMayBeYouLikeFragment. It sets the fragment's
 * loading flag while the request is in flight and hands the programs to showPrograms. A null or
 * empty reply, or an error, turns off the fragment's load-more.
 */
package vn.com.mimenix.cliptv.show;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Program;

class ProgramListCallback implements HttpRequest.ResponseCallback<VegaObject<List<Program>>>{
  final ShowMayBeYouLikeFragment fragment;

          ProgramListCallback(ShowMayBeYouLikeFragment fragment) {
            this.fragment = fragment;
          }

          @Override
          public void onStart() {
            // Set when the request starts and cleared in both onFinish and onError, so the flag
            // always reflects a request in flight.
            fragment.loading = true;
          }

          @Override
          public void onFinish(VegaObject<List<Program>> response) {
            fragment.loading = false;
            if (response != null
                && response.getData() != null
                && response.getData().size() > 0) {
              fragment.showPrograms(response.getData());
            } else {
              //no more data
              fragment.showPrograms(new ArrayList<>());
              fragment.canLoadMore = true;
              fragment.mRecycler.disableLoadMore();
            }
          }

          @Override
          public void onError(Throwable err) {
            // The error toast uses the app's api_error string resource, then load-more is turned
            // off the same way as for an empty reply.
            fragment.showToast(fragment.getString(R.string.api_error));
            fragment.canLoadMore = true;
            fragment.loading = false;
            fragment.mRecycler.disableLoadMore();
          }
        }
