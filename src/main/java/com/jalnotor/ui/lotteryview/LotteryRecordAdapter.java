/*
 * Adapts a list whose elements are LotteryDetail arrays of at least two, each shown as one row
 * with a left and a right cell. getView inflates a row once and keeps its views in a
 * LotteryRowHolder set as the view tag. It fills each cell with a tagged title, a coloured status,
 * a cover image and a short description. A cell whose lottery id equals the one its recycled
 * holder last showed is skipped. Each cell gets its LotteryDetail as its tag for
 * LotteryItemClickListener, and a null right entry hides the right cell.
 */
package com.jalnotor.ui.lotteryview;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;

import java.util.Date;
import java.util.List;

public final class LotteryRecordAdapter extends BaseAdapter {
    
    Activity activity;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	
	private int layoutId;
    private List items;
    private LayoutInflater inflater;
    View.OnClickListener itemClickListener = new LotteryItemClickListener(this);
    
	public LotteryRecordAdapter(Activity activity, List items) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.items = items;
		this.layoutId = R.layout.lottery_list_item;
		this.displayOptions = CommonUtils.avatarImageOptions();
	}

	/**
	 * Prefixes the content with the tag in brackets, coloured with btn_normal_text, and parses the
	 * result as HTML. For an opaque colour the hex string is eight digits, such as "ff336699";
	 * substring(2) drops the alpha byte, leaving "336699" for the font tag.
	 */
	private Spanned formatTag(String tag, String content) {
		String color = Integer.toHexString(activity.getResources().getColor(R.color.btn_normal_text));
		content = "<font color=#" + color.substring(2, color.length()) + ">[" + tag + "]</font> " + content;
		return Html.fromHtml(content);
	}
	
	/**
	 * Shows or hides all of the right cell's views together. It also switches the background
	 * colour and clickability, so a hidden right cell cannot be tapped.
	 */
	private void setRowVisibility(LotteryRowHolder holder, int visibility) {
		if (visibility == View.VISIBLE) {
			holder.rightRow.setBackgroundColor(activity.getResources().getColor(R.color.btn_normal));
		} else {
			holder.rightRow.setBackgroundColor(activity.getResources().getColor(R.color.text_content));
		}
		holder.rightIcon.setVisibility(visibility);
		holder.rightTitle.setVisibility(visibility);
		holder.rightDivider.setVisibility(visibility);
		holder.rightStatus.setVisibility(visibility);
		holder.rightTail.setVisibility(visibility);					
		holder.rightRow.setClickable(visibility == View.VISIBLE);
	}
	
	/**
	 * Not started uses text_title, ended uses search_button, and running uses btn_normal; the text
	 * comes from CommonUtils.formatActivityState.
	 */
	private void bindStatus(LotteryDetail data, TextView statusView) {
		long now = new Date().getTime();
		if (data.startTime > now) {
			statusView.setTextColor(activity.getResources().getColor(R.color.text_title));
		} else if (data.endTime <= now) {
			statusView.setTextColor(activity.getResources().getColor(R.color.search_button));
		} else {
			statusView.setTextColor(activity.getResources().getColor(R.color.btn_normal));
		}
		statusView.setText(CommonUtils.formatActivityState(data.startTime, data.endTime));
	}
	
	@Override
	public final int getCount() {
		// A null list and an empty list both give zero rows.
		if (items == null || items.isEmpty()) {
		    return 0;
		}
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the whole pair array for the row, not a single LotteryDetail.
		return items != null ? (LotteryDetail[]) items.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
        // This local shadows the field: from here on, items is this row's pair.
        final LotteryDetail[] items = (LotteryDetail[]) this.items.get(position);
        LotteryRowHolder holder;
        // Only a newly inflated row looks up its views and attaches the shared click listener; a
        // recycled row takes its holder from the view tag.
        if (view == null) {
            view = inflater.inflate(layoutId, null);
            holder = new LotteryRowHolder(this);
            holder.leftRow = view.findViewById(R.id.left_row);
            holder.leftRow.setOnClickListener(itemClickListener);
            holder.leftTitle = (TextView) view.findViewById(R.id.left_title);
            holder.leftIcon = (ImageView) view.findViewById(R.id.left_icon);
            holder.leftDivider = view.findViewById(R.id.left_divider);
            holder.leftSubtitle = (TextView) view.findViewById(R.id.left_subtitle);
            holder.leftStatus = (TextView) view.findViewById(R.id.left_status);
            
            holder.rightRow = view.findViewById(R.id.right_row);
            holder.rightRow.setOnClickListener(itemClickListener);
            holder.rightTitle = (TextView) view.findViewById(R.id.right_title);
            holder.rightIcon = (ImageView) view.findViewById(R.id.right_icon);
            holder.rightDivider = view.findViewById(R.id.right_divider);
            holder.rightStatus = (TextView) view.findViewById(R.id.right_status);
            holder.rightSubtitle = (TextView) view.findViewById(R.id.right_subtitle);
            holder.rightTail = view.findViewById(R.id.right_tail);
            view.setTag(holder);
        } else {
            holder = (LotteryRowHolder) view.getTag();
        }

        if (items[0] != null) {
            final LotteryDetail left = items[0];
        	// The holder's id starts at 0, so a lottery with a nonzero id is always bound the
        	// first time. A recycled row already showing the same lottery skips rebinding, which
        	// also keeps the status colour computed at that earlier bind.
        	if (holder.lotteryId != left.lotteryId) {
        		holder.lotteryId = left.lotteryId;
                holder.leftRow.setTag(items[0]);
                // Types 32, 16 and 33 get a bracketed type label. Any other type leaves whatever
                // title text the recycled view already had.
                switch (left.lotteryType) {
                case 32:
                    Spanned compEraseTitle = formatTag("刮刮乐", left.coverName);
                    if (compEraseTitle != null) {
                        holder.leftTitle.setText(compEraseTitle);
                    }
                    break;
                case 16:
                    Spanned compTimerTitle = formatTag("定时开奖", left.coverName);
                    if (compTimerTitle != null) {
                        holder.leftTitle.setText(compTimerTitle);
                    }
                    break;
                case 33:
                    Spanned compWheelTitle = formatTag("摇奖机", left.coverName);
                    if (compWheelTitle != null) {
                        holder.leftTitle.setText(compWheelTitle);
                    }
                    break;
                default:
                    break;
                }                
	        	bindStatus(left, holder.leftStatus);
	        	imageLoader.displayImage(left.coverUrl, holder.leftIcon, displayOptions);
	        	holder.leftSubtitle.setText(left.shortDesc);
        	}
        }
        
        if (items[1] != null) {
            final LotteryDetail right = items[1];
        	// The same rebind check, using the right cell's own remembered id.
        	if (holder.rightLotteryId != right.lotteryId) {
        		holder.rightLotteryId = right.lotteryId;
                holder.rightRow.setTag(items[1]);
                switch (right.lotteryType) {
                case 32:
                    Spanned compEraseTitle = formatTag("刮刮乐", right.coverName);
                    if (compEraseTitle != null) {
                        holder.rightTitle.setText(compEraseTitle);
                    }
                    break;
                case 16:
                    Spanned compTimerTitle = formatTag("定时开奖", right.coverName);
                    if (compTimerTitle != null) {
                        holder.rightTitle.setText(compTimerTitle);
                    }
                    break;
                case 33:
                    Spanned compWheelTitle = formatTag("摇奖机", right.coverName);
                    if (compWheelTitle != null) {
                        holder.rightTitle.setText(compWheelTitle);
                    }
                    break;
                default:
                    break;
                }
	            bindStatus(right, holder.rightStatus);
	            imageLoader.displayImage(right.coverUrl, holder.rightIcon, displayOptions);
	            holder.rightSubtitle.setText(right.shortDesc);
                // The right cell is made visible only when it is rebound here.
                setRowVisibility(holder, View.VISIBLE);
        	}
        } else {
        	// Clearing the remembered id makes the next non-null right entry on this recycled row
        	// rebind, which calls setRowVisibility with VISIBLE again.
        	holder.rightLotteryId = 0;
        	setRowVisibility(holder, View.GONE);
        }
        
		return view;
	}
	
}
