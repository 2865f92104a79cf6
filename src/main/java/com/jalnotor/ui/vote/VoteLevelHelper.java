package com.jalnotor.ui.vote;

import android.content.Context;

import com.jalnotor.common.prefs.DatabaseStore;

final public class VoteLevelHelper {

	public static final String[] backgroundNames = { "vote_bg_1",
			"vote_bg_2", "vote_bg_3", "vote_bg_4", "vote_bg_5", "vote_bg_6" };
	
	/**
	 * A stored usr_selected_votelevel overrides the integral when it parses as a number. Otherwise
	 * the thresholds apply: 100 gives 2, and anything below 3 gives -1.
	 */
	public static int getVoteLevel(int integral, Context ctx) {
		String levelSelected = DatabaseStore.INSTANCE.getUserConfig("usr_selected_votelevel", ctx);
		if(levelSelected != null){
			try{
				return Integer.parseInt(levelSelected);
			}catch(Exception e){
			}
		}		
		if(integral < 3) {
			return -1;
		} else if(integral < 25) {
			return 0;
		} else if(integral < 75) {
			return 1;
		} else if(integral < 150) {
			return 2;
		} else if(integral < 215) {
			return 3;
		} else if(integral < 300) {
			return 4;
		} else {
			return 5;
		}
	}
	
}
