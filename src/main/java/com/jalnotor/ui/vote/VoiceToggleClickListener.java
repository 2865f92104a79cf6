/*
 * Toggles the usrconf_vote_voice user setting between "1" and "0", then closes the popup.
 */
package com.jalnotor.ui.vote;

import android.view.View;

import com.jalnotor.common.prefs.DatabaseStore;

final class VoiceToggleClickListener implements View.OnClickListener {
	final VotePopupHolder holder;

	VoiceToggleClickListener(VotePopupHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		String current = DatabaseStore.INSTANCE.getUserConfig("usrconf_vote_voice", this.holder.context);
		// A missing setting counts as on, so the first tap saves "0". A stored "1" in any case
		// becomes "0", and any other value becomes "1".
		if (current == null || "1".equalsIgnoreCase(current)) {
			DatabaseStore.INSTANCE.saveUserConfig("usrconf_vote_voice", "0", this.holder.context);
		} else {
			DatabaseStore.INSTANCE.saveUserConfig("usrconf_vote_voice", "1", this.holder.context);
		}
		this.holder.popupWindow.dismiss();
	}
}
