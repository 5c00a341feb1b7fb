/*
 * Commits the position picked in the random timer spinner to random_time_pref, then disconnects
 * the settings fragment's bridge and sends the same position to /random_time. Clearing the
 * selection does nothing.
 */
package com.bradavex.alienwatchface;

import android.view.View;

class RandomTimeListener implements android.widget.AdapterView.OnItemSelectedListener {
    final SettingsFragment settingsFragment;

    RandomTimeListener(SettingsFragment settingsFragment)
    {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
        settingsFragment.prefs.edit().putInt("random_time_pref", i).commit();
        settingsFragment.tracker.disconnect();
        settingsFragment.tracker.sendInt("/random_time", i);
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> adapterView) {

    }
}
