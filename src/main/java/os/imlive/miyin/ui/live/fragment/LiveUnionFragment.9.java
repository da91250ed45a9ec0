package os.imlive.miyin.ui.live.fragment;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.PayloadWrapper;
import os.imlive.miyin.data.im.payload.live.UnionGift;
import os.imlive.miyin.data.im.topic.live.LiveAckTopic;
import os.imlive.miyin.data.im.topic.live.LiveVoiceHeartbeatTopic;
import os.imlive.miyin.data.model.Account;
import os.imlive.miyin.data.model.AgoraChannelToken;
import os.imlive.miyin.data.model.CuteFaceResourceList;
import os.imlive.miyin.data.model.LiveResourceInfo;
import os.imlive.miyin.data.model.UnionGiftSend;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.miyin.ui.live.adapter.LiveResourceAdapter;
import os.imlive.miyin.ui.live.dialog.GuardListDialog;
import os.imlive.miyin.ui.live.dialog.LianMaiListDialog;
import os.imlive.miyin.ui.live.dialog.LianMaiRankDialog;
import os.imlive.miyin.ui.live.dialog.LiveFramesDialog;
import os.imlive.miyin.ui.live.dialog.LiveSystemGiftDialog;
import os.imlive.miyin.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.miyin.ui.live.dialog.ULiveSendLiveMsgDialog;
import os.imlive.miyin.ui.live.manager.LiveUnionManager;
import os.imlive.miyin.ui.live.widget.LiveSlideView;
import os.imlive.miyin.ui.live.widget.MyTextView;
import os.imlive.miyin.ui.live.widget.SendGiftProgressView;
import os.imlive.miyin.ui.widget.banner.LiveBanner;
import os.imlive.miyin.ui.widget.banner.LiveBannerWebView;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.GsonTools;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.LiveViewModel;

import app.image.ToastUtil;

public class LiveUnionFragment extends BaseFragment {

    @BindView
    public LiveBanner liveBanner;
    @BindView
    public LiveBannerWebView liveBannerWebView;
    @BindView
    public LinearLayout livePubRl;
    @BindView
    public MyTextView livePubTv;
    @BindView
    public SendGiftProgressView sendGiftProgress;
    @BindView
    public HorizontalScrollView hsvHotKey;
    @BindView
    public LiveSlideView slideView;
    @BindView
    public RelativeLayout contentRl;

    public boolean mHotKeysVisiable;
    public String chatContent = "";
    public int chatType;//选中的聊天类型
    public long atUid;//@人的用户id
    public String atContent = "";
    public CommDialog commDialog;
    public boolean isAnchor;
    public boolean isNewUser;
    public boolean isShowBanner;
    public boolean isVoice;  // 是否为语音通话

    public boolean isNewUserHint;

    public FragmentActivity mHost;
    public QueueMICSendGiftDialog sendGiftDialog;
    public LiveSystemGiftDialog systemGiftDialog;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public boolean mHideHotKeyInput;

    public List<String> mLiveQuickPhrases;
    public Map<String, UserBase> mAnchorMap;

    public LiveResourceAdapter mLiveResourceAdapter;
    public List<LiveResourceInfo> mLiveResourceData;
    public LiveViewModel mLiveViewModel;
    public PKHappyFragmentHalf mPkHappyFragmentHalf;

    public LianMaiInviteDialog mLianMaiInviteDialog;
    public LianMaiRankDialog mLianMaiRankDialog;

    public boolean mBannerEmpty;
    public boolean mBannerWebViewEmpty;

    public String title;

    // PK 双方头像
    public String mAvatarA;
    public String mAvatarB;

    public boolean mIsMatching = false;  // 是否为快速匹配

    public int keyBordHeight;
    public boolean isKeyBordOpen;

    public boolean isBlack = false;

    public AgoraChannelToken agoraVoiceChannelToken = null;
    public int mVoiceHeartbeatCounts;



    private void showGiftDialog(final UserBase userBase, final boolean isLucky, final int type, final long gid) {
        MobAgent.pushOpenRoomGift(mHost);
        // The dialog and its listeners are built only on the first call and kept for later calls.
        // The listeners read the fields at the time they fire, not at creation.
        if (sendGiftDialog == null) {
            User user = UserManager.getInstance().getUser();
            sendGiftDialog = new QueueMICSendGiftDialog(mHost, true, 
            		user == null ? 0 : user.getUid(),
                    getLiveId(),
                    0,
                    true,
                    isNewUserHint,isBlack);
            final UserBase base = mAnchorMap.get("anchor");
            sendGiftDialog.setLiveSendGiftSuccessToListener(new QueueMICSendGiftDialog.LiveSendGiftSuccessToListener() {
                @Override
                public void sendSuccess(UnionGiftSend unionGiftSend) {
                    // A null response or a null gift is dropped. Otherwise the gift is shown
                    // through the receive path first and then added as the user's own gift.
                    if (unionGiftSend == null || unionGiftSend.getLiveGift() == null) {
                        return;
                    }
                    onReceiveGift(unionGiftSend.getLiveGift());
                    addSelfGift(unionGiftSend.getLiveGift());
                }

                @Override
                public void luckGiftSuccess(UnionGiftSend unionGiftSend) {
                    showSuperRedDialog(unionGiftSend.getLiveGift().getLuckGoldNum());
                    startSVGAAnimation();

                }

                @Override
                public void openingGuard() {
                    showOpeningGuardDialog();
                }

                @Override
                public void activityGiftSendSuccess(UnionGiftSend unionGiftSend) {
                    sendActivityGiftSuccess(unionGiftSend);
                }
            });
            sendGiftDialog.setSendProgressListener(new QueueMICSendGiftDialog.SendProgressListener() {
                @Override
                public void show(boolean show) {
                    if (sendGiftProgress != null) {
                        if (show) {
                            sendGiftProgress.setVisibility(View.VISIBLE);
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                            if (sendGiftDialog != null) {
                                sendGiftProgress.show(sendGiftDialog.currentGift, sendGiftDialog.account,
                                        sendGiftDialog.giftNumIndex);
                            }
                        } else {
                            // Hiding the progress view brings banners back only when banners are
                            // enabled and the matching banner is not empty. Otherwise both stay
                            // hidden.
                            if (isShowBanner) {
                                if (!mBannerEmpty) {
                                    liveBanner.setVisibility(View.VISIBLE);
                                }
                                if (!mBannerWebViewEmpty) {
                                    liveBannerWebView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                liveBanner.setVisibility(View.GONE);
                                liveBannerWebView.setVisibility(View.GONE);
                            }
                            sendGiftProgress.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onProgress(int all, int count) {
                    if (sendGiftProgress != null) {
                        // The maximum is set before the current count so the count is applied
                        // against the new total.
                        sendGiftProgress.setMaxProgress(all);
                        sendGiftProgress.changeProgress(count);
                    }
                }

                @Override
                public void accountChange(Account account) {
                    if (sendGiftProgress != null) sendGiftProgress.changeAccount(account);
                }
            });
        }
        // Each open starts with the progress view hidden and the banners set by the same rule used
        // when progress ends.
        sendGiftProgress.setVisibility(View.GONE);
        if (isShowBanner) {
            if (!mBannerEmpty) {
                liveBanner.setVisibility(View.VISIBLE);
            }
            if (!mBannerWebViewEmpty) {
                liveBannerWebView.setVisibility(View.VISIBLE);
            }
        } else {
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
        }
        User user = UserManager.getInstance().getUser();
        // Owning the gift overrides the requested type and the dialog opens with type 3. Without
        // ownership, type -1 means the gift cannot be sent, so only a toast is shown.
        sendGiftDialog.isOwner(gid, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean) {
                    if (sendGiftDialog != null) {
                        sendGiftDialog.judgeShow(userBase,
                                getLiveId(), isLucky, 3, gid);
                    }
                } else {
                    if (type == -1) {
                        ToastUtil.show("您暂无该礼物，请参与相关活动获得");
                    } else {
                        if (sendGiftDialog != null) {
                            sendGiftDialog.judgeShow(userBase,
                                    getLiveId(), isLucky, type, gid);
                        }
                    }
                }
                return null;
            }
        });
        // The result is ignored. The observer is bound to mHost, so it lives as long as the host
        // activity rather than this fragment.
        LiveData<BaseResponse> giftData = mLiveViewModel.interaction("GIFT");
        if (giftData != null) {
            giftData.observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                }
            });
        }
        PayloadWrapper chatTopicPayload = new PayloadWrapper<>();
        chatTopicPayload.setPayloadType(PayloadType.ULIVE_SEND_GIFT_PROMPT);
        chatTopicPayload.setLiveUid(getAnchorUid());
        String payload = GsonTools.toJson(chatTopicPayload);
        IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), payload);
        // The new-user flags are cleared after the first open. The dialog is created once and
        // reused, so isNewUserHint only reaches it at creation time.
        isNewUser = false;
        isNewUserHint = false;
    }

    /**
     * 判断有没有礼物
     */
    private boolean showGiftPop() {
        // No resource list means no gift entry. A match needs an entry whose url is exactly
        // "gift".
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("gift".equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void showGoOutLiveDialog() {
        // One CommDialog is created lazily and reused for every prompt.
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(v -> {
                    commDialog.dismiss();
                    if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                        LiveUnionActivity myLiveActivity = (LiveUnionActivity) getActivity();
                    }
                }

                , R.string.change_live_please_out, null, R.string.cancel
                , R.string.sure, R.string.remind);
    }

    private void showGuardListDialog() {
        GuardListDialog dialog = GuardListDialog.newInstance(getAnchorUid(), isAnchor);
        dialog.setGuardListListener(uid -> showProfileDialog(uid));
        dialog.show(getChildFragmentManager(), "liveTaskDialog");
        // The result is ignored. The observer is bound to mHost, not to this fragment.
        LiveData<BaseResponse> giftData = (mLiveViewModel).interaction("Guard");
        if (giftData != null) {
            giftData.observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                }
            });
        }
    }

    private void showHappyPKDialog() {
        User user = UserManager.getInstance().getUser();
        if(user != null){
            // mAvatarA is refreshed from the current user on each open, while mAvatarB keeps its
            // last value.
            mAvatarA = user.getAvatar();
        }
        mPkHappyFragmentHalf = PKHappyFragmentHalf.newInstance(getLiveId(), getAnchorUid(), mAvatarA, mAvatarB, mIsMatching);
        mPkHappyFragmentHalf.show(getChildFragmentManager(), "pkHappyFragmentHalf");
    }

    private void showLianMaiInviteDialog() {
        mLianMaiInviteDialog = LianMaiInviteDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiInviteDialog.setOnVoiceAgoraTokenListener(agoraVoiceChannelToken -> {
            LiveUnionFragment.this.agoraVoiceChannelToken = agoraVoiceChannelToken;
            liveVoiceStart(null);
            //标记成语音通话
            isVoice = true;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            if (slideView != null) {
                // The slide view is locked while a voice call is active.
                slideView.isMove(false);
            }
            MobAgent.pushClickUserConversationAccept(getActivity());

            // When the heartbeat limit is reached, no heartbeat is sent and message 107 is not
            // scheduled.
            if (voiceHeartbeatLimit()) {
                return;
            }
            //立即发送一个心跳包，非主播时计数器+1
            String pingPayload = "";
            IMClient.send(new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid()), pingPayload);
            if (!isAnchor) {
                // Only non-anchor users count heartbeats. The anchor sends them without touching
                // mVoiceHeartbeatCounts.
                mVoiceHeartbeatCounts++;
            }
            // Message 107 is posted on commHandler 9000 ms after this first heartbeat.
            commHandler.sendEmptyMessageDelayed(107, 9000L);
        });
        mLianMaiInviteDialog.show(getChildFragmentManager(), "lianMaiInviteDialog");
    }



    /**
     * 上麦列表
     */
    private void showLianMaiListDialog(int type) {
        LianMaiListDialog lianMaiListDialog = LianMaiListDialog.newInstance(getAnchorUid(), getLiveId(),type);
        lianMaiListDialog.show(getChildFragmentManager(), "");
    }

    private void showLianMaiRankDialog() {
        mLianMaiRankDialog = LianMaiRankDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiRankDialog.setOnLianMaiRankClickListener((userBase, position) -> showProfileDialog(userBase.getUuid()));
        mLianMaiRankDialog.show(getChildFragmentManager(), "lianMaiRankDialog");
    }

    private void showLiveFramesDialog(List<CuteFaceResourceList> data) {
        // data must be an ArrayList; any other List implementation makes this cast throw
        // ClassCastException.
        LiveFramesDialog dialog = LiveFramesDialog.newInstance((ArrayList<CuteFaceResourceList>) data);
        dialog.setListener((url, list) -> {
            MobAgent.pushLiveChoiceScreen(getContext());
            mLiveViewModel.setBackground(getLiveId(), url).observe(mHost, response -> {
                // The background is changed locally only after the server reports success. On
                // failure the current background stays.
                if (response.succeed()) {
                    setBackgroundUrl(url, list);
                }
            });
        });
        dialog.show(getChildFragmentManager(), "liveFramesDialog");
    }

    private void showLiveMsgDialog() {
        // A forbidden user gets a toast and no input dialog at all.
        if (LiveUnionManager.Companion.getInstance().isForbidden()) {
            FloatingApplication.getInstance().showToast(R.string.been_forbid);
            return;
        }
        ULiveSendLiveMsgDialog dialog = ULiveSendLiveMsgDialog.newInstance(getLiveId(), chatContent, chatType, atUid, atContent,
                isAnchor || mHideHotKeyInput, title == null ? fetchProfile() : title);
        dialog.setLiveQuickPhrases(mLiveQuickPhrases);
        dialog.setInputDialogListener(new ULiveSendLiveMsgDialog.InputDialogListener() {
            @Override
            public void updateContent(int type, String content) {
                // Clearing the text drops the @ target uid, but atContent is kept.
                if (TextUtils.isEmpty(content)) {
                    atUid = 0;
                }
                chatContent = content;
                chatType = type;
            }

            @Override
            public void onClickKeyHot(int position) {
                // Rapid repeated taps are ignored, so the same phrase is not sent twice.
                if (isFastClick()) {
                    return;
                }
                String keyvalue = mLiveHotKeyAdapter.getItem(position);
                sendLiveMsg(keyvalue);
                hsvHotKey.setVisibility(View.GONE);
                livePubRl.setVisibility(View.VISIBLE);
                mHotKeysVisiable = false;
                // Once a hot key has been used, later message dialogs are opened with the hot-key
                // input hidden, just as they always are for the anchor.
                mHideHotKeyInput = true;
                // Sending a hot key drops the content from the keyboard offset back to 0. The
                // offset is the keyboard height plus 20dp: with an 800px keyboard and 20dp at
                // 60px, it runs from -860 to 0.
                ObjectAnimator anim   = ObjectAnimator.ofFloat(contentRl, "translationY",-keyBordHeight- DensityUtil.dp2px(20),0);
                anim.setDuration(100);
                anim.start();
            }

            @Override
            public void openKeyBord(int keyHeight) {
                // If the keyboard is already open and its height changes, the content slides from
                // the old offset to the new one and the new height is stored. For example, with
                // 20dp at 60px, going from 800 to 900 animates from -860 to -960.
                if(isKeyBordOpen) {
                    if(keyHeight!=keyBordHeight) {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(contentRl, "translationY", -keyBordHeight - DensityUtil.dp2px(20), -keyHeight - DensityUtil.dp2px(20));
                        anim.setDuration(100);
                        anim.start();
                        keyBordHeight=keyHeight;
                    }
                }else{
                    isKeyBordOpen = true;
                    // The height must be stored before the animator is built, because the target
                    // offset is read from keyBordHeight.
                    keyBordHeight=keyHeight;
                    ObjectAnimator anim   = ObjectAnimator.ofFloat(contentRl, "translationY",0,-keyBordHeight-DensityUtil.dp2px(20));
                    anim.setDuration(100);
                    anim.start();
                    livePubRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void hideKeyBord() {
                // Closing only animates when the keyboard was marked open, so repeated hide calls
                // do not bounce the content.
                if(isKeyBordOpen) {
                    isKeyBordOpen = false;
                    ObjectAnimator anim   = ObjectAnimator.ofFloat(contentRl, "translationY", -keyBordHeight-DensityUtil.dp2px(20),0);
                    anim.setDuration(100);
                    anim.start();
                    if(livePubRl!=null)livePubRl.setVisibility(View.VISIBLE);
                }
            }

            //点击发送
            @Override
            public void clickSend() {
                MobAgent.pushClickRoomComment(mHost);
            }
        });
        dialog.show(getChildFragmentManager(), "liveMsgDialog");
        // The result is ignored. The observer is bound to mHost, not to this fragment.
        LiveData<BaseResponse> interactionData = mLiveViewModel.interaction("IME");
        if (interactionData != null) {
            interactionData.observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                }
            });
        }
    }

    private void showLiveSystemGiftDialog(UnionGift unionGift) {
        // Only one system gift dialog is shown at a time. A previous instance that is still added
        // blocks a new one.
        if (systemGiftDialog != null) {
            if (systemGiftDialog.isAdded()) {
                return;
            }
        }
        systemGiftDialog = new LiveSystemGiftDialog();
        // 计算位置
        int width = livePubTv.getWidth() + getWidth(giftPopPosition());
        int[] loc = new int[2];
        livePubTv.getLocationInWindow(loc);
        int itemWidth = getItemWidth(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", unionGift);
        bundle.putInt("width", width);
        bundle.putInt("height", getGiftHeight());
        bundle.putInt("itemWidth", itemWidth);
        systemGiftDialog.setArguments(bundle);
        systemGiftDialog.setOnSystemGiftListener(new LiveSystemGiftDialog.OnSystemGiftListener() {
            @Override
            public void getData() {
                // Sizes are recomputed when the dialog asks for data, then the gift registration
                // is sent on the live ack topic.
                systemGiftDialog.setData(getGiftWidth(), getGiftItemWidth(), getGiftHeight());
                PayloadWrapper chatTopicPayload = new PayloadWrapper<>();
                chatTopicPayload.setPayloadType(PayloadType.ULIVE_REGISTER_GIFT);
                chatTopicPayload.setLiveUid(getAnchorUid());
                User user = UserManager.getInstance().getUser();
                String payload = GsonTools.toJson(chatTopicPayload);
                IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), payload);
            }

            @Override
            public void onShowGiftAnimator() {
                mLiveResourceAdapter.startAnimator();
            }
        });
        systemGiftDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }


}
