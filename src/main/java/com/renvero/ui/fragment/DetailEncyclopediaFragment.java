/*
 * Shows an encyclopedia page in a WebView. The URL may come before or after the view is built:
 * loadUrl always stores it, and createContentView loads it once the WebView exists.
 */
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
    // 详情可能在页面建好之前就返回了，先记下
    private String url;

    @Override
    public View createContentView() {
        View view = CommonUtil.inflate(R.layout.fragment_detail_encyclopedia);
        webView = (WebView) view.findViewById(R.id.webview);
        if (url != null) {
            loadUrl(url);
        }
        return view;
    }

    /**
     * Before createContentView has run the url is only kept, and loaded there.
     */
    public void loadUrl(String url) {
        this.url = url;
        if (webView == null) {
            return;
        }
        // setMixedContentMode exists only from Lollipop on, so older devices skip this setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The settings are applied again on every call, before each load: JavaScript is on and
        // network images load automatically.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {

    }
}
