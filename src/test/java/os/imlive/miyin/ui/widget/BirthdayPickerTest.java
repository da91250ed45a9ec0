/*
 * Checks DatePickDialog under Robolectric: each test builds a dialog from a loosely written date
 * string and reads back the zero-padded birthday, the same date from getNoStartResult, or
 * getResult, which adds the star sign after a full-width comma.
 */
package os.imlive.miyin.ui.widget;

import android.app.Application;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.dialog.DatePickDialog;

import static org.junit.Assert.assertEquals;

/**
 * The birthday picker of the profile form: the date it starts at, the day clamped to the month,
 * and the star sign the edit screen shows after the date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BirthdayPickerTest {

    private DatePickDialog picker(String date) {
        return new DatePickDialog(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), date);
    }

    @Test
    public void startsAtTheGivenDateInServerFormat() {
        DatePickDialog dialog = picker("2002-1-1");
        assertEquals("2002-01-01", dialog.getBirthday());
        assertEquals("2002-01-01", dialog.getNoStartResult());
        assertEquals("2002-01-01，摩羯座", dialog.getResult());
    }

    @Test
    public void starSignChangesOnItsFirstDay() {
        assertEquals("1990-07-22，巨蟹座", picker("1990-7-22").getResult());
        // 22 July gives Cancer and 23 July gives Leo, so the sign changes on the 23rd; 22 December
        // already counts as Capricorn.
        assertEquals("1990-07-23，狮子座", picker("1990-7-23").getResult());
        assertEquals("1995-12-22，摩羯座", picker("1995-12-22").getResult());
    }

    @Test
    public void dayIsClampedToTheMonth() {
        // A 30 February input is clamped to the last day of that month: 28 in 2001, and 29 in the
        // leap year 2000.
        assertEquals("2001-02-28", picker("2001-2-30").getBirthday());
        assertEquals("2000-02-29", picker("2000-2-30").getBirthday());
    }

    @Test
    public void unreadableDateFallsBackToTheFormDefault() {
        // An empty string ends on the same 2002-01-01 that the first test passes in explicitly.
        assertEquals("2002-01-01", picker("").getBirthday());
    }
}
