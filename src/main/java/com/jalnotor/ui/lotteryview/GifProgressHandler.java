/*
 * Applies a GifProgressTask's message codes to its views on the thread whose looper the handler
 * was built on, reading and writing the task's fields directly. Codes 10 and 1 size and advance
 * the bar from total and downloaded, 101, 2 and 102 show or hide it, 210 shows the cached GIF, and
 * 220 recovers from a GIF that fails to load.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.jalnotor.common.util.SdCardCache;
import com.jalnotor.ui.helper.ToastHelper;

import pl.droidsonroids.gif.GifDrawable;

final class GifProgressHandler extends Handler {
	final GifProgressTask controller;
	
	GifProgressHandler(GifProgressTask controller) {
		this.controller = controller;
	}

	@Override final public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			Log.e("IndexActivity", "一共:" + controller.total);
			controller.holder.progressBar.setMax(controller.total);
			break;
			
		case 1:
			Log.e("IndexActivity", "已下载:" + controller.downloaded);
			controller.holder.progressBar.setProgress(controller.computeProgress());
			break;

		case 101:
			controller.holder.progressBar.setVisibility(View.VISIBLE);
			break;

		case 2:
			controller.holder.progressBar.setVisibility(View.GONE);
			// Zeroing the counters lets the next download start its bar from an empty state.
			controller.downloaded = 0;
			controller.total = 0;
			break;

		case 102:
			controller.holder.progressBar.setVisibility(View.GONE);
			break;
			
		case 210:
			// Only the first 210 while the task is active shows the GIF; displayed then stays
			// true, so repeats do nothing.
			if (!controller.displayed && controller.active) {
				controller.displayed = true;
				controller.holder.contentView.setVisibility(View.GONE);
				try {
					GifDrawable gifDrawable = new GifDrawable(controller.source.getLocalPath());
					controller.holder.gifView.setBackgroundDrawable(gifDrawable);
					controller.holder.gifView.setVisibility(View.VISIBLE);
					controller.holder.imageView.setVisibility(View.GONE);
				} catch (Exception msgError) {
					// GIF文件错误清空包括缓存在内的存储空间
					Log.e("gif view display failed", msgError.getMessage());
					controller.handler.obtainMessage(220).sendToTarget();
				}
			}
			break;
			
		case 220:
			SdCardCache.getInstance().clearCache();
			// Resetting displayed after the cache is cleared lets a later show() try again.
			controller.displayed = false;
			controller.holder.contentView.setVisibility(View.VISIBLE);
			ToastHelper.showText(controller.owner.activity, "播放错误，换个姿势再重一下吧");
			break;
			
		default:
			break;
		}
	}
	
};
