/*
 * Fetches the shop's name and description with a POST to the shop info endpoint, sending common
 * parameters plus the stored uid. On success the parsed data goes to the activity handler as
 * message 1, which fills the input fields. An unsuccessful result and a thrown exception each post
 * their own toast task to the same handler. The task must run off the UI thread because the
 * request blocks, and the handler delivers results back on its Looper thread.
 */
package com.jalnotor.ui.lotterytools;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;

final class ShopInfoLoadTask implements Runnable {
    final MyCenterShopInfoActivity activity;

    ShopInfoLoadTask(MyCenterShopInfoActivity a) {
        super();
        this.activity = a;
    }

    @Override 
    public final void run() {
        ParamList paramList = ApiClient.buildCommonParams();
        // uid comes from PrefStore for the activity's context.
        paramList.putString("uid", PrefStore.getUid(this.activity.context));
        try {
            HttpResult result = ApiClient.requestStream("/lottory/shop/info.json", paramList, HttpMethod.POST);
            if (result.isSuccess()) {
                // The JSON is built from the result's errorMessage field, and shop_name and
                // shop_desc are read from it.
                JsonWrapper json = new JsonWrapper(result.errorMessage);
                ShopInfoData data = new ShopInfoData(this.activity, (byte) 0);
                data.shopName = json.getString("shop_name");
                data.shopDesc = json.getString("shop_desc");
                Message msg = this.activity.handler.obtainMessage(1);
                msg.obj = data;
                msg.sendToTarget();
            } else {
                this.activity.handler.post(new ShopInfoLoadFailedTask(this));
            }
        } catch (Exception e) {
            // Parsing errors land here too, so a malformed response shows the same toast as a
            // network failure.
            this.activity.handler.post(new ShopInfoLoadNetworkErrorTask(this));
        } finally {
            // The waiting indicator is hidden on every path: success, failure or exception.
            UIHelper.hideWaiting(this.activity.context);
        }
    }
}
