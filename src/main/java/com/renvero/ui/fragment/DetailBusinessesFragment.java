/*
 * Inflates the businesses detail layout and keeps a reference to its WebView; nothing is loaded
 * into it here, and clicks do nothing.
 */
package com.renvero.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import com.renvero.R;
import com.renvero.base.BaseFragment;
import com.renvero.util.CommonUtil;

public class DetailBusinessesFragment extends BaseFragment {
    /**
     * Stays null until createContentView has run.
     */
    private WebView webView;

    @Override
    public View createContentView() {
        View view = CommonUtil.inflate(R.layout.fragment_detail_businesses);
        webView = (WebView) view.findViewById(R.id.webview);
        return view;
    }

    @Override
    public void onClick(View v) {

    }
}
