/*
 * Polls the official winner-list endpoint until the first page loads or the panel stops being
 * ready. On success it parses each winner_list node into a Winner, sends the list with
 * winner_count in arg1 as what 1 to the panel's handler, and returns. A failed or throwing request
 * sends what 2 and sleeps three seconds before the next try.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Message;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.lotteryview.model.Winner;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

final class WinnerPollTask implements Runnable {
    final WinnerListSection panel;

    WinnerPollTask(WinnerListSection panel) {
        this.panel = panel;
    }

    public final void run() {
    	// ready is checked before each try; once it is false the loop ends after the current
    	// sleep.
    	while(panel.ready) {
    		try {
    	            final List<Winner> winners = new ArrayList<Winner>();
    	            ParamList params = ApiClient.buildCommonParams();
    	            params.putLong("lottory_id", panel.lottery.lotteryId);
    	            params.putString("skip_scheck", "1");
    	            try {
    	                HttpResult result = ApiClient.requestStream("/lottory/official/winner_list.json", params, HttpMethod.POST);
    	                if (result.isSuccess()) {
    	                    final JsonWrapper jsonWrapper = new JsonWrapper(result.errorMessage);	
    	                    final int winnerCount = jsonWrapper.getInt("winner_count");
    	                    List<JsonNode> nodes = jsonWrapper.getList("winner_list");
    	                    for (JsonNode node : nodes) {
    	                        Winner winner = new Winner();
    	                        winner.parse(node);
    	                        winners.add(winner);
    	                    }
    	                    Message message = panel.handler.obtainMessage(1);
    	                    message.arg1 = winnerCount;
    	                    message.obj = winners;
    	                    message.sendToTarget();
    	                    return;
    	                }
    	            } catch (Exception exception) {
    	            }
    	            // not loaded yet: report progress and retry after a pause
    	            panel.handler.obtainMessage(2).sendToTarget();
    	            // Three seconds between tries; ten failed tries take about thirty seconds.
    	            Thread.sleep(3000);
    		} catch(Exception ex){
    			// Reached if the sleep or the what 2 send throws; a toast is shown and polling
    			// continues while ready holds.
    			ToastHelper.showMessage(panel.activity, 39027);
    		}
        }
    }
}
