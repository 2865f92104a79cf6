/*
 * Serializable model of one vote, filled by readFrom from a server JSON node. Its scalar fields
 * come straight from vote_* keys. The optional repost object becomes a VoteInfo, and vote_ops
 * becomes the VoteOption list. Being Serializable lets a Vote travel as the "vote" Intent extra
 * that VoteShowActivity reads.
 */
package com.jalnotor.ui.vote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

import com.jalnotor.common.util.JsonWrapper;

public final class Vote implements Serializable {
	public long voteId;
	public long voteUid;
	public String userPic;
	public String userName;
	public long timestamp;
	public String text;
	public String picUrl;
	public int totalCount;
	public int voted;
	public int votedOption;
	public int voteType;
	public long finishTime;
	public List luckyUsers;
	public VoteInfo repost;
	public List<VoteOption> options;
	public int commentCount;

	/**
	 * Both lists start empty, so they stay non-null even when readFrom skips them.
	 */
	public Vote() {
		this.luckyUsers = new ArrayList();
		this.options = new ArrayList<VoteOption>();
	}

	public void readFrom(JsonNode json) {
		JsonWrapper js = new JsonWrapper(json);
		this.voteId = js.getLong("vote_id");
		this.voteUid = js.getLong("vote_uid");
		this.userPic = js.getString("vote_user_pic");
		this.userName = js.getString("vote_user_name");
		this.timestamp = js.getLong("vote_timestamp");
		this.text = js.getString("vote_text");
		this.picUrl = js.getString("vote_pic");
		this.totalCount = js.getInt("vote_totalcount");
		this.voted = js.getInt("voted");
		this.votedOption = js.getInt("voted_option");
		this.voteType = js.getInt("vote_type");
		this.commentCount = js.getInt("vote_comment_count");

		// Type 4 is the only type whose finish time and lucky users are read; for other types
		// finishTime stays 0 and luckyUsers stays empty.
		if (this.voteType == 4) {
			this.finishTime = js.getLong("finish_time");

			List<JsonNode> users = js.getList("lucky_users");
			for (JsonNode user : users) {
				String userName = user.getTextValue();
				this.luckyUsers.add(userName);
			}
		}

		// The repost keys are camel-case, and repostId is stored in VoteInfo.timestamp, which
		// RepostClickListener passes on as the lottery id.
		JsonNode repostNode = js.getNode("repost");
		if (repostNode != null) {
			this.repost = new VoteInfo();
			JsonWrapper repostJs = new JsonWrapper(repostNode);
			this.repost.type = repostJs.getInt("repostType");
			this.repost.timestamp = repostJs.getLong("repostId");
			this.repost.name = repostJs.getString("repostUserName");
			this.repost.description = repostJs.getString("repostText");
			this.repost.url = repostJs.getString("repostPic");
		}

		// A missing or empty vote_ops leaves options as the empty list created by the constructor.
		List<JsonNode> options = js.getList("vote_ops");
		if (options == null || options.isEmpty())
			return;

		for (JsonNode node : options) {
			VoteOption voteOption = new VoteOption();
			JsonWrapper optionJs = new JsonWrapper(node);
			voteOption.index = optionJs.getInt("ops_index");
			voteOption.text = optionJs.getString("ops_text");
			voteOption.percent = optionJs.getFloat("percent");
			voteOption.count = optionJs.getInt("count");
			this.options.add(voteOption);
		}
	}
}
