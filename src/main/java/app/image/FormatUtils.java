/*
 * Small formatting helpers: byte counts to binary size units, bytes to uppercase hex, and a test
 * for null or empty strings.
 */
package app.image;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;

public class FormatUtils {

    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    static {
        new DecimalFormat("###,###,###,##0.00");
    }

    /**
     * Divides by powers of 1024, so 1572864 bytes in MB gives 1.5. Negative input returns -1, and
     * BYTE returns the count unchanged.
     */
    public static double toUnit(long floor, ByteUnit unit) {
        if (floor < 0) {
            return -1;
        } else {
            double targetSize;
            switch (unit) {
                case KB:
                    targetSize = floor / 1024d;
                    break;
                case MB:
                    targetSize = floor / 1048576d;
                    break;
                case GB:
                    targetSize = floor / 1073741824d;
                    break;
                default:
                    targetSize = floor * 1.0;
                    break;
            }
            return targetSize;
        }
    }

    public static String toHexString(byte[] digest) {
        char str[] = new char[digest.length << 1];
        int k = 0;
        for (int i = 0; i < digest.length; i++) {
            byte byte0 = digest[i];
            // The mask drops the sign extension left after the shift: byte 0xA3 becomes int
            // 0xFFFFFFA3, which shifts and masks to 0xA, then the low nibble gives 3, producing
            // "A3".
            str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
            str[k++] = HEX_DIGITS[byte0 & 0xf];
        }
        return new String(str);
    }

    public static boolean isNullOrEmpty(@Nullable String str) {
        // The literal text "null" also counts as empty.
        return str == null || str.length() == 0 || "null".equals(str);
    }
}
