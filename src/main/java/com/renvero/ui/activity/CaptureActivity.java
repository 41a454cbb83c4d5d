/*
 * Decodes a barcode from the live camera preview and returns its text and a cropped image. The
 * camera opens only once a preview surface exists: surfaceCreated or onResume opens it, onPause
 * closes it, and hasSurface records whether a surface is there. Frames come one at a time through
 * a one-shot preview callback, which onPreviewFrame re-arms after each failed decode, so decodes
 * never overlap. On a hit, the text and image go back in the codedContent and codedBitmap extras
 * and the activity finishes.
 */
package com.renvero.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.util.ToastUtil;

import java.util.List;

/**
 * 二维码扫描：相机预览，逐帧用zxing解码；成功后返回 "codedContent"（文字）和 "codedBitmap"（取景区的图）
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceHolder surfaceHolder;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed, so onResume can tell whether the
     * surface survived a pause.
     */
    private boolean hasSurface;
    private Camera camera;
    /**
     * One reader serves every frame; decodeWithState keeps state between calls, which is why it is
     * reset after each frame.
     */
    private MultiFormatReader reader = new MultiFormatReader();

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initViews() {
        surfaceHolder = ((SurfaceView) findViewById(R.id.sv_capture_preview)).getHolder();
        surfaceHolder.addCallback(this);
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

    @Override
    public void onResume() {
        super.onResume();
        if (hasSurface) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera() {
        // Both surfaceCreated and onResume can reach this, so a call made while the camera is
        // already open does nothing.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() returns null when the device has no back-facing camera.
            camera = Camera.open();
            if (camera == null) {
                ToastUtil.showToast("没有找到可用的相机");
                finish();
                return;
            }
            camera.setPreviewDisplay(surfaceHolder);
            // 竖屏显示
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when the camera lists it, because setParameters throws
            // on an unsupported mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.startPreview();
            // Armed after startPreview; each arm delivers exactly one frame.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            closeCamera();
            ToastUtil.showToast("无法打开相机，请检查相机权限");
            finish();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before release, so no frame is delivered to a released
            // camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // 只解码中间的正方形取景区
        int side = Math.min(size.width, size.height) * 3 / 4;
        // The side is three quarters of the shorter edge, centred: a 1280x720 preview gives a side
        // of 540 and a crop starting at (370, 90). A square needs no rotation even though the
        // display is turned 90 degrees, since preview data stays in sensor orientation.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                (size.width - side) / 2, (size.height - side) / 2, side, side, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // 这一帧没有识别到，继续下一帧
        } finally {
            reader.reset();
        }
        if (result == null) {
            // Re-arms for the next frame; without this the preview keeps running but nothing more
            // is decoded.
            camera.setOneShotPreviewCallback(this);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), 0, source.getThumbnailWidth(),
                source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        Intent intent = new Intent();
        intent.putExtra("codedContent", result.getText());
        intent.putExtra("codedBitmap", bitmap);
        setResult(RESULT_OK, intent);
        finish();
    }
}
