/*
 * Controls the download and display of one animated preview, owning its view holder, GifItem
 * source, byte counters, state flags and a GifProgressHandler that applies UI changes. show()
 * picks the path: nothing if already displayed, message 210 if the file is complete and idle,
 * message 101 plus a download when available, or else the content view, whose click listener
 * starts a download. Downloads run as FileDownloadTask on LotteryPanel2.executor, and the
 * downloading flag keeps a second one from starting.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.view.View;

import com.jalnotor.common.net.NetStateManager;
import com.jalnotor.ui.lotteryview.model.GifItem;

import java.io.File;

final class GifProgressTask implements Runnable {
	final LotteryPanel2 owner;
	
	/**
	 * 进度控制对象
	 */
	ProgressViewHolder holder;
	
    /**
     * 预览项（需要至少包含路径、大小属性）
     */
    GifItem source;

	/**
	 * 一共数据长度
	 */
	int total = 0;

	/**
	 * 已下载数据长度
	 */
	int downloaded = 0;

    /**
     * 是否正在下载中
     */
	protected boolean downloading = false;
	
    /**
     * 是否已显示
     */
	boolean displayed = false;
	
	/**
	 * 强制下载
	 */
	boolean forced = false;
	
	/**
	 * 是否激活（未激活时不显示动图）
	 */
	boolean active = true;
	
	/**
	 * 任务更新消息
	 */
	Handler handler;

	public GifProgressTask(LotteryPanel2 panel, ProgressViewHolder progress, GifItem source) {
		this.owner = panel;
		this.handler = new GifProgressHandler(this);
		this.holder = progress;
		this.source = source;
		holder.contentView.setOnClickListener(new StartDownloadClickListener(this, holder));
	}

	/**
	 * 动图是否存在
	 */
	private boolean isCached() {
		try {
			File gifFile = new File(source.getLocalPath());
			// A file shorter than source.size counts as not cached, and any exception here also
			// yields false.
			if (gifFile.exists() && gifFile.length() >= source.size) {
				return true;
			}
		} catch (Exception e) {}

		return false;
	}
	
	@Override final public void run() {
	}
	
	/**
	 * 可用且未缓存时自动下载
	 */
	public final void startDownloadIfNeeded() {
		// isAvailable is already true for cached files, so this starts only on Wi-Fi with no
		// complete file and no running download.
		if (!isAvailable() || downloading || isCached())
			return;
		
		startDownload(true);
	};
	

	/**
	 * 发送消息
	 */
	public final void sendMessage(int what) {
		handler.obtainMessage(what).sendToTarget();
	};

	/**
	 * 开始下载
	 */
	public final void startDownload(boolean force) {
    	this.forced = force;
    	if (!downloading) {
			downloading = true;
			LotteryPanel2.executor.execute(new FileDownloadTask(this));
    	}
	};
	
	/**
	 * 是否可用（WIFI连接或已缓存）
	 */
	final public boolean isAvailable() {
		return NetStateManager.isWifiConnected(owner.activity)
			|| isCached();
	};

	/**
	 * 显示动图（已缓存直接显示，否则开始下载）
	 */
	final public void show() {
		if (displayed) {
			return;
		} else if (isCached() && !downloading) {
			sendMessage(210);
		} else if (isAvailable()){
			sendMessage(101);
			startDownload(false);
		} else {
			holder.contentView.setVisibility(View.VISIBLE);
		}
	}

	final public void disable() {
		active = false;
	}

	/**
	 * 计算显示进度
	 */
	final public int computeProgress() {
		// Shown progress leads early and holds near the end: with total 1000, downloaded 500 shows
		// 580, 850 shows 900, and 950 shows 950.
		if (downloaded < total * 0.82)
			return (int) (downloaded + total * 0.08);

		if (downloaded < total * 0.82 + total * 0.08)
			return (int) (total * 0.90);
		
		return downloaded;
	}
	
};
