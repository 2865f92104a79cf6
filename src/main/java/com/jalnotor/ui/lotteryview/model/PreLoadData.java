/*
 * Holds the pre_load_data entries of a lottery as PreLoadItem objects, rebuilt on each parse.
 */
package com.jalnotor.ui.lotteryview.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.jalnotor.common.util.JsonWrapper;

import org.codehaus.jackson.map.JsonNode;

//包含pre_load_data信息
public final class PreLoadData implements Serializable {
    public List items;
    {
        items = new ArrayList();
    }

    /**
     * Takes the parent object and reads its pre_load_data array; each element gives preLoadId,
     * lotteryId and itemId, while sequence is left at 0.
     */
    public final void parse(JsonWrapper JsonWrapper) {
        items.clear();
        List array = JsonWrapper.getList("pre_load_data");
        for (JsonNode node : (List<JsonNode>) array) {
            JsonWrapper wrapper = new JsonWrapper(node);
            PreLoadItem preload = new PreLoadItem();
            preload.preLoadId= wrapper.getLong("pre_load_id");
            preload.lotteryId = wrapper.getLong("lottery_id");
            preload.itemId = wrapper.getLong("item_id");
            items.add(preload);
        }

    }
    @Override
    public final String toString() {
        // Prints only item ids, with a comma after each entry: ids 5 and 7 give
        // "[{item_id=5},{item_id=7},]", and no items give "[]".
        StringBuilder builder = new StringBuilder("[");
        for (PreLoadItem preLoadItem : (List<PreLoadItem>) items) {
            builder.append("{");
            builder.append("item_id=").append(preLoadItem.itemId);
            builder.append("},");
        }
        builder.append("]");
        return builder.toString();
    }
}
