/*
 * Hosts a two-page settings screen in which action bar tabs and a swipeable ViewPager stay in
 * step. onCreate builds one tab per page reported by SectionsPagerAdapter, in page order, so a
 * tab's position equals its page index. onTabSelected turns a tab pick into a page change, and
 * PageChangeListener turns a swipe into a tab selection. The options menu is switched off.
 */
package com.bradavex.alienwatchface;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

public class AlienWatchFaceConfigActivity extends android.support.v7.app.AppCompatActivity implements
        android.support.v7.app.ActionBar.TabListener {

    SectionsPagerAdapter pagerAdapter;
    ViewPager pager;

    @Override
    public void onTabSelected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction ft) {
        // Moves the pager to the position given by tab.getPosition(). PageChangeListener handles the other
        // direction, moving the tab when the pager is swiped.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile);
        final android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // Tabs are added further down only after the adapter exists, since the loop reads its page
        // count and titles.
        actionBar.setNavigationMode(android.support.v7.app.ActionBar.NAVIGATION_MODE_TABS);
        pagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        // The listener holds the action bar, so a swipe to page n selects tab n; onTabSelected
        // covers the other direction.
        pager.setOnPageChangeListener(new PageChangeListener(this, actionBar));
        // For each of the sections in the app, add a tab to the action bar.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            actionBar.addTab(actionBar.newTab().setText(pagerAdapter.getPageTitle(i))
                    .setTabListener(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves every item unhandled here, so it falls through to the default
        // handling.
        return false;
    }

}
