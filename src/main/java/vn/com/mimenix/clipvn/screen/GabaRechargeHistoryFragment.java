/*
 * Shows a paged recharge-history list. loadData points the shared base URL at the billing server,
 * seeds the list with a header item, and sets up a ListAdapter to call "getHistory" from page 1
 * with signed parameters. The data value is the client key, salt and secret key joined by "|" and
 * encrypted with the secret key. The sign covers the client key, the unencoded data, the salt, the
 * request time and the secret key. generateRequestTime stores the time in a field that signData
 * reads, so the request_time pair must be built before the sign pair.
 */
package vn.com.mimenix.clipvn.screen;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.net.URLEncoder;
import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.object.HistoryObject;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ListAdapter;
import vn.com.mimenix.projectbase.model.ContentItem;

public class GabaRechargeHistoryFragment extends BaseFragment implements
		AccountRequest {

	private ArrayList<ContentItem> historyItems = new ArrayList<ContentItem>();
	boolean isFirstLoad = true;

	/**
	 * Written by generateRequestTime and read by signData; it is null until the first generate
	 * call.
	 */
	private String requestTime;

	@Override
	protected int getLayoutResId() {
		return R.layout.vegaid_history_gaba_fragment;
	}

	@Override
	protected void loadData() {

		if (!isAdded()) {
			return;
		}

		if (activity != null) {
			activity.setBackVisibility(View.GONE);
		}

		// baseUrl is a shared static, so this switches the base for everything that reads it
		// afterwards.
		ApplicationBase.baseUrl = getString(R.string.base_url_billing);

		RecyclerView listRechargeHistory = (RecyclerView) rootView.findViewById(R.id.list_recharge_history);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		listRechargeHistory.setLayoutManager(mLayoutManager);

		// The list starts with a single header-type item, and the adapter is told more pages exist
		// so it goes on to load them.
		historyItems.add(new HistoryObject().setViewType(R.string.type_header_recharge_history));

		final ListAdapter adapter = new ListAdapter(getActivity(), historyItems);
		adapter.setPadding(0);
		adapter.setCountProvider(new RechargeHistoryLastIndexProvider(this, adapter));
		adapter.setHasMore(true);

		adapter.setCacheSource(new RechargeHistoryTypeConfig(this));

		ApplicationBase.baseUrl = getString(R.string.base_url_billing);
		adapter.setUrl("getHistory");
		adapter.setPage(1);
		// Java evaluates these arguments left to right, so generateRequestTime sets requestTime
		// before signData reads it. The data parameter is the URL-encoded form, while the sign is
		// computed over the raw encrypted form.
		adapter.setParams(RequestManager.buildParams(NameValuePair.of(
				"client_key", VegaSdkManager.getInstance().clientKey), NameValuePair
				.of("data", buildRequestData(true)), NameValuePair.of(
				"request_time", generateRequestTime()), NameValuePair.of("sign",
				signData(buildRequestData(false))), NameValuePair.of("access_token",
				PrefsStore.getAccessToken(activity))));
		listRechargeHistory.setAdapter(adapter);
		// The empty-result callback receives the RecyclerView itself.
		adapter.setLoadCallback(new EmptyHistoryCallback(this, listRechargeHistory));
	}

	@Override
	public void onResume() {
		super.onResume();
		if (activity != null) {
			activity.setBackVisibility(View.GONE);
		}
	}

	/**
	 * Joins five parts with "|": client key, data, salt, stored request time, secret key, as in
	 * "K|D|S|T|X". The result is passed to CryptoUtil.sign.
	 */
	private String signData(String dataRequest) {
		String clientKey = VegaSdkManager.getInstance().clientKey;

		String salt = CryptoUtil.getSalt();

		String reqTime = this.requestTime;

		String secretKey = VegaSdkManager.getInstance().secretKey;
		String toSign = clientKey + "|" + dataRequest + "|" + salt + "|" + reqTime
				+ "|" + secretKey;
		String sign = CryptoUtil.sign(toSign);

		return sign;
	}

	private String generateRequestTime() {
		this.requestTime = CryptoUtil.getRequestTime();
		return this.requestTime;
	}

	@Override
	protected String getScreenName() {
		return null;
	}


	/**
	 * Encrypts "clientKey|salt|secretKey" with the secret key. When isEncode is true the cipher
	 * text is URL-encoded for use as a parameter value; when it is false it is left raw for
	 * signing.
	 */
	private String buildRequestData(boolean isEncode) {
		String clientKey = VegaSdkManager.getInstance().clientKey;
		String salt = CryptoUtil.getSalt();
		String secretKey = VegaSdkManager.getInstance().secretKey;
		String toSign = clientKey + "|" + salt + "|" + secretKey;

		if (isEncode) {
			toSign = URLEncoder.encode(CryptoUtil.encrypt(
					VegaSdkManager.getInstance().secretKey, toSign));
		} else {
			toSign = CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, toSign);
		}

		return toSign;
	}
}
