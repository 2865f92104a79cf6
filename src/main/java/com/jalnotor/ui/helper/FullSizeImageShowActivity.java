/*
 * Opens a swipeable full-screen gallery: the single attachPath extra or the pic_list extra is
 * wrapped in an ImagePagerAdapter on a GalleryViewPager, starting at the position extra, with a
 * close button and a page counter.
 */
package com.jalnotor.ui.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.ui.helper.showimage.GalleryViewPager;
import com.jalnotor.ui.helper.showimage.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FullSizeImageShowActivity extends Activity {

	ArrayList picList = new ArrayList();
	private String attachPath;

	private GalleryViewPager viewPager;
	private ImagePagerAdapter adapter;

	private List picPaths;

	TextView pageIndicator;
	
	// 刚开始显示的内容在整个数据集中的位置
	private int startPosition = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.full_size_image_show);

		final Bundle bundle = getIntent().getExtras();
		attachPath = bundle.getString("attachPath");
		picList = (ArrayList) bundle.getSerializable("pic_list");
		startPosition = bundle.getInt("position");
		
		viewPager = (GalleryViewPager) findViewById(R.id.viewer);
		ImageView close_btn = (ImageView)findViewById(R.id.close_btn);
		pageIndicator = (TextView)findViewById(R.id.pageIndicator);
		
		close_btn.setOnClickListener(new CloseClickListener2(this));
		
		/** Init picture list */
		picPaths = new ArrayList();

		// attachPath takes priority: when it is non-empty, pic_list is ignored and the counter
		// reads 1/1. When both are empty, the adapter gets an empty list.
		if (!TextUtils.isEmpty(attachPath)) {
			picPaths.add(attachPath);
			
			pageIndicator.setText("1/1");
		} else if (!picList.isEmpty()) {
			picPaths.addAll(picList);
			// With several pictures the counter starts at 1 over the list size, e.g. 1/4.
			pageIndicator.setText(1 + "/" + picList.size());
		}

		adapter = new ImagePagerAdapter(this, picPaths);
		adapter.setOnPageChangeListener(new PageChangeListener(this));
		viewPager.setOffscreenPageLimit(0);
		// The adapter is set before setCurrentItem, so the start position refers to the loaded
		// list.
		viewPager.setAdapter(adapter);

		// 设置当前项
		viewPager.setCurrentItem(startPosition);
	}
}
