/*
 * Binds the gold-shop goods held in GoldShopActivity.items to list rows, and reuses each inflated
 * row through a GoldShopItemViewHolder stored as the view tag. Each row shows the title, price and
 * picture, plus an optional description, exchange limit, stock and rule text. Its exchange button
 * takes its label, colour and enabled state from the stock and from the gold balance read through
 * GoldTaskManager. The button's click listener is attached once per inflated row and reads the row
 * position from the button tag. getView rewrites that tag on every bind, so a recycled row always
 * points at its current item.
 */
package com.jalnotor.ui.mycenter;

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
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;
import widget.image.ImageUrlUtil;

final class GoldShopAdapter extends BaseAdapter {
	final GoldShopActivity activity;
	private LayoutInflater inflater;

	/**
	 * Parsed from PrefStore only when CommonUtils reports a cached user; otherwise it stays 0.
	 */
	private long userId;

	DisplayImageOptions imageOptions = CommonUtils.avatarImageOptions();
	ImageLoader imageLoader = ImageLoader.getInstance();

	public GoldShopAdapter(GoldShopActivity activity) {
		this.activity = activity;

		inflater = LayoutInflater.from(activity);
		if (CommonUtils.hasCachedUser(activity.context)) {
			userId = Long.parseLong(PrefStore.getUserId(activity.context));
		}
	}

	/**
	 * Reads the activity's list on every call, so the adapter keeps no copy of its own.
	 */
	public final int getCount() {
		return activity.items.size();
	}

	public final Object getItem(int position) {
		return activity.items.get(position);
	}

	/**
	 * The position doubles as the id, so ids follow list order rather than identifying an item.
	 */
	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int pos, View convertView, ViewGroup parent) {
		GoldShopItem item = (GoldShopItem) activity.items.get(pos);
		GoldShopItemViewHolder holder;
		// A row is inflated and its views looked up only when there is no view to recycle; later
		// binds take the holder back from the tag and skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gold_shop_item, null);
			holder = new GoldShopItemViewHolder(this, (byte) 0);

			holder.icon = (ImageView) convertView.findViewById(R.id.goods_cover);
			holder.titleText = (TextView) convertView.findViewById(R.id.goods_title);
			holder.priceText = (TextView) convertView.findViewById(R.id.gold_value);
			holder.descText = (TextView) convertView.findViewById(R.id.goods_desc);
			holder.descLayout = convertView.findViewById(R.id.desc_layout);
			holder.limitText = (TextView) convertView
					.findViewById(R.id.limited_quantity_text);
			holder.stockLayout = convertView.findViewById(R.id.stock_layout);
			holder.stockText = (TextView) convertView.findViewById(R.id.stock_text);
			holder.soldText = (TextView) convertView.findViewById(R.id.sold_text);
			holder.tipText = (TextView) convertView.findViewById(R.id.tip_text);
			holder.exchangeButton = (TextView) convertView.findViewById(R.id.exchange_button);
			// There is one listener per inflated row. It finds its item through the tag set at the
			// end of getView, not through a position captured here.
			holder.exchangeButton.setOnClickListener(new GoldShopExchangeClickListener(this));

			convertView.setTag(holder);
		} else {
			holder = (GoldShopItemViewHolder) convertView.getTag();
		}
		holder.titleText.setText(item.itemName);
		// Appending "" turns the int into text, so setText does not treat the number as a resource
		// id; 120 becomes "120".
		holder.priceText.setText(item.goldValue + "");
		imageLoader.displayImage(ImageUrlUtil.resolveUrl(item.itemPic),
				holder.icon, imageOptions);
		// Visibility is set on both branches because a recycled row may still carry the state of
		// the item it showed before.
		if (CommonUtils.isValidText(item.itemDesc)) {// 描述
			holder.descLayout.setVisibility(View.VISIBLE);
			holder.descText.setText(item.itemDesc);
		} else {
			holder.descLayout.setVisibility(View.GONE);
		}
		// Only a positive exchangeTimes shows the limit text. An exchangeTimes of 0 or less hides it.
		if (item.exchangeTimes > 0) {// 仅限兑换x次
			holder.limitText.setVisibility(View.VISIBLE);
			holder.limitText.setText("仅限兑换" + item.exchangeTimes + "次");
		} else {
			holder.limitText.setVisibility(View.GONE);
		}
		// A totalCount of 0 or less hides the whole stock block. The second line appears only when
		// totalCount minus leftCount is positive; totalCount 10 with leftCount 3 shows 7.
		if (item.totalCount > 0) {// 存在库存
			holder.stockLayout.setVisibility(View.VISIBLE);
			holder.stockText.setText("共" + item.totalCount + "份");
			if (item.totalCount - item.leftCount > 0) {
				holder.soldText.setText((item.totalCount - item.leftCount) + "人已兑换");
				holder.soldText.setVisibility(View.VISIBLE);
			} else {
				holder.soldText.setVisibility(View.GONE);
			}
		} else {
			holder.stockLayout.setVisibility(View.GONE);
		}
		if (CommonUtils.isValidText(item.exchangeRule)) {// 提示
			holder.tipText.setText(item.exchangeRule);
			holder.tipText.setVisibility(View.VISIBLE);
		} else {
			holder.tipText.setVisibility(View.GONE);
		}
		// 兑换
		if (item.leftCount <= 0 && item.totalCount > 0) {
			// 抢光了
			holder.exchangeButton.setText("抢光了");
			// The sold-out state applies only when stock is tracked (totalCount above 0) and none
			// is left, as with totalCount 10 and leftCount 0. The button is then coloured
			// mc18_medal_info and disabled.
			holder.exchangeButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.mc18_medal_info));
			holder.exchangeButton.setEnabled(false);
		} else {
			// Otherwise the price is compared with the balance from GoldTaskManager.getGoldValue.
			// A price of 100 against a balance of 100 enables 即刻兑换, while against a balance of 80
			// it shows 金币不足 and disables the button. A totalCount of 0 or less always reaches this
			// check.
			int goldValue = item.goldValue;
			GoldTaskManager.getInstance();
			if (goldValue <= GoldTaskManager.getGoldValue(activity.context)) {
				// 可兑换
				holder.exchangeButton.setText("即刻兑换");
				holder.exchangeButton.setBackgroundColor(activity.getResources()
						.getColor(R.color.mc18_timeout));
				holder.exchangeButton.setEnabled(true);
			} else {
				// 金币不足
				holder.exchangeButton.setText("金币不足");
				holder.exchangeButton.setBackgroundColor(activity.getResources()
						.getColor(R.color.mc18_medal_info));
				holder.exchangeButton.setEnabled(false);
			}
		}
		// Autoboxed to an Integer. GoldShopExchangeClickListener casts it back, so the tag must
		// stay an Integer position.
		holder.exchangeButton.setTag(pos);

		return convertView;
	}
}
