package com.bradavex.alienwatchface;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

    @Test
    public void opensWithTwoTabsKeptInStepWithThePager() {
        AlienWatchFaceConfigActivity activity = Robolectric.setupActivity(AlienWatchFaceConfigActivity.class);
        ActionBar actionBar = activity.getSupportActionBar();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, actionBar.getTabCount());
        assertEquals("FACE", actionBar.getTabAt(0).getText());
        assertEquals("SETTINGS", actionBar.getTabAt(1).getText());
        actionBar.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, actionBar.getSelectedNavigationIndex());
    }
}
