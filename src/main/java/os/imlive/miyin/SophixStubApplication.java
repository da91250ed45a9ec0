/*
 * Starts the app through a Sophix hot-fix shell, which hands control to the Application class
 * named in the nested SophixEntry stub. During attachBaseContext it installs MultiDex, reads the
 * app's version name, and initializes SophixManager with the EMAS key, app secret and RSA secret
 * from the static constants. Each patch-load callback is logged by turning its numeric status code
 * into a readable description through getErrorText.
 */
package os.imlive.miyin;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * 热修复入口 Application：先安装 MultiDex，再初始化 Sophix。
 */
public class SophixStubApplication extends SophixApplication {
    /**
     * Log tag used by the patch-load callback in initSophix.
     */
    public final String TAG = "SophixStubApplication";

    /**
     * No getter or other code in this class reads the Test_ constants; the getters below return
     * only the unprefixed ones.
     */
    public static final String Test_EmasSophixRsaSecret = "YOUR_TEST_SOPHIX_RSA_SECRET";
    public static final String Test_EmasAppSecret = "YOUR_TEST_EMAS_APP_SECRET";
    public static final String Test_EmasAppKey = "YOUR_TEST_EMAS_APP_KEY";
    public static final String Test_EmasTLogRsaSecret = "YOUR_TEST_TLOG_RSA_SECRET";

    public static final String EmasSophixRsaSecret = "YOUR_SOPHIX_RSA_SECRET";
    public static final String EmasAppSecret = "YOUR_EMAS_APP_SECRET";
    public static final String EmasAppKey = "YOUR_EMAS_APP_KEY";
    public static final String EmasTLogRsaSecret = "YOUR_TLOG_RSA_SECRET";

    /**
     * Static so callers need no instance; initSophix reads the key, app secret and Sophix RSA
     * secret through these getters.
     */
    public static String getEmasAppKey() {
        return EmasAppKey;
    }

    public static String getEmasAppSecret() {
        return EmasAppSecret;
    }

    public static String getSophixRsaSecret() {
        return EmasSophixRsaSecret;
    }

    public static String getTLogRsaSecret() {
        return EmasTLogRsaSecret;
    }

    @Override
    public void attachBaseContext(Context context) {
        // The base context must be attached first, because MultiDex.install and the package lookup
        // in initSophix both depend on it.
        super.attachBaseContext(context);
        MultiDex.install(this);
        initSophix();
    }

    private void initSophix() {
        // Stays "0.0.0" if the package lookup throws, since the catch block leaves it unchanged.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        // All settings are chained onto the singleton before initialize(), so initialize() has to
        // stay at the end of the chain.
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(getEmasAppKey(), getEmasAppSecret(), getSophixRsaSecret())
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    // Only the status code is logged; mode, info and handlePatchVersion are
                    // ignored.
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知，仅记录状态说明
                        Log.i(TAG, getErrorText(code));
                    }
                }).initialize();
    }

    /**
     * Maps a Sophix status code to a Chinese description, for example 1 gives "new patch loaded".
     * Code 12 and any value not listed fall through to the default "unknown error" text.
     */
    public String getErrorText(int i) {
        switch (i) {
            case 0:
                return "开始请求补丁包";
            case 1:
                return "加载新补丁成功";
            case 2:
                return "没有初始化热修复 sdk 或初始化失败";
            case 3:
                return "只允许在主进程中查询补丁";
            case 4:
                return "当前设备不支持热修复功能";
            case 5:
                return "拉取补丁信息详情失败";
            case 6:
                return "没有补丁更新包";
            case 7:
                return "已经是最新版本";
            case 8:
                return "下载地址错误";
            case 9:
                return "补丁合成中...";
            case 10:
                return "补丁文件已损坏";
            case 11:
                return "解压补丁文件错误";
            case 13:
                return "加载补丁失败";
            case 14:
                return "没有找到要加载的补丁文件";
            case 15:
                return "appid未配置";
            case 16:
                return "token无效";
            case 17:
                return "请求不可用";
            case 18:
                return "网络错误类型错误";
            case 19:
                return "两个连续的请求不应短于 3s";
            case 20:
                return "补丁无效，因为补丁不存在或者是 dir 或者不是 jar 压缩文件";
            case 21:
                return "可调试是错误的！出于安全原因禁止加载本地补丁！";
            case 100:
                return "预加载补丁成功...";
            default:
                return "未知错误";
        }
    }

    /**
     * SophixEntry 指定真正的 Application 类。
     */
    @SophixEntry(FloatingApplication.class)
    @Keep
    public static class RealApplicationStub {
    }
}
