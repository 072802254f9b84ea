/*
 * Reduces a string to the uppercase first letter of each Chinese character's toneless pinyin,
 * using pinyin4j, and keeps other characters as they are. For example, "运动A" becomes "YDA".
 */
package com.talroza.yundongme.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PingYinUtil {

    // 将汉字转换为拼音首字母，其他字符原样保留
    public static String toPinyin(String in){

        char[] input = in.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();//输出设置，大小写，音标方式等
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);//大写输出
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);//不带音调输出
        String output = "";
        for (int i = 0; i < input.length; i++) {
            // Characters up to 128 are copied unchanged; only higher code points are looked up.
            if (input[i] > 128) {
                try {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
                    // Non-ASCII characters with no pinyin, such as full-width punctuation, are
                    // kept as they are.
                    if (pinyins == null || pinyins.length == 0) {
                        output += input[i];
                    } else {
                        // Characters with several readings use only the first one returned.
                        output += pinyins[0].charAt(0);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // When the format exception is thrown, that character is left out of the
                    // result.
                    e.printStackTrace();
                }
            } else {
                output += input[i];
            }
        }
        return output;
    }
}
