/*
 * Implements a one-to-one chat dialog. It loads paged history for one partner into a
 * pull-to-refresh list and sends text, image, voice, expression, poke and gift messages.
 * Subclasses only supply the layout through getLayoutID. onCreate reads the partner from the
 * arguments and wires the view models and LiveData observers, then onCreateView binds the views
 * and initView requests partner info and the first page. Most sends pass a chain of steps before
 * sendMsg dispatches by SendType: phone-binding check, server pre-check, optional cost dialog,
 * balance check and payment. Each outgoing message is built locally, sent through IMClient, stored
 * in the application trace-id map and appended to yoyoChatMsgList, and state updates arrive
 * through MsgStateLiveData.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.db.message.RemoteMessageDao;
import os.imlive.miyin.data.http.param.ExpressionNew;
import os.imlive.miyin.data.http.param.Type;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.chat.ChatAudio;
import os.imlive.miyin.data.im.payload.chat.ChatExpression;
import os.imlive.miyin.data.im.payload.chat.ChatSayHelloText;
import os.imlive.miyin.data.im.payload.chat.ChatSendBody;
import os.imlive.miyin.data.im.payload.chat.ChatUserKnock;
import os.imlive.miyin.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.miyin.data.im.topic.chat.ChatSendTopic;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.ChatUser;
import os.imlive.miyin.data.model.Gift;
import os.imlive.miyin.data.model.Live;
import os.imlive.miyin.data.model.LiveHotData;
import os.imlive.miyin.data.model.MessageEvent;
import os.imlive.miyin.data.model.Room;
import os.imlive.miyin.data.model.SendType;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserChatCheckInfo;
import os.imlive.miyin.data.model.UserChatInfo;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.event.ChatMessageEvent;
import os.imlive.miyin.data.model.manager.MsgStateLiveData;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.kt.PermissionExtKt;
import os.imlive.miyin.pusher.agora.AgoraLivePlayerAgent;
import os.imlive.miyin.pusher.agora.AgoraUnionAgent;
import os.imlive.miyin.pusher.agora.AgoraVoiceRoomAgent;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.live.EnterInfo;
import os.imlive.miyin.ui.live.EnterInfoCollectKt;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.live.EnterOriginType;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveUnionActivity;
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.miyin.ui.live.adapter.ExpressionItemAdapter;
import os.imlive.miyin.ui.live.dialog.RechargeDialog;
import os.imlive.miyin.ui.live.dialog.SendExpressionView;
import os.imlive.miyin.ui.live.dialog.SendGiftDialog;
import os.imlive.miyin.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.miyin.ui.live.manager.LiveLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.live.widget.voice.AuthDialogKt;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;
import os.imlive.miyin.ui.me.info.activity.VipActivity;
import os.imlive.miyin.ui.msg.adapter.ChatPersonalAdapter;
import os.imlive.miyin.ui.msg.view.VoiceRecordButton;
import os.imlive.miyin.ui.msg.view.VoiceRecordDialog;
import os.imlive.miyin.ui.msg.viewInterface.ButtonTouchCallback;
import os.imlive.miyin.ui.msg.widget.ChatListView;
import os.imlive.miyin.ui.widget.LoadingDialog;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.AudioPlayer;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.FaceUtil;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.PermissionUtils;
import os.imlive.miyin.util.PhotoSelector;
import os.imlive.miyin.util.SoftInputUtil;
import os.imlive.miyin.vm.AnchorViewModel;
import os.imlive.miyin.vm.ChatViewModel;
import os.imlive.miyin.vm.ExpressionViewModel;
import os.imlive.miyin.vm.FileUploadViewModel;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.RelationViewModel;
import os.imlive.miyin.vm.UserViewModel;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.image.ToastUtil;

/**
 * Extends BaseDialog, so it can run over a live room (fromLive), where closing dismisses the
 * dialog, or inside a hosting activity, where closing finishes that activity.
 */
public abstract class ChatFragmentBase extends BaseDialog {
    /**
     * When true, back and more dismiss this dialog instead of finishing the activity, blind-box
     * links open in place, and a missing phone binding dismisses the dialog before the auth dialog
     * opens.
     */
    public boolean fromLive;
    /**
     * Set when opened from the partner's profile, so the more button finishes the activity instead
     * of stacking another profile screen.
     */
    public boolean fromUser;
    public View view;
    @BindView(R.id.chatting_lv)
    public ChatListView chattingLv;
    @BindView(R.id.messageEt)
    public EditText messageEt;
    @BindView(R.id.btn_send_msg)
    public Button btnSendMsg;
    @BindView(R.id.chat_tv_username)
    public AppCompatTextView chatTvUsername;
    @BindView(R.id.actvAntiFraud)
    public AppCompatTextView actvAntiFraud;
    @BindView(R.id.face_btn)
    public ImageButton faceBtn;
    @BindView(R.id.mExpressionView)
    public SendExpressionView mExpressionView;
    @BindView(R.id.imv_keyboard)
    public ImageView mImvKeyboard;
    @BindView(R.id.mLlKeyboard)
    public LinearLayout mLlKeyboard;
    @BindView(R.id.imv_voice)
    public ImageView mImvVoice;
    @BindView(R.id.mTvVoice)
    public VoiceRecordButton mTvVoice;
    @BindView(R.id.mLlVoice)
    public LinearLayout mLlVoice;
    @BindView(R.id.llFollowInto)
    public HLinearLayout llFollowInto;
    @BindView(R.id.sdvFollowInto)
    public SimpleDraweeView sdvFollowInto;
    public ChatViewModel mChatViewModel;
    /**
     * Shared with ChatPersonalAdapter by reference. Older pages are inserted at index 0 and new or
     * received messages are appended, so the last index always holds the newest entry.
     */
    public List<YoYoChatMsg> yoyoChatMsgList = new ArrayList<>();
    /**
     * True when the last fetched page had at least limit entries. It decides whether
     * pull-to-refresh loads another older page.
     */
    public boolean hasMore;
    public ChatPersonalAdapter chatPersonalAdapter;
    public VoiceRecordDialog mVoiceRecordDialog;
    public RelationViewModel relationViewModel;
    public LiveViewModel mLiveViewModel;
    /**
     * Null until a fetchUserInChat call succeeds. Send actions that find it null fetch it behind a
     * loading dialog and return, so the user has to tap again.
     */
    public UserChatInfo userChatInfo;
    public SendGiftDialog sendGiftDialog;
    public PhotoSelector mPhotoSelector;
    public FileUploadViewModel mFileUploadViewModel;
    public FragmentActivity context;
    public LoadingDialog mDialog;
    public ChatUser chatUser;
    /**
     * Expression picked in the panel. It is held across the asynchronous bind, check and pay chain
     * until sendMsg reads it for SendType.EXPRESSION.
     */
    public ExpressionNew mExpressionNew;
    /**
     * Page size for history requests. It also drives the hasMore test and the offset correction
     * for the anti-fraud entry in getDataTask.
     */
    public final int limit = 20;
    public Unbinder mUnbinder;
    public CommDialog commDialog;
    /**
     * Partner uid taken from fetchUserInfo and passed as the target when an uploaded voice clip is
     * audited. It stays 0 until that request succeeds.
     */
    public long mTid = 0;
    /**
     * Cleared after an expression is sent and restored once that expression's dynamic time has
     * elapsed. While false, taps on the panel only show a toast.
     */
    public boolean canClick = true;
    /**
     * Taken from the arguments. When true, a poke goes out as soon as the first partner-info fetch
     * succeeds, without the bind or pay checks.
     */
    public boolean sendPoke = false;
    /**
     * Recorded length in seconds that the voice button reports to onFinish. The upload observer
     * later copies it into mChatAudio.
     */
    public int mTime = 0;
    /**
     * Filled from fetchUserInfo together with subScribeRoomInfo. If either is non-null the
     * follow-into banner appears, and a tap enters the matching room.
     */
    public Live subScribeLiveInfo = null;
    public Room subScribeRoomInfo = null;
    /**
     * 0 for the first load and 1 for older pages. onChatInfoChanged inserts the anti-fraud notice
     * only when it is 0.
     */
    public int selectType = 0;
    /**
     * Last voice clip that was uploaded and passed audit. sendMsg sends it for SendType.AUDIO.
     */
    public ChatAudio mChatAudio;
    public UserViewModel mUserViewModel;
    /**
     * Delays opening the expression panel (what 1) and the gift dialog (what 30) until the soft
     * keyboard has been hidden.
     */
    public MyHandler commHandler;

    public FaceUtil faceUtil;

    /**
     * Static and holds the fragment only through a WeakReference, so pending delayed messages do
     * not keep a closed chat reachable.
     */
    public static class MyHandler extends Handler {
        public WeakReference<ChatFragmentBase> baseChatFragmentWeakReference;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ChatFragmentBase baseChatFragment = baseChatFragmentWeakReference.get();
            // A message is dropped when the fragment has been collected, its activity is null or
            // the activity is finishing.
            if (baseChatFragment != null && baseChatFragment.context != null && !baseChatFragment.context.isFinishing()) {
                baseChatFragment.handleMessageInfo(msg);
            }
        }

        private MyHandler(ChatFragmentBase baseChatFragment) {
            baseChatFragmentWeakReference = new WeakReference<>(baseChatFragment);
        }
    }

    /**
     * Runs before the view exists. Everything created here is used by initView and by the click
     * handlers.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromLive = bundle.getBoolean("fromLive");
            chatUser = bundle.getParcelable("chatUser");
            fromUser = bundle.getBoolean("fromUser", false);//来自个人信息
            sendPoke = bundle.getBoolean("sendPoke", false);
        }

        // Without a partner nothing below runs: no handler, no EventBus registration and no view
        // models. initView then closes the screen.
        if (chatUser == null) {
            return;
        }

        commHandler = new MyHandler(this);
        context = getActivity();

        faceUtil = new FaceUtil(context);

        EventBus.getDefault().register(this);
        // These application-wide flags mark that a chat with this uid is open. onDestroyView
        // resets them to false and 0.
        FloatingApplication.getInstance().isChat = true;
        FloatingApplication.getInstance().chatUid = chatUser.getId();


        mPhotoSelector = new PhotoSelector(this);
        // PhotoSelector receives activity results through onActivityResult and hands the chosen or
        // captured media to uploadPhoto.
        mPhotoSelector.setListener(ChatFragmentBase.this::uploadPhoto);

        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        //  上传图片
        mFileUploadViewModel.getUploadState().observe(this, auditResponse -> {
            // The image upload result closes the loading dialog opened by uploadPhoto. On success
            // the returned data is sent as an image message, and on failure the server message is
            // shown.
            cancelDialog();
            if (auditResponse.succeed()) {
                sendImgMsg(auditResponse.getData());
            } else {
                FloatingApplication.getInstance().showToast(auditResponse.getMsg());
            }
        });

        //上传音频
        mFileUploadViewModel.getUploadChatData().observe(this, it -> {
            cancelDialog();
            if (it.succeed()) {
                // Only result data of type 0 is handled. It becomes mChatAudio with the length
                // held in mTime, the local recording is deleted, and the clip is audited against
                // mTid. A passing audit enters the normal send chain with SendType.AUDIO.
                if (it.getData().getType() == 0) {
                    mChatAudio = new ChatAudio();
                    mChatAudio.setAudioUrl(it.getData().getUrl());
                    mChatAudio.setSeconds(mTime);
                    mChatAudio.setTextInList("[语音]");
                    AudioPlayer.Companion.getInstance().deleteFile();
                    mFileUploadViewModel.auditResource(mChatAudio.getAudioUrl(), mTid, Type.AUDIO.name()).observe(context,
                            response -> {
                        if (response.succeed()) {
                            showBindPhoneDialog(SendType.AUDIO);
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }
            } else {
                FloatingApplication.getInstance().showToast(it.getMsg());
            }
        });

        //  添加消息的http请求控制
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);

        mChatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);

        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);

        // Each history page returned by getPersonalChatList arrives here and is prepended by
        // onChatInfoChanged.
        mChatViewModel.getChatInfos().observe(this, this::onChatInfoChanged);

        // Delivery-state updates for sent messages are matched into the visible list by local id.
        MsgStateLiveData.getInstance().observe(this,this::changeNotificationState);
    }
    /**
     * Copies the new state onto the first entry with the same local message id and refreshes the
     * adapter. An update for a message that is not in this list is ignored.
     */
    private void changeNotificationState(YoYoChatMsg yoYoChatMsg) {
        if (yoYoChatMsg == null)
            return;
        for (int i = 0; i < yoyoChatMsgList.size(); i++) {
            if (yoyoChatMsgList.get(i).getLocalMsgId().equals(yoYoChatMsg.getLocalMsgId())) {
                yoyoChatMsgList.get(i).setState(yoYoChatMsg.getState());
                chatPersonalAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass layout is inflated and the @BindView fields bound before initView touches
        // them. mUnbinder releases the bindings in onDestroyView.
        view = View.inflate(getActivity(), getLayoutID(), null);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }
    /**
     * Marks the partner's messages read, clears the open-chat flags and posts a local-list event
     * with a null message. It then unregisters from EventBus, releases the bindings and destroys
     * the shared audio player.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because mChatViewModel is only created when a partner was supplied.
        if (chatUser!=null) mChatViewModel.UpdateMessageByUid(chatUser.getId());
        FloatingApplication.getInstance().isChat = false;
        FloatingApplication.getInstance().chatUid = 0L;
        ChatMessageEvent chatMessageEvent = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
        EventBus.getDefault().post(chatMessageEvent);
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AudioPlayer.Companion.getInstance().destroy();
    }

    /**
     * Handles a follow-state change. Event code 4 carries a uid as a Long, and only events for
     * this partner are applied. Index 1 means followed and any other index means unfollowed; the
     * result is written to chatUser and stored as relation 1 or 0.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getMessageEventCode() == 4) {
            try {
                if (event.getMessageEventObject() != null
                        && ((Long) event.getMessageEventObject()).longValue() == chatUser.getId()) {
                    if (event.getIndex() == 1) {
                        chatUser.setFollow(true);
                        RemoteMessageDao.updateMessageRelation(chatUser.getId(), chatUser.isFollow() ? 1 : 0);
                    } else {
                        chatUser.setFollow(false);
                        RemoteMessageDao.updateMessageRelation(chatUser.getId(), chatUser.isFollow() ? 1 : 0);
                    }
                }
            } catch (Exception e) {
                // 事件对象不是 Long 时忽略
            }
        }
    }

    /**
     * Runs on the main thread. Only incoming messages whose uid equals the partner's are appended
     * and scrolled to. They are marked read at once because the chat is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT) {
            YoYoChatMsg yoYoChatMsg = event.getYoYoChatMsg();
            if (yoYoChatMsg.getUid() == chatUser.getId()) {
                yoyoChatMsgList.add(yoYoChatMsg);
                chatPersonalAdapter.notifyDataSetChanged();
                chattingLv.setSelection(yoyoChatMsgList.size() - 1);
                RemoteMessageDao.UpdateMessageByUid(yoYoChatMsg.getUid());
            }
        }
    }

    @OnClick({R.id.chat_iv_back, R.id.chat_iv_more, R.id.pic_btn, R.id.photo_btn, R.id.send_gift_img, R.id.btn_send_msg,
            R.id.face_btn, R.id.llFollowInto, R.id.imv_voice, R.id.imv_keyboard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_iv_more://  更多功能

                // Over a live room the profile opens directly and the dialog closes. Otherwise
                // toUserInfo may simply return to the profile this chat was opened from.
                if (fromLive) {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("fromMessage", true);
                    intent.putExtra("uid", chatUser.getId());
                    context.startActivity(intent);
                    dismissAllowingStateLoss();
                } else {
                    toUserInfo();
                }


                break;

            case R.id.chat_iv_back:
                if (fromLive) {
                    dismissAllowingStateLoss();
                } else {
                    context.finish();
                }
                break;

            case R.id.imv_keyboard:
                mLlKeyboard.setVisibility(View.VISIBLE);
                mLlVoice.setVisibility(View.GONE);
                break;
            case R.id.imv_voice:
                // Voice input needs microphone and storage permission. Only when the result is
                // true is the keyboard hidden and the hold-to-talk row shown in place of the text
                // row.
                PermissionExtKt.requestPermission((AppCompatActivity) getContext(), new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Function1<Boolean, kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke(Boolean aBoolean) {
                        if (aBoolean){
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            mLlKeyboard.setVisibility(View.GONE);
                            mLlVoice.setVisibility(View.VISIBLE);
                        }
                        return null;
                    }
                });
                break;
            case R.id.photo_btn://  拍摄
                // These send actions are gated on partner chat info. When it is missing, this tap
                // only fetches it behind a loading dialog.
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                    return;
                }
                showBindPhoneDialog(SendType.TAKE);
                break;
            case R.id.pic_btn://  相册选择图片
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                    return;
                }
                showBindPhoneDialog(SendType.GALLERY);
                break;
            case R.id.send_gift_img://  礼物界面
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                    return;
                }
                // The keyboard is hidden first and the gift dialog opens 300 ms later through
                // handler message 30.
                SoftInputUtil.hide(context, messageEt);
                commHandler.sendEmptyMessageDelayed(30, 300);
                break;
            case R.id.btn_send_msg://  消息发送
                MobAgent.pushClickRoomMessageSend(context);
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                    return;
                }
                showBindPhoneDialog(SendType.TEXT);
                break;
            case R.id.face_btn://表情
                if (mExpressionView != null) {
                    // Opening the panel hides the keyboard and shows the panel 100 ms later
                    // through handler message 1. Closing hides it at once.
                    if (mExpressionView.getVisibility() == View.GONE) {
                        faceBtn.setSelected(true);
                        SoftInputUtil.hide(context, messageEt);
                        commHandler.sendEmptyMessageDelayed(1, 100L);
                    } else {
                        faceBtn.setSelected(false);
                        mExpressionView.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.llFollowInto:
                // Live info of type 2 enters through enterLiveUnion with the live id, and any
                // other type through enterLivePlay with the uuid. Both blocks run when live info
                // and room info are both set.
                if (subScribeLiveInfo != null) {
                    EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.CHAT, chatUser.getId(), ""));
                    if (subScribeLiveInfo.getType() == 2) {
                        EnterLiveUtils.enterLiveUnion(getContext(), subScribeLiveInfo.getLiveId());
                    } else {
                        EnterLiveUtils.enterLivePlay(getContext(), this, subScribeLiveInfo.getUuid());
                    }
                }
                if (subScribeRoomInfo != null) {
                    EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.CHAT, chatUser.getId(), ""));
                    LiveVoiceRoomActivity.start(getContext(), subScribeRoomInfo.getUnRoomId());
                }
                break;
            default:
                break;
        }
    }
    private void initView() {
        // Fallback for a partner missing from the arguments. The screen is closed in the same way
        // as the back button.
        if (chatUser == null) {
            if (fromLive) {
                dismissAllowingStateLoss();
            } else {
                context.finish();
            }
            return;
        }
        MobAgent.pushClickRoomMessage(context);
        chatTvUsername.setText(chatUser.getName());

        // The adapter shares yoyoChatMsgList and the partner's avatar and headwear. Its callbacks
        // route link taps, profile taps and resends back into this class.
        chatPersonalAdapter = new ChatPersonalAdapter(context, yoyoChatMsgList,
                chatUser.getAvatar(),
                chatUser.getHeadwearUrl(),
                new ChatPersonalAdapter.ChatOperationListener() {

                    @Override
                    public void goLive(String url) {
                        // Rapid repeated taps are dropped. The custom scheme is rewritten to http
                        // because OkHttp's HttpUrl.parse returns null for schemes other than http
                        // and https. replaceAll rewrites every occurrence in the string, not only
                        // the scheme.
                        if (CommonUtils.isMultipleClicks()) return;
                        HttpUrl s = HttpUrl.parse(url.replaceAll("popolive", "http"));
                        if (s == null || s.host() == null)
                            return;
                        String param = s.queryParameter("function");
                        String tId = s.queryParameter("dynamictid");
                        String liveUrl = s.queryParameter("url");
                        // A "wish" link that carries dynamictid fetches hot anchors with arguments
                        // 0 and 3. nextInt(3) picks index 0, 1 or 2, and with fewer than three
                        // anchors nothing happens.
                        if ("wish".equals(param) && tId != null) {
                            AnchorViewModel anchorViewModel = new ViewModelProvider(context).get(AnchorViewModel.class);
                            anchorViewModel.fetchHotAnchorsV2(0, 3).observe(context, it -> {
                                LiveHotData data = it.getData();
                                if (data != null) {
                                    List<Anchor> anchors = data.getAnchors();
                                    if (anchors != null && anchors.size() >= 3) {
                                        int index = new Random().nextInt(3);
                                        Anchor anchor = anchors.get(index);
                                        // Inside a live room the jump happens only when
                                        // anchorState holds for the chosen uid and the host is the
                                        // play screen. Outside, the uid is appended as tid: for
                                        // example, liveUrl "a?x=1" with uid 42 becomes
                                        // "a?x=1&tid=42" and is resolved by
                                        // getRedEnvelopeLiveRoom.
                                        if (fromLive) {
                                            if (EnterLiveUtils.anchorState(anchor.getUserBase().getUid())) {
                                                if (getActivity() instanceof LivePlayActivity) {//当前房间
                                                    dismissAllowingStateLoss();
                                                    PageRouter.jump(context, liveUrl);
                                                }
                                            }
                                        } else {
                                            getRedEnvelopeLiveRoom(anchor.getUserBase().getUid(), liveUrl + "&tid=" + anchor.getUserBase().getUid());
                                        }
                                    }
                                }
                            });
                        } else {
                            MobAgent.pushMessageCheck(getActivity());
                            PageRouter.jump(getActivity(), liveUrl);
                        }
                    }

                    @Override
                    public void goToUserInfo(long uid) {
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        // A uid of 0 falls back to the partner's profile.
                        intent.putExtra("uid", uid == 0 ? chatUser.getId() : uid);
                        startActivity(intent);
                    }

                    @Override
                    public void initUrl(String url1) {
                        // The link is URL-decoded through getUrl, and the raw text is kept if
                        // decoding yields an empty string. Routing then goes by host: "assist",
                        // "blindboxlink" or any other host.
                        String url = !TextUtils.isEmpty(getUrl(context, url1)) ? getUrl(context, url1) : url1;
                        url = url.replaceAll("popolive", "http");
                        HttpUrl s = HttpUrl.parse(url);
                        if (s == null || s.host() == null)
                            return;

                        if ("assist".equals(s.host())) {
                            MobAgent.pushClickMessageBlindBoxJoin(getActivity());
                            PageRouter.jump(getActivity(), url);
                        } else if ("blindboxlink".equals(s.host())) {
                            MobAgent.pushClickMessageBlindBoxOpen(getActivity());
                            // Over a live room a blind-box link opens in place. Both joinId and
                            // liveUuid must be present, and they are parsed as longs. Outside a
                            // live room the link is routed through PageRouter like any other.
                            if (fromLive) {
                                String joinId = s.queryParameter("joinId");
                                String liveUuid = s.queryParameter("liveUuid");
                                if (TextUtils.isEmpty(liveUuid) || TextUtils.isEmpty(joinId)) {
                                    return;
                                }
                                openBlindBox(Long.valueOf(joinId), Long.valueOf(liveUuid));
                            } else {
                                PageRouter.jump(getActivity(), url);
                            }
                        } else {
                            MobAgent.pushMessageCheck(getActivity());
                            PageRouter.jump(getActivity(), url);
                        }
                    }

                    @Override
                    public void resendMessage(int position, YoYoChatMsg yoyoChatMsg) {
                        // The failed entry is reset to state 0 in the list and in the local store.
                        // It is then resent by payload type, and the new trace id is mapped to the
                        // same message object. Other payload types only get their state reset.
                        yoyoChatMsgList.get(position).setState(0);
                        chatPersonalAdapter.notifyDataSetChanged();
                        mChatViewModel.updateMsgStateLocalList(yoyoChatMsg, 0);
                        if (yoyoChatMsg.getPayLoadType().equals(PayloadType.USER_IMG.name())) {//发图片
                            String traceId = sendImgMsgIm(yoyoChatMsg.getImage());
                            yoyoChatMsg.setState(0);
                            FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, yoyoChatMsg);
                        } else if (yoyoChatMsg.getPayLoadType().equals(PayloadType.USER_TEXT.name())) {//发文字
                            String traceId = sendTextMsg(yoyoChatMsg.getContent());
                            FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, yoyoChatMsg);
                        } else if (yoyoChatMsg.getPayLoadType().equals(PayloadType.USER_AUDIO.name())) {
                            ChatAudio chatAudio = new ChatAudio();
                            chatAudio.setAudioUrl(yoyoChatMsg.getAudioUrl());
                            chatAudio.setSeconds(yoyoChatMsg.getSeconds());
                            chatAudio.setTextInList("[语音]");
                            String traceId = sendAudioIMMsg(chatAudio);
                            FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, yoyoChatMsg);
                        }
                    }

                    @Override
                    public void onItemLongClick(int position, YoYoChatMsg yoyoChatMsg) {

                    }

                });
        chattingLv.setAdapter(chatPersonalAdapter);
        messageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send stays disabled while the trimmed text is empty, so input made only of
                // spaces cannot be sent.
                if (btnSendMsg != null && messageEt != null)
                    btnSendMsg.setEnabled(messageEt.getText().toString().trim().length() != 0);
            }
        });

        // Touching the list hides the keyboard and the expression panel. Returning false lets the
        // list still scroll.
        chattingLv.setOnTouchListener((v, event) -> {
            SoftInputUtil.hide(context, messageEt);
            if (mExpressionView != null)
                mExpressionView.setVisibility(View.GONE);
            faceBtn.setSelected(false);
            return false;
        });

        messageEt.setOnTouchListener((v, event) -> {
            // On press, the expression panel closes. Returning false keeps the normal focus and
            // keyboard handling of the input.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mExpressionView != null) {
                    mExpressionView.setVisibility(View.GONE);
                }
                faceBtn.setSelected(false);
            }
            return false;
        });

        chattingLv.setonRefreshListener(() -> {//  listView的刷新控制
            // When the last page was short, the refresh indicator is stopped without a request.
            if (hasMore) {
                getDataTask(1);
            } else {
                chattingLv.onRefreshComplete();
            }
        });

        // Partner chat info and the first page are requested together. The poke flag rides along
        // so that the poke waits for partner info.
        getUserInfoInChat(false, sendPoke);
        getDataTask(0);//  获取初始请求的消息数据并更新界面内容

        mUserViewModel = new ViewModelProvider(context).get(UserViewModel.class);
        // Profile data supplies mTid for voice audits and the live or room info behind the
        // follow-into banner. A failed request leaves mTid at 0 and the banner hidden.
        mUserViewModel.fetchUserInfo(chatUser.getId()).observe(this, it -> {
            if (it.succeed()) {
                UserInfo data = it.getData();
                if (data != null) {
                    mTid = data.getUserBase().getUid();
                    subScribeLiveInfo = data.getSubScribeLiveInfo();
                    subScribeRoomInfo = data.getSubScribeRoomInfo();
                    if (subScribeLiveInfo != null||subScribeRoomInfo != null) {
                        llFollowInto.setVisibility(View.VISIBLE);
                        ExtKt.loadPlay(sdvFollowInto);
                    }
                }
            }
        });



        mExpressionView.setListener(new ExpressionItemAdapter.OnClickListener() {
            @Override
            public void onClickExpression(ExpressionNew expressionNew, int position, long Id) {
                // canClick throttles sends. A picked expression is held in mExpressionNew and goes
                // through the same bind, check and pay chain as text.
                if(canClick) {
                    if (userChatInfo == null) {
                        getUserInfoInChat(true);
                        return;
                    }
                    //  检查一下是否绑定了手机号，如果没有绑定手机号的话，则进行引导绑定手机号
                    mExpressionNew = expressionNew;
                    showBindPhoneDialog(SendType.EXPRESSION);
                } else {
                    ToastUtil.showToast("别发送太快啦");
                }
            }
        });


        mVoiceRecordDialog = new VoiceRecordDialog(getContext());
        // isIntercept runs on press and either blocks recording by returning true or mutes live
        // audio. onStart shows the dialog and starts recording, onFinish uploads, and onCancel
        // discards. Every audio change made in isIntercept is reversed with the opposite value in
        // onCancel and in sendAudioMsg.
        mTvVoice.setButtonTouchCallback(new ButtonTouchCallback() {
            @Override
            public boolean isIntercept() {
                MobAgent.pushVoiceMessageSend(context);
                // Playback of a clip in the list is stopped and the adapter's playing marker
                // cleared before recording starts.
                if (AudioPlayer.Companion.getInstance().isPlaying()) {
                    AudioPlayer.Companion.getInstance().stopPlay();
                    chatPersonalAdapter.setNowPlayPositionNull();
                    chatPersonalAdapter.notifyDataSetChanged();
                }

                // While the current activity is the streaming screen, recording is refused with a
                // notice dialog.
                if (FloatingApplication.getInstance().getActivity() instanceof LivePushActivity) {//主播直播中
                    new CommDialog.Builder(getContext())
                            .setTitle("温馨提示")
                            .setContent("当前正在直播，无法发送语音")
                            .setConfirmClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setShowMultiButton(false)
                            .setConfirmBtnText("确定")
                            .build();
                    // No mic or volume change has been applied yet when this returns true.
                    return true;
                }

                // Audio changes for each live context: the voice-room mic when the user's mic
                // state is 0, and voice-room local volume when in a room and not already muted. On
                // the play screen, remote playback and guest publishing change; in the union room,
                // local volume.
                if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserMikeState() == 0)
                    AgoraVoiceRoomAgent.getInstance().setLocalMike(true);

                if (LiveVoiceManager.Companion.getInstance().getInRoom()
                        && !LiveVoiceManager.Companion.getInstance().isMuteVolume()) {
                    AgoraVoiceRoomAgent.getInstance().setLocalVolumeMute(true);
                }

                if (FloatingApplication.getInstance().getActivity(LivePlayActivity.class) != null) {//观众观看直播
                    LiveLinkerManager.Companion.getInstance().setRemoteAudioPlayEnable(false);
                    if (FloatingApplication.getInstance().isLiveVoice) {//观众端我是嘉宾
                        if (LiveLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream())
                            AgoraLivePlayerAgent.getInstance().publishLocalAudioStream(false);
                    }
                }
                if (FloatingApplication.getInstance().getActivity(LiveUnionActivity.class) != null) {//观众观看连麦直播
                    AgoraUnionAgent.getInstance().setLocalVolumeMute(true);
                }


                return false;
            }

            @Override
            public void onCancel() {
                //关闭弹框提示
                mVoiceRecordDialog.dismiss();
                //关闭mediaRecorder
                AudioPlayer.Companion.getInstance().stopRecord();
                //删除录音文件
                AudioPlayer.Companion.getInstance().deleteFile();

                if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserMikeState() == 0)
                    AgoraVoiceRoomAgent.getInstance().setLocalMike(false);

                if (LiveVoiceManager.Companion.getInstance().getInRoom()
                        && !LiveVoiceManager.Companion.getInstance().isMuteVolume()) {
                    AgoraVoiceRoomAgent.getInstance().setLocalVolumeMute(false);
                }
                if (FloatingApplication.getInstance().getActivity(LivePlayActivity.class) != null) {//观众观看直播
                    LiveLinkerManager.Companion.getInstance().setRemoteAudioPlayEnable(true);
                    if (FloatingApplication.getInstance().isLiveVoice) {//观众端我是嘉宾
                        if (LiveLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream())
                            AgoraLivePlayerAgent.getInstance().publishLocalAudioStream(true);

                    }
                }
                if (FloatingApplication.getInstance().getActivity(LiveUnionActivity.class) != null) {//观众观看连麦直播
                    AgoraUnionAgent.getInstance().setLocalVolumeMute(false);
                }

            }

            @Override
            public void onFinish(int time) {
                // The recorder callback registered in onStart is cleared before the upload starts.
                // mTime is then read by the upload observer when it builds mChatAudio.
                AudioPlayer.Companion.getInstance().setCallbackNULL();
                sendAudioMsg();
                mTime = time;
            }

            @Override
            public void onRestoreNormalTouchArea() {
                //手指回到正常区域，恢复录音提示
                mVoiceRecordDialog.setRecord();
            }

            @Override
            public void onTouchIntervalTimeSmall() {
                //关闭弹框提示
                mVoiceRecordDialog.dismiss();
                ExtKt.toast("间隔时间太短了");
            }

            @Override
            public void onTouchCancelArea() {
                //当手指向上滑，会撤销录音
                mVoiceRecordDialog.setCancel();

            }

            @Override
            public void onStart() {
                //弹出录音按钮弹框
                mVoiceRecordDialog.show();
                mVoiceRecordDialog.setRecord();
                //初始化mediaRecorder
                AudioPlayer.Companion.getInstance().startRecord(new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(boolean success) {
                        if (success && mTvVoice != null && mTvVoice.getCallback() != null) {
                            mTvVoice.getCallback().onFinish(60);
                        }
                    }
                });
            }

            @Override
            public void onTerminate() {

            }
        });

    }
    /**
     * Layout resource inflated by onCreateView. It must contain every view id bound above.
     */
    public abstract int getLayoutID();
    /**
     * Runs for each page. Example: a first page of 20 sets hasMore to true, the anti-fraud entry
     * is inserted at index 0 making 21, all 21 are prepended and the list scrolls to index 21,
     * which keeps the previous top entry in view. A page of fewer than 20 disables refresh.
     */
    private void onChatInfoChanged(List<YoYoChatMsg> list) {
        hasMore = list.size() >= limit;
        chattingLv.onRefreshComplete();
        chattingLv.setRefreshable(hasMore);
        if (selectType == 0) {
            list.add(0, setAntiFraud());
        }
        yoyoChatMsgList.addAll(0, list);
        chatPersonalAdapter.notifyDataSetChanged();
        if (list.size() != 0)
            chattingLv.setSelection(list.size());
    }
    /**
     * The gift message is built with state 1 and only appended and saved locally. No IM send
     * happens here.
     */
    private void onSendGiftSucceed(Gift gift, long exp) {
        YoYoChatMsg yoyoMsg = buildBaseChatMsg();
        yoyoMsg.setGiftTitle("你送出一个[" + gift.getName() + "]");
        yoyoMsg.setGiftContent("经验+" + exp);
        yoyoMsg.setRemoteContent("你送出一个[" + gift.getName() + "]");
        yoyoMsg.setContent(yoyoMsg.getRemoteContent());
        yoyoMsg.setGiftIcon(gift.getIconUrl());
        yoyoMsg.setState(1);
        yoyoMsg.setPayLoadType(PayloadType.USER_GIFT.name());
        updateListView(yoyoMsg);
    }
    /**
     * Returns the UTF-8 URL-decoded form of the text. If the encoding is rejected, the input is
     * returned unchanged.
     */
    public static String getUrl(Context c, String url) {
        String urlDecoder = url;
        try {
            urlDecoder = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlDecoder;
    }
    private void openBlindBox(long joinId, long liveUuid) {
        // Repeated taps are dropped. A successful open shows the result dialog, and a failure
        // shows the server message.
        if (CommonUtils.isMultipleClicks()) return;
        mLiveViewModel.openBlindBox(joinId, liveUuid).observe(context, it -> {
            if (it.succeed()) {
                LiveBlindBoxResult data = it.getData();
                UserOpenBlindBoxDialog dialog = new UserOpenBlindBoxDialog(context, data);
                dialog.judgeShow();
            } else {
                FloatingApplication.getInstance().showToast(it.getMsg());
            }
        });
    }
    private void toUserInfo() {
        // When the chat was opened from the profile, finishing returns there. Otherwise a new
        // profile screen opens with fromMessage set.
        if (fromUser) context.finish();
        else {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("fromMessage", true);
            intent.putExtra("uid", chatUser.getId());
            context.startActivity(intent);
        }
    }
    private void getRedEnvelopeLiveRoom(long uid, String endUrl) {
        // The server builds the final room URL from the anchor uid and the link. On success
        // PageRouter follows it, and on failure the server message is shown.
        mLiveViewModel.getRedEnvelopeLiveRoom(uid, endUrl).observe(this, it -> {
            if (it.succeed()) {
                ChatSayHelloText chatSayHelloText = it.getData();
                PageRouter.jump(context, chatSayHelloText.getUrl());
            } else {
                FloatingApplication.getInstance().showToast(it.getMsg());
            }
        });
    }
    /**
     * Target of commHandler. Message 1 reveals the expression panel and 30 opens the gift dialog;
     * other codes are ignored.
     */
    private void handleMessageInfo(Message msg) {
        if (context == null || context.isFinishing()) return;
        switch (msg.what) {
            case 1:
                if (mExpressionView == null) return;
                mExpressionView.setVisibility(View.VISIBLE);
                break;
            case 30:
                showGiftDialog();
                break;

        }
    }
    private void setFaceContent(String source) {
        if (messageEt.getText().toString().trim().equals("")) {
            messageEt.setText(faceUtil.addSmileySpans(source));
            Editable editable = messageEt.getText();
            Selection.setSelection(editable, editable.length());
        } else {
            int index = messageEt.getSelectionStart();
            Editable editable = messageEt.getEditableText();
            if (index < 0 || index >= editable.length()) {
                messageEt.setText(faceUtil.addSmileySpans(messageEt.getText().toString() + source));
                editable = messageEt.getText();
                Selection.setSelection(editable, editable.length());
            } else {
                editable.insert(index, source);
                messageEt.setText(faceUtil.addSmileySpans(messageEt.getText()));
                Selection.setSelection(messageEt.getText(), index + source.length());
            }
        }
    }
    /**
     * Appends, scrolls to the newest entry and persists through the view model. Every outgoing
     * message reaches the list through here.
     */
    private void updateListView(YoYoChatMsg yoyoChatMsg) {
        yoyoChatMsgList.add(yoyoChatMsg);
        chatPersonalAdapter.notifyDataSetChanged();
        chattingLv.setSelection(yoyoChatMsgList.size() - 1);
        mChatViewModel.saveMsgTo(yoyoChatMsg);
    }
    /**
     * Builds the notice placed at the top of the first page. It has the anti-fraud payload type,
     * time 0, state 1 and empty text fields, and it is not sent anywhere.
     */
    private YoYoChatMsg setAntiFraud() {
        String content = "";
        YoYoChatMsg yoyoMsg = new YoYoChatMsg();
        if (chatUser != null)
            yoyoMsg.setChatUser(chatUser);
        yoyoMsg.setDirection(1);
        yoyoMsg.setTime(0L);
        yoyoMsg.setState(1);
        yoyoMsg.setLocalMsgId();
        yoyoMsg.setPayLoadType(PayloadType.USER_ANTI_FRAUD.name());
        yoyoMsg.setTextInList(content);
        yoyoMsg.setRemoteContent(content);
        yoyoMsg.setNoticeShowContent(content);
        if (chatUser != null) {
            yoyoMsg.setHeadwear(chatUser.getHeadwearUrl());
        }
        yoyoMsg.setContent(content);
        return yoyoMsg;
    }
    public void showDialogWith(int resId) {
        // Resolves the string resource and shows it as a cancelable loading dialog.
        showDialogWith(getString(resId), true);
    }
    public void showDialogWith(String content, boolean enableCancelable) {
        // The LoadingDialog is created once. Its cancelable setting is fixed by the first call,
        // and later calls only change the text. The isAdded check stops a second show while one is
        // visible.
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(enableCancelable);
            mDialog.enableCancelable(enableCancelable);
        }

        if (!mDialog.isAdded()) {
            Bundle bundle = LoadingDialog.newArgs(content);
            mDialog.setArguments(bundle);
            mDialog.show(getChildFragmentManager(), "loadingDialog");
        }
    }
    public void cancelDialog() {
        // Dismisses only when a dialog exists, is not detached and a fragment manager is still
        // present.
        if (this.checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }
    private boolean checkNormally() {
        return mDialog != null && !mDialog.isDetached() && getFragmentManager() != null;
    }
    /**
     * Computes the offset for getPersonalChatList. The first load uses 0. For older pages the
     * count drops by one when at least one full page is present, which discounts the anti-fraud
     * entry: 21 entries give offset 20, while 15 entries stay at 15.
     */
    public void getDataTask(int i) {
        selectType = i;
        int size = yoyoChatMsgList.size();
        if (size / limit > 0)
            size = size - 1;
        mChatViewModel.getPersonalChatList(chatUser.getId(), (i == 0) ? 0 : size);

    }
    @SuppressLint("FragmentLiveDataObserve")
    private void getUserInfoInChat(boolean isDialog) {
        // The single-argument form never sends a poke.
        getUserInfoInChat(isDialog, false);
    }
    @SuppressLint("FragmentLiveDataObserve")
    private void getUserInfoInChat(boolean isDialog, boolean sendPokes) {
        // With isDialog set, a loading dialog covers the request and is closed on any response.
        if (isDialog)
            showDialogWith(R.string.loading);
        relationViewModel.fetchUserInChat(chatUser.getId()).observe(this, response -> {
            if (isDialog)
                cancelDialog();
            if (response.succeed()) {
                // A successful response refreshes userChatInfo and copies follow state, labels,
                // VIP level, age, avatar and name onto chatUser. The stored relation is rewritten
                // only when follow state changed.
                userChatInfo = response.getData();
                if (chatUser.isFollow() != userChatInfo.isFollow()) {
                    chatUser.setFollow(userChatInfo.isFollow());
                    RemoteMessageDao.updateMessageRelation(chatUser.getId(), chatUser.isFollow() ? 1 : 0);
                }

                chatUser.setLabels(userChatInfo.getLabelUrlList());
                chatUser.setVipLevel(userChatInfo.getVipLevel());
                chatUser.setAge(userChatInfo.getAge());
                chatUser.setAvatar(userChatInfo.getHead());
                chatUser.setName(userChatInfo.getName());

                // The poke is sent directly through sendMsg, without the bind, pre-check or pay
                // chain.
                if (sendPokes) {
                    sendMsg(SendType.POKE);
                }
            }
        });
    }
    private void showBindPhoneDialog(SendType s) {
        // Without a bound phone, this dialog is dismissed when shown over a live room, and the auth
        // dialog opens instead. Nothing is sent.
        boolean isBind = UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserInfoSharedPreferences.BIND_PHONE, false);
        if (!isBind) {
            if (fromLive) dismiss();
            AuthDialogKt.showAuthDialog(getActivity(), null);
            return;
        }
        // 判断一下是否需要进行免费
        relationViewModel.fetchUserInChat(chatUser.getId()).observe(this, response -> {
            // A fresh chat-info fetch chooses the path. When it reports free, only a free
            // pre-check result sends, and any other result is dropped without notice. Otherwise a
            // free result sends directly and a paid one goes to checkTypeBySend, behind the cost
            // dialog unless the stored tip flag is 1.
            if (response.succeed()) {
                if (response.getData().isFree()) {
                    preCheck(userChatCheckInfo -> {
                        if (userChatCheckInfo.getFree()) {
                            sendMsg(s);
                        }
                        return null;
                    });
                } else {
                    preCheck(userChatCheckInfo -> {
                        if (userChatCheckInfo.getFree()) {
                            sendMsg(s);
                        } else {
                            int isChatTipShow = AppConfigSharedPreferences.getAppInfoInt(context, AppConfigSharedPreferences.IS_CHAT_TIP_SHOW, -1);
                            if (isChatTipShow != 1) {
                                if (commDialog == null)
                                    commDialog = new CommDialog(context);
                                // The dialog is created once and reused. It shows the pre-check
                                // content, and its send button goes to checkTypeBySend.
                                // IS_CHAT_TIP_SHOW is handed to it together with the remind label.
                                commDialog.showOneButtonDialog(userChatCheckInfo.getContent(), getString(R.string.send), getString(R.string.remind),
                                        view -> {
                                            //发送支付
                                            MobAgent.pushClickRoomMessageSendPay(context);
                                            checkTypeBySend(s);
                                        },
                                        AppConfigSharedPreferences.IS_CHAT_TIP_SHOW);
                            } else {
                                checkTypeBySend(s);
                            }
                        }
                        return null;
                    });
                }
            }
        });
    }
    private void checkTypeBySend(SendType s) {
        // Photo types only open the camera or the gallery here. Payment for them happens later in
        // uploadPhoto, while every other type goes through OneButtonClick.
        if (s == SendType.GALLERY || s == SendType.TAKE) {
            if (s == SendType.TAKE) {
                PermissionExtKt.requestPermission((AppCompatActivity) context, new String[]{Manifest.permission.CAMERA}, grantResults -> {
                    if (grantResults) {
                        takePhoto();
                    }
                    return null;
                });
            } else if(s == SendType.GALLERY) {
                PermissionExtKt.requestPermission((AppCompatActivity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, grantResults -> {
                            if (grantResults) {
                                openGallery();
                            }
                            return null;
                        });
            }
        } else {
            OneButtonClick(s);
        }
    }
    private void OneButtonClick(SendType s) {
        // Pays for one non-photo message. If the remaining amount is below chatAmount, the
        // recharge dialog opens. Otherwise fetchUserInChatPay runs, and only a successful payment
        // sends.
        if (commDialog != null && commDialog.isShowing())
            commDialog.dismiss();
        relationViewModel.fetchUserInChat(chatUser.getId()).observe(this, response -> {//进行计算余额
            if (response.succeed()) {
                UserChatInfo chatInfo = response.getData();
                if (chatInfo.getRemainAmount() < chatInfo.getChatAmount()) {//进行余额检查
                    RechargeDialog dialog = new RechargeDialog();
                    dialog.show(getActivity().getSupportFragmentManager(), "rechargeDialog");
                } else {//支付
                    relationViewModel.fetchUserInChatPay(chatUser.getId()).observe(this, response1 -> {
                        if (response1.succeed()) {//发给对方
                            sendMsg(s);
                        } else {
                            FloatingApplication.getInstance().showToast(response1.getMsg());
                        }
                    });
                }
            }
        });
    }
    private void takePhoto() {
        // Guards against a destroyed host. The camera is refused while the app is pushing a live
        // stream.
        if (getActivity() == null || getActivity().isDestroyed()) {
            LogUtil.e("Activity 已被销毁");
            return;
        }

        // 判断直播相机占用状态
        if (FloatingApplication.getInstance().isLivePush) {
            FloatingApplication.getInstance().showToast(R.string.push_current_camera);
            return;
        }

        // With storage and camera permission, the expression panel and the keyboard are hidden
        // before capture. Otherwise the permission request is started and nothing is captured.
        if (PermissionUtils.hasStorageCameraPermission(context)) {
            hideEmojiView();
            SoftInputUtil.hide(context, messageEt);
            mPhotoSelector.takePhoto(false);
        } else {
            PermissionUtils.checkStorageCameraPermission(context);
        }
    }
    private void openGallery() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            LogUtil.e("Activity 已被销毁");
            return;
        }

        // Same flow as takePhoto for the gallery, without the live-camera check.
        if (PermissionUtils.hasStoragePermission(context)) {
            hideEmojiView();
            SoftInputUtil.hide(context, messageEt);
            mPhotoSelector.openGallery(false);
        } else {
            PermissionUtils.checkStoragePermission(context);
        }
    }


    /**
     * 隐藏表情控件
     */
    private void hideEmojiView() {
        // 注意此处有Handler发送的延时消息 显示表情控件
        if (mExpressionView != null && mExpressionView.getVisibility() == View.VISIBLE) {
            // Closes the panel only when it is visible, and clears the face button's selected
            // state.
            mExpressionView.setVisibility(View.GONE);
            faceBtn.setSelected(false);
        }
    }

    /**
     * 发送前预检查
     */
    private void preCheck(Function1<UserChatCheckInfo, Object> preTask) {
        // On failure the server message is shown and preTask is skipped. The value returned by
        // preTask is ignored.
        relationViewModel.preCheck(chatUser.getId()).observe(this, response -> {
            if (response.succeed()) {
                if (preTask != null) {
                    preTask.invoke(response.getData());
                }
            } else {
                ExtKt.toast(response.getMsg());
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded. PhotoSelector picks out its own requests and calls
        // uploadPhoto through the listener set in onCreate.
        mPhotoSelector.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传图片到后台
     */
    private void uploadPhoto(LocalMedia media) {
        // This loading dialog is closed by the upload observer. It is also closed when the balance
        // is too low, the payment fails or the chat info request fails.
        showDialogWith(R.string.uploading);
        if (commDialog != null && commDialog.isShowing())
            commDialog.dismiss();
        // Every exit that does not start an upload closes the loading dialog shown at the top of
        // this method.
        relationViewModel.fetchUserInChat(chatUser.getId()).observe(this, response -> {//进行计算余额
            if (response.succeed()) {
                UserChatInfo userChatInfo = response.getData();
                // A remaining chat count above 0 uploads at once. Otherwise the balance must cover
                // chatAmount, and a successful payment uploads. The image message itself is sent
                // from the upload observer in onCreate.
                if (userChatInfo.getRemainChatNum() > 0) {
                    mFileUploadViewModel.upload(this, mPhotoSelector.getFile(media), "chat");
                } else {
                    if (userChatInfo.getRemainAmount() < userChatInfo.getChatAmount()) {//进行余额检查
                        cancelDialog();
                        RechargeDialog dialog = new RechargeDialog();
                        dialog.show(getActivity().getSupportFragmentManager(), "rechargeDialog");
                    } else {//支付
                        relationViewModel.fetchUserInChatPay(chatUser.getId()).observe(this, response1 -> {
                            if (response1.succeed()) {//发给对方
                                mFileUploadViewModel.upload(this, mPhotoSelector.getFile(media), "chat");
                            } else {
                                cancelDialog();
                                if (!response1.succeed())
                                    FloatingApplication.getInstance().showToast(response1.getMsg());
                            }
                        });
                    }
                }
            } else {
                cancelDialog();
            }
        });
    }


    /**
     * 发送消息
     */
    private void sendMsg(SendType s) {
        if (commDialog != null && commDialog.isShowing())
            commDialog.dismiss();
        // TAKE and GALLERY only ask for permission and open the picker. The message goes out once
        // the upload succeeds.
        switch (s) {
            case TAKE://拍摄
                PermissionExtKt.requestPermission((AppCompatActivity) context, new String[]{Manifest.permission.CAMERA}, grantResults -> {
                    if (grantResults) {
                        takePhoto();
                    }
                    return null;
                });
                break;
            case GALLERY://相册选择图片
                PermissionExtKt.requestPermission((AppCompatActivity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, grantResults -> {
                            if (grantResults) {
                                openGallery();
                            }
                            return null;
                        });
                break;
            case TEXT://文字消息
                sendTextMsg();
                break;

            case POKE:
                // The poke text names the partner and marks the first message, which also marks
                // the automatic greeting as read in buildBaseChatMsg.
                if (chatUser != null) {
                    sendPoke(new ChatUserKnock(true, "你戳了一下\"" + chatUser.getName() + "\""));
                }
                break;

            case EXPRESSION:
                //  对对方发送控制表情包
                ExpressionViewModel expressionViewModel =new ViewModelProvider(context).get(ExpressionViewModel.class);
                // The server call gets the expression id plus the user's seat index and room id
                // from the voice-room managers. It returns the random result and the limit type.
                expressionViewModel.sendExpressionChat(mExpressionNew.getExpressionId(), LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid()), LiveVoiceManager.Companion.getInstance().getUnRoomId()).observe(this, it -> {
                    if (!it.succeed()) {
                        ToastUtil.showToast(it.getMsg());
                    } else {

                        // The result is used only while the panel is still visible. If the user
                        // closed the panel in the meantime, nothing is sent.
                        if (mExpressionView.getVisibility() == View.VISIBLE) {
                            ChatExpression chatExpression = new ChatExpression(mExpressionNew.getDynamicImage(),
                                    mExpressionNew.getName(), mExpressionNew.getDynamicTime(), it.getData().getRandomResult(), mExpressionNew.getStaticImage(), mExpressionNew.getType());
                            // Limit type 0 sends the expression, closes the panel and blocks
                            // further expressions for dynamicTime milliseconds. Any other value
                            // shows the VIP dialog instead.
                            if (it.getData().getLimitType()==0) {
                                sendExpression(chatExpression);
                                hideEmojiView();
                                canClick = false;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        canClick = true;
                                    }
                                }, mExpressionNew.getDynamicTime());
                            } else {
                                new CommDialog.Builder(getContext())
                                        .setShowMultiButton(false)
                                        .setTitle("提示")
                                        .setContent("您目前还不是贵族身份")
                                        .setConfirmBtnText("了解贵族")
                                        .setConfirmClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getContext(), VipActivity.class);
                                                getContext().startActivity(intent);
                                            }
                                        })
                                        .build();
                            }
                        }
                    }
                });

                break;
            case AUDIO:
                if (mChatAudio != null) {
                    sendAudio(mChatAudio);
                }
                break;


        }
    }
    private void sendTextMsg() {
        // The trimmed input is shown first and then sent. Its trace id maps to the shown entry,
        // and the input is cleared last.
        String content = messageEt.getText().toString().trim();
        YoYoChatMsg msg = buildBaseChatMsg();
        msg.setPayLoadType(PayloadType.USER_TEXT.name());
        msg.setContent(content);
        msg.setRemoteContent(content);
        msg.setHeadwear(chatUser.getHeadwearUrl());
        updateListView(msg);
        String traceId = sendTextMsg(content);
        FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, msg);
        messageEt.setText("");
    }
    private void sendAudio(ChatAudio chatAudio) {
        // Sends the clip metadata (URL, seconds) as JSON, registers the trace id and then shows
        // the entry. The audio itself was uploaded earlier.
        YoYoChatMsg msg = buildBaseChatMsg();
        msg.setPayLoadType(PayloadType.USER_AUDIO.name());
        msg.setAudioUrl(chatAudio.getAudioUrl());
        msg.setTextInList("[语音]");
        msg.setSeconds(chatAudio.getSeconds());
        msg.setRemoteContent("[语音]");
        msg.setHeadwear(chatUser.getHeadwearUrl());
        msg.setNoticeShowContent(msg.getName() + ":[语音]");

        String traceId = sendAudioIMMsg(chatAudio);
        FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, msg);
        updateListView(msg);
    }
    private void sendAudioMsg() {
        // Runs only while the record dialog is showing. It stops the recorder, uploads the file at
        // the player's path to "/chat/audio" and restores every live-audio change made by
        // isIntercept.
        if (mVoiceRecordDialog != null && mVoiceRecordDialog.isShowing()) {
            mVoiceRecordDialog.dismiss();
            AudioPlayer.Companion.getInstance().stopRecord();
            showDialogWith(R.string.uploading);
            File file = new File(AudioPlayer.Companion.getInstance().getPath());
            mFileUploadViewModel.uploadChat(this, file, "/chat/audio");

            if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserMikeState() == 0) {
                AgoraVoiceRoomAgent.getInstance().setLocalMike(false);
            }

            if (LiveVoiceManager.Companion.getInstance().getInRoom()
                    && !LiveVoiceManager.Companion.getInstance().isMuteVolume()) {
                AgoraVoiceRoomAgent.getInstance().setLocalVolumeMute(false);
            }

            if (FloatingApplication.getInstance().getActivity(LivePlayActivity.class) != null) {
                //观众观看直播
                LiveLinkerManager.Companion.getInstance().setRemoteAudioPlayEnable(true);
                if (FloatingApplication.getInstance().isLiveVoice) {
                    //观众端我是嘉宾
                    if (LiveLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream())
                        AgoraLivePlayerAgent.getInstance().publishLocalAudioStream(true);
                }
            }

            if (FloatingApplication.getInstance().getActivity(LiveUnionActivity.class) != null) {
                //观众观看连麦直播
                AgoraUnionAgent.getInstance().setLocalVolumeMute(false);
            }
        }
    }
    private void sendExpression(ChatExpression chatExpression) {
        // The IM send happens before the entry is built. Its trace id is mapped to the entry,
        // which starts in the unfinished animation state.
        String traceId = sendExpressionMsg(chatExpression);
        YoYoChatMsg msg = buildBaseChatMsg();
        msg.setPayLoadType(PayloadType.USER_EXPRESSION.name());
        msg.setDynamicImage(chatExpression.getDynamicImage());
        msg.setDynamicName(chatExpression.getDynamicName());
        msg.setDynamicTime(chatExpression.getDynamicTime());
        msg.setRandomResult(chatExpression.getRandomResult());
        msg.setStaticImage(chatExpression.getStaticImage());
        msg.setHeadwear(chatUser.getHeadwearUrl());
        msg.setType(chatExpression.getType());
        msg.setFinishExpression(false);
        msg.setRemoteContent("["+chatExpression.getDynamicName()+"]");
        msg.setNoticeShowContent(msg.getName() + "["+chatExpression.getDynamicName()+"]");
        msg.setContent(msg.getRemoteContent());
        FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, msg);
        updateListView(msg);
    }
    private void sendPoke(ChatUserKnock chatUserKnock) {
        // Built as a first message, so the automatic greeting is marked read as part of the send.
        YoYoChatMsg msg = buildBaseChatMsg(true);
        msg.setPayLoadType(PayloadType.USER_KNOCK.name());
        msg.setTextInList(chatUserKnock.getTextInList());
        msg.setRemoteContent(chatUserKnock.getTextInList());
        msg.setNoticeShowContent(chatUserKnock.getTextInList());
        msg.setHeadwear(chatUser.getHeadwearUrl());
        msg.setContent(chatUserKnock.getTextInList());

        String traceId = sendPokeMsg(chatUserKnock);
        FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, msg);
        updateListView(msg);
    }
    private void sendImgMsg(String source) {
        // Sends only the uploaded image URL over IM. The list shows a "[图片]" placeholder text for
        // it.
        String traceId = sendImgMsgIm(source);
        YoYoChatMsg msg = buildBaseChatMsg();
        msg.setPayLoadType(PayloadType.USER_IMG.name());
        msg.setImage(source);
        msg.setHeadwear(chatUser.getHeadwearUrl());
        msg.setRemoteContent("[图片]");
        msg.setNoticeShowContent(msg.getName() + ":[图片]");
        msg.setContent(msg.getRemoteContent());

        FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, msg);
        updateListView(msg);
    }
    private String sendAudioIMMsg(ChatAudio audio) {
        // Each IM helper addresses a topic from the current user to the partner and returns the
        // trace id that IMClient.send gives back. They differ only in the payload they serialize.
        ChatSendTopic topic = new ChatSendTopic(UserManager.getInstance().getUser().getUid(), chatUser.getId());
        return IMClient.send(topic, audio.toJson());
    }
    private String sendTextMsg(String text) {
        ChatSendBody chatSendBody = new ChatSendBody();
        chatSendBody.setBody(text);
        ChatSendTopic topic = new ChatSendTopic(UserManager.getInstance().getUser().getUid(), chatUser.getId());
        return IMClient.send(topic, chatSendBody.toString());
    }
    private String sendImgMsgIm(String url) {
        ChatSendBody chatSendBody = new ChatSendBody();
        chatSendBody.setImageUrl(url);
        ChatSendTopic topic = new ChatSendTopic(UserManager.getInstance().getUser().getUid(), chatUser.getId());
        return IMClient.send(topic, chatSendBody.toString());
    }
    private String sendPokeMsg(ChatUserKnock chatUserKnock) {
        ChatSendTopic topic = new ChatSendTopic(UserManager.getInstance().getUser().getUid(), chatUser.getId());
        return IMClient.send(topic, chatUserKnock.toJson());
    }
    private String sendExpressionMsg(ChatExpression chatExpression) {
        ChatSendTopic topic = new ChatSendTopic(UserManager.getInstance().getUser().getUid(), chatUser.getId());
        return IMClient.send(topic, chatExpression.toJson());
    }
    private YoYoChatMsg buildBaseChatMsg() {
        return buildBaseChatMsg(false);
    }
    private YoYoChatMsg buildBaseChatMsg(boolean isFirstMsg) {
        // Common fields of an outgoing entry: direction 1 (0X00000001), current time, state 0
        // until an update arrives, a new local id and beSupported 1.
        YoYoChatMsg msg = new YoYoChatMsg();
        msg.setChatUser(chatUser);
        msg.setDirection(0X00000001);
        msg.setTime(System.currentTimeMillis());
        msg.setState(0);
        msg.setLocalMsgId();
        msg.setBeSupported(1);

        // The stored support flag is written only when it is not already 1, so later sends skip
        // that write.
        if (RemoteMessageDao.getMessageBeSupported(chatUser.getId()) != 1) {
            mChatViewModel.setMessageBeSupportedByViewModel(chatUser.getId(), 1);
        }

        if (isFirstMsg) {
            mChatViewModel.setAutoSayHiMsgReadedByViewModel(chatUser.getId());
        }
        return msg;
    }
    private void showGiftDialog() {
        // The gift dialog is created once and reused. Each open refreshes its target user with the
        // partner's avatar and name.
        if (sendGiftDialog == null) {
            sendGiftDialog = new SendGiftDialog(context, false, UserManager.getInstance().getMyUid(), 0, 0, 2,
                    true, false, false);
            sendGiftDialog.setSendGiftSuccessToListener((gift, exp) -> onSendGiftSucceed(gift, exp));
        }
        UserBase user = new UserBase();
        user.setAvatar(chatUser.getAvatar());
        user.setName(chatUser.getName());
        sendGiftDialog.setUserBase(user);
        sendGiftDialog.setSelectUserClickEnable(8);
        sendGiftDialog.judgeShow(chatUser.getId(), chatUser.getName());
    }


}
