package com.bradavex.alienwatchface;

import android.support.v4.view.co;

/**
 * Forwards pager page changes to the action bar so the tab follows swipes. The activity handles
 * the reverse direction.
 */
class PageChangeListener extends co {
    final AlienWatchFaceConfigActivity activity;
    final android.support.v7.app.a actionBar;

    PageChangeListener(AlienWatchFaceConfigActivity activity, android.support.v7.app.a actionBar)
    {
        this.activity = activity;
        this.actionBar = actionBar;
    }

    @Override
    public void a(int position) {
        // When swiping between pages, select the
        // corresponding tab.
        actionBar.a(position);
    }
}
