/*
 * Parses country-code replies with the app's JsonConverter and checks SmsCountryCode's validation:
 * it keeps only complete hot entries, drops null upload codes and rejects a reply without
 * recommend_code.
 */
package com.netease.uu.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import json.JsonConverter;

/** The login screen's country codes: entries missing a field are dropped, the code is required. */
@RunWith(RobolectricTestRunner.class)
public class SmsCountryCodeTest {

    /**
     * Shared body without recommend_code: one complete hot entry, one missing its code, and an
     * upload-code list holding one null. Each test wraps it in braces, with or without
     * recommend_code.
     */
    private static final String CODES = "\"country_code_hot\":[{\"country\":\"China\",\"code\":\"86\"},"
            + "{\"country\":\"Nowhere\"}],\"upcode_support_list\":[\"86\",null]";

    @Test
    public void validListKeepsGoodEntriesOnly() {
        SmsCountryCode codes = new JsonConverter().fromJson(
                "{\"recommend_code\":\"86\"," + CODES + "}", SmsCountryCode.class);
        assertTrue(codes.isValid());
        assertEquals(1, codes.hotCountryCodeList.size());
        assertEquals("86", codes.hotCountryCodeList.get(0).code);
        // The JSON carries no pinyin, yet the kept entry reads it as an empty string rather than
        // null.
        assertEquals("", codes.hotCountryCodeList.get(0).pinyin);
        // No other-country list is sent, yet the field is an empty list, not null.
        assertTrue(codes.otherCountryCodeList.isEmpty());
        assertEquals(1, codes.upCodeSupportList.size());
    }

    @Test
    public void missingRecommendedCodeFails() {
        assertFalse(new JsonConverter().fromJson("{" + CODES + "}", SmsCountryCode.class).isValid());
    }
}
