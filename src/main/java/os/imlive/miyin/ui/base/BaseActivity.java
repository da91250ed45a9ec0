/*
 * Base class for the app's activities. onCreate runs a fixed order: orientation hook, status bar
 * styling, setContentView with the subclass layout, ButterKnife binding, then the subclass hooks
 * initVariables, initViews and loadData, in that order. Unless isAddActivity says otherwise, it
 * also registers the activity in the application's activity list. EventBus registration is held
 * from onStart until onDestroy, an analytics agent is paused and resumed, and onStop runs checks
 * that can raise a warning toast. System broadcast events are handled only while this activity is
 * the application's current one, and helpers cover loading dialogs, greeting and share dialogs,
 * and cached user fields.
 */
package os.imlive.miyin.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.LiveBlindBox;
import os.imlive.miyin.data.im.payload.live.RoomKnockAgree;
import os.imlive.miyin.data.model.MessageEvent;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.data.model.StyleChange;
import os.imlive.miyin.data.model.SwitchConfig;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.event.SystemBroadcastEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.mvvm.app.ext.LoadingDialogExtKt;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.dialog.DialogExtKt;
import os.imlive.miyin.ui.live.dialog.LiveHintDialog;
import os.imlive.miyin.ui.live.dialog.SayHiTopDialog;
import os.imlive.miyin.ui.live.dialog.ShareRedPacketDialog;
import os.imlive.miyin.ui.live.dialog.UserObtainBlindBoxDialog;
import os.imlive.miyin.ui.live.util.RoomExtKt;
import os.imlive.miyin.ui.widget.ActivityHook;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.InviteShareDialog;
import os.imlive.miyin.ui.widget.dialog.NoticeSayHelloDialog;
import os.imlive.miyin.util.AntiHijackingUtil;
import os.imlive.miyin.util.BarrageStyleUtils;
import os.imlive.miyin.util.GrayManager;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity {

    public boolean isWhite;
    public Unbinder unbind;
    /**
     * Set only when onStart itself registers this instance with EventBus, so onDestroy unregisters
     * only a registration this instance made.
     */
    public boolean isAllEvent = false;
    /**
     * Stays null until a subclass calls initHandler.
     */
    public MyHandler handler;
    public InviteShareDialog inviteShareDialog;
    public LiveHintDialog mlLiveHintDialog;
    public NoticeSayHelloDialog mSayHelloDialog;
    /**
     * Auto-dismiss countdown for the greeting dialog; cancelled by that dialog's close action, by
     * back press and in onDestroy.
     */
    public CountDownTimer mTimer;
    public ShareRedPacketDialog shareRedPacketDialog;

    public static final String TAG = "BaseActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of any layout inflation.
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        resetStatusColor();
        setStatusBar(getResources().getColor(R.color.white), true);
        // setContentView must come before ButterKnife.bind, which needs the inflated views;
        // initVariables, initViews and loadData all run after binding, so subclasses can use bound
        // fields in each of them.
        setContentView(getLayoutID());
        unbind = ButterKnife.bind(this);
        initVariables(savedInstanceState);
        initViews();
        loadData();
        // Paired with removeActivity in onDestroy; both consult isAddActivity, so a subclass must
        // return the same value at both times.
        if (isAddActivity()) {
            FloatingApplication.getInstance().addActivity(this);
        }

        // Runs after loadData and has no effect unless a subclass overrides needChangeGray to
        // return true.
        setScreenGray();

    }


    public void resetStatusColor() {

    }

    public void setStatusBar(@ColorInt int color, boolean showContent) {
        StatusBarUtil.setStatusBarMode(this, true,
                color, false);
    }

    /**
     * 子类实现，返回相应的布局ID
     *
     * @return 布局ID
     */
    public abstract int getLayoutID();

    /**
     * 初始化参数，在setContentView()方法调用之后调用
     *
     * @param savedInstanceState Bundle
     */
    public abstract void initVariables(@Nullable Bundle savedInstanceState);

    /**
     * 初始化控件
     */
    public abstract void initViews();


    /**
     * 请求数据
     */
    public abstract void loadData();

    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a destroyed
     * activity reachable. A message is passed to handleMessageInfo only if the activity still
     * exists and is not finishing; otherwise it is dropped.
     */
    public static class MyHandler extends Handler {

        public final WeakReference<BaseActivity> baseActivity;

        public MyHandler(BaseActivity activity) {
            baseActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = baseActivity.get();
            super.handleMessage(msg);
            if (activity != null) {
                if (!activity.isFinishing()) {

                    activity.handleMessageInfo(msg);


                }
            }
        }
    }

    /**
     * The base class never calls this; a subclass must call it before posting anything to handler.
     */
    public void initHandler() {
        handler = new MyHandler(this);
    }

    /**
     * Empty default; subclasses override it to receive messages forwarded by MyHandler.
     */
    public void handleMessageInfo(Message msg) {
    }

    /***
     * 是否加入到Activity容器中，用于移除
     * @return boolean
     */
    public boolean isAddActivity() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop does not unregister, so on a restart the activity is already registered; the
        // check skips a second register call and leaves isAllEvent as it was.
        if (!EventBus.getDefault().isRegistered(this)) {
            isAllEvent = true;
            EventBus.getDefault().register(this);
        }
    }


    public void setScreenGray() {
        if (needChangeGray()) {
            // The gray layer is applied to the whole decor view only when the switch returns 1;
            // any other value leaves the window unchanged.
            int grayType = SwitchConfig.Companion.get().getIndexGray();
            if (grayType == 1) {
                GrayManager.getInstance().setLayerGrayType(getWindow().getDecorView());
            }
        }
    }

    public boolean needChangeGray() {
        return false;
    }

    @Override
    public void onDestroy() {
        // The loading dialog is dismissed before super.onDestroy; views are unbound, the timer is
        // stopped and cleared, and EventBus is released after it.
        if (isAddActivity()) {
            FloatingApplication.getInstance().removeActivity(this);
        }
        cancelDialog();
        super.onDestroy();
        if (unbind != null) {
            unbind.unbind();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Only unregisters when this instance did the registering in onStart.
        if (isAllEvent) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
    }

    /**
     * Every branch acts only when FloatingApplication reports this instance as the current
     * activity, so a broadcast received by several live activities is handled once. Types other
     * than 7, 8 and 9 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNotifyMessage(SystemBroadcastEvent event) {
        switch (event.getType()) {
            case 8:
                // 全局只有一个
                if (FloatingApplication.getInstance().getActivity() == this) {
                    if (event.getChatGreet() != null) {
                        // Only an isPop of exactly FALSE suppresses the dialog; a null greet or a
                        // null isPop still goes on to show it.
                        if (Boolean.FALSE.equals(event.getChatGreet().isPop())) {
                            return;
                        }
                    }
                    // The top greeting dialog is never shown inside the four live room screens.
                    if (!(this instanceof LivePushActivity) &&
                            !(this instanceof LivePlayActivity) &&
                            !(this instanceof LiveVoiceRoomActivity) &&
                            !(this instanceof LiveUnionActivity)) {
                        final SayHiTopDialog     mSayHiDialog = SayHiTopDialog.Companion.newInstance(event.getChatGreet());
                        mSayHiDialog.show(getSupportFragmentManager(), "sayHiTopDialog");
                    }
                }
                break;
            case 7:
                // 全局只有一个
                if (FloatingApplication.getInstance().getActivity() == this) {
                    //关闭房间检查弹框
                    RoomExtKt.cancelCheckRoomDialog(FloatingApplication.getInstance().getActivity());
                    RoomKnockAgree roomKnockAgree = event.getRoomKnockAgree();
                    //根据用户当前房间状态（加锁）判定是否有弹框
                    RoomExtKt.checkRoomState(this, -1L, true,
                            "房间“" + roomKnockAgree.getRoomName() + "”已通过您的敲门申请", "敲门提示",
                            "进入房间", "忽略",
                            res -> {
                                // When res is true the room is entered only from the confirm
                                // dialog's first listener, while the second listener just closes
                                // it. When res is false the room is entered at once. Both entry
                                // paths close any knock dialog first and then start
                                // LiveVoiceRoomActivity from the current activity.
                                if (res) {
                                    //锁，有弹框
                                    CommDialog dialog = new CommDialog(this);
                                    dialog.showDialogComm(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DialogExtKt.cancelKnockDialog((AppCompatActivity) FloatingApplication.getInstance().getActivity());
                                            LiveVoiceRoomActivity.realStart(FloatingApplication.getInstance().getActivity(), roomKnockAgree.getUnRoomId(), true, null, null);
                                            dialog.dismiss();
                                        }
                                    }, "房间“" + roomKnockAgree.getRoomName() + "”已通过您的敲门申请", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    }, "忽略", "进入房间", "敲门提示");
                                } else {
                                    //没锁，没弹框
                                    DialogExtKt.cancelKnockDialog((AppCompatActivity) FloatingApplication.getInstance().getActivity());
                                    LiveVoiceRoomActivity.realStart(FloatingApplication.getInstance().getActivity(), roomKnockAgree.getUnRoomId(), true, null, null);
                                }
                                // The Kotlin callback expects a Unit result, which a Java lambda
                                // returns as null.
                                return null;
                            });


                }
                break;
            case 9:
                if (FloatingApplication.getInstance().getActivity() == this) {
                    StyleChange styleChange = event.getStyleChange();
                    // Hands the style change's keyword and type to BarrageStyleUtils, with this
                    // activity as context.
                    BarrageStyleUtils.Companion.getInstance().getDateChange(this, styleChange.getKeyword(), styleChange.getType());
                }
                break;
        }
    }

    /**
     * 显示打招呼弹框，5秒后自动关闭
     *
     * @param msg 打招呼消息
     */
    public void showNoticeSayHelloDialog(final YoYoChatMsg msg) {
        // The previous greeting dialog is dismissed first, so only one is on screen; the new one
        // receives msg as a Serializable under "data".
        if (mSayHelloDialog != null) {
            mSayHelloDialog.dismiss();
        }
        mSayHelloDialog = new NoticeSayHelloDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", msg);
        mSayHelloDialog.setArguments(bundle);
        // Closing by tap jumps to the message's greeting URL and stops the auto-dismiss countdown.
        mSayHelloDialog.setOnCloseDialogListener(new NoticeSayHelloDialog.OnCloseDialogListener() {
            @Override
            public void clickCloseDialog() {
                MobAgent.pushClickHomeSayHelloPopup(BaseActivity.this);
                PageRouter.jump(BaseActivity.this, msg.getSystemYoYoUrl());// 跳转打招呼
                if (mTimer != null) {
                    mTimer.cancel();
                }
            }
        });
        mSayHelloDialog.show(getSupportFragmentManager(), "anchorMoreDialog");
        // Starts a 5000 ms countdown that closes the dialog about five seconds after it is shown
        // unless the close tap cancels it first.
        createTime(5000);

    }


    public void showOpenBlindBoxDialog(LiveBlindBox obj) {
        UserObtainBlindBoxDialog blindBoxDialog = new UserObtainBlindBoxDialog(this, obj);
        blindBoxDialog.judgeShow();
    }


    /**
     * Any running timer is cancelled before being replaced, so only one countdown can dismiss the
     * dialog. Ticks every 1000 ms do nothing; only onFinish acts.
     */
    private void createTime(long time) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (mSayHelloDialog != null) {
                    // dismissAllowingStateLoss does not throw if the countdown ends after the
                    // activity has saved its state, as a plain dismiss would.
                    mSayHelloDialog.dismissAllowingStateLoss();
                }
                mTimer.cancel();
            }
        };
        mTimer.start();
    }


    /**
     * Uses the user cached in UserManager, falling back to UserRepo.load and caching a non-null
     * result so later calls skip the load. Returns null when neither source has a user.
     */
    private User getCurrentUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            UserRepo mUserRepo = new UserRepo();
            user = mUserRepo.load();
            if (user != null) {
                UserManager.getInstance().setUser(user);
            }
        }
        return user;
    }

    /**
     * These getters return 0L, or an empty string for the token, when getCurrentUser finds no
     * user.
     */
    public long getLiangNum() {
        User user = getCurrentUser();
        return user != null ? user.getLiangNum() : 0L;
    }

    public String getMyToken() {
        User user = getCurrentUser();
        return user != null ? user.getToken() : "";
    }

    public long getMyShortUid() {
        User user = getCurrentUser();
        return user != null ? user.getShortId() : 0L;
    }

    public long getMyUid() {
        User user = getCurrentUser();
        return user != null ? user.getUid() : 0L;
    }

    /**
     * The dialog is built once with an empty ShareInfo; later calls only replace its arguments
     * with a new Bundle holding countdownTime under "type" before showing it again.
     */
    public void showShareRedPacketDialog(int countdownTime) {
        if (shareRedPacketDialog == null) {
            shareRedPacketDialog = ShareRedPacketDialog.newInstance(new ShareInfo(), 0, countdownTime);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", countdownTime);
            shareRedPacketDialog.setArguments(bundle);
        }
        shareRedPacketDialog.show(getSupportFragmentManager(), "shareLiveDialog");
    }


    public void showInviteDialog() {
        // Created on first use and reused; each call goes through judgeShow.
        if (inviteShareDialog == null) {
            inviteShareDialog = new InviteShareDialog(this);
        }
        inviteShareDialog.judgeShow();
    }

    public void showLiveHintDialog(String tagId) {
        // Created on first use and reused; each call passes tagId to judgeShow.
        if (mlLiveHintDialog == null) {
            mlLiveHintDialog = new LiveHintDialog(this);
        }
        mlLiveHintDialog.judgeShow(tagId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the greeting countdown once back handling has run, so it does not fire for a
        // leaving activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 获取屏幕方向
     *
     * @return 屏幕方向, 横屏Configuration.ORIENTATION_LANDSCAPE, 竖屏：Configuration.ORIENTATION_PORTRAIT
     */
    public int getOrientation() {
        // Always reports portrait here; a subclass that rotates must override it.
        return Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onStop() {
        super.onStop();
        //检测应用变更
        if (!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            boolean activity = AntiHijackingUtil.checkActivity(getApplicationContext());
            boolean home = AntiHijackingUtil.isHome(getApplicationContext());
            boolean screen = AntiHijackingUtil.isReflectScreen(getApplicationContext());
            if (!activity && !home && !screen) {
                Toast.makeText(getApplicationContext(), R.string.activity_safe_warning, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 显示加载弹窗(可取消)
     */
    public void showDialog() {
        showDialogWith(R.string.loading);
    }

    /**
     * 显示带信息的加载弹窗(可取消)
     */
    public void showDialogWith(String message) {
        showDialogWith(message, true);
    }

    /**
     * 显示带信息的加载弹窗
     */
    public void showDialogWith(String message, boolean cancelable) {
        // Every showDialog overload ends here, handing the text to showLoadingExt with this
        // activity.
        LoadingDialogExtKt.showLoadingExt(this, message);
    }

    /**
     * 显示带信息的加载弹窗(可取消)
     */
    public void showDialogWith(int resId) {
        showDialogWith(resId, true);
    }

    /**
     * 显示带信息的加载弹窗
     */
    public void showDialogWith(int resId, boolean cancelable) {
        // Resolves the resource to text, so showDialog() displays the R.string.loading string.
        showDialogWith(getString(resId), cancelable);
    }

    public void cancelDialog() {
        LoadingDialogExtKt.dismissLoadingExt(this);
    }

    public void cancelDialogWith(String msg) {
        cancelDialog();
        // The toast goes through the application object once the loading dialog has been
        // dismissed.
        FloatingApplication.getInstance().showToast(msg);
    }

    public void cancelDialogWith(int msgId) {
        cancelDialogWith(getString(msgId));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Gated on the same flag as the onResume call, so analytics pause and resume stay paired.
        if (!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            MobclickAgent.onPause(this);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // changeSecure runs on every resume, whatever the agreement flag says.
        ScreenShotExtKt.changeSecure(this);
        if (!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            MobclickAgent.onResume(this);               //统计时长
        }
    }

}
