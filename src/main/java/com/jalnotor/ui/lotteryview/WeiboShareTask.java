/*
 * Runs a lottery's quick-join steps against the Weibo API off the UI thread: it follows each
 * configured account when needAttention is set, then reposts the lottery's status when needRepost
 * is set. Each request carries the stored Weibo access token. Results return to the menu's handler
 * as runnables: the first mapped failure posts an error runnable and ends the task, and a finished
 * repost posts the reward gold from fetchScore. Any exception posts LotteryFailedRunnable.
 */
package com.jalnotor.ui.lotteryview;

import com.jalnotor.common.net.ApiClient;
import com.jalnotor.common.net.HttpMethod;
import com.jalnotor.common.net.HttpResult;
import com.jalnotor.common.net.ParamList;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonWrapper;
import com.jalnotor.weibo.error.ErrorMessages;

import java.util.List;

final class WeiboShareTask implements Runnable {
    final OfficialLotteryQuickActionMenu menu;

    WeiboShareTask(OfficialLotteryQuickActionMenu menu) {
        this.menu = menu;
    }

    public final void run() {
        String errorMessage;
        try {
           
        	if (menu.lotteryInfo.quickConfig.needAttention) {
                // Accounts are followed one at a time in list order; a mapped failure returns, so
                // later names in the list are not followed.
                for(String name : (List<String>) menu.lotteryInfo.quickConfig.attentionUsers) {
                	ParamList param = new ParamList();
                    param.putString("access_token", PrefStore.getWeiboToken(menu.context).getToken());
                    param.putString("screen_name", name);
                    HttpResult result = ApiClient.request("https://api.weibo.com/2/friendships/create.json", param, HttpMethod.POST);
                    if(!result.isSuccess()) {
                    	// The error code is parsed from the failed response body, which sits in
                    	// errorMessage.
                    	int errorCode = new JsonWrapper(result.errorMessage).getInt("error_code");
                    	// Code 20506 does not stop the loop; the next name is tried.
                    	if(errorCode == 20506) {
                    		continue;
                    	}
                    	errorMessage = ErrorMessages.getErrorMessage(result.errorMessage);
                    	// When ErrorMessages maps the body to null, this failure is passed over
                    	// and the loop goes on.
                    	if (errorMessage != null) {
	                        // For 10013 and 20003, reportAction is called with 1 on the
	                        // executor before the account error is shown.
	                        if (errorCode == 10013 || errorCode == 20003) {
	                            CommonUtils.executor.execute(new ResetQuickMenuTask(this));
	                            menu.handler.post(new FollowAccountErrorRunnable(this));
	                            return;
	                        }
	                        // The toast text joins the account name with the mapped error message.
	                        menu.handler.post(new FollowErrorRunnable(this, "关注" + name + "失败." + errorMessage));
	                        return;
                    	}
                    }
                }
            }
			
            if (menu.lotteryInfo.quickConfig.needRepost) {
            	// The status text is label, followed by the title view's text only when
            	// selectedNames is non-empty. A null label throws here and ends in
            	// LotteryFailedRunnable.
            	StringBuilder sb = new StringBuilder(menu.lotteryInfo.quickConfig.label);
                if(menu.lotteryInfo.quickConfig.selectedNames != null && !menu.lotteryInfo.quickConfig.selectedNames.isEmpty()) {
                	 sb.append(menu.titleView.getText());
                }
                ParamList param = new ParamList();
                param.putString("access_token", PrefStore.getWeiboToken(menu.context).getToken());
                // The repost targets the lottery's statusId.
                param.putLong("id", menu.lotteryInfo.statusId);
                param.putString("status", sb.toString());
                HttpResult result = ApiClient.request("https://api.weibo.com/2/statuses/repost.json", param, HttpMethod.POST);
                if (!result.isSuccess()) {
                	errorMessage = ErrorMessages.getErrorMessage(result.errorMessage);
                	// A failed repost whose body maps to no message falls through to the reward
                	// step, the same as a success.
                	if (errorMessage != null) {
	                    int errorCode = new JsonWrapper(result.errorMessage).getInt("error_code");
	                    // These four codes run ResetMenuStateRunnable on the executor and post the
	                    // status error instead of the generic forward failure.
	                    if ((errorCode == 20101) || (errorCode == 20020) || (errorCode == 20021) || (errorCode == 20104)) {
	                        CommonUtils.executor.execute(new ResetMenuStateRunnable(this));
	                        menu.handler.post(new FollowWeiboStatusErrorRunnable(this));
	                        return;
	                    }
	                    menu.handler.post(new ForwardFailedRunnable(this, errorMessage));
	                    return;
                	}
                }
                // The reward is only posted from inside the repost branch. With needRepost off,
                // no reward is posted.
                float rewardGold = OfficialLotteryQuickActionMenu.fetchScore(menu, menu.lotteryInfo);
                menu.handler.post(new RewardResultRunnable(this, rewardGold));
            }
        } catch (Exception e) {
            // Any exception, including a missing token, config or list, ends here with the generic
            // failure runnable.
            menu.handler.post(new LotteryFailedRunnable(this));
        }
    }
}
