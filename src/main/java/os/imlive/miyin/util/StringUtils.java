/*
 * Independent, stateless helpers for display text. They cover capped counts, cent amounts shown as
 * yuan, dashless random UUIDs, a simple key=value lookup, and HTML rendered into a TextView with
 * inline images redrawn as StickerSpans.
 */
package os.imlive.miyin.util;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.ArrayMap;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Map;
import java.util.UUID;

public class StringUtils {

    /***
     * 转换多少个
     */
    public static String getRedPacketNumber(int number) {
        // Counts of 1 or less give an empty string; 2 to 99 print as is, and 100 or more print
        // "99+".
        if (number > 1) {
            return number < 100 ? number + "" : "99+";
        }
        return "";
    }

    /***
     * 获取 MONEY
     */
    public static String getIntMoney(long number) {
        StringBuffer sb = new StringBuffer();
        // The input is in cents. Whole amounts drop the decimals, and non-zero cents keep two
        // digits: 1200 gives "12", 1205 gives "12.05", 50 gives "0.50", and 0 gives "0".
        long yuan = number / 100;
        long fen = number % 100;
        if (yuan < 1) {
            sb.append(fen == 0 ? "0" : "0.");
        } else {
            if (fen == 0) {
                sb.append(yuan);
            } else {
                sb.append(yuan).append(".");
            }
        }
        if (fen != 0) {
            if (fen < 10) {
                sb.append("0");
            }
            sb.append(fen);
        }
        return sb.toString();
    }

    /***
     * 获取MONEY
     */
    public static String getMoney(long number) {
        // This version always prints two decimals: 5 gives "0.05", 1200 gives "12.00", and 0 gives
        // "0.00".
        StringBuffer sb = new StringBuffer();
        long yuan = number / 100;
        long fen = number % 100;
        if (yuan < 1) {
            sb.append("0.");
        } else {
            sb.append(yuan).append(".");
        }
        if (fen < 10) {
            sb.append("0");
        }
        return sb.append(fen).toString();
    }

    /**
     * description ： 获取取消“－”的UUid
     */
    public static String getRanUUID() {
        UUID uuid = UUID.randomUUID();
        String uuidWithDashes = uuid.toString();
        // Leaves the 32 hex digits of a random UUID.
        String uuidStr = uuidWithDashes.replace("-", "");
        return uuidStr;
    }


    /**
     * 解析参数
     */
    public static String getValue(String url, String name) {
        // The whole string is split on & and then =, so with a full URL the first key includes
        // everything before its '='. Pairs that do not split into exactly two parts are skipped,
        // and a later duplicate key replaces the earlier one. Example: "a=1&b=2" with name "b"
        // gives "2", while a missing or empty value gives "".
        Map<String, String> params = new ArrayMap<>();
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("&")) {
                String[] arr = url.split("&");
                for (String pair : arr) {
                    if (pair.contains("=")) {
                        String[] arrSplit = pair.split("=");
                        if (arrSplit.length == 2) {
                            params.put(arrSplit[0], arrSplit[1]);
                        }
                    }
                }
                if (!TextUtils.isEmpty(params.get(name)))
                    return params.get(name);
            } else if (url.contains("=")) {
                if (url.contains("=")) {
                    String[] arrSplit = url.split("=");
                    if (arrSplit.length == 2) {
                        params.put(arrSplit[0], arrSplit[1]);
                    }
                }
                if (!TextUtils.isEmpty(params.get(name)))
                    return params.get(name);
            }
        }
        return "";
    }

    public static void setHtmlContent(TextView tv, String netContent) {
        // The image getter receives the TextView and a 14dp pixel size, and null content is parsed
        // as empty.
        HtmlImageGetter imageGetter = new HtmlImageGetter(tv, DensityUtil.dp2px(14));
        try {
            Spanned span = Html.fromHtml(netContent == null ? "" : netContent, imageGetter, null);
            // Each ImageSpan is replaced by a StickerSpan over the same range with the same
            // drawable, so images get the baseline offset. The casts below rely on this type
            // check.
            if (span instanceof SpannableStringBuilder) {
                int size = span.length();
                ImageSpan[] spans = span.getSpans(0, size, ImageSpan.class);
                for (ImageSpan img : spans) {
                    int start = span.getSpanStart(img);
                    int end = span.getSpanEnd(img);
                    Drawable drawable = img.getDrawable();
                    StickerSpan span1 = new StickerSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    ((SpannableStringBuilder) span).setSpan(span1, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) span).removeSpan(img);
                }
            }
            tv.setText(span);
            tv.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
