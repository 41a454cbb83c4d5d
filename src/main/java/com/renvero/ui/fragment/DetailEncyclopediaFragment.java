package com.renvero.ui.fragment;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renvero.R;
import com.renvero.base.BaseFragment;
import com.renvero.util.CommonUtil;

public class DetailEncyclopediaFragment extends BaseFragment {

    private WebView webView;

    @Override
    public View createContentView() {
        View view = CommonUtil.inflate2(R.layout.fragment_detail_encyclopedia);
        webView = (WebView) view.findViewById(R.id.webview);
        return view;
    }

    /**
     * Needs createContentView to have run first, or webView is still null.
     */
    public void loadUrl(String url) {
        // setMixedContentMode exists only from API 21. Compatibility mode lets an HTTPS page load
        // some HTTP content.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The settings are reapplied on every call, before loadUrl, so they hold for the page
        // being loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {

    }
}
