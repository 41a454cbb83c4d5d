// Stand-in for SwipeBackLibrary's ISwipeBackActivity (com.yang.swipeback.library).
package com.yang.swipeback.library;

public interface ISwipeBackActivity {

    /** the activity under this one */
    ISwipeBackActivity getPreActivity();
}
