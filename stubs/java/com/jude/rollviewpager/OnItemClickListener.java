// Stand-in for RollViewPager's OnItemClickListener (com.jude.rollviewpager).
package com.jude.rollviewpager;

public interface OnItemClickListener {

    /** position: the real position of the tapped page */
    void onItemClick(int position);
}
