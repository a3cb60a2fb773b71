/*
 * Shows a payment page in a WebView with JavaScript enabled, loading the address passed in the
 * "url payment" argument. Without arguments nothing loads and no progress message appears. The
 * progress message shown before loading is dismissed by PaymentWebViewClient when a page finishes.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.BaseFragment;

public class PaymentWebViewFragment extends BaseFragment
{
	private WebView webView;
	private String paymentMethod;
	private String paymentUrl;

	@Override
	protected int getLayoutResId()
	{
		return R.layout.native_layout_webview;
	}

	@Override
	protected String getScreenName()
	{
		return getString(R.string.pay_webview_title);
	}

	@Override
	protected void loadData()
	{
		if (activity != null)
			activity.setBackVisibility(View.VISIBLE);

		if (getArguments() != null)
		{
			activity.showCancelableMessage(getString(R.string.loading_please), null);
			paymentMethod = getArguments().getString("phương thức thanh toán qua webview");
			paymentUrl = getArguments().getString("url payment");

			webView = (WebView)rootView.findViewById(R.id.wvContent);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebChromeClient(new WebChromeClient());
			// This client keeps navigation inside this view and routes result addresses through
			// PaymentWebViewClient.
			webView.setWebViewClient(new PaymentWebViewClient(this));
			webView.loadUrl(paymentUrl);
		}
	}
}
