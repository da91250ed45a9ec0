package app.image;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL encoding checks as the callers name them.
 */
public class s_2 {

    /** URL-encodes s as UTF-8. */
    public static String a(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** True when s is already URL-encoded, that is decoding changes it. */
    public static boolean b(String s) {
        if (s == null) {
            return false;
        }
        try {
            return !URLDecoder.decode(s, "UTF-8").equals(s);
        } catch (Exception e) {
            return false;
        }
    }
}
