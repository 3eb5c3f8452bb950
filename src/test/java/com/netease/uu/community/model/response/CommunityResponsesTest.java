/*
 * Feeds three reply shapes through JsonConverter and shows that validation drops bad entries
 * rather than rejecting the reply. A list entry with an empty icon is removed. A category with an
 * empty name is removed. A recommend list whose only entry has an empty coid ends up empty while
 * the reply stays valid.
 */
package com.netease.uu.community.model.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import json.JsonConverter;

/** Community replies parsed as the app parses them, then validated. */
@RunWith(RobolectricTestRunner.class)
public class CommunityResponsesTest {

    private final JsonConverter json = new JsonConverter();

    @Test
    public void communityListDropsEntriesWithoutIcon() {
        CommunityListResponse r = json.fromJson("{\"status\":\"ok\",\"has_next\":true,\"list\":["
                + "{\"coid\":\"c1\",\"name\":\"A\",\"icon\":\"i\",\"follow\":3,\"posts\":2,\"followed\":true},"
                + "{\"coid\":\"c2\",\"name\":\"B\",\"icon\":\"\"}]}", CommunityListResponse.class);
        assertTrue(r.isValid());
        // Of the two entries only c1 has a non-empty icon, so exactly one survives.
        assertEquals(1, r.getList().size());
        assertEquals("c1", r.getList().get(0).getCommunityId());
        assertTrue(r.getHasNext());
    }

    @Test
    public void categoriesNeedIdAndName() {
        CommunityCategoryResponse r = json.fromJson(
                "{\"categories\":[{\"id\":\"1\",\"name\":\"\"},{\"id\":\"2\",\"name\":\"Hot\"}]}",
                CommunityCategoryResponse.class);
        assertTrue(r.isValid());
        // Hot is at index 0 because the nameless category at index 0 was removed and Hot moved
        // down from index 1.
        assertEquals("Hot", r.getList().get(0).getName());
    }

    @Test
    public void recommendStaysValidWhenAllDropped() {
        GetRecommendCommunityResponse r = json.fromJson(
                "{\"list\":[{\"coid\":\"\",\"name\":\"x\",\"icon\":\"i\"}]}",
                GetRecommendCommunityResponse.class);
        // Validity here does not depend on any entry surviving the filter.
        assertTrue(r.isValid());
        assertTrue(r.getList().isEmpty());
    }
}
