/*
 * Handles the home rows response for CategoryTabFragment. Each item in every row gets that row's
 * title as its parent title; then the rows are stored on the fragment and loadHomeRows runs. A
 * null result, an empty list or an error falls back to loadMenuSub instead. The loading view is
 * shown on start only while the network is connected.
 */
package vn.com.mimenix.cliptv.film;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.HomeRowObject;

class HomeRowCallback implements HttpRequest.ResponseCallback<VegaObject<List<HomeRowObject>>> {
       final CategoryTabFragment owner;

       HomeRowCallback(CategoryTabFragment fragment) {
         this.owner = fragment;
       }

       @Override
       public void onFinish(VegaObject<List<HomeRowObject>> result) {
         if ((result != null) && (result.getData().size() > 0)) {
           for (HomeRowObject homeRow : result.getData()) {
             for (int i = 0; i < homeRow.getLists().size(); i++) {
               homeRow.getLists().get(i).setParentTitle(homeRow.getTitle());
             }
           }
           owner.rowObjects = result.getData();
           owner.loadHomeRows();
         } else {
           owner.loadMenuSub();

         }
       }

       @Override
       public void onError(Throwable error) {
         owner.loadMenuSub();
       }

       @Override
       public void onStart() {
         if (NetworkUtil.isConnected(owner.getActivity())) {
           owner.showDefaultLoading();
         }

       }
     };
