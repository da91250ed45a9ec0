/*
 * Masks phone numbers, ID numbers and names for display by overwriting part of each string with
 * asterisks. Each method returns an empty string for null or empty input.
 */
package os.imlive.miyin.util;

/**
 * 账号字符串 处理工具类
 */
public final class AccountStringUtils {
    public static final Companion Companion = new Companion();

    /**
     * 静态伴生对象
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * 手机号(隐私)
         */
        public final String phoneMask(String phone) {
            if (phone == null || phone.length() == 0) {
                return "";
            }
            StringBuilder builder = new StringBuilder(phone);
            if (phone.length() >= 11) {
                // Masks positions 3 to 6 only, e.g. "12345678901" becomes "123****8901"; any
                // digits after position 10 are kept.
                return builder.replace(3, 7, "****").toString();
            } else {
                // Shorter input loses everything after the third character, e.g. "12345678"
                // becomes "123****".
                return builder.replace(3, phone.length(), "****").toString();
            }
        }

        /**
         * 身份证号(隐私)
         */
        public final String identityMask(String identity) {
            // Four characters or fewer return an empty string rather than a masked value.
            if (identity == null || identity.length() == 0 || identity.length() <= 4) {
                return "";
            }
            StringBuilder builder = new StringBuilder(identity);
            // Keeps two characters at each end and always inserts six asterisks whatever the
            // middle length, e.g. "1234567890" becomes "12******90".
            return builder.replace(2, identity.length() - 2, "******").toString();
        }

        /**
         * 姓名 (隐私)
         */
        public final String nameMask(String name) {
            if (name == null || name.length() == 0 || name.length() <= 1) {
                return "";
            }
            StringBuilder builder = new StringBuilder(name);
            // Everything but the last character becomes exactly two asterisks, e.g. "abc" becomes
            // "**c" and "ab" becomes "**b".
            return builder.replace(0, name.length() - 1, "**").toString();
        }

    }
}
