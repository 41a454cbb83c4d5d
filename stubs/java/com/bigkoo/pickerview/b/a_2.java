// Stand-in for Android-PickerView 3.x's CustomListener (com.bigkoo.pickerview.listener).
package com.bigkoo.pickerview.b;

import android.view.View;

public interface a_2 {

    /** customLayout: wires the views of the custom layout */
    void a(View v);
}
