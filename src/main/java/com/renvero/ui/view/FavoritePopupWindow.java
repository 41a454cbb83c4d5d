/*
 * Shows a three-entry shortcut popup that sends the user back to MainActivity on a chosen tab. The
 * constructor inflates the entries and wires them to this window's onClick. onClick maps the
 * tapped entry to a tab index, dismisses the popup and starts MainActivity with that index in the
 * return_home extra.
 */
package com.renvero.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.renvero.R;
import com.renvero.ui.activity.MainActivity;

/**
 * 标题栏右上角的快捷菜单：首页 / 购物车 / 我的，回到MainActivity对应的tab（extra "return_home"）
 */
public class FavoritePopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private View popupView;

    public FavoritePopupWindow(Activity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
        popupView = LayoutInflater.from(activity).inflate(R.layout.view_favorite_popup, null);
        popupView.findViewById(R.id.tv_popup_home).setOnClickListener(this);
        popupView.findViewById(R.id.tv_popup_cart).setOnClickListener(this);
        popupView.findViewById(R.id.tv_popup_me).setOnClickListener(this);
        setContentView(popupView);
        // 点外面关闭
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public View getPopupView() {
        return popupView;
    }

    @Override
    public void onClick(View v) {
        int tab;
        switch (v.getId()) {
            case R.id.tv_popup_cart:
                tab = 2;
                break;
            case R.id.tv_popup_me:
                tab = 3;
                break;
            // Home and any other id map to tab 0, cart to 2 and me to 3, so index 1 is never sent
            // from here.
            default:
                tab = 0;
                break;
        }
        // Dismissed before the launch so the window is not left attached to the activity being
        // covered.
        dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("return_home", tab);
        activity.startActivity(intent);
    }
}
