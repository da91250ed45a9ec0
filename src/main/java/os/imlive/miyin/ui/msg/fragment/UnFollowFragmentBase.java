/*
 * Shows the unfollow and say-hi conversation list in a dialog fragment, with the layout supplied
 * by subclasses. onCreate reads fromLive, creates a fragment-scoped ChatViewModel and observes its
 * list, filtering each delivery before handing it to the adapter. A refetch runs on every resume
 * and on every out-of-chat message event. Tapping a row's content marks the row read and opens a
 * chat. Swipe actions arrive as MsgSlideEvent over EventBus and mark a row read or delete it, and
 * each change to stored data is followed by an EVENT_TYPE_LIST_LOCAL ChatMessageEvent for other
 * subscribers.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.model.ChatUser;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.event.ChatMessageEvent;
import os.imlive.miyin.data.model.event.MsgEventType;
import os.imlive.miyin.data.model.event.MsgSlideEvent;
import os.imlive.miyin.ui.msg.activity.ChatNewActivity;
import os.imlive.miyin.ui.msg.adapter.RemoteMsgAdapter;
import os.imlive.miyin.ui.widget.MyItemDecoration;
import os.imlive.miyin.ui.widget.SlideRecyclerView;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.ui.widget.dialog.CommListDialog;
import os.imlive.miyin.vm.ChatViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class UnFollowFragmentBase extends BaseDialog {
    public View view;
    public Unbinder mUnbinder;
    /**
     * Menu entries for commListDialog; onCreate replaces this list with one holding only the
     * delete label.
     */
    public List<String> operations = new ArrayList<>();
    public FragmentActivity context;
    /**
     * Must be non-null whenever a listener from getOnItemClickListener fires, because that
     * listener dismisses it first.
     */
    public CommListDialog commListDialog;
    public RemoteMsgAdapter remoteMsgAdapter;
    public ChatViewModel chatViewModel;

    @BindView(R.id.rv)
    public SlideRecyclerView rv;
    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;

    public boolean fromLive;

    /**
     * Builds the delete action for one row; the dialog's pos and name are ignored. The row leaves
     * the adapter for every payload type, but only the listed user types are also deleted through
     * the view model and announced. position is captured when the listener is built, so it must
     * still point at chatMsg when the listener fires.
     */
    private CommListDialog.OnItemClickListener getOnItemClickListener(YoYoChatMsg chatMsg, int position) {
        return (pos, name) -> {
            commListDialog.dismiss();
            String payLoadType = chatMsg.getPayLoadType();
            remoteMsgAdapter.remove(position);
            // getPayLoadType must not return null here, since equals is called on it.
            if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name())
                    || payLoadType.equals(PayloadType.USER_TEXT.name())
                    || payLoadType.equals(PayloadType.USER_IMG.name())
                    || payLoadType.equals(PayloadType.USER_GIFT.name())
                    || payLoadType.equals(PayloadType.USER_EXPRESSION.name())
                    || payLoadType.equals(PayloadType.USER_AUDIO.name())
                    || payLoadType.equals(PayloadType.USER_KNOCK.name())) {
                chatViewModel.deleteUserMessage(chatMsg);
                ChatMessageEvent event = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
                EventBus.getDefault().post(event);
            }
        };
    }


    /**
     * Must run after ButterKnife.bind, since it uses titleTv and rv; it does not fetch, so the
     * first load comes from onResume.
     */
    private void initView() {
        titleTv.setText(R.string.chat_unknow);
        remoteMsgAdapter = new RemoteMsgAdapter(context, MsgEventType.UNFOLLOW);
        remoteMsgAdapter.addChildLongClickViewIds(R.id.content_ll);
        remoteMsgAdapter.addChildClickViewIds(R.id.content_ll);
        remoteMsgAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            YoYoChatMsg chatMsg = remoteMsgAdapter.getItem(position);
            String payLoadType = chatMsg.getPayLoadType();
            // A tap on a row of any other payload type does nothing. A row of a listed user type
            // is first marked read and then opened, so the unread count is cleared before the chat
            // shows.
            if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name())
                    || payLoadType.equals(PayloadType.USER_TEXT.name())
                    || payLoadType.equals(PayloadType.USER_IMG.name())
                    || payLoadType.equals(PayloadType.USER_GIFT.name())
                    || payLoadType.equals(PayloadType.USER_EXPRESSION.name())
                    || payLoadType.equals(PayloadType.USER_AUDIO.name())
                    || payLoadType.equals(PayloadType.USER_KNOCK.name())) {
                updateMsgReadState(chatMsg);
                jumpToChatActivity(chatMsg);
            }
        });
        final MyItemDecoration decoration = new MyItemDecoration(context, 1);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.decoration_76));
        rv.addItemDecoration(decoration);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(remoteMsgAdapter);
    }

    /**
     * Copies the sender's details from the row into a ChatUser for the chat screen. With fromLive,
     * the chat is shown as a ChatFragmentHalf in this fragment's child fragment manager, on top of
     * this dialog; otherwise ChatNewActivity is started.
     */
    private void jumpToChatActivity(YoYoChatMsg chatMsg) {
        ChatUser user = new ChatUser();
        user.setId(chatMsg.getUid());
        user.setName(chatMsg.getName());
        user.setAvatar(chatMsg.getHead());
        user.setGender(chatMsg.getGender());
        user.setVipLevel(chatMsg.getVipLevel());
        // Headwear is copied only when present, so a null leaves the ChatUser's own value in
        // place.
        if (chatMsg.getHeadwear() != null) {
            user.setHeadwearUrl(chatMsg.getHeadwear());
        }
        user.setAge(chatMsg.getAge());
        user.setFollow(chatMsg.isFollow());
        user.setLabels(chatMsg.getLabelList());
        if (fromLive) {
            ChatFragmentHalf.newInstance(true, user).show(getChildFragmentManager(), "ChatFragmentHalf");
        } else {
            startActivity(ChatNewActivity.newIntent(getActivity(), user, false));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromLive = bundle.getBoolean("fromLive");
        }
        // Re-created here so that repeated onCreate calls never leave more than the single delete
        // entry.
        operations = new ArrayList<>();
        operations.add(getString(R.string.delete));
        context = getActivity();
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        chatViewModel.getUnFollowAndSayHiLiveData().observe(this, list -> {
            // Each delivery builds a fresh list that hides USER_TEXT_LINK rows and any row whose
            // beSupported is not 1; a null list yields an empty adapter. Example: rows typed
            // USER_TEXT with beSupported 1, USER_TEXT_LINK with 1, and USER_IMG with 0 leave only
            // the USER_TEXT row.
            List<YoYoChatMsg> showList = new ArrayList<>();
            if (list != null) {
                for (YoYoChatMsg msg : list) {
                    // Calling equals on the constant means a row with a null payload type does not
                    // throw and passes the type test.
                    if (!PayloadType.USER_TEXT_LINK.name().equals(msg.getPayLoadType()) && msg.getBeSupported() == 1) {
                        showList.add(msg);
                    }
                }
            }
            remoteMsgAdapter.setList(showList);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), getLayoutID(), null);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        // Registered after initView, so slide and message events never arrive before
        // remoteMsgAdapter exists. onDestroyView unregisters it, so event handling stops with the
        // view.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Runs on the main thread. Only EVENT_TYPE_RECEIVE_MSG_OUT_CHAT starts a refetch, and the new
     * list reaches the adapter through the LiveData observer rather than here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT) {
            if (chatViewModel != null) {
                chatViewModel.fetchUnFollowAndSayHiList();
            }
        }
    }

    /**
     * Does nothing when the row has no unread messages, so repeat taps cause no view model call
     * and no event. Otherwise the in-memory count is zeroed, the whole adapter is redrawn, the
     * view model is asked to mark the local message id read, and EVENT_TYPE_LIST_LOCAL is posted.
     */
    private void updateMsgReadState(YoYoChatMsg chatMsg) {
        if (chatMsg.getUnreadCount() > 0) {
            chatMsg.setUnreadCount(0);
            remoteMsgAdapter.notifyDataSetChanged();

            chatViewModel.updateMsgRead(chatMsg.getLocalMsgId());
            ChatMessageEvent eventLocal = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
            EventBus.getDefault().post(eventLocal);
        }
    }

    /**
     * Ignores null events and events whose eventType is not UNFOLLOW. A position that yields no
     * row ends the handling; type 0 marks the row read, type 1 deletes it, and any other value
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSlideAct(MsgSlideEvent event) {
        if (event != null && event.eventType == MsgEventType.UNFOLLOW) {
            YoYoChatMsg chatMsg = remoteMsgAdapter.getItem(event.position);
            if (chatMsg == null) {
                return;
            }
            if (event.type == 0) {//标为已读
                updateMsgReadState(chatMsg);
            } else if (event.type == 1) {//删除
                String payLoadType = chatMsg.getPayLoadType();
                // The row leaves the adapter whatever its payload type; only the listed user types
                // are also cleared through the view model.
                remoteMsgAdapter.remove(event.position);
                if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name())
                        || payLoadType.equals(PayloadType.USER_TEXT.name())
                        || payLoadType.equals(PayloadType.USER_IMG.name())
                        || payLoadType.equals(PayloadType.USER_GIFT.name())
                        || payLoadType.equals(PayloadType.USER_EXPRESSION.name())
                        || payLoadType.equals(PayloadType.USER_AUDIO.name())
                        || payLoadType.equals(PayloadType.USER_KNOCK.name())) {
                    // Unlike the dialog delete path, this first sets beSupported to 0 for the uid.
                    // Because the observer shows only rows whose beSupported is 1, a reloaded row
                    // carrying 0 stays hidden.
                    chatViewModel.setMessageBeSupportedByViewModel(chatMsg.getUid(), 0);
                    chatViewModel.deleteUserMessage(chatMsg);
                    ChatMessageEvent eventLocal = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
                    EventBus.getDefault().post(eventLocal);
                }
            }
        }
    }

    /**
     * Refetches on every resume, including the first, which is what loads the list initially; the
     * results arrive through the observer registered in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (chatViewModel != null) {
            chatViewModel.fetchUnFollowAndSayHiList();
        }
    }

    /**
     * When fromLive is true, only this dialog is dismissed, even after the host has saved its
     * state; otherwise the host activity is finished.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        if (fromLive) {
            dismissAllowingStateLoss();
        } else {
            context.finish();
        }
    }

    /**
     * The returned layout must contain title_tv, back_img and an rv that is a SlideRecyclerView,
     * because the binding looks them up as required views of those types.
     */
    public abstract int getLayoutID();
}
