package app.image;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL encoding and the check whether a text is already encoded.
 */
public class UrlEncoding {

    /** URL-encodes s as UTF-8. */
    public static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** True when s is already URL-encoded, that is decoding changes it. */
    public static boolean isEncoded(String s) {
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
