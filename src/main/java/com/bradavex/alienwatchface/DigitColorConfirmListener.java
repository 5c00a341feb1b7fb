/*
 * Applies the colour chosen in the owning SettingsFragment's colour picker: it tints the digit
 * colour view, stores the colour under digit_color_pref, then calls disconnect on the tracker and
 * sends the colour under /digit_color.
 */
package com.bradavex.alienwatchface;

import android.content.DialogInterface;

class DigitColorConfirmListener implements android.content.DialogInterface.OnClickListener
{

    final SettingsFragment owner;

    DigitColorConfirmListener(final SettingsFragment settingsFragment)
    {
        super();
        owner = settingsFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        owner.digitColorView.setColorFilter(owner.createColorFilter(owner.colorPicker.getColor()));
        // commit writes synchronously, so the stored colour is in place before the tracker calls
        // that follow.
        owner.prefs.edit().putInt("digit_color_pref", owner.colorPicker.getColor()).commit();
        owner.tracker.disconnect();
        owner.tracker.sendInt("/digit_color", owner.colorPicker.getColor());
    }
}
