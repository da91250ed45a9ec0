// Stand-in for the renamed-package helper tools.app.android.common.TimeRangeUtil (not served by any registry),
// written from YouthView's calls isAfterHour(11, 22) / isBeforeHour(11, 6): the first argument is the Calendar
// field (11 = Calendar.HOUR_OF_DAY), the second the bound compared with the field's current value.
package tools.app.android.common

import java.util.Calendar

object TimeRangeUtil {

    @JvmStatic
    fun isAfterHour(field: Int, value: Int): Boolean = Calendar.getInstance().get(field) >= value

    @JvmStatic
    fun isBeforeHour(field: Int, value: Int): Boolean = Calendar.getInstance().get(field) < value
}
