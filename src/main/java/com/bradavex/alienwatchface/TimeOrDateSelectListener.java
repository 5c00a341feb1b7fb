/*
 * Persists the spinner position chosen for time-or-date display and forwards it: the index is
 * stored under time_or_date_pref, then the owning fragment's tracker is connected and sent the
 * index under /time_or_date.
 */
package com.bradavex.alienwatchface;

import android.view.View;
import android.widget.AdapterView;

class TimeOrDateSelectListener implements AdapterView.OnItemSelectedListener
{

    final SettingsFragment owner;

    TimeOrDateSelectListener(final SettingsFragment settingsFragment)
    {
        super();
        owner = settingsFragment;
    }

    @Override
    public void onItemSelected(final AdapterView adapterView, final View view, final int index, final long id)
    {
        // The raw zero-based position is stored, so reordering the spinner's entries changes what
        // saved values mean.
        owner.prefs.edit().putInt("time_or_date_pref", index).commit();
        owner.tracker.connect();
        owner.tracker.sendInt("/time_or_date", index);
    }

    @Override
    public void onNothingSelected(AdapterView parent) 
    {
    }

}
