/*
 * Handles PostSubmitTask's outcome on the handler's thread. Message 1 recycles and clears all
 * shared bitmaps, closes this and every stacked activity, completes task 192 with GoldTaskManager
 * and shows a success toast. Message 2 shows an error toast based on the code in arg1.
 */
package com.jalnotor.ui.photoalbum;

import android.os.Handler;
import android.os.Message;

import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

/**
 * 晒奖结果返回消息Handler
 */
final class PostResultHandler extends Handler {
    
    final AlbumPostActivity activity;

    PostResultHandler(AlbumPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: // 晒奖成功
            // Bitmaps are recycled before the list is cleared, so no view may draw them
            // afterwards.
            for (int i = 0; i < PhotoAlbumData.bitmaps.size(); i++) {
                (PhotoAlbumData.bitmaps.get(i)).recycle();
            }
            PhotoAlbumData.bitmaps.clear();
            activity.finish();

            // finishAll closes the stacked activities, and clear then empties the stack so it
            // holds no finished entries.
            ActivityStack.finishAll();
            ActivityStack.clear();
            GoldTaskManager.getInstance()
                    .completeTask(activity, 192);

            ToastHelper.showText(activity.context, "晒奖成功");
            break;
        case 2: // 晒奖失败
            int errorCode = msg.arg1;
            // Only code 1706 gets its own text; any other code is shown as a number.
            if (errorCode == 1706) {
            	ToastHelper.showText(activity.context, "晒奖文本重复");
            } else {
            	ToastHelper.showText(activity.context, "出错了，错误代码：" + errorCode);
            }
            break;
        default:
            break;
        }
    }

}
