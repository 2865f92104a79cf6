/*
 * Lets the invite dialog's caller learn that the dialog has closed, either after cancel or after a
 * successful bind.
 */
package com.jalnotor.ui.lotteryview.dialog;

/**
 * 绑定邀请码结果回调
 */
public interface InviteCallback {
	public void onFinished();
}
