/*
 * Handles a tap on a row's like area. It requires login, then either posts an already-liked toast
 * or marks the item liked locally, plays the plus-one animation and starts WinnerLikeSyncTask. The
 * item is looked up by the view's position tag in activity.items. The holder captured when the row
 * was created is redrawn through updateLikeView.
 */
package com.jalnotor.ui.mycenter;

import android.view.View;

import com.jalnotor.common.login.LoginUtils;
import com.jalnotor.common.util.CommonUtils;

final class WinnerLikeClickListener implements View.OnClickListener
{
    final WinnerAdapter adapter;
    
    /**
     * 视图持有者
     */
    WinnerItemViewHolder holder;
    
    /**
     * 构造方法
     */
    public WinnerLikeClickListener(WinnerAdapter adapter, WinnerItemViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }
    
    public final void onClick(View v)
    {
        //判断本地是否登录
        if (!LoginUtils.isLoggedIn(adapter.activity.context))
        {
            adapter.activity.loginManager.show();
            return;
        }

        // getView rewrites this tag each time, so it names the row's current position.
        Integer position = (Integer) v.getTag();
        WinnerItem item = (WinnerItem) adapter.activity.items.get(position);

        //如果已经赞过，则只提示
        if (item.liked == 1)
        {
            //吐司提示
            adapter.handler.post(new WinnerLikeToastRunnable(this));
            return;
        }

        //首先更新界面
        item.likeCount++;
        item.liked = 1;
        adapter.updateLikeView(holder, item);
        
        //加号飞效果
        holder.likeFloatView.setVisibility(View.VISIBLE);
        holder.likeFloatView.startAnimation(adapter.activity.animation);
        
        //异步上传数据
        adapter.handler.postDelayed(new WinnerLikeResetRunnable(this), 1000);
        // Local state changes before the request starts; the sync task does not touch likeCount or
        // liked.
        CommonUtils.executor.execute(new WinnerLikeSyncTask(this, item));
    }
}
