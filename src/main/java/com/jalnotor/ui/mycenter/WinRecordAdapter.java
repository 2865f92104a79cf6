/*
 * Binds the fragment's GoldRecord list to rows of the gold_detail_cell layout, showing the time,
 * the reason and the signed gold amount. It reads WinRecordFragment's items directly, and its
 * inflater comes from that fragment's activity field, so it must be built after onAttach.
 */
package com.jalnotor.ui.mycenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.mycenter.levels.GoldRecord;

final class WinRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    final WinRecordFragment fragment;

    public WinRecordAdapter(WinRecordFragment winrecordfragment) {
        super();
        fragment = winrecordfragment;
        inflater = LayoutInflater.from(winrecordfragment.activity);
    }

    @Override
    public final int getCount() {
        int i;
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (fragment.items == null) {
            i = 0;
        } else {
        	i = fragment.items.size();
        }
        return i;
    }

    @Override
    public final Object getItem(int i) {
        Object obj;
        if (fragment.items == null) {
            obj = null;
        } else {
        	obj = fragment.items.get(i);
        }
        return obj;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        View view1;
        WinRecordViewHolder winrecordviewholder;
        GoldRecord goldrecord = (GoldRecord) fragment.items.get(i);
        // A new row is inflated only when no recycled view is given. Its three text views are
        // cached in a holder stored as the view tag, and a recycled row takes its holder back from
        // that tag.
        if (view == null) {
            view1 = inflater.inflate(R.layout.gold_detail_cell, null);
            winrecordviewholder = new WinRecordViewHolder(this, (byte) 0);
            winrecordviewholder.titleText = (TextView) view1.findViewById(R.id.gold_detail_time_tv);
            winrecordviewholder.detailText = (TextView) view1.findViewById(R.id.gold_detail_taskname_tv);
            winrecordviewholder.amountText = (TextView) view1.findViewById(R.id.gold_detail_value_tv);
            view1.setTag(winrecordviewholder);
        } else {
            view1 = view;
            winrecordviewholder = (WinRecordViewHolder) view1.getTag();
        }
        winrecordviewholder.titleText.setText(CommonUtils.formatTimeOfDay(goldrecord.timestamp));
        winrecordviewholder.detailText.setText(goldrecord.reason);
        String amount;
        int j;
        TextView textview;
        // A plus sign is added only for non-negative amounts, because a negative int already
        // prints its minus. For example, 5 gives +5, 0 gives +0 and -3 gives -3.
        if (goldrecord.gold >= 0) {
            amount = "+" + goldrecord.gold;
        } else {
        	amount = "" + goldrecord.gold;
        }
        winrecordviewholder.amountText.setText(amount);
        textview = winrecordviewholder.amountText;
        // The colours are full-alpha ARGB: negative amounts are green 0xff00ff00, and zero or
        // positive amounts are red 0xffff0000.
        if (goldrecord.gold < 0) {
            j = 0xff00ff00;
        } else {
        	j = 0xffff0000;
        }
        textview.setTextColor(j);
        return (View) view1;
        
    }
}
