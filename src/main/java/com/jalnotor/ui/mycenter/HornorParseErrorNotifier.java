/*
 * Runnable that shows a toast, through the MyHornorActivity context, saying the achievement data
 * could not be parsed.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.util.UIHelper;

/** 解析错误提示 */
final class HornorParseErrorNotifier implements Runnable {

    HornorParseErrorNotifier(MyHornorActivity activity) {
        this.host = activity;
    }

    @Override
    public final void run() {
    	UIHelper.showToast(host.context, "我的成就数据解析错误，请联系@示例应用 小编处理");
    }

    private final MyHornorActivity host;
	
}
