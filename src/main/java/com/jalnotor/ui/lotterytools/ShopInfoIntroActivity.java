/*
 * Shows one of two introductions, chosen by the "intro_type_key" extra. The value
 * "intro_type_info" gives the shop-info title, texts and action label; any other value, null
 * included, gives the showcase-management ones. The same type string is passed on to the menu and
 * action listeners.
 */
package com.jalnotor.ui.lotterytools;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;

public class ShopInfoIntroActivity extends Activity {
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopinfo_intro_activity);
		context = this;
		// getExtras() must be non-null; an intent started without extras throws here.
		String introType = getIntent().getExtras().getString("intro_type_key");

		((ImageView) findViewById(R.id.shopinfointro_close)).setOnClickListener(new ShopInfoIntroCloseListener(this));
		((TextView) findViewById(R.id.shopinfointro_menu)).setOnClickListener(new ShopInfoIntroMenuListener(this, introType));
		((TextView)findViewById(R.id.main_menutitle)).setText("intro_type_info".equals(introType)?"店铺信息":"橱窗管理");
		((TextView) findViewById(R.id.shopinfointro_title)).setText("intro_type_info".equals(introType) ? "店铺信息干啥用？"
				: "橱窗管理是啥？");
		((TextView) findViewById(R.id.shopinfointro_desc)).setText("intro_type_info".equals(introType)?
		"店铺名字，简介和橱窗商品会出现在抽奖活动下方面，让用户在玩抽奖活动的同时看到店铺宝贝，增加了店铺宝贝的曝光率。":
		"橱窗管理把您的淘宝店铺宝贝导入到天天抽奖汇的橱窗展示中。店铺名字，简介和橱窗商品会出现在抽奖活动下方面，让用户在玩抽奖活动的同时看到店铺宝贝，增加了店铺宝贝的曝光率。");
		Button actionBtn=(Button) findViewById(R.id.shopinfointro_action);
		actionBtn.setText("intro_type_info".equals(introType) ? "添加店铺信息" : "导入橱窗商品");
		actionBtn.setOnClickListener(new ShopInfoIntroActionListener(this, introType));
	}

}
