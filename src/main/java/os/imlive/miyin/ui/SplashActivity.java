/*
 * Runs the launch screen: it gates entry behind an agreement dialog and a signature check, then
 * loads remote config, bottom-tab icons and a launch page before moving on. The launch page picks
 * one of four layouts by image type and starts a countdown. When the countdown ends, or a tap ends
 * it early, control goes to goActivity. goActivity checks login with any invite red-pack code read
 * from a view link, then opens the main screen or the login screen. Fields such as linkUrl,
 * showType, goLinkUrl and isClick are state that the launch-page and click handlers set and
 * goActivity reads.
 */
package os.imlive.miyin.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.AuthConfigInfo;
import os.imlive.miyin.data.model.BottomIconInfo;
import os.imlive.miyin.data.model.LaunchPageInfo;
import os.imlive.miyin.data.model.manager.UserManager;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.CustomerInfoSharedPreferences;
import os.imlive.miyin.data.repository.UserAppConfigSharedPreferences;
import os.imlive.miyin.loader.WebpDownLoader;
import os.imlive.miyin.secure.SignCheck;
import os.imlive.miyin.task.DigitalUnionTask;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.login.activity.LoginActivity;
import os.imlive.miyin.ui.widget.CommonProgressView;
import os.imlive.miyin.ui.widget.dialog.AgreementDialog;
import os.imlive.miyin.ui.widget.dialog.AgreementExtDialog;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.ClipboardUtil;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.PushNotifyUtil;
import os.imlive.miyin.vm.AuthViewModel;
import os.imlive.miyin.vm.LoginViewModel;
import os.imlive.miyin.vm.MiscViewModel;

import app.image.GlideLoader;

public class SplashActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields from the listed ids; several are null-checked again inside
     * later callbacks and timer ticks.
     */
    @BindView(R.id.tv_activity_content)
    public TextView tvActivityContent;
    @BindView(R.id.iv_activity_head)
    public CircleImageView ivActivityHead;
    @BindView(R.id.iv_activity_head_bg)
    public AppCompatImageView ivActivityHeadBg;
    @BindView(R.id.iv_activity_bg)
    public AppCompatImageView ivActivityBg;
    @BindView(R.id.iv_activity_content_bg)
    public AppCompatImageView ivActivityContentBg;
    @BindView(R.id.iv_recommend_bg)
    public AppCompatImageView ivRecommendBg;
    @BindView(R.id.iv_bg_anchor)
    public AppCompatImageView ivBgAnchor;
    @BindView(R.id.tv_anchor_title)
    public AppCompatImageView tvAnchorTitle;
    @BindView(R.id.tv_anchor_msg)
    public AppCompatTextView tvAnchorMsg;
    @BindView(R.id.tv_recommend_msg)
    public AppCompatTextView tvRecommendMsg;
    @BindView(R.id.lly_anchor)
    public LinearLayout llyAnchor;
    @BindView(R.id.rly_anchor)
    public RelativeLayout rlyAnchor;
    @BindView(R.id.iv_bg)
    public RelativeLayout ivBg;
    @BindView(R.id.iv_head)
    public CircleImageView ivHead;
    @BindView(R.id.rly_recommend)
    public RelativeLayout rlyRecommend;
    @BindView(R.id.rly_start_up_activity_view)
    public RelativeLayout rlyStartUpActivityView;

    @BindView(R.id.common_progress)
    public CommonProgressView commonProgress;


    /**
     * Holds the only live countdown: createTime cancels any earlier one before replacing it, and
     * onDestroy and taps cancel and null it so its onFinish cannot navigate a second time.
     */
    public CountDownTimer mTimer;
    public LoginViewModel mLoginViewModel;
    public MiscViewModel mMiscViewModel;
    public AuthViewModel mAuthViewModel;
    /**
     * linkUrl and showType are copied from the first launch-page entry before its layout is
     * chosen; taps later read them to pass the link on and to pick the analytics event.
     */
    public String linkUrl;
    public int showType;

    public CommDialog commDialog;
    public AgreementDialog agreementDialog;
    public AgreementExtDialog agreementExtDialog;
    /**
     * Set by invite() from preferences when a view link carried a red-pack code; goActivity sends
     * an empty string while it is still null or empty.
     */
    public String inviteRedpackCode;
    public String inviteCode;
    /**
     * Latch that keeps init() to a single run for this activity instance.
     */
    public boolean init;
    /**
     * Turned on only by tapping one of the content layouts; it makes goActivity add the LinkUrl
     * extra.
     */
    public boolean goLinkUrl;
    /**
     * First-tap latch shared by every tap target in onViewClicked.
     */
    public boolean isClick;

    /**
     * Expected certificate string handed to SignCheck through getRealCer in grantSuccess.
     */
    public String realCer = "27:4F:DC:1E:61:2E:8C:1C:DF:F5:CB:C5:5A:55:A7:B5:36:D2:94:01";

    /**
     * 通过校验,准许进入App.
     */
    private void alreadyHasPermissionSoGoNextPage() {
        // init() runs synchronously, after the two config requests and before the one-second delay
        // ends. So invite() has filled inviteRedpackCode before the delayed launch-page callback
        // can reach goActivity.
        getSwitchConfig();
        getBottomIcon();
        new Handler().postDelayed(this::getLaunchPage, 1000);
        init();
    }

    /**
     * Progress runs from 100 down: ticks come every 50 ms and show millisUntilFinished / 50 + 1.
     * For 5000 ms a tick at 2500 ms left shows 51, and at 49 ms left it shows 1. For the 4000 ms
     * case the bar starts at about 80.
     */
    private void createTime(long time) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        commonProgress.setMaxProgress(100);
        mTimer = new CountDownTimer(time, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The view may already be gone when a late tick or finish arrives, so both
                // callbacks stop quietly rather than touching it.
                if (commonProgress == null) return;
                commonProgress.changeProgress(((int) (millisUntilFinished / 50) + 1));
            }

            @Override
            public void onFinish() {
                if (commonProgress == null) return;
                commonProgress.setVisibility(View.GONE);
                // goLinkUrl is still false on this path unless a content layout was tapped, so the
                // main screen opens without the link.
                goActivity();
                mTimer.cancel();
            }
        }.start();
    }

    /**
     * Gathers every non-empty tab icon URL from the bottom-icon response and hands them to
     * WebpDownLoader in one batch. Play contributes only its selected URL; home, live, message,
     * mine and square each add selected then unselected. A failed response or null data downloads
     * nothing, while data with every URL blank still passes an empty list.
     */
    private void getBottomIcon() {
        if (mMiscViewModel != null) {
            mMiscViewModel.getBottomIcon().observe(this, response -> {
                if (response.succeed()) {
                    BottomIconInfo info = response.getData();
                    if (info == null) {
                        return;
                    }
                    List<String> urls = new ArrayList<>();
                    if (info.getPlay() != null && !TextUtils.isEmpty(info.getPlay().getSelectedUrl())) {
                        urls.add(info.getPlay().getSelectedUrl());
                    }
                    if (info.getHome() != null) {
                        if (!TextUtils.isEmpty(info.getHome().getSelectedUrl())) {
                            urls.add(info.getHome().getSelectedUrl());
                        }
                        if (!TextUtils.isEmpty(info.getHome().getUnSelectedUrl())) {
                            urls.add(info.getHome().getUnSelectedUrl());
                        }
                    }
                    if (info.getLive() != null) {
                        if (!TextUtils.isEmpty(info.getLive().getSelectedUrl())) {
                            urls.add(info.getLive().getSelectedUrl());
                        }
                        if (!TextUtils.isEmpty(info.getLive().getUnSelectedUrl())) {
                            urls.add(info.getLive().getUnSelectedUrl());
                        }
                    }
                    if (info.getMessage() != null) {
                        if (!TextUtils.isEmpty(info.getMessage().getSelectedUrl())) {
                            urls.add(info.getMessage().getSelectedUrl());
                        }
                        if (!TextUtils.isEmpty(info.getMessage().getUnSelectedUrl())) {
                            urls.add(info.getMessage().getUnSelectedUrl());
                        }
                    }
                    if (info.getMine() != null) {
                        if (!TextUtils.isEmpty(info.getMine().getSelectedUrl())) {
                            urls.add(info.getMine().getSelectedUrl());
                        }
                        if (!TextUtils.isEmpty(info.getMine().getUnSelectedUrl())) {
                            urls.add(info.getMine().getUnSelectedUrl());
                        }
                    }
                    if (info.getSquare() != null) {
                        if (!TextUtils.isEmpty(info.getSquare().getSelectedUrl())) {
                            urls.add(info.getSquare().getSelectedUrl());
                        }
                        if (!TextUtils.isEmpty(info.getSquare().getUnSelectedUrl())) {
                            urls.add(info.getSquare().getUnSelectedUrl());
                        }
                    }
                    new WebpDownLoader().download(urls);
                }
            });
        }
    }

    /**
     * Only the first entry of the list is used. A failed response, an empty or null list, a blank
     * image URL or an image type outside 1 to 4 all go straight to goActivity with no countdown.
     * Types 1 and 3 share the anchor views, 2 uses the recommend views, and 4 builds the activity
     * layout.
     */
    private void getLaunchPage() {
        if (mMiscViewModel != null) {
            mMiscViewModel.getLaunchPage().observe(this, response -> {
                if (response.succeed()) {
                    List<LaunchPageInfo> list = response.getData();
                    if (list != null && list.size() > 0) {
                        LaunchPageInfo info = list.get(0);
                        if (TextUtils.isEmpty(info.getImgUrl())) {
                            goActivity();
                        } else {
                            linkUrl = info.getLinkUrl();
                            showType = info.getImgType();
                            // Type 1 shows the anchor layout with its inner linear layout for a 5
                            // second countdown.
                            if (info.getImgType() == 1) {
                                ivBg.setVisibility(View.GONE);
                                llyAnchor.setVisibility(View.VISIBLE);
                                GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), info.getImgUrl(), ivRecommendBg);
                                GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), info.getCoverUrl(), tvAnchorTitle);
                                tvAnchorMsg.setText(info.getContentText());
                                commonProgress.show(R.drawable.bg_black_50_cr, getResources().getColor(R.color.white));
                                rlyAnchor.setVisibility(View.VISIBLE);
                                createTime(5 * 1000);
                            } else if (info.getImgType() == 2) {
                                GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), info.getImgUrl(), ivHead);
                                ivBg.setVisibility(View.GONE);
                                tvRecommendMsg.setText(info.getContentText());
                                commonProgress.show(R.drawable.bg_black_white_50_cr, getResources().getColor(R.color.color_black_50));
                                rlyRecommend.setVisibility(View.VISIBLE);
                                createTime(5 * 1000);
                            } else if (info.getImgType() == 3) {
                                llyAnchor.setVisibility(View.GONE);
                                ivBg.setVisibility(View.GONE);
                                GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), info.getImgUrl(), ivRecommendBg);
                                GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), info.getCoverUrl(), tvAnchorTitle);
                                tvAnchorMsg.setText(info.getContentText());
                                commonProgress.show(R.drawable.bg_black_50_cr, getResources().getColor(R.color.white));
                                rlyAnchor.setVisibility(View.VISIBLE);
                                createTime(4 * 1000);
                            } else if (info.getImgType() == 4) {
                                setAxtivityBg(info);
                            } else {
                                goActivity();
                            }
                        }
                    } else {
                        goActivity();
                    }
                } else {
                    goActivity();
                }
            });
        }
    }

    /**
     * Returns the realCer field unchanged.
     */
    private String getRealCer() {
        return realCer;
    }

    /**
     * On success the returned config object saves itself; a failure is ignored, and nothing else
     * in this class waits for this request.
     */
    private void getSwitchConfig() {
        if (mMiscViewModel != null) {
            mMiscViewModel.getSwitchConfig().observe(this, response -> {
                if (response.isSucces()) {
                    response.getData().save();
                }
            });
        }
    }

    /**
     * The login check's result picks the destination. On success the main screen opens, carrying
     * the LinkUrl extra only when a content layout was tapped and linkUrl is non-empty;
     * DigitalUnionTask then runs and the splash finishes. On failure the server message is toasted
     * only while a user is stored; the session is then logged out and the login screen opens.
     */
    private void goActivity() {
        mLoginViewModel.checkLogin(TextUtils.isEmpty(inviteRedpackCode) ? "" : inviteRedpackCode).observe(this, res -> {
            if (res.succeed()) {
                // Cleared only on success; on the failure branch a link stored by a tap stays in
                // this preference while the login screen opens.
                UserAppConfigSharedPreferences.setAppInfoString("SplashLinkUrl", "");
                if (goLinkUrl) {
                    if (TextUtils.isEmpty(linkUrl)) {
                        startActivity(new Intent(this, MainActivity.class));
                    } else {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("LinkUrl", TextUtils.isEmpty(linkUrl) ? "" : linkUrl);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                new DigitalUnionTask().run();
                finish();
            } else {
                if (UserManager.getInstance().getUser() != null) {
                    FloatingApplication.getInstance().showToast(res.getMsg());
                }
                mLoginViewModel.logout();
                startActivity(LoginActivity.newIntent(this));
                finish();
            }
        });
    }

    /**
     * The accepted state is written before the signature check, so SHOW_AGREEMENT stays false even
     * when the check fails. A failed check shows SignCheck's tips and navigates nowhere from here.
     * isInit is true only from the dialog-accept paths, so FloatingApplication.init() runs here
     * only when the agreement was just accepted.
     */
    private void grantSuccess(boolean isInit) {
        AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, false);
        SignCheck signCheck = new SignCheck(this, getRealCer());
        if (!signCheck.check()) {
            signCheck.showCheckErrorTips();
        } else {
            alreadyHasPermissionSoGoNextPage();
            if (isInit) {
                FloatingApplication.getInstance().init();
            }
        }
    }

    /**
     * After invite() records any link codes, clipboard text starting with "prettyInviteCode=" is
     * saved as INVITE_CODE with that marker removed; for example "prettyInviteCode=AB12" stores
     * "AB12". The customer and auth-config requests are skipped when the login view model was
     * never created.
     */
    private void init() {
        if (init) return;
        init = true;
        invite();
        String clipboard = ClipboardUtil.getClipContent(this);
        if (clipboard.startsWith("prettyInviteCode=")) {
            String newInviteCode = clipboard.replace("prettyInviteCode=", "");
            AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.INVITE_CODE, newInviteCode);
        }
        if (mLoginViewModel == null) return;
        mLoginViewModel.customer().observe(this, res -> {
            if (res.succeed()) {
                CustomerInfoSharedPreferences.setCustomerInfo(res.getData());
            }
        });
        mAuthViewModel.getAuthConfig().observe(this, response -> {
            if (response.succeed()) {
                List<AuthConfigInfo> list = response.getData().getList();
                // Each scene's count is stored under the scene as key, so a scene listed twice
                // keeps the last count.
                for (AuthConfigInfo info : list) {
                    AppConfigSharedPreferences.setAppInfoInt(this, info.getScene(), info.getCount());
                    Log.d("SceneCount", info.getScene() + " " + info.getCount());
                }
            }
        });
    }

    /**
     * Reads invite data from a view intent into preferences and then into fields. IS_WEB_OPEN is
     * reset on every run, so a red-pack code is used only when this launch's link supplies it
     * again. GET_DATA is never reset here, so an invite code saved by an earlier link is still
     * read. For example, data ending in ?inviteRedpackCode=R1&inviteCode=C2 stores both and sets
     * the fields to R1 and C2.
     */
    private void invite() {
        AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.IS_WEB_OPEN, false);
        Intent intent = getIntent();
        boolean isWebOpenApp = Intent.ACTION_VIEW.equals(intent.getAction());
        if (isWebOpenApp) {
            Uri uri = intent.getData();
            if (uri != null) {
                String msg = uri.getQueryParameter("inviteRedpackCode");
                String inviteCode = uri.getQueryParameter("inviteCode");
                if (!TextUtils.isEmpty(msg)) {
                    AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_MSG, msg);
                    AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.IS_WEB_OPEN, true);
                }
                if (!TextUtils.isEmpty(inviteCode)) {
                    AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_INVITE_CODE, inviteCode);
                    AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.GET_DATA, true);
                }
            }
        }
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.IS_WEB_OPEN, false)) {
            inviteRedpackCode = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_MSG, "");
        }
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.GET_DATA, false)) {
            inviteCode = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_INVITE_CODE, "");
        }
    }

    /**
     * Builds the type 4 layout. Each of the four images falls back to a bundled drawable when its
     * URL is empty, and otherwise loads the URL with that drawable as placeholder. The content
     * text is parsed as HTML before the 5 second countdown starts.
     */
    private void setAxtivityBg(LaunchPageInfo info) {
        if (rlyStartUpActivityView != null) rlyStartUpActivityView.setVisibility(View.VISIBLE);
        if (ivBg != null) ivBg.setVisibility(View.GONE);
        if (TextUtils.isEmpty(info.getCoverUrl())) {
            ivActivityHeadBg.setImageResource(R.drawable.start_up_activity_head);
        } else {
            GlideLoader.loadResPlaceholderCenter(FloatingApplication.getInstance(), info.getCoverUrl(), ivActivityHeadBg, R.drawable.start_up_activity_head);
        }
        if (TextUtils.isEmpty(info.getRichTextUrl())) {
            ivActivityContentBg.setImageResource(R.drawable.start_up_activity_content_bg);
        } else {
            GlideLoader.loadResPlaceholderCenter(FloatingApplication.getInstance(), info.getRichTextUrl(), ivActivityContentBg, R.drawable.start_up_activity_content_bg);
        }
        if (TextUtils.isEmpty(info.getBackgroundUrl())) {
            ivActivityBg.setImageResource(R.drawable.start_up_activity_bg);
        } else {
            GlideLoader.loadResPlaceholderCenter(FloatingApplication.getInstance(), info.getBackgroundUrl(), ivActivityBg, R.drawable.start_up_activity_bg);
        }

        if (TextUtils.isEmpty(info.getImgUrl())) {
            ivActivityHead.setImageResource(R.mipmap.default_head_photo);
        } else {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), info.getImgUrl(), ivActivityHead);
        }
        tvActivityContent.setText(Html.fromHtml(info.getContentText()));
        commonProgress.show(R.drawable.bg_black_50_cr, getResources().getColor(R.color.white));
        createTime(5 * 1000);
    }

    /**
     * Shown after the first agreement dialog is declined. Accepting it behaves like accepting the
     * first dialog. Declining closes the screen without saving, so SHOW_AGREEMENT keeps its
     * default of true and the first dialog returns on the next launch.
     */
    private void showExtAgreementDialog() {
        agreementExtDialog = new AgreementExtDialog(this, view -> {
            agreementExtDialog.dismiss();
            grantSuccess(true);
        }, view -> {
            agreementExtDialog.dismiss();
            finish();
        });
        agreementExtDialog.showDialogComm();
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // A splash started on top of an existing task finishes at once when the intent was brought
        // to front or is the launcher's main intent. That early return leaves the view models
        // null, which the null checks in getBottomIcon, getLaunchPage, getSwitchConfig and init
        // cover.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
                    || (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action))) {
                finish();
                return;
            }
        }
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        // Built directly rather than through ViewModelProvider, so each activity instance gets its
        // own.
        mAuthViewModel = new AuthViewModel();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        if (ivBgAnchor != null) {
            ivBgAnchor.setAlpha(0.8f);
        }
        // The head's top margin keeps the ratio 208/814 of the screen height; for example, a 1628
        // px screen gives 416 px. The multiplication comes first so integer division does not
        // truncate early.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivHead.getLayoutParams();
        params1.setMargins(0, DensityUtil.getScreenHeight() * 208 / 814, 0, 0);
        ivHead.setLayoutParams(params1);

        // SHOW_AGREEMENT defaults to true, so a first launch shows the dialog; once grantSuccess
        // has stored false, later launches go straight to the grant step without re-running
        // FloatingApplication.init().
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            agreementDialog = new AgreementDialog(this, view -> {
                agreementDialog.dismiss();
                grantSuccess(true);
            }, view -> {
                agreementDialog.dismiss();
                showExtAgreementDialog();
            });
            agreementDialog.showDialogComm();
        } else {
            grantSuccess(false);
        }
        // Clears any link left by an earlier launch before a new tap can store one.
        UserAppConfigSharedPreferences.setAppInfoString("SplashLinkUrl", "");
    }

    @Override
    public void loadData() {
        // Both calls go through PushNotifyUtil's getInstance with this activity, post first and
        // destroy second.
        PushNotifyUtil.Companion.getInstance(this).post();
        PushNotifyUtil.Companion.getInstance(this).destroy();
    }

    /**
     * Left empty, so status-bar calls on this activity change nothing.
     */
    @Override
    public void setStatusBar(int color, boolean lightMode) {
    }

    @Override
    public boolean needChangeGray() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops a pending onFinish from calling goActivity after the screen is
        // destroyed.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Tapping the progress view navigates without the link. Tapping any content layout also stores
     * linkUrl in preferences and requests the link extra, then logs an analytics event. Type 3
     * logs a banner click and types 1 or 2 an anchor-recommendation click; type 4 logs nothing.
     */
    @OnClick({R.id.rly_recommend, R.id.rly_anchor, R.id.rly_start_up_activity_view, R.id.common_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_progress:
                // After any tap has navigated, the skip button does nothing.
                if (isClick) return;
                isClick = true;
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                goActivity();
                break;
            case R.id.rly_start_up_activity_view:
            case R.id.rly_recommend:
            case R.id.rly_anchor:
                // Set before the latch check, so it is already true by the time goActivity's
                // callback reads it.
                goLinkUrl = true;
                if (isClick) return;
                isClick = true;
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                // goActivity clears this preference again once the login check succeeds.
                UserAppConfigSharedPreferences.setAppInfoString("SplashLinkUrl", linkUrl);
                goActivity();
                if (showType == 3) {
                    MobAgent.pushClickStartupBanner(this);
                } else if (showType == 1 || showType == 2) {
                    MobAgent.pushClickStartupAnchorRecommendation(this);
                }
                break;
            default:
                break;
        }
    }

}
