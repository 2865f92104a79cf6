/*
 * Backs the lottery list. getView inflates cell_lottery_list_item once per new row and caches its
 * views in a LotteryItemViewHolder. On every bind it writes the row position into the view tags
 * that the detail, action and vote listeners read back, then fills the text, pictures, time and
 * participant fields. lotteryType picks which of those fields appear. The flow mode stored in
 * PrefStore decides how many pictures are shown and which image host they are loaded from.
 */
package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.R;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.helper.SpanTouchMovementMethod;
import com.jalnotor.ui.lotteryview.model.LotteryPost;

import java.util.List;

public final class LotteryListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Activity activity;
	/**
	 * May be null. getCount then reports 0 and getItem returns null.
	 */
	List items;
	private int layoutId;
	/**
	 * The type 1601 hides the time line, and 1603 shows the draw date in place of the participant
	 * count.
	 */
	private int lotteryType;
	DisplayImageOptions imageOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	Handler handler = new Handler();

	public LotteryListAdapter(Activity activity, int lotteryType,
			List dataList) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.items = dataList;
		this.layoutId = R.layout.cell_lottery_list_item;
		this.lotteryType = lotteryType;
		this.imageOptions = CommonUtils.circleImageOptions();
	}

	@Override
	public final int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return (items == null) ? null : (LotteryPost) items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View theView, ViewGroup parent) {
		// items is used without a null check. With a null list getCount is 0, so ListView never
		// asks for a row.
		final LotteryPost shop = (LotteryPost) items.get(position);
		View view = theView;
		final LotteryItemViewHolder holder;
		// Listeners and view lookups are set up only for freshly inflated rows. A recycled row
		// keeps its holder in the view tag.
		if (view == null) {
			view = inflater.inflate(layoutId, null);
			holder = new LotteryItemViewHolder(this, (byte) 0);
			holder.headerView = view.findViewById(R.id.header);
			holder.contentView = view.findViewById(R.id.container);
			holder.titleText = (TextView) view.findViewById(R.id.cellText1);
			holder.contentText = (TextView) view.findViewById(R.id.cellText2);
			holder.contentText.setOnClickListener(new LotteryDetailClickListener(this));
			holder.timeText = (TextView) view.findViewById(R.id.cellText5);
			holder.participantsText = (TextView) view
					.findViewById(R.id.cellText4);
			holder.detailButton = (TextView) view.findViewById(R.id.btnDetail);
			holder.detailButton.setOnClickListener(new LotteryActionClickListener(this));
			holder.voteButton = view.findViewById(R.id.btnVote);
			holder.voteButton.setOnClickListener(new LotteryVoteClickListener(this));

			// Each of itemImage1 to itemImage9 that is found starts hidden and is added to
			// imageViews in order. A lookup that throws is skipped.
			for (int i = 0; i < 9; i++) {
				try {
					ImageView im = (ImageView) view
							.findViewById(CommonUtils.getIdResId("itemImage" + (i+1)));
					im.setVisibility(View.GONE);
					holder.imageViews.add(im);
				} catch (Exception e) {
				}
			}

			view.setTag(holder);
		} else {
			holder = (LotteryItemViewHolder) view.getTag();
		}
		// Tags are rewritten on every bind because a recycled row may now show a different
		// position.
		holder.detailButton.setTag(Integer.valueOf(position));
		holder.voteButton.setTag(Integer.valueOf(position));

		String pushMessage = null;

		LotteryPost lotteryNode = shop;
		holder.titleText.setText(lotteryNode.userName);
		holder.contentText.setTag(position);
		// A valid lottery title is shown in preference to the post content.
		if (CommonUtils.isValidText(lotteryNode.lotteryTitle)) {
			pushMessage = lotteryNode.lotteryTitle;
		} else {
			pushMessage = lotteryNode.content;
		}
		
		if (pushMessage != null && pushMessage.indexOf("http://") >= 0) {
			SpannableString str = CommonUtils.buildLinkSpannable(pushMessage, activity);
			holder.contentText.setText(str);
			SpanTouchMovementMethod sms = new SpanTouchMovementMethod();
			// Link clicks are forwarded to the activity only when it is itself an OnClickListener.
			if (activity instanceof android.view.View.OnClickListener) {
				sms.clickListener = (android.view.View.OnClickListener) activity;
			}
			holder.contentText.setMovementMethod(sms);
			holder.contentText.setFocusable(false);
		} else {
			holder.contentText.setText(pushMessage);
		}

		// mode "3" hides the pictures, mode "4" shows only the first one
		String imageMode = PrefStore.getFlowMode(activity);
		// counter counts the slots made visible. For example, three pictures in mode "2" give 3
		// and leave slots 3 to 8 for the hiding loop below. In mode "4" it stops at 1.
		int counter = 0;
		if (lotteryNode.picIds != null && lotteryNode.picIds.size() > 0
				&& !"3".equals(imageMode)) {
			for (int j = 0; j < lotteryNode.picIds.size(); ++j) {
				String path = (String) lotteryNode.picIds.get(j);

				// Mode "1" loads pictures from a bmiddle host; every other mode uses a thumbnail
				// host. Both prefixes are chosen at random per picture.
				if ("1".equals(imageMode)) {
					path = CommonUtils.randomBmiddleHost() + path;
				} else {
					path = CommonUtils.randomThumbnailHost() + path;
				}

				// Picture j always goes to slot j.
				ImageView imageView = (ImageView) holder.imageViews.get(j);
				imageView.setVisibility(View.VISIBLE);
				imageLoader.displayImage(path, imageView, imageOptions);

				counter = j + 1;
				if ("4".equals(imageMode)) {
					break;
				}
			}
		}
		// Hides the slots left over from whatever the recycled row showed before.
		for (int i = counter; i < 9; i++) {
			((ImageView) holder.imageViews.get(i)).setVisibility(View.GONE);
		}

		// Type 1601 hides the time line. Other types show "发布时间" (posted time) with the formatted
		// creation time.
		if (lotteryType == 1601) {
			holder.timeText.setVisibility(View.GONE);
		} else {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText("发布时间: "
					+ CommonUtils.formatTimeOfDay(lotteryNode.createdTime));
		}
		// Type 1603 shows "开奖" (draw) with presentDate. Other types show "参与" (participants) with
		// participateNum.
		if (lotteryType == 1603) {
			holder.participantsText.setText("开奖: " + lotteryNode.presentDate);
		} else {
			holder.participantsText.setText("参与: "
					+ lotteryNode.participateNum);
		}

		return view;
	}

}
