/*
 * Opens the full-size viewer for a tapped thumbnail, passing all of the post's picture URLs and
 * the tapped index.
 */
package com.jalnotor.ui.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotor.ui.helper.FullSizeImageShowActivity;

final class WinnerPicClickListener implements View.OnClickListener
{
    /**
     当前晒奖条目
     */
    private final WinnerItem item;
    
    /**
     * Slot index fixed when getView bound this image; the viewer opens at it.
     */
    private final int position;
    
    final WinnerAdapter adapter;
    
    WinnerPicClickListener(WinnerAdapter adapter, WinnerItem item, int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
    
    public final void onClick(View v)
    {
        Intent intent = new Intent(adapter.activity,
            FullSizeImageShowActivity.class);
        Bundle bundle = new Bundle();
        //将晒奖图片列表放到bundle带给图片显示页面
        bundle.putSerializable("pic_list", item.picUrls);
        // Example: tapping the second of three thumbnails sends the three-URL list with position
        // 1.
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
