/*
 * Checks that JsonWrapper reads values in the forms a server response uses. These are numbers
 * given as strings, a long beyond int range and a dotted path into a nested object. The test also
 * covers defaults for missing keys and arrays whose elements are wrapped again.
 */
package com.jalnotor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/** Reads a response the way the screens do. */
public class JsonWrapperTest {

    /**
     * uid 1501010000000001 is past int range, so getLong must read it whole; error_code,
     * user_score and is_exist are strings that must read as int, float and boolean.
     */
    private static final String RESPONSE = "{\"error_code\":\"2005\",\"uid\":1501010000000001,"
            + "\"user_score\":\"12.5\",\"is_exist\":\"true\",\"master_data\":{\"uid\":\"42\"},"
            + "\"official_lottory\":[{\"lottory_id\":7},{\"lottory_id\":8}]}";

    @Test
    public void readsDottedPathsStringNumbersMissingKeysAndArrays() throws Exception {
        JsonWrapper json = new JsonWrapper(RESPONSE);
        assertEquals(2005, json.getInt("error_code"));
        assertEquals(1501010000000001L, json.getLong("uid"));
        assertEquals(12.5f, json.getFloat("user_score"), 0f);
        assertTrue(json.getBoolean("is_exist"));
        // The dotted path descends into master_data and reads its string uid "42" as a long.
        assertEquals(42L, json.getLong("master_data.uid"));

        // Missing keys give defaults: 0, null, false and an empty list.
        assertEquals(0, json.getInt("missing"));
        assertNull(json.getString("missing"));
        assertFalse(json.getBoolean("master_data.missing"));
        assertTrue(json.getList("missing").isEmpty());

        List items = json.getList("official_lottory");
        assertEquals(2, items.size());
        // Each array element is a raw Jackson node that is wrapped again to read its fields.
        assertEquals(8, new JsonWrapper((org.codehaus.jackson.map.JsonNode) items.get(1)).getInt("lottory_id"));
    }
}
