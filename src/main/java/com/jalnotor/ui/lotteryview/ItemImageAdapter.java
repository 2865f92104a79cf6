/*
 * List adapter that renders LotteryItem2 entries as gift cells with a name, a description and a
 * loaded icon. getView inflates the cell layout only for a new row, caches its views in an
 * ItemViewHolder stored as the row's tag, and rebinds text and image on each call. Images go
 * through the supplied ImageLoader with avatar display options built once in the constructor.
 */
package com.jalnotor.ui.lotteryview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.lotteryview.model.LotteryItem2;

import java.util.List;

import widget.image.ImageUrlUtil;

public final class ItemImageAdapter extends BaseAdapter {
	 private LayoutInflater inflater;
	    /**
	     * Raw list; each element must be a LotteryItem2 or getView throws ClassCastException, and
	     * getCount has no null check, so a null list fails.
	     */
	    List items;
	    public ItemImageAdapter(List items, Context context, ImageLoader imageLoader) {
	        inflater = LayoutInflater.from(context);
	        this.displayOptions = CommonUtils.avatarImageOptions();
	        this.items = items;
	        this.imageLoader = imageLoader;
	    }

	    public final int getCount() {
	        return items.size();
	    }

	    public final Object getItem(int position) {
	        return items.get(position);
	    }

	    public final long getItemId(int position) {
	        // Ids are just positions, so they do not follow an item when the list changes.
	        return (long)position;
	    }

	    // 使用holder进行优化
	    public final View getView(int position, View convertView, ViewGroup parent) {
	    	ItemViewHolder itemViewHolder;
	    	LotteryItem2 item = (LotteryItem2) items.get(position);
	        // A null convertView means there is no recycled row to reuse; otherwise the holder set
	        // as its tag is taken back.
	        if (convertView == null) {
	        	convertView = inflater.inflate(R.layout.official_lottery_gift_cell, null);
	        	itemViewHolder = new ItemViewHolder();
	        	itemViewHolder.icon = (ImageView) convertView.findViewById(R.id.list_item_icon2);
	        	itemViewHolder.nameText = (TextView) convertView.findViewById(R.id.list_item_name_text2);
	        	itemViewHolder.detailText = (TextView) convertView.findViewById(R.id.list_item_detail_text2);
	            // The tag is what lets the else branch recover the holder for a recycled row.
	            convertView.setTag(itemViewHolder);
	        } else {
	        	itemViewHolder = (ItemViewHolder) convertView.getTag();
	        }
	        // Both texts are set on every bind, so a recycled row never keeps an earlier item's
	        // name or description.
	        itemViewHolder.nameText.setText(item.itemName);
	        itemViewHolder.detailText.setText(item.itemDesc);
	        // picUrl goes through ImageUrlUtil.resolveUrl on every bind, recycled rows included. The
	        // icon always gets a new request for the current item.
	        imageLoader.displayImage( ImageUrlUtil.resolveUrl(item.picUrl),itemViewHolder.icon, displayOptions);
	        return convertView;
	    }

	    /**
	     * Set once in the constructor and shared by every row this adapter binds.
	     */
	    DisplayImageOptions displayOptions;
	    ImageLoader imageLoader;
}
