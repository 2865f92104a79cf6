/*
 * Holds one Weibo status together with its author's details, filled in place by parseJson from a
 * Jackson JsonNode. The first block reads the status id, text and repost count. It also reads
 * created_at and parses it into epoch milliseconds with a shared static formatter. The second
 * block reads the author fields and the picture list.
 */
package com.jalnotor.weibo.error;

import android.util.Log;

import com.jalnotor.common.util.JsonWrapper;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.map.JsonNode;

/**
 * 微博接口调用所返回的数据保存对象。
 * <p/>
 * <b>注:</b>本类成员变量跟从登陆用户的微博返回数据保持一致。
 */
public final class LotteryData implements Serializable {

    /**
     * The pattern reads a day name, month name, day, time, zone offset and year. Locale.ENGLISH
     * keeps the day and month names parseable on devices whose default locale is not English.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);

    /**
     * 微博ID
     */
    public long id;
    /**
     * 微博创建时间
     */
    public String createdAt;
    /**
     * 微博创建时间
     */
    public long createdTimestamp;

    /**
     * 微博信息内容
     */
    public String text;

    /**
     * 转发数
     */
    public int repostsCount;

    /**
     * 用户ID
     */
    public long userId;
    /**
     * 用户昵称
     */
    public String screenName;
    /**
     * 用户头像地址（高清）
     */
    public String avatarUrl;
    /**
     * 用户的个人描述
     */
    public String description;

    /**
     * 粉丝数
     */
    public int followersCount;
    /**
     * 关注数
     */
    public int friendsCount;

    /**
     * 微博图片的 URL 地址数组
     */
    public List picUrls;

    /**
     * 解析微博 JSON 数据
     */
    public final void parseJson(JsonNode jsonNode) {
        JsonWrapper wrapper = new JsonWrapper(jsonNode);
        {
            id = wrapper.getLong("id");
            createdAt = wrapper.getString("created_at");
            try {
                // If the text does not match the pattern, the error is logged and createdTimestamp
                // keeps its earlier value, which is 0 on a new object.
                createdTimestamp = dateFormat.parse(createdAt).getTime();
            } catch (ParseException e) {
                Log.e("LotteryData parseJson", e.getMessage());
            }
            text = wrapper.getString("text");
            repostsCount = wrapper.getInt("reposts_count");
        }
        {//解析用户数据
            // The user keys in this block are read from the nested "user" object; pic_urls, a
            // list of {"thumbnail_pic": url}, is read from the top level.
            JsonNode userNode = wrapper.getNode("user");
            JsonWrapper user = new JsonWrapper(userNode);
            userId = user.getLong("id");
            screenName = user.getString("screen_name");
            avatarUrl = user.getString("avatar_hd");
            description = user.getString("description");
            followersCount = user.getInt("followers_count");
            friendsCount = user.getInt("friends_count");

            // A new list replaces any earlier one, so calling parseJson again on the same object
            // does not append to old URLs.
            picUrls = new ArrayList();
            List<JsonNode> picJsonNodes = wrapper.getList("pic_urls");
            for (JsonNode picNode : picJsonNodes) {
                // Each picture entry contributes only its thumbnail_pic string, in the order the
                // entries appear.
                picUrls.add(new JsonWrapper(picNode).getString("thumbnail_pic"));
            }
        }
    }

}
