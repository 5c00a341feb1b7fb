/*
 * Persists the spinner position chosen for the time format and forwards it: the index is stored
 * under time_format_pref, then the owning fragment's tracker is connected and sent the index under
 * /time_format.
 */
package com.bradavex.alienwatchface;

import android.view.View;
import android.widget.AdapterView;

class TimeFormatSelectListener implements AdapterView.OnItemSelectedListener
{

    final SettingsFragment owner;

    TimeFormatSelectListener(final SettingsFragment settingsFragment)
    {
        super();
        owner = settingsFragment;
    }

    @Override
    public void onItemSelected(final AdapterView adapterView, final View view, final int index, final long id)
    {
        // The raw zero-based position is stored, so reordering the spinner's entries changes what
        // saved values mean.
        owner.prefs.edit().putInt("time_format_pref", index).commit();
        owner.tracker.connect();
        owner.tracker.sendInt("/time_format", index);
    }

    @Override
    public void onNothingSelected(AdapterView parent) 
    {
    }

}
