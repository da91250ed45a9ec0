/*
 * Holds the process-wide application state: onCreate sets up privacy monitoring, stores the
 * singleton, registers lifecycle callbacks that feed ActivityManager, initializes MMKV, and runs
 * the SDK startup tasks in init() only when the stored agreement flag is false. It also keeps its
 * own activity stack in mActivity, newest last, which changes only through addActivity and the
 * remove methods and is separate from ActivityManager. A single-entry live-activity list, push
 * alias setup and toast helpers sit alongside. One per-user SQLite handle is opened lazily and
 * cached until CloseDb.
 */
package os.imlive.miyin;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.drake.brv.PageRefreshLayout;
import com.netease.nis.quicklogin.QuickLogin;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;

import com.yl.lib.sentry.hook.PrivacySentry;
import com.yl.lib.sentry.hook.PrivacySentryBuilder;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import os.imlive.miyin.config.AppConfig;
import os.imlive.miyin.data.db.message.DBOpenHandler;
import os.imlive.miyin.data.model.PreloadResource;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.manager.ActivityManager;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.lifecycle.StatisticalObserverKt;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.pusher.agora.capture.video.camera.CameraVideoManager;
import os.imlive.miyin.task.AliLogTask;
import os.imlive.miyin.task.BuglyTask;
import os.imlive.miyin.task.DeviceCodeTask;
import os.imlive.miyin.task.DigitalUnionTask;
import os.imlive.miyin.task.FrameworkTask;
import os.imlive.miyin.task.FrescoTask;
import os.imlive.miyin.task.IMTask;
import os.imlive.miyin.task.LoggerTask;
import os.imlive.miyin.task.OaidTask;
import os.imlive.miyin.task.PushTask;
import os.imlive.miyin.task.QuickLoginTask;
import os.imlive.miyin.task.SPTask;
import os.imlive.miyin.task.SophixTask;
import os.imlive.miyin.task.UmengTask;
import os.imlive.miyin.task.VideoTask;
import os.imlive.miyin.ui.widget.dialog.CommToast;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.WalleUtil;

@Keep
public class FloatingApplication extends Application {
    /**
     * Log tag used by the privacy result callback in onCreate.
     */
    public static final String TAG = "PoPo";
    /**
     * Static and only read in this class, through getOaid.
     */
    public static String mOaid;
    /**
     * Assigned in onCreate after the privacy SDK init, so getInstance returns null until then.
     */
    public static FloatingApplication mInstance;
    public Handler handler;
    public int type = 0;
    public boolean isLiveVoice;
    public boolean isChatSystem;// 是否处于私信聊天页面
    public long chatUid;// 私信聊天页用户Id
    public long anchorUid = 0;
    public long liveId = 0;
    public long unRoomId = 0;
    public long unLiveId = 0;
    public boolean isChat;// 是否处于聊天页面
    public PushAgent mPushAgent;
    public CameraVideoManager mVideoManager;
    /**
     * Stack ordered oldest to newest. It is created lazily by addActivity, so every reader first
     * checks it for null.
     */
    public List<Activity> mActivity;
    //直播可用
    public List<Activity> mLiveActivity;

    /**
     * Created lazily by getMsgTraceIdMap, so reading this field directly may give null.
     */
    public Map<String,YoYoChatMsg> mMsgTraceIdMap;
    //微信登录
    public boolean wechat_login;

    public static UserInfo mUserInfo;
    //预加载资源
    public PreloadResource preloadResource;
    /**
     * Cached handle from getSqliteInstance. CloseDb sets it back to null so the next call reopens
     * the database.
     */
    public SQLiteDatabase db = null;
    //QuickLogin一键登录
    public QuickLogin quickLogin;

    //isFront默认为true
    public boolean isFront = true;
    public boolean isLivePush;

    /**
     * Starts as an empty string, not null, so getDeviceCode has a value before anything assigns
     * it.
     */
    public String mDeviceCode = "";

    public String getDeviceCode() {
        return mDeviceCode;
    }

    /**
     * 获取Application(单例)
     */
    public static FloatingApplication getInstance() {
        return mInstance;
    }

    /**
     * Synchronized like getSqliteInstance, so a close cannot interleave with a reopen. Clearing db
     * makes the next getSqliteInstance open a database named after the current uid, for example
     * after an account switch. If close throws, the exception is swallowed and db keeps its old
     * value.
     */
    public synchronized void CloseDb() {
        if (db != null) {
            try {
                db.close();
                db = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Appends to the top of the stack. Unlike removeActivity and getActivity, this is not
     * synchronized.
     */
    public void addActivity(Activity activity) {

        if (mActivity == null) {
            mActivity = new ArrayList<>();
        }

        mActivity.add(activity);
    }

    /**
     * 添加推送别名
     */
    public void addAlias() {
        // Returns early when there is no user or the uid is 0. Any exception is swallowed.
        try {
            mPushAgent = PushAgent.getInstance(this);
            User user = UserManager.getInstance().getUser();
            if (user == null || user.getUid() == 0) return;
            long uidAlias = user.getUid();
            if (mPushAgent != null) {
                // The add runs inside the delete callback, so the uid alias is always re-added
                // only after the delete has reported back. Both calls use the decimal uid string
                // under the same alias type.
                mPushAgent.deleteAlias("" + uidAlias, "ALIAS_TYPE_UID", (isSuccess, message) -> {
                    System.out.println("deleteAlias" + (message == null ? "" : message));
                    mPushAgent.addAlias("" + uidAlias, "ALIAS_TYPE_UID", (isSuccess1, message1) -> System.out.println("addAlias" + (message1 == null ? "" : message1)));
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Keeps at most one live activity: every earlier entry is finished and also dropped from
     * mActivity, then the list is cleared before the new one is added.
     */
    public void addLiveActivity(Activity activity) {

        if (mLiveActivity != null && mLiveActivity.size() > 0) {

            for (Activity activity1 : mLiveActivity) {
                activity1.finish();
                if (mActivity != null)
                    mActivity.remove(activity1);
            }
            mLiveActivity.clear();
        }

        if (mLiveActivity == null) {
            mLiveActivity = new ArrayList<Activity>();
        }

        mLiveActivity.add(activity);
    }

    /**
     * Walks from the top down and returns the first entry whose exact class differs from cls. For
     * [A, B, B] with cls B it returns A, and when the top entry is not cls it returns the top
     * itself. It gives null if the stack is empty or every entry matches.
     */
    public Activity findPreviousActivity(Class<?> cls) {
        if (mActivity != null && mActivity.size() > 0) {
            for (int item = mActivity.size() - 1; item >= 0; item--) {
                Activity activity = mActivity.get(item);
                if (!activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * The top of the stack is the last element.
     */
    public synchronized Activity getActivity() {
        if (mActivity != null && mActivity.size() > 0) {
            return mActivity.get(mActivity.size() - 1);
        }
        return null;
    }

    /**
     * Second from the top, so it needs at least two entries.
     */
    public Activity getLastActivity() {
        if (mActivity != null && mActivity.size() > 1) {
            return mActivity.get(mActivity.size() - 2);
        }
        return null;
    }

    public Map<String,YoYoChatMsg> getMsgTraceIdMap() {
        if (mMsgTraceIdMap == null)
            mMsgTraceIdMap = new HashMap<>();
        return mMsgTraceIdMap;
    }

    public synchronized void removeActivity(Activity activity) {
        if (mActivity != null && mActivity.size() > 0) {
            mActivity.remove(activity);
        }
    }

    /**
     * finish() does not take entries out of this list here; the clear that follows does.
     */
    public void removeAllActivity() {
        if (mActivity != null && mActivity.size() > 0) {
            for (Activity activity : mActivity) {
                activity.finish();
            }
        }
        if (mActivity != null) {
            mActivity.clear();
        }
    }

    public void removeLiveActivity(Activity activity) {
        if (mLiveActivity != null && mLiveActivity.size() > 0) {
            mLiveActivity.remove(activity);
        }
    }

    /**
     * Finishes activities from the top down until it reaches the first instance of cls, which is
     * kept. For [A, B, C, D] with cls B it finishes D, then C. If cls is absent, every entry is
     * finished. Finished entries remain in mActivity.
     */
    public <T extends Activity> void removeWhile(Class<T> cls) {
        if (mActivity != null && mActivity.size() > 0) {
            for (int item = mActivity.size() - 1; item >= 0; item--) {
                Activity activity = mActivity.get(item);
                if (activity.getClass().equals(cls)) {
                    break;
                }
                activity.finish();
            }
        }
    }

    /**
     * Runs each startup task synchronously on the calling thread, in the listed order, after
     * marking the privacy notice as shown.
     */
    public void init() {
        Log.e("popo", "init");
        PrivacySentry.Privacy.INSTANCE.updatePrivacyShow();

        new FrescoTask().run();
        new VideoTask().run();
        new IMTask().run();
        new LoggerTask().run();
        new BuglyTask().run();
        new QuickLoginTask().run();
        new DeviceCodeTask().run();
        new UmengTask().run();
        new OaidTask().run();
        new SPTask().run();
        new PushTask().run();
        new SophixTask().run();
        new FrameworkTask().run();
        new DigitalUnionTask().run();
        new AliLogTask().run();


        // Errors RxJava cannot deliver are logged instead of going to its default handling, which
        // rethrows them.
        RxJavaPlugins.setErrorHandler(throwable ->
                LogUtil.e(throwable.toString()));
    }

    public String getOaid() {
        return mOaid;
    }

    @Nullable
    public <T extends Activity> T getActivity(Class<T> cls) {
        if (mActivity != null && mActivity.size() > 0) {
            for (int item = mActivity.size() - 1; item >= 0; item--) {
                Activity activity = mActivity.get(item);
                if (activity.getClass().equals(cls)) {
                    return (T) activity;
                }
            }
        }
        return null;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    @Override
    public void onCreate() {
        // The privacy monitor is configured and started before anything else here touches the app.
        super.onCreate();
        // 隐私合规检测配置
        PrivacySentryBuilder privacyConfig = new PrivacySentryBuilder();
        privacyConfig.configResultFileName("popo_privacy");
        privacyConfig.enableFileResult(false);
        // 1800000 ms is 30 minutes.
        privacyConfig.configWatchTime(1800000L);
        privacyConfig.configResultCallBack(result -> LogUtil.d(TAG, "PrivacySentry >>> write to excel file result = " + result));
        PrivacySentry.Privacy.INSTANCE.init(this, privacyConfig);
        mInstance = this;


        registerActivityLifecycleCallbacks(mCallbacks);
        MMKV.initialize(this);
        StatisticalObserverKt.start();

        /**
         * 判断是否同意用户协议
         */
        Boolean isAgree = AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true);
        // The flag defaults to true when the key is missing, so on a first launch init() is
        // skipped here and runs only when the stored value is false.
        if (!isAgree) {

            init();
        }
        per.goweii.anylayer.ActivityHolder.init(this);
        com.drake.brv.utils.BRV.INSTANCE.setModelId(3);

        // Pagination for PageRefreshLayout starts at index 0.
        PageRefreshLayout.Companion.setStartIndex(0);


        // The header and footer creators build their views with the application instance rather
        // than the context passed in.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(FloatingApplication.getInstance()));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(FloatingApplication.getInstance()));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ImageLoader.onTrimMemory(this, level);
    }

    /**
     * The database name is the uid as a string. For uid 12345 the helper opens "12345", and with
     * no user it opens "0". The handle is reused until CloseDb.
     */
    public synchronized SQLiteDatabase getSqliteInstance() {
        if (db == null) {
            User user = UserManager.getInstance().getUser();
            long oid = 0;
            if (user != null)
                oid = user.getUid();
            DBOpenHandler helper = new DBOpenHandler(this, "" + oid);
            db = helper.getWritableDatabase();
        }
        return db;
    }

    /**
     * Tags Bugly crash reports with the uid and the channel read through WalleUtil. Failures are
     * swallowed.
     */
    public void setUid(long uid) {
        try {
            CrashReport.setUserId("" + uid);
            Log.e("channel","setAppChannel umeng_channel = "+WalleUtil.Companion.get(AppConfig.UMENG_CHANNEL));
            CrashReport.setAppChannel(FloatingApplication.getInstance(),
                    WalleUtil.Companion.get(AppConfig.UMENG_CHANNEL));
        } catch (Exception e) {
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * Only the created and destroyed callbacks do anything: they mirror activities into
     * ActivityManager, independently of mActivity.
     */
    public Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState) {
            ActivityManager.getInstance().add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityManager.getInstance().remove(activity);
        }
    };


    /**
     * Each toast helper builds a new CommToast with the application instance as context.
     */
    public void showLongToast(String text) {
        new CommToast().showLong(FloatingApplication.getInstance(), text);
    }

    public void showToast(CharSequence text) {
        new CommToast().showShortly(FloatingApplication.getInstance(), text);
    }

    public void showToast(int resId) {
        new CommToast().showShortly(FloatingApplication.getInstance(), resId);
    }

    /**
     * Not used by the toast helpers above.
     */
    public CommToast commToast;

    public CameraVideoManager videoManager() {
        return mVideoManager;
    }
}
