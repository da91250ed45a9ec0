/*
 * Shows the message list as a dialog. Rows come from an activity-scoped ChatViewModel; they are
 * merged, sorted and handed to a RemoteMsgAdapter, and taps or slide events lead to chat, system,
 * secretary or say-hi screens. onCreate reads the fromLive argument before initVariables registers
 * on EventBus, builds the adapter and subscribes to the list LiveData. onCreateView then binds the
 * views, and initViews attaches the adapter and starts the first fetch, whose result arrives
 * through that observer. In a live room, fromLive shows half-screen fragments instead of
 * activities and turns off the IM-state and notification-banner logic.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.model.ChatUser;
import os.imlive.miyin.data.model.IMState;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.event.ChatMessageEvent;
import os.imlive.miyin.data.model.event.MsgEventType;
import os.imlive.miyin.data.model.event.MsgSlideEvent;
import os.imlive.miyin.data.model.manager.IMStateLiveData;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.live.dialog.MsgAllReadClearPopupWindow;
import os.imlive.miyin.ui.msg.activity.ChatNewActivity;
import os.imlive.miyin.ui.msg.activity.ChatSystemActivity;
import os.imlive.miyin.ui.msg.activity.SayHiMessageActivity;
import os.imlive.miyin.ui.msg.activity.SecretaryMessageActivity;
import os.imlive.miyin.ui.msg.adapter.RemoteMsgAdapter;
import os.imlive.miyin.ui.widget.EmptyView;
import os.imlive.miyin.ui.widget.SlideRecyclerView;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.CommListDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.LogUtil;
import os.imlive.miyin.util.MessageSort;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.NotificationUtils;
import os.imlive.miyin.vm.ChatViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息二级界面
 */
public abstract class MsgFragmentBase extends BaseDialog {

    /**
     * Filled when onCreateView binds the views and cleared when onDestroyView unbinds them, like
     * the three bound views below; don't touch it outside that window.
     */
    @BindView(R.id.msg_rv_msg)
    public SlideRecyclerView mMsgRv;

    @BindView(R.id.msg_tv_reconnect)
    public AppCompatTextView mReconnectTv;

    @BindView(R.id.open_notification_ll)
    public LinearLayout openNotificationLl;

    @BindView(R.id.acivClear)
    public AppCompatImageView acivClear;

    /**
     * The host activity, taken in initVariables; it is the Context for intents, the popup, the
     * empty view and the notification service.
     */
    public FragmentActivity mContext;

    /**
     * Kept so onDestroyView can release the view bindings made in onCreateView.
     */
    public Unbinder mUnbinder;

    // 空布局
    public EmptyView mEmptyView;

    //聊天viewModel
    public ChatViewModel mChatViewModel;

    public CommDialog commDialog;

    public CommListDialog commListDialog;

    /**
     * Layout resource that onCreateView inflates; each concrete subclass must return a layout that
     * holds every id the binding looks up.
     */
    public abstract int getLayoutID();

    /**
     * Set once the user closes the notification banner; after that, onResume stops showing or
     * hiding it for the life of this instance.
     */
    public boolean hasNotification = false;

    public List<String> operations = new ArrayList<>();

    /**
     * Rows currently shown. Each LiveData emission replaces it with a new list, and the
     * clear-unread and delete-all actions change it in place.
     */
    public List<YoYoChatMsg> yoyoChatMsgList = new ArrayList<>();

    public MessageSort messageSort;

    public RemoteMsgAdapter getRemoteMsgAdapter() {
        return remoteMsgAdapter;
    }

    /**
     * Created in initVariables from onCreate, so it already exists when initViews attaches it in
     * onCreateView.
     */
    public RemoteMsgAdapter remoteMsgAdapter;

    /**
     * Read from the arguments in onCreate. When true, targets open as child dialogs over the
     * current screen instead of starting activities.
     */
    public boolean fromLive;

    /**
     * Built on the first tap of the clear icon and reused for later taps.
     */
    public MsgAllReadClearPopupWindow msgAllReadClearPopupWindow = null;

    public View view;

    public final String logTag = MsgFragmentBase.class.getSimpleName();

    /**
     * Runs from onCreate, before any view exists, so it sets up only non-view state; onDestroy
     * undoes its EventBus registration.
     */
    public void initVariables(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        operations.add(getString(R.string.delete));
        mContext = getActivity();
        messageSort = new MessageSort();
        // 设置消息数据适配类
        remoteMsgAdapter = new RemoteMsgAdapter(mContext, MsgEventType.MSG);
        // The content area is registered for both clicks and long clicks, but only the click
        // listener is set here.
        remoteMsgAdapter.addChildLongClickViewIds(R.id.content_ll);
        remoteMsgAdapter.addChildClickViewIds(R.id.content_ll);
        // Routes by payload type. Chat payloads and OFFICIAL and SECRETARY rows clear their unread
        // state first. The local say-hi and invite rows navigate without touching read state, and
        // rows of any other type navigate nowhere but are still logged below.
        remoteMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            YoYoChatMsg msg = remoteMsgAdapter.getItem(position);
            if (msg == null) {
                return;
            }
            String payloadType = msg.getPayLoadType();
            if (payloadType.equals(PayloadType.USER_TEXT_LINK.name())
                    || payloadType.equals(PayloadType.USER_TEXT.name())
                    || payloadType.equals(PayloadType.USER_IMG.name())
                    || payloadType.equals(PayloadType.USER_GIFT.name())
                    || payloadType.equals(PayloadType.USER_EXPRESSION.name())
                    || payloadType.equals(PayloadType.USER_AUDIO.name())
                    || payloadType.equals(PayloadType.USER_KNOCK.name())) {
                updateMsgReadState(msg);
                jumpToChatActivity(msg);
            } else if (payloadType.equals(PayloadType.OFFICIAL.name())) {
                updateMsgReadState(msg);
                // Inside a live room a half-screen child dialog is shown, so the user does not
                // leave the room for an activity.
                if (fromLive) {
                    ChatSystemFragmentHalf.newInstance(true).show(getChildFragmentManager(), "chatSystemFragmentHalf");
                } else {
                    startActivity(new Intent(mContext, ChatSystemActivity.class));
                }
            } else if (payloadType.equals("MESSAGE_LOCAL_INVITE")) {
                startActivity(WebViewActivity.newIntent(mContext, UrlConfig.getINVITE()));
            } else if (payloadType.equals("MESSAGE_SAY_HI")) {
                if (fromLive) {
                    // The second flag is false for the manual greeting row and true for the auto
                    // greeting row handled next.
                    SayHiFragmentHalf.Companion.newInstance(true, false).show(getChildFragmentManager(), "sayHiFragmentHalf");
                } else {
                    startActivity(SayHiMessageActivity.Companion.newIntent(mContext, false));
                }
            } else if (payloadType.equals("MESSAGE_AUTO_SAY_HI")) {
                if (fromLive) {
                    SayHiFragmentHalf.Companion.newInstance(true, true).show(getChildFragmentManager(), "sayHiFragmentHalfAuto");
                } else {
                    startActivity(SayHiMessageActivity.Companion.newIntent(mContext, true));
                }
            } else if (payloadType.equals(PayloadType.SECRETARY.name())) {
                updateMsgReadState(msg);
                if (fromLive) {
                    SecretaryFragmentHalf.newInstance(true).show(getChildFragmentManager(), "secretaryFragmentHalf");
                } else {
                    startActivity(new Intent(mContext, SecretaryMessageActivity.class));
                }
            }

            //分析每日运营数据（查看通知）
            // 系统消息
            if (payloadType.equals(PayloadType.OFFICIAL.name())) {
                // OFFICIAL is the only type logged under the system label; every other row,
                // including say-hi and invite, is logged as a friend message.
                MobAgent.pushBrowseMessage(getActivity(), getString(R.string.system_message));
            } else {
                // 好友消息
                MobAgent.pushBrowseMessage(getActivity(), getString(R.string.frends_message));
            }
        });
        // Scoped to the host activity, so anything else in that activity that asks for
        // ChatViewModel gets this same instance and its LiveData.
        mChatViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        // Each emission rebuilds the whole row list: the friend rows, plus at most one summary row
        // for greetings and one for auto greetings.
        mChatViewModel.getChatRemoteListLiveData().observe(this, list -> {
            List<YoYoChatMsg> message1Content = new ArrayList<>(list.getMessages_friend());
            List<YoYoChatMsg> message2Content = list.getMessagesUnFollowAndSayHiList();
            List<YoYoChatMsg> message3Content = list.getMessagesAutoSayHiList();
            int unFollowAndSayHiUnRead = list.getCountUnFollowAndSayHiUnRead();
            int autoSayHiUnRead = list.getCountAutoSayHiUnRead();
            // The first greeting message stands in for its group. It gets the group's unread
            // total, a local payload type that the click handler knows, sortIndex -1 and text with
            // the group size; for example, three greeting messages give a row saying three people
            // greeted you.
            if (message2Content.size() > 0) {
                YoYoChatMsg firSayHi = message2Content.get(0);
                firSayHi.setUnreadCount(unFollowAndSayHiUnRead);
                firSayHi.setPayLoadType("MESSAGE_SAY_HI");
                firSayHi.setSortIndex(-1);
                firSayHi.setRemoteContent("有" + message2Content.size() + "个人和你打招呼");
                // The summary rows are appended to a copy of the friend list, not to the emitted
                // value itself.
                message1Content.add(firSayHi);
            }
            // The same for auto greetings, with sortIndex -2 and empty text; these setters change
            // the message object taken from the emitted list.
            if (message3Content.size() > 0) {
                YoYoChatMsg autoSayHi = message3Content.get(0);
                autoSayHi.setUnreadCount(autoSayHiUnRead);
                autoSayHi.setPayLoadType("MESSAGE_AUTO_SAY_HI");
                autoSayHi.setSortIndex(-2);
                autoSayHi.setRemoteContent("");
                message1Content.add(autoSayHi);
            }

            // A fresh list replaces the old one, so clearUnread and delete-all always work on the
            // latest emission.
            yoyoChatMsgList = new ArrayList<>();
            yoyoChatMsgList.addAll(message1Content);
            LogUtil.d(logTag, "getChatRemoteListLiveData.observe yoyoChatMsgList.size()=" + yoyoChatMsgList.size());
            // Sorted before setList so the adapter gets the rows already in MessageSort order.
            sortMessage(); // 重新排序
            remoteMsgAdapter.setList(yoyoChatMsgList);

        });
        // Outside a live room, IM state changes can hide the reconnect label; in a live room they
        // are not observed.
        if (!fromLive) {
            IMStateLiveData.getInstance().observe(this, state -> onIMStateChanged(state));
        }
    }

    /**
     * Called by onCreateView after binding, so mMsgRv is set; mEmptyView must exist before the
     * adapter takes it.
     */
    public void initViews(View v) {
        initEmptyView();// 初始化空布局
        remoteMsgAdapter.setEmptyView(mEmptyView);
        // 添加间距
        mMsgRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = DensityUtil.dp2px(4);
                outRect.bottom = DensityUtil.dp2px(4);
                outRect.left = DensityUtil.dp2px(8);
                outRect.right = DensityUtil.dp2px(8);
            }
        });
        mMsgRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mMsgRv.setAdapter(remoteMsgAdapter);
        // Only starts the fetch; the rows reach the adapter through the observer registered in
        // initVariables.
        loadData();
    }

    public void loadData() {
        mChatViewModel.fetchAllChatList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), getLayoutID(), null);
        // Binding must come before initViews, which uses mMsgRv straight away.
        mUnbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fromLive must be set before initVariables, which uses it to decide whether to observe IM
        // state; initEmptyView also reads it later.
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromLive = arguments.getBoolean("fromLive");
        }
        initVariables(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initVariables, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.acivClear, R.id.close_img, R.id.open_notification_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acivClear://首页清除定制弹框
                if (msgAllReadClearPopupWindow == null) {
                    // The first callback clears unread counts in the ViewModel and on the shown
                    // rows; the second deletes all messages and empties the list. Both return null
                    // to satisfy the function type.
                    msgAllReadClearPopupWindow = new MsgAllReadClearPopupWindow(
                            mContext,
                            ExtKt.getString(R.string.optimize_all_clear_tips),
                            (() -> {
                                //清除未读
                                mChatViewModel.ignoreUnreadCount();
                                // Zeroes the counts on the rows already shown and pushes them to
                                // the adapter, so the change is visible at once.
                                clearUnread();
                                return null;
                            }),
                            (() -> {
                                //清除全部消息
                                mChatViewModel.deleteAllMessage();
                                yoyoChatMsgList.clear();
                                remoteMsgAdapter.setList(yoyoChatMsgList);
                                return null;
                            })
                    );
                }
                // Anchored below the clear icon, aligned to its end, with offsets of -5dp
                // horizontally and -10dp vertically.
                PopupWindowCompat.showAsDropDown(msgAllReadClearPopupWindow, acivClear, -DensityUtil.dp2px(5), -DensityUtil.dp2px(10), Gravity.END);
                break;
            case R.id.open_notification_btn:
                NotificationUtils.gotoNotificationSetting(mContext);
                break;
            case R.id.close_img:
                openNotificationLl.setVisibility(View.GONE);
                // Stops onResume from showing the banner again while this fragment instance lives.
                hasNotification = true;
                break;
        }
    }

    private void clearUnread() {
        int length = yoyoChatMsgList.size();
        for (int i = 0; i < length; i++) {
            yoyoChatMsgList.get(i).setUnreadCount(0);
        }
        remoteMsgAdapter.setList(yoyoChatMsgList);
    }

    @Override
    public void onResume() {
        super.onResume();
        //主界面显示已打开消息推送
        if (!fromLive && !hasNotification) {
            if (NotificationUtils.isNotificationEnabled(mContext)) {
                openNotificationLl.setVisibility(View.GONE);
            } else {
                openNotificationLl.setVisibility(View.VISIBLE);
            }
        }
    }


    // =========================常规功能方法=========================
    /**
     * 跳转至聊天
     *
     * @param yoYoChatMsg 聊天数据
     */
    private void jumpToChatActivity(YoYoChatMsg yoYoChatMsg) {
        // 聊天数据
        // 适配数据，构建用户
        ChatUser user = new ChatUser();

        user.setId(yoYoChatMsg.getUid());
        user.setName(yoYoChatMsg.getName());
        user.setAvatar(yoYoChatMsg.getHead());
        user.setGender(yoYoChatMsg.getGender());
        user.setVipLevel(yoYoChatMsg.getVipLevel());
        user.setAge(yoYoChatMsg.getAge());
        // The headwear URL is copied only when present, so a null leaves the ChatUser's own value
        // alone.
        if (yoYoChatMsg.getHeadwear() != null) {
            user.setHeadwearUrl(yoYoChatMsg.getHeadwear());
        }
        user.setFollow(yoYoChatMsg.isFollow());
        user.setAge(yoYoChatMsg.getAge());
        user.setLabels(yoYoChatMsg.getLabelList());

        // Same split as the click handler: a half-screen chat dialog in a live room, otherwise a
        // full chat activity.
        if (fromLive) {
            ChatFragmentHalf.newInstance(true, user).show(getChildFragmentManager(), "chatFragmentHalf");
        } else {
            Intent intent = ChatNewActivity.newIntent(getActivity(), user, false);
            startActivity(intent);
        }
    }

    /**
     * 初始化空布局
     */
    private void initEmptyView() {
        mEmptyView = new EmptyView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        mEmptyView.setLayoutParams(layoutParams);
        mEmptyView.setIcon(R.mipmap.msg_empty_view_icon);
        // A smaller top margin in a live room, 60dp against 140dp.
        mEmptyView.setTopMartin(DensityUtil.dp2px(fromLive ? 60 : 140));
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.msg_list_empty);
    }

    /**
     * Delivered on the main thread, so it can trigger UI work directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        // Only list-local and out-of-chat receive events trigger a full reload, and the reload
        // runs even when the event carries no message.
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_LIST_LOCAL || event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT) {
            // 列表新增数据
            loadData();
            YoYoChatMsg cahtMsg = event.getYoYoChatMsg();
            if (cahtMsg == null) {
                return;
            } else if (PayloadType.USER_TEXT_LINK.name().equals(cahtMsg.getPayLoadType())) {
                // 运营数据(聊天收到私信)
                MobAgent.pushMessageCheckReceive(getActivity());
            }
        }
    }

    /**
     * Does nothing when the row has no unread messages, so repeated taps don't reach the database
     * or the notification manager again.
     */
    private void updateMsgReadState(YoYoChatMsg chatMsg) {
        if (chatMsg.getUnreadCount() > 0) {
            chatMsg.setUnreadCount(0);
            remoteMsgAdapter.notifyDataSetChanged();
            // 更新数据库
            mChatViewModel.updateMsgRead(chatMsg.getLocalMsgId());
            String payloadType = chatMsg.getPayLoadType();
            //取消通知
            if (payloadType.equals(PayloadType.USER_TEXT_LINK.name())
                    || payloadType.equals(PayloadType.USER_TEXT.name())
                    || payloadType.equals(PayloadType.USER_IMG.name())
                    || payloadType.equals(PayloadType.USER_GIFT.name())
                    || payloadType.equals(PayloadType.USER_EXPRESSION.name())
                    || payloadType.equals(PayloadType.USER_AUDIO.name())
                    || payloadType.equals(PayloadType.USER_KNOCK.name())) {
                cancelNotification((int) chatMsg.getUid());
            } else if (payloadType.equals(PayloadType.SECRETARY.name())) {
                cancelNotification(PayloadType.SECRETARY.ordinal());
            } else if (payloadType.equals(PayloadType.OFFICIAL.name())) {
                cancelNotification(PayloadType.OFFICIAL.ordinal());
            }
        }
    }

    /**
     * Only CONNECT_SUCCESS acts; every other state leaves the reconnect label as it is.
     */
    private void onIMStateChanged(IMState imState) {
        switch (imState) {
            case CONNECT_SUCCESS:
                mReconnectTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * If sorting throws, the exception is dropped and the rows are shown in whatever order the
     * list then holds.
     */
    private void sortMessage() {
        try {
            Collections.sort(yoyoChatMsgList, messageSort);
        } catch (Exception e) {
        }
    }

    /**
     * 根据id取消对应通知
     *
     * @param id 通知id
     */
    private void cancelNotification(int id) {
        // Cancels only a notification posted under this same id by this app; an unknown id changes
        // nothing.
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSlideAct(MsgSlideEvent slideEvent) {
        if (slideEvent != null && slideEvent.eventType == MsgEventType.MSG) {
            YoYoChatMsg msg = remoteMsgAdapter.getItem(slideEvent.position);
            if (msg == null) {
                return;
            }
            if (slideEvent.type == 0) {//查看状态
                updateMsgReadState(msg);
            } else if (slideEvent.type == 1) {//删除
                // The unread count and payload type are read before the row is removed from the
                // adapter.
                int unreadCount = msg.getUnreadCount();
                String payLoadType = msg.getPayLoadType();
                remoteMsgAdapter.remove(slideEvent.position);
                if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name())
                        || payLoadType.equals(PayloadType.USER_TEXT.name())
                        || payLoadType.equals(PayloadType.USER_IMG.name())
                        || payLoadType.equals(PayloadType.USER_GIFT.name())
                        || payLoadType.equals(PayloadType.USER_EXPRESSION.name())
                        || payLoadType.equals(PayloadType.USER_AUDIO.name())
                        || payLoadType.equals(PayloadType.USER_KNOCK.name())) {
                    // For chat rows the ViewModel gets the uid with 0 through
                    // setMessageBeSupportedByViewModel before the conversation is deleted.
                    mChatViewModel.setMessageBeSupportedByViewModel(msg.getUid(), 0);
                    mChatViewModel.deleteUserMessage(msg);
                } else if (payLoadType.equals(PayloadType.OFFICIAL.name())) {
                    mChatViewModel.deleteSystemMessage();
                    // A notification is cancelled only when the deleted row still had unread
                    // messages.
                    if (unreadCount > 0) {
                        cancelNotification(PayloadType.OFFICIAL.ordinal());
                    }
                } else if (payLoadType.equals(PayloadType.SECRETARY.name())) {
                    mChatViewModel.deletesSecretaryMessage();
                    if (unreadCount > 0) {
                        cancelNotification(PayloadType.SECRETARY.ordinal());
                    }
                }
            }
        }
    }

    /**
     * Builds the delete handler for one row of the long-press list dialog. It dismisses
     * commListDialog first, so that field must hold the shown dialog. Unlike the slide path, it
     * does not call setMessageBeSupportedByViewModel.
     */
    private CommListDialog.OnItemClickListener getOnItemClickListener(
            YoYoChatMsg msg,
            int position
    ) {
        return (dialogPosition, dialogItem) -> {
            commListDialog.dismiss();
            int unreadCount = msg.getUnreadCount();
            String payLoadType = msg.getPayLoadType();
            remoteMsgAdapter.remove(position);
            if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name())
                    || payLoadType.equals(PayloadType.USER_TEXT.name())
                    || payLoadType.equals(PayloadType.USER_IMG.name())
                    || payLoadType.equals(PayloadType.USER_GIFT.name())
                    || payLoadType.equals(PayloadType.USER_EXPRESSION.name())
                    || payLoadType.equals(PayloadType.USER_AUDIO.name())
                    || payLoadType.equals(PayloadType.USER_KNOCK.name())) {
                mChatViewModel.deleteUserMessage(msg);
            } else if (payLoadType.equals(PayloadType.OFFICIAL.name())) {
                mChatViewModel.deleteSystemMessage();
                if (unreadCount > 0) {
                    cancelNotification(PayloadType.OFFICIAL.ordinal());
                }
            } else if (payLoadType.equals(PayloadType.SECRETARY.name())) {
                mChatViewModel.deletesSecretaryMessage();
                if (unreadCount > 0) {
                    cancelNotification(PayloadType.SECRETARY.ordinal());
                }
            }
        };
    }
}
