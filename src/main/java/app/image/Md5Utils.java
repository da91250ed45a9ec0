/*
 * Hashes bytes with MD5 and renders the digest as 32 uppercase hex characters through FormatUtils.
 */
package app.image;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static byte[] digest(byte[] data, String instance) {
        try {
            MessageDigest digest = MessageDigest.getInstance(instance);
            digest.update(data);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An unavailable algorithm yields an empty array, so md5Hex then returns an empty
            // string.
            return new byte[0];
        }
    }

    public static byte[] md5(byte[] data) {
        return digest(data, "MD5");
    }

    public static String md5Hex(byte[] array) {
        return FormatUtils.toHexString(md5(array));
    }
}
