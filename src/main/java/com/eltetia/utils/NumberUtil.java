/*
 * Validates numeric strings, detects Chinese characters, formats popularity counts in units of 万,
 * and wraps simple double arithmetic, with max and min both built on compare.
 */
package com.eltetia.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 对数字进行判断
 */
public class NumberUtil {

    /**
     * 自定义校验：值是否是大等于0的数字
     */
    public static boolean isPositiveNumber(String num) {
        // null is rejected here because Float.valueOf throws NullPointerException on it, and the
        // catch below would not handle that.
        if (num == null) {
            return false;
        }
        try {
            // Float parsing also accepts forms such as "1e3", "2f" and "Infinity", and all of
            // these pass; "NaN" parses but fails the >= 0 test, while "-0" passes.
            return Float.valueOf(num) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 判断字符串是否只由数字组成,对于大数(无法用long表示的)有效
     *
     * @param num 需要判断的字符串
     * @return num为null、空串或只含数字时返回true，否则返回false
     */
    public static boolean isNumberic(String num) {
        // Null and the empty string count as numeric; otherwise every character must be an ASCII
        // digit, so "12a" and "1.5" give false.
        return num == null || num.length() <= 0 || num.matches("\\d{1,}");
    }

    /**
     * 检查数字是否以.点结尾
     *
     * @param num
     * @return
     */
    public static boolean isNumbericDot(String num) {
        return num.endsWith(".");
    }

    /**
     * 查询字符串中是否包含中文字符
     *
     * @param str 需要判断的字符串
     * @return true-包含，false-不包含
     */
    public static boolean isContainChinese(String str) {
        // The range is the basic CJK ideograph block, and find() succeeds on the first match
        // anywhere in the string, so "abc中" gives true.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 格式化人气
     *
     * @param num
     * @return
     */
    public static String formatRank(int num) {
        String formatRank = "";

        // Up to 10000 the number is shown as is. From 10001 to 100000 it is divided by 10000 with
        // precision 2, so 12345 gives 1.2345. Up to 1000000 the precision is 1. Up to 10000000 it
        // is truncated to whole 万, so 5678901 gives "567万+". Larger numbers fall back to the plain
        // value.
        if (num <= 10000) {
            formatRank = String.valueOf(num);
        } else if (num > 10000 && num <= 100000) {
            formatRank = String.format("%s万+", StringUtils.floattostring(num / 10000.0F, 2));
        } else if (num > 100000 && num <= 1000000) {
            formatRank = String.format("%s万+", StringUtils.floattostring(num / 10000.0F, 1));
        } else if (num > 1000000 && num <= 10000000) {
            int shiwan = (int) (num / 10000.0F);
            formatRank = String.format("%s万+", shiwan);
        } else {
            formatRank = String.valueOf(num);
        }

        return formatRank;
    }

    /**
     * 2个double的大小比较
     *
     * @return 0-相等；-1小于；1大于
     */
    public static int compare(double v, double pre) {
        // NaN never compares equal or greater, so any pair involving NaN gives -1; max then
        // returns the second argument and min returns the first.
        return v == pre ? 0 : (v > pre ? 1 : -1);
    }

    /**
     * 增减
     *
     * @param v
     * @param pre
     * @return
     */
    public static double sub(double v, double pre) {
        return v - pre;
    }

    /**
     * 增加
     *
     * @param v
     * @param pre
     * @return
     */
    public static double add(double v, double pre) {
        return v + pre;
    }

    /**
     * 选择大的值
     *
     * @param v
     * @param pre
     * @return
     */
    public static double max(double v, double pre) {
        return compare(v, pre) >= 0 ? v : pre;
    }

    /**
     * 选择小的值
     *
     * @param v
     * @param pre
     * @return
     */
    public static double min(double v, double pre) {
        return compare(v, pre) <= 0 ? v : pre;
    }
}
