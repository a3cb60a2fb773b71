/*
 * Shows a web page, such as the guide or the terms of use, inside a WebView with JavaScript and
 * zoom enabled. The URL comes from the "url webview" argument. initViews pushes a title chosen by
 * the "page about" argument, installs InfoWebViewClient and starts loading with the loader shown;
 * the client hides the loader when the page finishes. A no-network retry click reloads the same
 * URL. The resume and destroy hooks toggle the activity's cast and close buttons, and destroy also
 * pops the title.
 */
package vn.com.mimenix.cliptv.home.mobi;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.vn.vega.base.util.NetworkUtil;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.home.HomeActivity;

/**
 * Show guide and terms of use
 */
public class ShowInfoFragment extends BaseFragment {

    private WebView webView;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_info;
    }

    @Override
    protected boolean isConnectionRequired() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Pops a title only when arguments exist, the same condition under which initViews may
        // push one.
        if (getActivity() != null && getActivity() instanceof HomeActivity && getArguments() != null ) {
            ((HomeActivity) getActivity()).popTitle();

        }
        ((HomeActivity)getActivity()).setCloseVisible(false);
        ((HomeActivity)getActivity()).setCastVisible(true);
        super.onDestroyView();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        webView = rootView.findViewById(R.id.webview);
        if (getActivity() != null && getActivity() instanceof HomeActivity && getArguments() != null) {
            // getInt returns 0 for a missing key, so arguments without "page about" get the intro
            // title.
            if (getArguments().getInt("page about") == 0) {
                webView.setBackgroundColor(getActivity().getResources().getColor(R.color.c_141414));
                ((HomeActivity) getActivity()).pushTitle(getString(R.string.intro));

            } else if (getArguments().getInt("page about") == 1) {
                webView.setBackgroundColor(getActivity().getResources().getColor(R.color.c_141414));
                ((HomeActivity) getActivity()).pushTitle(getString(R.string.rule));

            }
        }

        // Reads the URL without a null check on the arguments; the same URL is reused by the retry
        // handler.
        url = getArguments().getString("url webview");

        webView.getSettings().setJavaScriptEnabled(true); // enable javascript

        // Overview mode combined with a wide viewport scales the page to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(true);

        webView.setWebChromeClient(new WebChromeClient());
        // The client and the first load are set up only while the fragment still has a host
        // activity.
        if (getActivity() == null) return;
        webView.setWebViewClient(new InfoWebViewClient(this));
        webView.loadUrl(url);
        if (getActivity() == null) return;
        // The loader is shown only when the network is available.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            showDefaultLoading();
        }
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) event;
            if (clickEvent.getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {
                // Every attached fragment can receive the retry event; only the one currently
                // shown by HomeActivity reloads.
                if (!(((HomeActivity)getActivity()).getCurrentFragment() instanceof ShowInfoFragment)) return;
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    // showContent runs before the page is reloaded.
                    showContent();
                    webView.loadUrl(url);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The cast button is hidden and the close button shown while this page is in front;
        // onDestroyView reverses both.
        super.onResume();
        ((HomeActivity) getActivity()).setCastVisible(false);
        ((HomeActivity)getActivity()).setCloseVisible(true);
    }
}
