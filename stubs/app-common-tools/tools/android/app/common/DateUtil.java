// Stand-in for the renamed-package helper tools.android.app.common.DateUtil (not served by any registry), written
// from SkinUtils' call format(millis): the time as local "yyyy-MM-dd HH:mm:ss" text.
package tools.android.app.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
