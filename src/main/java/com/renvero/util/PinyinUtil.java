/*
 * Converts each character of a non-null string. Characters pinyin4j can read become their first
 * reading, in uppercase and without tone; ASCII letters are upper-cased, and everything else
 * becomes #.
 */
package com.renvero.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转大写拼音, 非字母的字符转为"#"
 */
public class PinyinUtil {

    /**
     * Shared by all calls and configured once in the static block.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // The ü sound is written as V.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static String toPinyin(String str) {
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            String[] pinyins = null;
            try {
                // A format error leaves pinyins null, so the character falls through to the letter
                // or # cases.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            if (pinyins != null && pinyins.length > 0) {
                // Only the first of several readings is used.
                sb.append(pinyins[0]);
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(Character.toUpperCase(c));
            } else {
                sb.append('#');
            }
        }
        // An empty input gives "#"; e.g. "a1" gives "A#".
        return sb.length() == 0 ? "#" : sb.toString();
    }
}
