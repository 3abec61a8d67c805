/*
 * Checks StringUtils at the edges of its ranges: nickname cutting, amounts of money and tickets
 * written with 万 and 亿, unicode escape decoding, emptiness and sorting a map by key.
 */
package com.teldevel.libcocoscreator2dx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StringUtilsTest {
    @Test
    public void nickNamesAreCutPastTwelveWeightedChars() {
        // Twelve ASCII characters fit; thirteen are cut to six characters plus "...". Six Chinese
        // characters fit, which shows they count double; a seventh cuts the name back to six.
        assertEquals("abcdefghijkl", StringUtils.nickNameRule("abcdefghijkl"));
        assertEquals("abcdef...", StringUtils.nickNameRule("abcdefghijklm"));
        assertEquals("一二三四五六", StringUtils.nickNameRule("一二三四五六"));
        assertEquals("一二三四五六...", StringUtils.nickNameRule("一二三四五六七"));
    }

    @Test
    public void moneyRulesAtTheirBounds() {
        // Amounts under 10 keep two decimals and from 10 up are whole. 12345.6 gives "1万", a whole
        // number of ten-thousands.
        assertEquals("9.99", StringUtils.rmbRule(9.99f));
        assertEquals("10", StringUtils.rmbRule(10f));
        assertEquals("9999", StringUtils.rmbRule(9999.4f));
        assertEquals("1万", StringUtils.rmbRule(12345.6f));
        // rmbRule2 takes cents and drops trailing zeros: 1200 gives "12", 1250 gives "12.5" and
        // 1205 gives "12.05".
        assertEquals("12", StringUtils.rmbRule2(1200));
        assertEquals("12.5", StringUtils.rmbRule2(1250));
        assertEquals("12.05", StringUtils.rmbRule2(1205));
    }

    @Test
    public void ticketRulesAtTheirBounds() {
        // 10000 stays plain, while 15000 gives "1.50万". 100000000 is still written in 万, and only
        // 150000000 moves up to "1.50亿".
        assertEquals("10000", StringUtils.redTicketRule(10000));
        assertEquals("1.50万", StringUtils.redTicketRule(15000));
        assertEquals("10000.00万", StringUtils.redTicketRule(100000000));
        assertEquals("1.50亿", StringUtils.redTicketRule(150000000));
        assertEquals("9999", StringUtils.redTicketRule2(9999));
        // redTicketRule2 writes 10000 and up in ten-thousands with two decimals, rounded: 123456
        // gives "12.35".
        assertEquals("1.00", StringUtils.redTicketRule2(10000));
        assertEquals("12.35", StringUtils.redTicketRule2(123456));
        assertEquals("10000", StringUtils.redTicketRuleNoRound(10000));
        // The no-round form keeps every digit and drops trailing zeros: 12345 gives "1.2345万" and
        // 150000000 gives "1.5亿".
        assertEquals("1.2345万", StringUtils.redTicketRuleNoRound(12345));
        assertEquals("1.5亿", StringUtils.redTicketRuleNoRound(150000000));
    }

    @Test
    public void textHelpers() {
        assertEquals("你好A", StringUtils.ascii2Str("\\u4f60\\u597dA"));
        assertEquals("x\\uzzzz", StringUtils.ascii2Str("x\\uzzzz"));
        assertTrue(StringUtils.isEmpty(null) && StringUtils.isEmpty(""));
        // A string holding one space is not empty.
        assertFalse(StringUtils.isEmpty(" "));
        // An empty map gives null instead of an empty map; a filled one comes back with its keys
        // in sorted order.
        assertNull(StringUtils.sortMapByKey(new HashMap<>()));
        Map<String, String> map = new HashMap<>();
        map.put("b", "2");
        map.put("a", "1");
        map.put("c", "3");
        assertEquals("[a, b, c]", new ArrayList<>(StringUtils.sortMapByKey(map).keySet()).toString());
    }
}
