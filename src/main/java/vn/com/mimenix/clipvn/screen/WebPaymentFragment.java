/*
 * Shows a payment page in a WebView. loadData reads the address from the "url payment" argument,
 * enables JavaScript, attaches a plain chrome client and a RegisterWebViewClient bound to this
 * fragment, and loads the page while a progress dialog is shown.
 */
package vn.com.mimenix.clipvn.screen;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.BaseFragment;

public class WebPaymentFragment extends BaseFragment {
    private String mUrl;
    private WebView mWebView;

    @Override
    protected int getLayoutResId() {
        return R.layout.native_layout_webview;
    }

    @Override
    protected void loadData() {
        // Nothing is done unless the fragment is attached, because the activity and getString are
        // needed below.
        if (isAdded()) {
            this.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            this.activity.showProgressDialog(getString(R.string.loading_please), null);
            Bundle extras = getArguments();
            // Without arguments the progress dialog stays up and no page is loaded.
            if (extras != null) {
                this.mUrl = extras.getString("url payment");
                this.mWebView = (WebView) this.rootView.findViewById(R.id.wvContent);
                WebSettings webSettings = this.mWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                this.mWebView.setWebChromeClient(new WebChromeClient());
                // Page events go to RegisterWebViewClient, which gets this fragment as its host.
                this.mWebView.setWebViewClient(new RegisterWebViewClient(this));
                this.mWebView.loadUrl(this.mUrl);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The up button is turned off again on every resume, so it stays hidden when the user
        // comes back to this screen.
        this.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected String getScreenName() {
        return null;
    }
}
