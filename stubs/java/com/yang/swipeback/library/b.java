// Stand-in for SwipeBackLibrary's ISwipeBackActivity (com.yang.swipeback.library).
package com.yang.swipeback.library;

public interface b {

    /** getPreActivity: the activity under this one */
    b b();
}
