/*
 * A bottom dialog for typing a live-room message and sending it either as plain public chat over
 * IMClient or as a paid barrage through LiveViewModel. newInstance packs the arguments, onCreate
 * reads them back, onCreateView builds the chat-type tabs, hot-key phrases and input listeners,
 * and onActivityCreated sizes the window and ties keyboard closing to dismissal. The selected tab
 * position in MsgTypeAdapter decides chatType, the server type string and the input hint. Free
 * barrage counts and prices come from getChatWorldNum or a send response, are cached in
 * AppConfigSharedPreferences and reread by refreshFreeBarrageNum. A bubble-style panel replaces
 * the keyboard while isOpenBubble is true, and its list loads once.
 */
package os.imlive.miyin.ui.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.adapter.RequestExtKt;
import os.imlive.miyin.data.http.param.BubbleModel;
import os.imlive.miyin.data.http.param.MsgBubble;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.live.LiveSendBody;
import os.imlive.miyin.data.im.topic.live.LivePubSendTopic;
import os.imlive.miyin.data.model.AuthEmum;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.miyin.ui.live.adapter.MsgBubbleAdapter;
import os.imlive.miyin.ui.live.adapter.MsgType;
import os.imlive.miyin.ui.live.adapter.MsgTypeAdapter;
import os.imlive.miyin.ui.widget.LinearItemDecoration;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.AuthUtils;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.KeyboardWatcher;
import os.imlive.miyin.util.SoftInputUtil;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.MsgBubbleViewModel;

import app.image.ToastUtil;

/**
 * The host must call setLiveQuickPhrases before the view is created, because onCreateView hands
 * that list to the hot-key adapter. A hot-key tap calls the listener without a null check, so a
 * host that shows hot keys also needs setInputDialogListener.
 */
public class SendLiveMsgDialog extends BaseDialog {

    @BindView(R.id.msg_live_send_edt_input)
    public EditText mInputEdt;

    @BindView(R.id.msg_live_send_tv_send)
    public TextView mSendTv;

    @BindView(R.id.dialog_rv_hot_key)
    public RecyclerView mRvHotKey;

    @BindView(R.id.tv_chat_mode)
    public TextView mTvChatMode;

    @BindView(R.id.imv_chat_mode)
    public ImageView mIconChatMode;

    @BindView(R.id.ll_chat_mode)
    public LinearLayout mLlChatMode;

    @BindView(R.id.rv_type)
    public RecyclerView rvType;

    @BindView(R.id.imv_bubble)
    public ImageView imvBubble;

    @BindView(R.id.ll_msg_bubble)
    public LinearLayout llMsgBubble;

    @BindView(R.id.rv_msg_bubble)
    public RecyclerView rvMsgBubble;

    public LiveHotKeyAdapter mLiveHotKeyAdapter;

    public MsgTypeAdapter mAdapter;

    public MsgBubbleAdapter mMsgBubbleAdapter;

    @BindView(R.id.global_barrage_num_tv)
    public TextView globalBarrageNumTv;

    /**
     * Bundle key for the anchor uid. newInstance writes it and onCreate reads it.
     */
    public static final String ANCHOR_UID = "ANCHOR_UID";
    public long mAnchorUid;
    /**
     * Text to prefill into the input. onCreateView puts the cursor at its end.
     */
    public String content;
    /**
     * Name mentioned in the message. sendMsg wraps every occurrence of it in marker characters.
     */
    public String atContent;
    /**
     * Hint text built by refreshFreeBarrageNum. It is null whenever the selected tab has no free
     * count, and updateGlobalBarrageTv then falls back to showing the price.
     */
    public String freeBarrageNumTips;
    public int mIsPermission;
    /**
     * The three prices are overwritten from each getChatWorldNum or barrage-send response and only
     * feed the price hint.
     */
    public int mAllModuleWorldPrice;
    public int mNormalWorldPrice;
    public int mVipWorldPrice;
    public int mWholeStation;
    /**
     * Starts as the argument, then getChatWorldNum replaces it with a getTitle string.
     * refreshFreeBarrageNum adds a trailing comma so it can be compared with the titles, which all
     * end in one.
     */
    public String vipLevel;
    public Unbinder mUnbinder;
    /**
     * Live room id passed to sendBarrage.
     */
    public long lid;
    /**
     * Passed to getChatWorldNum, and by sendMsg as the mention target id when it is positive.
     */
    public long uid;

    public LiveViewModel mLiveViewModel;
    public MsgBubbleViewModel mMsgBubbleViewModel;

    public KeyboardWatcher mKeyboardWatcher;

    public FragmentActivity mHost;
    public InputDialogListener inputDialogListener;
    public boolean hideHotKey;
    public boolean isRecluse = false;
    public boolean canRecluse = true;
    /**
     * 0 means public chat sent through IMClient; any other value sends a barrage.
     * refreshFreeBarrageNum resets it from the tab position once the adapter exists.
     */
    public int chatType = 0;

    public AtomicBoolean mIsShow = new AtomicBoolean(false);
    /**
     * Indexed by tab position 0 to 3. refreshFreeBarrageNum writes counts into entries 1 to 3 by
     * index, so the order here must match getType and both position switches.
     */
    public List<MsgType> mTypes = new ArrayList<>();
    public List<String> mLiveQuickPhrases;

    /**
     * True while the bubble panel is shown in place of the keyboard. The keyboard-closed callback
     * checks it so that hiding the keyboard for the panel does not dismiss the dialog.
     */
    public boolean isOpenBubble = false;

    /**
     * Stays null until the first successful load, so a failed load is retried the next time the
     * panel opens.
     */
    public List<MsgBubble> mMsgBubbleList = null;

    /**
     * Arguments travel in a Bundle so they survive fragment recreation. Each key here must match
     * the read in onCreate.
     */
    public static SendLiveMsgDialog newInstance(long lid, long anchorUid,
                                                String content, int chatType, long uid,
                                                String atContent, boolean hideHotKey,
                                                String vipLevel) {
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UID, anchorUid);
        bundle.putString("content", content);
        bundle.putString("atContent", atContent);
        bundle.putInt("chatType", chatType);
        bundle.putLong("lid", lid);
        bundle.putLong("uid", uid);
        bundle.putBoolean("hideHotKey", hideHotKey);
        bundle.putString("vipLevel", vipLevel);
        SendLiveMsgDialog sendMsgDialogFragment = new SendLiveMsgDialog();
        sendMsgDialogFragment.setArguments(bundle);
        return sendMsgDialogFragment;
    }


    /**
     * Runs after onCreate, so mKeyboardWatcher already exists when it is initialised here. A zero
     * dim amount leaves the live view behind undimmed, and the default ColorDrawable is
     * transparent, so only the layout's own background shows.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        /*设置Dialog的windowAnimations属性 */
        params.dimAmount = 0.0f;
        params.windowAnimations = R.style.BottomDialog;
        window.setBackgroundDrawable(new ColorDrawable());
        /* 将属性设置给窗体 */
        window.setAttributes(params);
        // Asks for the soft keyboard to open together with the dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Closing the keyboard closes the dialog, unless the bubble panel is the reason the
        // keyboard was hidden.
        mKeyboardWatcher.init(window.getDecorView(), new KeyboardWatcher.OnKeyboardToggleListener() {
            @Override
            public void onKeyboardShown(int height) {
                if (inputDialogListener != null) {
                    inputDialogListener.openKeyBord(height);
                }
            }

            @Override
            public void onKeyboardClosed() {
                if (isOpenBubble) {
                    return;
                }
                if (inputDialogListener != null) {
                    inputDialogListener.hideKeyBord();
                }
                // The state-loss variant tolerates the callback arriving after the activity has
                // saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Send and the chat-mode row share one path. A user with no bound phone is limited by the CHAT
     * config, compared with the MY_CHAT counter that sendMsg increases. For example, with limit 5
     * and MY_CHAT 5 the phone-binding prompt opens instead of sending, while MY_CHAT 4 sends. A
     * limit of 0 or the unset -1 means no limit.
     */
    @OnClick({R.id.msg_live_send_tv_send, R.id.ll_chat_mode, R.id.msg_live_send_edt_input, R.id.parent_fl, R.id.imv_bubble})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.msg_live_send_tv_send:
            case R.id.ll_chat_mode:
                Context context = getContext();
                String phone = UserInfoSharedPreferences.getAppInfoString(context,
                        UserInfoSharedPreferences.PHONE, "");
                if (phone.equals("")) { // 表示未实名,没有绑定手机号
                    int limit = AppConfigSharedPreferences.getAppInfoInt(getContext(),
                            AuthEmum.CHAT.name(), -1);
                    int myChat = AppConfigSharedPreferences.getAppInfoInt(getContext(),
                            AuthEmum.MY_CHAT.name(), -1);
                    if (limit > 0) {
                        if (myChat >= limit) {
                            AuthUtils.getInstance().showAuthPhone(getContext(),
                                    "\u5e94\u56fd\u5bb6\u6cd5\u89c4\u5bf9\u8d26\u53f7\u5b9e\u540d\u7684\u8981\u6c42\uff0c\u8bf7\u8fdb\u884c\u4e0b\u4e00\u6b65\u64cd\u4f5c\u524d\uff0c\u9700\u8981\u5148\u5b8c\u6210\u624b\u673a\u7ed1\u5b9a");
                        } else {
                            sendOperation(v);
                        }
                    } else {
                        sendOperation(v);
                    }
                } else {
                    sendOperation(v);
                }
                break;
            // Tapping the input closes the bubble panel and brings the cursor back; the tap itself
            // opens the keyboard.
            case R.id.msg_live_send_edt_input:
                llMsgBubble.setVisibility(View.GONE);
                isOpenBubble = false;
                mInputEdt.setCursorVisible(true);
                break;
            // Hiding the keyboard already dismisses through the watcher when the panel is closed.
            // With the panel open that callback returns early, so the dialog is dismissed
            // explicitly.
            case R.id.parent_fl:
                SoftInputUtil.hide(mHost, mInputEdt);
                if (isOpenBubble) {
                    dismiss();
                }
                break;
            // Toggles between the keyboard and the bubble panel, flipping isOpenBubble before the
            // keyboard changes so the closed callback sees the new value.
            case R.id.imv_bubble:
                if (isOpenBubble) {
                    llMsgBubble.setVisibility(View.GONE);
                    isOpenBubble = false;
                    mInputEdt.setCursorVisible(true);
                    SoftInputUtil.show(mHost, mInputEdt);
                } else {
                    isOpenBubble = true;
                    mInputEdt.setCursorVisible(false);
                    SoftInputUtil.hide(mHost, mInputEdt);

                    // Show the bubble panel once the soft keyboard has gone
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != llMsgBubble) {
                                llMsgBubble.setVisibility(View.VISIBLE);
                            }

                            // The list is fetched only on the first open, observed with this
                            // dialog as owner, and copied into a fresh list.
                            if (mMsgBubbleList == null) {
                                mMsgBubbleViewModel.getBubbleList(BubbleModel.LIVE.name(),
                                        mAnchorUid)
                                        .observe(SendLiveMsgDialog.this, response -> {
                                            if (response.succeed()) {
                                                mMsgBubbleList = new ArrayList<>();
                                                mMsgBubbleList.addAll(response.getData());

                                                // The adapter is created only once data arrives, so
                                                // the bubble grid has no adapter before the first
                                                // successful load.
                                                initMsgBubbleAdapter();
                                                mMsgBubbleAdapter.addData(mMsgBubbleList);
                                                mMsgBubbleAdapter.notifyDataSetChanged();
                                            }
                                        });
                            }
                        }
                    }, 100);
                }
                break;
            default:
                break;
        }

    }

    /**
     * ButterKnife binds the fields here, and onDestroyView unbinds them.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = View.inflate(getActivity(), R.layout.dialog_msg_live_send, null);
        mUnbinder = ButterKnife.bind(this, view);
        mInputEdt.setFocusable(true);
        mInputEdt.requestFocus();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        // Tab 0 is public chat with no count. Tabs 1 to 3 start from the room-scoped free counts,
        // which refreshFreeBarrageNum then overwrites with the non-room counts.
        mTypes.add(new MsgType(0, R.mipmap.icon_switch_global_on, R.mipmap.icon_switch_global_off, "\u516c\u804a", 0));
        mTypes.add(new MsgType(1, R.mipmap.icon_live_on, R.mipmap.icon_live_off, "\u89c6\u9891\u533a\u5f39\u5e55", AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_ROOM, 0)));
        mTypes.add(new MsgType(2, R.mipmap.icon_global_on, R.mipmap.icon_global_off, "\u5168\u7ad9\u5f39\u5e55", AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_ROOM, 0)));
        mTypes.add(new MsgType(3, R.mipmap.icon_vip_on, R.mipmap.icon_vip_off, "\u8d35\u65cf\u5f39\u5e55", AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_ROOM, 0)));


        // mAdapter does not exist yet, so this call only copies counts into mTypes and leaves
        // chatType as passed in. setChatTypeTv then sets an empty hint for a non-zero chatType
        // until the getChatWorldNum response arrives.
        refreshFreeBarrageNum();
        setChatTypeTv();


        // Moving the selection to the text length puts the cursor after the prefilled text.
        if (!TextUtils.isEmpty(content)) {
            mInputEdt.setText(content);
            Editable text = mInputEdt.getText();
            Selection.setSelection(text, text.length());
        }

        // The IME send key is consumed even when the input is empty, but nothing is sent then. A
        // null view means no button gets disabled during a barrage send.
        mInputEdt.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!TextUtils.isEmpty(mInputEdt.getText().toString())) {
                    sendOperation(null);
                }
                return true;
            }
            return false;
        });

        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvHotKey.setLayoutManager(layoutManager);
        // 8 dp spacing between phrases, drawn in a fully transparent colour.
        mRvHotKey.addItemDecoration(new LinearItemDecoration(mHost, 0, DensityUtil.dp2px(8), Color.parseColor("#00000000")));
        mRvHotKey.setAdapter(mLiveHotKeyAdapter);
        mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
        // Only the position is handed to the host, which does the sending; the dialog then closes
        // without touching the input.
        mLiveHotKeyAdapter.setOnItemClickListener((adapter, view1, position) -> {
            inputDialogListener.onClickKeyHot(position);
            dismiss();
        });

        mRvHotKey.setVisibility(hideHotKey ? View.GONE : View.VISIBLE);


        // A tab tap first closes the bubble panel, because bubbles are only offered on the public
        // chat tab, position 0.
        mAdapter = new MsgTypeAdapter();
        mAdapter.setList(mTypes);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (isOpenBubble) {
                    llMsgBubble.setVisibility(View.GONE);
                    isOpenBubble = false;
                    mInputEdt.setCursorVisible(true);
                    SoftInputUtil.show(mHost, mInputEdt);
                }

                if (position == 0) {
                    imvBubble.setVisibility(View.VISIBLE);
                } else {
                    imvBubble.setVisibility(View.GONE);
                }

                // A user whose vip level is "none" gets the guidance dialog, and the return comes
                // before setPosition, so the previous tab stays selected.
                if (position == 3) {
                    UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.getUserBase() != null) {
                        if (userInfo.getUserBase().getVipLevel().equals("none")) {
                            DialogExtKt.showVipGuidanceDialog(mHost);
                            return;
                        }
                    }
                }

                // The position is set first; refreshFreeBarrageNum recomputes chatType and the tip
                // from the stored counts at once, and getChatWorldNum's callback does so again with
                // fresh counts.
                mAdapter.setPosition(position);
                refreshFreeBarrageNum();
                updateGlobalBarrageTv();
                getChatWorldNum();

                mAdapter.notifyDataSetChanged();
            }
        });

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mHost);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvType.setLayoutManager(layoutManager1);
        rvType.setAdapter(mAdapter);
        // Each tab gets 5 dp on the sides and 10 dp above and below.
        rvType.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = DensityUtil.dp2px(5);
                outRect.right = DensityUtil.dp2px(5);
                outRect.top = DensityUtil.dp2px(10);
                outRect.bottom = DensityUtil.dp2px(10);
            }
        });


        // Loads counts and prices for the first hint. The callback runs only once the dialog is
        // started, after mAdapter has been set.
        getChatWorldNum();
        mAdapter.notifyDataSetChanged();

        return view;
    }

    /**
     * Builds the four-column bubble grid. A tap asks the server to select that bubble, and the
     * observer uses the activity as owner, so it can outlive this view.
     */
    private void initMsgBubbleAdapter() {
        mMsgBubbleAdapter = new MsgBubbleAdapter();
        mMsgBubbleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mMsgBubbleViewModel.selectBubble(mMsgBubbleList.get(position).getBubbleKey(),
                        BubbleModel.LIVE.name(), mAnchorUid).observe(mHost, response -> {
                    if (response.succeed()) {
                        // On success the using flag moves from the old nowPosition to the tapped
                        // one, and both cells are redrawn. For example, from 2 to 5, item 2 is
                        // cleared, item 5 is set and nowPosition becomes 5. List indexes match
                        // adapter positions because the adapter was filled from this list.
                        mMsgBubbleList.get(mMsgBubbleAdapter.getNowPosition()).setUsing(false);
                        mMsgBubbleList.get(position).setUsing(true);
                        mMsgBubbleAdapter.notifyItemChanged(mMsgBubbleAdapter.getNowPosition());
                        mMsgBubbleAdapter.notifyItemChanged(position);
                        mMsgBubbleAdapter.setNowPosition(position);
                    } else {
                        ToastUtil.show(response.getMsg());
                        // On failure the server message is toasted. A bubble with a non-zero type
                        // opens TipGuidanceDialog with that type and closes this dialog.
                        int type = mMsgBubbleList.get(position).getType();
                        if (type != 0) {
                            TipGuidanceDialog tipGuidanceDialog = new TipGuidanceDialog(type, mAnchorUid, mHost);
                            tipGuidanceDialog.show();
                            dismiss();
                        }
                    }
                });
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mHost, 4);
        rvMsgBubble.setLayoutManager(gridLayoutManager);
        rvMsgBubble.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = DensityUtil.dp2px(13);
                outRect.left = DensityUtil.dp2px(4);
                outRect.right = DensityUtil.dp2px(4);
            }
        });
        rvMsgBubble.setAdapter(mMsgBubbleAdapter);
    }

    /**
     * Barrage type sent to the server for the selected tab; empty for public chat.
     */
    private String getType() {
        // For example, position 2 sends "WORLD". Any unknown position falls back to the
        // public-chat empty string.
        switch (mAdapter.getPosition()) {
            case 0:
                return "";
            case 1:
                return "NORMAL";
            case 2:
                return "WORLD";
            case 3:
                return "VIP";
            default:
                return "";
        }
    }


    /**
     * Sends the input either as a public chat message or as a paid barrage.
     */
    private void sendOperation(View v) {
        // The host is told before each send, whatever the chat type.
        if (null != inputDialogListener) {
            inputDialogListener.clickSend();
        }
        // Public chat is fire-and-forget: the input is cleared and the keyboard hidden right after
        // handing the message to IMClient.
        if (chatType == 0) {
            sendMsg();
            mInputEdt.getText().clear();
            SoftInputUtil.hide(mHost, mInputEdt);
        } else {
            // The tapped view stays disabled until the response arrives, which blocks repeat
            // sends. It is null when the IME send key triggered the send.
            if (null != v) {
                v.setEnabled(false);
            }
            mLiveViewModel.sendBarrage(lid, mInputEdt.getText().toString(), getType()).observe(mHost, response -> {
                if (null != v) {
                    v.setEnabled(true);
                }
                if (response.succeed()) {
                    if (null != mInputEdt) {
                        mInputEdt.getText().clear();
                    }
                    SoftInputUtil.hide(mHost, mInputEdt);
                    // Stores the returned counts and prices. It does not refresh the tabs or the
                    // hint, so those update on the next refreshFreeBarrageNum.
                    if (response.getData() != null) {
                        int free = response.getData().getChatWorldNum();
                        int free_all = response.getData().getAllModuleWorldNum();
                        int free_normal = response.getData().getNormalWorldNum();
                        int free_vip = response.getData().getVipWorldNum();
                        mAllModuleWorldPrice = response.getData().getAllModuleWorldPrice();
                        mNormalWorldPrice = response.getData().getNormalWorldPrice();
                        mVipWorldPrice = response.getData().getVipWorldPrice();

                        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, free);
                        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM, free_all);
                        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM, free_normal);
                        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM, free_vip);
                    }
                } else if (RequestExtKt.canToast(response.getCode())) {
                    // F_BALANCE is answered by RequestExt with its toast and the recharge offer
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        }
    }

    /**
     * Builds a LiveSendBody and publishes it on the anchor's live topic from the current user's
     * uid. If atContent occurs in the text, every occurrence is wrapped in marker characters and
     * uid goes along as the mention id when positive. For example, text "hi X" with atContent "X"
     * becomes "hi " followed by marker, X, marker.
     */
    private void sendMsg() {
        String s = mInputEdt.getText().toString();
        String json = "";
        if (!TextUtils.isEmpty(atContent)) {
            if (s.contains(atContent)) {
                // Mark the mentioned name so it can be recognised in the message
                String vavels = "\u222f" + atContent + "\u222f";
                String nResult = s.replace(atContent, vavels);
                json = new LiveSendBody(nResult, this.uid > 0 ? uid + "" : "").toString();
            } else {
                json = new LiveSendBody(s, "").toString();
            }
        } else {
            json = new LiveSendBody(s, "").toString();
        }

        long selfUid = UserManager.getInstance().getUser().getUid();
        IMClient.send(new LivePubSendTopic(selfUid, mAnchorUid), json);

        // Only users without a bound phone are counted. An unset counter (-1) becomes 1, otherwise
        // it goes up by one, and onViewClicked compares it with the CHAT limit.
        if (UserInfoSharedPreferences.getAppInfoString(getContext(), UserInfoSharedPreferences.PHONE, "").equals("")) {
            int myChat = AppConfigSharedPreferences.getAppInfoInt(getContext(),
                    AuthEmum.MY_CHAT.name(), -1);
            if (myChat != -1) {
                AppConfigSharedPreferences.setAppInfoInt(getContext(), AuthEmum.MY_CHAT.name(), myChat + 1);
            } else {
                AppConfigSharedPreferences.setAppInfoInt(getContext(), AuthEmum.MY_CHAT.name(), 1);
            }
        }
    }

    public void setInputDialogListener(InputDialogListener inputDialogListener) {
        this.inputDialogListener = inputDialogListener;
    }

    /**
     * Must be called before onCreateView, which gives this list to the hot-key adapter.
     */
    public void setLiveQuickPhrases(List<String> mLiveQuickPhrases) {
        this.mLiveQuickPhrases = mLiveQuickPhrases;
    }

    /**
     * Updates the input hint for the current chat type.
     */
    private void setChatTypeTv() {
        // When called from onCreateView mAdapter is still null, so updateGlobalBarrageTv finds no
        // tip and no position and sets an empty hint.
        getChatWorldNum();
        if (chatType == 0) {
            if (null != mInputEdt) {
                mInputEdt.setHint(R.string.live_input_hint);
            }
        } else {
            updateGlobalBarrageTv();
        }
    }

    /**
     * Loads the free barrage counts and prices and refreshes the hint.
     */
    private void getChatWorldNum() {
        // Each call adds a new observer on this dialog. Counts and prices are stored before the
        // hint is rebuilt, so the refresh reads fresh values.
        mLiveViewModel.getChatWorldNum(uid).observe(this, response -> {
            // A response without data leaves all cached values and the hint unchanged.
            if (response.succeed()) {
                if (null == response.getData()) {
                    return;
                }
                int chatWorldNum = 0;
                int allModuleWorldNum = 0;
                int normalWorldNum = 0;
                int vipWorldNum = 0;
                long vipLevel = 0;

                if (null != response.getData()) {
                    chatWorldNum = response.getData().getChatWorldNum();
                    allModuleWorldNum = response.getData().getAllModuleWorldNum();
                    normalWorldNum = response.getData().getNormalWorldNum();
                    vipWorldNum = response.getData().getVipWorldNum();

                    vipLevel = response.getData().getVipLevel();
                    mAllModuleWorldPrice = response.getData().getAllModuleWorldPrice();
                    mNormalWorldPrice = response.getData().getNormalWorldPrice();
                    mVipWorldPrice = response.getData().getVipWorldPrice();

                    // The server vip level updates the cached user level and becomes the title
                    // held in vipLevel.
                    updateVipLevel((int) vipLevel);
                    this.vipLevel = getTitle((int) vipLevel);

                    AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, chatWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM, allModuleWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM, normalWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM, vipWorldNum);

                    // The counts are saved even when the dialog is detached, because
                    // refreshFreeBarrageNum and getString need an attached fragment.
                    if (!isAdded()) return;
                    refreshFreeBarrageNum();
                    updateGlobalBarrageTv();
                }
            }
        });
    }


    /**
     * Parses the last character of the stored level, so "vip3" gives 3, "vip12" gives 2, and
     * "none" or a parse failure gives 0. A server level at least that high and non-zero becomes
     * "vip" plus the level; anything else becomes "none". For example, stored "vip2" with server 3
     * gives "vip3", and with server 1 gives "none". An empty stored level is left unchanged.
     */
    private void updateVipLevel(int level) {
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
        if (userInfo == null) return;
        UserBase userBase = userInfo.getUserBase();
        if (userBase == null) return;
        String vipLevel = userBase.getVipLevel();
        if (TextUtils.isEmpty(vipLevel)) return;
        int realLevel = 0;
        if (!"none".equals(vipLevel)) {
            try {
                realLevel = Integer.parseInt(vipLevel.substring(vipLevel.length() - 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (level >= realLevel && level != 0) {
            userBase.setVipLevel("vip" + level);
        } else {
            userBase.setVipLevel("none");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // chatType defaults to public chat when the argument is missing.
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchorUid = bundle.getLong(ANCHOR_UID);
            content = bundle.getString("content");
            atContent = bundle.getString("atContent");
            chatType = bundle.getInt("chatType", 0);
            lid = bundle.getLong("lid");
            uid = bundle.getLong("uid");
            hideHotKey = bundle.getBoolean("hideHotKey");
            vipLevel = bundle.getString("vipLevel");
        }
        // mHost is the LifecycleOwner for the send and bubble-selection observe calls. Callbacks
        // can therefore run after this view is unbound, which is why they null-check the bound views.
        mHost = getActivity();
        // LiveViewModel is scoped to this dialog. MsgBubbleViewModel is scoped to the activity, so
        // it outlives the dialog and is shared within that activity.
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);

        mKeyboardWatcher = new KeyboardWatcher(getContext());
        mMsgBubbleViewModel = new ViewModelProvider(mHost).get(MsgBubbleViewModel.class);
    }

    /**
     * After unbind the bound view fields are null, which is what the null checks in late callbacks
     * guard against.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    @OnTextChanged(R.id.msg_live_send_edt_input)
    public void onInputTextChanged(CharSequence text, int start, int before, int count) {

        // Send is enabled only when there is text, and the host gets the chat type and full text
        // on every change.
        mSendTv.setEnabled(text.length() > 0);
        if (inputDialogListener != null) {
            inputDialogListener.updateContent(chatType, mInputEdt.getText().toString());
        }
    }


    @Override
    public void onDestroy() {
        // Tells the host the keyboard is gone whenever the dialog is destroyed, however it was
        // closed. After a keyboard-close dismissal the host hears it twice.
        if (null != inputDialogListener) {
            inputDialogListener.hideKeyBord();
        }
        super.onDestroy();
    }

    private void refreshFreeBarrageNum() {
        // getString needs an attached fragment, so a detached dialog keeps its old tips and
        // chatType.
        if (!isAdded()) return;
        freeBarrageNumTips = null;
        // All four counts default to 0 when never stored.
        int globalFreeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, 0);
        int ladderFreeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM, 0);
        int normalFreeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM, 0);
        int vipFreeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM, 0);
        // A positive all-site count shows its label beside the tabs; a count of 0 leaves the label
        // as it was.
        if (globalFreeBarrageNum > 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel = vipLevel + ",";
                }
            } else {
                vipLevel = "";
            }
            AppConfigSharedPreferences.getAppInfoBoolean(mHost, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM, true);
            globalBarrageNumTv.setText(String.format(getString(R.string.global_barrage_free_num), globalFreeBarrageNum));
            globalBarrageNumTv.setVisibility(View.VISIBLE);
        }
        // These checks also pass at 0, so every tab count is copied into mTypes on each call. The
        // appended comma matches the vipLevel form compared below.
        if (normalFreeBarrageNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel = vipLevel + ",";
                }
            } else {
                vipLevel = "";
            }

            if (mAdapter != null && mAdapter.getPosition() == 1) {
                mAdapter.notifyDataSetChanged();
            }
            mTypes.get(1).setCount(normalFreeBarrageNum);
        }
        if (ladderFreeBarrageNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel = vipLevel + ",";
                }
            } else {
                vipLevel = "";
            }
            if (mAdapter != null && mAdapter.getPosition() == 2) {
                mAdapter.notifyDataSetChanged();
            }
            mTypes.get(2).setCount(ladderFreeBarrageNum);
        }
        if (vipFreeBarrageNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel = vipLevel + ",";
                }
            } else {
                vipLevel = "";
            }
            if (mAdapter != null && mAdapter.getPosition() == 3) {
                mAdapter.notifyDataSetChanged();
            }
            mTypes.get(3).setCount(vipFreeBarrageNum);
        }

        // Only a positive count produces a tip. For example, tab 1 with 3 free gives the live-free
        // tip with 3, while 0 leaves the tip null and updateGlobalBarrageTv shows the normal price
        // instead.
        if (mAdapter != null) {
            switch (mAdapter.getPosition()) {
                case 0:
                    chatType = 0;
                    freeBarrageNumTips = mHost.getString(R.string.live_input_hint);
                    break;
                case 1:
                    chatType = 1;
                    if (normalFreeBarrageNum > 0) {
                        freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_live_num_tips), "", normalFreeBarrageNum);
                    }
                    break;
                case 2:
                    chatType = 1;
                    if (ladderFreeBarrageNum > 0) {
                        freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_all_num_tips), "", ladderFreeBarrageNum);
                    }
                    break;
                // The titles for getTitle levels 1 to 3 use the live-area tip format; higher
                // titles use the all-site format, each with the title prefixed.
                case 3:
                    chatType = 1;
                    if (vipFreeBarrageNum > 0) {
                        if (vipLevel != null) {
                            if (vipLevel.equals("\u9a91\u58eb,") || vipLevel.equals("\u5b50\u7235,") || vipLevel.equals("\u4f2f\u7235,")) {
                                freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_live_num_tips), vipLevel, vipFreeBarrageNum);
                            } else {
                                freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_all_num_tips), vipLevel, vipFreeBarrageNum);
                            }
                        }
                    }
                    break;
                // Any position past 3 counts as a barrage and uses the all-site free count.
                default:
                    chatType = 1;
                    if (globalFreeBarrageNum > 0) {
                        freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_num_tips), "", globalFreeBarrageNum);
                    }
            }
        }
    }

    /**
     * Levels 1 to 6 map to titles that each end in a comma, which is the form
     * refreshFreeBarrageNum compares against. Any other level gives an empty string.
     */
    private String getTitle(int vipLevel) {
        String title = "";
        switch (vipLevel) {
            case 1:
                title = "\u9a91\u58eb,";
                break;
            case 2:
                title = "\u5b50\u7235,";
                break;
            case 3:
                title = "\u4f2f\u7235,";
                break;
            case 4:
                title = "\u516c\u7235,";
                break;
            case 5:
                title = "\u56fd\u738b,";
                break;
            case 6:
                title = "\u81f3\u5c0a\u5e1d\u738b,";
                break;
            default:
                break;
        }
        return title;
    }

    /**
     * Sets the input hint from the free-count tip when there is one, otherwise from the selected
     * tab. For example, tab 2 with price 10 shows "10" followed by the barrage price text. With no
     * adapter or an unknown position the hint becomes empty.
     */
    private void updateGlobalBarrageTv() {
        StringBuffer tip = new StringBuffer();

        if (!TextUtils.isEmpty(freeBarrageNumTips)) {
            tip.append(freeBarrageNumTips);
        } else {
            if (mAdapter != null) {
                switch (mAdapter.getPosition()) {
                    case 0:
                        tip.append(mHost.getString(R.string.live_input_hint));
                        break;
                    case 1:
                        tip.append(mNormalWorldPrice);
                        tip.append(getString(R.string.barrage_price_live));
                        break;
                    case 2:
                        tip.append(mAllModuleWorldPrice);
                        tip.append(getString(R.string.barrage_price));
                        break;
                    case 3:
                        tip.append(mVipWorldPrice);
                        tip.append(getString(R.string.barrage_price));
                        break;
                }
            }
        }
        if (null != mInputEdt) {
            mInputEdt.setHint(tip.toString());
        }
    }

    /**
     * Clears canRecluse so the host can switch that option off for this dialog.
     */
    public void setGoneRecluse() {
        canRecluse = false;
    }

    /**
     * Callbacks to the host: onClickKeyHot carries the tapped phrase position, openKeyBord the
     * height reported by KeyboardWatcher, updateContent each text change, clickSend each send
     * attempt, and hideKeyBord both the keyboard-close dismissal and onDestroy.
     */
    public interface InputDialogListener {
        void onClickKeyHot(int position);

        void openKeyBord(int key);

        void updateContent(int chatType, String content);

        void clickSend();

        void hideKeyBord();
    }
}
