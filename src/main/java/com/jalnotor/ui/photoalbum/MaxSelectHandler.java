/*
 * Shows the same fixed toast on AlbumSelectActivity for every message it handles. It ignores the
 * message's what, args and obj, and the limit appears only in the text.
 */
package com.jalnotor.ui.photoalbum;

import android.os.Handler;
import android.os.Message;

import com.jalnotor.common.util.LogUtils;

/**
 * 超过最多可选图片张数提示用
 */
final class MaxSelectHandler extends Handler {

    final AlbumSelectActivity activity;

    MaxSelectHandler(AlbumSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        LogUtils.showToast(activity, "最多选择4张图片");
    }

}
