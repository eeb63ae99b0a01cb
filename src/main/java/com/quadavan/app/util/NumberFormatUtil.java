/*
 * Turns a non-negative int into Chinese numerals one digit at a time, writing after each digit the
 * place name that UNITS gives for its position.
 */
package com.quadavan.app.util;

/**
 * 非负整数转中文数字：每一位写成对应的汉字，除个位外后面跟上位名，
 * 如 5 -> 五，10 -> 一十零，15 -> 一十五，23 -> 二十三
 */
public class NumberFormatUtil {
    private static final String[] NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * The ten place names cover all ten digits of Integer.MAX_VALUE. A negative num would index
     * NUMBERS with '-' minus '0' and throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] UNITS = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十"};

    public static String formatInteger(int num) {
        String digits = String.valueOf(num);
        StringBuilder sb = new StringBuilder();
        int length = digits.length();
        for (int i = 0; i < length; i++) {
            sb.append(NUMBERS[digits.charAt(i) - '0']);
            sb.append(UNITS[length - 1 - i]);
        }
        return sb.toString();
    }
}
