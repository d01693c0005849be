/*
 * Converts text, character by character, to toneless lowercase pinyin, or to capitalised syllables
 * with FIRSTUPPER, using pinyin4j and the format set in the constructor.
 */
package com.norranor.core.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin; other characters are kept as they are.
 */
public class PinyinTool {
    private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public enum Type {
        /** each syllable with a capital first letter */
        FIRSTUPPER
    }

    public PinyinTool() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // The letter ü is written as v.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public String toPinYin(String text, String separator, Type type) throws BadHanyuPinyinOutputFormatCombination {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (pinyins == null || pinyins.length == 0) {
                sb.append(c);
                continue;
            }
            // A character with several readings takes the first one pinyin4j gives.
            String pinyin = pinyins[0];
            if (type == Type.FIRSTUPPER) {
                pinyin = Character.toUpperCase(pinyin.charAt(0)) + pinyin.substring(1);
            }
            // The separator follows every syllable, the last one included, but is not added after
            // characters kept as they are: 中国 with "-" gives zhong-guo-.
            sb.append(pinyin).append(separator);
        }
        return sb.toString();
    }
}
