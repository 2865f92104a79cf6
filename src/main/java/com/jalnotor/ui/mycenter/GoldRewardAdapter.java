/*
 * Binds the fragment's list of PrenticeAward items to rows of the prentice_gold_detail_cell
 * layout. It reads GoldRewardFragment's items, imageLoader, displayOptions and buildRewardText
 * directly, so that fragment owns all the data and formatting. The inflater comes from the
 * fragment's activity field, so the adapter must be built after onAttach has set that field.
 */
package com.jalnotor.ui.mycenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.mycenter.levels.PrenticeAward;

final class GoldRewardAdapter extends BaseAdapter {

    final GoldRewardFragment fragment;
	private LayoutInflater inflater;

    public GoldRewardAdapter(GoldRewardFragment goldrewardfragment)
    {
        super();
        fragment = goldrewardfragment;
        inflater = LayoutInflater.from(goldrewardfragment.activity);
    }

    @Override
    public final int getCount() {
        int i;
        // A null list counts as empty, so the list shows no rows and does not fail.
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
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        PrenticeAward prenticeaward;
        View view1;
        GoldRewardViewHolder goldrewardviewholder;
        prenticeaward = (PrenticeAward)fragment.items.get(i);
        // A new row is inflated only when no recycled view is given. Its three child views are
        // cached in a holder kept as the view tag, and a recycled row takes its holder back from
        // that tag.
        if (view == null) {
            view1 = inflater.inflate(R.layout.prentice_gold_detail_cell, null);
            // The byte argument only selects the package-visible constructor of the holder and
            // carries no value.
            goldrewardviewholder = new GoldRewardViewHolder(this, (byte)0);
            goldrewardviewholder.iconView = (ImageView)view1.findViewById(R.id.prentice_gold_detail_cell_ic);
            goldrewardviewholder.infoText = (TextView)view1.findViewById(R.id.prentice_gold_detail_cell_name);
            goldrewardviewholder.rewardText = (TextView)view1.findViewById(R.id.prentice_gold_detail_cell_detail);
            view1.setTag(goldrewardviewholder);
        } else {
            view1 = view;
            goldrewardviewholder = (GoldRewardViewHolder)view1.getTag();
        }
        
        // The avatar is loaded asynchronously into the row icon with the fragment's circular
        // display options.
        fragment.imageLoader.displayImage(prenticeaward.profilePic, goldrewardviewholder.iconView, fragment.displayOptions);
        TextView textview = goldrewardviewholder.infoText;
        StringBuilder stringbuilder = new StringBuilder();
        String s = prenticeaward.roleName;
        StringBuilder stringbuilder1 = stringbuilder.append(s).append(" ");
        String s1 = prenticeaward.username;
        StringBuilder stringbuilder2 = stringbuilder1.append(s1).append(" ");
        // The info line is built as roleName, username, the formatted award time, then 收入,
        // prenticeGold and 金币. For example, a prenticeGold of 30 ends the line with "收入 30 金币 ".
        StringBuilder stringbuilder3 = stringbuilder2.append(CommonUtils.formatMonthDay(Long.valueOf(prenticeaward.awardTime))).append(" 收入 ");
        int j = prenticeaward.prenticeGold;
        StringBuilder stringbuilder4 = stringbuilder3.append(j).append(" 金币 ");
        textview.setText(stringbuilder4.toString());
        // The second line is the HTML-styled reward text for awardGold, built by the fragment so
        // that it uses the theme's highlight colour.
        goldrewardviewholder.rewardText.setText(fragment.buildRewardText(prenticeaward.awardGold));
 

        return (View) view1;
    }
}
