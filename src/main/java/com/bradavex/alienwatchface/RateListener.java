/*
 * Opens this app's own store listing when its view is clicked, building a market URI from the
 * package name of the owning fragment's activity.
 */
package com.bradavex.alienwatchface;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page in the store, where it can be rated.
 */
class RateListener implements View.OnClickListener
{

    final FaceSelectionFragment owner;

    RateListener(final FaceSelectionFragment faceSelectionFragment)
    {
        super();
        owner = faceSelectionFragment;
    }

    @Override
    public void onClick(final View view)
    {
        final String packageName = owner.getActivity().getPackageName();
        owner.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
