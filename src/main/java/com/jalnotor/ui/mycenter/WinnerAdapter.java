/*
 * Binds winner-show posts to list rows and connects each row's controls to the listeners in this
 * package. getView inflates a row once and caches its views in a WinnerItemViewHolder. On every
 * call it rewrites the position tags that the user, share, lottery and like listeners read to find
 * the item in activity.items. All images go through the shared ImageLoader. Like state is drawn by
 * updateLikeView, which WinnerLikeClickListener also calls directly after it changes an item. The
 * like listener posts its runnables to this adapter's handler.
 */
package com.jalnotor.ui.mycenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotor.R;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.common.util.CommonUtils;

import java.util.List;

/**
 * Adapter for winner-show posts. A row is rebound only when its holder's showId differs from the
 * item's. Otherwise only its position tags and updateLikeView change it.
 */
final class WinnerAdapter extends BaseAdapter
{
    /**
     * 填充布局
     */
    private LayoutInflater inflater;

    /**
     * 列表项布局ID
     */
    private int itemLayoutId;

    private int defaultPosition;

    /**
     * 列表
     */
    private List items;

    /**
     * 头像显示参数
     */
    DisplayImageOptions circleOptions = CommonUtils.circleImageOptions();

    /**
     * 图片显示参数
     */
    DisplayImageOptions avatarOptions = CommonUtils.avatarImageOptions();

    /**
     * The library's shared loader instance; every avatar, header, cover and thumbnail in a row is
     * loaded through it.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter. The like toast and reset runnables run there, so the adapter must be
     * built on the UI thread.
     */
    Handler handler = new Handler();

    /**
     * 所属页面
     */
    Activity hostActivity;

    /**
     * Supplies context, items, animation and loginManager to the row listeners, which reach it
     * through their adapter field.
     */
    final WinnerShowActivity activity;
    
    /**
     抽奖点击事件监听器
     */
    View.OnClickListener lotteryClickListener = new WinnerLotteryClickListener(
        this);

    /**
     * hostActivity provides the inflater and the flow-mode preference. items is the list that
     * getView binds, and it is stored without copying.
     */
    public WinnerAdapter(WinnerShowActivity activity,
        Activity hostActivity, List items)
    {
        this.activity = activity;
        this.inflater = LayoutInflater.from(hostActivity);
        this.hostActivity = hostActivity;
        this.items = items;
            // Every row uses the same layout, so any recycled view has a compatible
            // WinnerItemViewHolder in its tag.
            this.itemLayoutId = R.layout.winner_show_item;
            this.defaultPosition = -1;
        // 初始化头像等的选项
       this.avatarOptions = CommonUtils.avatarImageOptions();
    }

    /**
     * 更新点赞视图显示
     */
    final void updateLikeView(WinnerItemViewHolder holder, WinnerItem item)
    {
        // String.valueOf keeps setText from reading the count as a string resource id.
        holder.likeCountView.setText(String.valueOf(item.likeCount));
        // Only liked == 1 counts as liked; any other value draws the unliked icon and the light
        // text color.
        if (item.liked == 1)
        {
            holder.likeIcon.setImageResource(R.drawable.sharefont_tab_like);
            holder.likeCountView.setTextColor(activity.context.getResources()
                .getColor(R.color.ui_textcolor_blue));
        }
        else
        {
            holder.likeIcon.setImageResource(R.drawable.sharefont_tab_unlike);
            holder.likeCountView.setTextColor(activity.context.getResources()
                .getColor(R.color.ui_textcolor_light));
        }
    }

    public final int getCount()
    {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int position)
    {
        // Returns null for a null list instead of throwing.
        return items == null ? null : (WinnerItem) items.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // picIndex is shared by both image loops below. Because it starts at 0, every thumbnail
        // slot is hidden when no image is bound.
        int picIndex = 0;
        //获取数据
        WinnerItem item = (WinnerItem) items.get(position);

        WinnerItemViewHolder holder;
        //如果是第一次使用，则初始化布局和视图持有者
        if (convertView == null)
        {
            // Inflated without a parent view, so the list attaches the row itself.
            convertView = inflater.inflate(itemLayoutId, null);
            holder = new WinnerItemViewHolder(this);
            
            holder.userArea       = convertView.findViewById(R.id.winner_item_user_area);
            holder.avatarView     = (ImageView) convertView.findViewById(R.id.winner_item_avatar);
            holder.nameView       = (TextView) convertView.findViewById(R.id.winner_item_name);
            holder.timeView       = (TextView) convertView.findViewById(R.id.winner_item_time);
            holder.contentView    = (TextView) convertView.findViewById(R.id.winner_item_show_content);
            holder.titleArea      = convertView.findViewById(R.id.winner_item_lottery_title_area);
            holder.titleArea.setTag(Integer.valueOf(position));
            // A single lotteryClickListener serves every row. It tells rows apart only by the
            // position tag on the clicked view.
            holder.titleArea.setOnClickListener(lotteryClickListener);
            holder.headerImage    = (ImageView) convertView.findViewById(R.id.winner_item_lottery_header);
            holder.lotteryTitleView = (TextView) convertView.findViewById(R.id.winner_item_lottery_title);
            holder.lotteryDescView  = (TextView) convertView.findViewById(R.id.winner_item_lottery_desc);
            holder.lotteryContainer = convertView.findViewById(R.id.winner_item_lottery_container);
            holder.lotteryContainer.setTag(Integer.valueOf(position));
            holder.lotteryContainer.setOnClickListener(lotteryClickListener);
            holder.lotteryCoverView = (ImageView) convertView.findViewById(R.id.winner_item_lottery_cover);
            holder.lotteryNameView = (TextView) convertView.findViewById(R.id.winner_item_lottery_name);
            holder.lotteryStateView = (TextView) convertView.findViewById(R.id.winner_item_lottery_state);
            holder.winnerCountView = (TextView) convertView.findViewById(R.id.winner_item_lottery_winner_count);
            // The user and share listeners are created once per row, but they too find the item
            // through the position tag, not through captured state.
            holder.userArea.setOnClickListener(new WinnerUserClickListener(this));
            holder.shareArea = convertView.findViewById(R.id.winner_item_share_area);
            holder.shareArea.setOnClickListener(new WinnerShareClickListener(this));
            
            //为了优化性能，将图片视图也缓存起来
            for (int i = 0; i < 4; ++i)
            {
                try
                {
                    int index = i+1;
                    ImageView imageView = (ImageView) convertView
                        .findViewById(CommonUtils.getIdResId("itemImage"+index));
                    // Each found view starts hidden and is appended in order, so slot i holds the
                    // view named itemImage(i+1).
                    imageView.setVisibility(View.GONE);
                    holder.thumbViews.add(imageView);
                }
                catch (Exception e)
                {
                    //找不到对应的图片视图时忽略
                }
            }
            //初始化点赞控件
            holder.likeArea = convertView.findViewById(R.id.like_area);
            holder.likeIcon = (ImageView) convertView
                    .findViewById(R.id.lottery_view_like_icon);
            holder.likeCountView = (TextView) convertView
                    .findViewById(R.id.lottery_view_like_count);
            holder.likeFloatView = (TextView) convertView
                    .findViewById(R.id.lottery_view_like_plus1);
            // The like listener keeps this holder, so it can redraw the row's like state without
            // waiting for a rebind.
            holder.likeArea.setOnClickListener(
                new WinnerLikeClickListener(this, holder));

            convertView.setTag(holder);
        }
        else
        {
            holder = (WinnerItemViewHolder) convertView.getTag();
        }

        // Tags are rewritten on every call because a recycled row may now show a different
        // position. Otherwise the tags set at creation would still point at the old item.
        holder.titleArea.setTag(Integer.valueOf(position));
        holder.userArea.setTag(Integer.valueOf(position));
        holder.lotteryContainer.setTag(Integer.valueOf(position));
        holder.shareArea.setTag(Integer.valueOf(position));
        holder.likeArea.setTag(Integer.valueOf(position));

        //如果数据发生变化了，则重新绑定数据
        if (holder.showId != item.showId)
        {
            // The id is recorded first; a later call for the same post then skips all the text and
            // image work below.
            holder.showId = item.showId;
            
            //头像
            if (TextUtils.isEmpty(item.avatarUrl) || !URLUtil.isNetworkUrl(item.avatarUrl))
            {
                //如果没有头像，则设置默认背景
                 imageLoader.cancelDisplayTask(holder.avatarView);
                 // cancelDisplayTask stops an earlier load for this recycled view from arriving
                 // after the default avatar is shown.
                 holder.avatarView.setImageDrawable(null);
                 // The drawable is cleared so that a previous avatar does not cover the default
                 // background.
                 holder.avatarView.setBackgroundResource(R.drawable.ucard_header_male);
            }
            else
            {
                // Loaded with circleOptions, unlike the other images in the row, which use
                // avatarOptions.
                imageLoader.displayImage(item.avatarUrl, holder.avatarView, circleOptions);
            }
            //用户名
            holder.nameView.setText(item.userName);
            //时间
            holder.timeView.setText(CommonUtils.formatTimeOfDay(item.timestamp));
            //晒奖内容
            holder.contentView.setText(item.showText);
            //晒奖中奖抽奖活动内容
            holder.lotteryTitleView.setText(item.winItemName);
            holder.lotteryDescView.setText(item.winItemDesc);
            //抽奖头像
            imageLoader.displayImage(item.winItemPicUrl, holder.headerImage, avatarOptions);
            
            // A post without lottery details hides the whole lottery block.
            if (item.lottery != null)
            {
                holder.lotteryContainer.setVisibility(View.VISIBLE);
                //抽奖名称
                holder.lotteryNameView.setText(item.lottery.coverName);
                //抽奖活动状态
                String state = "火热进行中！";
                long now = System.currentTimeMillis();
                // Start time is checked first. Example: with start 1000 and end 5000, now 3000
                // keeps the in-progress label, now 500 gives the not-started label, and now 6000
                // gives the ended label.
                if (item.lottery.startTime > now)
                {
                    state = "即将开始";
                }
                else if (item.lottery.endTime < now)
                {
                    state = "已经结束";
                }
                holder.lotteryStateView.setText(state);
                //封面图片
                imageLoader.displayImage(item.lottery.coverUrl, holder.lotteryCoverView,
                    avatarOptions);
                //中奖人数
                holder.winnerCountView.setText("已经有" + item.lottery.winnerCount
                        + "人中奖");
            }
            else
            {
                holder.lotteryContainer.setVisibility(View.GONE);
            }

            // Read on each rebind, so a changed preference affects rows bound afterward but not
            // rows whose showId is unchanged.
            String flowMode = PrefStore.getFlowMode(hostActivity);

            //图片
            //流量模式为"3"时不加载图片
            if (item.picUrls != null && item.picUrls.size() > 0
                && !"3".equals(flowMode))
            {
                // Slot i shows picUrls element i and, when clicked, opens the full-size viewer at
                // index i.
                for (picIndex = 0; picIndex < item.picUrls.size(); ++picIndex)
                {
                    //获取图片地址
                    String url = (String) item.picUrls.get(picIndex);
                    //指定图片位置
                    ImageView imageView = (ImageView) holder.thumbViews.get(picIndex);
                    imageView.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(url, imageView, avatarOptions);
                    //设置点击监听
                    imageView
                        .setOnClickListener(new WinnerPicClickListener(this, item, picIndex));
                }
            }
            
            //隐藏其余的视图
            for (; picIndex < 4; ++picIndex)
            {
                // Example: with two URLs the first loop leaves picIndex at 2, so slots 2 and 3 are
                // hidden here.
                ImageView imageView = (ImageView) holder.thumbViews.get(picIndex);
                imageView.setVisibility(View.GONE);
            }
            
            //点赞控件
            updateLikeView(holder, item);
        }

        // Returns the same view that was passed in whenever it could be reused.
        return convertView;
    }
}
