/*
 * Backs a comment list with rows built from the list_track layout. It reads count, items and
 * positions from the owning CommentView's comments list. Each row shows the commenter's name, text
 * and avatar, and tapping the avatar opens that user's profile through UserClickListener.
 */
package com.jalnotor.ui.lotteryview;

import android.text.TextUtils;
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
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.ui.lotteryview.model.Comment;
import widget.image.ImageUrlUtil;

final class LotteryAdapter extends BaseAdapter {

	private View.OnClickListener clickListener = new ItemClickListener2(this);

	private LayoutInflater inflater;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private long userId;
	final CommentView owner;

	public LotteryAdapter(CommentView context) {
		owner = context;
		inflater = LayoutInflater.from(owner.activity);
		displayOptions = CommonUtils.circleImageOptions();
		imageLoader = ImageLoader.getInstance();

		// userId stays 0 unless a user is cached, and the stored uid string must parse as a long
		// or the constructor throws NumberFormatException.
		if (CommonUtils.hasCachedUser(owner.activity)) {
			userId = Long.parseLong(PrefStore.getUid(owner.activity));
		}
	}

	@Override
	public int getCount() {
		return owner.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Comment item = (Comment) owner.comments.get(position);
		final ViewHolder holder;
		View view = convertView;
		// Recycled rows reuse the ViewHolder kept in the view tag, so the lookups and the avatar
		// listener are set up once per inflated row.
		if (convertView == null) {
			view = inflater.inflate(R.layout.list_track, null);
			holder = new ViewHolder(this);
			holder.image = (ImageView) view.findViewById(R.id.iv_track_image);
			holder.image.setOnClickListener(new UserClickListener(this));
			holder.title = (TextView) view.findViewById(R.id.tv_track_title);
			holder.subtitle = (TextView) view.findViewById(R.id.tv_track_info);
			holder.layout = (View) view.findViewById(R.id.track_detail);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Refreshed on every bind because recycled rows move between positions; UserClickListener
		// reads it back to pick the comment.
		holder.image.setTag(position);
		holder.title.setText(item.userName);
		holder.subtitle.setText(item.content);

		final String imageUrl = item.userPicUrl;

		// A null or empty URL shows the bundled default icon, which also replaces any avatar left
		// on a recycled row.
		if (TextUtils.isEmpty(imageUrl)) {
			holder.image.setImageResource(R.drawable.defaulticon);
		} else {

			imageLoader.displayImage(
					ImageUrlUtil.resolveUrl(imageUrl),
					holder.image, displayOptions);

		}

		return view;
	}
}
