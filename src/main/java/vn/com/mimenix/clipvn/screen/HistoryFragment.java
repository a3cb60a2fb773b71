/*
 * Transaction-history screen backed by a paging ListAdapter. loadData adds a header row, points
 * the shared ApplicationBase.baseUrl at the Zen or normal billing host by platform, and gives the
 * adapter the "getHistory" path and signed request parameters. HistoryLoadCallback then resets the
 * host and page before each load and swaps in the empty-history message. The nonce and request
 * time are kept in fields because buildData and buildSignature read them, so both must be set
 * before those run.
 */
package vn.com.mimenix.clipvn.screen;

import android.support.v4.app.Fragment;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.customview.CustomLinearLayoutManager;
import vn.com.mimenix.clipvn.customview.CustomRecyclerView;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.HistoryObject;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ListAdapter;
import vn.com.mimenix.projectbase.model.ContentItem;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;

public class HistoryFragment extends BaseFragment implements AccountRequest {


    private ArrayList<ContentItem> items = new ArrayList<>();
    /**
     * Starts true and is cleared by HistoryLoadCallback once the empty-history message has been
     * shown.
     */
    boolean loading = true;


    private String buildSignature(String phoneOrEmail) {
        // Signs clientKey|input|nonce|requestTime|secretKey, reading the nonce and requestTime
        // fields, so both must be set for the current request before this runs.
        String keyEncrypt = VegaSdkManager.getInstance().clientKey + "|" +
                phoneOrEmail + "|" +
                nonce + "|" +
                requestTime + "|" +
                VegaSdkManager.getInstance().secretKey;

        return CryptoUtil.sign(keyEncrypt);
    }

    private String requestTime;

    private String nonce;

    /**
     * Stores the fresh time as well as returning it, so the signature built later in the same
     * parameter list uses the same value.
     */
    private String initRequestTime() {
        requestTime = CryptoUtil.generateRequestTime();
        return requestTime;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.native_fragment_recharge_history;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.account_controler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // ApplicationBase.baseUrl is static and shared, so each resume points it back at this
        // screen's billing host, the Zen one for ZENID accounts.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();

        }
    }

    @Override
    protected void loadData() {
        if (!isAdded())
            return;
        Log.e("VEGA", "HISTORY BEFORE REQUEST");
        final CustomRecyclerView recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.list_recharge_history);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        // In landscape with a parent fragment, the header gets the parent controller's page scroll
        // listener; the parent must be a VegaIDFragmentAccountController or the cast throws.
        if (activity.isLandscape()) {
            Fragment parent = getParentFragment();
            if (parent != null) {
                VegaIDFragmentAccountController controller = (VegaIDFragmentAccountController) parent;
                items.add(new HistoryObject(controller.pageScrollListener).setViewType(R.string.type_header_recharge_history));
            } else {
                items.add(new HistoryObject().setViewType(R.string.type_header_recharge_history));
            }
        } else {
            items.add(new HistoryObject().setViewType(R.string.type_header_recharge_history));
        }

        final ListAdapter adapter = new ListAdapter(getActivity(), items);

        adapter.setPadding(0);
        adapter.setCountProvider(new LastPageIndexProvider(this,
                adapter));

        adapter.setHasMore(true);
        adapter.setCacheSource(new RechargeHistoryItemProvider(this));

        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        adapter.setUrl("getHistory");
        adapter.setCacheSource(new HistoryItemClassProvider(this));

        adapter.setOverrideTag(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID ?
                AppUrlHelper.getBillingZenUrl() :
                AppUrlHelper.getBillingUrl());

        adapter.setPage(1);
        // A new nonce for each load; it must be set before buildData and buildSignature, which
        // both read it.
        nonce = CryptoUtil.generateNonce();
        final String data = buildData(false);
        // Array elements are evaluated in order, so initRequestTime sets requestTime before
        // buildSignature reads it. The data value is sent URL-encoded, while the signature covers
        // the unencoded text.
        adapter.setParams(RequestManager.buildParams(new NameValuePair[]{
                NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey),
                NameValuePair.of("data", URLEncoder.encode(data)),
                NameValuePair.of("request_time", initRequestTime()),
                NameValuePair.of("sign", buildSignature(data)),
                NameValuePair.of("access_token", PrefsStore.getAccessToken(activity)),
                NameValuePair.of("mode", "client")
        }));

        recyclerView.setAdapter(adapter);

        // HistoryLoadCallback receives the adapter and the list so it can reset paging and hide
        // the list when the history is empty.
        adapter.setLoadCallback(new HistoryLoadCallback(this, adapter, recyclerView));
    }


    /**
     * Encrypts clientKey|nonce|secretKey with secretKey, using the nonce stored for the request. With
     * true, the result is URL-encoded for the data parameter.
     */
    private String buildData(boolean shouldEnCode) {
        String data = VegaSdkManager.getInstance().clientKey + "|" +
                nonce + "|" +
                VegaSdkManager.getInstance().secretKey;
        if (shouldEnCode){
            return URLEncoder.encode(CryptoUtil.encrypt(
                    VegaSdkManager.getInstance().secretKey,
                    data
            ));
        }
        return CryptoUtil.encrypt(
                VegaSdkManager.getInstance().secretKey,
                data
        );
    }

}
