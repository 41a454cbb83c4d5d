/*
 * Full-screen preview of picked images that lets the user delete the shown one and returns the
 * remaining list on exit. onCreate reveals the delete button and wires it and the top bar's back
 * button to onClick. It also keeps mCurrentPosition and the counter text in step with the pager.
 * Deletion goes through a confirm dialog that edits mImageItems in place. onBackPressed then
 * returns that same list under "extra_image_items" with result code 1005, so the caller sees the
 * deletions.
 */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView deleteButton = (ImageView) findViewById(R.id.btn_del);
        deleteButton.setOnClickListener(this);
        deleteButton.setVisibility(View.VISIBLE);

        topBar.findViewById(R.id.btn_back).setOnClickListener(this);
        // The counter is 1-based, so position 0 of 4 images is shown as 1 and 4 through the
        // preview_image_count format.
        mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition+1, mImageItems.size()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, mImageItems.size()));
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
                // Removes the image under the pager. The counter below reuses mCurrentPosition, so
                // deleting image 1 of 3 at position 0 then shows 1 of 2.
                mImageItems.remove(mCurrentPosition);
                // An empty list leaves nothing to preview, so the screen closes at once and
                // returns the empty list to the caller.
                if (!(mImageItems.size() > 0)) {
                    ImagePreviewDelActivity.this.onBackPressed();
                } else {
                    mAdapter.setData(mImageItems);
                    mAdapter.notifyDataSetChanged();
                    mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, mImageItems.size()));
                }
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("extra_image_items", mImageItems);
        setResult(1005, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onImageSingleTap() {
        // A single tap toggles the top bar, sliding it out or in and switching the status bar tint
        // to transparent or back to match.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            topBar.setVisibility(View.GONE);
            tintManager.setStatusBarTintResource(R.color.transparent);
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            topBar.setVisibility(View.VISIBLE);
            tintManager.setStatusBarTintResource(R.color.status_bar);
        }
    }
}
