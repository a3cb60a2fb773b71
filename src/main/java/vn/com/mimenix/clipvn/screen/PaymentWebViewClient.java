/*
 * Drives the payment WebView. It hides the progress indicator when a page finishes, refuses pages
 * with certificate errors, and watches navigation for the in-app result address. A result
 * containing status=0 reports the package amount to the payment listener and finishes the
 * activity. Any other result pops one fragment off the back stack.
 */
package vn.com.mimenix.clipvn.screen;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

class PaymentWebViewClient extends WebViewClient
{
	final PaymentWebViewFragment host;

	PaymentWebViewClient(PaymentWebViewFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		host.activity.dismissProgress();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		super.onReceivedSslError(view, handler, error);
		// cancel() stops the load instead of proceeding past the certificate error.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if (url.contains("inapp:///?action=result_addpackage"))
		{
			// For a url a&b&c=x&d=y, parts[2] is c=x and part2[1] is x. That value is shown raw,
			// then URL-decoded.
			String[] parts = url.split("&");
			String[] part2 = parts[2].split("=");
			host.activity.showToast(part2[1]);
			host.activity.showToast(URLDecoder.decode(part2[1]));

			// status=0 is matched anywhere in the url, not only within a single field.
			if (url.contains("status=0"))
			{
				// With fewer than four parts, part3 is empty and the JSON parse throws. The
				// listener is then skipped, but the activity still finishes.
				String part3 = parts.length >= 4 ? parts[3].split("=")[1] : "";

				try
				{
					JSONObject jsonObject = new JSONObject(part3);
					int coin = jsonObject.getInt("amountPackage");

					VegaIdSdkApi.logEvent("Payment by bank", CryptoUtil.getUserId(), "" + coin);
					VegaSdkManager.getInstance().paymentListener.onPayment(0,
							URLDecoder.decode(part2[1]), VegaIdSdkApi.PaymentMethod2.ATM, coin);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

				host.activity.finish();
			}
			else
			{
				host.activity.getSupportFragmentManager().popBackStack();
			}
		}
		else
		{
			// Other addresses load in this same view. Returning true below keeps the WebView from
			// also handling them itself.
			view.loadUrl(url);
		}

		return true;
	}
}
