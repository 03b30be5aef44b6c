/*
 * Turns a text into lower-case pinyin without tone marks, with no separator between syllables. If
 * the formatter rejects the format, it falls back to the original text in lower case.
 */
package convert;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Lower-case pinyin of a text, without tones; characters that are not Chinese are kept.
 */
public final class PinyinConverter {
    public static String toPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            // The empty separator joins syllables directly, and true keeps characters that are not
            // Chinese, so "中a" becomes "zhonga".
            return PinyinHelper.toHanYuPinyinString(text, format, "", true).toLowerCase();
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // The format combination is rejected here, so the text is returned lower-cased but not
            // converted.
            return text.toLowerCase();
        }
    }
}
