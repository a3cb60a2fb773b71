/*
 * WebView client for a payment page. It dismisses progress when a page finishes and cancels the
 * load on any SSL error. It watches for the result_addpackage URL: after toasting that URL's
 * message, it either logs the bank payment and requests the recharge through RechargeDispatcher on
 * status=0, or pops the back stack.
 */
package vn.com.mimenix.clipvn.screen;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;

import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.payment.RechargeDispatcher;

class RechargeWebViewClient extends WebViewClient {
    final PaymentWebFragment owner;

    RechargeWebViewClient(PaymentWebFragment paymentWebFragment) {
        this.owner = paymentWebFragment;
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (owner.activity != null) {
            owner.activity.dismissProgress();
        }
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        sslErrorHandler.cancel();
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // With no activity, returning false lets the WebView load the URL itself.
        if (owner.activity == null) {
            return false;
        }
        if (url.contains("inapp:///?action=result_addpackage")) {
            // Takes the third &-separated part and splits it on "=". For
            // "...&a=1&message=Done%20ok" that gives split[1] "Done%20ok", which is decoded to
            // "Done ok". A URL with fewer than three parts throws ArrayIndexOutOfBoundsException.
            String[] split = url.split("&")[2].split("=");
            owner.showToast(URLDecoder.decode(split[1]));
            if (url.contains("status=0")) {
                VegaIdSdkApi.logEvent("Payment by bank", CryptoUtil.getDeviceId(), owner.amount);
                RechargeDispatcher.request(owner.activity, new PaymentSuccessCallback(this, split));
            } else {
                owner.activity.getSupportFragmentManager().popBackStack();
            }
        } else {
            webView.loadUrl(url);
        }
        return true;
    }
}
