/*
 * Shows a won prize with the user's shipping address and lets the user submit a claim. onCreate
 * reads the WinRecord passed under "my_win" in the launching intent and binds the address views.
 * It then calls loadWinInfo, which shows either the address block or an empty placeholder,
 * depending on whether all four address fields hold valid text. Returning from the address editor
 * with request code 25 runs loadWinInfo again, so edits appear. Fetching the prize state and
 * submitting the claim both run as tasks on the shared CommonUtils.executor, and submitWinInfo
 * shows a loading indicator before queuing its task.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.UIHelper;
import com.jalnotor.ui.mycenter.levels.ShippingAddress;
import com.jalnotor.ui.mycenter.levels.UserData;
import widget.image.ImageUrlUtil;

/**
 * 确认领取奖品
 */
public class GetWinActivity extends Activity {
	TextView confirmButton;
	Handler handler = new GetWinHandler(this);
	EditText inputField;
	TextView statusView;
	View emptyView;
	View winView;
	TextView titleView;
	TextView infoView;
	TextView dateView;
	WinRecord winRecord;
	Context appContext;
	protected DisplayImageOptions imageOptions = CommonUtils.bannerImageOptions();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	int requestCount = 0;

	/**
	 * Treats the address as invalid if it is null or if any of name, postcode, address or phone
	 * fails CommonUtils.isValidText. It must run after onCreate has bound the view fields, because
	 * it writes to them directly.
	 */
	void loadWinInfo(){
		// 加载地址信息
		ShippingAddress addr = UserData.getAddress(this);
		// 检查地址信息是否完整
		boolean invalid = (addr==null);
		if(!invalid){
			invalid = !CommonUtils.isValidText(addr.name) 
					   || !CommonUtils.isValidText(addr.postcode)
					   ||!CommonUtils.isValidText(addr.address)
					   ||!CommonUtils.isValidText(addr.phone);
		}
		
		// 填入顶部信息
		if(!invalid){
			// The three win_* text views are reused for the address: the street goes in the title,
			// name plus postcode in the info line, and the phone in the date line.
			titleView.setText(addr.address);
			infoView.setText( addr.name + " " + addr.postcode);
			dateView.setText(addr.phone);
			
			emptyView.setVisibility(View.GONE);
			winView.setVisibility(View.VISIBLE);
			winView.setOnClickListener(new AddressEditLaunchListener(this)); 
		}
		else{
			// 地址不正确则提供编辑界面
			emptyView.setOnClickListener(new AddressEditOpenListener(this));
			
			emptyView.setVisibility(View.VISIBLE);
			winView.setVisibility(View.GONE);
		}
	}

	void fetchWinState(){
		CommonUtils.executor.execute(new WinStateTask(this));
	}

	void submitWinInfo(){
		UIHelper.showLoading(appContext);
		CommonUtils.executor.execute(new WinDrawTask(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		// 从编辑返回后刷新地址
		if(requestCode==25){
			// Only request code 25 is taken as a return from the address editor. Every code, 25
			// included, is still passed on to the superclass.
			loadWinInfo();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_win);
		
		appContext = this;
		
		// Expects the launching intent to carry a serialized WinRecord under "my_win". It supplies
		// the picture URL, name and description shown below.
		winRecord = (WinRecord) getIntent().getExtras().getSerializable("my_win");
		
		// 关闭按钮
		findViewById(R.id.title_close).setOnClickListener(new GetWinBackClickListener(this));
		
		emptyView = findViewById(R.id.address_empty);
		winView = findViewById(R.id.address_valid);
		titleView = (TextView)findViewById(R.id.win_title);
		infoView = (TextView)findViewById(R.id.win_info);
		dateView = (TextView)findViewById(R.id.win_date);
		inputField = (EditText)findViewById(R.id.msg_input);
		
		// Called only after all the address views above are found, because loadWinInfo writes to
		// them.
		loadWinInfo();
		
		// 填入中奖商品信息
		ImageView image1 = (ImageView)findViewById(R.id.win_pic); 
		statusView = (TextView)findViewById(R.id.win_status);
		TextView descView = (TextView)findViewById(R.id.win_desc);
		// The picture URL goes through ImageUrlUtil.resolveUrl before the shared ImageLoader
		// displays it with the banner image options.
		imageLoader.displayImage(ImageUrlUtil.resolveUrl(winRecord.picUrl),image1,imageOptions);
		statusView.setText(winRecord.nameText);
		descView.setText(winRecord.descText);
		
		// 提交信息
		confirmButton = (TextView) findViewById(R.id.win_confirm);
		confirmButton.setOnClickListener(new GetWinConfirmClickListener(this));
	}
}
