// Stand-in for Android-PickerView 3.x's CustomListener (com.bigkoo.pickerview.listener).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    /** wires the views of the custom layout */
    void customLayout(View v);
}
