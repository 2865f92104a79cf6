/*
 * Binds a list of Vote objects to rows. Each row shows the poster, the text, an optional picture,
 * an optional repost, up to five options and a footer. getView inflates a row once, caches its
 * views in a VoteItemViewHolder and rebinds recycled rows. An option tap goes through
 * OptionClickListener to a worker task, and its result returns through this adapter's VoteHandler,
 * which calls applyVote and asks the listener to refresh. The voteInProgress flag, handler,
 * activity and items are package-visible state shared with those helper classes.
 */
package com.jalnotor.ui.vote;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.net.UrlUtils;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.LogUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ChangeCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import widget.image.ImageLoadCallback;

public final class VoteListAdapter extends BaseAdapter {
	/**
	 * Set by OptionClickListener before submitting a vote; while it is true, option taps start
	 * nothing.
	 */
	boolean voteInProgress = false;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Created during construction, so it binds to the looper of the constructing thread.
	 */
	Handler handler = new VoteHandler(this);
	Activity activity;
	ChangeCallback listener;
	List items;
	private ImageLoadCallback avatarOptions;
	private LayoutInflater inflater;
	private int layoutId;
	private ImageLoadCallback pictureOptions;
	/**
	 * Stays 0 unless a user was logged in when the adapter was built; getView compares it with
	 * each vote's owner id.
	 */
	private long userId;
	DisplayImageOptions displayOptions;

	public VoteListAdapter(Activity activity, ChangeCallback listener,
			List items){
		this.inflater = LayoutInflater.from(activity);
		this.listener = listener;
		this.activity = activity;
		this.items = items;
		this.layoutId = R.layout.vote_list_item;
		if(LoginUtils.isLoggedIn(this.activity)) {
			this.userId = Long.parseLong(PrefStore.getUid(this.activity));
		}
		// Both image callbacks are single instances shared by every row, and each getView call
		// overwrites their target view and url.
		avatarOptions = new ImageLoadCallback(this.handler,
				null, null, widget.image.loader.ImageLoader.getInstance());
		pictureOptions = new ImageLoadCallback(this.handler,
				null, null, widget.image.loader.ImageLoader.getInstance());
		CommonUtils.initSoundPool(activity);

		displayOptions = CommonUtils.avatarImageOptions();
	}

	/**
	 * Returns the first index holding the highest percent; the strict comparison means later ties
	 * never win. It reads option 0 unconditionally, so it needs at least one option; applyVote
	 * calls it only after finding a matching option.
	 */
	private static int indexOfMaxPercent(Vote vote){
		float f1 = ((VoteOption)vote.options.get(0)).percent;
		int i = 0;
		for(int j=1; j<vote.options.size(); j++){
			if(((VoteOption)vote.options.get(j)).percent<=f1){
				continue;
			}
			f1 = ((VoteOption)vote.options.get(j)).percent;
			i=j;
		}
		return i;
	}

	/**
	 * Hides the five option rows so that a recycled row never shows options left over from an
	 * earlier vote.
	 */
	private static void hideAllOptions(VoteItemViewHolder vh){
		if(vh.picList == null || vh.picList.isEmpty()){
			return ;
		}else{
			for(OptionViewHolder optionvh : vh.picList){
				optionvh.container.setVisibility(View.GONE);
			}
			return ;
		}
	}

	void loadLotteryDetail(long lotteryId){
		// Any open waiting dialog is dismissed before a new one with the loading text is shown.
		UIHelper.hideWaiting(activity);
		UIHelper.showWaiting(activity, "加载中...");
		CommonUtils.executor.execute(new LoadVoteDetailTask(this, lotteryId));
	}

	/**
	 * Adds one count to the option whose index equals option and recomputes the total. Percentages
	 * are recalculated only when such an option exists. If none matches, the method returns false,
	 * yet totalCount is still overwritten with the summed counts.
	 */
	public static boolean applyVote(Vote vote, int option){
		int totalCount = 0;
		boolean isVoteSuccess = false;
		for(VoteOption optionItem : vote.options){
			if(optionItem.index == option){
				optionItem.count = 1 + optionItem.count;
				isVoteSuccess = true;
			}

			totalCount = optionItem.count + totalCount;
		}

		if(isVoteSuccess){
			int tempPercent = 0;
			for(VoteOption optionItem : vote.options){
				float fper = 0.0f;
				if(totalCount != 0){
					fper = (optionItem.count * 1.0F) / totalCount;
				}
				// Each share is rounded to a whole percent. Example: counts 1, 1 and 1 give 33
				// each, a sum of 99.
				optionItem.percent = new BigDecimal(fper * 100.0F).setScale(0, 4).floatValue();
				tempPercent = (int)(optionItem.percent + tempPercent);
			}

			// rounding left the total off 100: give the difference to the largest option
			if(tempPercent != 100){
				// Continuing the example, the sum is 99, so the difference of 1 goes to index 0,
				// the first of the tied 33s, which becomes 34.
				int j = indexOfMaxPercent(vote);
				VoteOption optionItem = (VoteOption)vote.options.get(j);
				optionItem.percent = (float)(100 - tempPercent) + optionItem.percent;
			}
		}
		vote.totalCount = totalCount;
		return isVoteSuccess;
	}

	public final int getCount(){
		return items == null ? 0 : items.size();
	}

	public final Object getItem(int position){
		return items == null ? null : items.get(position);
	}

	public final long getItemId(int position){
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent){		
		final Vote vote = (Vote)this.items.get(position);
		VoteItemViewHolder voteItemViewHolder;
		// A fresh row is inflated and its views looked up once; recycled rows reuse the holder
		// stored as the view's tag.
		if(convertView == null){
			convertView = this.inflater.inflate(layoutId, null);
			voteItemViewHolder = new VoteItemViewHolder(this);
			voteItemViewHolder.headerView = convertView.findViewById(R.id.vote_header);
			voteItemViewHolder.headerView.setOnClickListener(new NoopClickListener(this));
			voteItemViewHolder.bodyView = convertView.findViewById(R.id.post_body);
			voteItemViewHolder.avatarImage = ((ImageView)convertView.findViewById(R.id.poster_avatar));
			voteItemViewHolder.nameText = ((TextView)convertView.findViewById(R.id.poster_name));
			voteItemViewHolder.titleText = ((TextView)convertView.findViewById(R.id.finish_time));
			voteItemViewHolder.statusText = ((TextView)convertView.findViewById(R.id.status_text));
			voteItemViewHolder.timeText = ((TextView)convertView.findViewById(R.id.post_timestamp));
			voteItemViewHolder.textView = ((TextView)convertView.findViewById(R.id.post_text));
			voteItemViewHolder.picImage = ((ImageView)convertView.findViewById(R.id.post_picture));
			voteItemViewHolder.footerView = convertView.findViewById(R.id.repost_root);
			voteItemViewHolder.picList = new ArrayList<OptionViewHolder>();
			// The loop builds holders for option_1 to option_5 (k from 0 to 4). When k reaches 5,
			// it binds the footer views, stores the holder as the tag and exits.
			for(int k = 0; ; k++){
				if(k >= 5){
					voteItemViewHolder.firstPicImage = ((ImageView)convertView.findViewById(R.id.more_image));
					voteItemViewHolder.firstPicImage.setOnClickListener(new VoteItemClickListener(this));
					voteItemViewHolder.secondPicImage = ((ImageView)convertView.findViewById(R.id.comment_image));
					voteItemViewHolder.countText = ((TextView)convertView.findViewById(R.id.comment_count));
					EmptyClickListener emptyClickListener = new EmptyClickListener(this);
					voteItemViewHolder.secondPicImage.setOnClickListener(emptyClickListener);
					voteItemViewHolder.countText.setOnClickListener(emptyClickListener);
					voteItemViewHolder.thirdPicImage = ((ImageView)convertView.findViewById(R.id.like_image));
					voteItemViewHolder.commentText = ((TextView)convertView.findViewById(R.id.like_count));
					voteItemViewHolder.moreImage = ((ImageView)convertView.findViewById(R.id.share_image));
					convertView.setTag(voteItemViewHolder);
					break;
				}
				int number =  k+1;
				OptionViewHolder optionViewHolder = new OptionViewHolder(this);
				voteItemViewHolder.picList.add(optionViewHolder);
				try {
					// Ids are resolved by name; a lookup failure is logged and leaves the rest of
					// that holder's fields unset.
					optionViewHolder.container = convertView.findViewById(CommonUtils.getIdResId("option_" + number));
					optionViewHolder.container.setOnClickListener(new OptionClickListener(this));
					optionViewHolder.divider = convertView.findViewById(CommonUtils.getIdResId("option_divider_" + number));
					optionViewHolder.progressBar = (ProgressBar)convertView.findViewById(CommonUtils.getIdResId("option_pb_" + number));
					optionViewHolder.percentText = ((TextView)convertView.findViewById(CommonUtils.getIdResId("option_text_tv" + number)));
					optionViewHolder.countText = ((TextView)convertView.findViewById(CommonUtils.getIdResId("option_percent_tv" + number)));
				} catch (Exception e) {
					LogUtils.logErrorIfNotNull("VoteListAdapter.optionViewHolder.getResId", e.getMessage());
				}
			}
		}else{
			voteItemViewHolder = (VoteItemViewHolder)convertView.getTag();
		}

		voteItemViewHolder.type = position;
		// A new share listener is set on every bind because it captures this row's vote.
		voteItemViewHolder.moreImage.setOnClickListener(new ShareClickListener(this, vote));
		avatarOptions.imageView = voteItemViewHolder.avatarImage;
		avatarOptions.url = vote.userPic;
		widget.image.loader.ImageLoader.getInstance().displayImage(voteItemViewHolder.avatarImage, ApiClient.resolveImageUrl(vote.userPic), avatarOptions);
		voteItemViewHolder.nameText.setText(vote.userName);
		// The countdown and winner list appear only for voteType 4 rows; other types hide both
		// views.
		if(vote.voteType == 4){
			long needTime = vote.finishTime - System.currentTimeMillis();
			String finishText;
			if(needTime > 0L){
				// remaining days, then hours or minutes when less than two days are left
				StringBuffer remain = new StringBuffer("剩");
				// Days are shown first, and hours or minutes follow only when fewer than two days
				// remain. Example: 1 day 3 hours gives days=1 and hours=3. With 3 days 5 hours,
				// only days are shown. With 30 minutes left, hours=0, so minutes=30 are shown.
				int days = (int)(needTime / 86400000L);
				if(days > 0){
					remain.append(days).append("天");
				}
				if(days < 2){
					int hours = (int)(needTime % 86400000L / 3600000L);
					if(hours > 0){
						remain.append(hours).append("小时");
					}else{
						remain.append((int)(needTime % 86400000L / 60000L)).append("分钟");
					}
				}
				finishText = remain.toString();
			}else{
				finishText = "活动已经结束";
			}
			voteItemViewHolder.titleText.setText(finishText);
			// Strike-through is the default for an ended vote. setFlags replaces all paint flags,
			// so setting 0 below clears it for a running vote.
			voteItemViewHolder.titleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			voteItemViewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.text_color_noclick));
			voteItemViewHolder.titleText.setVisibility(View.VISIBLE);
			voteItemViewHolder.statusText.setVisibility(View.VISIBLE);
			if(needTime > 0L){
				voteItemViewHolder.titleText.getPaint().setFlags(0);
				voteItemViewHolder.titleText.setTextColor(this.activity.getResources().getColor(R.color.blue));
				voteItemViewHolder.titleText.setVisibility(View.VISIBLE);
				voteItemViewHolder.statusText.setVisibility(View.GONE);
			}else{
				// Winner names are joined with commas after the prefix, with none after the last:
				// ["a","b"] gives "a,b".
				StringBuilder sb = new StringBuilder("中奖名单：");
				int i = 0;
				while(true){
					if(i >= vote.luckyUsers.size()){
						voteItemViewHolder.statusText.setText(sb.toString());
						break;
					}
					sb.append((String)vote.luckyUsers.get(i));
					if(i < -1 + vote.luckyUsers.size())
						sb.append(",");
					i++;
				}
			}
		}else{
			voteItemViewHolder.titleText.setVisibility(View.GONE);
			voteItemViewHolder.statusText.setVisibility(View.GONE);
		}
		
		voteItemViewHolder.timeText.setText(CommonUtils.formatRelativeDate(vote.timestamp));
		voteItemViewHolder.textView.setText(vote.text);
		if(CommonUtils.isNotBlank(vote.picUrl)){
			voteItemViewHolder.picImage.setVisibility(View.VISIBLE);
			String picUrl = ApiClient.resolveImageUrl(vote.picUrl);
			ParamList paramList = ApiClient.buildCommonParams();
			// The common request parameters, encoded, are appended after "&" when there are any.
			picUrl = picUrl + (paramList.size() > 0 ? ("&" + UrlUtils.encodeParams(paramList)) : "");
			imageLoader.displayImage(picUrl, voteItemViewHolder.picImage, displayOptions);
		}else{
			voteItemViewHolder.picImage.setVisibility(View.GONE);
		}

		// The repost block is shown only when a repost exists; its tag holds the position for
		// RepostClickListener.
		if(vote.repost != null){
			voteItemViewHolder.footerView.setVisibility(View.VISIBLE);
			voteItemViewHolder.footerView.setTag(Integer.valueOf(position));
			voteItemViewHolder.footerView.setOnClickListener(new RepostClickListener(this));
			ImageView repostPic = (ImageView)convertView.findViewById(R.id.repost_pic);
			if(CommonUtils.isValidText(vote.repost.url)){
				repostPic.setVisibility(View.VISIBLE);
				pictureOptions.imageView = repostPic;
				// The repost image url is a thumbnail host from randomThumbnailHost with the
				// repost's relative url appended.
				String repostPicUrl = CommonUtils.randomThumbnailHost() + vote.repost.url;
				pictureOptions.url = repostPicUrl;
				widget.image.loader.ImageLoader.getInstance().displayImage(repostPic, repostPicUrl, pictureOptions);
			}else{
				repostPic.setVisibility(View.GONE);
			}
			TextView repostNameText = (TextView)convertView.findViewById(R.id.image_text);
			TextView repostText = (TextView)convertView.findViewById(R.id.image_timestamp);
			repostNameText.setText(vote.repost.name);
			repostText.setText(vote.repost.description);
			// The repost name uses the night text color in night mode and a fixed color otherwise.
			if("night_mode_on".equals(PrefStore.getNightMode(activity))){
				repostNameText.setTextColor(this.activity.getResources().getColor(R.color.night_text));
			}else{
				repostNameText.setTextColor(-16777216);
			}
		}else{
			voteItemViewHolder.footerView.setVisibility(View.GONE);
		}

		hideAllOptions(voteItemViewHolder);
		// At most five options are shown; options beyond the fifth have no holder and stay hidden.
		for(int k = 0; k < vote.options.size() && k < voteItemViewHolder.picList.size(); k++){
			VoteOption item = (VoteOption)vote.options.get(k);
			OptionViewHolder optionViewHolder = (OptionViewHolder)voteItemViewHolder.picList.get(k);
			optionViewHolder.container.setVisibility(View.VISIBLE);
			// The tag carries the list position, vote id and option index that OptionClickListener
			// and VoteHandler read later.
			VoteOptionSelection selection = new VoteOptionSelection(this);
			selection.count = position;
			selection.voteId = vote.voteId;
			selection.opsIndex = item.index;
			optionViewHolder.container.setTag(selection);
			optionViewHolder.percentText.setText(item.text);
			// After voting, each option shows its rounded percent as a progress bar and text, with
			// the chosen option in a different color. Before voting, both are hidden.
			if(vote.voted == 1){
				optionViewHolder.progressBar.setVisibility(View.VISIBLE);
				optionViewHolder.countText.setVisibility(View.VISIBLE);
				optionViewHolder.progressBar.setProgress((int) item.percent);
				optionViewHolder.countText.setText((int) item.percent + "%");
				if(item.index==vote.votedOption){
					optionViewHolder.countText.setTextColor(-16777216);
				}else{
					optionViewHolder.countText.setTextColor(-7829368);
				}
				continue;
			}
			optionViewHolder.progressBar.setVisibility(View.GONE);
			optionViewHolder.countText.setVisibility(View.GONE);
		}

		// The more button is shown only when the logged-in user owns the vote.
		if(userId == vote.voteUid){
			voteItemViewHolder.firstPicImage.setVisibility(View.VISIBLE);
		}else{
			voteItemViewHolder.firstPicImage.setVisibility(View.GONE);
		}
		// The position tags let the click listeners find this row's vote in items.
		voteItemViewHolder.secondPicImage.setTag(position);
		voteItemViewHolder.firstPicImage.setTag(position);
		voteItemViewHolder.countText.setTag(position);
		voteItemViewHolder.countText.setText("共" + vote.totalCount + "人投票");
		voteItemViewHolder.commentText.setText(vote.commentCount == 0 ? "0" : String.valueOf(vote.commentCount));
		return convertView;
	}

}
