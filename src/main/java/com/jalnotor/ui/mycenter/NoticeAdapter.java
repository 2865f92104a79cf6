/*
 * Binds a list of Notice objects to notice_list_cell rows for NoticeActivity. getView inflates a
 * row only when no recycled view is passed in. It keeps that row's views in a NoticeViewHolder
 * stored as the view tag and fills them from the notice at that position, loading the optional
 * picture through ImageLoader.
 */
package com.jalnotor.ui.mycenter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.service.notice.Notice;

import java.util.List;

import widget.image.ImageLoadCallback;
import widget.image.loader.ImageLoader;

public final class NoticeAdapter extends BaseAdapter {
    /**
     * Created along with the adapter and passed to every ImageLoadCallback, so all image callbacks
     * share this one handler.
     */
    Handler handler = new Handler();

    private NoticeActivity activity;
    private int layoutId;
    private LayoutInflater inflater;
    /**
     * May be null; getCount then reports zero rows.
     */
    private List notices;

    public NoticeAdapter(NoticeActivity noticeactivity, List list) {
        inflater = LayoutInflater.from(noticeactivity);
        activity = noticeactivity;
        notices = list;
        layoutId = R.layout.notice_list_cell;
    }

    @Override
    public final int getCount() {
        return notices != null ? notices.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        // Returns null instead of throwing when no list was given; an index past the end still
        // throws from List.get.
        return notices != null ? (Notice) notices.get(i) : null;
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so an id follows the position and not the notice when
        // the list changes.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        Notice notice = (Notice) notices.get(i);
        NoticeViewHolder noticeviewholder;
        // A new row is inflated with a null parent. Its holder is stored as the tag so that later
        // calls with this recycled view skip the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(layoutId, null);
            noticeviewholder = new NoticeViewHolder(this, (byte) 0);
            // The view found under notice_cell_time receives the formatted creation time,
            // notice_cell_title the title, and notice_cell_text the body text.
            noticeviewholder.titleView = (TextView) view.findViewById(R.id.notice_cell_time);
            noticeviewholder.contentView = (TextView) view
                    .findViewById(R.id.notice_cell_title);
            noticeviewholder.iconView = (ImageView) view
                    .findViewById(R.id.notice_cell_iv);
            noticeviewholder.timeView = (TextView) view
                    .findViewById(R.id.notice_cell_text);
            view.setTag(noticeviewholder);
        } else {
            noticeviewholder = (NoticeViewHolder) view.getTag();
        }

        // 设置数据
        noticeviewholder.titleView
                .setText(CommonUtils.formatTimeOfDay(notice.createdAt));
        noticeviewholder.contentView.setText(notice.title);
        noticeviewholder.timeView.setText(notice.text);
        // Both branches set visibility because a recycled row keeps its previous state.
        if (CommonUtils.isValidText(notice.picUrl)) {
            noticeviewholder.iconView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(noticeviewholder.iconView,
                    notice.picUrl,
                    new ImageLoadCallback(handler, noticeviewholder.iconView, notice.picUrl, ImageLoader.getInstance()));
        } else {
            noticeviewholder.iconView.setVisibility(View.GONE);
        }

        return view;
    }
}
