/*
 * Loads the gold shop item list and hands it to the activity's handler. run shows a loading
 * indicator and posts the common parameters to the gold shop list endpoint. Each JSON entry of
 * gold_shop_items becomes a GoldShopItem, and the finished list is sent as a message with what 0
 * to activity.handler. A failed response or any exception shows a toast instead, and the indicator
 * is hidden in every case.
 */
package com.jalnotor.ui.mycenter;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.helper.ToastHelper;
import widget.image.ImageUrlUtil;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

final class GoldShopLoader implements Runnable {

    private final boolean refresh;
    final GoldShopActivity activity;

    GoldShopLoader(GoldShopActivity activity) {
        refresh = true;
        this.activity = activity;
    }

    // methods
    @Override
    public final void run() {
        // Paired with hideWaiting in the finally block, so any new early return must stay inside
        // the try or the indicator stays on screen.
        UIHelper.showLoading(activity.context);
        ParamList params = ApiClient.buildCommonParams();
        List<GoldShopItem> resultList = new ArrayList<GoldShopItem>();
        try {
            if (!refresh) {
                params.putLong("cursor", ((GoldShopItem) activity.items.get(activity.items.size()
                        - 1)).itemId);
            }
            params.putString("skip_scheck", "1");
            HttpResult result = ApiClient.requestStream("/lottory/gold_shop/list.json",
                    params, HttpMethod.POST);
            if (result.isSuccess()) {
                // The text held in result.errorMessage is parsed as the JSON body; an empty
                // gold_shop_items array still sends an empty list to the handler.
                List<JsonNode> list = new JsonWrapper(result.errorMessage).getList("gold_shop_items");
                GoldShopItem item;
                JsonWrapper itemObj;
                for (JsonNode itemNode : list) {
                    item = new GoldShopItem(activity);
                    itemObj = new JsonWrapper(itemNode);
                    item.itemId = itemObj.getLong("item_id");
                    item.itemName = itemObj.getString("item_name");
                    item.itemDesc = itemObj.getString("item_desc");
                    item.itemPic = ImageUrlUtil.resolveUrl(itemObj.getString("item_pic"));
                    item.goldValue = itemObj.getInt("gold_value");
                    item.exchangeTimes = itemObj.getInt("exchange_times");
                    item.totalCount = itemObj.getInt("total_count");
                    item.leftCount = itemObj.getInt("left_count");
                    item.exchangeRule = itemObj.getString("exchange_rule");
                    resultList.add(item);
                }
                // Sent only on success, so the handler never hears about failed loads; those
                // surface only as the toasts below.
                Message.obtain(activity.handler, 0, refresh ? 0 : 1, 0, resultList).sendToTarget();
            } else {
                ToastHelper.showMessage(activity.context, 39027);
            }
        } catch (Exception e) {
            // Any exception, such as a malformed item, drops the whole batch and nothing reaches
            // the handler.
            ToastHelper.showMessage(activity.context, 39028);
        } finally {
            UIHelper.hideWaiting(activity.context);
        }
    }
}
