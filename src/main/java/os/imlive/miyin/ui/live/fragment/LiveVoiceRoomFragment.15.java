package os.imlive.miyin.ui.live.fragment;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.parser.ActionType;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.miyin.data.im.payload.live.AppAnimation;
import os.imlive.miyin.data.im.payload.live.AppCountdown;
import os.imlive.miyin.data.im.payload.live.AppRedpackRainIM;
import os.imlive.miyin.data.im.payload.live.HtmlContentUtils;
import os.imlive.miyin.data.im.payload.live.LiveChatBarrage;
import os.imlive.miyin.data.im.payload.live.LiveMount;
import os.imlive.miyin.data.im.payload.live.LiveOnoff;
import os.imlive.miyin.data.im.payload.live.LiveSlide;
import os.imlive.miyin.data.im.payload.live.LiveText;
import os.imlive.miyin.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.miyin.data.im.payload.live.PayloadMerge;
import os.imlive.miyin.data.im.payload.live.RoomDatingRelationSelect;
import os.imlive.miyin.data.im.payload.live.RoomDatingResult;
import os.imlive.miyin.data.im.payload.live.RoomExpression;
import os.imlive.miyin.data.im.payload.live.RoomExpressionNew;
import os.imlive.miyin.data.im.payload.live.RoomFightAddTimeIM;
import os.imlive.miyin.data.im.payload.live.RoomFightEndIM;
import os.imlive.miyin.data.im.payload.live.RoomFightScoreChangeIM;
import os.imlive.miyin.data.im.payload.live.RoomFightStartIM;
import os.imlive.miyin.data.im.payload.live.RoomKSeatCrown;
import os.imlive.miyin.data.im.payload.live.RoomKnockApply;
import os.imlive.miyin.data.im.payload.live.RoomKnockAudit;
import os.imlive.miyin.data.im.payload.live.RoomPushReplace;
import os.imlive.miyin.data.im.payload.live.RoomSeatValueList;
import os.imlive.miyin.data.model.DatingHeartbeatBean;
import os.imlive.miyin.data.model.DatingInfo;
import os.imlive.miyin.data.model.LinkerIndexIM;
import os.imlive.miyin.data.model.LinkerMikeListChangeIM;
import os.imlive.miyin.data.model.LinkerRoomInfoChangeIM;
import os.imlive.miyin.data.model.LinkerSoreNumIM;
import os.imlive.miyin.data.model.LinkerSwitchIM;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.data.model.RoomInfo;
import os.imlive.miyin.data.model.RoomTag;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.VoiceOnManagerSwitchIM;
import os.imlive.miyin.data.model.event.DialogDismissEvent;
import os.imlive.miyin.data.model.event.ExpressionEvent;
import os.imlive.miyin.data.model.event.FightAddTimeEvent;
import os.imlive.miyin.data.model.event.FightScoreChangeEvent;
import os.imlive.miyin.data.model.event.MyRoomBasicUpdateEvent;
import os.imlive.miyin.data.model.event.WebSwishActionEvent;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.dialog.DialogExtKt;
import os.imlive.miyin.ui.live.dialog.KnockDialog;
import os.imlive.miyin.ui.live.dialog.RoomFightResultDialog;
import os.imlive.miyin.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.miyin.ui.live.manager.LiveVoiceIndicatorManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.live.util.RoomExtKt;
import os.imlive.miyin.ui.live.widget.GlobalBarrage;
import os.imlive.miyin.ui.live.widget.LiveRedPacketRainView;
import os.imlive.miyin.ui.live.widget.LiveRedPacketStateView;
import os.imlive.miyin.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.miyin.ui.live.widget.RoomWebpAnimationView;
import os.imlive.miyin.ui.live.widget.voice.BlindDateResultView;
import os.imlive.miyin.ui.live.widget.voice.BlindDateRoomTemplateView;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceIndicatorView;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinkerBottomMenuView;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinkerButtonView;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinkerHandlerControl;
import os.imlive.miyin.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.miyin.ui.live.widget.voice.WholeWheatExpressionAnim;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.MergeHandleUtil;
import os.imlive.miyin.vm.RoomViewModel;

import app.image.DimenUtil;
import app.image.GlideLoader;
import app.image.ToastUtil;

public class LiveVoiceRoomFragment extends BaseFragment {

    public static final String TAG = LiveVoiceRoomFragment.class.getSimpleName();

    public RoomViewModel mRoomViewModel;

    public UserBase userBase;//我的信息
    /**
     * Gates only the ROOM_CAR_SPECIAL mount animation.
     */
    public boolean showMount = true;//是否展示座驾动画 true展示 false不展示

    /**
     * Used for dialogs, navigation, image loading and as the lifecycle owner for seat fetches.
     */
    public FragmentActivity mHost;

    @BindView(R.id.ll_voice_linker_button_menu_view)
    public LiveVoiceLinkerBottomMenuView linkerButtonMenuView;
    @BindView(R.id.linker_seat_fragment_live_voice_linker_button_view)
    public LiveVoiceLinkerButtonView linkerButtonView;

    @BindView(R.id.voice_room_indicator_view)
    public LiveVoiceIndicatorView indicatorView;
    @BindView(R.id.tv_voice_room_setting)
    public ImageView tvVoiceRoomSetting;
    @BindView(R.id.iv_heartbeat_left)
    public RoundImageView imvHeartbeatLeft;
    @BindView(R.id.iv_heartbeat_right)
    public RoundImageView imvHeartbeatRight;

    @BindView(R.id.voice_room_pkModeView_avchat)
    public BlindDateRoomTemplateView mBlindDateRoomTemplateView;//相亲房间部分UI

    @BindView(R.id.fdragment_live_voice_room_resultview_avchat)
    public BlindDateResultView mBlindDateResultView;// 相亲结果UI

    @BindView(R.id.voice_room_choice_pkway_textview)
    public TextView mTvPlayWay;

    /**
     * At most one timer is live; it is replaced on every heartbeat ack.
     */
    public CountDownTimer mHeartTime;
    @BindView(R.id.floating_barrage_view)
    public GlobalBarrage globalBarrage;
    @BindView(R.id.room_webp_animation_view)
    public RoomWebpAnimationView webpView;
    @BindView(R.id.gift_light_float_layout)
    public RoomGiftFloatLayout giftFloatLayout;
    @BindView(R.id.redPacketRain)
    public LiveRedPacketRainView redPacketRain;
    @BindView(R.id.tv_live_name_item)
    public AppCompatTextView liveNameTv;
    @BindView(R.id.tv_tag)
    public TextView tvTag;
    @BindView(R.id.rl_knock)
    public RelativeLayout mRlKnock;
    @BindView(R.id.tv_knock)
    public TextView mTvKnock;

    public KnockDialog mKnockDialog;
    /**
     * Last apply count from a knock apply or audit message.
     */
    public int mKnocknum;
    public RoomSendGiftDialog sendGiftDialog;

    public LiveRedPacketStateView redPacketState;
    /**
     * Read for the role in knock messages and written by gameDesc changes, so it must be set
     * before those arrive.
     */
    public Room mRoom;

    /**
     * Runs on the main thread in posting order (MAIN_ORDERED), so views can be touched directly
     * and a post made from the main thread is queued rather than handled inline. After the filters
     * below, each case applies one message type; nothing follows the switch, so a case that
     * returns early has the same effect as one that breaks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper wrapper) {
        // Messages are dropped once the host activity is gone or destroyed. getActivity() returns
        // null after the fragment detaches.
        if (getActivity() == null || getActivity().isDestroyed()) return;
        if (wrapper == null) return;
        Log.e("mqtt", "LiveVoiceRoomFragment onReceiveLiveMessage " + wrapper.getPayloadType() + " wrapperUnRoomId=" + wrapper.getUnRoomId() + " UnRoomId=" + this.getUnRoomId());
        //该类型消息在本地配置中被屏蔽时不处理
        if (AppConfigSharedPreferences.getAppInfoString(getContext(), wrapper.getPayloadType().toString(), "").equals("")) {

        } else {
            return;
        }

        // Only a valid value of exactly 0 drops the message; any other value is processed.
        if (wrapper.getValid() == 0) {
            return;
        }

        // The indicator view sees every message that passes the filters above, including types
        // whose case later returns early.
        if (indicatorView != null) {
            indicatorView.onReceiveLiveMessage(wrapper);
        }
        switch (wrapper.getPayloadType()) {
            case APP_CHAT_WORLD:
                globalBarrage.addItem((LiveChatBarrage) wrapper.getPayload());
                break;
            case ROOM_CLEAR:
                // Mode -1 is fight mode, in which the seat-value hide flag is left untouched.
                if (LiveVoiceManager.Companion.getInstance().getRoomMode() != -1) {
                    LiveVoiceLinkerManager.Companion.getInstance()
                            .setSeatValueHideClear(false);
                }
                break;
            case ROOM_SEAT_VALUE:
                RoomSeatValueList roomSeatValueList = (RoomSeatValueList) wrapper.getPayload();

                if (roomSeatValueList != null) {
                    if (roomSeatValueList.getSeatValueList() != null) {
                        LiveVoiceLinkerManager.Companion.getInstance().updateLinkerList(roomSeatValueList.getSeatValueList());
                    }
                }
                break;
            case ROOM_MERGE:
                PayloadMerge mPayloadMerge = (PayloadMerge) wrapper.getPayload();
                MergeHandleUtil.Companion.handle(ActionType.ROOM, mPayloadMerge.getList());
                break;
            case ROOM_SLIDE:
                LiveSlide liveSlide = (LiveSlide) wrapper.getPayload();
                if (liveSlide != null) {
                    if(liveSlide.getText() != null){
                        // Slides whose text contains this phrase are not shown. Slides with null
                        // text are always shown.
                        if(!liveSlide.getText().contains("我也要开")){
                            giftFloatLayout.addItem(wrapper);
                        }
                    }else{
                        giftFloatLayout.addItem(wrapper);
                    }

                }
                break;
            case ROOM_GIFT_WORLD:
            case APP_GIFT_WORLD:
                giftFloatLayout.addItem(wrapper);
                break;
            case APP_ACTIVITY_SLIDE:
                LiveWishGiftWorld world = (LiveWishGiftWorld) wrapper.getPayload();
                // The wish-gift slide is shown only when my rich level is at least the level it
                // requires. A required level of 10 hides it from a level-9 user. With no expand
                // info it is shown to everyone, and userBase must be set.
                if (world.getExpandJsonInfo() != null && userBase.getRichLevel() < world.getExpandJsonInfo().getRichLevel())
                    return;
                giftFloatLayout.addItem(wrapper);
                break;
            case ROOM_WARN:
                LiveText liveText = (LiveText) wrapper.getPayload();
                showWarnDialog(liveText.getText());
                break;
            case ROOM_CAR:   //座驾
                //延迟两秒处理
                Message msg = new Message();
                msg.what = 110;
                msg.obj = wrapper;
                commHandler.sendMessageDelayed(msg, 2000);
                break;
            case ROOM_DIAMOND:
                onDiamondChanged(wrapper);
                break;
            case ROOM_AUDIENCE:
                onAudienceChanged(wrapper);
                break;
            case ROOM_CAR_SPECIAL:
                LiveMount liveMount = (LiveMount) wrapper.getPayload();
                if (liveMount == null) {
                    return;
                }

                // The entry animation is skipped for my own uid. The payload must carry a user.
                if ((getMyUid() == liveMount.getUser().getUid())) return;//自己进房间不显示坐骑
                // Shown only when there is an animation URL, the view is bound and showMount is
                // true.
                if (!TextUtils.isEmpty(liveMount.getCarAnimationUrl()) && webpView != null && showMount) {
                    webpView.judgeMountShow(liveMount, getActivity());
                }
                break;
            case ROOM_KICK://被踢
                //提示后直接退房
                LiveOnoff liveOnoff = (LiveOnoff) wrapper.getPayload();
                if (liveOnoff == null) {
                    return;
                }
                if (liveOnoff.isOn()) {//被踢了
                    ToastUtil.show(liveOnoff.getText());
                    if (getActivity() instanceof LiveVoiceRoomActivity) {
                        ((LiveVoiceRoomActivity) getActivity()).exit();
                    }
                }
                break;
            case ROOM_INFO_CHANGE://房间基本信息变更
                LinkerRoomInfoChangeIM linkerRoomInfoChangeIM = (LinkerRoomInfoChangeIM) wrapper.getPayload();
                if (linkerRoomInfoChangeIM != null) {
                    RoomInfo roomInfo = linkerRoomInfoChangeIM.getRoomInfo();
                    int mikeType = roomInfo.getOnMikeType();
                    RoomTag roomTag = roomInfo.getTag();
                    int templateType = roomInfo.getTemplateType();
                    // A mic type change posts a chat line and resets the shown queue count to 0.
                    if (LiveVoiceManager.Companion.getInstance().getMikeType() != mikeType) {
                        addLiveMsg(wrapper);
                        LiveVoiceManager.Companion.getInstance().updateMikeType(roomInfo.getOnMikeType());
                        if (linkerButtonView != null) {
                            linkerButtonView.updateLinkerWaitNum(0);
                        }
                        // Switching to type 1 takes a user who is queued (state 1) out of the
                        // queue.
                        if (mikeType == 1) {

                            if (LiveVoiceLinkerManager.Companion.getInstance().getUserCurrState() == 1) {
                                cancelLineUp();//取消排队
                            }
                        }
                    }
                    // The tag change is detected by tagId, not by name.
                    if (LiveVoiceManager.Companion.getInstance().getTap().getTagId() != roomTag.getTagId()) {
                        addLiveMsg(wrapper);
                        LiveVoiceManager.Companion.getInstance().updateTag(roomInfo.getTag());
                        tvTag.setText(roomTag.getName());
                    }
                    if (!LiveVoiceManager.Companion.getInstance().getName().equals(roomInfo.getName())) {
                        //房间名称
                        LiveVoiceManager.Companion.getInstance().updateName(roomInfo.getName());
                        liveNameTv.setText(roomInfo.getName());
                    }
                    // An empty description only hides the play-way label and leaves mRoom's game
                    // description as it was. A non-empty one is stored on mRoom and shown.
                    if (linkerRoomInfoChangeIM.getChangeType().equals("gameDesc")) {
                        if (TextUtils.isEmpty(linkerRoomInfoChangeIM.getTextOrigin())) {
                            mTvPlayWay.setVisibility(View.GONE);
                        } else {
                            if (linkerRoomInfoChangeIM.getTextOrigin() != null && !linkerRoomInfoChangeIM.getTextOrigin().equals("")) {
                                mRoom.setGameDesc(linkerRoomInfoChangeIM.getTextOrigin());
                                mTvPlayWay.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                    // The template is applied only for a "templateType" change that actually
                    // differs from the current mode. Switching to 1 closes any fight result
                    // dialog, and an open gift dialog refreshes its gifts.
                    if ("templateType".equals(linkerRoomInfoChangeIM.getChangeType())) {
                        if (templateType != LiveVoiceManager.Companion.getInstance().getRoomMode()) {
                            LiveVoiceManager.Companion.getInstance().setRoomMode(templateType);
                            if (templateType == 1) {
                                EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT));
                            }
                            if (sendGiftDialog != null) {
                                sendGiftDialog.refreshGifts();
                            }
                        }
                    }
                    // Runs for every info change, whatever its changeType.
                    initHeartbeat();
                    if (LiveVoiceManager.Companion.getInstance().getRoomMode() != -1) {
                        // mikeCntSwitch == 1 maps to true; any other value maps to false.
                        LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(roomInfo.getMikeCntSwitch() == 1);
                    }
                    //房间主要信息变更
                    RoomExtKt.updateRoomPrepareInfo(mHost, roomInfo);

                    String tagName = "";
                    if (roomInfo.getTag() != null) {
                        tagName = roomInfo.getTag().getName();
                    }
                    // The wrapper's room id is copied onto roomInfo before broadcasting, and
                    // tagName stays "" when there is no tag.
                    roomInfo.setUnRoomId(wrapper.getUnRoomId());
                    EventBus.getDefault().post(new MyRoomBasicUpdateEvent(roomInfo.getName(), roomInfo.getCoverUrl(), tagName, roomInfo.getUnRoomId(), roomInfo.getBgUrl()));
                }
                break;
            case ROOM_MIC_LIST_CHANGE://麦位列表变更广播
                LinkerMikeListChangeIM linkerMikeListChangeIM = (LinkerMikeListChangeIM) wrapper.getPayload();
                List<VoiceLinkerItemBean> data = linkerMikeListChangeIM.getSeatList();

                for (VoiceLinkerItemBean item : data) {
                    // Crowned seats get the crown as headwear, either the server URL or the
                    // bundled icon.
                    if (item.getHeartbeatCrown()) {
                        if (item.getUser() == null) {
                            return;
                        }
                        if (item.getHeartbeatCrownUrl() != null) {
                            item.getUser().setHeadwearUrl(item.getHeartbeatCrownUrl());
                        } else {
                            Uri uri = Uri.parse("android.resource://"
                                    + getResources().getResourcePackageName(R.mipmap.icon_seat_crown) + "/"
                                    + getResources().getResourceTypeName(R.mipmap.icon_seat_crown) + "/"
                                    + getResources().getResourceEntryName(R.mipmap.icon_seat_crown));

                            item.getUser().setHeadwearUrl(uri.toString());
                        }
                    }

                }
                // Handler() binds to the current looper, which is the main one here. The headwear
                // update runs 500 ms later, so it lands after the synchronous replaceLinkerList
                // below has already swapped in the same list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveVoiceLinkerManager.Companion.getInstance().updateLinkerHeadwearth(data);
                    }
                }, 500);

                //替换麦位列表
                LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(linkerMikeListChangeIM.getSeatList());
                //自己处于上麦状态但已不在麦位列表中时挂断
                if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserState() == 2) {
                    int myselfIndex = LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid());
                    if (myselfIndex == -1) {
                        LiveVoiceLinkerManager.Companion.getInstance().linkerDownAgoraHandle();
                    }
                }
                // Open only from clickFrom 1, the gift dialog reloads its recipients because seat
                // occupants may have changed.
                if (sendGiftDialog != null && sendGiftDialog.getClickFrom() == 1) {
                    sendGiftDialog.getSendUserList();
                }
                if (LiveVoiceManager.Companion.getInstance().getRoomMode() != -1) {
                    LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(linkerMikeListChangeIM.getShowMikeCnt() == 1);
                }
                break;
            case ROOM_MIC_OUT://下麦
                LinkerIndexIM linkerIndexIM = (LinkerIndexIM) wrapper.getPayload();
                new LiveVoiceLinkerHandlerControl.Builder()
                        .builder(getContext(), null)
                        .downMickHandler(false, linkerIndexIM.getOperatorUid(), linkerIndexIM.getIndex());
                break;
            case ROOM_MIC_IN: //上麦
                LinkerIndexIM mikeInIM = (LinkerIndexIM) wrapper.getPayload();
                new LiveVoiceLinkerHandlerControl.Builder()
                        .builder(getContext(), null)
                        .lianLinkerHandler(false, mikeInIM.getOperatorUid(), mikeInIM.getIndex());
                // The dialog callback has a non-void return type, so the lambda returns null after
                // confirming. Confirming runs the mic handler and closes the dialog.
                DialogExtKt.showMICInDialog(mHost, dialog -> {
                    linkerButtonMenuView.mikeHandler();
                    dialog.dismiss();
                    return null;
                });
                break;
            case ROOM_MIC_JUMP: //跳麦
                LinkerIndexIM jumpMikeIM = (LinkerIndexIM) wrapper.getPayload();
                int mySeatIndex22 = LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid());
                if (mySeatIndex22 != -1) {
                    new LiveVoiceLinkerHandlerControl.Builder()
                            .builder(getContext(), null)
                            .linkerJumpSeat(false, jumpMikeIM.getOperatorUid(), jumpMikeIM.getIndex(), mySeatIndex22);
                }
                break;
            case ROOM_MIC_MUTE:   //开启关闭麦克风
                // Mute broadcasts are ignored while voice push is on.
                if (LiveVoiceLinkerManager.Companion.getInstance().getVoicePush()) {
                    return;
                }
                LinkerSwitchIM linkerSwitchIM = (LinkerSwitchIM) wrapper.getPayload();
                // isOnoff() true closes my mic. Otherwise it reopens only if my own seat is muted
                // neither by me nor at seat level.
                if (linkerSwitchIM.isOnoff()) {
                    LiveVoiceLinkerManager.Companion.getInstance().closeMicro();
                } else {//如果当前用户在麦位中 上麦才去恢复
                    List<VoiceLinkerItemBean> mList = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
                    for (VoiceLinkerItemBean info : mList) {
                        if (info.getUser() != null && info.getUser().getUid() == UserManager.getInstance().getMyUid() && !info.isCloseMike() && !info.isCloseMikeSeat()) {
                            LiveVoiceLinkerManager.Companion.getInstance().openMicro();
                        }
                    }
                }
                break;
            case ROOM_ADMIN://管理员
                VoiceOnManagerSwitchIM managerSwitch = (VoiceOnManagerSwitchIM) wrapper.getPayload();
                // The stored role is updated before the views so that updateUI reads the new role.
                LiveVoiceManager.Companion.getInstance().updateAdminRole(managerSwitch.isOnoff());
                if (managerSwitch.isOnoff()) {
                    ToastUtil.showMessage("您已被房主设置为管理员");
                    tvVoiceRoomSetting.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showMessage("房主取消了您的管理员资格");
                    tvVoiceRoomSetting.setVisibility(View.GONE);
                }
                if (linkerButtonView != null) {
                    linkerButtonView.updateUI();
                }

                if (null != mBlindDateRoomTemplateView)
                    mBlindDateRoomTemplateView.updateUI();
                break;
            case ROOM_FORBID:        //房间禁言
                LiveOnoff liveForbidden = (LiveOnoff) wrapper.getPayload();

                LiveVoiceManager.Companion.getInstance().setForbidden(liveForbidden.isOn());

                FloatingApplication.getInstance().showToast(liveForbidden.getText());
                break;
            case ROOM_QUEUE_CHANGE://排麦位数发生变化
                LinkerSoreNumIM linkerSoreNum = (LinkerSoreNumIM) wrapper.getPayload();
                if (linkerButtonView != null) {
                    linkerButtonView.updateLinkerWaitNum(linkerSoreNum.getCount());
                }

                // Flags the queue change in the view model whether or not the button view is
                // bound.
                mRoomViewModel.setSortMikeChange(1);
                break;
            case ROOM_SEAT_HEARTBEAT_ACK: //心跳
                if (mHeartTime != null) mHeartTime.cancel();
                // Each heartbeat ack cancels the previous timer and starts a new 30000 ms one, so
                // only one is ever pending. If no further ack arrives within 30 s, onFinish
                // reloads the seat list. The 1000 ms ticks do nothing.
                mHeartTime = new CountDownTimer(30000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        getLinkerListInfo(getUnRoomId());
                    }
                }.start();

                break;
            case ROOM_GUIDE_FOLLOW://开播关注数据更新
                addLiveMsg(wrapper);
                break;
            case ROOM_PUSH_REPLACE:
                RoomPushReplace roomPushReplace = (RoomPushReplace) wrapper.getPayload();
                //房间麦上用户推替换了调用
                LiveVoiceLinkerManager.Companion.getInstance().roomPushReplace(roomPushReplace);
                break;
            case ROOM_MIC_NUM_CHANGE:  //麦位数量发生变化
                EventBus.getDefault().post(new WebSwishActionEvent("swish"));
                break;
            case APP_ANIMATION://房间特效动画消息
                AppAnimation appAnimation = (AppAnimation) wrapper.getPayload();
                if (appAnimation != null) {
                    if (!TextUtils.isEmpty(appAnimation.getAnimationUrl()) && webpView != null) {
                        webpView.judgeAppAnimationShow(appAnimation, getActivity());
                    }
                }
                break;
            case ACTIVITY_TASK_FINISH_NOTICE:
                ActivityTaskFinishNotice mActivityTaskFinishNotice = (ActivityTaskFinishNotice) wrapper.getPayload();
                if (mActivityTaskFinishNotice != null) {
                    String taskFinishPopUrl = mActivityTaskFinishNotice.getTaskFinishPopUrl();
                    PageRouter.jumpIsolatePromoview(mHost, taskFinishPopUrl);
                }
                break;
            case APP_COUNT_DOWN:
                AppCountdown mAppCountdown = (AppCountdown) wrapper.getPayload();
                if (mAppCountdown != null) {
                    showActivityCountdownView(true, mAppCountdown);
                }
                break;

            case ROOM_KNOCK_APPLY:
                // The knock badge is only for ADMIN or MASTER, compared as exact strings. mRoom
                // must already be set.
                if (!mRoom.getRole().equals("ADMIN") && !mRoom.getRole().equals("MASTER"))
                    return;
                RoomKnockApply roomKnockApply = (RoomKnockApply) wrapper.getPayload();
                mKnocknum = roomKnockApply.getApplyNum();
                // The badge is capped at two digits: 150 shows "99+" and 7 shows "7". A count of 0
                // or less hides it.
                if (mKnocknum > 0) {
                    if (mKnocknum > 99) {
                        mTvKnock.setText("99+");
                    } else {
                        mTvKnock.setText("" + mKnocknum);
                    }
                    mRlKnock.setVisibility(View.VISIBLE);
                } else {
                    mRlKnock.setVisibility(View.GONE);
                }

                if (mKnockDialog != null) {
                    LogUtil.d(TAG, "KnockDialog 敲门申请");
                    mKnockDialog.setKnockNum(mKnocknum);
                    mKnockDialog.notifyDate();
                }
                break;
            case ROOM_KNOCK_AUDIT:
                if (!mRoom.getRole().equals("ADMIN") && !mRoom.getRole().equals("MASTER"))
                    return;
                RoomKnockAudit roomKnockAudit = (RoomKnockAudit) wrapper.getPayload();
                mKnocknum = roomKnockAudit.getApplyNum();
                if (mKnocknum > 0) {
                    if (mKnocknum > 99) {
                        mTvKnock.setText("99+");
                    } else {
                        mTvKnock.setText("" + mKnocknum);
                    }
                    mRlKnock.setVisibility(View.VISIBLE);
                } else {
                    // Unlike the apply case, the text is also reset when the count drops to 0 or
                    // below, so a stale number is not shown when the badge reappears.
                    mTvKnock.setText("" + mKnocknum);
                    mRlKnock.setVisibility(View.GONE);
                }
                if (mKnockDialog != null) {
                    LogUtil.d(TAG, "KnockDialog 敲门审核");
                    mKnockDialog.setKnockNum(mKnocknum);
                    // The audit refresh passes the tid so the open dialog can update that one
                    // entry.
                    mKnockDialog.notifyDate(roomKnockAudit.getTid());
                }
                break;
            case ROOM_SEAT_CROWN:
                RoomKSeatCrown roomKSeatCrown = (RoomKSeatCrown) wrapper.getPayload();
                // Rather than patching the local list, this fetches the seat list again, observed
                // with the host activity's lifecycle. It puts the crown on the seat whose index
                // matches and then replaces the whole linker list with the fetched one.
                mRoomViewModel.getSeatUserInfo(getUnRoomId()).observe(mHost, listResponse -> {
                            if (listResponse.succeed()) {
                                List<VoiceLinkerItemBean> data2 = listResponse.getData();
                                for (VoiceLinkerItemBean item : data2) {
                                    if (item.getIndex() == roomKSeatCrown.getSeatIndex()) {
                                        if (item.getUser() == null) {
                                            return;
                                        }
                                        if (roomKSeatCrown.getCrownUrl() != null) {
                                            item.getUser().setHeadwearUrl(roomKSeatCrown.getCrownUrl());
                                        } else {
                                            Uri uri = Uri.parse("android.resource://"
                                                    + getResources().getResourcePackageName(R.mipmap.icon_seat_crown) + "/"
                                                    + getResources().getResourceTypeName(R.mipmap.icon_seat_crown) + "/"
                                                    + getResources().getResourceEntryName(R.mipmap.icon_seat_crown));

                                            item.getUser().setHeadwearUrl(uri.toString());
                                        }
                                    }

                                }
                                LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(data2);
                            }
                        }
                );


                break;
            case ROOM_IM_HMOJI:
                RoomExpression roomExpression = (RoomExpression) wrapper.getPayload();
                addLiveMsg(wrapper);
                // Seat index -1 only adds the chat line; no animation plays.
                if (roomExpression.getIndex() != -1) {
                    // Bottom-right corner inset by 36 dp on each axis. On a 1080x2340 screen at
                    // density 3, dp2px(36) is 108, giving {972, 2232}.
                    final int[] uccPosition = new int[]{DensityUtil.getScreenWidth() - DimenUtil.dp2px(36.0F), DensityUtil.getScreenHeight() - DimenUtil.dp2px(36.0F)}; //右下角坐标
                    WholeWheatExpressionAnim.ItemView ucc;
                    // Seat 0 gets 58 instead of 54.
                    if (roomExpression.getIndex() == 0) {
                        ucc = getItemView(uccPosition, 58, roomExpression.getHmojiPlay().getGifUrl(), roomExpression.getHmojiPlay().getGifTime());
                    } else {
                        ucc = getItemView(uccPosition, 54, roomExpression.getHmojiPlay().getGifUrl(), roomExpression.getHmojiPlay().getGifTime());
                    }

                    List<Long> linkerMic = new ArrayList<Long>();//麦位动画
                    List<VoiceLinkerItemBean> mLinkerList = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
                    // Holds the sender's uid once for each seat they occupy, and stays empty when
                    // the sender is not seated.
                    for (VoiceLinkerItemBean item : mLinkerList) {
                        if (item.getUser() != null && item.getUser().getUid() == roomExpression.getUser().getUid()) {
                            linkerMic.add(item.getUser().getUid());
                        }
                    }
                    WholeWheatExpressionAnim.ItemObject itemObjectUcc = new WholeWheatExpressionAnim.ItemObject(ucc, roomExpression.getUser().getUid(), 1, linkerMic);

                    // Posted only for my own expressions.
                    if (roomExpression.getUser().getUid() == getMyUid() && roomExpression.getIndex() != -1) {
                        EventBus.getDefault().post(new ExpressionEvent(false));
                    }
                    WholeWheatExpressionAnim.Companion.getInstance().start(itemObjectUcc);
                }
                break;
            case ROOM_EXPRESSION:
                RoomExpressionNew roomExpressionNew = (RoomExpressionNew) wrapper.getPayload();
                addLiveMsg(wrapper);
                if (roomExpressionNew.getSeatIndex() != -1) {
                    final int[] uccPositionNew = new int[]{DensityUtil.getScreenWidth() - DimenUtil.dp2px(36.0F), DensityUtil.getScreenHeight() - DimenUtil.dp2px(36.0F)}; //右下角坐标
                    WholeWheatExpressionAnim.ItemView uccNew;
                    WholeWheatExpressionAnim.ItemView uccRandom = null;//动态随机结果
                    if (roomExpressionNew.getSeatIndex() == 0) {
                        // Type 2 also builds a random-result clip with a fixed 1000 ms duration.
                        if (roomExpressionNew.getType() == 2) {//类型2在表情后再播放一段随机结果动画
                            uccRandom = getItemView(uccPositionNew, 58, roomExpressionNew.getRandomResult(), 1000L);
                        }
                        uccNew = getItemView(uccPositionNew, 58, roomExpressionNew.getDynamicImage(), roomExpressionNew.getDynamicTime());
                    } else {
                        if (roomExpressionNew.getType() == 2) {
                            uccRandom = getItemView(uccPositionNew, 54, roomExpressionNew.getRandomResult(), 1000L);
                        }
                        uccNew = getItemView(uccPositionNew, 54, roomExpressionNew.getDynamicImage(), roomExpressionNew.getDynamicTime());
                    }

                    List<Long> linkerMicExpression = new ArrayList<Long>();//麦位动画

                    List<VoiceLinkerItemBean> mLinkerList = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
                    for (VoiceLinkerItemBean item : mLinkerList) {
                        if (item.getUser() != null && item.getUser().getUid() == roomExpressionNew.getUser().getUid()) {
                            linkerMicExpression.add(item.getUser().getUid());
                        }
                    }
                    WholeWheatExpressionAnim.ItemObject itemObjectUccNew = new WholeWheatExpressionAnim.ItemObject(uccNew, roomExpressionNew.getUser().getUid(), 1, linkerMicExpression);
                    // Null unless type 2 built a random clip.
                    WholeWheatExpressionAnim.ItemObject itemObjectUccRandom = uccRandom == null ? null : new WholeWheatExpressionAnim.ItemObject(uccRandom, roomExpressionNew.getUser().getUid(), 1, linkerMicExpression);
                    if (roomExpressionNew.getUser().getUid() == getMyUid() && roomExpressionNew.getSeatIndex() != -1) {
                        EventBus.getDefault().post(new ExpressionEvent(false));
                    }
                    WholeWheatExpressionAnim.Companion.getInstance().start(itemObjectUccNew);
                    if (itemObjectUccRandom != null) {
                        // Type 2 only. The random-result clip is started getDynamicTime() ms after
                        // the main expression, so the two play one after the other. For example, a
                        // dynamicTime of 2000 starts the 1000 ms random clip at 2000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WholeWheatExpressionAnim.Companion.getInstance().start(itemObjectUccRandom);
                            }
                        }, roomExpressionNew.getDynamicTime());
                    }
                }
                break;

            case ROOM_GIFT_LIGHT_UP:

                giftFloatLayout.addItem(wrapper);
                break;
            case ROOM_BUY_NOBLE_BULLETIN:
                addLiveMsg(wrapper);
                break;
            case ROOM_BUY_NOBLE_SLIDE:  //贵族购买成功

                giftFloatLayout.addItem(wrapper);
                break;
            case ROOM_DATING_RESULT:        //相亲结果
                RoomDatingResult roomDatingResult = (RoomDatingResult) wrapper.getPayload();
                if (roomDatingResult != null) {
                    mBlindDateResultView.updateUI(roomDatingResult);
                    // Type 1 resets the dating step to 0 in the indicator manager.
                    if (roomDatingResult.getType() == 1) {
                        DatingInfo info = LiveVoiceIndicatorManager.Companion.getInstance().getStepInfo();
                        if (info != null) {
                            info.setDatingStep(0);
                            LiveVoiceIndicatorManager.Companion.getInstance().setStepInfo(info);
                        }
                    }
                    // Clears the relation-selection state with no selection, then closes the
                    // relation dialog.
                    LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(false, null);

                    //移除相亲对象选择相亲关系弹框
                    EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.BLIND_DATE_RELATION));
                }

                break;
            case ROOM_DATING_STEP://相亲阶段变更
                DatingInfo info = (DatingInfo) wrapper.getPayload();
                if (info != null) {
                    // Step 2 opens the relation dialog and marks selection as started with no
                    // choice yet.
                    if (info.getDatingStep() == 2) {    //通知房主选择相亲关系
                        showRelationSelectDialog();
                        LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(true,null);
                    }
                }
                break;
            case ROOM_DATING_RELATION_SELECT:
                RoomDatingRelationSelect datingRelationSelect = (RoomDatingRelationSelect) wrapper.getPayload();
                if(datingRelationSelect != null){
                    //通知布局刷新相亲关系
                    LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(true,datingRelationSelect);
                }

                break;
            case ROOM_DATING_ADD_TIME:      //相亲加时
                addLiveMsg(wrapper);
                break;
            case ROOM_DATING_RANK_TOP://相亲桃心贡献前二
                DatingHeartbeatBean datingHeartbeatBean = (DatingHeartbeatBean) wrapper.getPayload();
                // Loads both top-two avatars, with a placeholder while each loads.
                GlideLoader.loadWithPlaceholder(mHost, datingHeartbeatBean.getLeftHeadUrl(), imvHeartbeatLeft);
                GlideLoader.loadWithPlaceholder(mHost, datingHeartbeatBean.getRightHeadUrl(), imvHeartbeatRight);
                break;
            case ROOM_FIGHT_START://pk模式开启
                final RoomFightStartIM roomFightStartIM = (RoomFightStartIM) wrapper.getPayload();
                addLiveMsg(wrapper);
                // -1 marks fight mode. While it holds, ROOM_CLEAR, ROOM_INFO_CHANGE and
                // ROOM_MIC_LIST_CHANGE leave the seat-value hide flag alone. ROOM_FIGHT_END resets
                // it to 0.
                LiveVoiceManager.Companion.getInstance().setRoomMode(-1);
                EventBus.getDefault().post(new FightAddTimeEvent(roomFightStartIM.getRemainTime()));
                break;
            case ROOM_FIGHT_ADD_TIME://pk加时
                RoomFightAddTimeIM roomFightAddTimeIM = (RoomFightAddTimeIM) wrapper.getPayload();
                EventBus.getDefault().post(new FightAddTimeEvent(roomFightAddTimeIM.getRemainTime()));

                addLiveMsg(wrapper);
                break;
            case ROOM_FIGHT_END://pk结束
                RoomFightEndIM roomFightEndIM = (RoomFightEndIM) wrapper.getPayload();
                if (roomFightEndIM != null) {

                    // Any result dialog already shown is closed before the new one opens.
                    EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT));

                    RoomFightResultDialog roomFightResultDialog = RoomFightResultDialog.Companion.newInstance(roomFightEndIM);
                    roomFightResultDialog.show(mHost.getSupportFragmentManager(), "roomFightResultDialog");
                    // Tips go in as a separate, locally built chat message, ahead of the result
                    // text. The result text then replaces the original wrapper's content.
                    if (!TextUtils.isEmpty(roomFightEndIM.getTips())) {
                        PayloadWrapper<RoomFightEndIM> payloadWrapper = new PayloadWrapper<>();
                        payloadWrapper.setPayloadType(PayloadType.ROOM_FIGHT_END);
                        payloadWrapper.setContentShow(roomFightEndIM.getTips());
                        addLiveMsg(payloadWrapper);
                    }
                    String resultText = HtmlContentUtils.buildRoomFightEndResultPubText(roomFightEndIM);
                    wrapper.setContentShow(resultText);
                    addLiveMsg(wrapper);
                }
                // Runs even when the end payload is null, so leaving fight mode does not depend on
                // the payload.
                LiveVoiceManager.Companion.getInstance().setRoomMode(0);
                break;
            case ROOM_FIGHT_SCORE_CHANGE://pk分数变化
                RoomFightScoreChangeIM roomFightScoreChangeIM = (RoomFightScoreChangeIM) wrapper.getPayload();
                EventBus.getDefault().post(new FightScoreChangeEvent(roomFightScoreChangeIM));
                break;

            case APP_REDPACK_PROCESS:   // 用户抢到红包状态变更
            case APP_REDPACK_TRIGGER:   // 红包产生
            case APP_REDPACK_NUM:       //当日开红包次数
            case APP_REDPACK_SWITCH:    //红包总开关

                // All four red-packet state types go through the same state view, which is skipped
                // when it is absent.
                if (redPacketState != null) {
                    redPacketState.updateFromIM(wrapper);
                }
                break;
            case APP_BUSINESS_SLIDE:
            case APP_REDPACK_SLIDE:
                giftFloatLayout.addItem(wrapper);
                break;
            case APP_REDPACK_RAIN:
                AppRedpackRainIM rain = (AppRedpackRainIM) wrapper.getPayload();
                // A non-empty popup URL navigates there instead of starting the rain.
                if (!TextUtils.isEmpty(rain.getPopoUrl())) {
                    PageRouter.jump(mHost, rain.getPopoUrl());//跳转url
                } else {
                    if (redPacketRain != null) {
                        redPacketRain.updateFromIM(rain);
                    }
                }

                break;
        }
    }

    private void setBackgroundUrl(String url, List<String> Desc) {

    }

    private void showPKWinView(PayloadWrapper result) {

    }

    private void setEffect(String type, long position) {

    }

    private void setMvp(PayloadWrapper result) {

    }

    private void pkBoard(PayloadWrapper result) {

    }

    private void pkEnd() {

    }

    private void pkBegin() {

    }

    private void pkWin(PayloadWrapper result) {


    }

    private void initVSAnim() {
    }

    private void initFamilyMembers() {
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_voice_room;
    }

    public void setPkProgressView(long leftValue, long rightValue) {
    }


}
