package os.imlive.miyin.ui.live.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.data.im.parser.ActionType;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.ActivityNormalBase;
import os.imlive.miyin.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.miyin.data.im.payload.live.AnchorLevelUpgradeIM;
import os.imlive.miyin.data.im.payload.live.AppAnimation;
import os.imlive.miyin.data.im.payload.live.AppCountdown;
import os.imlive.miyin.data.im.payload.live.AppRedpackRainIM;
import os.imlive.miyin.data.im.payload.live.HtmlContentUtils;
import os.imlive.miyin.data.im.payload.live.LiveChat;
import os.imlive.miyin.data.im.payload.live.LiveChatBarrage;
import os.imlive.miyin.data.im.payload.live.LiveGiftWorld;
import os.imlive.miyin.data.im.payload.live.LiveHistoryChat;
import os.imlive.miyin.data.im.payload.live.LiveMount;
import os.imlive.miyin.data.im.payload.live.LiveOnoff;
import os.imlive.miyin.data.im.payload.live.LiveSlide;
import os.imlive.miyin.data.im.payload.live.LiveText;
import os.imlive.miyin.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.miyin.data.im.payload.live.LiveWishText;
import os.imlive.miyin.data.im.payload.live.PayloadMerge;
import os.imlive.miyin.data.im.payload.live.ULiveAnchorAddtime;
import os.imlive.miyin.data.im.payload.live.ULiveCardNotice;
import os.imlive.miyin.data.im.payload.live.ULiveManagerChange;
import os.imlive.miyin.data.im.payload.live.ULiveManagerMicSwitch;
import os.imlive.miyin.data.im.payload.live.ULiveMicControl;
import os.imlive.miyin.data.im.payload.live.ULiveOff;
import os.imlive.miyin.data.im.payload.live.ULiveOnLive;
import os.imlive.miyin.data.im.payload.live.ULiveQueueChange;
import os.imlive.miyin.data.model.AnchorLevel;
import os.imlive.miyin.data.model.LiveUnionEntryData;
import os.imlive.miyin.data.model.UnionManagerUser;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.event.UnionLiveUserEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.adapter.UnionUserListAdapter;
import os.imlive.miyin.ui.live.dialog.AnchorLevelUpgradeDialog;
import os.imlive.miyin.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.miyin.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveUnionManager;
import os.imlive.miyin.ui.live.widget.AnchorLevelProgressView;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.LiveActivityNormalView;
import os.imlive.miyin.ui.live.widget.LiveRedPacketRainView;
import os.imlive.miyin.ui.live.widget.LiveRedPacketStateView;
import os.imlive.miyin.ui.live.widget.UnionCardView;
import os.imlive.miyin.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.miyin.ui.live.widget.UnionWebpAnimationView;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.MergeHandleUtil;

import app.image.ToastUtil;

/**
 * Room screen for union live. It turns incoming IM payloads into chat entries, floating slides,
 * animations and dialogs.
 */
public class LiveUnionFragment extends BaseFragment {
    public LiveUnionEntryData mLiveUnionEntryData = null;
    /**
     * Index in the public chat list of the latest chat that reminded the current user.
     */
    public int skipChatPosition;
    public boolean isNet;
    public boolean isAnchor;
    public UserBase userBase;
    public boolean showMount;
    public FragmentActivity mHost;
    public List<UnionManagerUser> mUnionLinkerUsers;

    @BindView
    public GlobalBarrage globalBarrage;
    @BindView
    public UnionCardView mUnionCardView;
    @BindView
    public AnchorLevelProgressView mAnchorLevelProgressView;
    @BindView
    public UnionGiftFloatLayout unionGiftFloatLayout;
    @BindView
    public UnionWebpAnimationView webpView;
    @BindView
    public LiveRedPacketRainView redPacketRain;
    @BindView
    public AppCompatImageView mIvMikeControl;
    @BindView
    public LiveActivityNormalView activityNormalView;
    public UnionUserListAdapter adapter;
    public LiveRedPacketStateView redPacketState;
    public PubAdapter mPubAdapter;
    public QueueMICSendGiftDialog sendGiftDialog;
    /**
     * Delivered on the main thread in posting order, so the UI updates below need no extra thread
     * switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper wrapper) {

        if (PayloadType.APP_ACTIVITY_SLIDE.equals(wrapper.getPayloadType()))
        {
            LogUtil.d("");
        }
        // Drops the message once the host activity is gone or destroyed, so nothing touches a dead
        // UI.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        Log.e("LiveMsg_fragment", "PayloadWrapper data" + wrapper);
        if (wrapper == null) {
            return;
        }
        Log.e("LiveMsg_fragment_id", "getAnchorUid()" + getAnchorUid() + " wrapper.getAnchorUid()" + wrapper.getLiveUid());
        // Acts as a client-side switch per payload type, keyed by the type's name. Any non-empty
        // stored value drops the message. A missing key falls back to "", so the type stays on.
        if (!AppConfigSharedPreferences.getAppInfoString(getContext(),wrapper.getPayloadType().toString(),"").equals(""))//客戶端開關
        {
            return;
        }
        // 黑名单
        if (wrapper.getExcludes() != null && wrapper.getExcludes().contains(getMyUid()) &&
            !PayloadType.ULIVE_CLICK_SYS.equals(wrapper.getPayloadType())) {
            return;
        }
        // 开/关
        if (wrapper.getValid() == 0) {
            return;
        }
        switch (wrapper.getPayloadType()) {
            case ULIVE_USER_ACTIVATION_GREET:
                addLiveMsg(wrapper);
                break;
            case ULIVE_TITLE:
            case ULIVE_FOLLOW:
            case ULIVE_SYS:
            case ULIVE_TIPS:
            case ULIVE_CHAT:
            case ULIVE_CLICK_SYS:
                // Only the anchor reacts to this fixed system text. It marks the network state and
                // refreshes the push with false before the text is added to the list.
                if (isAnchor && wrapper.getPayloadType() == PayloadType.ULIVE_SYS) {
                    LiveText text = (LiveText) wrapper.getPayload();
                    if (text != null && text.getText().contains("请稍后，主播很快回来")) {
                        isNet = true;
                        onRefreshPush(false);
                    }
                }
                addLiveMsg(wrapper);

                // Runs after addLiveMsg, so the last index is the chat just added. With 10 items
                // after the add, skipChatPosition becomes 9. Moving this above addLiveMsg would
                // point at the previous message.
                if (PayloadType.ULIVE_CHAT.equals(wrapper.getPayloadType())
                        && ((LiveChat) wrapper.getPayload()).getRemindUid() == UserManager.getInstance().getMyUid()) {
                    skipChatPosition = mPubAdapter.getDatas().size() - 1;
                    showAtTextView();
                }
                startPubView();

                break;
            case ULIVE_ON_LIVE:
                ULiveOnLive onLive = (ULiveOnLive) wrapper.getPayload();
                if (onLive != null) {
                    // Refreshes the anchor list and the gift dialog's anchor list only when the
                    // payload is present.
                    fetchOnLiveAnchor();
                    if (sendGiftDialog != null){
                        sendGiftDialog.getSendAnchorInitList();
                    }
                }
                break;
            case ULIVE_ACTION:
                // The user's own action is queued as message 108 and handled 3000 ms later.
                // Everyone else's action goes into the public list at once.
                LiveChat action = (LiveChat) wrapper.getPayload();
                if (action != null && action.getUser() != null && action.getUser().getUid() == getMyUid()) {
                    Log.e("HANDLE_LIVE_ACTION", "1");
                    Message messageClick = new Message();
                    messageClick.what = 108;
                    messageClick.obj = wrapper;
                    commHandler.sendMessageDelayed(messageClick, 3000);
                } else {
                    Log.e("HANDLE_LIVE_ACTION", "3");
                    addLiveMsg(wrapper);
                    startPubView();
                }
                break;

            // 世界聊天
            case APP_CHAT_WORLD:
                // 显示弹幕
                globalBarrage.addItem((LiveChatBarrage) wrapper.getPayload());
                break;

            // 滑动消息
            case ULIVE_SLIDE:
                LiveSlide slide = (LiveSlide) wrapper.getPayload();
                if (slide != null) {
                    if (slide.getText() != null){
                        // A slide whose text contains this fixed phrase is skipped. A slide with
                        // null text is still shown.
                        if (!slide.getText().contains("我也要开")) {
                            unionGiftFloatLayout.addItem(wrapper);
                        }
                    }
                    else {
                        unionGiftFloatLayout.addItem(wrapper);
                    }
                }
                break;
            case ULIVE_ANNOUNCEMENT_TITLE:
                unionGiftFloatLayout.addItem(wrapper);
                break;
            case ULIVE_WINNING_SLIDE:
            case ULIVE_GIFT_500B:
                // A return here leaves the whole handler, not just the switch. The winning slide
                // is dropped if the payload or userBase is null, or if the user's rich level is
                // below the payload's required level. With a level of 5 against a requirement of
                // 10 it is dropped. An equal level passes.
                if (wrapper.getPayloadType() == PayloadType.ULIVE_WINNING_SLIDE) {
                    LiveGiftWorld payload = (LiveGiftWorld) wrapper.getPayload();


                    if (payload != null && userBase != null) {
                        if (payload.getExpandJsonInfo() != null) {
                            if (userBase.getRichLevel() < payload.getExpandJsonInfo().getRichLevel()) {
                                return;
                            }
                        }

                    } else {
                        return;
                    }

                }
                // The 500B gift slide is shown only to viewers, never to the anchor. A winning
                // slide that passed the level check is always shown.
                if (PayloadType.ULIVE_GIFT_500B == wrapper.getPayloadType()) {
                    if (!isAnchor) {
                        unionGiftFloatLayout.addItem(wrapper);
                    }
                } else {
                    unionGiftFloatLayout.addItem(wrapper);
                }
                break;

            case ULIVE_GIFT_WORLD:
                unionGiftFloatLayout.addItem(wrapper);
                break;
            case APP_GIFT_WORLD:
                unionGiftFloatLayout.addItem(wrapper);
                break;
            // 赠送礼物
            case ULIVE_GIFT_VIP500B:
                showVipAnimation(wrapper);
                break;
            case APP_ACTIVITY_SLIDE:
                 LiveWishGiftWorld activityGiftWall = (LiveWishGiftWorld) wrapper.getPayload();

                // Same rich-level filter as the winning slide: a lower level drops the message and
                // an equal level passes.
                if (activityGiftWall.getExpandJsonInfo() != null) {
                    if (userBase.getRichLevel() < activityGiftWall.getExpandJsonInfo().getRichLevel()) {
                        return;
                    }
                }
                unionGiftFloatLayout.addItem(wrapper);

                break;

            // 警告
            case ULIVE_WARN:
                LiveText warn = (LiveText) wrapper.getPayload();
                showWarnDialog(warn.getText());
                break;
            // 点赞
            case ULIVE_LIKE:
                addLiveMsg(wrapper);
                // Each like adds 5 to the praise count, on top of the list entry.
                addPraise(5);
                break;
            case ULIVE_CAR:

                // Entrance messages are not shown directly. They are queued as message 110 and
                // handled 2000 ms later.
                Message messageClick = new Message();
                messageClick.what = 110;
                messageClick.obj = wrapper;
                commHandler.sendMessageDelayed(messageClick, 2000);

                break;
            case ULIVE_GIFT:
                onReceiveGift(wrapper);
                Log.d("hostGift", "have send");
                addLiveGliftMsg(wrapper);
                break;
            case ULIVE_DIAMOND:
                onDiamondChanged(wrapper);
                break;
            case ULIVE_AUDIENCE:
                onAudienceChanged(wrapper);
                break;
            case ULIVE_HISTORY_CHAT:
                LiveHistoryChat historyChat = (LiveHistoryChat) wrapper.getPayload();
                if (historyChat != null) {
                    if (historyChat.getHistoryList() != null && historyChat.getHistoryList().size() > 0) {
                        // Each history chat is rewrapped as a ULIVE_CHAT with the arrival time,
                        // not its original time. It carries the room ids of the outer wrapper. All
                        // of them are added in one batch, and an empty or missing list adds
                        // nothing.
                        List<PayloadWrapper<Object>> datas = new ArrayList<>();
                        for (LiveChat chat : historyChat.getHistoryList()) {
                            PayloadWrapper<Object> pw = new PayloadWrapper<>();
                            pw.setTime(System.currentTimeMillis());
                            pw.setPayload(chat);
                            pw.setContentShow(HtmlContentUtils.getChatActionHtml(chat, false));
                            pw.setPayloadType(PayloadType.ULIVE_CHAT);
                            pw.setLiveShortUid(wrapper.getLiveShortUid());
                            pw.setLiveUid(wrapper.getLiveUid());
                            datas.add(pw);
                        }
                        addLiveHistoryMsg(datas);
                    }
                }
                break;
            case ULIVE_WINNING_BULLETIN:
                if (wrapper.getPayloadType() == PayloadType.ULIVE_WINNING_BULLETIN) {
                    LiveText payload = (LiveText) wrapper.getPayload();


                    if (payload != null && userBase != null) {
                        if (payload.getExpandJsonInfo() != null) {
                            // Same rule as the winning slide. The bulletin needs a payload and
                            // userBase, and enough rich level, to be added.
                            if (userBase.getRichLevel() < payload.getExpandJsonInfo().getRichLevel()) {
                                return;
                            }
                        }

                    } else {
                        return;
                    }

                }
                addLiveMsg(wrapper);
                break;

            case ULIVE_CAR_SPECIAL:
                LiveMount mount = (LiveMount) wrapper.getPayload();
                if (mount == null) {
                    return;
                }
                // The user's own mount is never animated. Others are animated only with a
                // non-empty animation URL, a bound view, and showMount set.
                if (getMyUid() == mount.getUser().getUid()) {
                    return;
                }
                if (!TextUtils.isEmpty(mount.getCarAnimationUrl())) {
                    if (webpView != null) {
                        if (showMount) {
                            webpView.judgeMountShow(mount, getActivity());
                        }
                    }

                }
                break;
            case ULIVE_KICK:
                LiveOnoff kick = (LiveOnoff) wrapper.getPayload();
                if (kick != null) {
                    FloatingApplication.getInstance().showToast(kick.getText());
                }

                // The activity exits only when the host is a LiveUnionActivity. The kick toast is
                // shown in every case.
                if (getActivity() instanceof LiveUnionActivity) {
                    ((LiveUnionActivity) getActivity()).exit();
                }
                ToastUtil.show("您已被踢出房间");

                break;
            case ULIVE_FORBID:
                LiveOnoff forbid = (LiveOnoff) wrapper.getPayload();
                // The forbidden flag follows isOn, and the server text is always toasted.
                if (forbid.isOn()) {
                    LiveUnionManager.Companion.getInstance().setForbidden(true);
                } else {
                    LiveUnionManager.Companion.getInstance().setForbidden(false);

                }
                FloatingApplication.getInstance().showToast(forbid.getText());
                break;
            case ULIVE_ADMIN:
                LiveOnoff admin = (LiveOnoff) wrapper.getPayload();
                if (admin == null) {
                    return;
                }
                // Only granting admin shows a dialog. Revoking it is ignored here.
                if (admin.isOn()) {
                    showBecomeAdminHIntDialog(admin);
                }

                break;
            case ULIVE_MANAGER_MIC_SWITCH:
                ULiveManagerMicSwitch micSwitch = (ULiveManagerMicSwitch) wrapper.getPayload();
                if (micSwitch != null && adapter != null) {
                    LiveUnionLinkerManager.Companion.getInstance()
                        .muteRemoteAudioStream(micSwitch.getUid(), micSwitch.getType() != 1);
                    adapter.mikeStatusChange(micSwitch.getType());
                    adapter.notifyDataSetChanged();
                }
                break;
            case APP_ACTIVITY_BULLETIN:
            case APP_REDPACK_BULLETIN:
                LiveWishText activityBulletin = (LiveWishText) wrapper.getPayload();

                // Both bulletin types share the rich-level filter before they reach the message
                // list.
                if (activityBulletin.getExpandJsonInfo() != null) {
                    if (userBase.getRichLevel() < activityBulletin.getExpandJsonInfo().getRichLevel()) {
                        return;
                    }
                }
                addLiveMsg(wrapper);
                break;

            case ULIVE_OFF:
                ULiveOff live = (ULiveOff) wrapper.getPayload();
                if (live != null) {
                    // Only reacts when the anchor who went off is the current union live user. The
                    // union user is set to null before the entry data is read back, so
                    // mLiveUnionEntryData reflects the cleared state.
                    if (live.getAnchorUuid() == LiveUnionManager.Companion.getInstance().getLiveUserId()) {
                        LiveUnionLinkerManager.Companion.getInstance().clearUnionLiveUser(live.getAnchorUuid());
                        setDefaultLayoutParams();
                        LiveUnionManager.Companion.getInstance().setUnionLiveUser(null);
                        mLiveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
                        clearLiveUser();
                        if(sendGiftDialog != null){
                            sendGiftDialog.getSendAnchorInitList();
                        }
                    }

                }
                break;

            case ULIVE_ANCHOR_ADDTIME:
                ULiveAnchorAddtime liveAnchorAddtime = (ULiveAnchorAddtime) wrapper.getPayload();
                if (liveAnchorAddtime == null) return;

                if (mUnionCardView != null) {
                    // The leave time uses the current control-mic flag stored in LiveUnionManager.
                    mUnionCardView.updateMikeLeaveTime(LiveUnionManager.Companion.getInstance().getControlMic(),
                        liveAnchorAddtime.getLiveTime());
                }
                break;

            case ULIVE_CARD_NOTICE:

                ULiveCardNotice cardNotice = (ULiveCardNotice) wrapper.getPayload();
                if (mUnionCardView != null) {
                    mUnionCardView.updateCardInfo(cardNotice);
                }
                break;
            case ULIVE_MIC_CONTROL:
                /*
                 * 开启无礼物连麦 0 否 1 是
                 * */
                ULiveMicControl videoInfo = (ULiveMicControl) wrapper.getPayload();
                if (videoInfo != null) {
                    LiveUnionManager.Companion.getInstance().setControlMic(videoInfo.getState());
                    // State 1 shows the mike control icon and state 0 hides it. The leave time is
                    // passed false only when anchors are waiting in the queue and the state is 0.
                    mIvMikeControl.setVisibility(videoInfo.getState() == 1 ? View.VISIBLE : View.GONE);
                    if (mUnionCardView != null) {
                        if (LiveUnionManager.Companion.getInstance().getAnchorQueueNum() > 0 && videoInfo.getState() == 0) {
                            mUnionCardView.updateMikeLeaveTime(false, videoInfo.getLiveTime());
                        } else {
                            mUnionCardView.updateMikeLeaveTime(true, videoInfo.getLiveTime());
                        }
                    }
                }
                break;

            case ULIVE_MANAGER_CHANGE:
                ULiveManagerChange managerChange = (ULiveManagerChange) wrapper.getPayload();
                if (managerChange != null) {
                    if (mUnionLinkerUsers != null) {
                        // The manager list is rebuilt from scratch on every change, so it holds at
                        // most one entry afterwards. Only type 1 adds that entry and unmutes the
                        // user. Any other type mutes the user and leaves the list empty.
                        mUnionLinkerUsers.clear();
                    }
                    if (managerChange.getType() == 1) {
                        if (managerChange.getUserInfoMsg() != null) {
                            LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(managerChange.getUserInfoMsg().getUid(), false);
                        }
                        if (mUnionLinkerUsers != null) {
                            mUnionLinkerUsers.add(new UnionManagerUser(managerChange.getType(), managerChange.getUserInfoMsg()));
                        }
                    } else if (managerChange.getUserInfoMsg() != null) {
                        LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(managerChange.getUserInfoMsg().getUid(), true);
                    }
                    initVoiceWindow();
                }
                break;
            case ULIVE_QUEUE_CHANGE:
                ULiveQueueChange queueChange = (ULiveQueueChange) wrapper.getPayload();
                if (queueChange != null) {
                    // The event is posted before the queue count is stored. The gift dialog's
                    // anchor list is refreshed even when the payload is null.
                    EventBus.getDefault().post(new UnionLiveUserEvent(getAnchorUid()));

                    LiveUnionManager.Companion.getInstance().setAnchorQueueNum(queueChange.getAnchorQueueNum());
                    if (mUnionCardView != null) {
                        mUnionCardView.nextSecondShow(queueChange.getAnchorQueueNum());
                    }
                }
                if (sendGiftDialog != null){
                    sendGiftDialog.getSendAnchorInitList();
                }
                break;

            case APP_ANIMATION:
                AppAnimation animation = (AppAnimation) wrapper.getPayload();
                if (animation != null) {
                    if (!TextUtils.isEmpty(animation.getAnimationUrl())) {
                        if (webpView != null) {
                            webpView.judgeAppAnimationShow(animation, getActivity());
                        }
                    }
                }
                break;
            case APP_COUNT_DOWN:
                AppCountdown appCountdown = (AppCountdown) wrapper.getPayload();

                if (appCountdown != null) {
                    showActivityCountdownView(true, appCountdown);
                }
                break;
            case ACTIVITY_TASK_FINISH_NOTICE:
                ActivityTaskFinishNotice taskFinishNotice = (ActivityTaskFinishNotice) wrapper.getPayload();
                if (taskFinishNotice != null) {
                    String urlTaskPop = taskFinishNotice.getTaskFinishPopUrl();
                    // Routes through the host activity kept in mHost.
                    PageRouter.jumpIsolatePromoview(mHost, urlTaskPop);
                }
                break;
            case ULIVE_GIFT_LIGHT_UP:
                unionGiftFloatLayout.addItem(wrapper);
                break;
            case ULIVE_BUY_NOBLE_BULLETIN:
                addLiveMsg(wrapper);
                break;
            case ULIVE_BUY_NOBLE_SLIDE:
                unionGiftFloatLayout.addItem(wrapper);
                break;

            case ULIVE_MERGE:
                PayloadMerge merge = ((PayloadMerge) wrapper.getPayload());
                // Merged payloads are handed on as a list under the ULIVE action type.
                MergeHandleUtil.Companion.handle(ActionType.ULIVE, merge.getList());
                break;
            case ULIVE_ANCHOR_UPGRADE:
                AnchorLevelUpgradeIM levelUpgradeIM = (AnchorLevelUpgradeIM) wrapper.getPayload();
                if (levelUpgradeIM != null) {
                    // The dialog is shown through the host activity's fragment manager.
                    AnchorLevelUpgradeDialog.Companion.newInstance(levelUpgradeIM).show(mHost.getSupportFragmentManager(), "anchorLevelUpgradeDialog");
                }
                break;
            case ULIVE_ANCHOR_PERIOD:
                AnchorLevel anchorLevel = (AnchorLevel) wrapper.getPayload();
                if (anchorLevel != null && mAnchorLevelProgressView != null) {
                    // Progress updates for other anchors are ignored.
                    if (anchorLevel.getUid() == getAnchorUid()){
                        mAnchorLevelProgressView.updateUI(anchorLevel);
                    }
                }
                break;
            case APP_REDPACK_SLIDE:
            case APP_BUSINESS_SLIDE:
                unionGiftFloatLayout.addItem(wrapper);
                break;
            case ACTIVITY_NORMAL:
                // The view is made visible before its content is set.
                activityNormalView.setVisibility(View.VISIBLE);
                ActivityNormalBase base = (ActivityNormalBase) wrapper.getPayload();
                activityNormalView.setBase(base);
                break;
            case APP_REDPACK_PROCESS:
            case APP_REDPACK_TRIGGER:
            case APP_REDPACK_NUM:
            case APP_REDPACK_SWITCH:
                // 直播红包
                if (redPacketState != null) {
                    // All four red packet types share one state view, which is skipped when it is
                    // not set.
                    redPacketState.updateFromIM(wrapper);
                }
                break;
            case APP_REDPACK_RAIN:
                // 直播红包雨
                AppRedpackRainIM rain = (AppRedpackRainIM) wrapper.getPayload();
                // A non-empty pop URL opens that page instead of playing the rain animation.
                if (!TextUtils.isEmpty(rain.getPopoUrl())) {
                    PageRouter.jump(mHost, rain.getPopoUrl());
                } else {
                    if (redPacketRain != null) {
                        redPacketRain.updateFromIM(rain);
                    }
                }
                break;
            default:
                break;
        }
    }
}
