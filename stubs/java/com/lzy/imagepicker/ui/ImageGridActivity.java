// Stand-in for ImagePicker's ImageGridActivity: picks images from the device's picture folders, or one from the camera.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageGridActivity extends Activity {

    private static final int REQUEST_TAKE = 1001;

    private final List<File> files = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker picker;
    private boolean directPhoto;
    private TextView done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        directPhoto = getIntent().getBooleanExtra("TAKE", false);
        int dp = (int) getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#303135"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = barText("返回", 12 * dp);
        TextView title = barText("图片", 12 * dp);
        done = barText("完成", 12 * dp);
        done.setVisibility(picker.multiMode ? View.VISIBLE : View.GONE);
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar);

        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // 设备保存图片的目录：Pictures 和 DCIM，新的在前
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size() + (picker.showCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return picker.showCamera ? (position == 0 ? null : files.get(position - 1)) : files.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                File file = (File) getItem(position);
                if (file == null) {
                    TextView camera = new TextView(ImageGridActivity.this);
                    camera.setText("拍照");
                    camera.setGravity(Gravity.CENTER);
                    camera.setBackgroundColor(Color.LTGRAY);
                    camera.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    return camera;
                }
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                // 选中的图片有绿色边框
                int border = indexOf(file) >= 0 ? size / 20 : 0;
                image.setPadding(border, border, border, border);
                image.setBackgroundColor(Color.parseColor("#6fbe47"));
                if (picker.getImageLoader() != null) {
                    picker.getImageLoader().displayImage(ImageGridActivity.this, file.getAbsolutePath(), image, size, size);
                }
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = (File) adapter.getItem(position);
                if (file == null) {
                    takePicture();
                } else if (!picker.multiMode) {
                    single(item(file));
                } else {
                    // In multi mode a tap toggles the image's selection directly, whereas
                    // ImagePicker opens a preview on tap and selects with a check box.
                    int index = indexOf(file);
                    if (index >= 0) {
                        selected.remove(index);
                    } else if (selected.size() >= picker.selectLimit) {
                        Toast.makeText(ImageGridActivity.this, "最多选择" + picker.selectLimit + "张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        selected.add(item(file));
                    }
                    done.setText("完成(" + selected.size() + "/" + picker.selectLimit + ")");
                    adapter.notifyDataSetChanged();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    result(selected);
                }
            }
        });
        if (directPhoto) {
            takePicture();
        }
    }

    private TextView barText(String text, int padding) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /**
     * Images are found by walking folders on disk and matching file extensions, unlike
     * ImagePicker, which queries MediaStore and groups images into folders.
     */
    private void collect(File dir) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File file : list) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                files.add(file);
            }
        }
    }

    private int indexOf(File file) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).path.equals(file.getAbsolutePath())) {
                return i;
            }
        }
        return -1;
    }

    private static ImageItem item(File file) {
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        return item;
    }

    private void takePicture() {
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            if (directPhoto) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE) {
            return;
        }
        // 相机返回的照片存为文件
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        // Only the small bitmap in the camera's data extra is kept, since the capture intent is
        // sent without an output file; ImagePicker passes one and keeps the full-size photo.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        if (photo != null && save(photo, file)) {
            if (picker.multiMode) {
                selected.add(item(file));
                result(selected);
            } else {
                single(item(file));
            }
        } else if (directPhoto) {
            finish();
        }
    }

    /** single mode: the one image, cropped when crop is on */
    private void single(ImageItem item) {
        // Cropping here takes the centre without showing anything, unlike ImagePicker, which opens
        // a crop screen where the user moves the focus frame.
        if (picker.crop) {
            Bitmap source = BitmapFactory.decodeFile(item.path);
            if (source != null) {
                item = crop(source, item);
            }
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        result(items);
    }

    /** the centre of the image in the focus frame's proportions, scaled to outPutX x outPutY */
    private ImageItem crop(Bitmap source, ImageItem item) {
        int width = source.getWidth(), height = source.getHeight();
        float ratio = picker.focusWidth / (float) picker.focusHeight;
        int cropWidth = width, cropHeight = height;
        if (width > height * ratio) {
            cropWidth = Math.max(1, Math.round(height * ratio));
        } else {
            cropHeight = Math.max(1, Math.round(width / ratio));
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, picker.outPutX, picker.outPutY, true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        return save(scaled, file) ? item(file) : item;
    }

    private static boolean save(Bitmap bitmap, File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    private void result(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra("extra_result_items", items);
        setResult(1004, data);
        finish();
    }
}
