/*
 * Clears the picture picked for a new winner show by nulling the activity's imagePath and emptying
 * and hiding icon_preview.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;
import android.widget.ImageView;

import com.jalnotor.R;

final class WinnerShowNewRemoveClickListener implements View.OnClickListener
{
    final WinnerShowNewActivity activity;
    
    WinnerShowNewRemoveClickListener(WinnerShowNewActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onClick(View v)
    {
        // Drops the picked picture, so the post goes without one.
        activity.imagePath = null;
        ImageView preview = (ImageView) activity.findViewById(R.id.icon_preview);
        preview.setImageBitmap(null);
        // GONE rather than INVISIBLE, so the empty preview no longer takes space.
        preview.setVisibility(View.GONE);
    }
}
