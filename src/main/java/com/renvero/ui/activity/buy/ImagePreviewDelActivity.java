package com.renvero.ui.activity.buy;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lzy.imagepicker.ui.ImagePreviewBaseActivity;
import com.renvero.R;

/**
 * 自定义界面，实现图片预览和删除功能
 */
public class ImagePreviewDelActivity extends ImagePreviewBaseActivity implements View.OnClickListener {

    /**
     * The delete button is made visible here, and both back and delete route through onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView deleteButton = (ImageView) findViewById(R.id.btn_del);
        deleteButton.setOnClickListener(this);
        deleteButton.setVisibility(View.VISIBLE);

        h.findViewById(R.id.btn_back).setOnClickListener(this);
        // The count text is one-based, so the first of four images reads as 1 of 4.
        e.setText(getString(R.string.preview_image_count, d+1, c_3.size()));
        i.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                d = position;
                e.setText(getString(R.string.preview_image_count, d + 1, c_3.size()));
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_del) {
            confirmDelete();
        } else if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    private void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要删除这张照片吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removing the last remaining image leaves nothing to show, so the screen closes
                // through onBackPressed and returns the now-empty list.
                c_3.remove(d);
                if (!(c_3.size() > 0)) {
                    ImagePreviewDelActivity.this.onBackPressed();
                } else {
                    // Otherwise the pager is given the shortened list and the count text is
                    // redrawn.
                    j.a(c_3);
                    j.notifyDataSetChanged();
                    e.setText(getString(R.string.preview_image_count, d + 1, c_3.size()));
                }
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Result code 1005 with "extra_image_items" carries the list, after any deletions, back to
        // the opener.
        intent.putExtra("extra_image_items", c_3);
        setResult(1005, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void a() {
        if (h.getVisibility() == View.VISIBLE) {
            h.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            h.setVisibility(View.GONE);
            a.a(R.color.transparent);
        } else {
            h.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            h.setVisibility(View.VISIBLE);
            a.a(R.color.status_bar);
        }
    }
}
