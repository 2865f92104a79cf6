/*
 * Grid adapter showing LotteryItem entries as cells with an icon, a name, a number and a formatted
 * time. getView builds a GridViewHolder for each inflated cell and stores it as the view's tag;
 * recycled cells reuse it and only their texts are rebound. Each freshly inflated icon gets one of
 * nine background drawables chosen from its position.
 */
package com.jalnotor.ui.lotteryview;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.lotteryview.model.LotteryItem;

import java.util.List;
import java.util.Random;

public final class PrizeGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List items;
    private int layoutId;
    static Random random = new Random();

    public PrizeGridAdapter(LuckyShowActivity activity, List items) {
        inflater = LayoutInflater.from(activity);
        this.items = items;
        this.layoutId = R.layout.luckyshow_cell;
    }

    /**
     * Nine backgrounds, picked by position modulo the array length: position 11 gives 11 % 9 = 2,
     * the third entry, l_4.
     */
    private static int[] backgroundIds = {
    	R.drawable.l_2,
    	R.drawable.l_3,
    	R.drawable.l_4,
    	R.drawable.l_5,
    	R.drawable.l_6,
    	R.drawable.l_7,
    	R.drawable.l_8,
    	R.drawable.l_9,
    	R.drawable.l_10
    };

    public final int getCount() {
        // A null list reports zero items, so the grid shows nothing instead of failing.
        return this.items == null ? 0 : this.items.size();
    }

    public final Object getItem(int position) {
        return this.items == null ? null : (LotteryItem)this.items.get(position);
    }

    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // No null check here; with a null list getCount is zero, so the grid does not call
        // getView.
        LotteryItem data = (LotteryItem)items.get(position);
        GridViewHolder dataHolder;
        // the first five cells are always inflated fresh so each keeps its own background
        if (convertView == null || position < 5) {
        	convertView = inflater.inflate(layoutId, null);
            dataHolder = new GridViewHolder(this, (byte)0);
            dataHolder.icon = (ImageView) convertView.findViewById(R.id.grid_item_icon);
            // The background is set only on inflation: a recycled cell at position 5 or above
            // keeps the background of the position it was first built for.
            dataHolder.icon.setBackgroundResource(backgroundIds[position % backgroundIds.length]);
            dataHolder.nameText = (TextView) convertView.findViewById(R.id.grid_item_name_text);
            dataHolder.numberText = (TextView) convertView.findViewById(R.id.grid_item_number_text);
            dataHolder.amountText = (TextView) convertView.findViewById(R.id.grid_item_amount_text);
            convertView.setTag(dataHolder);
        } else {
            dataHolder = (GridViewHolder) convertView.getTag();
        }

        dataHolder.nameText.setText(data.name);
        dataHolder.numberText.setText(data.number);
        // amountText receives data.time formatted by formatTimeOfDay, not an amount value.
        dataHolder.amountText.setText(CommonUtils.formatTimeOfDay(data.time));
        return convertView;
    }

    Handler handler = new Handler();
}
