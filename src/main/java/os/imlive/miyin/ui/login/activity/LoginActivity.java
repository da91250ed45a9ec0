/*
 * Runs the login screen. It reads an optional logout reason and a preset account from the
 * launching intent, clears the session through LoginViewModel, and offers QQ, WeChat, SMS and
 * carrier one-click login. The QQ, WeChat, SMS and one-click routes go through setAgreement, which
 * runs the chosen route at once only when the agreement checkbox is checked; otherwise a dialog
 * checks it and then runs the same route. QQ tokens arrive in onAuthBackActivity and WeChat codes
 * through an EventBus message. Each route fetches an account list and hands it to
 * LoginExtKt.dealWithAccountList with three callbacks that fill an intent, start the login
 * request, or fill a request parameter, and the outcome returns through the login state observed
 * in initVariables. One-click attempts are counted per day in shared preferences, and a 90-second
 * timer repeats the phone-number prefetch while the one-click panel is shown.
 */
package os.imlive.miyin.ui.login.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.tencent.tauth.Tencent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.model.AuthInfo;
import os.imlive.miyin.data.model.LogoutInfo;
import os.imlive.miyin.data.model.MessageEvent;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.data.repository.UserAppConfigSharedPreferences;
import os.imlive.miyin.share.ShareOperationInterface;
import os.imlive.miyin.share.TencentQq;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.live.dialog.DialogExtKt;
import os.imlive.miyin.ui.widget.dialog.AgreementDialog;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.ui.widget.dialog.ForbidDialog;
import os.imlive.miyin.util.CaptchaConfigurationUtils;
import os.imlive.miyin.util.CommonUtils;
import os.imlive.miyin.util.DateUtil;
import os.imlive.miyin.util.MobAgent;
import os.imlive.miyin.util.NetUtils;
import os.imlive.miyin.util.PushNotifyUtil;
import os.imlive.miyin.util.StatusBarUtil;
import os.imlive.miyin.vm.LoginViewModel;
import os.imlive.miyin.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */

public class LoginActivity extends WXEntryActivity implements ShareOperationInterface {

    /**
     * Extra key for the Parcelable LogoutInfo read in initVariables; a null value means a plain
     * launch, and showConfirmDialog then shows no dialog.
     */
    public static final String LOGOUT_INFO = "logout_info";
    /**
     * Extra key for a preset account; it is read in initVariables and forwarded unchanged to
     * PhoneSMSLoginActivity.
     */
    public static final String LOGIN_ACCOUNT = "login_account";
    /**
     * Horizontal travel, in pixels, of the background slide in startAnimation.
     */
    public int extWidth;
    /**
     * Created lazily on the first QQ login in setAgreement and reused afterwards; onActivityResult
     * forwards results only while it and its listener exist.
     */
    public TencentQq tencentQq;
    /**
     * At most one agreement dialog is kept: setAgreement dismisses the previous one before
     * building a new one.
     */
    public AgreementDialog agreementDialog;

    public static Intent newIntent(Context context) {
        return newIntent(context, null);
    }

    /**
     * NEW_TASK together with CLEAR_TASK lets the intent start from a non-activity context and
     * removes every other activity of the task, so login becomes the only screen.
     */
    public static Intent newIntent(Context context, LogoutInfo logoutInfo) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LOGOUT_INFO, logoutInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent newIntentWithAccount(Context context, String account) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The cast selects the Parcelable overload of putExtra, because a bare null would be
        // ambiguous between overloads; the effect is that mLogoutInfo reads back as null.
        intent.putExtra(LOGOUT_INFO, (Parcelable) null);
        intent.putExtra(LOGIN_ACCOUNT, account);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public AppCompatImageView animationImg;
    public CheckBox ckView;
    public LinearLayout llyNewLogin;
    public LinearLayoutCompat llyPhone;
    public AppCompatImageView loginQQImg;
    public AppCompatImageView loginWXImg;
    public LinearLayout llyQqWxLogin;
    public AppCompatButton btnChangeUrl;

    public LogoutInfo mLogoutInfo;
    public ForbidDialog forbidDialog;
    public CommDialog commDialog;
    /**
     * Invitation code read in showConfirmDialog; the login helpers send null or empty as "", while
     * the intent callbacks put the field as it is.
     */
    public String inviteRedpackCode;
    public LoginViewModel mLoginViewModel;
    /**
     * The single live refresh timer; createTime cancels the previous one before replacing it, and
     * onDestroy cancels it for good.
     */
    public CountDownTimer mTimer;
    public int onrClickAuth;

    public String loginAccount;

    @Override
    public int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        mLogoutInfo = intent.getParcelableExtra(LOGOUT_INFO);
        loginAccount = intent.getStringExtra(LOGIN_ACCOUNT);
        EventBus.getDefault().register(this);
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Clears any previous session before a new login starts.
        mLoginViewModel.logout();
        mLoginViewModel.getLoginState().observe(this, response -> {
            // Only two login states are handled here: state 1 closes the one-click page through
            // CaptchaConfigurationUtils, and state 6 swaps the one-click panel for the phone
            // panel; every other state does nothing in this screen.
            LoginExtKt.dealWithLoginResponse(LoginActivity.this, response, state -> {
                switch (state) {
                    case 1:
                        CaptchaConfigurationUtils.quitActivity(LoginActivity.this);
                        break;
                    case 6:
                        if (llyPhone != null) {
                            llyPhone.setVisibility(View.VISIBLE);
                        }
                        if (llyNewLogin != null) {
                            llyNewLogin.setVisibility(View.GONE);
                        }
                        break;
                }
                return null;
            });

            return;
        });
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        MobAgent.pushLoginLookOver(this);
        animationImg = (AppCompatImageView) findViewById(R.id.animation_img);
        ckView = (CheckBox) findViewById(R.id.ck_view);
        llyNewLogin = (LinearLayout) findViewById(R.id.lly_new_login);
        llyPhone = (LinearLayoutCompat) findViewById(R.id.lly_phone);
        loginQQImg = (AppCompatImageView) findViewById(R.id.login_qq_img);
        loginWXImg = (AppCompatImageView) findViewById(R.id.login_wx_img);
        llyQqWxLogin = (LinearLayout) findViewById(R.id.lly_qq_wx_login);
        btnChangeUrl = (AppCompatButton) findViewById(R.id.btnChangeUrl);
        // The social row is shown when at least one client is installed, with each icon shown only
        // for its own client; with neither, INVISIBLE hides the row but keeps its layout space.
        boolean isQQInstall = CommonUtils.isQQClientAvailable(this);
        boolean isWXInstall = CommonUtils.isWeixinAvilible(this);
        if (isQQInstall || isWXInstall) {
            llyQqWxLogin.setVisibility(View.VISIBLE);
            loginQQImg.setVisibility(isQQInstall ? View.VISIBLE : View.GONE);
            loginWXImg.setVisibility(isWXInstall ? View.VISIBLE : View.GONE);
        } else {
            llyQqWxLogin.setVisibility(View.INVISIBLE);
        }

        // The stored day and the stored attempt count are compared with today's yyyyMMdd string in
        // requestPhonePermission to apply a daily one-click limit.
        String phoneLoginDate = UserAppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.DAY_QUICK_LOGIN_TIME, "");

        quickLoginNum = UserAppConfigSharedPreferences.getAppInfoInt(this, AppConfigSharedPreferences.DAY_QUICK_LOGIN_NUM, 0);
        String nowPhoneLoginDate = DateUtil.getFormatDate(System.currentTimeMillis(), "yyyyMMdd");

        // Runs before the checkbox is restored and before the prefetch, so the invitation code and
        // any logout dialog are ready first.
        showConfirmDialog();
        boolean isAgree = AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.IS_AGREE, false);
        ckView.setChecked(isAgree);
        // The one-click prefetch is tried only while mobile data is on; otherwise the phone panel
        // is shown straight away.
        if (NetUtils.isMobileEnabled(this)) {
            requestPhonePermission(phoneLoginDate, nowPhoneLoginDate);
        } else {
            if (llyPhone != null) {
                llyPhone.setVisibility(View.VISIBLE);
            }
        }
        changeTitle();
    }

    @Override
    public void loadData() {
        // Clears the stored youth-mode hint time, then posts and destroys the push notification
        // helper, in that order.
        UserAppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.YOUTH_MODE_AGO_HINT_TIME, "");
        PushNotifyUtil.Companion.getInstance(this).post();
        PushNotifyUtil.Companion.getInstance(this).destroy();
    }

    private void changeTitle() {

    }

    private Unit updateLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tencentQq != null && tencentQq.iUiListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, tencentQq.iUiListener);
            if (requestCode == 10100) {
                if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                    Tencent.handleResultData(data, tencentQq.iUiListener);
                }
            }
        }
    }

    @Override
    public void onAuthBackActivity(AuthInfo authInfo, int type) {
        mLoginViewModel.getQQUserList(authInfo.getToken(), "QQ_APP_ID_PLACEHOLDER", 0)
                .observe(this, response -> LoginExtKt.dealWithAccountList(LoginActivity.this, "QQ", response,
                        getQQLoginIntentFunction(authInfo), dealQQLoginFunction(authInfo), param -> {
                            param.setQQToken(authInfo.getToken());
                            param.setAppId("QQ_APP_ID_PLACEHOLDER");
                            param.setType(4);
                            return null;
                        }));

    }

    @Override
    public void onShareSuccess(Object object, int type) {
    }

    @Override
    public void onShareCancel(Object object, int type) {
    }

    @Override
    public void onShareError(Object object, int type) {
    }


    @Override
    public void onAuthError(String s, int type) {
        // Shows the SDK's error text unchanged as a toast.
        FloatingApplication.getInstance().showToast(s);
    }

    /**
     * Each of the three login helpers shows the progress dialog first and replaces a null or empty
     * invitation code with ""; the result comes back through the login state observer.
     */
    private void loginWithQq(String token, long onrClickAuth) {
        showDialogWith(R.string.login_ing);
        mLoginViewModel.qqLogin(this, token, TextUtils.isEmpty(inviteRedpackCode) ? "" : inviteRedpackCode, onrClickAuth);
    }

    private void loginWithWx(String code, long onrClickAuth) {
        showDialogWith(R.string.login_ing);
        mLoginViewModel.wxLogin(this, code, TextUtils.isEmpty(inviteRedpackCode) ? "" : inviteRedpackCode, onrClickAuth);
    }

    private void quickLogin(String accessToken, String token, long onrClickAuth) {
        showDialogWith(R.string.login_ing);
        mLoginViewModel.quickLogin(this, accessToken, token, TextUtils.isEmpty(inviteRedpackCode) ? "" : inviteRedpackCode, onrClickAuth);
    }

    /**
     * Both the success and the error path add one to quickLoginNum and save it, so failed token
     * requests also count toward the daily limit. On success, the account list is fetched and all
     * three callbacks give the SDK's token to the accessToken slot and its accessToken to the
     * token slot. The other-login button closes the one-click page and goes through
     * setAgreement(3), which checks the agreement again.
     */
    private void quickLogin() {
        CaptchaConfigurationUtils.QuickLogineGetToken(this, new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String accessToken, String token) {
                quickLoginNum++;
                UserAppConfigSharedPreferences.setAppInfoInt(LoginActivity.this, AppConfigSharedPreferences.DAY_QUICK_LOGIN_NUM, quickLoginNum);
                mLoginViewModel.getOneClickUserList(token, accessToken).observe(LoginActivity.this, response -> {
                            LoginExtKt.dealWithAccountList(LoginActivity.this, "QuickLogin", response,
                                    getQuickLoginIntentFunction(accessToken, token),
                                    dealQuickLoginFunction(accessToken, token), param -> {
                                        param.setToken(accessToken);
                                        param.setAccessToken(token);
                                        param.setType(2);
                                        return null;
                                    }
                            );
                        }
                );
            }

            @Override
            public void onGetTokenError(String code, String message) {
                quickLoginNum++;
                UserAppConfigSharedPreferences.setAppInfoInt(LoginActivity.this, AppConfigSharedPreferences.DAY_QUICK_LOGIN_NUM, quickLoginNum);
                FloatingApplication.getInstance().showToast(message);
            }
        }, new OnOtherLoginListener() {

            @Override
            public void clickOtherLogin() {
                CaptchaConfigurationUtils.quitActivity(LoginActivity.this);
                setAgreement(3);
            }
        });
    }


    /**
     * Shows a loading dialog until the carrier answers. On success the one-click panel replaces
     * the phone panel and the refresh timer starts; on error the phone panel is shown. Posting
     * through a view with a zero delay puts the changes on the main thread's queue, and the views
     * are checked for null again when the post runs.
     */
    private void quickLoginGetPhone() {
        showDialog();
        CaptchaConfigurationUtils.QuickLoginGetPhone(this, new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                if (llyNewLogin != null) {
                    llyNewLogin.postDelayed(() -> {
                        cancelDialog();
                        if (llyNewLogin != null) {
                            llyNewLogin.setVisibility(View.VISIBLE);
                        }
                        if (llyPhone != null) {
                            llyPhone.setVisibility(View.GONE);
                        }
                        createTime();
                    }, 0);
                }
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
                if (llyPhone != null) {
                    llyPhone.postDelayed(() -> {
                        cancelDialog();
                        if (llyPhone != null) {
                            llyPhone.setVisibility(View.VISIBLE);
                        }
                        if (llyNewLogin != null) {
                            llyNewLogin.setVisibility(View.GONE);
                        }
                    }, 0);
                }
            }
        });
    }


    /**
     * One-click attempts made today, mirrored in DAY_QUICK_LOGIN_NUM.
     */
    public int quickLoginNum;

    /**
     * A missing or different stored day starts a new day: the count is reset to 0, today's date is
     * saved, and the prefetch runs. On the same day, a count of 11 or more shows only the phone
     * panel, while a count of exactly 10 still allows the prefetch.
     */
    private void requestPhonePermission(String phoneLoginDate, String nowPhoneLoginDate) {
        if (TextUtils.isEmpty(phoneLoginDate) || !phoneLoginDate.equals(nowPhoneLoginDate)) {
            quickLoginNum = 0;
            UserAppConfigSharedPreferences.setAppInfoInt(LoginActivity.this, AppConfigSharedPreferences.DAY_QUICK_LOGIN_NUM, 0);
            UserAppConfigSharedPreferences.setAppInfoString(LoginActivity.this, AppConfigSharedPreferences.DAY_QUICK_LOGIN_TIME, nowPhoneLoginDate);
            quickLoginGetPhone();
        } else {
            if (quickLoginNum > 10) {
                llyPhone.setVisibility(View.VISIBLE);
            } else {
                quickLoginGetPhone();
            }
        }
    }

    /**
     * A 90000 ms countdown with unused 1000 ms ticks; when it finishes, the phone number is
     * prefetched again with both results ignored and createTime starts a new countdown, so the
     * prefetch repeats every 90 seconds until onDestroy cancels mTimer.
     */
    private void createTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }

        CountDownTimer countDownTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                CaptchaConfigurationUtils.QuickLoginGetPhone(LoginActivity.this, new QuickLoginPreMobileListener() {
                    @Override
                    public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {

                    }

                    @Override
                    public void onGetMobileNumberError(String YDToken, String msg) {

                    }
                });
                createTime();
            }
        };
        mTimer = countDownTimer;
        countDownTimer.start();
    }


    private void goPhoneSMSLoginActivity() {
        Intent intent = new Intent(this, PhoneSMSLoginActivity.class);
        // loginAccount is forwarded as it is, including null when the launch carried no account.
        intent.putExtra(LOGIN_ACCOUNT, loginAccount);
        startActivity(intent);
    }

    @OnClick(value = {R.id.login_qq_img, R.id.login_wx_img, R.id.tv_phone, R.id.tv_new_login, R.id.login_tv_service, R.id.login_tv_agreement, R.id.rly_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_qq_img:
                setAgreement(1);
                break;
            case R.id.login_wx_img:
                setAgreement(2);
                break;
            case R.id.login_tv_phone:
            case R.id.tv_phone:
                setAgreement(3);
                break;
            case R.id.tv_new_login:
                setAgreement(4);
                break;
            case R.id.login_tv_service:
                startActivity(WebViewActivity.newIntent(this, UrlConfig.getUserAgreement()));
                break;
            case R.id.login_tv_agreement:
                startActivity(WebViewActivity.newIntent(this, UrlConfig.getPrivacyPolicy()));
                break;
            case R.id.rly_click:
                if (ckView.isChecked()) {
                    ckView.setChecked(false);
                    AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.IS_AGREE, false);
                } else {
                    setAgreement(0);
                }
                break;
        }
    }

    @Override
    public void resetStatusColor() {
        super.resetStatusColor();
        // The flag is set after the parent reset, so the parent's reset cannot overwrite it.
        isWhite = true;
    }

    /**
     * With the box checked, the route runs at once; QQ, WeChat and SMS report login modes 2, 1 and
     * 3, and one-click reports none. Unchecked, a fresh dialog runs the route on confirm after
     * checking the box and saving IS_AGREE as true, while cancel only dismisses it. For example,
     * tapping WeChat while unchecked and then confirming checks the box, saves true, reports mode
     * 1 and calls wxlogin; code 0 only checks the box.
     */
    private void setAgreement(int type) {
        if (ckView.isChecked()) {
            if (type == 1) {
                MobAgent.pushLoginMode(LoginActivity.this, 2);
                if (tencentQq == null) {
                    tencentQq = new TencentQq(this, this);
                }
                tencentQq.start();
            } else if (type == 2) {
                MobAgent.pushLoginMode(LoginActivity.this, 1);
                wxlogin();
            } else if (type == 3) {
                MobAgent.pushLoginMode(LoginActivity.this, 3);
                goPhoneSMSLoginActivity();
            } else if (type == 4) {
                quickLogin();
            }

        } else {

            if (agreementDialog != null) {
                agreementDialog.dismiss();
            }
            agreementDialog = new AgreementDialog(this, v -> {
                agreementDialog.dismiss();
                ckView.setChecked(true);
                AppConfigSharedPreferences.setAppInfoBoolean(LoginActivity.this, AppConfigSharedPreferences.IS_AGREE, true);
                if (type == 0) {
                    ckView.setChecked(true);
                } else if (type == 1) {
                    MobAgent.pushLoginMode(LoginActivity.this, 2);
                    if (tencentQq == null) {
                        tencentQq = new TencentQq(LoginActivity.this, LoginActivity.this);
                    }
                    tencentQq.start();
                } else if (type == 2) {
                    MobAgent.pushLoginMode(LoginActivity.this, 1);
                    wxlogin();
                } else if (type == 3) {
                    MobAgent.pushLoginMode(LoginActivity.this, 3);
                    goPhoneSMSLoginActivity();
                } else if (type == 4) {
                    quickLogin();
                }
            }, v -> agreementDialog.dismiss());

            agreementDialog.showDialogComm();
        }
    }

    /**
     * The invitation code is read before the null check, so it is set even when there is no logout
     * info. AUTH and KICK show a one-button notice; BAN, BAN_DEVICE and LOGOUT show the forbid
     * dialog with the whole LogoutInfo; any other type shows nothing. Both dialogs are created
     * once and reused.
     */
    private void showConfirmDialog() {
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.IS_WEB_OPEN, false)) {
            inviteRedpackCode = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_MSG, "");
        }
        if (mLogoutInfo == null) {
            return;
        }
        String type = mLogoutInfo.getType();
        mLoginViewModel.logout();
        if (LogoutInfo.Type.AUTH.name().equals(type) || LogoutInfo.Type.KICK.name().equals(type)) {
            if (commDialog == null) {
                commDialog = new CommDialog(this);
            }
            commDialog.showOneButtonDialog(getString(R.string.account_kick), getString(R.string.sure), null, null);

        } else if (LogoutInfo.Type.BAN.name().equals(type) || LogoutInfo.Type.BAN_DEVICE.name().equals(type)
                || LogoutInfo.Type.LOGOUT.name().equals(type)) {
            if (forbidDialog == null) {
                forbidDialog = new ForbidDialog(this);
            }
            forbidDialog.showForbidDialog(mLogoutInfo);
        }
    }

    public OnOtherLoginListener otherLoginListener;

    public void setOtherLoginListener(OnOtherLoginListener otherLoginListener) {
        this.otherLoginListener = otherLoginListener;
    }

    /**
     * Callback for the other-login action on the one-click page; quickLogin passes one that closes
     * that page and opens SMS login.
     */
    public interface OnOtherLoginListener {

        void clickOtherLogin();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void startAnimation() {
        // Slides the image from 0 to -extWidth over 10 seconds at constant speed, then back,
        // forever, because REVERSE mode and INFINITE repeats make it move back and forth.
        ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(animationImg, "translationX", 0, -extWidth);
        translateAnimation.setRepeatMode(ValueAnimator.REVERSE);
        translateAnimation.setDuration(10000);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatCount(ValueAnimator.INFINITE);
        translateAnimation.start();
    }

    @Override
    public void setStatusBar(int colorRes, boolean isActionBarTrans) {
        StatusBarUtil.setImmersiveStatusBar(this, false);
        StatusBarUtil.setTranslucentStatus(this);
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getMessageEventCode() == 2) {
            String code = (String) event.getMessageEventObject();
            mLoginViewModel.getWechatUserList(code, "WX_APP_ID_PLACEHOLDER", "0").observe(this,
                    response -> LoginExtKt.dealWithAccountList(LoginActivity.this, "WeChat", response,
                            getWXIntentFunction(code), dealWXLoginFunction(code), param -> {
                                param.setCode(code);
                                param.setAppId("WX_APP_ID_PLACEHOLDER");
                                param.setType(3);
                                return null;
                            }));
        } else if (event.getMessageEventCode() == 3) {
            finish();
        }
    }

    @NonNull
    private Function1<Intent, Unit> getWXIntentFunction(String code) {
        return intent -> {
            intent.putExtra("loginWay", 2);
            intent.putExtra("code", code);
            intent.putExtra("type", 0);
            intent.putExtra("inviteRedpackCode", inviteRedpackCode);
            return null;
        };
    }

    @NonNull
    private Function1<Intent, Unit> getQQLoginIntentFunction(AuthInfo authInfo) {
        return intent -> {
            intent.putExtra("loginWay", 1);
            intent.putExtra("accessToken", authInfo.getToken());
            intent.putExtra("type", 0);
            intent.putExtra("inviteRedpackCode", inviteRedpackCode);
            return null;
        };
    }

    @NonNull
    private Function1<Intent, Unit> getQuickLoginIntentFunction(String accessToken, String token) {
        return intent -> {
            intent.putExtra("loginWay", 0);
            intent.putExtra("accessToken", token);
            intent.putExtra("token", accessToken);
            intent.putExtra("type", 0);
            intent.putExtra("inviteRedpackCode", inviteRedpackCode);
            return null;
        };
    }

    @NonNull
    private Function1<Long, Unit> dealQQLoginFunction(AuthInfo authInfo) {
        return onrClickAuth -> {
            loginWithQq(authInfo.getToken(), onrClickAuth);
            return null;
        };
    }

    @NonNull
    private Function1<Long, Unit> dealWXLoginFunction(String code) {
        return onrClickAuth -> {
            loginWithWx(code, onrClickAuth);
            return null;
        };
    }

    @NonNull
    private Function1<Long, Unit> dealQuickLoginFunction(String accessToken, String token) {
        return onrClickAuth -> {
            quickLogin(token, accessToken, onrClickAuth);
            return null;
        };
    }

    private void onChooseUrlTypeClick(View v) {
        // After a URL type is chosen, only changeTitle runs; the chosen type is not used here.
        DialogExtKt.showChooseUrlTypeDialog(this, type -> {
            changeTitle();
            return null;
        });
    }
}
