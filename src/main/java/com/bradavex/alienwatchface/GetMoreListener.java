package com.bradavex.alienwatchface;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store's search for the maker's other apps, found by this app's package prefix.
 */
class GetMoreListener implements View.OnClickListener
{

    final FaceSelectionFragment owner;

    GetMoreListener(final FaceSelectionFragment faceSelectionFragment)
    {
        super();
        owner = faceSelectionFragment;
    }

    @Override
    public void onClick(final View view)
    {
        final String packageName = owner.getActivity().getPackageName();
        final String maker = packageName.substring(0, packageName.lastIndexOf('.'));
        owner.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + maker)));
    }
}
