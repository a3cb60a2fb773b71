/*
 * Shows a cancelable loading message before each link loads inside the payment web view, and
 * dismisses the progress once a page finishes; links stay in the same WebView.
 */
package vn.com.mimenix.clipvn.screen;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import vn.com.mimenix.clipvn.R;

class RegisterWebViewClient extends WebViewClient {
    final WebPaymentFragment owner;

    RegisterWebViewClient(WebPaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        owner.activity.dismissProgress();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        owner.activity.showCancelableMessage(owner.getString(R.string.loading_please), null);
        view.loadUrl(url);
        // Returning true tells WebView that this client handled the URL itself.
        return true;
    }
}
