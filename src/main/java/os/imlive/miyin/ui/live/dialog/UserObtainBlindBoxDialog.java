/*
 * Shows a received blind box and, when the user taps open, asks LiveViewModel to open it and acts
 * on the response. The constructor inflates and binds the layout, wires the open button and fills
 * the views. judgeShow must then be called to put that layout into the window and show it. A
 * success whose result has a URL saves the result to AppConfigSharedPreferences and jumps to that
 * URL. Any other success hands the result to UserOpenBlindBoxDialog, and a failure toasts the
 * server message; the dialog dismisses itself after every response.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.LiveBlindBox;
import os.imlive.miyin.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.miyin.data.model.SwitchConfig;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserRepo;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.PageRouter;
import os.imlive.miyin.ui.live.EnterInfo;
import os.imlive.miyin.ui.live.EnterInfoCollectKt;
import os.imlive.miyin.ui.live.EnterOriginType;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.GrayManager;
import os.imlive.miyin.util.GsonTools;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * 领取盲盒的弹窗
 */
public class UserObtainBlindBoxDialog extends Dialog {

    /**
     * Host activity, used for resources and preferences, as the ViewModel owner and as the
     * lifecycle owner of the open request.
     */
    public FragmentActivity activity;
    /**
     * Inflated with no parent, so it is not on screen until judgeShow makes it the window's
     * content.
     */
    public ViewGroup mViewGroup;
    /**
     * Can be null; then initView leaves the layout defaults and tapping open sends nothing.
     */
    public LiveBlindBox liveBlindBox;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_anchor_name)
    public TextView tvAnchorName;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_img)
    public ImageView ivImg;

    /**
     * Obtained with the activity as owner, so this is the same LiveViewModel instance the
     * activity's other users get.
     */
    public LiveViewModel mLiveViewModel;

    public UserObtainBlindBoxDialog(FragmentActivity activity, LiveBlindBox liveBlindBox) {
        super(activity, R.style.MyDialogStyle);
        this.liveBlindBox = liveBlindBox;
        this.activity = activity;
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_user_gfit_success, null);
        // Must come before initView, which writes into the fields this call assigns.
        ButterKnife.bind(this, mViewGroup);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this.activity);
        mLiveViewModel = viewModelProvider.get(LiveViewModel.class);
        // The open button is looked up directly, not bound, because only its click matters.
        mViewGroup.findViewById(R.id.tv_open_blind_box).setOnClickListener(view -> {
            MobAgent.pushClickBlindBoxOpen(UserObtainBlindBoxDialog.this.activity);
            openBlindBox();
        });

        setCanceledOnTouchOutside(true);

        initView();

        // Gray mode is applied to this dialog's own decor view, because the dialog has its own
        // window.
        if (SwitchConfig.Companion.get().getIndexGray() == 1) {
            // 添加灰色
            GrayManager.getInstance().setLayerGrayType(getWindow().getDecorView());
        }
    }

    /**
     * An empty avatar URL falls back to the default head photo as a background. An empty image URL
     * leaves ivImg transparent. Non-empty URLs are loaded through ImageLoader, the avatar as a
     * circle.
     */
    private void initView() {
        if (liveBlindBox != null) {
            if (TextUtils.isEmpty(liveBlindBox.getAnchorUrl())) {
                ivHead.setBackgroundResource(R.mipmap.default_head_photo);
            } else {
                ImageLoader.loadCircle(FloatingApplication.getInstance(), liveBlindBox.getAnchorUrl(), ivHead);
            }
            if (TextUtils.isEmpty(liveBlindBox.getUrl())) {
                ivImg.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            } else {
                ImageLoader.load(FloatingApplication.getInstance(), liveBlindBox.getUrl(), ivImg);
            }
            tvAnchorName.setText(liveBlindBox.getAnthorName());
            tvContent.setText(liveBlindBox.getText());
        }
    }

    /**
     * 开启盲盒
     */
    private void openBlindBox(){
        // A tap that CommonUtils.isMultipleClicks flags returns here, so it sends no second open
        // request.
        if (CommonUtils.isMultipleClicks()) {
            return;
        }

        if (liveBlindBox != null) {
            // Read once before the request, so the id saved on success is the one that was sent.
            long anchorId = liveBlindBox.getAnchorId();
            mLiveViewModel
                    .openBlindBox(liveBlindBox.getJoinId(), anchorId)
                    .observe(activity, response -> {
                        if(response.succeed()){
                            LiveBlindBoxResult liveBlindBoxResult = response.getData();
                            // Only a non-null result with a non-empty URL takes the redirect path.
                            // A null result falls to the else branch and reaches
                            // UserOpenBlindBoxDialog as null, whose initView then fills nothing.
                            if (liveBlindBoxResult != null && !TextUtils.isEmpty(liveBlindBoxResult.getUrl())) {
                                // The flag, the anchor id and the result as JSON are written
                                // before PageRouter.jump runs, so they are already stored when the
                                // target page opens.
                                AppConfigSharedPreferences.setAppInfoBoolean(activity, AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, true);
                                AppConfigSharedPreferences.setAppInfoLong(activity, AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, anchorId);
                                AppConfigSharedPreferences.setAppInfoString(activity, AppConfigSharedPreferences.BLIND_BOX_RESULT, GsonTools.toJson(liveBlindBoxResult));
                                // If UserManager holds no user, one is loaded from UserRepo and
                                // cached back into UserManager. If both are null, no user id is
                                // saved, but the jump still happens.
                                User user = UserManager.getInstance().getUser();
                                if (user == null) {
                                    UserRepo userRepo = new UserRepo();
                                    user = userRepo.load();
                                }
                                if (user != null) {
                                    UserManager.getInstance().setUser(user);
                                    AppConfigSharedPreferences.setAppInfoLong(activity, AppConfigSharedPreferences.BLIND_BOX_USER_ID, user.getUid());
                                }
                                // Sets the current entry origin to BLIND_BOX before the jump; the
                                // 0L and empty string fill the other EnterInfo arguments.
                                EnterInfo enterInfo = new EnterInfo(EnterOriginType.BLIND_BOX, 0L, "");
                                EnterInfoCollectKt.setCurrOriginInfo(enterInfo);
                                PageRouter.jump(activity, liveBlindBoxResult.getUrl());
                            }else {
                                new UserOpenBlindBoxDialog(activity, liveBlindBoxResult).judgeShow();
                            }
                            // Called after the next page or dialog has been started, in both
                            // success branches.
                            dismiss();
                        }else {
                            // On failure no preferences are written; the toast shows the response
                            // message and the dialog closes.
                            FloatingApplication.getInstance().showToast(response.getMsg());
                            dismiss();
                        }
                    });
        }
    }

    /**
     * 显示对话框
     */
    public void judgeShow() {
        // With no window the method returns without showing anything.
        Window window = getWindow();
        if (window != null) {
            // setContentView comes before setLayout and show, so the inflated root is the content
            // that gets sized and shown.
            window.setContentView(mViewGroup);
            // Full width, with the height fitting the content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.windowAnimations = R.style.animation_fade;
            // Clearing the decor padding lets the MATCH_PARENT width reach the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
            show();
        }
    }


}
