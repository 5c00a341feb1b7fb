/*
 * Selects the action bar tab that matches a page whenever the pager moves to a new page. It is the
 * counterpart to the activity's onTabSelected, which moves the pager when a tab is picked.
 */
package com.bradavex.alienwatchface;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final AlienWatchFaceConfigActivity activity;
    final android.support.v7.app.ActionBar actionBar;

    PageChangeListener(AlienWatchFaceConfigActivity activity, android.support.v7.app.ActionBar actionBar)
    {
        this.activity = activity;
        this.actionBar = actionBar;
    }

    @Override
    public void onPageSelected(int position) {
        // When swiping between pages, select the
        // corresponding tab.
        actionBar.setSelectedNavigationItem(position);
    }
}
