/*
 * Drives the screen where a streamer prepares a live: it reads a LivePrepare from the arguments,
 * fills in the title and cover, and lets the user pick, upload and submit a new cover for audit.
 * Tapping start goes through an identity check, then a fresh audit query. The audit status decides
 * whether the live starts at once, goes through a share screen first, or stops at a dialog. When a
 * share platform is selected, goToShare opens the share activity and sets a flag, and onResume
 * calls startLive on return. handleResponse publishes the live-on result to the LiveViewModel
 * scoped to the host activity. A separate path applies background frames through Texture.refresh
 * and the handler at the bottom, whose messages carry indexes into urls.
 */
package os.imlive.miyin.ui.live.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.http.adapter.RequestExtKt;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.http.response.ResponseCode;
import os.imlive.miyin.data.model.CuteFaceResourceList;
import os.imlive.miyin.data.model.IdentityInfo;
import os.imlive.miyin.data.model.InviteShareLinkInfo;
import os.imlive.miyin.data.model.LiveCoverAuditInfo;
import os.imlive.miyin.data.model.LiveCoverAuditParams;
import os.imlive.miyin.data.model.LiveEntryData;
import os.imlive.miyin.data.model.LiveOnData;
import os.imlive.miyin.data.model.LivePrepare;
import os.imlive.miyin.data.model.PreloadResource;
import os.imlive.miyin.data.model.ShareInfo;
import os.imlive.miyin.data.model.User;
import os.imlive.miyin.data.model.UserInfo;
import os.imlive.miyin.data.model.UserInfoEdit;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.CustomerInfoSharedPreferences;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.kt.PermissionExtKt;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.pusher.agora.Texture;
import os.imlive.miyin.ui.CommShareActivity;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.base.BaseFragment;
import os.imlive.miyin.ui.live.activity.LivePushActivity;
import os.imlive.miyin.ui.live.activity.LiveVoicePrepareActivity;
import os.imlive.miyin.ui.live.dialog.BeautySettingDialog;
import os.imlive.miyin.ui.live.dialog.LiveFramesDialog;
import os.imlive.miyin.ui.live.view.FansTipView;
import os.imlive.miyin.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.miyin.ui.me.setting.activity.RealNameActivity;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.CommListDialog;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.PhotoSelector;
import os.imlive.miyin.util.SoftInputUtil;
import os.imlive.miyin.vm.AuthModel;
import os.imlive.miyin.vm.FileUploadViewModel;
import os.imlive.miyin.vm.LiveViewModel;
import os.imlive.miyin.vm.UserViewModel;

import app.image.ToastUtil;

/**
 * 直播准备第一页
 */
public class LiveSettingFragment extends BaseFragment {

    @BindView(R.id.fl_photo)
    public FrameLayout flPhoto;
    @BindView(R.id.live_cover_img)
    public RoundImageView liveCoverImg;
    @BindView(R.id.live_title_et)
    public AppCompatEditText liveTitleEt;
    /**
     * Receives the title through setName in fillContent and through updateList on every title
     * edit.
     */
    @BindView(R.id.fv)
    public FansTipView mFansTipView;
    @BindView(R.id.beauty_tv)
    public AppCompatTextView beautyTv;
    @BindView(R.id.camera_img)
    public AppCompatImageView cameraImg;
    @BindView(R.id.close_prepare_img)
    public AppCompatImageView closePrepareImg;
    @BindView(R.id.share_pyq_img)
    public AppCompatImageView sharePyqImg;
    @BindView(R.id.share_wx_img)
    public AppCompatImageView shareWxImg;
    @BindView(R.id.share_qq_img)
    public AppCompatImageView shareQqImg;
    @BindView(R.id.share_qz_img)
    public AppCompatImageView shareQzImg;
    @BindView(R.id.start_live_tv)
    public AppCompatTextView startLiveTv;
    /**
     * Badge showing the cover audit result; it is hidden for statuses -1 and 1 and when the audit
     * query fails.
     */
    @BindView(R.id.tv_status)
    public AppCompatTextView tvStatus;
    /**
     * Shown while a cover upload is in flight and hidden as soon as the upload state observer in
     * initVariables fires.
     */
    @BindView(R.id.uploading)
    public AppCompatTextView uploading;
    @BindView(R.id.ll_rule)
    public LinearLayoutCompat llRule;
    @BindView(R.id.prepare_ll)
    public LinearLayoutCompat prepareLl;
    @BindView(R.id.rl_live_prompt)
    public RelativeLayout rlLivePrompt;
    @BindView(R.id.tv_live_prompt)
    public AppCompatTextView tvLivePrompt;
    /**
     * Hidden and restored together with the other setting controls by setSettingViewVisiable.
     */
    @BindView(R.id.llcVideoVoice)
    public LinearLayoutCompat llcVideoVoice;

    /**
     * Opens the background frames flow after the server allows it through canSetBackground.
     */
    @BindView(R.id.tv_live_frames)
    public TextView tvChooseFrames;

    /**
     * Looked up lazily in the host activity's layout, not the fragment's, the first time
     * setBackgroundUrl(String) runs.
     */
    public SimpleDraweeView mFramesView;
    /**
     * Cover URL currently shown. It is set from LivePrepare, the audit info, the upload result or
     * the avatar update, and it is the share image fallback in goToShare.
     */
    public String mCover;
    public LivePrepare mLivePrepare;
    /**
     * Needs onActivityResult forwarded to it to deliver picked media, and it is released in
     * onDestroyView.
     */
    public PhotoSelector mPhotoSelector;
    public FileUploadViewModel mFileUploadViewModel;
    public UserViewModel userViewModel;
    // 第一次直播分享 默认为朋友圈
    public int shareType = 2;
    /**
     * Created on first use by checkPhotoQuality and reused after that.
     */
    public CommDialog photoQualityDialog;
    public LiveViewModel mLiveViewModel;
    /**
     * Comes from the same owner and class as mLiveViewModel, so ViewModelProvider returns the same
     * instance; here it is used only by shareLive.
     */
    public LiveViewModel liveViewModel;
    public AuthModel authModel;
    /**
     * Stays null until fetchIdentityInfo succeeds; while it is null, judgeIdentity blocks both
     * starting and share selection.
     */
    public IdentityInfo identityInfo;
    public CommDialog commDialog;
    /**
     * Built once by showChoosePhotoDialog and reused by the cover dialogs.
     */
    public CommListDialog commListDialog;
    /**
     * Replaced when commListDialog is first created and holds the single album option.
     */
    public List<String> operationList = new ArrayList<>();
    public FragmentActivity mHost;
    /**
     * Hides the topic prompt after 20 seconds; it is cancelled when replaced and in onDestroyView.
     */
    public CountDownTimer mTimer;
    /**
     * Set after the share activity is launched. onResume clears it and starts the live, so the
     * live begins once the user comes back.
     */
    public boolean goToShare;
    public CommDialog liveCoverAuditFailDialog;
    public CommDialog coverEmptyDialog;
    /**
     * True while a background image is applied; camera switching is refused during that time.
     */
    public boolean mIsBackground = false;
    /**
     * Frame URLs from the last frames choice; handler messages index into this list.
     */
    public List<String> urls;
    public int index;


    /**
     * Empty constructor so the framework can recreate the fragment; newInstance supplies the
     * arguments.
     */
    public LiveSettingFragment() {
    }

    /**
     * Reads the LivePrepare argument before the audit query because that query's failure branch
     * uses its cover URL. LiveViewModel and AuthModel are scoped to the host activity, so the
     * activity shares their state. FileUploadViewModel and UserViewModel are scoped to this
     * fragment.
     */
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mHost = getActivity();
        Bundle arg = getArguments();
        if (arg != null) {
            mLivePrepare = arg.getParcelable("livePrepare");
        }
        mPhotoSelector = new PhotoSelector(this);
        // Every picked image goes through uploadPhoto, which checks its resolution before
        // uploading.
        mPhotoSelector.setListener(media -> uploadPhoto(media));
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        authModel = new ViewModelProvider(mHost).get(AuthModel.class);
        liveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);

        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // On success, the cover URL returned by the server replaces mCover and is submitted for
        // audit with the server's height and width. Once the audit request succeeds,
        // updateLiveAudit(false, false) refreshes the badge without starting the live or showing
        // dialogs.
        mFileUploadViewModel.getUploadParamsState().observe(this, it -> {
            uploading.setVisibility(View.GONE);
            if (it.succeed()) {
                cancelDialog();
                mCover = it.getData().getCoverUrl();
                ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.comm_head_square);
                FloatingApplication.getInstance().showToast(R.string.upload_success);
                // 请求封面审核
                mLiveViewModel.liveCoverAudit(it.getData().getCoverUrl(), it.getData().getHeight(), it.getData().getWidth()).observe(LiveSettingFragment.this, response -> {
                    if (response.succeed()) {
                        updateLiveAudit(false, false);
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });
            } else {
                // Reloads the previous mCover, replacing the local preview that uploadPhoto
                // displayed before the upload.
                ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.comm_head_square);
                cancelDialog();
                FloatingApplication.getInstance().showToast(R.string.upload_failed);
            }
        });
        // 获取封面审核状态
        updateLiveAudit(false, true);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_setting;
    }

    @Override
    public void initViews(View view) {
        showShareView();
        fillContent();
        initFansTipView();
    }

    @Override
    public void loadData() {

    }

    /**
     * Each call observes a new LiveData from liveCoverAuditInfo. The server cover replaces the
     * local one, and the status picks the action. Example: status 2 with needStartLive true shows
     * the auditing badge and then calls shareAndStartLive(true). Status 3 never starts directly;
     * only its dialog's continue button does. A status not listed only updates the cover.
     */
    @SuppressLint("RtlHardcoded")
    private void updateLiveAudit(boolean needStartLive, boolean needShowDialog) {
        mLiveViewModel.liveCoverAuditInfo().observe(this, it -> {
            if (it.succeed()) {
                LiveCoverAuditInfo info = it.getData();
                // The server's cover overrides whatever was shown, including a freshly uploaded
                // one.
                mCover = it.getData().getCoverUrl();
                ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.comm_head_square);
                switch (info.getAuditStatus()) {
                    // With status -1 and only a refresh requested, nothing more happens. When
                    // starting, the empty-cover dialog appears if isOpen() is false; otherwise
                    // the live goes on to share or start.
                    case -1:
                        tvStatus.setVisibility(View.GONE);
                        if (!needStartLive) {
                            return;
                        }
                        if (!it.getData().isOpen()) {
                            showCoverEmptyDialog();
                        } else {
                            shareAndStartLive(true);
                        }
                        break;
                    // Audit passed: no badge, and the live may start.
                    case 1:
                        tvStatus.setVisibility(View.GONE);
                        shareAndStartLive(needStartLive);
                        break;
                    // Still under audit: the badge is shown, but starting is not blocked.
                    case 2:
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mHost, R.drawable.bg_live_setting_auditing));
                        tvStatus.setText(R.string.string_live_cover_audit_ok);
                        shareAndStartLive(needStartLive);
                        break;
                    // Audit failed: the dialog offers a new upload, a continue button and a
                    // cover-rules page. The continue label is empty when isOpen() is false.
                    case 3:
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mHost, R.drawable.bg_drak_red_10_bl_br));
                        tvStatus.setText(R.string.string_live_cover_audit_fail);
                        if (needShowDialog) {
                            // Created once and reused on later failures.
                            if (liveCoverAuditFailDialog == null) {
                                liveCoverAuditFailDialog = new CommDialog(mHost);
                            }
                            liveCoverAuditFailDialog.showDialogComm(v -> showChoosePhotoDialog(), info.getRemark(), Gravity.LEFT,
                                    view -> shareAndStartLive(true), info.isOpen() ? getString(R.string.string_live_go_on) : "",
                                    getString(R.string.string_live_upload_cover), getString(R.string.string_title_live_cover_audit_fail),
                                    getString(R.string.string_live_check_high_quality_image), view -> {
                                        startActivity(WebViewActivity.newIntent(getActivity(), UrlConfig.getCoverRule()));
                                    });
                        }
                        break;
                }
            } else {
                // On a failed query, the cover falls back to the one in LivePrepare and the error
                // message is shown.
                tvStatus.setVisibility(View.GONE);
                FloatingApplication.getInstance().showToast(it.getMsg());
                mCover = mLivePrepare.getCoverUrl();
                ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.comm_head_square);
                tvStatus.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The positive action opens the photo picker. The other button only carries the cancel label
     * and has no action, so starting stops here until a cover is set.
     */
    private void showCoverEmptyDialog() {
        if (coverEmptyDialog == null) {
            coverEmptyDialog = new CommDialog(mHost);
        }
        coverEmptyDialog.showDialogComm(v -> showChoosePhotoDialog(), getString(R.string.string_content_live_cover_empty), Gravity.LEFT,
                null, getString(R.string.cancel), getString(R.string.string_live_upload_cover), getString(R.string.string_live_not_set_cover),
                getString(R.string.string_live_check_high_quality_image), view -> startActivity(WebViewActivity.newIntent(getActivity(), UrlConfig.getCoverRule())));
    }

    /**
     * Does nothing unless needStartLive is true. A shareType of 0 means no platform is selected,
     * so the button is locked and the live starts now. Any other value goes through goToShare, and
     * onResume starts the live after the share screen returns.
     */
    private void shareAndStartLive(boolean needStartLive) {
        if (needStartLive) {
            if (shareType < 1) {
                setSettingViewVisiable(false);
                startLiveTv.setText(R.string.live_preparing);
                startLiveTv.setEnabled(false);
                startLive();
            } else {
                goToShare();
            }
        }
    }

    /**
     * Returns early when no LivePrepare was passed, leaving the title and cover empty.
     */
    private void fillContent() {
        if (mLivePrepare == null) {
            return;
        }
        String title = mLivePrepare.getTitle();
        if (!TextUtils.isEmpty(title)) {
            liveTitleEt.setText(title);
            // Puts the cursor after the prefilled title.
            liveTitleEt.setSelection(title.length());
            mFansTipView.setName(title);
        }
        mCover = mLivePrepare.getCoverUrl();
        ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.comm_head_square);
        // 直播话题
        if (mLivePrepare.getCopyWriting() != null) {
            if (!TextUtils.isEmpty(mLivePrepare.getCopyWriting())) {
                rlLivePrompt.setVisibility(View.VISIBLE);
                tvLivePrompt.setText(mLivePrepare.getCopyWriting());
                // 设置最多只显示20s
                if (mTimer != null) {
                    mTimer.cancel();
                }
                // 20000 ms total with 1000 ms ticks; onTick is empty, and only onFinish has an
                // effect.
                mTimer = new CountDownTimer(20000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        // Checks the view reference and visibility before hiding, because the
                        // timer can fire after the view state has changed.
                        if (rlLivePrompt != null && rlLivePrompt.getVisibility() == View.VISIBLE) {
                            rlLivePrompt.setVisibility(View.GONE);
                        }
                    }
                };
                mTimer.start();
            }
        }
    }

    /**
     * Rejects images that are too small. Otherwise it shows the local file right away as a
     * preview, hides the audit badge and shows a progress dialog. The result arrives in the upload
     * observer set up in initVariables, under the "cover" type with the picked image's height and
     * width.
     */
    private void uploadPhoto(LocalMedia media) {
        if (!checkPhotoQuality(media)) {
            return;
        }

        ImageLoader.loadRect(getActivity(), mPhotoSelector.getFile(media).getAbsolutePath(), liveCoverImg, 4);
        uploading.setVisibility(View.VISIBLE);
        tvStatus.setVisibility(View.GONE);
        showDialogWith(R.string.uploading);
        mFileUploadViewModel.upload(this, mPhotoSelector.getFile(media), new LiveCoverAuditParams("", media.getHeight(), media.getWidth()), "cover");
    }


    /**
     * Both sides must be at least 640 px: 800x600 fails on height, while 640x640 passes. On
     * failure, one dialog button reopens the picker. The other copies the customer service
     * contact, or a literal fallback when none is stored, to the clipboard, then toasts and opens
     * an external app. Returns false so the upload is skipped.
     */
    private boolean checkPhotoQuality(LocalMedia media) {
        if (media.getWidth() < 640 || media.getHeight() < 640) {
            String customerInfoWechat = CustomerInfoSharedPreferences.getCustomerInfoWechat(mHost);
            if (photoQualityDialog == null) {
                photoQualityDialog = new CommDialog(mHost);
            }
            photoQualityDialog.showDialogCommClose(v -> {
                        if (photoQualityDialog != null) {
                            photoQualityDialog.dismiss();
                        }
                        showChoosePhotoDialog();
                    }, String.format(getString(R.string.string_image_resolution_is_low),
                            TextUtils.isEmpty(customerInfoWechat) ? "support_0001" : customerInfoWechat),
                    v -> {
                        if (photoQualityDialog != null) {
                            photoQualityDialog.dismiss();
                        }
                        MobAgent.pushClickMineFunction(getActivity(), getString(R.string.contact_us));
                        copy(TextUtils.isEmpty(customerInfoWechat) ? "support_0001" : customerInfoWechat);
                        FloatingApplication.getInstance().showToast(getString(R.string.string_copy_success));
                        toToWx();
                    },
                    getString(R.string.contact_service), getString(R.string.string_upload_again), getString(R.string.string_cover_definition_is_insufficient));
            return false;
        }
        return true;
    }

    /**
     * Seeds the tip view with the current title, which fillContent has already filled because
     * initViews calls it first. The tip list is then refreshed after every edit.
     */
    private void initFansTipView() {
        final String[] titleStr = {liveTitleEt.getText().toString()};
        mFansTipView.updateList(titleStr[0]);
        liveTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String title = s.toString();
                mFansTipView.updateList(title);
            }
        });
    }

    /**
     * Share icons map to the type codes that showShareView checks: moments 2, chat 1, qq 4, qzone
     * 5. Start requires a passing identity check, then runs a fresh audit query that may start the
     * live and may show dialogs.
     */
    @OnClick({R.id.change_cover_tv, R.id.live_cover_img, R.id.share_pyq_img, R.id.share_wx_img, R.id.share_qq_img, R.id.share_qz_img, R.id.start_live_tv, R.id.agree_tv, R.id.beauty_tv, R.id.cover_rule_tv, R.id.camera_img, R.id.prepare_ll, R.id.close_prepare_img, R.id.tv_live_frames, R.id.htvVoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_cover_tv:
            case R.id.live_cover_img:
                showChoosePhotoDialog();
                break;
            case R.id.share_pyq_img:
                shareClick(2);
                break;
            case R.id.share_wx_img:
                shareClick(1);
                break;
            case R.id.share_qq_img:
                shareClick(4);
                break;
            case R.id.share_qz_img:
                shareClick(5);
                break;
            case R.id.start_live_tv:
                if (judgeIdentity()) {
                    updateLiveAudit(true, true);
                }
                break;
            case R.id.beauty_tv:
                showBeautyDialog();
                break;
            case R.id.agree_tv:
                startActivity(WebViewActivity.newIntent(getActivity(), UrlConfig.getLiveRule()));
                break;
            case R.id.cover_rule_tv:
                startActivity(WebViewActivity.newIntent(getActivity(), UrlConfig.getCoverRule()));
                break;
            case R.id.camera_img:
                // 已设置直播背景时，禁止切换摄像头
                if (mIsBackground) {
                    return;
                }
                // Only a LivePushActivity host can switch the camera; other hosts ignore the tap.
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).switchCamera();
                }
                break;
            case R.id.close_prepare_img:
                getActivity().finish();
                break;
            case R.id.prepare_ll:
                SoftInputUtil.hide(getActivity(), liveTitleEt);
                break;
            // Swaps this preparation screen for the voice one by starting it and finishing the
            // current activity.
            case R.id.htvVoice: {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.startActivity(LiveVoicePrepareActivity.Companion.newIntent(activity));
                    activity.finish();
                }
                break;
            }
            case R.id.tv_live_frames:
                MobAgent.pushStarLiveSettingScreen(getContext());
                // Observes on the host activity's lifecycle; the dialog opens only when the server
                // permits a background, otherwise the server message is shown.
                mLiveViewModel.canSetBackground().observe(mHost, response -> {
                    if (response.succeed()) {
                        showLiveFramesDialog();
                    } else {
                        ToastUtil.showToast(getContext(), response.getMsg(), false);
                    }
                });
            default:
                break;
        }
    }

    /**
     * Reads the background list preloaded in the application. If nothing was preloaded or the list
     * is empty, nothing appears. The list is cast to ArrayList for LiveFramesDialog.newInstance,
     * and the chosen result goes to setBackgroundUrl.
     */
    private void showLiveFramesDialog() {
        PreloadResource preloadResource = FloatingApplication.getInstance().preloadResource;
        if (preloadResource == null) {
            return;
        }

        ArrayList<CuteFaceResourceList> list = (ArrayList<CuteFaceResourceList>) preloadResource.getLiveBackgroundResourceList();
        if (list != null && list.size() > 0) {

            LiveFramesDialog liveFramesDialog = LiveFramesDialog.newInstance(list);
            liveFramesDialog.setListener((auid_image_url, list1) -> setBackgroundUrl(auid_image_url, list1));
            liveFramesDialog.show(getChildFragmentManager(), "liveFramesDialog");
        }
    }

    /**
     * The list dialog is built once. Picking its only entry dismisses it, requests storage
     * read/write permissions and opens the gallery only if they are granted. The lambda returns
     * null to satisfy the Kotlin callback's Unit return.
     */
    private void showChoosePhotoDialog() {
        if (commListDialog == null) {
            commListDialog = new CommListDialog(getActivity(), (position, name) -> {
                commListDialog.dismiss();
                PermissionExtKt.requestPermission((AppCompatActivity) getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, granted -> {
                    if (granted) {
                        mPhotoSelector.openGallery(true, true);
                    }
                    return null;
                });

            });
            operationList = new ArrayList<>();
            operationList.add(getString(R.string.choose_from_album));
        }
        commListDialog.showDialogList(operationList);
    }

    /**
     * Clears all four icons, then selects the one matching shareType; a value of 0 leaves none
     * selected.
     */
    private void showShareView() {
        sharePyqImg.setSelected(false);
        shareWxImg.setSelected(false);
        shareQqImg.setSelected(false);
        shareQzImg.setSelected(false);
        if (shareType == 2) {
            sharePyqImg.setSelected(true);
        } else if (shareType == 4) {
            shareQqImg.setSelected(true);
        } else if (shareType == 5) {
            shareQzImg.setSelected(true);
        } else if (shareType == 1) {
            shareWxImg.setSelected(true);
        }
    }

    /**
     * Hides the preparation panel while the beauty dialog is open and restores it on dismiss. The
     * first-use tip is shown once, because the FIRST_SET_BEAUTY flag defaults to true and is set
     * to false before the toast.
     */
    private void showBeautyDialog() {
        BeautySettingDialog beautySettingDialog = new BeautySettingDialog();
        beautySettingDialog.setOnDismissListener(() -> prepareLl.setVisibility(View.VISIBLE));
        prepareLl.setVisibility(View.GONE);
        if (AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.FIRST_SET_BEAUTY, true)) {
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.FIRST_SET_BEAUTY, false);
            FloatingApplication.getInstance().showToast(R.string.beauty_first_tip);
        }
        beautySettingDialog.show(getChildFragmentManager(), "beautySettingDialog");
    }

    /**
     * Asynchronous: identityInfo changes only on success, so a failed fetch leaves the previous
     * value. It is called on every resume and whenever judgeIdentity finds no data.
     */
    private void getAuthData() {
        authModel.fetchIdentityInfo().observe(this, it -> {
            if (it.succeed()) {
                identityInfo = it.getData();
            }
        });
    }

    /**
     * Only an auth status of 1 passes. With no data yet, it toasts, refetches and returns false,
     * so the user must tap again. Any other status shows a dialog whose action leads to phone
     * binding when no phone is stored, or to real-name verification otherwise.
     */
    private boolean judgeIdentity() {
        if (identityInfo == null) {
            FloatingApplication.getInstance().showToast("未获取到认证信息");
            getAuthData();
            return false;
        }
        if (identityInfo.getAuthStatus() != 1) {
            if (commDialog == null) {
                commDialog = new CommDialog(mHost);
            }
            commDialog.showDialogComm(view -> {
                commDialog.dismiss();
                Intent intent;
                if (UserInfoSharedPreferences.getAppInfoString(getContext(), UserInfoSharedPreferences.PHONE, "").equals("")) {
                    intent = new Intent(mHost, BindPhoneActivity.class);
                    intent.putExtra("isContinue", true);
                } else {
                    intent = new Intent(mHost, RealNameActivity.class);
                }
                startActivity(intent);
            }, R.string.un_real_name_tip, null, R.string.auth_later, R.string.real_name_auth, R.string.remind);
            return false;
        }
        return true;
    }

    /**
     * The parameter shadows the field. Tapping the selected platform clears it to 0, and tapping
     * another selects that one. Example: with shareType 2, tapping moments gives 0 and tapping
     * chat gives 1. When identity fails the field is unchanged, but the icons are still redrawn.
     */
    private void shareClick(int shareType) {
        if (judgeIdentity()) {
            switch (shareType) {
                case 1:
                    if (this.shareType == 1) {
                        this.shareType = 0;
                    } else {
                        this.shareType = 1;
                    }
                    break;
                case 2:
                    if (this.shareType == 2) {
                        this.shareType = 0;
                    } else {
                        this.shareType = 2;
                    }
                    break;
                case 4:
                    if (this.shareType == 4) {
                        this.shareType = 0;
                    } else {
                        this.shareType = 4;
                    }
                    break;
                case 5:
                    if (this.shareType == 5) {
                        this.shareType = 0;
                    } else {
                        this.shareType = 5;
                    }
                    break;
                default:
                    break;
            }
        }
        showShareView();
    }

    /**
     * Sends the LivePrepare cover URL and stream name with the trimmed title; the result is passed
     * to handleResponse with both push URLs.
     */
    private void startLive() {
        if (mLivePrepare == null) {
            return;
        }
        mLiveViewModel
                .liveOn(mLivePrepare.getCoverUrl(), mLivePrepare.getStreamName(), getTitle())
                .observe(this, response -> handleResponse(response, mLivePrepare.getPublishStreamUrl(), mLivePrepare.getAgoraPublishStreamUrl()));
    }

    /**
     * Opens a fixed external app's launcher activity in a new task; if that app is not installed,
     * the ActivityNotFoundException becomes a toast.
     */
    private void toToWx() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FloatingApplication.getInstance().showToast(R.string.uninstall_wx_recharge);
        }
    }

    /**
     * Puts the text on the clipboard as plain text through the privacy proxy; any exception is
     * printed and swallowed.
     */
    public void copy(String content) {
        try {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) mHost.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", content);
            if (cmb != null) {
                PrivacyProxyCall.Proxy.setPrimaryClip(cmb, clipData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the cover as the user's avatar; the result is handled by handleUpdateHeadResponse.
     */
    private void updateHead(String cover) {
        UserInfoEdit userInfoEdit = new UserInfoEdit();
        userInfoEdit.setmAvatar(cover);
        userViewModel.modifyUserInfo(userInfoEdit).observe(LiveSettingFragment.this, it -> handleUpdateHeadResponse(it, cover));
    }

    /**
     * Always dismisses the progress dialog. mCover and the cached avatar in UserManager change
     * only on success.
     */
    private void handleUpdateHeadResponse(BaseResponse<UserInfo> response, String cover) {
        cancelDialog();
        if (response.succeed()) {
            mCover = cover;
            ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4);
            UserManager.getInstance().updateAvatar(mCover);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * On success it stores the barrage prices and free count, then publishes the agora URL, the
     * push URL and the entry data to the activity-scoped view model. On illegal parameters it
     * shows a one-button dialog and unlocks the controls. Other failures unlock the controls and
     * toast only codes that canToast allows.
     */
    private void handleResponse(BaseResponse<LiveEntryData> liveOn, String pushUrl, String agoraPublishStreamUrl) {
        if (liveOn.succeed()) {
            LiveEntryData data = liveOn.getData();
            AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_PRICE, data.getChatWorldPrice());
            AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE, data.getChatWorldOriginalPrice());
            setFreeBarrageNum(data.getChatWorldNum());
            LiveOnData liveOnData = new LiveOnData(agoraPublishStreamUrl, pushUrl, data);
            mLiveViewModel.setLiveOnResponse(liveOnData);
        } else if (liveOn.getCode() == ResponseCode.F_ILLEGAL_PARAMS) {
            new CommDialog(mHost).showOneButtonDialog(liveOn.getMsg(), getString(R.string.sure), getString(R.string.string_live_on_error), null);
            setSettingViewVisiable(true);
            startLiveTv.setEnabled(true);
            startLiveTv.setText(R.string.start_live);
        } else {
            setSettingViewVisiable(true);
            startLiveTv.setEnabled(true);
            startLiveTv.setText(R.string.start_live);
            if (RequestExtKt.canToast(liveOn.getCode())) {
                FloatingApplication.getInstance().showToast(liveOn.getMsg());
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the layout space, so the remaining views do not move while
     * the live is starting.
     */
    private void setSettingViewVisiable(boolean visiable) {
        if (visiable) {
            beautyTv.setVisibility(View.VISIBLE);
            cameraImg.setVisibility(View.VISIBLE);
            liveTitleEt.setVisibility(View.VISIBLE);
            llRule.setVisibility(View.VISIBLE);
            flPhoto.setVisibility(View.VISIBLE);
            llcVideoVoice.setVisibility(View.VISIBLE);
        } else {
            beautyTv.setVisibility(View.INVISIBLE);
            cameraImg.setVisibility(View.INVISIBLE);
            liveTitleEt.setVisibility(View.INVISIBLE);
            llRule.setVisibility(View.INVISIBLE);
            flPhoto.setVisibility(View.INVISIBLE);
            llcVideoVoice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Without a user it returns a fixed text. Otherwise the word content in the template is
     * replaced by name and short ID. Example: name A and short ID 12 become "A  ID：12" inside the
     * brackets; a null name gives an empty name part.
     */
    private String buildShareContent() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return "分享一个好福利，精彩不容错过";
        } else {
            String shareContent = "【content】性感主播在等你，一起来YoYo偶遇吧>";
            StringBuffer sb = new StringBuffer();
            shareContent = shareContent.replace("content", sb.append(user.getName() == null ? "" : user.getName())
                    .append("  ID：").append(user.getShortId()).toString());
            return shareContent;
        }
    }

    /**
     * Reports the share to the server; the observed response is ignored.
     */
    private void shareLive() {
        liveViewModel.shareLive().observe(this, it -> {
        });
    }

    /**
     * Uses invite info from a LivePushActivity host when present, otherwise built-in defaults.
     * Both uid and anchorUid get the user's own uid, joined with & when the link already has a
     * query. Example: link p?a=1 and uid 7 give p?a=1&uid=7&anchorUid=7. The controls are then
     * locked so that onResume starts the live.
     */
    private void goToShare() {
        shareLive();
        Intent intent = new Intent(getActivity(), CommShareActivity.class);
        intent.putExtra("share_type", shareType);
        // 后台获取的分享信息
        InviteShareLinkInfo inviteShareLinkInfo = null;
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            inviteShareLinkInfo = ((LivePushActivity) (getActivity())).inviteShareLinkInfo;
        }
        String imageUrl = "https://img.example/logo/40.png";
        //这里需要传分享者的uid。
        if (inviteShareLinkInfo != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());
            String inviteShareLinkInfoShareLink = inviteShareLinkInfo.getShareLink();
            if (inviteShareLinkInfoShareLink.contains("?")) {
                // 已经有参数的话，应当使用&拼接
                inviteShareLinkInfoShareLink = inviteShareLinkInfoShareLink + "&uid=" + getMyUid() + "&anchorUid=" + getMyUid();
            } else {
                inviteShareLinkInfoShareLink = inviteShareLinkInfoShareLink + "?uid=" + getMyUid() + "&anchorUid=" + getMyUid();
            }
            shareInfo.setShareLink(inviteShareLinkInfoShareLink);
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            // An empty server image falls back to the default image URL.
            shareInfo.setShareImage(TextUtils.isEmpty(inviteShareLinkInfo.getShareImg()) ? imageUrl : inviteShareLinkInfo.getShareImg());
            intent.putExtra("shareInfo", shareInfo);
            startActivity(intent);
        } else {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareTitle("这个主播太秀了，大家一起看~");
            shareInfo.setShareLink(UrlConfig.getShareLinkLive() + "?uid=" + getMyUid() + "&anchorUid=" + getMyUid());
            shareInfo.setShareContent(buildShareContent());
            // In the default branch, the current cover is preferred over the default image.
            imageUrl = TextUtils.isEmpty(mCover) ? imageUrl : mCover;
            shareInfo.setShareImage(imageUrl);
            intent.putExtra("shareInfo", shareInfo);
            startActivity(intent);
        }
        goToShare = true;
        setSettingViewVisiable(false);
        startLiveTv.setText(R.string.live_preparing);
        startLiveTv.setEnabled(false);
    }

    /**
     * Returns 0 when no user is logged in, and that 0 ends up in the share links.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    /**
     * Trimmed, so a title of only spaces is sent as empty.
     */
    private String getTitle() {
        return liveTitleEt.getText().toString().trim();
    }

    /**
     * Refreshes identity data on every resume. The live starts only when the button shows the
     * preparing text and goToShare is set. The flag is cleared first, so one share trip starts the
     * live at most once.
     */
    @Override
    public void onResume() {
        super.onResume();
        getAuthData();
        if (startLiveTv.getText().toString().trim().equals(getString(R.string.live_preparing)) && goToShare) {
            goToShare = false;
            startLive();
        } else {
            getLiveAuthInfo();
        }
    }

    private void getLiveAuthInfo() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the gallery result so the selector can call the uploadPhoto listener.
        mPhotoSelector.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Releases the selector, stops the prompt timer and drops pending handler messages.
     * Texture.refresh(null, null) clears the list and handler given to Texture. The handler is
     * nulled, so this part runs at most once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPhotoSelector != null) {
            mPhotoSelector.release();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
            Texture.refresh(null, null);
        }
    }

    /**
     * Stores the new free count every time. The show flag is raised only on the change from 0 to
     * positive. Example: stored 0 and new 3 set the flag; stored 2 and new 3 only update the
     * count; a new value of 0 never sets it.
     */
    public void setFreeBarrageNum(int freeBarrageNum) {
        int numNow = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, 0);
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, freeBarrageNum);
        // 第一次获取有免费弹幕提示下
        if (numNow == 0 && freeBarrageNum > 0) {
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM, true);
        }
    }

    /**
     * Ignored while the host is destroyed or finishing. The list is kept for the handler and
     * handed to Texture with the handler. A null or empty list means a single static image,
     * applied directly with auid_image_url.
     */
    private void setBackgroundUrl(String auid_image_url, List<String> listUrls) {
        if (mHost.isDestroyed() || mHost.isFinishing()) {
            return;
        }
        urls = listUrls;
        index = 0;
        MobAgent.pushStarLiveChoiceScreen(getContext());
        Texture.refresh(listUrls, handler);
        if (listUrls == null || listUrls.size() <= 0) {
            setBackgroundUrl(auid_image_url);
        }
    }

    /**
     * Switches to the front camera first if the rear one is active, before the host state check. A
     * non-empty URL is shown as WebP in the activity's background view and sets mIsBackground. An
     * empty URL hides that view and clears the flag.
     */
    private void setBackgroundUrl(String url) {
        if (getActivity() instanceof LivePushActivity) {
            if (!((LivePushActivity) getActivity()).isFront) {
                // 当前不是前置摄像头时，切换摄像头
                ((LivePushActivity) getActivity()).switchCamera();
            }
        }
        if (mHost.isDestroyed() || mHost.isFinishing()) {
            return;
        }
        if (mFramesView == null) {
            mFramesView = (SimpleDraweeView) mHost.findViewById(R.id.live_communicate_background);
        }
        if (!TextUtils.isEmpty(url)) {
            mIsBackground = true;
            CommonUtils.setWebp(url, mFramesView);
        } else {
            mIsBackground = false;
            mFramesView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the LivePrepare under the key that initVariables reads.
     */
    public static LiveSettingFragment newInstance(LivePrepare livePrepare) {
        LiveSettingFragment fragment = new LiveSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("livePrepare", livePrepare);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Treats msg.obj as an Integer index into urls and applies that frame; with no urls it clears
     * the background through an empty URL.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (urls != null && urls.size() > 0) {
                setBackgroundUrl(urls.get((int) msg.obj));
            } else {
                setBackgroundUrl("");
            }
        }
    };
}
