/*
 * Handles invite-binding results on the handler's thread. Message 1 decodes the award string, adds
 * gold and a today-gold entry, shows a floating toast and runs InviteResultRunnable after 2000 ms.
 * Message 2 maps known error codes to toasts.
 */
package com.jalnotor.ui.lotteryview.dialog;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalnotor.common.crypto.AesCipher;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.ui.helper.ToastHelper;
import com.jalnotor.ui.mycenter.levels.GoldGotTodayManager;
import com.jalnotor.ui.mycenter.levels.GoldTaskManager;

final class InviteMessageHandler extends Handler {
	
	final InviteCodeDialog owner;
	InviteMessageHandler(InviteCodeDialog owner) {
		this.owner = owner;
	}
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 绑定邀请码结果
			int addLucky = 300;
			String awardGodOfLuckValue = (String) msg.obj;
			if (!TextUtils.isEmpty(awardGodOfLuckValue)) {
				try {
					GoldTaskManager.getInstance()
							.getGoldValue(owner.activity); //原有总值

					String uid = PrefStore.getUid(owner.activity); // 用户id

					// The award is URL-decoded, then decrypted with a cipher keyed by the user id,
					// and must parse as an integer; any failure is caught and printed, leaving the
					// dialog open with no message.
					String decUrl = InviteCodeDialog.urlDecode(awardGodOfLuckValue); // url解码
					String decodeUrl = AesCipher.getInstance(uid).decrypt(decUrl); // 密钥
					if (!TextUtils.isEmpty(decodeUrl)) {
						int awardGodOfLuck = Integer.parseInt(decodeUrl);
						// The today-gold tally and the toast use the fixed 300, while the gold
						// balance receives the decrypted amount.
						GoldGotTodayManager.addGoldGotToday(
								addLucky, owner.activity);
						GoldTaskManager.getInstance().addGold(
								owner.activity, "拜师奖励", awardGodOfLuck);
						
						Dialogs.showFloatingToast(owner.activity, "拜师成功，从此你再也不是一个人独闯天涯喽", addLucky, 2000);
						
						owner.handler.postDelayed(
								new InviteResultRunnable(this), 2000);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else { // 拜师失败
				ToastHelper.showText(owner.activity,
						"拜师失败，请稍后再试");
			}
			break;
		case 2: // 绑定邀请码错误
			int errorcode = (Integer) msg.obj;
			// Codes other than these three show nothing.
			switch (errorcode) {
			case 1108: // 无效的邀请码
				ToastHelper.showText(owner.activity, "无效的邀请码");
				break;
			case 1109: // 一个邀请码只能领取一次
				ToastHelper.showText(owner.activity, "一个邀请码只能领取一次哦");
				break;
			case 1110: // 不能使用自已的邀请码获取奖励
				ToastHelper.showText(owner.activity, 
						"不能使用自己的邀请码领取金币");
				break;
			}
			break;
		}
	}
}
