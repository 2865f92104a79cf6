/*
 * Tests vote parsing, result percentages and vote level without opening any screen. read wraps a
 * JSON fragment as field v of an object and passes that node to Vote.readFrom. counts builds a
 * Vote whose options are numbered from 1 and given the listed counts.
 */
package com.jalnotor.ui.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalnotor.AppTestBase;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.util.JsonWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VoteRulesTest extends AppTestBase {

    static Vote read(String json) throws Exception {
        Vote vote = new Vote();
        vote.readFrom(new JsonWrapper("{\"v\":" + json + "}").getNode("v"));
        return vote;
    }

    static Vote counts(int... counts) {
        Vote vote = new Vote();
        for (int i = 0; i < counts.length; i++) {
            VoteOption o = new VoteOption();
            // Option indexes start at 1, matching the ops_index values in the JSON and the index
            // that applyVote takes.
            o.index = i + 1;
            o.count = counts[i];
            vote.options.add(o);
        }
        return vote;
    }

    @Test
    public void readFromTakesFieldsRepostOptionsAndType4Extras() throws Exception {
        Vote lottery = read("{\"vote_id\":7,\"vote_uid\":9,\"vote_text\":\"t\",\"vote_type\":4,\"finish_time\":1000,"
                + "\"lucky_users\":[\"a\",\"b\"],\"voted\":1,\"voted_option\":2,\"vote_comment_count\":3,"
                + "\"repost\":{\"repostId\":2001,\"repostUserName\":\"u\",\"repostText\":\"x\",\"repostPic\":\"p\"},"
                + "\"vote_ops\":[{\"ops_index\":1,\"ops_text\":\"A\",\"percent\":62.5,\"count\":5},{\"ops_index\":2,\"ops_text\":\"B\",\"percent\":37.5,\"count\":3}]}");
        assertEquals(7, lottery.voteId);
        assertEquals(1000, lottery.finishTime);
        assertEquals("[a, b]", lottery.luckyUsers.toString());
        assertEquals(2, lottery.votedOption);
        // The repost's id lands in its timestamp field, and its user name, text and picture land
        // in name, description and url.
        assertEquals(2001, lottery.repost.timestamp);
        assertEquals("u", lottery.repost.name);
        assertEquals("x", lottery.repost.description);
        assertEquals("p", lottery.repost.url);
        assertEquals("B", lottery.options.get(1).text);
        assertEquals(37.5f, lottery.options.get(1).percent, 0f);

        // other types skip the type-4 extras; no repost, no options
        Vote plain = read("{\"vote_id\":8,\"vote_type\":2,\"finish_time\":1000,\"lucky_users\":[\"a\"]}");
        // finish_time and lucky_users are present in the JSON but are ignored because the type is
        // 2.
        assertEquals(0, plain.finishTime);
        assertTrue(plain.luckyUsers.isEmpty() && plain.options.isEmpty() && plain.repost == null);
    }

    @Test
    public void applyVotePercentagesAddUpToHundred() {
        Vote thirds = counts(1, 1, 0);
        // Voting for option 3 on counts 1, 1, 0 gives 1, 1, 1 with a total of 3; each share is
        // about 33.3, and the first option gets 34 while the third gets 33, keeping the sum at
        // 100.
        assertTrue(VoteListAdapter.applyVote(thirds, 3));
        assertEquals(3, thirds.totalCount);
        assertEquals(34f, thirds.options.get(0).percent, 0f);
        assertEquals(33f, thirds.options.get(2).percent, 0f);

        Vote first = counts(0, 0);
        assertTrue(VoteListAdapter.applyVote(first, 2));
        // On a vote with no earlier counts, the chosen option takes all 100 percent and the other
        // option takes 0.
        assertEquals(100f, first.options.get(1).percent, 0f);
        assertEquals(0f, first.options.get(0).percent, 0f);

        // an unknown option changes no count or percent
        Vote none = counts(2, 1);
        // Index 5 matches no option, so applyVote returns false and the percents stay unset.
        assertFalse(VoteListAdapter.applyVote(none, 5));
        assertEquals(2, none.options.get(0).count);
        assertEquals(0f, none.options.get(0).percent, 0f);
    }

    @Test
    public void voteLevelFollowsVoteCountNotTheChosenBackground() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Pairs of vote count and expected level: 2 votes give -1, and boundaries are checked on
        // both sides where listed, for example 214 stays at 3 while 215 gives 4.
        int[][] steps = {{2, -1}, {3, 0}, {24, 0}, {25, 1}, {75, 2}, {150, 3}, {214, 3}, {215, 4}, {300, 5}};
        for (int[] s : steps) {
            assertEquals("votes " + s[0], s[1], VoteLevelHelper.getVoteLevel(s[0], ctx));
        }
        // A saved background choice of level 0 does not lower the computed level, so 100 votes
        // still give 2.
        DatabaseStore.INSTANCE.saveUserConfig("usr_selected_votelevel", "0", ctx);
        assertEquals(2, VoteLevelHelper.getVoteLevel(100, ctx));
    }
}
