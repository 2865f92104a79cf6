/*
 * Builds and shows ShareSDK one-key share dialogs for lotteries, votes and images. createShare
 * applies the settings common to every dialog. Each share method then sets its own title and
 * image, draws a text at random from a pool keyed by a share action id, and passes the same id to
 * show. The pools live in a lazily built singleton that each share method reaches through
 * getInstance before calling randomText. The dialog's share listener is the GoldTaskManager
 * singleton.
 */
package com.jalnotor.ui.mycenter.levels;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.ui.lotteryview.model.LotteryDetail;
import com.jalnotor.ui.vote.Vote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ShareHelper {

    // variables
    private static ShareHelper instance;
    /**
     * Keys are share action ids (160, 161, 170 and 192); values are candidate texts, filled once
     * when the singleton is created.
     */
    private Map<Integer, List<String>> textPool = new HashMap<Integer, List<String>>();
    private Random random = new Random();

    // methods
    private static OnekeyShare createShare(Context context) {
        // ShareSDK is initialised on every share, and the dialog gets the app name and one hidden
        // platform before the caller adds its content.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setNotification(R.drawable.lottoryclub_icon_80,
                context.getString(R.string.app_name));
        oks.setTitle(context.getString(R.string.share));
        oks.setTitleUrl("http://m.share-site.example/");
        oks.setUrl("http://m.share-site.example/");
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl("http://m.share-site.example/");
        oks.addHiddenPlatform("WechatFavorite");
        // Share callbacks go to GoldTaskManager, so share outcomes are handled there rather than
        // in this class.
        oks.shareListener = GoldTaskManager.getInstance();
        return oks;
    }

    /**
     * Pools are populated only on the first call; later calls return the same instance and lists.
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
            // share texts keyed by share action id
            List<String> list;
            list = new ArrayList<String>();
            list.add("你还在抢红包吗？OUT啦！天天大奖送不停，有钱就是这么任性！我在天天抽奖汇。");
            list.add("好多奖品，触手可及。我在天天抽奖汇。");
            list.add("只愿健康努力积极的生活着，我在天天抽奖汇。");
            list.add("面朝大海春暖花开，不泡吧不喝酒，每天抽抽奖。我在天天抽奖汇。");
            list.add("总有大奖在身边，我在天天抽奖汇。");
            list.add("假如生活欺骗了你，不要悲伤，相信吧，总有大奖在身边，我在天天抽奖汇。");
            list.add("生命中的许多东西是可遇不可求，刻意强求的得不到，而不曾被期待的往往会不期而至。总有大奖在身边，我在天天抽奖汇。");
            instance.textPool.put(160, list);
            list = new ArrayList<String>();
            list.add("这个投票很好玩，你也来看看吧>>http://m.share-site.example/");
            list.add("有时间吗？来投这个票吧>>http://m.share-site.example/");
            list.add("我的投票非请勿进。>>http://m.share-site.example/");
            instance.textPool.put(170, list);
            list = new ArrayList<String>();
            list.add("我已经幸运到无可救药，如果你抱抱我，也许我也能分你点~>>http://m.share-site.example/");
            instance.textPool.put(192, list);
            list = new ArrayList<String>();
            list.add("幸运的土豪，人品分我点！>>http://m.share-site.example/");
            list.add("本欲起身离红尘 奈何影子落人间。中奖的土豪，我们做朋友吧！"
                    + ">>http://m.share-site.example/");
            list.add("一百块都不给我，中奖的土豪，人品分我点！" + ">>http://m.share-site.example/");
            list.add("好吧随便呵呵。中奖的土豪，人品分我点！" + ">>http://m.share-site.example/");
            instance.textPool.put(161, list);
        }
        return instance;
    }

    public static void shareLottery(Context context, LotteryDetail lottery) {
        OnekeyShare oks = createShare(context);
        // Replaces the generic title set in createShare with the lottery's cover name.
        oks.setTitle(lottery.coverName  + "这个活动不错哦~推荐给你");
        String text = getInstance().randomText(160);
        oks.setText(text);
        oks.setComment(text);
        oks.show(context, 160);
    }

    public static void shareLotteryWithImage(Context context, LotteryDetail lottery,
            String imagePath) {
        OnekeyShare oks = createShare(context);
        oks.setTitle(lottery.coverName + "这个活动不错哦~推荐给你");
        oks.setImagePath(imagePath);
        String text = getInstance().randomText(160);
        oks.setText(text);
        oks.setComment(text);
        oks.show(context, 160);
    }

    public static void shareVote(Context context, Vote vote, String imagePath) {
        OnekeyShare oks = createShare(context);
        oks.setImagePath(imagePath);
        String text = getInstance().randomText(170);
        if (CommonUtils.isValidText(vote.text)) {
            // Vote text longer than 30 characters is cut to its first 30 plus "...": a
            // 45-character text becomes 33 characters in quotes, then a space, then the pool text.
            // Invalid vote text leaves the pool text alone.
            text = "\"" + (vote.text.length() > 30 ? (vote.text.substring(0, 30) + "...")
                    : vote.text) + "\" " + text;
        }
        oks.setText(text);
        oks.setComment(text);
        oks.show(context, 170);
    }

    public static void shareImage(Context context, String imagePath) {
        OnekeyShare oks = createShare(context);
        oks.setImagePath(imagePath);
        String text = getInstance().randomText(161);
        oks.setText(text);
        oks.setComment(text);
        oks.show(context, 161);
    }

    public static void shareImageWithDefaultText(Context context, String imagePath) {
        OnekeyShare oks = createShare(context);
        oks.setImagePath(imagePath);
        String text = getInstance().randomText(160);
        oks.setText(text);
        oks.setComment(text);
        oks.show(context, 160);
    }

    /**
     * An id without a pool yields a null list and throws NullPointerException; an empty pool makes
     * nextInt throw IllegalArgumentException.
     */
    public final String randomText(int action) {
        List<String> textList = textPool.get(action);
        // nextInt(size) already returns 0 to size - 1, so the modulo keeps the index as drawn; for
        // a pool of 4 the index is 0 to 3.
        String text = textList.get(random.nextInt(textList.size()) % textList.size());
        // The fallback text is used only when the chosen entry itself is null.
        return "" + (text == null ? "分享好手气~" : text);
    }
}
