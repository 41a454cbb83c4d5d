// Stand-in for ImagePicker's ImageItem (com.lzy.imagepicker): one picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Without an equals override, items compare by identity here; ImagePicker's ImageItem matches
 * items by path and add time.
 */
public class ImageItem implements Serializable {

    /** the image file's path */
    public String path;
}
