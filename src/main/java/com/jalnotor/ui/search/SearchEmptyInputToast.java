/*
 * Shows the alert for an empty search box, and reaches the activity's context through the
 * SearchClickListener that posted it.
 */
package com.jalnotor.ui.search;

import com.jalnotor.common.util.UIHelper;

final class SearchEmptyInputToast implements Runnable {

    final SearchClickListener searchListener;

    SearchEmptyInputToast(SearchClickListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public final void run() {
        UIHelper.showAlert(searchListener.activity.context, "出错了", "您还没有输入搜索内容");
    }

}
