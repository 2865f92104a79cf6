/*
 * Lists every score level from ScoreLevelManager, one row per level, showing its title, level
 * number and minimum score. The list reference is fetched once in the constructor, and getCount,
 * getItem and getView all read that same list. Rows are recycled through a ScoreViewHolder stored
 * in each row's tag.
 */
package com.jalnotor.ui.mycenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotor.R;
import com.jalnotor.ui.mycenter.levels.ScoreLevel;
import com.jalnotor.ui.mycenter.levels.ScoreLevelManager;

import java.util.List;

final class ScoreLevelAdapter extends BaseAdapter
{
    /**
     * 用于填充等级项布局
     */
    private LayoutInflater inflater;
    /**
     * 等级列表
     */
    List levels;
    /**
     * 所属页面
     */
    final UserScoreLevelActivity activity;
    
    /**
     * 构造方法
     * 
     */
    public ScoreLevelAdapter(UserScoreLevelActivity activity,
            Context hostContext)
    {
        this.activity = activity;
        // The inflater comes from hostContext, not from the activity argument, so rows are
        // inflated with that context.
        this.inflater = LayoutInflater.from(hostContext);
        
        //读取所有的等级数据
        this.levels = ScoreLevelManager.getInstance().getLevels();
    }
    
    public final int getCount()
    {
        return levels.size();
    }
    
    public final Object getItem(int position)
    {
        return levels.get(position);
    }
    
    public final long getItemId(int position)
    {
        // Row ids are plain positions, so they are not stable if the list changes.
        return position;
    }
    
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        //获取数据
        ScoreLevel level = (ScoreLevel) levels.get(position);
        
        ScoreViewHolder holder;
        //如果是第一次使用，则初始化布局和视图持有者
        if (convertView == null)
        {
            // Inflated without a parent, so the list attaches the row itself.
            convertView = inflater.inflate(R.layout.score_level_item, null);
            holder = new ScoreViewHolder();

            holder.titleText = (TextView) convertView
                    .findViewById(R.id.score_level_title);
            holder.levelText = (TextView) convertView
                    .findViewById(R.id.score_level_level_text);
            holder.scoreText = (TextView) convertView
                    .findViewById(R.id.score_level_score_text);
            
            // Storing the holder in the tag lets a recycled row skip all three findViewById
            // lookups.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ScoreViewHolder) convertView.getTag();
        }

        //为视图赋值
        holder.titleText.setText(level.title);
        // String.valueOf is required here: TextView.setText(int) would read the number as a string
        // resource id, not show it as text.
        holder.levelText.setText(String.valueOf(level.level));
        holder.scoreText.setText(String.valueOf(level.minScore));

        return convertView;
    }
}
