/*
 * Converts between dp, sp and px and reads the screen size from Resources.getSystem() display
 * metrics, not from an app context's resources. The two Real methods instead ask the window
 * manager's default display for its full size through a reflective getRealMetrics call, and keep
 * the metrics size if that call fails.
 */
package os.imlive.miyin.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DensityUtil {




    /**
     * 获取屏幕密度
     */
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * dp转成px
     */
    public static int dp2px(float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 2.75 is
        // 8.25, plus 0.5 gives 8.75, which truncates to 8.
        return (int) (dpVal * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dpVal) {
        return (int) (dpVal * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px2(int dpVal) {
        // Scales against a layout 360 units wide, multiplying before dividing to keep precision;
        // 100 on a 1080 px screen gives 100 * 1080 / 360 = 300.
        return dpVal * getScreenWidth() / 360;
    }

    /**
     * sp转成px
     */
    public static int sp2px(int spVal) {
        return (int) (spVal * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * px转成dp
     */
    public static int px2dp(int pxVal) {
        // No rounding offset here, so the result truncates: 22 px at density 2.75 gives 8, but 21
        // px gives 7.
        return (int) (pxVal / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * px转成sp
     */
    public static int px2sp(int pxVal) {
        return (int) (pxVal / Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    /**
     * 获取屏幕宽度(像素)
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度(像素)
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }



    public static int getScreenHeightReal(Context context) {
        int realHeight = getScreenHeight();
        //如果是全面屏的话，需要重新计算real的状态
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Class c;
        try {
            //屏幕真实的分辨率
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics fills the passed metrics object in place; on any exception realHeight
            // keeps the getScreenHeight value.
            method.invoke(display, metrics);
            realHeight = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return realHeight;
    }


    public static int getScreenWidthReal(Context context) {
        int realWidth = getScreenWidth();
        //如果是全面屏的话，需要重新计算real的状态
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Class c;
        try {
            //屏幕真实的分辨率
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            DisplayMetrics metrics = new DisplayMetrics();
            method.invoke(display, metrics);
            // Same reflective call as getScreenHeightReal; on failure realWidth keeps the
            // getScreenWidth value.
            realWidth = metrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return realWidth;
    }



}
