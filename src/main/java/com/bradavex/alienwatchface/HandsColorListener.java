/*
 * Applies the color chosen in the hands color dialog when OK is pressed. It tints handsColorView
 * through createColorFilter, commits the color to hands_color_pref, disconnects the fragment's
 * bridge and sends the color to /hands_color. The color is read from SettingsFragment.colorPicker,
 * the picker in the dialog opened last.
 */
package com.bradavex.alienwatchface;

import android.content.DialogInterface;

class HandsColorListener implements DialogInterface.OnClickListener {
    final SettingsFragment settingsFragment;

    HandsColorListener(SettingsFragment settingsFragment)
    {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        settingsFragment.handsColorView.setColorFilter(
                settingsFragment.createColorFilter(settingsFragment.colorPicker.getColor())
        );
        settingsFragment.prefs.edit().putInt("hands_color_pref", settingsFragment.colorPicker.getColor()).commit();
        settingsFragment.tracker.disconnect();
        settingsFragment.tracker.sendInt("/hands_color", settingsFragment.colorPicker.getColor());
    }
}
