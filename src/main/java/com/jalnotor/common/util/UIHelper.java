/*
 * UI helpers for toasts, alert dialogs and a single shared waiting overlay. showWaiting,
 * showLoading and hideWaiting post messages 1 and 2 to a WaitingHandler on the context's main
 * looper, so they may be called from any thread and take effect when the main thread processes
 * them. WaitingHandler keeps the overlay in waitingView and takes its layout from
 * createWaitingParams.
 */
package com.jalnotor.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

/**
 * 一些常用的UI操作
 * 
 */
public final class UIHelper {

    /**
     * JSON query strings; biUsersPrefix plus a list id plus jsonSuffix gives {"key":"bi_users",
     * "listId":"7"} for id 7.
     */
    public static String groupsQuery = "{\"key\":\"groups\"}";
    public static String biUsersPrefix = "{\"key\":\"bi_users\", \"listId\":\"";
    public static String jsonSuffix = "\"}";

    /**
     * The one overlay currently added to a window, or null; WaitingHandler replaces or removes it.
     */
    static View waitingView = null;

    public static LayoutParams createWaitingParams(boolean hasTitle) {

        LayoutParams params;
        // With a title the overlay is fullscreen, blurs what is behind it and takes touches;
        // without one it is neither touchable nor focusable, so input reaches the window below.
        // Both keep the screen on.
        if (hasTitle) {
            params = new LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    LayoutParams.FLAG_FULLSCREEN
                            | LayoutParams.FLAG_KEEP_SCREEN_ON | LayoutParams.FLAG_BLUR_BEHIND,
                    PixelFormat.TRANSLUCENT);
        } else {
            params = new LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    LayoutParams.FLAG_KEEP_SCREEN_ON | LayoutParams.FLAG_NOT_TOUCHABLE
                            | LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
        return params;
    }

    /**
     * 在页面上显示正在加载页面。
     * 
     * @param context
     */
    public static void showLoading(Context context) {
        showWaiting(context, "努力加载中...");
    }

    /**
     * 显示toast提示信息
     * 
     * @param context
     * @param content
     */
    public static void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示一个AlertDialog
     * 
     * @param context Activity
     * @param title 标题内容
     * @param message 显示的消息
     */
    public static void showAlert(Context context, String title, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle(title)
                .setMessage(message);
        // A null listener means the button only dismisses the dialog.
        dialog.setPositiveButton("确定", null);
        dialog.show();
    }

    /**
     * 关闭loading页面。
     * 
     * @param context
     */
    public static void hideWaiting(Context context) {
        new WaitingHandler(context).obtainMessage(2).sendToTarget();
    }

    /**
     * 显示waitingView，不带标题的方式。
     * 
     * @param msg 显示的文字信息，可以直接是null
     */
    public static void showWaiting(Context context, String msg) {
        Message content = new WaitingHandler(context).obtainMessage(1);
        content.obj = msg;
        // arg1 of 0 selects the untitled layout, so showWaiting never uses the titled one.
        content.arg1 = 0;
        content.sendToTarget();
    }

}
