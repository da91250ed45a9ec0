/*
 * Bottom-sheet dialog for a live room's text input, which sends either a public chat message over
 * IM or a paid or free barrage through RoomViewModel. The type tabs in rvType pick a mode. Each
 * tab click rewrites chatType, the input hint and the free-count labels from counts cached in
 * AppConfigSharedPreferences, which getChatWorldNum and a successful barrage send keep up to date.
 * A bubble panel can replace the soft keyboard. While it is open, isOpenBubble stops the
 * keyboard-closed callback from dismissing the dialog. The host receives send, keyboard, draft and
 * hot-key events through InputDialogListener.
 */
package os.imlive.miyin.ui.live.dialog;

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

import app.image.ToastUtil;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.adapter.RequestExtKt;
import os.imlive.miyin.data.http.param.BubbleModel;
import os.imlive.miyin.data.http.param.MsgBubble;
import os.imlive.miyin.data.im.IMClient;
import os.imlive.miyin.data.im.payload.live.LiveSendBody;
import os.imlive.miyin.data.im.topic.room.RoomPubSendTopic;
import os.imlive.miyin.data.model.ChatWorldModel;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.miyin.ui.live.adapter.MsgBubbleAdapter;
import os.imlive.miyin.ui.live.adapter.MsgType;
import os.imlive.miyin.ui.live.adapter.MsgTypeAdapter;
import os.imlive.miyin.ui.widget.LinearItemDecoration;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.KeyboardWatcher;
import os.imlive.miyin.util.SoftInputUtil;
import os.imlive.miyin.vm.MsgBubbleViewModel;
import os.imlive.miyin.vm.RoomViewModel;

/**
 * Holds view bindings, tab and bubble state, and the prices and free counts shared by the send,
 * hint and refresh methods below.
 */
public class RoomSendLiveMsgDialog extends BaseDialog {

    /**
     * Draft text; each change is pushed to the listener together with the current chatType.
     */
    @BindView(R.id.msg_live_send_edt_input)
    public EditText mInputEdt;

    /**
     * Enabled only while the input has text (see onInputTextChanged).
     */
    @BindView(R.id.msg_live_send_tv_send)
    public TextView mSendTv;
    @BindView(R.id.imv_chat_mode)
    public ImageView mIconChatMode;
    @BindView(R.id.ll_chat_mode)
    public LinearLayout mLlChatMode;
    @BindView(R.id.tv_chat_mode)
    public TextView mTvChatMode;

    /**
     * Horizontal strip of quick phrases, filled from mLiveQuickPhrases and hidden when hideHotKey
     * is true.
     */
    @BindView(R.id.dialog_rv_hot_key)
    public RecyclerView mRvHotKey;
    /**
     * 当前是否是全站弹幕
     */
    public int chatType = 0;


    /**
     * Scoped to this dialog, so its LiveData calls live only as long as the fragment.
     */
    public RoomViewModel mRoomViewModel = null;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    /**
     * Argument key for the room id; the other argument keys are plain string literals that
     * newInstance and onCreate must keep in step.
     */
    public static final String UN_ROOM_ID = "AN_ROOM_ID";
    public long mUnRoomId;
    /**
     * Sent as the mention target only when atContent actually appears in the sent text and the
     * value is positive.
     */
    public long uid;//@人uid
    public String atContent;//@人内容
    public AtomicBoolean mIsShow = new AtomicBoolean(false);

    /**
     * Initial draft passed in through the arguments; when non-empty, onCreateView puts it into the
     * input with the cursor at the end.
     */
    public String content;//编辑的是文字内容

    public Unbinder mUnbinder;
    public FragmentActivity mHost;

    /**
     * Tab models in a fixed order (0 public, 1 to 3 barrage kinds); refreshFreeBarrageNum
     * addresses indexes 1 to 3 directly, so the order must not change.
     */
    public List<MsgType> mTypes = new ArrayList<>();

    // 气泡
    @BindView(R.id.imv_bubble)
    public ImageView imvBubble;
    @BindView(R.id.rv_type)
    public RecyclerView rvType;
    @BindView(R.id.rv_msg_bubble)
    public RecyclerView rvMsgBubble;
    @BindView(R.id.ll_msg_bubble)
    public LinearLayout llMsgBubble;
    /**
     * True while the bubble panel is shown in place of the keyboard; the keyboard-closed callback
     * checks it to decide whether to dismiss.
     */
    public boolean isOpenBubble = false;
    public MsgTypeAdapter mAdapter;

    public MsgBubbleAdapter mMsgBubbleAdapter;
    /**
     * Stays null until the first successful bubble-list response, so the list is requested at most
     * until one request succeeds.
     */
    public List<MsgBubble> mMsgBubbleList = null;

    /**
     * Prices from the last count response; updateGlobalBarrageTv shows them in the hint when no
     * free-count tip applies.
     */
    public int mNormalWorldPrice;
    public int mAllModuleWorldPrice;
    public int mVipWorldPrice;
    /**
     * Hint text built by refreshFreeBarrageNum; null when the selected tab has no free sends left.
     */
    public String freeBarrageNumTips;

    public boolean hideHotKey;

    @BindView(R.id.global_barrage_num_tv)
    public TextView globalBarrageNumTv;

    /**
     * Created in onCreate and initialised in onActivityCreated, so onCreate must run first.
     */
    public KeyboardWatcher mKeyboardWatcher;

    /**
     * Scoped to the host activity rather than to the dialog, unlike mRoomViewModel.
     */
    public MsgBubbleViewModel mMsgBubbleViewModel;


    /**
     * Packs every setting into the arguments bundle so that onCreate can read them back, also
     * after the fragment is recreated.
     */
    public static RoomSendLiveMsgDialog newInstance(long unRoomId, String content, int chatType,long uid,String atContent,boolean hideHotKey,String vipLevel) {
        Bundle bundle = new Bundle();
        bundle.putLong(UN_ROOM_ID, unRoomId);
        bundle.putString("content", content);
        bundle.putString("atContent", atContent);
        bundle.putInt("chatType", chatType);
        bundle.putLong("uid", uid);
        bundle.putBoolean("hideHotKey",hideHotKey);
        bundle.putString("vipLevel",vipLevel);
        RoomSendLiveMsgDialog sendMessageDialog = new RoomSendLiveMsgDialog();
        sendMessageDialog.setArguments(bundle);
        return sendMessageDialog;
    }

    /**
     * Turns the dialog window into a full-width, undimmed sheet pinned to the bottom, then links
     * keyboard visibility to the dialog's lifetime.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is valid here because the dialog has been created by this point in the
        // DialogFragment lifecycle.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.0f;
        lp.windowAnimations = R.style.BottomDialog;
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(lp);
        //设置输入法显示模式，SOFT_INPUT_STATE_VISIBLE 总是显示
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Closing the keyboard normally dismisses the dialog. The bubble panel hides the keyboard
        // on purpose, so in that case the dialog stays open.
        mKeyboardWatcher.init(window.getDecorView(), new KeyboardWatcher.OnKeyboardToggleListener() {

            @Override
            public void onKeyboardClosed() {
                if (!isOpenBubble) {
                    if (inputDialogListener != null)
                        inputDialogListener.hideKeyBord();
                    dismissAllowingStateLoss();
                }

            }

            @Override
            public void onKeyboardShown(int keyboardSize) {
                if (inputDialogListener != null) {
                    inputDialogListener.openKeyBord(keyboardSize);
                }


            }
        });
    }

    /**
     * Reads the arguments and builds the helpers that later callbacks depend on, before any view
     * exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUnRoomId = bundle.getLong(UN_ROOM_ID);
            content = bundle.getString("content");
            atContent = bundle.getString("atContent");
            // Defaults to public chat (0) when the key is missing.
            chatType = bundle.getInt("chatType", 0);
            this.uid = bundle.getLong("uid");
            hideHotKey = bundle.getBoolean("hideHotKey");
            vipLevel = bundle.getString("vipLevel");
        }
        mHost = getActivity();
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);

        mKeyboardWatcher = new KeyboardWatcher(getContext());
        mMsgBubbleViewModel = new ViewModelProvider(mHost).get(MsgBubbleViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_msg_live_send, null);
        mUnbinder = ButterKnife.bind(this, view);
        mInputEdt.setFocusable(true);
        // Taking focus together with SOFT_INPUT_STATE_VISIBLE makes the keyboard appear as soon as
        // the dialog opens.
        mInputEdt.requestFocus();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);


        // 消息类型标签
        mTypes.add(new MsgType(0, R.mipmap.icon_switch_global_on, R.mipmap.icon_switch_global_off, "公聊", 0));
        // Seeds the tabs from the cached counts so that numbers show before the network reply; 0
        // is used when nothing is cached yet.
        mTypes.add(new MsgType(1, R.mipmap.icon_voice_on, R.mipmap.icon_voice_off, "语音区弹幕", AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_ROOM, 0)));
        mTypes.add(new MsgType(2, R.mipmap.icon_global_on, R.mipmap.icon_global_off, "全站弹幕", AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_ROOM, 0)));
        mTypes.add(new MsgType(3, R.mipmap.icon_vip_on, R.mipmap.icon_vip_off, "贵族弹幕", AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_ROOM, 0)));

        // Computes chatType and tips from the cache before setChatTypeTv reads them; it runs while
        // mAdapter is still null, so only the counts are updated at this point.
        refreshFreeBarrageNum();

        setChatTypeTv();

        if (!TextUtils.isEmpty(content)) {
            mInputEdt.setText(content);
            Editable editable = mInputEdt.getText();
            Selection.setSelection(editable, editable.length());
        }

        // The keyboard's send action triggers the same path as the send button, but passes null so
        // that no button is disabled. An empty input is swallowed (still returns true) instead of
        // sending.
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
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvHotKey.setLayoutManager(manager);
        mRvHotKey.addItemDecoration(new LinearItemDecoration(mHost,
                LinearLayoutManager.HORIZONTAL,
                DensityUtil.dp2px(8),
                Color.parseColor("#00000000")));
        mRvHotKey.setAdapter(mLiveHotKeyAdapter);
        // mLiveQuickPhrases must have been set with setLiveQuickPhrases before the view is
        // created, or the list is empty or null here.
        mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
        // A hot-key tap hands the index to the host and closes the dialog; this does not check
        // inputDialogListener for null.
        mLiveHotKeyAdapter.setOnItemClickListener((adapter, view12, position) -> {
            inputDialogListener.onClickKeyHot(position);
            dismiss();

        });
        mRvHotKey.setVisibility(hideHotKey?View.GONE:View.VISIBLE);
        mAdapter = new MsgTypeAdapter();
        mAdapter.setList(mTypes);
        // Switching tabs first closes the bubble panel and brings back the keyboard. Then it
        // either shows the VIP guidance or applies the new selection.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (isOpenBubble) {
                    llMsgBubble.setVisibility(View.GONE);
                    isOpenBubble = false;
                    mInputEdt.setCursorVisible(true);
                    SoftInputUtil.show(mHost, mInputEdt);
                }

                // Bubbles belong to public chat only, so the bubble icon appears just on tab 0.
                if (position==0) {
                    imvBubble.setVisibility(View.VISIBLE);
                }else {
                    imvBubble.setVisibility(View.GONE);
                }
                // 会员专属, 非会员点击弹出提示
                if (position == 3) {
                    UserInfo currentUserInfo = FloatingApplication.getInstance().getUserInfo();
                    if (currentUserInfo != null && currentUserInfo.getUserBase() != null) {
                        // A user whose vipLevel is "none" gets the guidance dialog, and the return
                        // leaves the previous tab selected.
                        if (currentUserInfo.getUserBase().getVipLevel().equals("none")) {
                            // 非会员显示会员弹窗
                            DialogExtKt.showVipGuidanceDialog(mHost);
                            return;
                        }
                    }
                }
                // Order matters: the position is stored first, then refresh derives chatType and
                // tips from it, the hint is rebuilt from those tips, and counts are fetched again.
                mAdapter.setPosition(position);
                    refreshFreeBarrageNum();
                    updateGlobalBarrageTv();
                    getChatWorldNum();

                mAdapter.notifyDataSetChanged();

            }
        });
        //category
        LinearLayoutManager mgr = new LinearLayoutManager(mHost);
        mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvType.setLayoutManager(mgr);
        rvType.setAdapter(mAdapter);
        rvType.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                outRect.left = DensityUtil.dp2px(5);
                outRect.right = DensityUtil.dp2px(5);
                outRect.top = DensityUtil.dp2px(10);
                outRect.bottom = DensityUtil.dp2px(10);

            }
        });

        // Requests fresh counts and prices; the observer writes them to the cache and refreshes
        // the tabs and hint.
        getChatWorldNum();


        mAdapter.notifyDataSetChanged();


        return view;
    }

    /**
     * Tells the host that the keyboard is gone whenever the dialog is destroyed, even if the
     * keyboard callback never fired.
     */
    @Override
    public void onDestroy() {
        if (inputDialogListener != null) {
            inputDialogListener.hideKeyBord();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. Delayed work later null-checks views such as
        // llMsgBubble because of this.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnTextChanged(R.id.msg_live_send_edt_input)
    public void onInputTextChanged(CharSequence input, int start, int lengthBefore, int lengthAfter) {
        // Keeps the send button enabled only for non-empty input; the host gets every draft change
        // tagged with the current chatType.
        mSendTv.setEnabled(input.length() > 0);
        if (inputDialogListener != null) {
            inputDialogListener.updateContent(chatType, mInputEdt.getText().toString());
        }
    }

    /**
     * Handles taps on the backdrop, the input, the send button and the bubble toggle.
     */
    @OnClick({R.id.parent_fl, R.id.msg_live_send_edt_input, R.id.msg_live_send_tv_send, R.id.imv_bubble})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.msg_live_send_tv_send:
                //发送消息
                sendOperation(v);
                break;
            case R.id.parent_fl:
                // Tapping outside hides the keyboard. When the bubble panel is open the
                // keyboard-closed callback will not dismiss, so the dialog is dismissed here
                // instead.
                SoftInputUtil.hide(mHost, mInputEdt);
                if (isOpenBubble) {
                    dismiss();
                }

                break;
            case R.id.msg_live_send_edt_input:
                // Tapping the input returns from the bubble panel to typing; the system brings
                // back the keyboard through focus.
                llMsgBubble.setVisibility(View.GONE);
                isOpenBubble = false;
                mInputEdt.setCursorVisible(true);
                break;

            case R.id.imv_bubble:
                if (isOpenBubble) {
                    llMsgBubble.setVisibility(View.GONE);
                    isOpenBubble = false;
                    mInputEdt.setCursorVisible(true);
                    SoftInputUtil.show(mHost, mInputEdt);
                } else {
                    // Sets the flag before hiding the keyboard so that the keyboard-closed
                    // callback sees it and keeps the dialog open.
                    isOpenBubble = true;
                    mInputEdt.setCursorVisible(false);
                    SoftInputUtil.hide(mHost, mInputEdt);
                    // Waits 100 ms so the keyboard can go away before the panel appears in its
                    // place.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (llMsgBubble != null) {
                                llMsgBubble.setVisibility(View.VISIBLE);
                            }
                            // The list is fetched only while no earlier request has succeeded;
                            // later toggles reuse mMsgBubbleList and the adapter already built.
                            if (mMsgBubbleList==null) {
                                mMsgBubbleViewModel.getBubbleList(BubbleModel.ROOM.name(), mUnRoomId).observe(RoomSendLiveMsgDialog.this, response -> {
                                    if (response.succeed()) {
                                        mMsgBubbleList = new ArrayList<>();
                                        mMsgBubbleList.addAll(response.getData());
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
     * chatType 0 sends an IM message at once. Any other value posts a barrage for the selected tab
     * and stores the counts and prices the server returns.
     */
    private void sendOperation(View view) {
        if (inputDialogListener != null)
            inputDialogListener.clickSend();
        if (chatType == 0) {
            sendMsg();//发送消息
            mInputEdt.getText().clear();
            SoftInputUtil.hide(mHost, mInputEdt);
        } else {
            // view is the send button when tapped and null from the keyboard action, so only a
            // button tap is locked against repeat taps until the reply arrives.
            if (view != null) {
                view.setEnabled(false);
            }
            //放飞弹幕
            mRoomViewModel.sendGlobalBarrage(mInputEdt.getText().toString(), mUnRoomId, getType())
                    .observe(mHost, response -> {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        if (response.succeed()) {
                            // The callback may run after the views are unbound, hence the null
                            // check.
                            if (mInputEdt != null)
                                mInputEdt.getText().clear();
                            SoftInputUtil.hide(mHost, mInputEdt);
                            if (response.getData() != null) {
                                int chatWorldNum = response.getData().getChatWorldNum();
                                int allModuleWorldNum = response.getData().getAllModuleWorldNum();
                                int normalWorldNum = response.getData().getNormalWorldNum();
                                int vipWorldNum = response.getData().getVipWorldNum();

                                mAllModuleWorldPrice = response.getData().getAllModuleWorldPrice();
                                mNormalWorldPrice = response.getData().getNormalWorldPrice();
                                mVipWorldPrice = response.getData().getVipWorldPrice();

                                // Stores the remaining free counts under the same keys that
                                // refreshFreeBarrageNum reads.
                                AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, chatWorldNum);
                                AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_ROOM, allModuleWorldNum);
                                AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_ROOM, normalWorldNum);
                                AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_ROOM, vipWorldNum);
                            }
                        } else {
                            // Only codes that canToast accepts are shown to the user; the keyboard
                            // is hidden either way.
                            if (RequestExtKt.canToast(response.getCode())) {
                                FloatingApplication.getInstance().showToast(response.getMsg());
                            }
                            SoftInputUtil.hide(mHost, mInputEdt);
                        }
                    });
        }
    }


    /**
     * 发送消息
     */
    private void sendMsg() {
        String inputData = mInputEdt.getText().toString();
        LiveSendBody liveSendBody;
        // With no mention, or when the user deleted the mention text, the message goes out with an
        // empty mention target.
        if (TextUtils.isEmpty(atContent) || !inputData.contains(atContent)) {
            liveSendBody = new LiveSendBody(inputData, "");
        } else {
            String at = "∯" + atContent + "∯";
            inputData = inputData.replace(atContent, at);
            liveSendBody = new LiveSendBody(inputData, uid > 0 ? uid + "" : "");
        }

        // 发送公聊
        long uid = UserManager.getInstance().getUser().getUid();
        IMClient.send(new RoomPubSendTopic(uid, mUnRoomId), liveSendBody.toString());

    }

    /**
     * Set by the host through setInputDialogListener; most callers null-check it before use.
     */
    public InputDialogListener inputDialogListener;

    public void setInputDialogListener(InputDialogListener inputDialogListener) {
        this.inputDialogListener = inputDialogListener;
    }

    /**
     * Callbacks to the host for send taps, keyboard shown or hidden (with height), draft changes
     * and hot-key picks.
     */
    public interface InputDialogListener {
        void clickSend();

        void hideKeyBord();

        void openKeyBord(int keyboardSize);//键盘高度

        void updateContent(int chatType, String content);

        void onClickKeyHot(int position);
    }

    public List<String> mLiveQuickPhrases;

    public void setLiveQuickPhrases(List<String> liveQuickPhrases) {
        mLiveQuickPhrases = liveQuickPhrases;
    }

    /**
     * Sets the first hint. Public chat uses the fixed hint; any other type rebuilds the hint from
     * tips and prices and asks for fresh counts.
     */
    private void setChatTypeTv() {

        if (chatType==0) {
            if (mInputEdt!=null) {
                mInputEdt.setHint(R.string.live_input_hint);
            }


        } else {
            updateGlobalBarrageTv();
            getChatWorldNum();
        }
    }


    /**
     * 获取全站弹幕数量
     */
    private void getChatWorldNum() {
        // Observed with the dialog as lifecycle owner, so responses after the dialog is destroyed
        // are dropped.
        mRoomViewModel.getChatWorldNum().observe(this, (response -> {
            if (response.succeed()) {
                ChatWorldModel chatWorldModel = response.getData();
                if (chatWorldModel != null) {
                    int chatWorldNum = chatWorldModel.getChatWorldNum();
                    int allModuleWorldNum = chatWorldModel.getAllModuleWorldNum();
                    int normalWorldNum = chatWorldModel.getNormalWorldNum();
                    int vipWorldNum = chatWorldModel.getVipWorldNum();
                    int vipLevel = chatWorldModel.getVipLevel();
                    mAllModuleWorldPrice = chatWorldModel.getAllModuleWorldPrice();
                    mNormalWorldPrice = chatWorldModel.getNormalWorldPrice();
                    mVipWorldPrice = chatWorldModel.getVipWorldPrice();
                    // Changes the user's cached VIP level before the title is derived, so later
                    // tab-3 clicks check the server's level.
                    updateVipLevel(vipLevel);
                    // The field now holds a title ending in a comma (or ""), which is the form the
                    // tab-3 tip comparison expects.
                    this.vipLevel = getTitle(vipLevel);
                    AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, chatWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_ROOM, allModuleWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_ROOM, normalWorldNum);
                    AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_ROOM, vipWorldNum);
                    refreshFreeBarrageNum();
                    updateGlobalBarrageTv();
                }
            }
        }));
    }

    /**
     * Starts as the argument value and is replaced by getTitle's output after each count response;
     * it is used as a prefix argument in the tab-3 tip.
     */
    public String vipLevel;

    /**
     * Reads the four cached free counts into the tab models and, from the selected tab, sets
     * chatType and the free-count tip. It returns early when the host activity is gone or the
     * fragment is detached.
     */
    private void refreshFreeBarrageNum() {
        if (mHost != null) {
            if (mHost.isFinishing() || mHost.isDestroyed()) {
                return;
            }
        }

        if (!isAdded()) {
            return;
        }

        // Cleared first so that a tab with no free sends falls back to the price hint in
        // updateGlobalBarrageTv.
        freeBarrageNumTips = null;

        int freeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, 0);
        int freeAllBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_ROOM, 0);
        int freeNormalBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_ROOM, 0);
        int freeVipBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_ROOM, 0);

        // 更新全站弹幕剩余次数
        if (freeBarrageNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel = vipLevel + ",";
                }
            } else {
                vipLevel = "";
            }

            AppConfigSharedPreferences.getAppInfoBoolean(mHost, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM_ROOM, true);

            // The global label shows the general free count whenever it is non-negative.
            globalBarrageNumTv.setText(String.format(getString(R.string.global_barrage_free_num), freeBarrageNum));
            globalBarrageNumTv.setVisibility(View.VISIBLE);

        }

        if (freeNormalBarrageNum >= 0) {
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
            // Tab 1 takes the normal-barrage count, tab 2 the all-module count and tab 3 the VIP
            // count.
            mTypes.get(1).setCount(freeNormalBarrageNum);
        }

        if (freeAllBarrageNum >= 0) {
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
            mTypes.get(2).setCount(freeAllBarrageNum);
        }

        if (freeVipBarrageNum >= 0) {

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
            mTypes.get(3).setCount(freeVipBarrageNum);
        }

        // Skipped while mAdapter is null, as on the first call from onCreateView; chatType then
        // keeps its argument value.
        if (mAdapter != null) {
            switch (mAdapter.getPosition()) {
                case 0:
                    //普聊
                    chatType = 0;
                    freeBarrageNumTips = mHost.getString(R.string.live_input_hint);
                    break;
                case 1:
                    //语音区域弹幕
                    chatType = 1;
                    // A tip is built only when free sends remain. For example, tab 1 with 3 free
                    // normal barrages formats the voice tip with an empty prefix and 3.
                    if (freeNormalBarrageNum > 0) {
                        freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_voice_num_tips), "", freeNormalBarrageNum);
                    }
                    break;
                case 2:
                    //全站
                    chatType = 1;
                    if (freeAllBarrageNum > 0) {
                        freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_all_num_tips), "", freeAllBarrageNum);
                    }
                    break;
                case 3:
                    //贵族
                    chatType = 1;
                    if (freeVipBarrageNum > 0) {
                        if (vipLevel != null) {
                            // The first three titles use the voice-area tip wording and the other
                            // titles use the all-site wording, with the title as prefix.
                            if (vipLevel.equals("骑士,") || vipLevel.equals("子爵,") || vipLevel.equals("伯爵,")) {
                                freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_voice_num_tips), vipLevel, freeVipBarrageNum);
                            } else {
                                freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_all_num_tips), vipLevel, freeVipBarrageNum);
                            }
                        }
                    }
                    break;
                default:
                    chatType = 1;
                    if (freeBarrageNum > 0) {
                        freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_num_tips), "", freeBarrageNum);
                    }
                    break;
            }
        }

    }

    /**
     * Maps the selected tab to the barrage kind sent to the server: 1 NORMAL, 2 WORLD, 3 VIP; any
     * other position gives an empty string.
     */
    private String getType() {
        String type = "";
        switch (mAdapter.getPosition()) {
            case 1:
                type = "NORMAL";
                break;
            case 2:
                type = "WORLD";
                break;
            case 3:
                type = "VIP";
                break;
        }
        return type;
    }

    /**
     * 更新输入框提示信息
     */
    private void updateGlobalBarrageTv() {
        if (mHost != null) {
            if (mHost.isFinishing() || mHost.isDestroyed()) {
                return;
            }
        }

        StringBuffer resultInfo = new StringBuffer();
        if (!TextUtils.isEmpty(freeBarrageNumTips)) {
            resultInfo.append(freeBarrageNumTips);
        } else {
            if (mAdapter != null) {
                switch (mAdapter.getPosition()) {
                    case 0:
                        //普聊
                        resultInfo.append(mHost.getString(R.string.live_input_hint));
                        break;
                    case 1:
                        //语音区域弹幕
                        resultInfo.append(mNormalWorldPrice);
                        resultInfo.append(mHost.getString(R.string.barrage_price_voice));
                        break;
                    case 2:
                        //全站
                        resultInfo.append(mAllModuleWorldPrice);
                        resultInfo.append(mHost.getString(R.string.barrage_price));
                        break;
                    case 3:
                        //贵族
                        resultInfo.append(mVipWorldPrice);
                        resultInfo.append(mHost.getString(R.string.barrage_price));
                        break;
                }
            }
        }
        if (mInputEdt != null) {
            mInputEdt.setHint(resultInfo.toString());
        }

    }

    // bubble
    private void initMsgBubbleAdapter() {
        mMsgBubbleAdapter = new MsgBubbleAdapter();
        mMsgBubbleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // mMsgBubbleList is non-null here because the adapter is created only after the
                // list has been filled.
                mMsgBubbleViewModel.selectBubble(mMsgBubbleList.get(position).getBubbleKey(), BubbleModel.ROOM.name(), mUnRoomId).observe(mHost, response -> {
                    if (response.succeed()) {
                        // Clears the old in-use item at the adapter's current position, marks the
                        // new one, and redraws both before storing the new position.
                        mMsgBubbleList.get(mMsgBubbleAdapter.getNowPosition()).setUsing(false);
                        mMsgBubbleList.get(position).setUsing(true);
                        mMsgBubbleAdapter.notifyItemChanged(mMsgBubbleAdapter.getNowPosition());
                        mMsgBubbleAdapter.notifyItemChanged(position);
                        mMsgBubbleAdapter.setNowPosition(position);
                    } else {
                        ToastUtil.show(response.getMsg());
                        //讨论： 消息气泡要 VIP才能用
                        int type = mMsgBubbleList.get(position).getType();
                        // When the server rejects a bubble of type 1 to 6, a guidance dialog for
                        // that type opens and this dialog closes; other types only show the toast.
                        if (type >= 1 && type <= 6) {//爵位vip
                            new TipGuidanceDialog(type, mUnRoomId, mHost).show();
                            dismiss();
                        }
                    }
                });
            }
        });
        GridLayoutManager rGrid = new GridLayoutManager(mHost, 4);
        rvMsgBubble.setLayoutManager(rGrid);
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
     * Updates the user's cached VIP level from the server level. For example, cached "vip3" parses
     * to 3; server 2 or 0 sets "none", and server 4 sets "vip4".
     */
    private void updateVipLevel(int vipLevel) {
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }

        UserBase userBase = userInfo.getUserBase();
        if (userBase == null) {
            return;
        }

        String currentVipLevel = userBase.getVipLevel();
        if (TextUtils.isEmpty(currentVipLevel)) {
            return;
        }

        int level = 0;

        if (!"none".equals(currentVipLevel)) {
            try {
                // Only the last character is parsed, so the stored form is expected to end in a
                // single digit; a non-digit keeps level at 0.
                level = Integer.parseInt(currentVipLevel.substring(currentVipLevel.length() - 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (vipLevel < level || vipLevel == 0) {
            userBase.setVipLevel("none");
        } else {
            userBase.setVipLevel("vip" + vipLevel);
        }
    }

    /**
     * Turns a server VIP level into a title with a trailing comma, used as the tip prefix; 0 and
     * unknown levels give "".
     */
    private String getTitle(int vipLevel) {
        switch (vipLevel) {
            case 1:
                return "骑士,";
            case 2:
                return "子爵,";
            case 3:
                return "伯爵,";
            case 4:
                return "公爵,";
            case 5:
                return "国王,";
            case 6:
                return "至尊帝王,";
            default:
                return "";
        }
    }


}
