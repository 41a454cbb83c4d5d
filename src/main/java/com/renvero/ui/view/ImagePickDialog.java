/*
 * Shows a full-width dialog at the bottom of the screen, listing the given strings one row each.
 * The caller passes the theme, list and listener to the constructor. onCreate lays out the window,
 * binds the list and routes a row tap to dismiss and then to the listener with that row's
 * position; the cancel text only dismisses.
 */
package com.renvero.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renvero.R;

import java.util.List;

/**
 * 底部弹出的选项列表（如 拍照 / 相册），点一项回调后关闭
 */
public class ImagePickDialog extends Dialog {

    private Activity activity;
    private ItemClickListener itemClickListener;
    private List<String> items;

    public ImagePickDialog(Activity activity, int themeResId, ItemClickListener itemClickListener, List<String> items) {
        super(activity, themeResId);
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requestWindowFeature throws once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_image_pick_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Set on the dialog's window after the content, so the dialog spans the screen width and
        // fits its content height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);

        ListView listView = (ListView) findViewById(R.id.lv_image_pick);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.view_image_pick_item, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first so the listener can open another screen without the dialog still
                // showing.
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        findViewById(R.id.tv_image_pick_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and outside touches never reach the listener.
                dismiss();
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
