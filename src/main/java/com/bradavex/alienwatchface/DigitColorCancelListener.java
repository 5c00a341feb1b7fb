/*
 * Dialog click handler that, whichever button it is bound to, only calls connect on the owning
 * SettingsFragment's tracker, ignoring the dialog and button index.
 */
package com.bradavex.alienwatchface;

import android.content.DialogInterface;

class DigitColorCancelListener implements android.content.DialogInterface.OnClickListener
{

    final SettingsFragment owner;

    DigitColorCancelListener(final SettingsFragment settingsFragment)
    {
        super();
        owner = settingsFragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        owner.tracker.connect();
    }
}
