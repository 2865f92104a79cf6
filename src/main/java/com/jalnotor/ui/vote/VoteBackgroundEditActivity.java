package com.jalnotor.ui.vote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jalnotor.R;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;

public class VoteBackgroundEditActivity extends Activity {
	protected Context context;
	protected List backgroundItems;
	protected int unlockedLevel;
	/** The background in use: the one chosen last, else the highest unlocked. */
	protected int usedLevel;
	protected ImageView backButton;
	protected String themeName;
	protected ListView listView;

	/**
	 * Six backgrounds. Indices up to unlockedLevel get icons vote_bg_1 to vote_bg_6, and locked
	 * ones get -1. If the lookup throws, that entry has no icon key. With unlockedLevel 2 and
	 * usedLevel 1 the titles read 已解锁, 使用中, 已解锁, then 未解锁 three times.
	 */
	private List buildItems() {
		List backgroundItems = new ArrayList();
		for (int i = 0; i < 6; i++) {
			Map map = new HashMap();
			if (i <= unlockedLevel) {
				String fileName = "vote_bg_" + (i + 1);
				try {
					map.put("icon", CommonUtils
							.getDrawableResId(fileName));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				map.put("icon", -1);
			}

			map.put(
					"title",
					i == usedLevel ? "使用中" : (i <= unlockedLevel ? "已解锁"
							: "未解锁"));
			backgroundItems.add(map);
		}
		return backgroundItems;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vote_background_edit_layout);
		context = this;
		backButton = (ImageView) findViewById(R.id.vote_background_back);
		backButton.setOnClickListener(new VoteBgBackListener(this));
		String votedCount = DatabaseStore.INSTANCE.getUserConfig(
				"usrvote_count", context);
		// A missing count passes -1. A stored non-numeric string makes parseInt throw
		// NumberFormatException.
		unlockedLevel = VoteLevelHelper.getVoteLevel(votedCount != null ? Integer.parseInt(votedCount) : -1, context);
		String selected = DatabaseStore.INSTANCE.getUserConfig("usr_selected_votelevel", context);
		usedLevel = selected != null ? Integer.parseInt(selected) : unlockedLevel;
		List items = buildItems();
		backgroundItems = items;
		themeName = PrefStore.getUserId(context);
		listView = (ListView) findViewById(R.id.vote_background_listview);
		BackgroundAdapter adater = new BackgroundAdapter(this);
		listView.setAdapter(adater);
		listView.setOnItemClickListener(new BackgroundItemClickListener(this));
	}

}
