package os.imlive.miyin.util;

public class ColorUtils {

    /**
     * Turns a percentage of opacity (0..100) into a colour prefix "#AA" with two hex digits, so
     * that a six-digit colour can be appended. 100 gives "#FF", 0 gives "#00".
     */
    public static String RGB2String(int percent) {
        int p = Math.max(0, Math.min(100, percent));
        int alpha = Math.round(p * 255 / 100f);
        String hex = Integer.toHexString(alpha).toUpperCase();
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        return "#" + hex;
    }
}
