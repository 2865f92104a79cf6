/*
 * Shows the user's lottery rank, lottery total and a ranking list, all taken from HornorData. The
 * data comes from the launching intent's "my_hornor" extra; failing that, from the cached
 * "usr_hornor_data" user config; failing both, from a MedalLoadTask on the shared executor. Intent
 * data and cached data are both sent to LotteryRankingHandler as message 4660. showRanking binds
 * the rank, the total and the list rows built by buildRankingRows.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LotteryRankingActivity extends Activity {
	Handler handler = new LotteryRankingHandler(this);
	Context context;
	HornorData rankingData;
	
	/**
	 * Rows are numbered from 1 in list order, so the first entry gets index 1. Each map's keys
	 * match the from-array that showRanking passes to SimpleAdapter.
	 */
	final List buildRankingRows(){
		List rows = new ArrayList();
		int order = 0;
		for(HornorRankEntry entry:(List<HornorRankEntry>) rankingData.totalTopLottoryList){
			order ++;
			Map rowMap = new HashMap();
			rowMap.put("index", order);
			rowMap.put("name", entry.username);
			rowMap.put("lottery", entry.lottoryNum);
			
			rows.add(rowMap);
		}
		
		return rows;
	}

	// 显示荣誉数据及排行列表
	void showRanking(){
		((TextView) findViewById(R.id.my_rank))
				.setText(new StringBuilder(String.valueOf(rankingData.myRank)).toString());
		((TextView) findViewById(R.id.my_lottery))
				.setText(new StringBuilder(String.valueOf(rankingData.totalLottoryNum)).toString());
		((ListView) findViewById(R.id.ranking_list))
				.setAdapter(new SimpleAdapter(this, buildRankingRows(), R.layout.item_lottery_ranking,
				new String[]{"index", "name", "lottery"}, new int[]{R.id.item_index, R.id.item_name, R.id.item_lottery}));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery_ranking);
		context = this;
		findViewById(R.id.ranking_close).setOnClickListener(new LotteryRankingCloseListener(this));
		
		// 解析荣誉数据
        Bundle dt = this.getIntent().getExtras();
        if (dt != null)
        {
            this.rankingData = (HornorData)dt.get("my_hornor");
        }
        
        // A parse failure posts LotteryRankingErrorTask instead of a message, and a missing cache
        // entry starts a fresh load.
        if(rankingData==null){
        	// 加载荣誉缓存
			String store = DatabaseStore.INSTANCE.getUserConfig("usr_hornor_data",context);
	        if(store!=null){
				try {
					HornorData data = new HornorData();
					data.parse(store);
					// 转交线程
	    			Message msg = handler.obtainMessage(4660);
	    			msg.obj = data;
			    	msg.sendToTarget();
				} catch (IOException e) {
					handler.post(new LotteryRankingErrorTask(this));
				}
	    	}
	        else{
	        	// 抓取最新荣誉数据
	        	CommonUtils.executor.execute(new MedalLoadTask(this));
	        }
        }	
        else{
        	handler.obtainMessage(4660).sendToTarget();
        }
	}
}
