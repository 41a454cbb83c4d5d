// Stand-in for ImagePicker's SystemBarTintManager: tints the status bar.
package com.lzy.imagepicker.view;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class SystemBarTintManager {

    private final Activity activity;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintResource(int colorRes) {
        // This sets the window colour directly, which needs API 21; the library colours a view it
        // adds under the status bar.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
