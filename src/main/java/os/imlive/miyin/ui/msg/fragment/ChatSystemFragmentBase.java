/*
 * Shows the list of official system messages in a dialog fragment, with pull-down paging for older
 * messages. onCreate reads fromLive, registers on EventBus and creates the view models. It also
 * subscribes to the system-list LiveData; each page that arrives is prepended to yoyoChatMsgList.
 * onCreateView binds the views, and initView wires up the adapter and requests the first page at
 * offset 0. A pull-down requests the next page using the current list size as the offset. Official
 * messages pushed through EventBus are appended at the end. onDestroyView clears the app-wide
 * flag, posts a local-list event, unregisters and unbinds.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.PayloadType;
import os.imlive.miyin.data.im.payload.chat.ChatSayHelloText;
import os.imlive.miyin.data.model.YoYoChatMsg;
import os.imlive.miyin.data.model.event.ChatMessageEvent;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.live.activity.LivePlayActivity;
import os.imlive.miyin.ui.msg.adapter.ChatSystemAdapter;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.ChatViewModel;
import os.imlive.miyin.vm.LiveViewModel;

public abstract class ChatSystemFragmentBase extends BaseDialog {

    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.fresh_view)
    public SwipeRefreshLayout freshView;

    public View view;
    public Unbinder mUnbinder;

    public FragmentActivity context;
    public boolean fromLive;
    public ChatSystemAdapter chatSystemAdapter;
    /**
     * Shared with the adapter and mutated in place, so every change must be followed by a notify
     * call.
     */
    public List<YoYoChatMsg> yoyoChatMsgList = new ArrayList<>();
    public ChatViewModel mChatViewModel;
    public LiveViewModel mLiveViewModel;
    /**
     * True when the last page was full (at least 20 items); it also drives whether pull-down is
     * enabled.
     */
    public boolean hasMore;

    public abstract int getLayoutID();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from the subclass through getLayoutID, so the full and half variants
        // share all the logic below.
        view = View.inflate(getActivity(), getLayoutID(), null);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void getRedEnvelopeLiveRoom(long beanId, String url) {
        // Registers a new observer on every call. On success it opens the URL returned by the
        // server; on failure it toasts the server message.
        mLiveViewModel.getRedEnvelopeLiveRoom(beanId, url)
                .observe(this, response -> {
                    if (response.succeed()) {
                        ChatSayHelloText data = response.getData();
                        PageRouter.jump(context, data.getUrl());
                    } else
                        FloatingApplication.getInstance().showToast(response.getMsg());
                });
    }

    private void initView() {
        // context was set in onCreate, which runs before onCreateView, so the adapter receives the
        // host activity.
        chatSystemAdapter = new ChatSystemAdapter(context, yoyoChatMsgList);
        chatSystemAdapter.setOnSystemUrlClickListener(new ChatSystemAdapter.OnSystemUrlClickListener() {
            @Override
            public void iniTid(String tid, String url, String hbGrabType) {
                // An empty tid skips navigation but still records the analytics event below. A
                // non-empty tid must be numeric or Long.parseLong throws.
                if (!TextUtils.isEmpty(tid)) {
                    long beanId = Long.parseLong(tid);
                    // Inside a live room, the dialog is dismissed and the given url opened only
                    // when EnterLiveUtils.anchorState is true and the host is a LivePlayActivity.
                    // Outside a live room, the target is fetched from the server instead.
                    if (fromLive) {
                        if (EnterLiveUtils.anchorState(beanId)) {
                            if (getActivity() instanceof LivePlayActivity) {
                                dismiss();
                                PageRouter.jump(context, url);
                            }
                        }
                    } else {
                        getRedEnvelopeLiveRoom(beanId, url);
                    }
                }
                // Written with the constant first so a null grab type safely falls to the else
                // branch. Any value other than "luckyStar" records the super-packet event.
                if ("luckyStar".equals(hbGrabType)) {
                    MobAgent.pushClickMessageLuckyStarNotice(getActivity());
                } else {
                    MobAgent.pushMessageSuperPacketNotice(getActivity());
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(chatSystemAdapter);

        //下拉刷新
        freshView.setOnRefreshListener(() -> getDataTask(1));
        // The first load always starts at offset 0.
        getDataTask(0);
    }

    private void onChatInfoChanged(List<YoYoChatMsg> list) {
        freshView.setRefreshing(false);
        // For example, a page of 20 keeps pull-down enabled, while a page of 7 disables it because
        // no older messages remain.
        hasMore = list.size() >= 20;
        //设置是否禁用下拉刷新
        freshView.setEnabled(hasMore);
        // Pages are inserted at index 0, so older messages sit above those already shown.
        yoyoChatMsgList.addAll(0, list);
        chatSystemAdapter.notifyDataSetChanged();
        if (yoyoChatMsgList.size() != 0) {
            // Scrolls to the last item of the block just inserted. On the first page of 20 that is
            // position 19, the bottom; after a later page it keeps the previous top message just
            // below the view.
            rv.scrollToPosition(list.size() - 1);
        }
    }

    public void getDataTask(int i) {
        // For example, with 40 messages loaded a refresh requests offset 40; i == 0 always
        // restarts from 0.
        mChatViewModel.getSystemChatList(i == 0 ? 0 : yoyoChatMsgList.size());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromLive = bundle.getBoolean("fromLive");
        }
        context = getActivity();
        EventBus.getDefault().register(this);
        // App-wide flag that stays true while this screen exists; onDestroyView resets it.
        FloatingApplication.getInstance().isChatSystem = true;
        mChatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);

        //监听系统消息列表变化
        mChatViewModel.getSystemLiveData().observe(this, ChatSystemFragmentBase.this::onChatInfoChanged);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FloatingApplication.getInstance().isChatSystem = false;
        // Posts a list-local event with no message attached, so other subscribers can refresh
        // their view once this screen goes away.
        ChatMessageEvent chatMessageEvent = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
        EventBus.getDefault().post(chatMessageEvent);
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Delivered on the main thread, because the handler changes the adapter's list and the
     * RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        // Only received chat messages whose payload type matches OFFICIAL are shown. They are
        // appended at the end, newest at the bottom, and the list scrolls to them.
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT) {
            YoYoChatMsg yoYoChatMsg = event.getYoYoChatMsg();
            if (yoYoChatMsg.getPayLoadType().equals(PayloadType.OFFICIAL.name())){
                yoyoChatMsgList.add(yoYoChatMsg);
                chatSystemAdapter.notifyDataSetChanged();
                rv.scrollToPosition(yoyoChatMsgList.size() - 1);
            }
        }
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.back_img) {
            if (fromLive) {
                dismissAllowingStateLoss();
            } else {
                context.finish();
            }
        }
    }
}
