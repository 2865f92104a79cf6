package com.jalnotor.ui.vote;

import android.content.Context;

final public class VoteLevelHelper {

	public static final String[] backgroundNames = { "vote_bg_1",
			"vote_bg_2", "vote_bg_3", "vote_bg_4", "vote_bg_5", "vote_bg_6" };
	
	/**
	 * The highest unlocked background level for a vote count (the chosen background, saved under
	 * usr_selected_votelevel, does not change it): 100 gives 2, and anything below 3 gives -1.
	 */
	public static int getVoteLevel(int integral, Context ctx) {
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
