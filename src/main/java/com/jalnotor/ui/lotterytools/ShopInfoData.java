/*
 * Carries the shop name and description from ShopInfoLoadTask to MyCenterShopInfoHandler inside a
 * message; both are null until assigned.
 */
package com.jalnotor.ui.lotterytools;

final class ShopInfoData {
    final MyCenterShopInfoActivity activity;
    public String shopDesc;
    public String shopName;

    private ShopInfoData(MyCenterShopInfoActivity a) {
        super();
        this.activity = a;
    }

    // Package-level entry to the private constructor
    ShopInfoData(MyCenterShopInfoActivity a, byte ignored) {
        this(a);
    }
}
