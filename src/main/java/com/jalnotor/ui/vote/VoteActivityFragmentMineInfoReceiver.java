/*
 * Applies a "do_vote" broadcast to one fragment's vote list. Every item whose id matches the
 * broadcast vote id is marked voted with the chosen option, and its total count is replaced when
 * the broadcast carries a positive count. It then sends message 0 to the fragment's UI handler. A
 * broadcast without a positive id, or one that arrives while the list is empty, changes nothing.
 */
package com.jalnotor.ui.vote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;

public class VoteActivityFragmentMineInfoReceiver extends BroadcastReceiver {
	
	final VoteActivityFragment fragment;
	
	public VoteActivityFragmentMineInfoReceiver(VoteActivityFragment voteActivityFragment)
	    {
        super();
	    fragment= voteActivityFragment;
	    }

	    @Override
	    public void onReceive(Context context, Intent intent)
	    {
	    	// Missing extras read as -1, which the vote_id > 0 check rejects.
	    	long vote_id = intent.getLongExtra("voted_vote_id", -1L);
			int votedOption = intent.getIntExtra("voted_option", -1);
			int voteCount = intent.getIntExtra("vote_totalcount", -1);
			if(vote_id > 0 && !fragment.voteItems.isEmpty()){
				Iterator iterator = fragment.voteItems.iterator();
				do{
					if(!iterator.hasNext())
						break;
					Vote vote = (Vote)iterator.next();
					if(vote.voteId == vote_id){
						// A copy not yet voted (another tab) takes the vote into its counts and percents.
						if(vote.voted == 0) VoteListAdapter.applyVote(vote, votedOption);
						vote.voted = 1;
						vote.votedOption = votedOption;
						if(voteCount > 0){
							vote.totalCount = voteCount;
						}
					}
				}while(true);
				fragment.uiHandler.obtainMessage(0).sendToTarget();
			}
	    }
}
