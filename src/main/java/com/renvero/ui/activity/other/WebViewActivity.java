/*
 * Shows one web page under a title bar, both taken from the intent: the "title" extra sets the
 * title view and the "url" extra is loaded in initViews. Before loading, JavaScript and automatic
 * image loading are turned on and network images are unblocked. On API 21 and up, mixed content
 * runs in compatibility mode.
 */
package com.renvero.ui.activity.other;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.ui.view.MyTitleBackView;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.title)
    MyTitleBackView mTitle;
    @BindView(R.id.webview)
    WebView mWebview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        mTitle.setTitle(title);
        String url = intent.getStringExtra("url");
        // mixed content mode is only available from API 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // All settings are applied before loadUrl, so they already hold for the first page load.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setBlockNetworkImage(false);

        mWebview.getSettings().setLoadsImagesAutomatically(true);
        mWebview.loadUrl(url);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v, int id) {

    }
}
