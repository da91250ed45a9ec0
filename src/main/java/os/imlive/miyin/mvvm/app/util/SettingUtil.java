package os.imlive.miyin.mvvm.app.util;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import os.imlive.miyin.R;

/**
 * The theme colour of the mvvm screens (tool bars, refresh spinners, floating buttons).
 */
public class SettingUtil {

    public static int getColor(Context context) {
        return ContextCompat.getColor(context, R.color.main_color_end);
    }

    public static ColorStateList getOneColorStateList(Context context) {
        return ColorStateList.valueOf(getColor(context));
    }

    public static ColorStateList getOneColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
