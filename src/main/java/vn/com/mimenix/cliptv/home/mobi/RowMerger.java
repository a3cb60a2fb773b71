/*
 * A two-argument Rx function that combines the home-row response and the suggested-row response
 * into one list, using HomeFragment.mergeRecommendations.
 */
package vn.com.mimenix.cliptv.home.mobi;

import com.vn.vega.base.model.VegaObject;

import java.util.List;

import vn.com.mimenix.cliptv.model.HomeRowObject;

class RowMerger implements rx.functions.Func2<VegaObject<List<HomeRowObject>>, VegaObject<List<HomeRowObject>>, List<HomeRowObject>> {
    final HomeFragment homeFragment;

    RowMerger(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public List<HomeRowObject> call(VegaObject<List<HomeRowObject>> homeRows, VegaObject<List<HomeRowObject>> suggestRows) {
        // Each response's data is passed on unchanged. A null response object throws
        // NullPointerException at this line.
        return homeFragment.mergeRecommendations(homeRows.getData(), suggestRows.getData());
    }
}
