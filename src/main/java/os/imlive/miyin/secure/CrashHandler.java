/*
 * Installs itself as the process-wide uncaught exception handler and logs each crash. It then
 * schedules a relaunch of SplashActivity through AlarmManager and kills the process, unless the
 * current activity is already SplashActivity or MainActivity. Finally it forwards the throwable to
 * the handler that was the default before it. init must run first, because it both registers this
 * handler and captures the previous one.
 */
package os.imlive.miyin.secure;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.SplashActivity;
import os.imlive.miyin.util.LogUtil;

/**
 * 全局异常捕获
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Default handler captured in init; uncaughtException passes every crash on to it after the
     * restart attempt.
     */
    public Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;
    public Context mContext = null;

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * guarantees a single instance across threads.
     */
    public static class CrashHandlerHolder {
        public static final CrashHandler INSTANCE = new CrashHandler();
    }

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return CrashHandlerHolder.INSTANCE;
    }

    private void jumpToMainActivity() {
        if (mContext == null) {
            return;
        }
        Intent intentMain = new Intent(mContext, MainActivity.class);
        intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intentMain);
    }

    private void restartApp() {
        Activity mainAc = FloatingApplication.getInstance().getActivity();
        // With SplashActivity or MainActivity in front, no relaunch is scheduled and the process
        // is not killed here, so the crash goes straight on to the previous handler.
        if (mainAc instanceof SplashActivity || mainAc instanceof MainActivity) {
            LogUtil.d("mainAc", "restartApp--return");
            return;
        }
        Intent restartIntent = new Intent(FloatingApplication.getInstance().getApplicationContext(), SplashActivity.class);
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(FloatingApplication.getInstance().getApplicationContext(),
                0, restartIntent, 0);
        AlarmManager alarmManager = (AlarmManager) FloatingApplication.getInstance().getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // The alarm is set for the current time and is held by the system, so the relaunch stays
        // queued after killProcess ends this process.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis(), pendingIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void init(Context context) {
        mContext = context;
        mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtil.d("mainAc", "uncaughtException:" + "Thread name = " + thread.getName() + ", throwable = " + throwable);
        restartApp();
        mDefaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
    }
}
