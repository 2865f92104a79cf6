/*
 * Keeps per-user state in DatabaseStore user configs: today's free lottery draw counts, the
 * shipping address and a debug flag. The draw log is one JSON record under
 * usrconf_free_lottery_today that holds a timestamp and a list of lottery id and done-times pairs.
 * loadLotteryLog discards the record when its timestamp is from another day, so canDraw,
 * getDoneTimes and recordLottery see only counts logged today. recordLottery rewrites the whole
 * record on each call.
 */
package com.jalnotor.ui.mycenter.levels;

import android.content.Context;

import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.CommonUtils;
import com.jalnotor.common.util.JsonBuilder;
import com.jalnotor.common.util.JsonWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.JsonNode;

public final class UserData {

    // methods
    private static List<LotteryLogEntry> loadLotteryLog(Context context) {
        // check if saved data is today's data
        String savedLog = DatabaseStore.INSTANCE.getUserConfig(
                "usrconf_free_lottery_today", context);
        List<LotteryLogEntry> resultList = new ArrayList<LotteryLogEntry>();
        try {
            JsonWrapper wrapper = new JsonWrapper(savedLog);
            long timestamp = wrapper.getLong("log_timestamp");
            // Stale logs are deleted on read: if yesterday's log had lottery 7 at 3 draws, the
            // first access today returns an empty list and lottery 7 counts as 0 again.
            if (!CommonUtils.isSameDay(timestamp)) {
                DatabaseStore.INSTANCE.deleteUserConfig("usrconf_free_lottery_today",
                        context);
                return resultList;
            }
            List<JsonNode> nodeList = wrapper.getList("lottery_log");
            LotteryLogEntry logEntry;
            JsonWrapper entryObj;
            for (JsonNode entryNode : nodeList) {
                logEntry = new LotteryLogEntry();
                entryObj = new JsonWrapper(entryNode);
                logEntry.lotteryId = entryObj.getLong("lottery_id");
                logEntry.doneTimes = entryObj.getInt("done_times");
                resultList.add(logEntry);
            }
        } catch (IOException e) {
            // Only IOException is caught here; on it the method returns whatever entries were read
            // before the failure.
            e.printStackTrace();
        }
        return resultList;
    }

    public static boolean canDraw(Context context, long lotteryId, int freeTimes) {
        List<LotteryLogEntry> logEntries = loadLotteryLog(context);
        for (LotteryLogEntry logEntry : logEntries) {
            // freeTimes is the allowance checked against today's count: with freeTimes 3,
            // doneTimes 2 allows a draw and 3 refuses it; a lottery absent from the log always
            // passes.
            if (logEntry.lotteryId == lotteryId && logEntry.doneTimes >= freeTimes) {
                return false;
            }
        }
        return true;
    }

    public static void recordLottery(Context context, long lotteryId) {
        List<LotteryLogEntry> logEntryList = loadLotteryLog(context);
        // check if lottery exists
        boolean createNewInstance = true;
        for (LotteryLogEntry logEntry : logEntryList) {
            // Only the first entry with this id is incremented: a log of {7:2} becomes {7:3},
            // while recording lottery 9 appends {9:1}.
            if (logEntry.lotteryId == lotteryId) {
                logEntry.doneTimes += 1;
                createNewInstance = false;
                break;
            }
        }
        if (createNewInstance) {
            LotteryLogEntry logEntry = new LotteryLogEntry();
            logEntry.lotteryId = lotteryId;
            logEntry.doneTimes = 1;
            logEntryList.add(logEntry);
        }
        // save list to database
        JsonBuilder builder = new JsonBuilder();
        // The timestamp is refreshed on every record, so the day check in loadLotteryLog follows
        // the latest draw.
        builder.addLong("log_timestamp", System.currentTimeMillis());
        List<JsonBuilder> entryList = new ArrayList<JsonBuilder>();
        for (LotteryLogEntry entry : logEntryList) {
            JsonBuilder entryObj = new JsonBuilder();
            entryObj.addLong("lottery_id", entry.lotteryId);
            entryObj.addInt("done_times", entry.doneTimes);
            entryList.add(entryObj);
        }
        builder.addObjectArray("lottery_log", entryList);
        String logString = builder.toString();
        DatabaseStore.INSTANCE.saveUserConfig("usrconf_free_lottery_today", logString,
                context);
    }

    public static ShippingAddress getAddress(Context context) {
        String savedAddr = DatabaseStore.INSTANCE.getUserConfig("usrconf_address",
                context);
        // Returns an address only when one was stored, parses, and all four fields are valid text;
        // any missing part gives null.
        if (savedAddr != null) {
            ShippingAddress address = new ShippingAddress();
            if (address.parse(savedAddr)) {
                if (CommonUtils.isValidText(address.address) && CommonUtils.isValidText(address.name)
                        && CommonUtils.isValidText(address.phone) && CommonUtils.isValidText(address.postcode)) {
                    return address;
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public static void saveAddress(Context context, ShippingAddress address) {
        // A null address is ignored and leaves the stored one in place.
        if (address != null) {
            JsonBuilder builder = new JsonBuilder();
            builder.addString("name", address.name);
            builder.addString("post", address.postcode);
            builder.addString("address", address.address);
            builder.addString("phone", address.phone);
            builder.close();
            String json = builder.toString();
            DatabaseStore.INSTANCE.saveUserConfig("usrconf_address", json, context);
        }
    }

    public static boolean isDebugMode(Context context) {
        String rawValue = DatabaseStore.INSTANCE.getUserConfig(
                "usrconf_debug_value", context);
        // The text is parsed as a float and truncated toward zero: "0.5" gives 0 and false, "1.9"
        // gives 1 and true; a missing value counts as 0, and non-numeric text throws
        // NumberFormatException.
        int value = rawValue != null ? (int) Float.parseFloat(rawValue) : 0;
        return value > 0;
    }

    public static int getDoneTimes(Context context, long lotteryID) {
        List<LotteryLogEntry> logEntries = loadLotteryLog(context);
        for (LotteryLogEntry logEntry : logEntries) {
            // Returns the first matching entry's count, or 0 when today's log has no entry for the
            // id.
            if (logEntry.lotteryId == lotteryID) {
                return logEntry.doneTimes;
            }
        }
        return 0;
    }
}
