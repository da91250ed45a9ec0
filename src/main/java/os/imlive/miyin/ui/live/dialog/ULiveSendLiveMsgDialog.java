/*
 * Implements a bottom-anchored input dialog for a union live room, where the user types a message,
 * picks one of four send modes and can optionally pick a message bubble style. Public chat
 * (chatType 0) goes out over IM through sendMsg; every other mode goes through
 * UnionLiveViewModel.sendGlobalBarrage, keyed by getType. Free-barrage counts and prices come from
 * the server in getChatWorldNum or from a barrage send response, and the counts are cached in
 * AppConfigSharedPreferences. refreshFreeBarrageNum reads those counts back to set the per-type
 * badge counts, chatType and the hint tip, and updateGlobalBarrageTv then shows that tip. The host
 * sets InputDialogListener and the quick phrases before the view is created, and closing the
 * keyboard dismisses the dialog unless the bubble panel is open.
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
import os.imlive.miyin.data.im.topic.ulive.ULivePubSendTopic;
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
import os.imlive.miyin.vm.UnionLiveViewModel;

public class ULiveSendLiveMsgDialog extends BaseDialog {

    /**
     * Bundle key under which newInstance stores the live id and onCreate reads it back.
     */
    public static final String UN_LIVE_ID = "AN_LIVE_ID";
    @BindView(R.id.msg_live_send_edt_input)
    public EditText mInputEdt;
    @BindView(R.id.msg_live_send_tv_send)
    public TextView mSendTv;

    @BindView(R.id.rv_hot_key)
    public RecyclerView mRvHotKey;
    @BindView(R.id.rv_type)
    public RecyclerView rvType;
    @BindView(R.id.msg_live_send_ll_chat_mode)
    public LinearLayout mLlChatMode;
    @BindView(R.id.msg_live_send_tv_chat_mode)
    public TextView mTvChatMode;
    @BindView(R.id.global_barrage_num_tv)
    public TextView globalBarrageNumTv;
    @BindView(R.id.msg_live_send_iv_chat_mode)
    public ImageView mIconChatMode;
    @BindView(R.id.imv_bubble)
    public ImageView imvBubble;

    @BindView(R.id.rv_msg_bubble)
    public RecyclerView rvMsgBubble;
    @BindView(R.id.ll_msg_bubble)
    public LinearLayout llMsgBubble;
    /**
     * Text prefilled into the input when the view is built, with the cursor moved to its end.
     */
    public String content;
    /**
     * Mention text; when the outgoing public message contains it, sendMsg wraps every occurrence
     * in marker characters.
     */
    public String atContent;
    /**
     * 0 sends over IM as public chat, any other value sends as a barrage. Once the type adapter
     * exists, refreshFreeBarrageNum rewrites it from the selected position: 0 for position 0 and 1
     * for the others.
     */
    public int chatType = 0;
    public Unbinder mUnbinder;
    public InputDialogListener inputDialogListener;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public List<String> mLiveQuickPhrases;
    public KeyboardWatcher mKeyboardWatcher;
    public UnionLiveViewModel mUnionLiveViewModel = null;
    public FragmentActivity mHost;
    public AtomicBoolean mIsShow = new AtomicBoolean(false);
    public long mUnLiveId;
    /**
     * Target of the mention. sendMsg puts it in the payload only when it is positive and atContent
     * was found in the text.
     */
    public long uid;
    /**
     * Barrage prices from the last server response; updateGlobalBarrageTv shows them in the hint
     * when no free-count tip applies.
     */
    public int mAllModuleWorldPrice;
    public int mNormalWorldPrice;
    public int mVipWorldPrice;
    public int mIsPermission;
    public int mWholeStation;
    /**
     * Four send types, with list index, adapter position and type id all equal (0 to 3);
     * refreshFreeBarrageNum writes the counts of entries 1 to 3.
     */
    public List<MsgType> mTypes = new ArrayList<>();
    public MsgTypeAdapter mAdapter;
    public boolean hideHotKey;
    /**
     * When non-empty this replaces the price hint. It is reset to null on each
     * refreshFreeBarrageNum and set only when the selected type has free uses left.
     */
    public String freeBarrageNumTips;//免费弹幕次数提示文案
    /**
     * Starts from the argument and is replaced by getTitle's result after each successful
     * getChatWorldNum.
     */
    public String vipLevel;//贵族头衔，如"骑士,"
    /**
     * True while the bubble panel is showing; it stops a keyboard close from dismissing the
     * dialog.
     */
    public boolean isOpenBubble = false;
    public MsgBubbleViewModel mMsgBubbleViewModel;
    /**
     * Stays null until the first successful bubble fetch, which makes the fetch run once per
     * dialog; a failed fetch leaves it null, so the next panel open retries.
     */
    public List<MsgBubble> mMsgBubbleList = null;
    public MsgBubbleAdapter mMsgBubbleAdapter;

    public ULiveSendLiveMsgDialog() {

    }

    /**
     * Packs every launch value into the arguments Bundle so they can be restored when the fragment
     * is recreated; onCreate unpacks them.
     */
    public static ULiveSendLiveMsgDialog newInstance(long unLiveId,
                                                      String content,
                                                      int chatType,
                                                      long uid,
                                                      String atContent,
                                                      boolean hideHotKey,
                                                      String vipLevel) {
        Bundle args = new Bundle();
        args.putLong(UN_LIVE_ID, unLiveId);
        args.putString("content", content);
        args.putString("atContent", atContent);
        args.putInt("chatType", chatType);
        args.putLong("uid", uid);
        args.putBoolean("hideHotKey", hideHotKey);
        args.putString("vipLevel", vipLevel);
        ULiveSendLiveMsgDialog fragment = new ULiveSendLiveMsgDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Configures the dialog window here, because the Dialog exists by now. It also starts the
     * keyboard watcher created in onCreate, which runs earlier.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        // A zero dim amount keeps the live room behind the dialog at full brightness.
        layoutParams.dimAmount = 0f;
        layoutParams.windowAnimations = R.style.BottomDialog;
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(layoutParams);
        // Asks for the soft keyboard as soon as the window shows, so the dialog opens ready to
        // type.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mKeyboardWatcher.init(window.getDecorView(), new KeyboardWatcher.OnKeyboardToggleListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (inputDialogListener != null)
                    inputDialogListener.openKeyBord(keyboardHeight);
            }

            // Hiding the keyboard to reveal the bubble panel also fires this callback; the
            // isOpenBubble check keeps that case from closing the dialog.
            @Override
            public void onKeyboardClosed() {
                if (!isOpenBubble) {
                    if (inputDialogListener != null)
                        inputDialogListener.hideKeyBord();
                    // The state-loss variant does not throw if the keyboard closes after the host
                    // has saved its state.
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BottomDialog style set here matches the window animation applied in
        // onActivityCreated.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUnLiveId = arguments.getLong(UN_LIVE_ID);
            content = arguments.getString("content");
            atContent = arguments.getString("atContent");
            chatType = arguments.getInt("chatType", 0);
            uid = arguments.getLong("uid");
            hideHotKey = arguments.getBoolean("hideHotKey");
            vipLevel = arguments.getString("vipLevel");
        }
        this.mHost = getActivity();
        // Scoped to this dialog, so barrage and world-count requests live only as long as it does.
        mUnionLiveViewModel = new ViewModelProvider(this).get(UnionLiveViewModel.class);
        mKeyboardWatcher = new KeyboardWatcher(getContext());
        // Scoped to the host activity rather than the dialog, so the bubble view model is shared
        // with other users of that activity.
        mMsgBubbleViewModel = new ViewModelProvider(mHost).get(MsgBubbleViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; width, height and gravity come from the window attributes set
        // in onActivityCreated.
        View root = View.inflate(getActivity(), R.layout.dialog_msg_live_send, null);
        mUnbinder = ButterKnife.bind(this, root);
        mInputEdt.setFocusable(true);
        mInputEdt.requestFocus();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        // MsgType arguments are id, selected icon, unselected icon, label and free count. Public
        // chat always starts with a count of 0; the other three read ROOM preference keys here,
        // and refreshFreeBarrageNum below replaces them with the UNION counts.
        mTypes.add(new MsgType(0,
                R.mipmap.icon_switch_global_on,
                R.mipmap.icon_switch_global_off,
                "公聊",
                0));
        mTypes.add(new MsgType(1,
                R.mipmap.icon_live_on,
                R.mipmap.icon_live_off,
                "视频区弹幕",
                AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_ROOM, 0)));
        mTypes.add(new MsgType(2,
                R.mipmap.icon_global_on,
                R.mipmap.icon_global_off,
                "全站弹幕",
                AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_ROOM, 0)));
        mTypes.add(new MsgType(3,
                R.mipmap.icon_vip_on,
                R.mipmap.icon_vip_off,
                "贵族弹幕",
                AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_ROOM, 0)));


        // Must run after the four types are added, since it writes mTypes entries 1 to 3. mAdapter
        // is still null here, so its final switch is skipped and the chatType from the arguments
        // is kept.
        refreshFreeBarrageNum();
        // With mAdapter still null and the tip just cleared, a nonzero chatType yields an empty
        // hint until the server counts arrive; chatType 0 gets the default input hint.
        setChatTypeTv();
        if (!TextUtils.isEmpty(content)) {
            mInputEdt.setText(content);
            Editable editable = mInputEdt.getText();
            Selection.setSelection(editable, editable.length());
        }
        // The send action is consumed even when the text is empty, so the IME does nothing else
        // with it; the message goes out only when there is text.
        mInputEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!TextUtils.isEmpty(mInputEdt.getText().toString()))
                    sendOperation(null);
                return true;
            } else {
                return false;
            }
        });
        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvHotKey.setLayoutManager(layoutManager);
        mRvHotKey.addItemDecoration(new LinearItemDecoration(mHost,
                0, DensityUtil.dp2px(8), Color.parseColor("#00000000")));
        mRvHotKey.setAdapter(mLiveHotKeyAdapter);
        // Uses whatever setLiveQuickPhrases stored before the view was created.
        mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
        // Reports only the tapped index to the host and closes the dialog; the host decides what
        // to send.
        mLiveHotKeyAdapter.setOnItemClickListener((a, view, position) -> {
            inputDialogListener.onClickKeyHot(position);
            dismiss();
        });
        // GONE rather than INVISIBLE, so the hot-key row takes no space when hidden.
        mRvHotKey.setVisibility(hideHotKey ? View.GONE : View.VISIBLE);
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
                if (position == 3) {
                    UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.getUserBase() != null) {
                        String vipLevel1 = userInfo.getUserBase().getVipLevel();
                        if (vipLevel1.equals("none")) {
                            DialogExtKt.showVipGuidanceDialog(mHost);
                            return;
                        }
                    }
                }
                mAdapter.setPosition(position);
                refreshFreeBarrageNum();
                updateGlobalBarrageTv();
                getChatWorldNum();
                mAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(mHost);
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvType.setLayoutManager(typeLayoutManager);
        rvType.setAdapter(mAdapter);
        rvType.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Gives each type item 5dp of side spacing and 10dp above and below.
                outRect.left = DensityUtil.dp2px(5);
                outRect.right = DensityUtil.dp2px(5);
                outRect.top = DensityUtil.dp2px(10);
                outRect.bottom = DensityUtil.dp2px(10);
            }
        });
        // Fetches the server counts and prices once the views are ready; its callback refreshes
        // the badges and the hint.
        getChatWorldNum();
        mAdapter.notifyDataSetChanged();
        return root;
    }

    @Override
    public void onDestroy() {
        // Tells the host the keyboard is gone, whichever path closed the dialog.
        if (inputDialogListener != null)
            inputDialogListener.hideKeyBord();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound view fields must not be used after this.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnTextChanged(R.id.msg_live_send_edt_input)
    public void onInputTextChanged(CharSequence s, int start, int before, int count) {
        // The send button is enabled only when there is text. Every edit is sent to the host
        // together with the current chatType.
        mSendTv.setEnabled(s.length() > 0);
        if (inputDialogListener != null) {
            inputDialogListener.updateContent(chatType, mInputEdt.getText().toString());
        }
    }

    @OnClick({R.id.parent_fl, R.id.msg_live_send_tv_send, R.id.msg_live_send_edt_input, R.id.imv_bubble})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the input closes the bubble panel and restores the cursor; the keyboard
            // itself returns through focus.
            case R.id.msg_live_send_edt_input://编辑框
                llMsgBubble.setVisibility(View.GONE);
                isOpenBubble = false;
                mInputEdt.setCursorVisible(true);
                break;
            // Tapping the outer area hides the keyboard. When the bubble panel is open, the
            // keyboard callback will not dismiss the dialog, so it is dismissed here directly.
            case R.id.parent_fl:
                SoftInputUtil.hide(mHost, mInputEdt);
                if (isOpenBubble) {
                    dismiss();
                }
                break;
            case R.id.msg_live_send_tv_send:
                sendOperation(view);
                break;
            case R.id.imv_bubble:
                if (isOpenBubble) {
                    llMsgBubble.setVisibility(View.GONE);
                    isOpenBubble = false;
                    mInputEdt.setCursorVisible(true);
                    SoftInputUtil.show(mHost, mInputEdt);
                } else {
                    // The flag is set before the keyboard is hidden so that the resulting
                    // onKeyboardClosed does not dismiss the dialog.
                    isOpenBubble = true;
                    mInputEdt.setCursorVisible(false);
                    SoftInputUtil.hide(mHost, mInputEdt);
                    // The panel is shown 100 ms after the hide request. The null check covers
                    // views unbound in that window.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (llMsgBubble != null) {
                                llMsgBubble.setVisibility(View.VISIBLE);
                            }
                            if (mMsgBubbleList == null) {
                                // Observed with this dialog as lifecycle owner, so a response
                                // arriving after the dialog is destroyed is not delivered.
                                mMsgBubbleViewModel.getBubbleList(BubbleModel.ULIVE.name(),mUnLiveId).observe(ULiveSendLiveMsgDialog.this, response -> {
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
        }
    }

    /**
     * view is the send button on a tap and null from the IME action, so only a tap disables a
     * button while a barrage request is in flight. Public chat is sent and cleared at once;
     * barrages clear the input only after a successful response.
     */
    private void sendOperation(View view) {
        if (inputDialogListener != null)
            inputDialogListener.clickSend();
        if (chatType == 0) {
            sendMsg();
            mInputEdt.getText().clear();
            SoftInputUtil.hide(mHost, mInputEdt);
        } else {
            if (view != null)
                view.setEnabled(false);

            // Observed with the activity as lifecycle owner, so the callback can run after this
            // dialog's views are unbound; that is why the input is null-checked before it is
            // cleared.
            mUnionLiveViewModel.sendGlobalBarrage(mInputEdt.getText().toString(), mUnLiveId, getType()).observe(mHost, response -> {
                if (view != null)
                    view.setEnabled(true);
                if (response.succeed()) {
                    if (null != mInputEdt)
                        mInputEdt.getText().clear();
                    SoftInputUtil.hide(mHost, mInputEdt);
                    // The new counts go only to preferences here; the badges and tip pick them up
                    // the next time refreshFreeBarrageNum runs.
                    if (null != response.getData()) {
                        int chatWorldNum = response.getData().getChatWorldNum();
                        int allModuleWorldNum = response.getData().getAllModuleWorldNum();
                        int normalWorldNum = response.getData().getNormalWorldNum();
                        int vipWorldNum = response.getData().getVipWorldNum();
                        mAllModuleWorldPrice = response.getData().getAllModuleWorldPrice();
                        mNormalWorldPrice = response.getData().getNormalWorldPrice();
                        mVipWorldPrice = response.getData().getVipWorldPrice();

                        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, chatWorldNum);
                        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_UNION, allModuleWorldNum);
                        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_UNION, normalWorldNum);
                        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_UNION, vipWorldNum);
                    }
                } else {
                    // A failed send shows the server message only when canToast accepts the
                    // response code; the keyboard is hidden either way.
                    if (RequestExtKt.canToast(response.getCode()))
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    SoftInputUtil.hide(mHost, mInputEdt);
                }
            });
        }
    }

    /**
     * 发送直播间内公聊
     */
    private void sendMsg() {
        // Builds the IM payload. With atContent "@name " and text "@name hi", every occurrence is
        // wrapped in "∯" markers and the positive uid is attached as a string. Without a match,
        // the raw text is sent with an empty id.
        String value = mInputEdt.getText().toString();
        LiveSendBody payload;
        if (!TextUtils.isEmpty(atContent) && value.contains(atContent)) {
            String fakeAt = "∯" + atContent + "∯";
            String fakeValue = value.replace(atContent, fakeAt);
            payload = new LiveSendBody(fakeValue, uid > 0 ? uid + "" : "");
        } else {
            payload = new LiveSendBody(value, "");
        }
        // This local uid is the sender from UserManager. It shadows the mention uid field, which
        // was read above before this declaration.
        long uid = UserManager.getInstance().getUser().getUid();
        IMClient.send(new ULivePubSendTopic(uid, mUnLiveId), payload.toString());
    }


    /**
     * Maps the selected type position to the server barrage type; position 0, public chat, and any
     * unknown position give an empty string.
     */
    private String getType() {
        int position = mAdapter.getPosition();
        String type = "";
        switch (position) {
            case 1://直播间
                type = "NORMAL";
                break;
            case 2://全站
                type = "WORLD";
                break;
            case 3://VIP
                type = "VIP";
                break;
        }
        return type;
    }

    /**
     * For barrage modes, shows the current hint and fetches fresh counts; for public chat, only
     * sets the default input hint.
     */
    private void setChatTypeTv() {
        if (chatType != 0) {
            updateGlobalBarrageTv();
            getChatWorldNum();
        } else {
            if (mInputEdt != null) {
                mInputEdt.setHint(R.string.live_input_hint);
            }
        }
    }

    /**
     * On success with non-null data, stores the prices, updates the cached user vip level and
     * title, and writes the four counts to preferences. refreshFreeBarrageNum must run before
     * updateGlobalBarrageTv, because it computes the tip that the hint shows.
     */
    private void getChatWorldNum() {
        mUnionLiveViewModel.getChatWorldNum().observe(this, stBaseResponse -> {
            if (stBaseResponse.succeed()) {
                ChatWorldModel data = stBaseResponse.getData();
                if (data == null)return;
                int chatWorldNum = data.getChatWorldNum();
                int allModuleWorldNum = data.getAllModuleWorldNum();
                int normalWorldNum = data.getNormalWorldNum();
                int vipWorldNum = data.getVipWorldNum();
                int vipLevel = data.getVipLevel();
                mAllModuleWorldPrice = data.getAllModuleWorldPrice();
                mNormalWorldPrice = data.getNormalWorldPrice();
                mVipWorldPrice = data.getVipWorldPrice();
                updateVipLevel(vipLevel);
                this.vipLevel = getTitle(vipLevel);
                AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, chatWorldNum);
                AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_UNION, allModuleWorldNum);
                AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_UNION, normalWorldNum);
                AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_UNION, vipWorldNum);
                refreshFreeBarrageNum();
                updateGlobalBarrageTv();
            }
        });
    }

    /**
     * The free-count tip takes priority. Without it, the hint is chosen by position; position 2
     * with mAllModuleWorldPrice 10 gives "10" followed by the barrage_price text. With no adapter
     * and no tip, the hint becomes empty.
     */
    private void updateGlobalBarrageTv() {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(freeBarrageNumTips)) {
            sb.append(freeBarrageNumTips);
        } else {
            if (mAdapter != null) {
                switch (mAdapter.getPosition()) {
                    case 0://公聊
                        sb.append(mHost.getString(R.string.live_input_hint));
                        break;
                    case 1://视频区
                        sb.append(mNormalWorldPrice);
                        sb.append(getString(R.string.barrage_price_live));
                        break;
                    case 2://全站
                        sb.append(mAllModuleWorldPrice);
                        sb.append(getString(R.string.barrage_price));
                        break;
                    case 3://VIP
                        sb.append(mVipWorldPrice);
                        sb.append(getString(R.string.barrage_price));
                        break;
                }
            }
        }

        if (mInputEdt != null) {
            mInputEdt.setHint(sb.toString());
        }
    }

    /**
     * Levels 1 to 6 map to a noble title ending in a comma, ready to prefix the tip text; any
     * other level, including 0, gives an empty string.
     */
    private String getTitle(int vipLevel) {
        String title = "";
        switch (vipLevel) {
            case 1:
                title = "骑士,";
                break;
            case 2:
                title = "子爵,";
                break;
            case 3:
                title = "伯爵,";
                break;
            case 4:
                title = "公爵,";
                break;
            case 5:
                title = "国王,";
                break;
            case 6:
                title = "至尊帝王,";
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    /**
     * 用服务端返回的VIP等级更新本地用户信息中的VIP等级
     *
     * @param vipLevel 服务端返回的VIP等级
     */
    private void updateVipLevel(int vipLevel) {
        FloatingApplication floatingApplication = FloatingApplication.getInstance();
        UserInfo userInfo = floatingApplication.getUserInfo();
        if (userInfo != null) {
            UserBase userBase = userInfo.getUserBase();
            if (userBase != null) {
                String userVipLevel = userBase.getVipLevel();
                int level = 0;
                if (!TextUtils.isEmpty(userVipLevel)) {
                    if (!"none".equals(userVipLevel)) {
                        try {
                            String substring = userVipLevel.substring(userVipLevel.length() - 1);
                            level = Integer.parseInt(substring);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    if (vipLevel >= level && vipLevel != 0) {
                        userBase.setVipLevel("vip" + vipLevel);
                    } else {
                        userBase.setVipLevel("none");
                    }
                }
            }
        }
    }

    /**
     * Must be set before the dialog shows; the hot-key click calls it without a null check.
     */
    public void setInputDialogListener(InputDialogListener inputDialogListener) {
        this.inputDialogListener = inputDialogListener;
    }

    public void setLiveQuickPhrases(List<String> liveQuickPhrases) {
        mLiveQuickPhrases = liveQuickPhrases;
    }

    /**
     * Callbacks to the host for keyboard height changes, send taps, live text changes and hot-key
     * picks.
     */
    public interface InputDialogListener {
        void openKeyBord(int keyBordHeight);

        void hideKeyBord();

        void clickSend();

        void updateContent(int chatType, String content);

        void onClickKeyHot(int postion);
    }

    /**
     * Returns early when detached, because getString and the preference reads need a live context.
     * Counts that are not negative are written to type entries 1 to 3. Once the adapter exists,
     * the selected position decides chatType and the tip. A tip is set only when that type's count
     * is above zero, so a count of 0 leaves the price hint in place.
     */
    private void refreshFreeBarrageNum() {
        if(!isAdded()){//Fragment未添加到Activity时不处理
            return;
        }
        freeBarrageNumTips = null;
        // All four counts use the UNION keys with a default of 0, which both sendOperation and
        // getChatWorldNum write.
        int freeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, 0);
        int freeAllBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_ALL_BARRAGE_NUM_UNION, 0);
        int freeNormalBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_NORMAL_BARRAGE_NUM_UNION, 0);
        int freeVipBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_VIP_BARRAGE_NUM_UNION, 0);
        if (freeBarrageNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel += ",";
                }
            } else {
                vipLevel = "";
            }
            //总免费弹幕数
            AppConfigSharedPreferences.getAppInfoBoolean(mHost, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM_UNION, true);
            // The total free count is always formatted into its own label and made visible, since
            // the default of 0 passes the check.
            globalBarrageNumTv.setText(String.format(getString(R.string.global_barrage_free_num), freeBarrageNum));
            globalBarrageNumTv.setVisibility(View.VISIBLE);
        }
        if (freeNormalBarrageNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel += ",";
                }
            } else {
                vipLevel = "";
            }
            // This notify runs before the new count is written, so the updated badge appears only
            // on a later refresh of the adapter.
            if (mAdapter != null && mAdapter.getPosition() == 1) {
                mAdapter.notifyDataSetChanged();
            }
            mTypes.get(1).setCount(freeNormalBarrageNum);

        }
        if (freeAllBarrageNum >= 0) {
            if (!TextUtils.isEmpty(vipLevel)) {
                if (!vipLevel.endsWith(",")) {
                    vipLevel += ",";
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
                    vipLevel += ",";
                }
            } else {
                vipLevel = "";
            }
            if (mAdapter != null && mAdapter.getPosition() == 3) {
                mAdapter.notifyDataSetChanged();
            }
            mTypes.get(3).setCount(freeVipBarrageNum);
        }
        if (mAdapter != null) {
            // Position 0 resets chatType to public chat with the default hint; positions 1 to 3
            // and any unknown position switch to barrage mode.
            switch (mAdapter.getPosition()) {
                case 0://公聊
                    chatType = 0;
                    freeBarrageNumTips = mHost.getString(R.string.live_input_hint);
                    break;
                case 1://视频区
                    chatType = 1;
                    if (freeNormalBarrageNum > 0) {
                        freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_live_num_tips), "", freeNormalBarrageNum);
                    }
                    break;
                case 2://全站
                    chatType = 1;
                    if (freeAllBarrageNum > 0) {
                        freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_all_num_tips), "", freeAllBarrageNum);
                    }
                    break;
                case 3://VIP
                    chatType = 1;
                    // The tip for the noble type carries the user's title. The first three noble
                    // titles use the live-room tip text and higher titles use the all-site tip
                    // text; with title "伯爵," and 3 free uses, the live-room tip is formatted with
                    // both values.
                    if (freeVipBarrageNum > 0 && vipLevel != null) {
                        //骑士、子爵、伯爵
                        if(vipLevel.equals("骑士,")
                                || vipLevel.equals("子爵,")
                                || vipLevel.equals("伯爵,")
                        ){
                            //免费直播间弹幕
                            freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_live_num_tips), this.vipLevel, freeVipBarrageNum);
                        }
                        else{
                            //免费全部弹幕
                            freeBarrageNumTips = String.format(getString(R.string.global_barrage_free_all_num_tips), this.vipLevel, freeVipBarrageNum);
                        }
                    }
                    break;
                // Covers any position above 3 and falls back to the total free count.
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
     * Builds the bubble grid on first successful fetch. A tapped bubble is sent to the server for
     * selection. On success the using flag moves from the adapter's current position to the tapped
     * one, both cells are redrawn, and the current position is updated.
     */
    private void initMsgBubbleAdapter() {
        mMsgBubbleAdapter = new MsgBubbleAdapter();
        mMsgBubbleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mMsgBubbleViewModel.selectBubble(mMsgBubbleList.get(position).getBubbleKey(), BubbleModel.ULIVE.name(), mUnLiveId)
                        .observe(mHost, response -> {
                            if (response.succeed()) {
                                // The old position must be cleared and redrawn before
                                // setNowPosition overwrites it, or the previously used bubble
                                // would keep its highlight.
                                mMsgBubbleList.get(mMsgBubbleAdapter.getNowPosition()).setUsing(false);
                                mMsgBubbleList.get(position).setUsing(true);
                                mMsgBubbleAdapter.notifyItemChanged(mMsgBubbleAdapter.getNowPosition());
                                mMsgBubbleAdapter.notifyItemChanged(position);
                                mMsgBubbleAdapter.setNowPosition(position);
                            } else {
                                ToastUtil.show(response.getMsg());
                                int type = mMsgBubbleList.get(position).getType();
                                // Bubble types outside 1 to 6 only get the toast; types in range
                                // also open a guidance dialog and close this one.
                                if(type<1 || type >6)return;
                                TipGuidanceDialog dialog = new TipGuidanceDialog(type,mUnLiveId,mHost);
                                dialog.show();
                                dismiss();

                            }
                        });
            }
        });
        // Four bubbles per row, with 4dp side gaps and 13dp below each.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mHost, 4);
        rvMsgBubble.setLayoutManager(gridLayoutManager);
        rvMsgBubble.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = DensityUtil.dp2px(13);
                outRect.left = DensityUtil.dp2px(4);
                outRect.right = DensityUtil.dp2px(4);
            }
        });
        rvMsgBubble.setAdapter(mMsgBubbleAdapter);
    }
}
