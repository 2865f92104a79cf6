/*
 * Serializable model of one vote option, filled by Vote.readFrom from a vote_ops entry.
 */
package com.jalnotor.ui.vote;

import java.io.Serializable;

public final class VoteOption implements Serializable {
	public int index;
	public String text;
	public float percent;
	public int count;

	public VoteOption() {
	}
}
