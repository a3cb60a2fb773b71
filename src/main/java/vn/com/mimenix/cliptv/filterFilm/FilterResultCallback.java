/*
 * Applies a result page to the result fragment by writing its adapter, list and paging fields
 * directly. Code 0 with data appends films and advances offset; an empty page, a non-zero code or
 * a null result stops paging, and only the last two show an error.
 */
package vn.com.mimenix.cliptv.filterFilm;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.NetworkRequest;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Channel;

class FilterResultCallback implements NetworkRequest.Callback<VegaObject<List<Channel>>> {
    final FilterFilmResultFragment fragment;

    FilterResultCallback(FilterFilmResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Attaches the still-empty adapter so the list has one; hasMore is left unchanged, so a
        // later scroll may ask again.
        if (fragment.adapter.getItemCount() == 0) {
            fragment.mRecycler.setAdapter(fragment.adapter);
        }
    }

    @Override
    public void onFinish(VegaObject<List<Channel>> result) {
        if (result != null && result.getCode() == 0) {
            if (result.getData() != null && result.getData().size() > 0) {

                // A short page means there is nothing more to load.
                if (result.getData().size() < fragment.pageSize) {
                    fragment.hasMore = false;
                    fragment.mRecycler.hideMoreProgress();
                }
                List<Channel> films = result.getData();
                if (fragment.adapter.getItemCount() == 0) {
                    fragment.mRecycler.setAdapter(fragment.adapter);
                }

                fragment.adapter.addItems((List) films);
                // Offset becomes the number of items shown: after pages of 24 and 10 it is 34, and
                // the page of 10 has already ended paging.
                fragment.offset = fragment.adapter.getItemCount();
            } else {
                fragment.hasMore = false;
                fragment.mRecycler.hideMoreProgress();
                if (fragment.adapter.getItemCount() == 0) {
                    fragment.mRecycler.setAdapter(fragment.adapter);
                }
            }
        } else {
            fragment.hasMore = false;
            fragment.mRecycler.hideMoreProgress();
            if (fragment.adapter.getItemCount() == 0) {
                fragment.mRecycler.setAdapter(fragment.adapter);
            }
            fragment.showMessage(fragment.getString(R.string.api_error));
        }
    }
}
