/*
 * Drives up to nine GIF slots in the lottery panel. The constructor hides the panel when the
 * lottery has no GIF group; otherwise it binds each slot's cover image and text. startLoading,
 * refreshLoading and stopLoading then manage one GifProgressTask per slot, kept in preloaders
 * under the slot index so repeated calls reuse the same task. Slots must be bound before either
 * loading method runs, because both index itemHolders by position.
 */
package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.lotteryview.model.GifItem;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifImageView;

public final class LotteryPanel2 {

	/**
	 * Static, so every panel shares one pool of 18 threads.
	 */
	static ExecutorService executor = Executors.newFixedThreadPool(18);
	private boolean running = true;
	/**
	 * One ProgressViewHolder per slot in slot order, so a list index equals that holder's index.
	 */
	private List itemHolders = new ArrayList();
	private Map preloaders = new HashMap();
	public int pageSize = 16;
	Activity activity;
	View container;
	LotteryDetail lottery;
	public View firstItemView;
	TextView hintText;
	protected DisplayImageOptions displayOptions = CommonUtils.defaultImageOptions();
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public LotteryPanel2(Activity activity, LotteryDetail lottery) {
		this.activity = activity;
		this.lottery = lottery;
		container = activity.findViewById(R.id.lottery_panel_view);
		if (container != null) {
			// A missing or empty GIF group hides the whole panel and skips slot setup, leaving
			// itemHolders empty.
			if (lottery.gifGroup == null || lottery.gifGroup.isEmpty()) {
				container.setVisibility(View.GONE);
			} else {
				container.setVisibility(View.VISIBLE);
				if (CommonUtils.isValidText(lottery.gifGroup.tips)) {
					hintText = (TextView) activity.findViewById(R.id.panel_hint_text);
					hintText.setText(lottery.gifGroup.tips);
				}
				initItems();
			}
		}
	}

	private void initItems() {
		View titleView = (View)activity.findViewById(R.id.mycenter_debug_title);
		if (lottery.gifGroup.isEmpty()) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setOnClickListener(new MyCenterClickListener(this));
		}
		try {
			// The slots are the layout views gif_view0 to gif_view8, found by building each id
			// name; all start hidden, and only slots with a GIF are shown below.
			for (int i = 0; i < 9; i++) {
				ProgressViewHolder holder = new ProgressViewHolder(this);
				holder.index = i;
				holder.rootView = (View) activity.findViewById(CommonUtils.getIdResId("gif_view" + i));
				holder.textView = (TextView) holder.rootView.findViewById(R.id.gif_text);
				holder.progressBar = (ProgressBar) holder.rootView
						.findViewById(R.id.gifProgressBar);
				holder.gifView = (GifImageView) holder.rootView.findViewById(R.id.gif_icon);
				holder.imageView = (ImageView) holder.rootView.findViewById(R.id.gif_bg);
				holder.imageView.setVisibility(View.VISIBLE);
				holder.contentView = (View) holder.rootView.findViewById(R.id.gif_content_view);
				holder.rootView.setVisibility(View.GONE);
				itemHolders.add(holder);
			}
		} catch (Exception ex) {}
		firstItemView = ((ProgressViewHolder)itemHolders.get(0)).rootView;

		// Binds the smaller of the GIF count and 9: with 12 GIFs only the first nine appear, and
		// with 4 the last five stay hidden.
		for (int i = 0; i < lottery.gifGroup.gifs.size() && i < 9; i++) {
			ProgressViewHolder holder = (ProgressViewHolder)itemHolders.get(i);
			GifItem item = (GifItem) lottery.gifGroup.gifs.get(i);
			holder.rootView.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.VISIBLE);
			holder.contentView.setVisibility(View.VISIBLE);
			if (CommonUtils.isValidText(item.text)) {
				holder.textView.setText(item.text);
			}
			// On OutOfMemoryError the options switch to CommonUtils.imageOptions(true) and the
			// load is retried once; later slots keep using the new options.
			try {
				imageLoader.displayImage(item.coverUrl, holder.imageView, displayOptions);
			} catch (OutOfMemoryError error) {
				displayOptions = CommonUtils.imageOptions(true);
				try {
					imageLoader.displayImage(item.coverUrl, holder.imageView, displayOptions);
				} catch (Exception ex) {}
			}
		}
	}

	/**
	 * Skips everything on a null lottery, group or GIF list; otherwise each shown slot gets its
	 * task on first use, is marked active and is asked to start downloading.
	 */
	public final void startLoading() {
		if (lottery != null && lottery.gifGroup != null && lottery.gifGroup.gifs != null) {
			for (int i = 0; i < lottery.gifGroup.gifs.size() && i < 9; i++) {
				ProgressViewHolder holder = (ProgressViewHolder)itemHolders.get(i);
				GifItem item = (GifItem) lottery.gifGroup.gifs.get(i);
				GifProgressTask preload = (GifProgressTask) preloaders.get(Integer.valueOf(holder.index));
				if (preload == null) {
					preload = new GifProgressTask(this, holder, item);
					preloaders.put(Integer.valueOf(holder.index), preload);
				}
				preload.active = true;
				preload.startDownloadIfNeeded();
			}
		}
	}

	/**
	 * Unlike startLoading this has no null checks, so the lottery must have a GIF list; missing
	 * tasks are created the same way before show is called.
	 */
	public final void refreshLoading() {
		for (int i = 0; i < lottery.gifGroup.gifs.size() && i < 9; i++) {
			ProgressViewHolder holder = (ProgressViewHolder) itemHolders.get(i);
			GifItem item = (GifItem) lottery.gifGroup.gifs.get(i);
			GifProgressTask preload = (GifProgressTask)preloaders.get(Integer.valueOf(holder.index));
			if (preload == null) {
				preload = new GifProgressTask(this, holder, item);
				preloaders.put(Integer.valueOf(holder.index), preload);
			}
			preload.show();
		}
	}

	/**
	 * Disables every task created so far; the tasks stay in preloaders, so a later start or
	 * refresh reuses them, and a start enables them again.
	 */
	public final void stopLoading() {
		running = false;
		for (Map.Entry entry : (Set<Map.Entry>) preloaders.entrySet()) {
			GifProgressTask preload = (GifProgressTask) entry.getValue();
			if (preload != null) {
				preload.disable();
			}
		}
	}
}
