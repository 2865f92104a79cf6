package com.jalnotor.ui.mycenter;

/**
 * One gold-shop item, filled by GoldShopLoader from "gold_shop_items".
 */
final class GoldShopItem {
	final GoldShopActivity owner;

	GoldShopItem(GoldShopActivity activity) {
		owner = activity;
	}

	long itemId;
	String itemName;
	String itemDesc;
	String itemPic;
	int goldValue;
	/** How many times one user may exchange it. */
	int exchangeTimes;
	int totalCount;
	int leftCount;
	String exchangeRule;
}
