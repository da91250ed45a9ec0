/*
 * Turns counts and amounts into short display strings for text views, scaling them to 万 (10^4), 亿
 * (10^8), 千万, K, M or W units, and also offers a digit-only check and comma grouping. Each scaled
 * branch builds a BigDecimal from Double.toString of the number and divides it by a power of ten,
 * which always divides exactly. It then converts the result back to double for a DecimalFormat
 * pattern, and the rounding mode differs by method. Methods that take two views put the digits in
 * one view and the unit in the other, blanking or hiding the unit view when the number is not
 * scaled. Thresholds also differ by method: some scale from ten thousand and others only from one
 * million, so values in between print in full.
 */
package os.imlive.miyin.util;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import os.imlive.miyin.R;

public class NumberFormater {

    /**
     * These are divisors and thresholds held as doubles, each turned into a BigDecimal through
     * Double.toString before dividing. THOUSAND_THOUSAND (ten million) is the divisor behind the
     * 千万 unit, and the others drive the 万, 亿, K and M units.
     */
    public static final double TEN_THOUSAND = 10000;
    public static final double MILLION = 1000000;
    public static final double THOUSAND = 1000;
    public static final double HUNDRED_MILLION = 100000000;
    public static final double THOUSAND_THOUSAND = 10000000;

    /**
     * 转换为names+value形式(两位小数)
     */
    public static void countFormatLive(long count, AppCompatTextView valueTV, AppCompatTextView nameTV) {
        // DecimalFormat rounds HALF_EVEN by default and '#' drops trailing zeros. So 123456789
        // becomes 1.23456789 and shows "1.23" with 亿, while exactly 100000000 shows "1".
        DecimalFormat df = new DecimalFormat("#.##");
        BigDecimal countBig = new BigDecimal(Double.toString((double) count));
        if (count >= HUNDRED_MILLION) {
            valueTV.setText(df.format(countBig.divide(
                    new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
            nameTV.setText("亿");
        } else if (count >= MILLION) {
            valueTV.setText(df.format(countBig.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
            nameTV.setText("万");
        } else {
            // The unit is cleared so that a view reused after a large count does not keep a stale
            // 亿 or 万.
            nameTV.setText("");
            valueTV.setText(count + "");
        }
    }

    /**
     * 转换为names+value形式(0位小数)
     */
    public static void countForma2tLive(long count, AppCompatTextView valueTV, AppCompatTextView nameTV) {
        DecimalFormat df = new DecimalFormat("#.##");
        DecimalFormat df0 = new DecimalFormat("#");
        BigDecimal countBig = new BigDecimal(Double.toString((double) count));
        if (count >= HUNDRED_MILLION) {
            valueTV.setText(df.format(countBig.divide(
                    new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
            nameTV.setText("亿");
        } else if (count >= MILLION) {
            // Unlike countFormatLive, the 万 branch keeps no decimals: 2345678 -> 234.5678 -> "235"
            // under HALF_EVEN. The 亿 branch still keeps two decimals.
            valueTV.setText(df0.format(countBig.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
            nameTV.setText("万");
        } else {
            nameTV.setText("");
            valueTV.setText(count + "");
        }
    }

    /**
     * 转换为names+value形式(0位小数)
     */
    public static void countForma2tLive(double count, AppCompatTextView valueTV, AppCompatTextView nameTV) {
        DecimalFormat df = new DecimalFormat("#.##");
        DecimalFormat df0 = new DecimalFormat("#");
        // Scaling matches the long overload, and Double.toString keeps the fraction, so 1500000.5
        // divides to 150.00005 and shows "150".
        BigDecimal countBig = new BigDecimal(Double.toString(count));
        if (count >= HUNDRED_MILLION) {
            valueTV.setText(df.format(countBig.divide(
                    new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
            nameTV.setText("亿");
        } else if (count >= MILLION) {
            valueTV.setText(df0.format(countBig.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
            nameTV.setText("万");
        } else {
            nameTV.setText("");
            // Below one million the double is also rounded to a whole number, e.g. 12.7 -> "13".
            valueTV.setText(df0.format(count));
        }
    }

    /**
     * 转换为names+value形式(向下取整)
     */
    public static void countFormatLiveDown(double count, AppCompatTextView valueTV, AppCompatTextView nameTV) {
        DecimalFormat df = new DecimalFormat("#.##");
        DecimalFormat df0 = new DecimalFormat("#");
        // Both patterns truncate instead of rounding, so 2345678.9 -> 234.56789 -> "234" 万 and
        // 199999999 -> 1.99999999 -> "1.99" 亿.
        df.setRoundingMode(RoundingMode.DOWN);
        df0.setRoundingMode(RoundingMode.DOWN);
        BigDecimal countBig = new BigDecimal(Double.toString(count));
        if (count >= HUNDRED_MILLION) {
            valueTV.setText(df.format(countBig.divide(
                    new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
            nameTV.setText("亿");
        } else if (count >= MILLION) {
            valueTV.setText(df0.format(countBig.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
            nameTV.setText("万");
        } else {
            nameTV.setText("");
            // Fractions below one million are dropped, e.g. 999.9 -> "999".
            valueTV.setText(df0.format(count));
        }
    }

    /**
     * Scales from ten thousand up, and the unit text comes from the string resource rather than a
     * literal.
     */
    public static void countFormat(long count, TextView valueTV, TextView nameTV) {
        if (count < 10000) {
            nameTV.setText("");
            valueTV.setText(count + "");
        } else {
            nameTV.setText(R.string.ten_thousand);
            // For example, 12345 -> 1.2345 -> "1.23", and 15000 -> 1.5 -> "1.5" because '#' drops
            // trailing zeros.
            Double b = new BigDecimal(Double.toString((double) count)).
                    divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue();
            DecimalFormat df = new DecimalFormat("#.##");
            valueTV.setText(df.format(b));
        }
    }

    /**
     * The threshold here is one hundred thousand, so 99999 stays "99999" and 123456 -> 12.3456 ->
     * "12.35".
     */
    public static void countFormatOneHundredThousand(long count, TextView tv, TextView unitTv) {
        if (count < 100000) {
            unitTv.setText("");
            tv.setText(count + "");
        } else {
            unitTv.setText(R.string.ten_thousand);
            BigDecimal countBig = new BigDecimal(Double.toString((double) count));
            double b = countBig.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue();
            DecimalFormat df = new DecimalFormat("#.##");
            tv.setText(df.format(b));
        }
    }

    public static String countToMillion(double count) {
        // '0.0' always keeps one decimal and '0' prints at least one digit, both rounding
        // HALF_EVEN.
        DecimalFormat df0 = new DecimalFormat("0.0");
        DecimalFormat df = new DecimalFormat("0");
        BigDecimal countBig = new BigDecimal(Double.toString(count));
        // For example, 12345 -> 1.2345 -> "1.2W" and 10000 -> "1.0W". Values below ten thousand,
        // negatives included, take the else branch and lose their fraction, e.g. 0.4 -> "0".
        if (count >= TEN_THOUSAND) {
            return df0.format(countBig.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()) + "W";
        } else {
            return df.format(count);

        }
    }

    /**
     * 人数转换，带单位
     */
    public static String countFormat(long count, String unit) {
        // The caller's unit is appended only when the count is scaled: 9999 -> "9999", but 123456
        // -> 12.3456 -> "12.35" followed by the unit.
        if (count < TEN_THOUSAND) {
            return count + "";
        } else {
            BigDecimal countBig = new BigDecimal(Double.toString((double) count));
            Double b = countBig.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue();
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(b) + unit;
        }
    }

    /**
     * 人数转换
     */
    public static String countFormat(long count) {
        BigDecimal countBig = new BigDecimal(Double.toString((double) count));
        if (count < TEN_THOUSAND) { //小于1W 原数
            return count + "";
        } else if (count < 100000) { //小于10W 保留两位小数取整
            DecimalFormat df = new DecimalFormat("#.##");
            // DOWN truncates, so 56789 -> 5.6789 -> "5.67万".
            df.setRoundingMode(RoundingMode.DOWN);
            return String.format("%s万", df.format(countBig.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
        } else { //不小于10W 保留一位小数取整
            DecimalFormat df = new DecimalFormat("#.#");
            // For example, 123456 -> 12.3456 -> "12.3万", and 100000 -> "10万" because '#' drops the
            // zero.
            df.setRoundingMode(RoundingMode.DOWN);
            return String.format("%s万", df.format(countBig.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
        }
    }

    /**
     * Scales to W from ten thousand and to M from one million, truncating both to exactly two
     * decimals.
     */
    public static void countFormatWAndM(long count, TextView valueTV, TextView nameTV) {
        if (count < 10000) {
            nameTV.setText("");
            valueTV.setText(count + "");
        } else if (count < 1000000) {
            nameTV.setText("W");
            Double b = new BigDecimal(Double.toString((double) count)).
                    divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue();
            // '0.00' pads to two places: 10000 -> "1.00", 12345 -> 1.2345 -> "1.23".
            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.DOWN);
            valueTV.setText(df.format(b));
        } else {
            nameTV.setText("M");
            Double b = new BigDecimal(Double.toString((double) count)).
                    divide(new BigDecimal(Double.toString(MILLION))).doubleValue();
            // For example, 2345678 -> 2.345678 -> "2.34" with M.
            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.DOWN);
            valueTV.setText(df.format(b));
        }
    }

    /**
     * Thousands become K and millions become M, each with one truncated decimal: 1234 -> "1.2" K,
     * 999999 -> 999.999 -> "999.9" K, 1234567 -> "1.2" M.
     */
    public static void countFormatKAndM(long count, TextView valueTV, TextView nameTV) {
        if (count < 1000) {
            nameTV.setText("");
            valueTV.setText(count + "");
        } else if (count < 1000000) {
            nameTV.setText("K");
            Double b = new BigDecimal(Double.toString((double) count)).
                    divide(new BigDecimal(Double.toString(THOUSAND))).doubleValue();
            DecimalFormat df = new DecimalFormat("0.0");
            df.setRoundingMode(RoundingMode.DOWN);
            valueTV.setText(df.format(b));
        } else {
            nameTV.setText("M");
            Double b = new BigDecimal(Double.toString((double) count)).
                    divide(new BigDecimal(Double.toString(MILLION))).doubleValue();
            DecimalFormat df = new DecimalFormat("0.0");
            df.setRoundingMode(RoundingMode.DOWN);
            valueTV.setText(df.format(b));
        }
    }

    /**
     * 人数转换， 英文
     */
    public static String countFormatEnglish(long count) {
        BigDecimal countBig = new BigDecimal(Double.toString((double) count));
        if (count < TEN_THOUSAND) {
            return count + "";
        } else {
            // '#.00' always shows two truncated decimals: 10000 -> "1.00w", 12345 -> "1.23w".
            DecimalFormat df = new DecimalFormat("#.00");
            df.setRoundingMode(RoundingMode.DOWN);
            return String.format("%sw", df.format(countBig.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
        }
    }

    /**
     * 格式化金额
     */
    public static String format(long count) {
        // Up to four decimals are kept under HALF_EVEN, e.g. 123456789 -> 1.23456789 -> "1.2346亿".
        DecimalFormat df = new DecimalFormat("#.####");
        BigDecimal countBig = new BigDecimal(Double.toString((double) count));
        if (count >= HUNDRED_MILLION) {
            return String.format("%s亿", df.format(countBig.divide(
                    new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
        } else if (count >= MILLION) {
            return String.format("%s万", df.format(countBig.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
        } else {
            // Values below one million print in full, and negatives become "0".
            return count < 0 ? "0" : "" + count;
        }
    }

    /**
     * 格式化金额，单位显示在第二个控件
     */
    public static void format(long count, AppCompatTextView valueTV, AppCompatTextView nameTV) {
        // Thresholds match format(long), but this keeps only two decimals and writes the unit to
        // nameTV.
        DecimalFormat df = new DecimalFormat("#.##");
        BigDecimal countBig = new BigDecimal(Double.toString((double) count));
        if (count >= HUNDRED_MILLION) {
            valueTV.setText(df.format(countBig.divide(
                    new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
            // Visibility is set in every branch so that the unit view reappears after an earlier
            // call hid it.
            nameTV.setVisibility(View.VISIBLE);
            nameTV.setText("亿");
        } else if (count >= MILLION) {
            valueTV.setText(df.format(countBig.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
            nameTV.setVisibility(View.VISIBLE);
            nameTV.setText("万");
        } else {
            nameTV.setVisibility(View.GONE);
            valueTV.setText(count < 0 ? "0" : "" + count);
        }
    }

    /**
     * 贡献值格式化金额
     */
    public static String formatAudienceContribution(double count) {
        BigDecimal bigDecimal = new BigDecimal(Double.toString(count));
        // num is the character count of the integer part after truncating toward zero. setScale(0)
        // also expands exponent forms such as Double.toString giving "1.0E8" into "100000000", so
        // num is 9 there.
        int num = String.valueOf(bigDecimal.setScale(0, BigDecimal.ROUND_DOWN)).length();

        if (num < 5) { //<1W
            // With fewer than five digits, the cast drops the fraction: 9999.9 -> "9999".
            return ((int) count) + "";
        } else if (num < 7) { //<1M
            // Five or six digits: 123456 -> 12.3456 -> "12.3万".
            DecimalFormat df = new DecimalFormat("#.#");
            df.setRoundingMode(RoundingMode.DOWN);
            return String.format("%s万", df.format(bigDecimal.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
        } else if (num == 7) { //1M-10M
            // Seven digits keep no decimal: 1234567 -> 123.4567 -> "123万".
            DecimalFormat df = new DecimalFormat("0");
            df.setRoundingMode(RoundingMode.DOWN);
            return String.format("%s万", df.format(bigDecimal.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
        } else if (num == 8) { //10M-100M
            // Eight digits switch to 千万 through the ten-million divisor: 12345678 -> 1.2345678 ->
            // "1千万".
            DecimalFormat df = new DecimalFormat("0");
            df.setRoundingMode(RoundingMode.DOWN);
            return String.format("%s千万", df.format(bigDecimal.divide(
                    new BigDecimal(Double.toString(THOUSAND_THOUSAND))).doubleValue()));
        } else { //>100M
            // Nine or more digits: 123456789 -> "1.2亿".
            DecimalFormat df = new DecimalFormat("#.#");
            df.setRoundingMode(RoundingMode.DOWN);
            return String.format("%s亿", df.format(bigDecimal.divide(
                    new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
        }
    }

    /**
     * 格式化金额
     */
    public static String[] formats(long count) {
        // Returns {number, unit label}, keeping four decimals for 亿 and two for 万, e.g. 2345678 ->
        // {"234.57", "万钻石"}.
        DecimalFormat df = new DecimalFormat("#.####");
        DecimalFormat df2 = new DecimalFormat("#.##");
        BigDecimal countBig = new BigDecimal(Double.toString((double) count));
        // Every branch replaces both initial values, so they only fix the array length at two.
        String[] strings = {"0", "钻石"};
        if (count >= HUNDRED_MILLION) {
            strings[0] = String.format("%s", df.format(countBig.divide(
                    new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
            strings[1] = "亿钻石";
        } else if (count >= MILLION) {
            strings[0] = String.format("%s", df2.format(countBig.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
            strings[1] = "万钻石";
        } else {
            strings[0] = count < 0 ? "0" : "" + count;
            strings[1] = "钻石";
        }
        return strings;
    }

    /**
     * 亲密度格式化
     */
    public static String[] formatsHeartbeat(long count) {
        // Layout and rounding match formats(long), with the 亲密度 labels instead.
        DecimalFormat df = new DecimalFormat("#.####");
        DecimalFormat df2 = new DecimalFormat("#.##");
        BigDecimal countBig = new BigDecimal(Double.toString((double) count));
        String[] strings = {"0", "亲密度"};
        if (count >= HUNDRED_MILLION) {
            strings[0] = String.format("%s", df.format(countBig.divide(
                    new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
            strings[1] = "亿亲密度";
        } else if (count >= MILLION) {
            strings[0] = String.format("%s", df2.format(countBig.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
            strings[1] = "万亲密度";
        } else {
            strings[0] = count < 0 ? "0" : "" + count;
            strings[1] = "亲密度";
        }
        return strings;
    }

    /**
     * Below one million this returns Double.toString of the amount, e.g. 12.0 -> "12.0", and
     * negatives become "0.0".
     */
    public static String format(double balance) {
        DecimalFormat df = new DecimalFormat("#.####");
        BigDecimal countBig = new BigDecimal(Double.toString(balance));
        if (balance >= HUNDRED_MILLION) {
            return String.format("%s亿", df.format(countBig.divide(
                    new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
        } else if (balance >= MILLION) {
            return String.format("%s万", df.format(countBig.divide(
                    new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
        } else {
            return "" + (balance < 0 ? 0.0 : balance);
        }
    }


    /**
     * 判断是否是数字
     */
    public static boolean isNumeric(String str) {
        // Null and empty give false. Otherwise the whole string must be ASCII digits, so "-1",
        // "1.5" and " 1" are all rejected.
        if (str == null || str.equals("")) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }


    /**
     * 按照指定分隔符和规则数字转化成字符串
     */
    public static void thousandFormatNumber(double number, AppCompatTextView tv) {
        // intValue truncates toward zero (1234.9 -> 1234) and clamps to the int range.
        int tempNumber = Double.valueOf(number).intValue();
        String tmpstr = tempNumber + "";

        // Reversing lets the regex group digits from the right: 1234567 -> "7654321" ->
        // "765,432,1" -> "1,234,567". A minus sign ends up back in front, e.g. -1234 -> "-1,234",
        // and -123 gets no comma.
        Pattern p = Pattern.compile("(\\d{3})(?=\\d)");//正则匹配算法
        Matcher m = p.matcher(new StringBuffer(tmpstr).reverse().toString());//得到一个Matcher对象
        String strtemp = m.replaceAll("$1,");//把所有符合正则算法的地方替换成第一组的内容加一个逗号
        strtemp = new StringBuffer(strtemp).reverse().toString();
        tv.setText(strtemp);
    }

    /**
     * 按照指定分隔符和规则数字转化成字符串
     */
    public static void thousandFormatNumber(double number, TextView tv) {
        // Calls made through an AppCompatTextView reference pick the overload above, and other
        // TextViews land here.
        int tempNumber = Double.valueOf(number).intValue();
        String tmpstr = tempNumber + "";

        Pattern p = Pattern.compile("(\\d{3})(?=\\d)");//正则匹配算法
        Matcher m = p.matcher(new StringBuffer(tmpstr).reverse().toString());//得到一个Matcher对象
        String strtemp = m.replaceAll("$1,");//把所有符合正则算法的地方替换成第一组的内容加一个逗号
        strtemp = new StringBuffer(strtemp).reverse().toString();
        tv.setText(strtemp);
    }
}
