/*
 * Receives a single program for the show detail activity. Code 0 puts it in a bundle under "shows"
 * and replaces the content view with a new ShowDetailFragment. Any other code shows the server
 * message and closes the activity, and a null result also closes it.
 */
package vn.com.mimenix.cliptv.show;

import android.os.Bundle;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import timber.log.Timber;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Program;

class ShowDetailCallback implements HttpRequest.ResponseCallback<VegaObject<Program>> {
  final ShowDetailActivity activity;

  ShowDetailCallback(final ShowDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onFinish(final VegaObject<Program> result) {
    if (result == null) {
      this.activity.finish();
      return;
    }
    if (result.getCode() == 0) {
      Program mProgram = result.getData();
      Bundle bundle = new Bundle();
      bundle.putSerializable("shows", mProgram);
      this.activity.replaceFragment(new ShowDetailFragment(), bundle, R.id.content_view);
    } else {
      this.activity.showToast(result.getMessage());
      this.activity.finish();
    }
  }

  @Override
  public void onError(final Throwable throwable) {
    // On error the loading view is hidden and the activity stays open.
    this.activity.hideLoading();
    Timber.d("error" + throwable.toString());
  }
}
