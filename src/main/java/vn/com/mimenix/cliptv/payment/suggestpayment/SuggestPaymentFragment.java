/*
 * Fragment that lists suggested packages in a grid. initViews sets up the RecyclerView, reads a
 * package id from the hosting activity's intent and requests suggestions for it.
 * SuggestListCallback then calls showSuggestions with the response, which builds the adapter once
 * and refills it on later calls. The suggestList and trace fields are package-private because that
 * callback reads and writes them directly.
 */
package vn.com.mimenix.cliptv.payment.suggestpayment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.google.firebase.perf.metrics.Trace;
import com.vn.vega.base.util.PackageInfoUtil;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.SuggestPackage;

public class SuggestPaymentFragment extends BaseFragment {
    RecyclerView suggestList;
    Trace trace;
    @BindView(R.id.tvSuggestKm)
    TextView tvSuggestKm;
    @BindView(R.id.text_footer)
    TextView tvFooter;
    private ChannelAdapter adapter;
    private int packageId;
    private int actionPackageId;

    private void initRecyclerView() {
        suggestList = rootView.findViewById(R.id.suggest_list_package);
        suggestList.setVerticalScrollBarEnabled(true);
        int paddings = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        suggestList.addItemDecoration(new SpacingItemDecoration(paddings, paddings, paddings, paddings));
        suggestList.setHasFixedSize(true);
        suggestList.setScrollBarSize(0);
    }

    /**
     * Builds the suggestion call from the package id and the installed app's version name and runs
     * it with SuggestListCallback. getActivity() must be non-null here.
     */
    private void loadSuggestPackages(int packageId) {
        String version = PackageInfoUtil.getVersionName(getActivity(), getActivity().getPackageName());
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setCall(endPoints.getSuggestPackage(packageId, version));
        request.setCallback(new SuggestListCallback(SuggestPaymentFragment.this));
        request.setOwner(this);
        request.setTag("get_list");
        request.execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggest_package;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initRecyclerView();

        // For a detached fragment or a missing intent, the list is set up but nothing loads and no
        // error is shown.
        if (getActivity() == null || getActivity().getIntent() == null) {
            return;
        }

        packageId = getActivity().getIntent().getIntExtra("idPackage", 0);
        actionPackageId = getActivity().getIntent().getIntExtra("passing type package action", 0);

        // "idPackage" takes priority. With "idPackage" 0 and an action extra of 9, suggestions
        // load for 9; when both are 0, only the API error toast appears.
        if (packageId != 0) {
            loadSuggestPackages(packageId);
        } else if (actionPackageId != 0) {
            loadSuggestPackages(actionPackageId);
        } else {
            showToast(getString(R.string.api_error));
        }
    }

    /**
     * The first call creates the adapter and the grid layout manager. Later calls clear and refill
     * the same adapter, so the layout manager is set only once.
     */
    void showSuggestions(List<SuggestPackage> suggestions) {
        if (adapter == null) {
            adapter = new ChannelAdapter();
            // The grid uses two columns normally and four when the application reports a large
            // screen.
            int columnSize = 2;
            if (ClipApplication.getAppInstance().isLargeScreen()) {
                columnSize = 4;
            }
            suggestList.setLayoutManager(new GridLayoutManager(getActivity(), columnSize, GridLayoutManager.VERTICAL, false));
            int paddings = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
            suggestList.addItemDecoration(new SpacingItemDecoration(paddings, paddings, paddings, paddings));
            suggestList.setAdapter(adapter);
        } else {
            adapter.clear();
        }
        // The promotional label is shown only for a non-empty list; null and empty both hide it.
        if (suggestions != null) {
            if (suggestions.size() > 0) {
                tvSuggestKm.setVisibility(View.VISIBLE);
            } else {
                tvSuggestKm.setVisibility(View.GONE);
            }
        } else {
            tvSuggestKm.setVisibility(View.GONE);
        }
        // The footer text is set on every call but kept hidden.
        tvFooter.setText(Html.fromHtml(getString(R.string.text_service_support)));
        tvFooter.setVisibility(View.GONE);
        // The raw List cast lets the SuggestPackage list go into the adapter's setData, and a null
        // list reaches it unchanged.
        adapter.setData((List) suggestions, true);
    }
}
