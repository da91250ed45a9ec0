package common.utils.date.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Rewrites a date text from one pattern to another; a text that does not parse is returned as it
 * came.
 */
public final class DateConverter {
    private DateConverter() {
    }

    public static String convertDate(String fromPattern, String toPattern, String date) {
        try {
            return new SimpleDateFormat(toPattern, Locale.US).format(new SimpleDateFormat(fromPattern, Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
