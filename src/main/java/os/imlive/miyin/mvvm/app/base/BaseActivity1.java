/*
 * Base for view-binding activities that adds lifecycle bookkeeping to the library base class.
 * onCreate registers the activity with the application and onDestroy removes it; onCreate also
 * styles the status bar and may gray the window. onPause and onResume report to analytics, and
 * onStop runs environment checks, only once the stored agreement flag is false.
 */
package os.imlive.miyin.mvvm.app.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.viewbinding.ViewBinding;

import com.umeng.analytics.MobclickAgent;

import me.hgj.jetpackmvvm.base.activity.BaseVmVbActivity;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.SwitchConfig;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.mvvm.app.ext.LoadingDialogExtKt;
import os.imlive.miyin.ui.base.ScreenShotExtKt;
import os.imlive.miyin.ui.widget.ActivityHook;
import os.imlive.miyin.util.AntiHijackingUtil;
import os.imlive.miyin.util.GrayManager;
import os.imlive.miyin.util.StatusBarUtil;

/**
 * 描述　:只是简单的实现了createObserver方法和加载框的显示与隐藏
 */

public abstract class BaseActivity1<VM extends BaseViewModel, VB extends ViewBinding> extends BaseVmVbActivity<VM, VB> {

    @Override
    public void createObserver() {

    }

    @Override
    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setStatusBar(getResources().getColor(R.color.white), true);
        // Paired with removeActivity in onDestroy; dropping either call leaves the application's
        // activity list out of step with the live activities.
        FloatingApplication.getInstance().addActivity(this);
        setScreenGray();
    }

    @Override
    public void onDestroy() {
        FloatingApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The flag defaults to true, so if the key was never written, analytics is skipped; it is
        // called only after the flag is stored as false.
        if (!AppConfigSharedPreferences.getAppInfoBoolean(
                this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplied on every resume and before the agreement check, so it runs whether or not
        // analytics is enabled.
        ScreenShotExtKt.changeSecure(this);
        if (!AppConfigSharedPreferences.getAppInfoBoolean(
                this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            MobclickAgent.onResume(this);
        }
    }

    /**
     * 提示不安全的环境
     * 防hook
     */
    @Override
    public void onStop() {
        super.onStop();

        if (!AppConfigSharedPreferences.getAppInfoBoolean(
                this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {

            //防劫持检测
            boolean checkActivity = AntiHijackingUtil.checkActivity(getApplicationContext());
            boolean isHome = AntiHijackingUtil.isHome(getApplicationContext());
            boolean isReflectScreen = AntiHijackingUtil.isReflectScreen(getApplicationContext());
            //异常场景下提示用户
            if (!checkActivity
                    && !isHome
                    && !isReflectScreen) {
                Toast.makeText(getApplicationContext(), R.string.activity_safe_warning,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 判断是否使用灰度模式
     *
     * @return boolean
     */
    public boolean needChangeGray() {
        // Returning false makes setScreenGray exit at once; a subclass must override this to
        // return true before the gray switch is read at all.
        return false;
    }

    /**
     * 设置全局灰度
     */
    public void setScreenGray() {
        if (!needChangeGray()) {
            return;
        }

        // Graying applies only when the value is exactly 1; any other value, including 0, leaves
        // the decor view unchanged.
        if (SwitchConfig.Companion.get().getIndexGray() == 1) {
            GrayManager.getInstance().setLayerGrayType(getWindow().getDecorView());
        }
    }

    /**
     * 描述　设置状态栏
     */
    public void setStatusBar(@ColorInt int color, boolean isFont) {
        StatusBarUtil.setStatusBarMode(this, true, color, false);
    }

    @Override
    public void showLoading(String message) {
        LoadingDialogExtKt.showLoadingExt(this, message);
    }

    @Override
    public void dismissLoading() {
        LoadingDialogExtKt.dismissLoadingExt(this);
    }
}
