/*
 * Sends the edited shop name and description, plus the stored uid and common parameters, to the
 * update endpoint by POST. It posts a success, failure or exception toast task to the activity
 * handler. Because the request blocks, the task runs off the UI thread.
 */
package com.jalnotor.ui.lotterytools;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.UIHelper;

final class ShopInfoSaveTask implements Runnable {
    final MyCenterShopInfoActivity activity;

    ShopInfoSaveTask(MyCenterShopInfoActivity a) {
        super();
        this.activity = a;
    }

    @Override 
    public final void run() {
        ParamList paramList = ApiClient.buildCommonParams();
        // The inputs are read at run time, so the text sent is whatever the fields hold when the
        // task starts.
        paramList.putString("shop_name", this.activity.shopNameInput.getText().toString());
        paramList.putString("shop_desc", this.activity.shopDescInput.getText().toString());
        paramList.putString("uid", PrefStore.getUid(this.activity.context));
        try {
            // Only isSuccess decides the outcome; the response body is not read.
            if (ApiClient.requestStream("/lottory/shop/info_update.json", paramList, HttpMethod.POST).isSuccess()) {
                this.activity.handler.post(new ShopInfoSaveSuccessTask(this));
            } else {
                this.activity.handler.post(new ShopInfoSaveFailedTask(this));
            }
        } catch (Exception e) {
            this.activity.handler.post(new ShopInfoSaveNetworkErrorTask(this));
        } finally {
            // The submitting flag is cleared on every path, success, failure or exception, so a
            // later submit is not left blocked. The waiting indicator is hidden on those same
            // paths.
            this.activity.submitting = false;
            UIHelper.hideWaiting(this.activity.context);
        }
    }
}
