/*
 * Runnable that shows a data-parse error toast through the context of the activity held by
 * MedalLoadTask.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.util.UIHelper;

/** 解析错误提示 */
final class ParseErrorNotifier implements Runnable {

    ParseErrorNotifier(MedalLoadTask medalLoadTask) {
        host = medalLoadTask;
    }

    @Override
    public final void run() {
    	UIHelper.showToast(host.activity.context, "据解析错误，请联系@示例应用 小编处理");
    }

    private final MedalLoadTask host;
	
}
