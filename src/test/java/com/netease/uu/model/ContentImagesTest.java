/*
 * Parses a ContentImages reply with Gson and checks that a resource without a url is dropped and
 * that count follows the images kept, not the count sent.
 */
package com.netease.uu.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentImagesTest {
    @Test
    public void imageWithoutUrlIsDroppedAndCountFollows() {
        // The JSON claims count 2 with two resources, but the second has only a width; isValid is
        // called before count and the image list are read.
        ContentImages images = new Gson().fromJson("{\"count\":2,\"resources\":["
                + "{\"url\":\"img/a.png\",\"width\":4,\"height\":3},{\"width\":1}]}", ContentImages.class);
        assertTrue(images.isValid());
        assertEquals(1, images.count);
        assertEquals(4, images.images.get(0).width);
    }
}
