/*
 * Fragment that opens a payment page in a WebView. When attached with arguments, loadData shows a
 * loading message, reads the payment method, URL and amount under the keys shown, configures the
 * WebView and loads the URL. Page events go to a RechargeWebViewClient that holds this fragment.
 * Without arguments only the back button is made visible and nothing loads.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.BaseFragment;

public class PaymentWebFragment extends BaseFragment {
    String amount;
    String paymentMethod;
    private String paymentUrl;
    private WebView webView;

    @Override
    protected void loadData() {
        if (isAdded() && this.activity != null) {
            if (this.activity != null) {
                this.activity.setBackVisibility(View.VISIBLE);
            }
            if (getArguments() != null) {
                this.activity.showCancelableMessage(getString(R.string.loading_please), null);
                this.paymentMethod = getArguments().getString("phương thức thanh toán qua webview");
                this.paymentUrl = getArguments().getString("url payment");
                this.amount = getArguments().getString("amount");
                this.webView = (WebView) this.rootView.findViewById(R.id.wvContent);
                // JavaScript is enabled, and wide viewport with overview mode lets the page fit
                // the screen width, with zoom and its controls available.
                this.webView.getSettings().setJavaScriptEnabled(true);
                this.webView.getSettings().setLoadWithOverviewMode(true);
                this.webView.getSettings().setUseWideViewPort(true);
                this.webView.getSettings().setSupportZoom(true);
                this.webView.getSettings().setDisplayZoomControls(true);
                this.webView.getSettings().getUserAgentString();
                this.webView.setWebChromeClient(new WebChromeClient());
                this.webView.setWebViewClient(new RechargeWebViewClient(this));
                this.webView.loadUrl(this.paymentUrl);
            }
        }
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.pay_webview_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.native_layout_webview;
    }
}
