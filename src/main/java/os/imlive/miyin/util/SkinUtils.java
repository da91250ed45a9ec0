/*
 * Holds a process-wide skin flag in a static field. Calling init() on the shared instance sets
 * that flag from the switch config. The Companion reads or overrides the flag and hands out one
 * lazily created instance. Until init() or setOverdue runs, the flag stays false.
 */
package os.imlive.miyin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import os.imlive.miyin.data.model.SwitchConfig;

import tools.android.app.common.DateUtil;

/**
 * 皮肤管理
 */
public final class SkinUtils {

    public static SkinUtils instance;
    public static boolean isOverdue;
    public static final Companion Companion = new Companion();

    /**
     * Checks whether the current time, read in GMT+8, falls inside a window between two fixed
     * timestamps. It returns false on a parse failure. The local flag shadows the static field, so
     * this method never changes the shared flag.
     */
    private boolean isOverdue() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date nowDate = new Date(System.currentTimeMillis());
        boolean isOverdue = false;
        try {
            long before = sf.parse("2022-12-21 00:00:00").getTime();
            long after = sf.parse("2022-12-1 00:00:00").getTime();
            long now = nowDate.getTime();
            LogUtil.d("SkinUtils", "before " + before + " + after " + after + " + now " + now);
            // 当前时间处于 (after, before) 区间内时为 true
            isOverdue = after + 1 <= now && now < before;
            LogUtil.d("SkinUtils", isOverdue + " + nowDate: " + DateUtil.format(now));
            return isOverdue;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isOverdue;
    }

    public void init() {
        // Only an annual-skin config value of exactly 1 turns the flag on; any other value clears
        // it.
        isOverdue = SwitchConfig.Companion.get().getAnnualSkinShow() == 1;
    }

    public static final class Companion {

        public Companion() {
        }

        public final SkinUtils getInstance() {
            // The instance is created on the first call, and later calls return that same object.
            if (SkinUtils.instance == null) SkinUtils.instance = new SkinUtils();
            return SkinUtils.instance;
        }

        public final boolean isOverdue() {
            return SkinUtils.isOverdue;
        }

        public final void setOverdue(boolean overdue) {
            SkinUtils.isOverdue = overdue;
        }
    }
}
