// Stand-in for RollViewPager's OnItemClickListener (com.jude.rollviewpager).
package com.jude.rollviewpager;

public interface b {

    /** onItemClick: the real position of the tapped page */
    void a(int position);
}
