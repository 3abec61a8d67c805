/*
 * Formats text and numbers for display: nicknames are cut by a width count that treats code points
 * above 255 as two units, money and coin amounts get 万 or 亿 units, and cent prices become yuan
 * strings. It also sorts string maps by key and turns literal backslash-u escapes with four hex
 * digits into characters. All methods are static and keep no state.
 */
package com.teldevel.libcocoscreator2dx.util;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class StringUtils {
    /**
     *  昵称规则
     * @param nickName
     * @return
     */
    public static String nickNameRule(String nickName) {
        String nickNameString = nickName;
        // Truncates only when the width exceeds 12 and there are more than 6 chars, keeping the
        // first 6 chars plus "...": 13 Latin letters (width 13) become "abcdef...", 7 Chinese
        // characters (width 14) keep 6 of them, and 12 Latin letters stay whole.
        if (getStringBytesLength(nickName) > 12 && nickName.length() > 6) {
            nickNameString = nickName.substring(0, 6) + "...";
        }

        return nickNameString;
    }

    /**
     *  获取字符长度
     * @param nickName
     * @return
     */
    public static int getStringBytesLength(String nickName) {
        int valueLength = 0;

        for (int i = 0; i < nickName.length(); i++) {
            int codePoint = nickName.codePointAt(i);
            // Loops by char index but reads code points, so a character outside the Basic
            // Multilingual Plane counts at both its high and low surrogate positions, 2 each, for
            // 4 in total; a null nickName throws NullPointerException.
            if (codePoint >= 0 && codePoint <= 255) {
                valueLength += 1;
            } else {
                valueLength += 2;
            }
        }

        return valueLength;
    }

    /**
     * 人民币规则
     * @param rmb
     * @return
     */
    public static String rmbRule(float rmb) {
        String rmbString;
        // Below 10, negatives included, the value keeps two decimals with DecimalFormat's default
        // half-even rounding and the default locale's separator: 3.456 gives "3.46".
        if (rmb < 10) {//小于10
            DecimalFormat df2  = new DecimalFormat("0.00");
            rmbString = df2.format(rmb);
        } else {
            int rmbTemp = Math.round(rmb);
            if (rmbTemp < 10000) {//小于1w
                rmbString = rmbTemp + "";
            } else {//大于1w
                // Integer division drops the remainder: 15999 gives "1万", and 9999.6 rounds to
                // 10000 and also gives "1万".
                rmbString = rmbTemp / 10000 + "万";
            }
        }

        return rmbString;
    }

    /**
     * 金币规则
     * @param goldCoin
     * @return
     */
    public static String redTicketRule(long goldCoin) {
        String goldCoinString;
        if (goldCoin > 100000000) {
            // Strictly greater than, so exactly 100000000 falls to the next branch as "10000.00万",
            // while exactly 10000 stays "10000"; 150000000 gives "1.50亿" and 12345 gives "1.23万".
            goldCoinString = new DecimalFormat("#.00").format((goldCoin / 100000000.0)) + "亿";
        } else if (goldCoin > 10000) {
            goldCoinString = new DecimalFormat("#.00").format((goldCoin / 10000.0)) + "万";
        } else {
            goldCoinString = goldCoin + "";
        }

        return goldCoinString;
    }

    /**
     * 金币规则，大于1w后才转换
     * @param goldCoin
     * @return
     */
    public static String redTicketRule2(long goldCoin) {
        String goldCoinString;
        if (goldCoin >= 10000) {
            // Adds no unit: 10000 gives "1.00" and 9999 stays "9999".
            goldCoinString = new DecimalFormat("#.00").format((goldCoin / 10000.0));
        } else {
            goldCoinString = goldCoin + "";
        }

        return goldCoinString;
    }

    /**
     * 金币规则，不四舍五入
     * @param goldCoin
     * @return
     */
    public static String redTicketRuleNoRound(long goldCoin) {
        String goldCoinString;
        if (goldCoin > 100000000) {
            // Uses Double.toString, so there is no rounding and no fixed digit count: 15000 gives
            // "1.5万" and 20000 gives "2.0万".
            goldCoinString = (goldCoin / 100000000.0) + "亿";
        } else if (goldCoin > 10000) {
            goldCoinString = (goldCoin / 10000.0) + "万";
        } else {
            goldCoinString = goldCoin + "";
        }

        return goldCoinString;
    }

    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }

    public static Map<String, String> sortMapByKey(Map<String, String> data) {
        Map<String, String> sortedMap = null;
        // Null or empty input returns null rather than an empty map, so callers must check; a null
        // key makes the comparator throw NullPointerException.
        if (data != null && !data.isEmpty()) {
            sortedMap = new TreeMap<String, String>(new MapKeyComparator());
            sortedMap.putAll(data);
        }

        return sortedMap;
    }

    static class MapKeyComparator implements Comparator<String>{
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }

    /**
     *
     * @param displayPrice  元转换后的价格
     * @return 返回显示的价格
     */
    public static String rmbRule2(int displayPrice){
        // Divides cents by 100 in float and drops a trailing ".0": 2000 gives "20" and 1990 gives
        // "19.9".
        String displayPriceStr =  ""+(float)displayPrice/100;
        if (displayPriceStr.endsWith(".0")){
            displayPriceStr = displayPriceStr.replace(".0","");
        }
        return displayPriceStr;
    }

    /**
     * Ascii转Str
     * @param ascii
     */
    public static String ascii2Str(String ascii) {
        // Splits on a literal backslash followed by u. Piece 0 is the text before the first
        // escape; each later piece starts with four hex digits that become one char, and the rest
        // of the piece is copied after it. For "x" plus backslash plus "u0041yz", the pieces are
        // "x" and "0041yz", giving "xAyz".
        String[] strs = ascii.split("\\\\u");
        StringBuilder builder = new StringBuilder();
        builder.append(strs[0]);
        try {
            for (int i = 1; i < strs.length; i++) {
                String codes = strs[i];
                builder.append((char) Integer.parseInt(
                        codes.substring(0, 4), 16));
                if (codes.length() > 4) {
                    builder.append(codes.substring(4, codes.length()));
                }
            }
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
           // A piece that is not hex, or shorter than four characters, returns the input unchanged.
           return ascii;
        }
        // Removes every backslash left over, including those of escapes other than the u form.
        return builder.toString().replace("\\", "");
    }
}
