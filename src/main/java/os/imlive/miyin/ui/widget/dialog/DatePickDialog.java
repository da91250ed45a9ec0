/*
 * A bottom-sheet date picker with year, month and day wheels, used for a birthday. The year wheel
 * runs from 1940 to the current year, and the month wheel has twelve entries. Whenever the year or
 * month wheel changes, updateDays rebuilds the day wheel for that month's length. The date is read
 * back from the wheel positions as zero-padded text, optionally followed by the star sign from a
 * per-month table of start days. showDateDialog resets the wheels to the given date before each
 * showing.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.pickerview.adapter.ListWheelAdapter;
import os.imlive.miyin.ui.widget.pickerview.view.WheelView;

/**
 * Bottom sheet with year, month and day wheels for a birthday. The wheels start at the date given
 * as "yyyy-M-d"; confirm calls the listener, which reads the pick with getBirthday
 * ("yyyy-MM-dd"), getNoStartResult (the same, for display) or getResult (the date and its star
 * sign, "yyyy-MM-dd，摩羯座").
 */
public class DatePickDialog extends BottomPickDialog {

    /**
     * Index 0 of the year wheel is this year; getYear and setDate both convert by adding or
     * subtracting it.
     */
    private static final int START_YEAR = 1940;
    /**
     * Thirteen entries: the last repeats the first so a late-December day wraps back to the first
     * sign.
     */
    private static final String[] STARS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /**
     * One start day per month; from that day on, the month's second sign applies.
     */
    private static final int[] STAR_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public ViewGroup mViewGroup;
    public WheelView wvYear;
    public WheelView wvMonth;
    public WheelView wvDay;
    public int endYear;

    public DatePickDialog(Context context, String curTime) {
        super(context);
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_date_pick, null);
        wvYear = mViewGroup.findViewById(R.id.year);
        wvMonth = mViewGroup.findViewById(R.id.month);
        wvDay = mViewGroup.findViewById(R.id.day);
        mViewGroup.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        ((TextView) mViewGroup.findViewById(R.id.tvTitle)).setText("选择生日");
        // Taken from the device clock, so a birthday can be no later than this year.
        endYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        for (int y = START_YEAR; y <= endYear; y++) years.add(y + "年");
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) months.add(m + "月");
        wvYear.setAdapter(new ListWheelAdapter<>(years));
        wvMonth.setAdapter(new ListWheelAdapter<>(months));
        // The number of days follows the year and month picked.
        wvYear.addChangingListener((wheel, oldValue, newValue) -> updateDays());
        wvMonth.addChangingListener((wheel, oldValue, newValue) -> updateDays());
        setDate(curTime);
        setCanceledOnTouchOutside(true);
    }

    private void setDate(String curTime) {
        // These defaults stay only for the parts not yet parsed; "1990-5" keeps year 1990 and
        // month 5 and falls back to day 1.
        int year = 2002, month = 1, day = 1;
        try {
            String[] parts = curTime.trim().split("-");
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
        } catch (Exception ignored) {
        }
        // Years outside the wheel are clamped: 1900 becomes 1940.
        year = Math.max(START_YEAR, Math.min(endYear, year));
        wvYear.setCurrentItem(year - START_YEAR);
        wvMonth.setCurrentItem(month - 1);
        // The day wheel must be rebuilt for this month before the day is placed on it.
        updateDays();
        // A day past the month's end is pulled back: "2001-2-30" selects the 28th, index 27.
        wvDay.setCurrentItem(Math.min(day, daysOf(year, month)) - 1);
    }

    private int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Clearing first keeps leftover time fields from affecting the month looked up.
        c.clear();
        c.set(year, month - 1, 1);
        // Leap years are handled by the calendar: February 2000 gives 29, February 2001 gives 28.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void updateDays() {
        int days = daysOf(getYear(), getMonth());
        List<String> list = new ArrayList<>();
        for (int d = 1; d <= days; d++) list.add(d + "日");
        // The day index is kept but capped. The 31st in May becomes the 30th when the month
        // changes to April.
        int current = wvDay.getCurrentItem();
        wvDay.setAdapter(new ListWheelAdapter<>(list));
        wvDay.setCurrentItem(Math.min(current, days - 1));
    }

    private int getYear() {
        return START_YEAR + wvYear.getCurrentItem();
    }

    private int getMonth() {
        return wvMonth.getCurrentItem() + 1;
    }

    private int getDay() {
        return wvDay.getCurrentItem() + 1;
    }

    public String getBirthday() {
        // A fixed locale keeps the digits ASCII and the format "yyyy-MM-dd".
        return String.format(Locale.CHINA, "%04d-%02d-%02d", getYear(), getMonth(), getDay());
    }

    public String getNoStartResult() {
        return getBirthday();
    }

    public String getResult() {
        int month = getMonth();
        // Month 1, day 15 is before the 20th, so it takes entry 0; day 25 takes entry 1.
        String star = getDay() < STAR_START_DAYS[month - 1] ? STARS[month - 1] : STARS[month];
        return getBirthday() + "，" + star;
    }

    public void showDateDialog(View.OnClickListener sureListener, String curTime) {
        setDate(curTime);
        // Each call replaces the previous confirm handler; the dialog does not dismiss itself on
        // confirm.
        mViewGroup.findViewById(R.id.sure_tv).setOnClickListener(sureListener);
        showAtBottom(mViewGroup);
    }
}
