/*
 * Adapts a list of maps built by LoginUtils.addItem into item_login rows, each showing a title and
 * a logo background. getView reuses recycled rows and keeps their looked-up views in an
 * ItemViewHolder stored as the row's tag.
 */
package com.jalnotor.common.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;

import java.util.List;
import java.util.Map;

public final class LoginItemAdapter extends BaseAdapter {

	/**
	 * Each element must be a Map with a CharSequence under "text" and a resource id written as a
	 * decimal string under "logo". A null list makes getCount throw.
	 */
	private List items = null;
	private int layoutId;
	private LayoutInflater inflater;

	public LoginItemAdapter(Context context, List items) {
		this.items = items;
		this.layoutId = R.layout.item_login;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position serves as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Map item = (Map) this.items.get(position);
		ItemViewHolder holder;
		if (convertView == null)
			convertView = this.inflater.inflate(this.layoutId, null);

		// A freshly inflated row has no tag and gets its holder here, while a recycled row reuses
		// the holder in its tag.
		if (convertView.getTag() != null) {
			holder = (ItemViewHolder) convertView.getTag();
		} else {
			holder = new ItemViewHolder(this);
			convertView.setTag(holder);
			ImageView logoView = (ImageView) convertView.findViewById(R.id.iv_login);
			logoView.setVisibility(View.VISIBLE);
			TextView titleView = (TextView) convertView.findViewById(R.id.tv_login_name);
			holder.titleView = titleView;
			holder.logoView = logoView;
		}
		holder.titleView.setText((CharSequence) item.get("text"));
		// addItem stored String.valueOf(id), so parseInt returns the same int id; a non-numeric
		// value throws NumberFormatException.
		holder.logoView.setBackgroundResource(Integer
				.parseInt((String) item.get("logo")));

		return convertView;
	}
}
