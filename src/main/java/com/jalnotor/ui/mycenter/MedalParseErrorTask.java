/*
 * Shows a toast saying the achievement data could not be parsed, using the context of the activity
 * reached through the loader that posted it.
 */
package com.jalnotor.ui.mycenter;

import com.jalnotor.common.util.UIHelper;

/**
 * Medal parsing error callback
 */
final class MedalParseErrorTask implements Runnable {
    final MedalLoadTask2 loader;

    MedalParseErrorTask(MedalLoadTask2 loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        UIHelper.showToast(loader.activity.context, "我的成就数据解析错误，请联系@示例官方账号 小编处理");
    }
}
