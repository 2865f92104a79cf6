/*
 * Caches the views of one gold-shop row, so GoldShopAdapter.getView looks them up once per
 * inflated row and rebinds them by field on reuse. The byte argument of the package-visible
 * constructor is never read; both constructors only store the adapter.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class GoldShopItemViewHolder {
	// 图标
	ImageView icon;
	// 标题
	TextView titleText;
	// 金币数
	TextView priceText;
	// 金币商品描述
	View descLayout;
	TextView descText;
	// 兑换次数
	TextView limitText;
	View stockLayout;
	// 商品库存
	TextView stockText;
	// 已兑换了多少次
	TextView soldText;
	// 提示
	TextView tipText;
	// 兑换
	TextView exchangeButton;

	final GoldShopAdapter adapter;

	private GoldShopItemViewHolder(GoldShopAdapter allOrdersAdapter) {
		this.adapter = allOrdersAdapter;
	}

	GoldShopItemViewHolder(GoldShopAdapter allOrdersAdapter, byte flag) {
		this(allOrdersAdapter);
	}
}
