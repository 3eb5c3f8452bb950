/*
 * Checks that the server's coid key maps to the community id. It also checks that validity needs
 * all three of id, icon and name: an empty icon or an absent name each make the parsed object
 * invalid.
 */
package com.netease.uu.community.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import json.JsonConverter;

/** A post's bound community: parsed the way the app parses it, valid only when complete. */
@RunWith(RobolectricTestRunner.class)
public class BoundCommunityTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own converter.
     */
    private final JsonConverter json = new JsonConverter();

    @Test
    public void parsesServerKeysAndNeedsIdIconAndName() {
        BoundCommunity c = json.fromJson("{\"coid\":\"c1\",\"icon\":\"http://i/1.png\",\"name\":\"Zone\"}",
                BoundCommunity.class);
        assertEquals("c1", c.getCommunityId());
        assertEquals("Zone", c.getName());
        assertTrue(c.isValid());
        // An empty icon string counts as missing, the same as an absent key.
        assertFalse(json.fromJson("{\"coid\":\"c1\",\"icon\":\"\",\"name\":\"Zone\"}",
                BoundCommunity.class).isValid());
        assertFalse(json.fromJson("{\"coid\":\"c1\",\"icon\":\"i\"}", BoundCommunity.class).isValid());
    }
}
