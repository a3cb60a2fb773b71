/*
 * Fills the package list fragment's recycler from a package list response. Successful data is
 * first stored in the shared package holder and then read back from it, so the grid shows the same
 * list that other listeners search by id.
 */
package vn.com.mimenix.cliptv.payment;

import android.support.v7.widget.GridLayoutManager;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.base.PaymentPackageHolder;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.PaymentPackage;

class PackageListCallback implements HttpRequest.ResponseCallback<VegaObject<List<PaymentPackage>>> {

    final ListPackageFragment fragment;


    PackageListCallback(ListPackageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onError(Throwable throwable) {
        throwable.printStackTrace();
        // On failure, an adapter with at most one item is dropped, while a longer list already on
        // screen stays visible.
        if(this.fragment.mRecycler.getAdapter()==null || this.fragment.mRecycler.getAdapter().getItemCount()<=1)
            this.fragment.mRecycler.setAdapter(null);


        this.fragment.hideLoading();
    }

    @Override
    public final void onFinish(VegaObject<List<PaymentPackage>> response) {
        this.fragment.hideLoading();
        // A null response, null data or a non-zero code all count as failure.
        if (response == null || response.getData() == null || response.getCode() != 0) {
            if(this.fragment.mRecycler.getAdapter()==null || this.fragment.mRecycler.getAdapter().getItemCount()<=1)
                this.fragment.mRecycler.setAdapter(null);
        } else {
            PaymentPackageHolder.getInstance().setPaymentPackages(response.getData());
            List<PaymentPackage> data = PaymentPackageHolder.getInstance().getPaymentPackages();
            this.fragment.adapter = new ChannelAdapter();
            // Each success builds a new adapter and applies a two-column grid with spacing values
            // of 8 before the data is bound.
            this.fragment.mRecycler.setLayoutManager(new GridLayoutManager(this.fragment.getActivity(), 2));
            this.fragment.mRecycler.getRecyclerView().setHasFixedSize(true);
            this.fragment.mRecycler.setVerticalScrollBarEnabled(true);
            this.fragment.mRecycler.addItemDecoration(new SpacingItemDecoration(8, 8, 0, 8));
            this.fragment.mRecycler.setScrollBarSize(0);

            this.fragment.adapter.setData(data, true);
            this.fragment.mRecycler.setAdapter(this.fragment.adapter);
        }
    }


    @Override
    public final void onStart() {

    }

}
