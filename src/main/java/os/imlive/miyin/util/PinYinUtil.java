/*
 * Converts Chinese characters to toneless pinyin with pinyin4j, one character at a time, leaving
 * other characters unchanged.
 */
package os.imlive.miyin.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉语拼音工具类.
 */
public class PinYinUtil {

  /**
   * 获取单个汉字的拼音,当字符不是汉字时候,返回null
   */
  public static String getCharacterPinYin(char ch) {
    HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
    // 输出设置，大小写，音标方式等
    format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    String[] pinyin = null;
    try {
      pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(ch, format);
    } catch (BadHanyuPinyinOutputFormatCombination e) {
      // After this exception pinyin stays null, so the character is handled as non-Chinese.
      e.printStackTrace();
    }
    // 如果c不是汉字，会返回null或空数组
    if (pinyin == null || pinyin.length == 0) {
      return null;
    }
    // 只取一个发音，如果是多音字，仅取第一个发音
    return pinyin[0];
  }

  /**
   * 获取字符串尽心拼音转换
   */
  public static String getStringPinYin(String str) {
    // Syllables are joined with no separator, and a null str throws NullPointerException at
    // str.length(). For example, "ab1" comes back unchanged because none of its characters has
    // pinyin.
    StringBuilder sb = new StringBuilder();
    String tempPinyin = null;
    for (int i = 0; i < str.length(); ++i) {
      tempPinyin = getCharacterPinYin(str.charAt(i));
      if (tempPinyin == null) {
        // 如果str.charAt(i)非汉字，则保持原样
        sb.append(str.charAt(i));
      } else {
        sb.append(tempPinyin);
      }
    }
    return sb.toString();
  }
}
