/*
 * Supplies the two pages of the config screen: page 0 is FaceSelectionFragment and page 1 is
 * SettingsFragment. getPageTitle reads each page's title string through the activity and
 * upper-cases it in the default locale. The activity builds its tabs from these titles and from
 * getCount.
 */
package com.bradavex.alienwatchface;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Locale;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    final AlienWatchFaceConfigActivity activity;

    public SectionsPagerAdapter(AlienWatchFaceConfigActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        Fragment fragment = null;
        // Positions other than 0 and 1 return null, so getCount() must not report more than 2 pages.
        switch (position) {
            case 0:
                fragment = new FaceSelectionFragment();
                break;
            case 1:
                fragment = new SettingsFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle, since the activity adds one tab per
        // page counted here.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions beyond 1 give a null title.
        Locale l = Locale.getDefault();
        CharSequence result = null;
        switch (position) {
            case 0:
                result = activity.getString(R.string.title_section1).toUpperCase(l);
                break;
            case 1:
                result = activity.getString(R.string.title_section2).toUpperCase(l);
                break;
            default:
                break;
        }
        return result;
    }
}
