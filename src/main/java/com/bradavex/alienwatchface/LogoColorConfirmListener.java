/*
 * Applies the colour chosen in the owning SettingsFragment's colour picker: it tints the sign
 * colour view, stores the colour under logo_color_pref, then calls disconnect on the tracker and
 * sends the colour under /logo_color.
 */
package com.bradavex.alienwatchface;

import android.content.DialogInterface;

class LogoColorConfirmListener implements android.content.DialogInterface.OnClickListener
{

    final SettingsFragment owner;

    LogoColorConfirmListener(final SettingsFragment settingsFragment)
    {
        super();
        owner = settingsFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        owner.signColorView.setColorFilter(owner.createColorFilter(owner.colorPicker.getColor()));
        // commit writes synchronously, so the stored colour is in place before the tracker calls
        // that follow.
        owner.prefs.edit().putInt("logo_color_pref", owner.colorPicker.getColor()).commit();
        owner.tracker.disconnect();
        owner.tracker.sendInt("/logo_color", owner.colorPicker.getColor());
    }
}
