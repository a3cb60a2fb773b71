/*
 * Attaches suggestion data to the items of one home row. For a successful, non-empty reply, each
 * item gets the first Suggest whose clip id equals the item's id. HomeFragment.onRowLoaded is then
 * called and loadedCount is increased. A failed or empty reply, or an error, calls showRows with
 * pendingRows instead.
 */
package vn.com.mimenix.cliptv.home.mobi;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.model.HomeObject;
import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.model.Suggest;

class SuggestCallback implements HttpRequest.ResponseCallback<VegaObject<ArrayList<Suggest>>> {
    final HomeFragment homeFragment;
    /**
     * This is a raw list that is cast to List<HomeObject> while looping, so it must hold only
     * HomeObject elements.
     */
    final List rowObjects;
    final HomeRowObject row;

    SuggestCallback(HomeFragment homeFragment, List rowObjects, HomeRowObject row) {
        this.homeFragment = homeFragment;
        this.rowObjects = rowObjects;
        this.row = row;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<ArrayList<Suggest>> vegaObject){
        if (vegaObject != null && vegaObject.getCode() == 0 &&
                vegaObject.getData() != null && vegaObject.getData().size() > 0) {
            for (HomeObject ho : (List<HomeObject>) rowObjects) {
                for (Suggest suggest : vegaObject.getData()) {
                    // For example, items with ids 5 and 7 and suggestions for clips 7 and 9 give
                    // only item 7 a suggestion. Item 5 keeps whatever suggestion it had before.
                    if (ho.getId() == suggest.getClipId()) {
                        ho.setSuggest(suggest);
                        break;
                    }
                }
            }
            homeFragment.onRowLoaded(row);
            // The count goes up only after onRowLoaded returns, so onRowLoaded sees the count
            // before this row.
            homeFragment.loadedCount++;
        } else {
            homeFragment.showRows(homeFragment.pendingRows);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        homeFragment.showRows(homeFragment.pendingRows);
    }
}
