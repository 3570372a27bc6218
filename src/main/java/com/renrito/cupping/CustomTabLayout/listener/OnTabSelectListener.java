package com.renrito.cupping.CustomTabLayout.listener;

/**
 * Told which tab of a SlidingTabLayout the user tapped.
 */
public interface OnTabSelectListener {

    /** A tab other than the current one was tapped; the pager has moved to it. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
