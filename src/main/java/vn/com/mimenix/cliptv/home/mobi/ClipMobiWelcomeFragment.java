/*
 * Builds a welcome screen as a four-row recycler list: header, tabs, body and bottom. Each row is
 * a Welcome made from the same three upper-cased tab titles. Once the views are set up, the
 * fragment starts a device validation request, and DeviceValidateCallback handles the reply. While
 * the fragment is resumed, a broadcast receiver changes the body row's type to match the clicked
 * tab, adding or removing the bottom row. Login events open AuthActivity in trial or normal mode
 * and finish the host activity.
 */
package vn.com.mimenix.cliptv.home.mobi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ViewBindable;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.Locale;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.auth.AuthActivity;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.LoginEvent;
import vn.com.mimenix.cliptv.model.Welcome;
import vn.com.mimenix.cliptv.util.AppUtils;

public class ClipMobiWelcomeFragment extends BaseFragment {

	@BindView(R.id.view_list)
	RecyclerViewWrapper mRecycler;

	/**
	 * A new adapter is made on each initViews. The receiver reads the body from position 2 and
	 * treats the last item as the bottom row.
	 */
	private ChannelAdapter adapter;

	/**
	 * The tab index last applied to the body row. initViews resets it to 0, and the receiver
	 * ignores a broadcast carrying this same value.
	 */
	private int currentTab = 0;
	private int previousTab = 0;
        
	private ArrayList<String> tabTitles;

	@Override
	protected int getLayoutId() {
		return R.layout.cnew_mobi_splash_fragment;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);

		// If initViews runs again while an old adapter still holds rows, those rows are cleared
		// and the old adapter is notified before a new adapter replaces it.
		if (adapter != null && (adapter.getItems() != null) && (adapter.getItems().size() > 0)) {
			adapter.getItems().clear();
			adapter.notifyDataSetChanged();
		}
		adapter = new ChannelAdapter();
		currentTab = 0;
		final int rowSpacing = 0;
		final int colSpacing = 0;
		final int headerFooterSpan = 0;
		final int normalItemSpan = 0;
		SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(rowSpacing, colSpacing, headerFooterSpan, normalItemSpan);
		mRecycler.addItemDecoration(spacingItemDecoration);
		mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);

		ArrayList<ViewBindable> mElements = new ArrayList<ViewBindable>();

		// The order of these titles fixes tab indices 0, 1 and 2, which the receiver maps to BODY,
		// BODY1 and BODY2.
		tabTitles = new ArrayList<String>();
		tabTitles.add(getString(R.string.supported_devices).toUpperCase(Locale.getDefault()));
		tabTitles.add(getString(R.string.service_pack).toUpperCase(Locale.getDefault()));
		tabTitles.add(getString(R.string.cancel_service).toUpperCase(Locale.getDefault()));

		// The order in which rows are added fixes their positions: header 0, tabs 1, body 2,
		// bottom 3. The receiver depends on these positions.
		Welcome header = new Welcome(tabTitles);
		header.setType(Welcome.Type.HEADER);
		mElements.add(header);

		Welcome tabs = new Welcome(tabTitles);
		tabs.setType(Welcome.Type.TABS);
		mElements.add(tabs);

		Welcome body = new Welcome(tabTitles);
		body.setType(Welcome.Type.BODY);
		mElements.add(body);

		Welcome bottom = new Welcome(tabTitles);
		bottom.setType(Welcome.Type.BOTTOM);
		mElements.add(bottom);

		adapter.setItems(mElements);
		mRecycler.setAdapter(adapter);

		validateDevice();
	}

	private BroadcastReceiver tabReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra counts as tab 0. For example, with currentTab 0, a value of 1 sets
			// BODY1, refreshes position 2 and removes the fourth row, leaving 3. A later value of
			// 0 restores BODY and appends a new bottom row.
			int value = intent.getIntExtra("value", 0);
			Welcome body = (Welcome) adapter.getItem(2);
			// Returning early on a repeated click stops a second bottom row from being appended to
			// tab 0.
			if (value == currentTab) {
				return;
			}
			currentTab = value;
			switch (currentTab) {
				case 0:
					body.setType(Welcome.Type.BODY);
					break;
				case 1:
					body.setType(Welcome.Type.BODY1);
					break;
				case 2:
					body.setType(Welcome.Type.BODY2);
					break;
				// An out-of-range value shows BODY, but currentTab keeps the raw value. Because it
				// is not 0, the bottom row is removed rather than added.
				default:
					body.setType(Welcome.Type.BODY);
					break;
			}
			Log.e("Pos", "POs " + currentTab);
			adapter.notifyItemChanged(2);
			if (currentTab == 0) {
				Welcome bottom = new Welcome(tabTitles);
				bottom.setType(Welcome.Type.BOTTOM);
				adapter.addItem(bottom.getViewBinder());
			} else {
				// The bottom row is removed only when the list holds more than the three fixed
				// rows.
				if (adapter.getItems().size() > 3) {
					try {
						adapter.removeItem(adapter.getItems().size() - 1);
					} catch (Exception exp) {
						exp.printStackTrace();
					}
				}
			}

		}
	};

	@Override
	public void onPause() {
		getActivity().unregisterReceiver(tabReceiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The receiver is registered here and unregistered in onPause, so it only listens while
		// the fragment is resumed. The sender must use this exact action string.
		getActivity().registerReceiver(tabReceiver, new IntentFilter("Tabs welcome click"));
	}

	@Override
	public void handleEvent(Object e) {
		super.handleEvent(e);
		if (e instanceof LoginEvent) {
			LoginEvent event = (LoginEvent) e;
			if (event == null)
				return;
			// The trial branch passes true and the login branch passes false. Both finish the host
			// activity after launching AuthActivity.
			if (event.getType() == LoginEvent.LoginEventType.CLICK_FREE_A_MONTH) {
				Intent loginIntent = new Intent(getActivity(), AuthActivity.class);
				loginIntent.putExtra("BUNDLE_LOGIN_IS_TRIAL", true);
				getActivity().startActivity(loginIntent);
				getActivity().finish();
			} else if (event.getType() == LoginEvent.LoginEventType.CLICK_LOGIN) {
				Intent loginIntent = new Intent(getActivity(), AuthActivity.class);
				loginIntent.putExtra("BUNDLE_LOGIN_IS_TRIAL", false);
				startActivity(loginIntent);
				getActivity().finish();
			}
		}
	}

	// Fetches a random key, then validates the device with a signature built from it.
	final void validateDevice() {
		// When there is no device id, "xxx" is used both as the sent id and as a signature input,
		// so the two always match.
		final String token = AppUtils.getDeviceId(getActivity());
		// The validation call runs only after the random-key request emits. The key's data string
		// is the last input to buildSignature.
		rx.Observable request = apiService.getRandomKey().flatMap((rx.functions.Func1) (rx.functions.Func1<VegaObject, rx.Observable>) key -> {
			return apiService.validateDevice(ClipApplication.language, "smart_phone",
					(token == null ? "xxx" : token), "1.0", AppUtils.buildSignature(
							"YOUR_APP_SECRET", (token == null ? "xxx" : token), "android",
							"smart_phone", "1.0", (String) key.getData()),
					"android");
		});
		HttpRequest.ApiRequest apiRequest = new
				HttpRequest.ApiRequest();
		apiRequest.setRequest(request);
		// The callback keeps this fragment so it can open home or call validateDevice again.
		apiRequest.setCallback(new DeviceValidateCallback(this));
		apiRequest.setActivity(getActivity());
		apiRequest.execute();
	}

}
