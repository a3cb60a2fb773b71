/*
 * Keeps navigation within ShowInfoFragment's WebView and drives the fragment's loading indicator.
 * A tapped link shows the loader when the network is up and loads in place, and a finished page
 * hides the loader. SSL errors cancel the load.
 */
package vn.com.mimenix.cliptv.home.mobi;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vn.vega.base.util.NetworkUtil;

class InfoWebViewClient extends WebViewClient {
    final ShowInfoFragment fragment;

    InfoWebViewClient(ShowInfoFragment showInfoFragment) {
        fragment = showInfoFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Once the fragment is detached, returns false so that the WebView handles the URL itself.
        if (fragment.getActivity() != null) {
            if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
                fragment.showDefaultLoading();
            }
            view.loadUrl(url);
            return true;
        }

        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        fragment.hideLoading();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        handler.cancel();
    }
}
