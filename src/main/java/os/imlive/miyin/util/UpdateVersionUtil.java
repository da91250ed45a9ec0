package os.imlive.miyin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateVersionUtil {
    /**
     * Single shared instance through which Java callers reach every method below.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isAvilible(Context context, String marketPkg) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(marketPkg, "marketPkg");
            PackageManager packageManager = context.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager, "context.getPackageManager()");
            // The installed list comes through `PrivacyProxyCall` with flags 0, so each
            // `PackageInfo` carries only basic fields. A null list is tolerated and makes the
            // method return false.
            List<PackageInfo> installedPackages = PrivacyProxyCall.Proxy.getInstalledPackages(packageManager, 0);
            List arrayList = new ArrayList();
            if (installedPackages != null) {
                for (PackageInfo pf : installedPackages) {
                    String packageName = pf.packageName;
                    Intrinsics.checkNotNullExpressionValue(packageName, "pf");
                    arrayList.add(packageName);
                }
            }
            // Exact, case-sensitive match against the collected package names, found by a linear
            // search of the list.
            return arrayList.contains(marketPkg);
        }

        public final String matchingChannel(String channelName) {
            Intrinsics.checkNotNullParameter(channelName, "channelName");
            switch (channelName) {
                case "miyin_google":
                    return "com.android.vending";
                case "miyin_hw":
                    return "com.huawei.appmarket";
                case "miyin_mi":
                    return "com.xiaomi.market";
                case "miyin_qq":
                    return "com.tencent.android.qqdownloader";
                case "miyin_sougou":
                    return "com.sogou.androidtool";
                case "miyin_help360":
                    return "com.qihoo.appstore";
                case "miyin_lenovo":
                    return "com.lenovo.leos.appstore";
                case "miyin_mz":
                    return "com.meizu.mstore";
                case "miyin_baidu":
                    return "com.baidu.appsearch";
                case "miyin_oppo":
                    return "com.oppo.market";
                case "miyin_vivo":
                    return "com.oppo.market";
                case "miyin_samsung":
                    return "com.sec.android.app.samsungapps";
                default:
                    return "";
            }
        }


        /**
         * Only five channels have their own store page. Every other channel, known ones included,
         * gets `defaultUrl`; for example "miyin_oppo" returns the caller's URL unchanged.
         */
        private final String packageUrl(String channelName, String defaultUrl) {
            switch (channelName) {
                case "miyin_sougou":
                    return "http://as.sogou.com/detail?docid=-1402873174134587420";
                case "miyin_hw":
                    return "https://appgallery.huawei.com/app/C105175937";
                case "miyin_mi":
                    return "https://app.mi.com/details?id=os.imlive.miyin";
                case "miyin_qq":
                    return "https://webcdn.m.qq.com/webapp/homepage/index.html#/appDetail?apkName=os.imlive.miyin";
                case "miyin_help360":
                    return "https://zhushou.360.cn/detail/index/soft_id/4638432";
                default:
                    return defaultUrl;
            }
        }

        public final void jumpToUrl(Context context, String channelName, String defaultUrl) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(channelName, "packageName");
            Intrinsics.checkNotNullParameter(defaultUrl, "defaultUrl");
            // Unlike `launchAppDetail`, no `FLAG_ACTIVITY_NEW_TASK` is added and nothing is
            // caught, so any failure to start the activity reaches the caller.
            Uri uri = Uri.parse(packageUrl(channelName, defaultUrl));
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

        /**
         * `marketPkg` is not null-checked and may be null or empty. In that case the intent is
         * simply not pinned to a store.
         */
        public final void launchAppDetail(Context mContext, String marketPkg, String appPkg) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(appPkg, "packageName");
            try {
                if (TextUtils.isEmpty(appPkg)) {
                    // An empty app package does nothing and gives no sign to the caller.
                    return;
                }
                Uri uri = Uri.parse("market://details?id=" + appPkg);
                Intrinsics.checkNotNullExpressionValue(uri, "parse(\"market://details?id=$packageName\")");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPkg)) {
                    // Pinning to one store means `startActivity` throws if that store is absent.
                    // The exception is swallowed below, so callers can check `isAvilible` first to
                    // pick a fallback.
                    intent.setPackage(marketPkg);
                }
                // FLAG_ACTIVITY_NEW_TASK is required when mContext is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } catch (Exception e) {
                // Failures are only printed; the method returns normally either way.
                e.printStackTrace();
            }
        }

    }
}
