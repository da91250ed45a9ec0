/*
 * Lists say-hi conversations in a dialog, either the auto say-hi set or the unfollowed say-hi set
 * as chosen by the autoSayHi argument. onCreate reads the arguments and observes the matching
 * ChatViewModel LiveData. onResume and incoming-message events trigger a refetch, and each emitted
 * list lands in a RemoteMsgAdapter shown in a SlideRecyclerView. Taps and slide events mark items
 * read, open a chat, or delete messages, and each change is announced by posting a local-list
 * ChatMessageEvent. Subclasses supply only the layout id, which must contain slideRecyclerView,
 * acivBack and acivClear.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.model.ChatUser;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.event.ChatMessageEvent;
import os.imlive.miyin.data.model.event.MsgEventType;
import os.imlive.miyin.data.model.event.MsgSlideEvent;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.ui.live.dialog.MsgAllReadClearPopupWindow;
import os.imlive.miyin.ui.msg.activity.ChatNewActivity;
import os.imlive.miyin.ui.msg.adapter.RemoteMsgAdapter;
import os.imlive.miyin.ui.widget.EmptyView;
import os.imlive.miyin.ui.widget.SlideRecyclerView;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.ChatViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class SayHiFragmentBase extends BaseDialog {
    /**
     * Created on the first clear click and reused afterwards.
     */
    public MsgAllReadClearPopupWindow msgAllReadClearPopupWindow;
    /**
     * True inside a live room: back dismisses this dialog instead of finishing the activity, chats
     * open as a ChatFragmentHalf on the child fragment manager, and the empty view sits higher.
     */
    public boolean fromLive;
    /**
     * Selects which LiveData, fetch, delete and unread-clear calls of ChatViewModel are used;
     * false means the unfollowed say-hi set.
     */
    public boolean autoSayHi;
    /**
     * Captured in onCreate; the lazy views and adapter below read it, so none of them may be
     * touched before onCreate.
     */
    public FragmentActivity fragmentActivity;
    public final Lazy mEmptyView$delegate = LazyKt.lazy(new Function0<EmptyView>() {
        @Override
        public EmptyView invoke() {
            return new EmptyView(SayHiFragmentBase.this.fragmentActivity);
        }
    });

    /**
     * Inflated once, with no parent, on first access; later calls return the same view, and the
     * view lookups below search inside it.
     */
    public final Lazy rootView$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return View.inflate(SayHiFragmentBase.this.fragmentActivity, SayHiFragmentBase.this.getLayoutID(), null);
        }
    });

    public final Lazy slideRecyclerView$delegate = LazyKt.lazy(new Function0<SlideRecyclerView>() {
        @Override
        public SlideRecyclerView invoke() {
            return SayHiFragmentBase.this.getRootView().findViewById(R.id.slideRecyclerView);
        }
    });

    public final Lazy acivBack$delegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
        @Override
        public AppCompatImageView invoke() {
            return SayHiFragmentBase.this.getRootView().findViewById(R.id.acivBack);
        }
    });

    public final Lazy acivClear$delegate = LazyKt.lazy(new Function0<AppCompatImageView>() {
        @Override
        public AppCompatImageView invoke() {
            return SayHiFragmentBase.this.getRootView().findViewById(R.id.acivClear);
        }
    });

    /**
     * The ViewModel lives in this fragment's own ViewModelStore, not the activity's, and the null
     * factory makes createViewModelLazy use the default factory.
     */
    public final Lazy chatViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChatViewModel.class),
            new ViewModelStoreProducer(new FragmentProducer(this)), null);

    public final Lazy remoteMsgAdapter$delegate = LazyKt.lazy(new Function0<RemoteMsgAdapter>() {
        @Override
        public RemoteMsgAdapter invoke() {
            // Built with MsgEventType.UNFOLLOW in both modes, which is the only event type
            // onReceiveSlideAct accepts.
            return new RemoteMsgAdapter(SayHiFragmentBase.this.fragmentActivity, MsgEventType.UNFOLLOW, R.layout.item_remote_say_hi);
        }
    });

    private final AppCompatImageView getAcivBack() {
        Object value = this.acivBack$delegate.getValue();
        return (AppCompatImageView)value;
    }

    private final AppCompatImageView getAcivClear() {
        Object value = this.acivClear$delegate.getValue();
        return (AppCompatImageView)value;
    }

    final ChatViewModel getChatViewModel() {
        return (ChatViewModel)this.chatViewModel$delegate.getValue();
    }

    private final EmptyView getMEmptyView() {
        return (EmptyView)this.mEmptyView$delegate.getValue();
    }

    final RemoteMsgAdapter getRemoteMsgAdapter() {
        return (RemoteMsgAdapter)this.remoteMsgAdapter$delegate.getValue();
    }

    private final View getRootView() {
        Object value = this.rootView$delegate.getValue();
        return (View)value;
    }

    private final SlideRecyclerView getSlideRecyclerView() {
        Object value = this.slideRecyclerView$delegate.getValue();
        return (SlideRecyclerView)value;
    }

    private final void initEmptyView() {
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getMEmptyView().setLayoutParams(params);
        this.getMEmptyView().setIcon(R.mipmap.msg_empty_view_icon);
        // Top margin is 60dp inside a live room and 140dp otherwise.
        this.getMEmptyView().setTopMartin(DensityUtil.dp2px(this.fromLive ? 60 : 140));
        this.getMEmptyView().setRefreshVisible(false);
        this.getMEmptyView().reSetBg();
        this.getMEmptyView().setTips(R.string.msg_list_empty);
    }

    /**
     * Runs on every onCreateView; listeners and adapter bindings are set again on the cached
     * views.
     */
    private final void initView() {
        this.initEmptyView();
        this.getAcivBack().setOnClickListener(view -> onBackClick(view));
        this.getAcivClear().setOnClickListener(view -> onClearClick(view));
        this.getRemoteMsgAdapter().setEmptyView(this.getMEmptyView());
        this.getRemoteMsgAdapter().addChildLongClickViewIds(R.id.content_ll);
        this.getRemoteMsgAdapter().addChildClickViewIds(R.id.rlContetnt);
        this.getRemoteMsgAdapter().setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        this.getSlideRecyclerView().setLayoutManager(new LinearLayoutManager(this.fragmentActivity));
        this.getSlideRecyclerView().setAdapter(this.getRemoteMsgAdapter());
    }

    public abstract int getLayoutID();

    /**
     * Copies the sender's profile from the message into a ChatUser. Headwear is copied only when
     * present, so otherwise ChatUser keeps its own default. Inside a live room the chat opens as a
     * ChatFragmentHalf dialog; elsewhere it opens as ChatNewActivity.
     */
    private final void jumpToChatActivity(YoYoChatMsg msg) {
        final ChatUser user = new ChatUser();
        user.setId(msg.getUid());
        user.setName(msg.getName());
        user.setAvatar(msg.getHead());
        user.setGender(msg.getGender());
        user.setVipLevel(msg.getVipLevel());
        if (msg.getHeadwear() != null) {
            user.setHeadwearUrl(msg.getHeadwear());
        }

        user.setAge(msg.getAge());
        user.setFollow(msg.isFollow());
        user.setLabels(msg.getLabelList());
        if (this.fromLive) {
            ChatFragmentHalf retval = ChatFragmentHalf.newInstance(true, user);
            retval.show(this.getChildFragmentManager(), "ChatFragmentHalf");
        } else {
            this.startActivity(ChatNewActivity.newIntent(this.fragmentActivity, user, false));
        }

    }

    private final void onBackClick(View view) {
        if (this.fromLive) {
            this.dismissAllowingStateLoss();
        } else {
            ExtKt.activityValid(this.fragmentActivity, new ActivityFinisher(this));
        }

    }

    private final void onClearClick(View view) {
        // Nothing happens until onCreate has captured the activity.
        if (this.fragmentActivity != null) {
            if (null == this.msgAllReadClearPopupWindow) {
                // The popup gets both bulk actions: UnreadClearer marks every row read and
                // AllMessagesDeleter removes every row.
                this.msgAllReadClearPopupWindow = new MsgAllReadClearPopupWindow(this.fragmentActivity,
                        ExtKt.getString(Integer.valueOf(R.string.optimize_all_clear_sayhi_tips)),
                        new UnreadClearer(this), new AllMessagesDeleter(this));
            }

            // The popup lines up with the end of the clear icon, shifted 5dp left and 10dp up.
            PopupWindowCompat.showAsDropDown(this.msgAllReadClearPopupWindow, this.getAcivClear(), -DensityUtil.dp2px(5), -DensityUtil.dp2px(10), Gravity.END);

        }
    }

    /**
     * Only the seven user payload types react; any other type is ignored. Read state is cleared
     * before the redraw so the row shows no unread count, then the chat opens.
     */
    private final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View itemView, int position) {
        final YoYoChatMsg item = this.getRemoteMsgAdapter().getItem(position);
        final String payLoadType = item.getPayLoadType();
        if (Intrinsics.areEqual(payLoadType, PayloadType.USER_TEXT_LINK.name()) || Intrinsics.areEqual(payLoadType, PayloadType.USER_TEXT.name()) || Intrinsics.areEqual(payLoadType, PayloadType.USER_IMG.name()) || Intrinsics.areEqual(payLoadType, PayloadType.USER_GIFT.name()) || Intrinsics.areEqual(payLoadType, PayloadType.USER_EXPRESSION.name()) || Intrinsics.areEqual(payLoadType, PayloadType.USER_AUDIO.name()) || Intrinsics.areEqual(payLoadType, PayloadType.USER_KNOCK.name())) {
            this.updateMsgReadState(item);
            this.updateMsgReadUI();
            this.jumpToChatActivity(item);
        }

    }

    /**
     * A null emission becomes an empty list, so the adapter clears and shows the empty view; auto
     * say-hi lists are shown unfiltered.
     */
    private static final void onAutoSayHiChanged(SayHiFragmentBase fragment, List list) {
        RemoteMsgAdapter adapter = fragment.getRemoteMsgAdapter();
        if (list == null) {
            list = (List)(new ArrayList());
        }

        adapter.setList(list);
    }

    private static final void onUnFollowSayHiChanged(SayHiFragmentBase fragment, List list) {
        fragment.setMsgList(list);
    }

    /**
     * Keeps a message only when its payload is not USER_TEXT_LINK, isBeUserSupported is false and
     * getBeSupported is not 1; a null list yields an empty adapter. For example, of items with
     * getBeSupported 0, 1 and 2, the first and third stay.
     */
    private final void setMsgList(List<? extends YoYoChatMsg> list) {
        final ArrayList filtered = new ArrayList();
        if (list != null) {
            for(YoYoChatMsg msg : list) {
                if (!Intrinsics.areEqual(PayloadType.USER_TEXT_LINK.name(), msg.getPayLoadType()) && !msg.isBeUserSupported() && msg.getBeSupported() != 1) {
                    filtered.add(msg);
                }
            }
        }

        this.getRemoteMsgAdapter().setList((List)filtered);
    }

    /**
     * Writes only when unreadCount is above zero, so already-read items cost no ViewModel call.
     * The item is zeroed in place and the store is updated by local message id.
     */
    final void updateMsgReadState(YoYoChatMsg msg) {
        if (msg.getUnreadCount() > 0) {
            msg.setUnreadCount(0);
            this.getChatViewModel().updateMsgRead(msg.getLocalMsgId());
        }

    }

    /**
     * A full redraw is used because a bulk clear may change every row. The posted local-list event
     * reaches other subscribers, while this fragment's handler ignores that type, so no refetch
     * loop starts here.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    final void updateMsgReadUI() {
        this.getRemoteMsgAdapter().notifyDataSetChanged();
        final ChatMessageEvent event = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragmentActivity = this.getActivity();
        // Without arguments both flags stay false, meaning unfollowed mode outside a live room.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.fromLive = arguments.getBoolean("fromLive");
            this.autoSayHi = arguments.getBoolean("autoSayHi");
        }

        ArrayList mData = new ArrayList();
        String deleteText = this.getString(R.string.delete);
        mData.add(deleteText);
        if (this.autoSayHi) {
            // Only one of the two feeds is observed, bound to the fragment's lifecycle rather than
            // its view's.
            this.getChatViewModel().getAutoSayHiLiveData().observe(this, list -> onAutoSayHiChanged(this, list));
        } else {
            this.getChatViewModel().getUnFollowAndSayHiLiveData().observe(this, list -> onUnFollowSayHiChanged(this, list));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView wires the cached root view before it is returned; registering here pairs with
        // the unregister in onDestroyView.
        this.initView();
        EventBus.getDefault().register(this);
        return this.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onReceiveChatMessage(ChatMessageEvent chatMessageEvent) {
        // Only a message received outside a chat triggers a refetch; the new list arrives through
        // the observer set in onCreate.
        if (chatMessageEvent.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT) {
            if (this.autoSayHi) {
                this.getChatViewModel().fetchAutoSayHiList();
            } else {
                this.getChatViewModel().fetchUnFollowAndSayHiList();
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onReceiveSlideAct(MsgSlideEvent event) {
        // Slide events from other lists carry another eventType and are dropped. type 0 marks the
        // item read, type 1 deletes it, and other type values do nothing.
        if (event != null && event.eventType == MsgEventType.UNFOLLOW) {
            final YoYoChatMsg item = this.getRemoteMsgAdapter().getItem(event.position);
            if (item != null) {
                if (event.type == 0) {
                    this.updateMsgReadState(item);
                    this.updateMsgReadUI();
                } else if (event.type == 1) {
                    // The payload type is read before removeAt, because the row leaves the adapter
                    // right after.
                    final String payLoadType = item.getPayLoadType();
                    this.getRemoteMsgAdapter().removeAt(event.position);
                    // For the seven user payload types the message also loses its supported flag,
                    // is deleted from storage and announced; for other types only the adapter row
                    // goes away.
                    if (Intrinsics.areEqual(payLoadType, PayloadType.USER_TEXT_LINK.name()) || Intrinsics.areEqual(payLoadType, PayloadType.USER_TEXT.name()) || Intrinsics.areEqual(payLoadType, PayloadType.USER_IMG.name()) || Intrinsics.areEqual(payLoadType, PayloadType.USER_GIFT.name()) || Intrinsics.areEqual(payLoadType, PayloadType.USER_EXPRESSION.name()) || Intrinsics.areEqual(payLoadType, PayloadType.USER_AUDIO.name()) || Intrinsics.areEqual(payLoadType, PayloadType.USER_KNOCK.name())) {
                        this.getChatViewModel().setMessageBeSupportedByViewModel(item.getUid(), 0);
                        this.getChatViewModel().deleteUserMessage(item);
                        ChatMessageEvent chatMessageEvent = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
                        EventBus.getDefault().post(chatMessageEvent);
                    }
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list is refetched each time the
        // fragment returns to the front.
        if (this.autoSayHi) {
            this.getChatViewModel().fetchAutoSayHiList();
        } else {
            this.getChatViewModel().fetchUnFollowAndSayHiList();
        }

    }

}
