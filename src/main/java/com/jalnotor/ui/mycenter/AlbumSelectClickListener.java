package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.view.View;

import com.jalnotor.ui.photoalbum.AlbumSelectActivity;
import com.jalnotor.ui.photoalbum.ActivityStack;

/**
 * Passes the tapped win record to the album screen through the ActivityStack singleton, not through
 * the intent.
 */
final class AlbumSelectClickListener implements android.view.View.OnClickListener
{
    final WinListAdapter holder;

    AlbumSelectClickListener(WinListAdapter adapter)
    {
        holder = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        int i = ((Integer)view.getTag()).intValue();
        WinRecord record = (WinRecord)holder.activity.winList.get(i);
        // This is set before the activity starts. Each tap overwrites it, so only the latest
        // record is held.
        ActivityStack.getInstance().currentPost = record;
        Intent intent = new Intent(holder.activity.context, AlbumSelectActivity.class);
        holder.activity.startActivity(intent);
    }
}
