/*
 * Small shared helpers for the screens. The click debouncer keeps its last accepted time in static
 * state that every caller shares. The class also holds a noble-title lookup, checks for whether
 * given messenger packages are installed, and a loader that plays an animated image in a Fresco
 * view.
 */
package os.imlive.miyin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CommonUtils {

    /** Default window in which a second click counts as a repeat. */
    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Both overloads and all callers share this value, so a click on one button can make a click
     * on another within the window count as a repeat.
     */
    private static long lastClickTime;

    /**
     * True when this click follows the previous one within 500ms; the time of every click that is
     * let through is remembered.
     */
    public static boolean isMultipleClicks() {
        return isMultipleClicks(MIN_CLICK_DELAY_TIME);
    }

    /**
     * Rejected clicks leave lastClickTime alone, so the window runs from the last accepted click:
     * with a delay of 500, clicks at 0, 300 and 600 ms give false, true and false.
     */
    public static boolean isMultipleClicks(int delay) {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime < delay) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

    /**
     * 贵族头衔: "vip1" .. "vip6" give the title with its trailing comma, anything else "".
     */
    public static String getTitle(String vipLevel) {
        if (TextUtils.isEmpty(vipLevel)) {
            return "";
        }
        // The match is exact and case-sensitive: "VIP1" or "vip7" fall through to the empty
        // default.
        switch (vipLevel) {
            case "vip1":
                return "骑士,";
            case "vip2":
                return "子爵,";
            case "vip3":
                return "伯爵,";
            case "vip4":
                return "公爵,";
            case "vip5":
                return "国王,";
            case "vip6":
                return "至尊帝王,";
            default:
                return "";
        }
    }

    public static boolean isQQClientAvailable(Context context) {
        // Either of the two packages being installed is enough.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * Exact package-name match over the full installed-package list, which is fetched again on
     * every call.
     */
    private static boolean isInstalled(Context context, String packageName) {
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (PackageInfo info : infos) {
                if (packageName.equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 播放网络 webp 动图
     */
    public static void setWebp(String url, SimpleDraweeView draweeView) {
        if (TextUtils.isEmpty(url) || draweeView == null) {
            return;
        }
        // Passing the old controller lets Fresco reuse the view's current state, and auto-play
        // starts the animation once the image is decoded.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }
}
