// Stand-in for ImagePicker's ImagePicker under its obfuscated name c (com.lzy.imagepicker.c).
package com.lzy.imagepicker;

public class c {

    /** getInstance */
    public static ImagePicker a() {
        return ImagePicker.getInstance();
    }
}
