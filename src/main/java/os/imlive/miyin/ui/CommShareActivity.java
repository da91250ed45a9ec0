/*
 * Runs one share action picked from the intent extras, then closes itself. onCreate reads the
 * share type, ShareInfo, ids and room flag, saves the anchor uid, room id and share type to
 * AppConfigSharedPreferences, and registers with EventBus. It then sends types 1 and 2 to
 * ShareTask or WechatShareTaskImage, and types 4 and 5 to TencentQq. Results come back either
 * through the ShareOperationInterface callbacks, which post -2 for success or -3 for error or
 * cancel to the handler, or through onEvent. On success, shareSuccessRequest reports the share to
 * a view model using the stored ids and finishes once a response arrives.
 */
package os.imlive.miyin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.AuthInfo;
import os.imlive.miyin.data.model.MessageEvent;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.share.ShareOperationInterface;
import os.imlive.miyin.share.TencentQq;
import os.imlive.miyin.util.XStatusBarHelper;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.RoomViewModel;
import os.imlive.miyin.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;

public class CommShareActivity extends WXEntryActivity implements ShareOperationInterface {

    /**
     * Read from the "shareInfo" parcelable extra; every share method dereferences it, so it must
     * be present for types 1, 2, 4 and 5.
     */
    public ShareInfo shareInfo;
    public boolean miniProject;
    /**
     * Defaults to 0 when the extra is absent; shareSuccessRequest only reports a non-room share
     * when the stored value is above 0.
     */
    public long anchorUid;
    public int share_type;

    /**
     * Defaults to 0 when the extra is absent; the room branch of shareSuccessRequest only reports
     * when the stored value is above 0.
     */
    public long mUnRoomId = 0L;
    /**
     * Only created for share types 4 and 5; shareToQQ and shareToQzone depend on it being set
     * first.
     */
    public TencentQq tencentQq;
    /**
     * Chooses both the id given to ShareTask and the view model that receives the success report:
     * mUnRoomId when true, anchorUid when false.
     */
    public boolean mIsRoom = false;

    public LiveViewModel liveViewModel;

    public RoomViewModel mRoomViewModel;

    private void finishActivity() {
        finish();
    }

    /**
     * The only difference from sharePyq is the false passed to execute, where sharePyq passes
     * true. Image-only shares ignore miniProject and both ids.
     */
    private void shareWechat() {
        if (shareInfo.isOnlyImage()) {
            new WechatShareTaskImage(shareInfo.getShareImage(), shareInfo.isLocalImg()).execute(false);
        } else {
            if (mIsRoom){
                new ShareTask(shareInfo.getShareTitle(), shareInfo.getShareLink(),
                        shareInfo.getShareContent(), shareInfo.getShareImage(), miniProject, mUnRoomId).execute(false);
            }else {
                new ShareTask(shareInfo.getShareTitle(), shareInfo.getShareLink(),
                        shareInfo.getShareContent(), shareInfo.getShareImage(), miniProject, anchorUid).execute(false);
            }

        }
    }

    
    private void sharePyq() {
        if (shareInfo.isOnlyImage()) {
            new WechatShareTaskImage(shareInfo.getShareImage(), shareInfo.isLocalImg()).execute(true);
        } else {
            if (mIsRoom){
                new ShareTask(shareInfo.getShareTitle(), shareInfo.getShareLink(),
                        shareInfo.getShareContent(), shareInfo.getShareImage(), miniProject, mUnRoomId).execute(true);
            }else {
                new ShareTask(shareInfo.getShareTitle(), shareInfo.getShareLink(),
                        shareInfo.getShareContent(), shareInfo.getShareImage(), miniProject, anchorUid).execute(true);
            }

        }
    }

    /**
     * Image-only shares pass false as the second argument, while shareToQzone passes true for the
     * same call.
     */
    private void shareToQQ() {
        if (shareInfo.isOnlyImage()) {
            tencentQq.onClickShareToQQImage(shareInfo.getShareImage(), false);
        } else {
            tencentQq.onClickShareToQQ(shareInfo.getShareContent(), shareInfo.getShareImage(), shareInfo.getShareTitle(), shareInfo.getShareLink());
        }
    }

    private void shareToQzone() {
        if (shareInfo.isOnlyImage()) {
            tencentQq.onClickShareToQQImage(shareInfo.getShareImage(), true);
        } else {
            tencentQq.onClickAddShareImage(shareInfo.getShareTitle(), shareInfo.getShareContent(), shareInfo.getShareImage(), shareInfo.getShareLink());
        }
    }

    /**
     * Runs after the parent's handling. -2 shows a toast, reports the share and finishes. -3 shows
     * msg.obj as text, for example the "share_failed:...,errorCode:..." string built in
     * onActivityResult, and then finishes.
     */
    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        switch (msg.what) {
            case -2:
                FloatingApplication.getInstance().showToast(R.string.share_succeed);
                shareSuccessRequest();
                finishActivity();
                break;
            case -3:
                // String.valueOf turns a null obj into the text "null" instead of throwing.
                String errorMsg = String.valueOf(msg.obj);
                FloatingApplication.getInstance().showToast(errorMsg);
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Both view models use this activity as the ViewModelProvider owner; shareSuccessRequest
        // uses one or the other depending on mIsRoom.
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mRoomViewModel =  new ViewModelProvider(this).get(RoomViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_common_share);
        // A tap on the root view finishes the activity without any share result.
        findViewById(R.id.lly_main_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        share_type = getIntent().getIntExtra("share_type", -1);
        shareInfo = getIntent().getParcelableExtra("shareInfo");
        miniProject = getIntent().getBooleanExtra("miniProject", false);
        anchorUid = getIntent().getLongExtra("anchorUid", 0L);

        mUnRoomId = getIntent().getLongExtra("unRoomId", 0L);
        mIsRoom = getIntent().getBooleanExtra("isRoom", false);

        // Written before the type check, so these values are stored even when the activity closes
        // straight away; shareSuccessRequest reads them back from preferences, not from the
        // fields.
        AppConfigSharedPreferences.setAppInfoLong(this, AppConfigSharedPreferences.ANCHOR_UID, anchorUid);
        AppConfigSharedPreferences.setAppInfoLong(this, AppConfigSharedPreferences.UNROOM_ID, mUnRoomId);

        AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.SHARE_TYPE, share_type);
        // Registered before the early finish below, so the unregister in onDestroy always has a
        // matching register.
        EventBus.getDefault().register(this);

        // The handler must exist before any share starts, because every callback posts to it.
        initHandler();
        // Only types 1 to 5 are handled. A missing extra gives -1 and closes the activity, and
        // type 3 also just finishes.
        if (share_type <= 0 || share_type > 5) {
            finish();
            return;
        }
        switch (share_type) {
            case 1:
                shareWechat();
                break;
            case 2:
                sharePyq();
                break;
            case 3:

                finish();
                break;
            case 4:
                // Created only for the QQ types, with this activity passed for both constructor
                // arguments.
                tencentQq = new TencentQq(this, this);
                shareToQQ();
                break;
            case 5:
                tencentQq = new TencentQq(this, this);
                shareToQzone();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setStatusBar(int statusBarColor, boolean dark) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    /**
     * EventBus result path. Code 1 with index 0 counts as success and is reported, code 1 with any
     * other index finishes, and other codes are left to the parent.
     */
    @Override
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);

        if (messageEvent.getMessageEventCode() == 1) {
            if (messageEvent.getIndex() == 0) {
                shareSuccessRequest();
                FloatingApplication.getInstance().showToast(R.string.share_succeed);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onShareSuccess(Object msg, int index) {
        // The msg and index arguments are unused; handleMessageInfo does the work on the handler.
        handler.sendEmptyMessage(-2);
    }

    @Override
    public void onShareCancel(Object msg, int index) {
        // Cancel, error and auth error all share message -3, so each shows its text and finishes.
        Message message = new Message();
        message.what = -3;
        message.obj = msg;
        handler.sendMessage(message);
    }

    @Override
    public void onShareError(Object msg, int index) {
        Message message = new Message();
        message.what = -3;
        message.obj = msg;
        handler.sendMessage(message);
    }

    @Override
    public void onAuthError(String s, int index) {
        Message message = new Message();
        message.what = -3;
        message.obj = s;
        handler.sendMessage(message);
    }

    @Override
    public void onAuthBackActivity(AuthInfo authInfo, int index) {
    }

    /**
     * Reads the ids from preferences, not fields. With mIsRoom true and a stored room id of 42, it
     * calls mRoomViewModel.shareSuccess(42) and finishes when the response arrives; a stored 0
     * finishes at once. The non-room branch also sends the stored share type, e.g. 1 for
     * shareWechat.
     */
    public void shareSuccessRequest() {
        if (mIsRoom){
            if (AppConfigSharedPreferences.getAppInfoLong(this, AppConfigSharedPreferences.UNROOM_ID, 0L) > 0) {
                mRoomViewModel.shareSuccess(AppConfigSharedPreferences.getAppInfoLong(this, AppConfigSharedPreferences.UNROOM_ID, 0L)).observe(this, response -> {
                    finish();
                });
            }else {
                finish();
            }
        }else {
            if (AppConfigSharedPreferences.getAppInfoLong(this, AppConfigSharedPreferences.ANCHOR_UID, 0L) > 0) {
                liveViewModel.shareSuccess(AppConfigSharedPreferences.getAppInfoInt(this, AppConfigSharedPreferences.SHARE_TYPE, 0),
                        AppConfigSharedPreferences.getAppInfoLong(this, AppConfigSharedPreferences.ANCHOR_UID, 0L)).observe(this, response -> {
                    finish();
                });
            } else {
                finish();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes of the QQ and Qzone share screens
        if (requestCode == 10103 || requestCode == 10104) {
            // Tencent.onActivityResultData parses the result and calls this listener, which sends
            // success, error and cancel into the same handler messages as the other share
            // callbacks.
            Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    onShareSuccess(o, 0);
                }

                @Override
                public void onError(UiError uiError) {
                    // A null errorMessage becomes empty text, so the message reads
                    // "<share_failed>:,errorCode:<code>".
                    onShareError(getString(R.string.share_failed) + ":" + (uiError.errorMessage == null ? "" : uiError.errorMessage) + ",errorCode:" + uiError.errorCode, 0);
                }

                @Override
                public void onCancel() {
                    onShareCancel(getString(R.string.share_cancel), 0);
                }

                @Override
                public void onWarning(int i) {

                }
            });
        }
    }
}
