package os.imlive.miyin.ui.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.LiveChat;
import os.imlive.miyin.data.im.payload.live.LiveHistoryChat;
import os.imlive.miyin.data.im.payload.live.LiveWishText;
import os.imlive.miyin.data.im.payload.live.RoomGift;
import os.imlive.miyin.data.model.DatingInfo;
import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.data.model.LiveVoiceEntryData;
import os.imlive.miyin.data.model.PKInvite;
import os.imlive.miyin.data.model.PKInviteList;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.data.model.RoomFightInfo;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.event.AnchorVoiceListEvent;
import os.imlive.miyin.data.model.event.BackSingleEvent;
import os.imlive.miyin.data.model.event.FightScoreChangeEvent;
import os.imlive.miyin.data.model.event.MoreWebLayoutJSInvokeEvent;
import os.imlive.miyin.data.model.event.PKInviteEvent;
import os.imlive.miyin.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.miyin.data.model.manager.UnreadCountLiveData;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.pusher.agora.Texture;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LiveVoicePrepareActivity;
import os.imlive.miyin.ui.live.adapter.PubAdapter;
import os.imlive.miyin.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.miyin.ui.live.dialog.DeprecatedRedPacketDialog;
import os.imlive.miyin.ui.live.dialog.NewUserGiftDialog;
import os.imlive.miyin.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.miyin.ui.live.manager.LiveVoiceIndicatorManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.live.widget.LiveRedPacketStateView;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.live.widget.voice.BlindDateRoomTemplateView;
import os.imlive.miyin.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.miyin.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.miyin.ui.widget.RoundTextView;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.NumberFormater;

import app.image.n_2;

/**
 * Live voice room screen: handles room entry, incoming room messages,
 * gifts, PK invitations and the related view updates.
 */
public class LiveVoiceRoomFragment extends BaseFragment {

    public static final String TAG = LiveVoiceRoomFragment.class.getSimpleName();

    public UserBase userBase;
    public FragmentActivity mHost;
    public PubAdapter mPubAdapter;

    @Override
    public void loadData() {
        showUnreadCount(UnreadCountLiveData.getInstance().getValue());

        // pubTv refers to whichever message view is visible for this role, the anchor's or the
        // viewer's.
        if (isAnchor) {
            rlyUserIm.setVisibility(View.GONE);
            ivAnchorIm.setVisibility(View.VISIBLE);
            pubTv = ivAnchorIm;
        } else {
            rlyUserIm.setVisibility(View.VISIBLE);
            ivAnchorIm.setVisibility(View.GONE);
            pubTv = livePubTv;
        }
        showAnchorInfo();
        initPlumFlowerRank();
        initFamilyMembers();
    }


    @BindView(R.id.liveFollowImg)
    public TextView liveFollowImg;
    @BindView(R.id.ivAnchorIm)
    public MyTextView ivAnchorIm;     //主播消息
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.ivPopGift)
    public AppCompatImageView ivPopGift;
    @BindView(R.id.ivPopLiveGift)
    public AppCompatImageView ivPopLiveGift;
    @BindView(R.id.live_pub_tv)
    public MyTextView livePubTv;
    @BindView(R.id.tvPopularity)
    public AppCompatTextView tvPopularity;
    @BindView(R.id.rlyPopAnchorView)
    public RelativeLayout rlyPopAnchorView;
    @Nullable
    @BindView(R.id.linkerView)
    public LiveVoiceLinkerView linkerView;

    @BindView(R.id.rlyUserIm)
    public RelativeLayout rlyUserIm;
    @BindView(R.id.blind_date_room_template_View)
    public BlindDateRoomTemplateView mBlindDateRoomTemplateView;
    @BindView(R.id.game_way)
    public TextView mTvPlayWay;
    public boolean mFollowed = false;
    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;
    public LiveRedPacketStateView redPacketState;
    public Map<Integer, RoundTextView> roundTextViews;//key:item位置

    public AppCompatTextView pubTv;

    public int skipChatPosition;       // 有人@你时候需要的位置
    public boolean isInterceptor;
    public int step;

    public long tAnchorUid = 0L;
    public PKInvite pkInvite = null;
    public LiveVoiceEntryData mLiveVoiceEntryData;
    public Room mRoom;

    @Override
    public void onResume() {
        super.onResume();
        // The delay is 2500 ms and is not cancelled in onPause. linkerView is optional in the
        // layout, hence the null check when it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (linkerView != null) {
                    linkerView.getSetUserImgLocal();
                }
            }
        }, 2500);
    }

    public boolean isBlack = false;


    /**
     * 进入房间成功，设置房间内的各种信息
     */
    public void onEntryRoom(LiveVoiceEntryData liveEntryData, boolean isNewEntry) {
        Log.e("mqtt", "LiveVoiceRoomFragment onEntryRoom " + DateUtil.getCurrentDate());
        // Entering the room closes the prepare screen, unless it is already finishing or
        // destroyed.
        LiveVoicePrepareActivity activity = (LiveVoicePrepareActivity) FloatingApplication.getInstance().getActivity(LiveVoicePrepareActivity.class);
        if (activity != null) {
            if (!activity.isDestroyed() && !activity.isFinishing())
                activity.finish();
        }

        mRoom = liveEntryData.getRoom();
        LiveVoiceManager.Companion.getInstance().setRoomMode(mRoom.getTemplateType());  //设置房间类型
        DatingInfo datingInfo = mRoom.getDatingInfo();
        if (datingInfo != null) {
            LiveVoiceIndicatorManager.Companion.getInstance().setStepInfo(datingInfo);
            // A null switch value counts as off.
            LiveVoiceIndicatorManager.Companion.getInstance().setSwitchState(Boolean.TRUE.equals(datingInfo.getAssistanceSwitch()));
            showRelationSelectDialog(datingInfo);
        }
        RoomFightInfo roomFightInfo = mRoom.getRoomFightInfo();  //获取PK战斗信息
        if (roomFightInfo != null) {
            // This overrides the template mode set above, so a room with fight info always ends in
            // mode -1. Keep this after the template call.
            LiveVoiceManager.Companion.getInstance().setRoomMode(-1);
            EventBus.getDefault().post(FightScoreChangeEvent.obtain(roomFightInfo));
        }
        isShowBanner = false;
        setFontIsMax(false);

        // The chat list is reset to fill its parent on every entry.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        n_2.b("playNetwork--- onEntryRoom 1175 height = " + layoutParams.height);
        livePubRv.setLayoutParams(layoutParams);
        mLiveVoiceEntryData = liveEntryData;
        //主播信息
        UserBase anchorInfo = mRoom.getMasterUser();
        setAnchor(anchorInfo.getShortId(), anchorInfo.getLiangNum(), anchorInfo.getName(), anchorInfo.getAvatar());
        //判断是否关注
        mFollowed = mRoom.getFollow();
        liveFollowImg.setVisibility(mFollowed ? View.GONE : View.VISIBLE);
        // The red packet dialog is told only when the room is already followed. An unfollowed
        // state is not pushed to it.
        if (mDeprecatedRedPacketDialog != null && mFollowed) {
            mDeprecatedRedPacketDialog.setFollowStatus();
        }
        mPubAdapter.setFollow(mFollowed);
        if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
            LivePlayActivity liveActivity = (LivePlayActivity) getActivity();
        }
        NumberFormater.thousandFormatNumber(mLiveVoiceEntryData.getHotValueSum(), tvPopularity);//更新房间热值
        //设置弹幕，今天免费弹幕数量
        setFreeBarrageNum(mLiveVoiceEntryData.getChatWorldNum());
        //设置弹幕原价
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE_ROOM, mLiveVoiceEntryData.getChatWorldOriginalPrice());
        // Keys are item positions from the previous room, so they are cleared before the new room
        // fills the list.
        if (roundTextViews != null) {
            roundTextViews.clear();
        }

        setBanner(liveEntryData.getBannerList(), liveEntryData.getBannerCycleSecs());
        setBannerWebView(liveEntryData.getWebViewBannerList(), liveEntryData.getWebViewCycleSecs());

        initPlumFlowerRank();                              //设置梅花榜
        initFamilyMembers();

        judgeTip();
        getLiveResourceList();
        getLiveAdvertisement();
        // The mic-link entrance is not set up while isBlack is true. A VoiceEntranceRefreshEvent
        // still sets it up regardless.
        if (!isBlack) {
            setLianMaiEntrance();                              //连麦入口
        }
        entryNewLiveRoom(getMyUid(), isNewEntry);
        // Entry is reported to analytics only for a positive live id.
        if (getLiveId() > 0)
            MobAgent.pushIntoLiveRoom(mHost);

        ivPopGift.setVisibility(View.INVISIBLE);
        ivPopLiveGift.setVisibility(View.INVISIBLE);
        rlyPopAnchorView.setVisibility(View.INVISIBLE);

        // Both gift dialogs are dropped on every entry, so later use must create them again.
        if (newUserGiftDialog != null) {
            newUserGiftDialog = null;
        }
        if (sendGiftDialog != null) {
            sendGiftDialog = null;
        }
        // The mount shown is the current user's own, taken from the application's user info.
        entryMount(FloatingApplication.getInstance().getUserInfo(), isNewEntry); //进入房间展示坐骑
        showLiveReturnPackageDialog();
        showBlindBoxResultDialog();
        showSignInResultDialog();
        initVoiceWindow();

        // The recommendation status is fetched unless interception is on with a step other than 1.
        if (!isInterceptor || step == 1) {
            getLiveCommendStatus();
        }
        initAnchorUserMoreWebLayout();//webH5的底部弹窗
        setBackgroundUrl(mLiveVoiceEntryData.getLiveBackgroundUrl(), null); //设置背景图
        updateView();
        if (msgFragmentHalf != null) {
            msgFragmentHalf.dismiss();
        }
        // The play-way label shows only for a non-null, non-empty game description.
        if (mRoom.getGameDesc() != null && !mRoom.getGameDesc().equals("")) {
            mTvPlayWay.setVisibility(View.VISIBLE);
        } else {
            mTvPlayWay.setVisibility(View.GONE);
        }
        if (mBlindDateRoomTemplateView != null) {
            mBlindDateRoomTemplateView.updateUI();
        }
        if (redPacketState != null) {
            redPacketState.requestRedPacketInfo();
        }
    }

    public CommDialog commDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKInvite(PKInviteEvent pkInviteEvent) {
        // While a virtual background is on, PK needs confirmation. Confirming clears the texture
        // and the frame dialog before inviting. Cancel only closes the dialog and sends no invite.
        if (Texture.isIntercept) {
            if (commDialog == null) {
                commDialog = new CommDialog(getContext());
            }
            commDialog.showDialogComm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Texture.refresh(null, null);
                    dismissLiveFrameDialog();
                    commDialog.dismiss();
                    if (pkInviteEvent != null) {
                        PKInviteList mPKInviteList = pkInviteEvent.mPKInviteList;
                        int mPosition = pkInviteEvent.mPosition;
                        // The target uid is stored before pkInvite runs. The invite list must
                        // carry a user.
                        tAnchorUid = mPKInviteList.getUser().getUid();
                        pkInvite(mPKInviteList, mPosition);
                    }
                }
            }, "使用虚拟背景时，无法使用PK功能，点击“继续发起PK”将自动关闭虚拟背景",
                    view -> commDialog.dismiss(),
                    "取消", "继续发起PK", null);
            commDialog.show();
        } else {
            if (pkInviteEvent != null) {
                PKInviteList mPKInviteList = pkInviteEvent.mPKInviteList;
                int mPosition = pkInviteEvent.mPosition;
                tAnchorUid = mPKInviteList.getUser().getUid();
                pkInvite(mPKInviteList, mPosition);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorVoiceListEvent(AnchorVoiceListEvent event) {
        // The voice user list takes precedence over the calling user. If both are null, no profile
        // is shown.
        if (event.getVoiceUserList() != null) {
            showProfileDialog(event.getVoiceUserList().getUuid());
        } else if (event.getCallingUser() != null) {
            showProfileDialog(event.getCallingUser().getUuid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(VoiceEntranceRefreshEvent event) {
        setLianMaiEntrance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moreWebLayoutJSInvoke(MoreWebLayoutJSInvokeEvent event) {
        if (event != null && mAnchorUserMoreWebLayout != null) {
            Activity host = mHost;
            // The tool state is forwarded only while the host activity is neither finishing nor
            // destroyed.
            if (host != null && !host.isFinishing() && !mHost.isDestroyed()) {
                mAnchorUserMoreWebLayout.getToolState(event.getType(), event.getState());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public boolean isShowBanner;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackSingle(BackSingleEvent event) {
        isPkEnd();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //接受弹幕
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(VoicePubMsgEvent event) {
        PayloadWrapper wrapper = event.getWrapper();
        if (wrapper == null) {
            return;
        }
        if (wrapper.getExcludes() != null && wrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        // A minimized room skips all filtering below: every payload type is appended raw,
        // including the user's own entry and gifts without animation.
        boolean minimize = event.getMinimize();
        if (minimize) {
            mPubAdapter.addData(wrapper);
            scrollToBottom(false);
        } else {
            switch (wrapper.getPayloadType()) {
                case ROOM_FOLLOW:
                case ROOM_SYS:
                case ROOM_TIPS:
                case ROOM_TITLE:
                case ROOM_CHAT:
                case APP_ACTIVITY_BULLETIN:
                case APP_REDPACK_BULLETIN:
                    if (PayloadType.APP_ACTIVITY_BULLETIN.equals(wrapper.getPayloadType())) {
                        LiveWishText tingIn = (LiveWishText) wrapper.getPayload();
                        if (tingIn.getExpandJsonInfo() != null) {
                            // A bulletin above the user's rich level is dropped by returning, so
                            // it never reaches addLiveMsg. userBase must be set before any
                            // bulletin arrives.
                            if (userBase.getRichLevel() < tingIn.getExpandJsonInfo().getRichLevel()) {
                                return;
                            }
                        }
                    }
                    addLiveMsg(wrapper);
                    //收到的聊天消息如果是@自己，提示@自己的消息
                    if (PayloadType.ROOM_CHAT.equals(wrapper.getPayloadType())) {
                        LiveChat chat = (LiveChat) wrapper.getPayload();
                        if (chat.getRemindUid() == UserManager.getInstance().getMyUid()) { //@你的用户id == 自己的id
                            // This is the last index of the adapter list (20 items gives 19). It
                            // must be read after addLiveMsg so the @ jump points at this chat.
                            skipChatPosition = mPubAdapter.getDatas().size() - 1;
                            showAtTextView();
                        }
                    }
                    break;
                case ROOM_ACTION:
                    LiveChat userIn = (LiveChat) wrapper.getPayload();
                    Log.e(TAG, "current user come in = " + (userIn != null && userIn.getUser() != null && userIn.getUser().getUid() == getMyUid()));
                    if (!minimize && userIn != null && userIn.getUser() != null && userIn.getUser().getUid() == getMyUid()) {
                        // 自己进房的消息延迟显示
                        Message message = new Message();
                        message.what = 108;
                        message.obj = wrapper;
                        commHandler.sendMessageDelayed(message, 3000);
                    } else {
                        addLiveMsg(wrapper);
                    }
                    break;
                case ROOM_LIKE:
                    addLiveMsg(wrapper);
                    // Each like message adds 5 to the praise count, besides being listed.
                    addPraise(5);
                    break;
                case ROOM_GIFT:
                    if (!minimize) {
                        onReceiveGiftRoom(wrapper);
                        Log.d("hostGiftRoom", "have send");
                        RoomGift roomGift = (RoomGift) wrapper.getPayload();
                        // Returning here skips addLiveMsg, so a gift without payload is not
                        // listed, although onReceiveGiftRoom has already run.
                        if (roomGift == null) {
                            return;
                        }
                        Gift giftSelect = new Gift();
                        giftSelect.setIconUrl(roomGift.getGift().getIconUrl());
                        // isAll values 1, 2 and 3 animate toward every recipient. Any other value
                        // animates only toward the first, so toUsers must hold at least one user.
                        if (roomGift.getIsAll() == 1 || roomGift.getIsAll() == 2 || roomGift.getIsAll() == 3) { //全选
                            RoomSendGiftDialog.sendAllGiftAnim(giftSelect.getIconUrl(), roomGift.getUser().getUid(), roomGift.getToUsers());
                        } else {
                            RoomSendGiftDialog.sendGiftAnim(giftSelect.getIconUrl(), roomGift.getUser().getUid(), roomGift.getToUsers().get(0).getUid());
                        }
                    }
                    // Gift messages are always listed, marked with the extra flag.
                    addLiveMsg(wrapper, true);
                    break;
                case ROOM_HISTORY_CHAT:
                    LiveHistoryChat historyChat = (LiveHistoryChat) wrapper.getPayload();
                    if (historyChat != null && historyChat.getHistoryList() != null && historyChat.getHistoryList().size() > 0) {
                        // History entries are converted with this wrapper's live ids and added in
                        // list order. A null or empty list adds nothing.
                        for (LiveChat s : historyChat.getHistoryList()) {
                            addLiveMsg(s.toRoomPayload(wrapper.getLiveShortUid(), wrapper.getLiveUid()));
                        }
                    }
                    break;
                case ROOM_WELCOME_WORD:
                    addLiveMsg(wrapper);
                    break;
                default:
                    break;
            }
        }
    }

    public boolean isAnchor;


    public NewUserGiftDialog newUserGiftDialog;
    public RoomSendGiftDialog sendGiftDialog;
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    public MsgFragmentHalf msgFragmentHalf;


    @Override
    public void onDestroy() {
        // Room teardown runs before the base class's onDestroy.
        destroy();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
