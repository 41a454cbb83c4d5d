// Host stand-in: lets TabHost and its TabSpec run their own Android code under Robolectric, whose default shadows keep tabs out of the TabWidget (robolectric.properties names these shadows).
package com.renvero.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
