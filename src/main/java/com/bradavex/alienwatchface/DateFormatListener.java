/*
 * Commits the position picked in the date format spinner to date_format_pref, then disconnects the
 * settings fragment's bridge and sends the same position to /date_format. Clearing the selection
 * does nothing.
 */
package com.bradavex.alienwatchface;

import android.view.View;

class DateFormatListener implements android.widget.AdapterView.OnItemSelectedListener {
    final SettingsFragment settingsFragment;

    DateFormatListener(SettingsFragment settingsFragment)
    {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
        settingsFragment.prefs.edit().putInt("date_format_pref", i).commit();
        settingsFragment.tracker.disconnect();
        settingsFragment.tracker.sendInt("/date_format", i);
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> adapterView) {
    }
}
