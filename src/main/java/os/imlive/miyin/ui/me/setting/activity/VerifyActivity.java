/*
 * Runs a two-step account check that leads to BindPhoneActivity. By default the user proves
 * ownership of the stored phone with an SMS code, and can fall back to a name plus ID-number
 * check. The send-code button opens a captcha, and a validated captcha requests the SMS and starts
 * a 60-second countdown on that button. Submit sends whichever check matches the visible panel,
 * and any success opens BindPhoneActivity and finishes. Identity data from loadData supplies the
 * masked phone shown on screen, the number sent with the SMS check, and the status that decides
 * whether the phone-trouble link switches panels or offers help.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.IdentityInfo;
import os.imlive.miyin.data.model.RealNameInfo;
import os.imlive.miyin.data.model.SMSCode;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.AccountStringUtils;
import os.imlive.miyin.util.CaptchaConfigurationUtils;
import os.imlive.miyin.vm.AuthModel;
import os.imlive.miyin.vm.UserViewModel;

/**
 * Two panels, ll_verify_phone and ll_verify_identity, are toggled by visibility. Whichever one is
 * visible decides both what enables the submit button and which server check submit sends.
 */
public final class VerifyActivity
        extends BaseActivity implements View.OnClickListener {

    /**
     * Each view is looked up lazily with findViewById on first use through its getter, and Lazy
     * caches that first result. A getter therefore returns the real view only if it is first
     * called after the layout from getLayoutID is in place.
     */
    public final Lazy mImvBackDelegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            return findViewById(R.id.imv_back);
        }
    });
    public final Lazy mTvTitleDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return findViewById(R.id.tv_title);
        }
    });
    public final Lazy mHasPhoneLlDelegate = LazyKt.lazy(new Function0<LinearLayout>() {
        @Override
        public LinearLayout invoke() {
            return findViewById(R.id.has_phone_ll);
        }
    });
    public final Lazy mPhoneTvDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return findViewById(R.id.phone_tv);
        }
    });
    public final Lazy mLlVerifyPhoneDelegate = LazyKt.lazy(new Function0<LinearLayout>() {
        @Override
        public LinearLayout invoke() {
            return findViewById(R.id.ll_verify_phone);
        }
    });
    public final Lazy mHasNotIdentityLlDelegate = LazyKt.lazy(new Function0<LinearLayout>() {
        @Override
        public LinearLayout invoke() {
            return findViewById(R.id.has_not_identity_ll);
        }
    });
    public final Lazy mLlSmsDelegate = LazyKt.lazy(new Function0<LinearLayout>() {
        @Override
        public LinearLayout invoke() {
            return findViewById(R.id.ll_sms);
        }
    });
    public final Lazy mIdentitySmsCodeEtDelegate = LazyKt.lazy(new Function0<EditText>() {
        @Override
        public EditText invoke() {
            return findViewById(R.id.identity_sms_code_et);
        }
    });
    public final Lazy mIdentitySendSmsTvDelegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public AppCompatTextView invoke() {
            return findViewById(R.id.identity_send_sms_tv);
        }
    });
    public final Lazy mLlVerifyIdentityDelegate = LazyKt.lazy(new Function0<LinearLayout>() {
        @Override
        public LinearLayout invoke() {
            return findViewById(R.id.ll_verify_identity);
        }
    });
    public final Lazy mNameEtDelegate = LazyKt.lazy(new Function0<EditText>() {
        @Override
        public EditText invoke() {
            return findViewById(R.id.name_et);
        }
    });
    public final Lazy mNameTvDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return findViewById(R.id.name_tv);
        }
    });
    public final Lazy mUserIdEtDelegate = LazyKt.lazy(new Function0<EditText>() {
        @Override
        public EditText invoke() {
            return findViewById(R.id.user_id_et);
        }
    });
    public final Lazy mUserIdTvDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return findViewById(R.id.user_id_tv);
        }
    });
    public final Lazy mTvErrorDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return findViewById(R.id.tv_error);
        }
    });
    public final Lazy mSubmitTvDelegate = LazyKt.lazy(new Function0<AppCompatTextView>() {
        @Override
        public AppCompatTextView invoke() {
            return findViewById(R.id.submit_tv);
        }
    });

    public final Lazy mTvTroublePhoneDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return findViewById(R.id.tv_trouble_phone);
        }
    });
    public final Lazy mTvTroubleIdentityDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return findViewById(R.id.tv_trouble_identity);
        }
    });
    /**
     * Holds the captcha built on the most recent send-code click; each click replaces it.
     */
    public Captcha captcha;
    /**
     * Counts consecutive failed identity checks. A success resets it to 0, and every failure from
     * the third onward shows the help dialog.
     */
    public int errorTime;
    public AuthModel authModel;
    public UserViewModel userViewModel;
    /**
     * Set by loadData. Its auth status decides what the phone-trouble link does.
     */
    public IdentityInfo identityInfo;
    /**
     * Nested real-name data from identityInfo. It supplies the number that is masked on screen and
     * the number sent with the SMS check.
     */
    public RealNameInfo realNameInfo;
    /**
     * A 60-second countdown on the send-code button, started only after a successful SMS request
     * and cancelled in onDestroy.
     */
    public CountDownTimer mTimer;

    /**
     * Shared by the name and ID fields so that every edit re-evaluates whether submit is enabled.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            setButtonEnable();
        }
    };

    /**
     * Defaults to an empty string and is touched here only through its accessors; the setter
     * rejects null.
     */
    public String smsCode = "";

    /**
     * The code field gets its own watcher because, besides updating submit, it also controls the
     * send-code button.
     */
    private void initEt() {
        getMIdentitySmsCodeEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setButtonEnable();
                // The send button is toggled only while it shows one of its idle labels. During
                // the countdown its text is the formatted seconds, so with 42 s left neither label
                // matches and typing cannot re-enable a button the timer has disabled.
                if (Intrinsics.areEqual(getMIdentitySendSmsTv().getText().toString().trim(), getString(R.string.resend))
                        || Intrinsics.areEqual(getMIdentitySendSmsTv().getText().toString().trim(), getString(R.string.send_verification_code))) {
                    // An idle send button is enabled only while the code field holds at least one
                    // character.
                    getMIdentitySendSmsTv().setEnabled(getMIdentitySmsCodeEt().length() > 0);
                }
            }
        });
        getMNameEt().addTextChangedListener(textWatcher);
        getMUserIdEt().addTextChangedListener(textWatcher);
    }

    /**
     * All five clickable views share this activity as their listener, and onClick tells them apart
     * by view id.
     */
    private void initSetOnClickListener() {
        getMImvBack().setOnClickListener(this);
        getMIdentitySendSmsTv().setOnClickListener(this);
        getMSubmitTv().setOnClickListener(this);
        getMTvTroubleIdentity().setOnClickListener(this);
        getMTvTroublePhone().setOnClickListener(this);
    }

    /**
     * enableA holds when both name_tv and user_id_tv are visible. enableB depends on the panel:
     * the phone panel needs a non-empty code, and the identity panel needs both name and ID
     * non-empty. Example: on the identity panel with name "A" and an empty ID, enableB is false,
     * so submit stays disabled unless enableA holds.
     */
    private void setButtonEnable() {
        boolean enableA = getMUserIdTv().getVisibility() == View.VISIBLE && getMNameTv().getVisibility() == View.VISIBLE;
        boolean enableB = getMLlVerifyPhone().getVisibility() == View.VISIBLE ?
                !TextUtils.isEmpty(getMIdentitySmsCodeEt().getText().toString()) :
                !TextUtils.isEmpty(getMNameEt().getText().toString()) && !TextUtils.isEmpty(getMUserIdEt().getText().toString());
        getMSubmitTv().setEnabled(enableA || enableB);
    }

    /**
     * Switching panels disables submit without re-running setButtonEnable, so the button stays off
     * until the next edit in a watched field.
     */
    private void showVerifyIdentity() {
        getMLlVerifyPhone().setVisibility(View.GONE);
        getMTvTitle().setText("身份信息验证");
        getMTvTroublePhone().setVisibility(View.GONE);
        getMLlVerifyIdentity().setVisibility(View.VISIBLE);
        getMTvTroubleIdentity().setVisibility(View.VISIBLE);
        getMSubmitTv().setEnabled(false);
    }

    /**
     * The starting panel, chosen by initViews: phone panel and phone-trouble link shown, identity
     * parts hidden, submit disabled.
     */
    private void showVerifyPhone() {
        getMLlVerifyPhone().setVisibility(View.VISIBLE);
        getMTvTitle().setText("手机号验证");
        getMTvTroublePhone().setVisibility(View.VISIBLE);
        getMLlVerifyIdentity().setVisibility(View.GONE);
        getMTvTroubleIdentity().setVisibility(View.GONE);
        getMSubmitTv().setEnabled(false);
    }

    /**
     * Sends the stored country code prefixed with "+" and the stored phone, each read from
     * preferences with "" as the fallback, plus the captcha validate token. Nothing is sent if
     * userViewModel is null. Either outcome dismisses the dialog; success starts the countdown,
     * and failure toasts the server message.
     */
    private void sms(String validate, String code) {
        LiveData<BaseResponse<SMSCode>> sms = userViewModel == null ? null : userViewModel.sms(
                "+" + UserInfoSharedPreferences.getAppInfoString(this, UserInfoSharedPreferences.COUNTRY_CODE, ""),
                UserInfoSharedPreferences.getAppInfoString(this, UserInfoSharedPreferences.PHONE, ""), validate);
        if (sms != null) {
            sms.observe(this, response -> {
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.succeed()) {
                    cancelDialog();
                    // Requires the timer created in initVariables; checkNotNull throws if it is
                    // null.
                    Intrinsics.checkNotNull(mTimer);
                    mTimer.start();
                } else {
                    cancelDialog();
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        }
    }

    public final Captcha getCaptcha() {
        return captcha;
    }

    /**
     * Every getter here forces its lazy delegate and casts the result to the view type.
     */
    public final LinearLayout getMHasNotIdentityLl() {
        return (LinearLayout)mHasNotIdentityLlDelegate.getValue();
    }

    public final LinearLayout getMHasPhoneLl() {
        return (LinearLayout)mHasPhoneLlDelegate.getValue();
    }

    public final AppCompatTextView getMIdentitySendSmsTv() {
        return (AppCompatTextView)mIdentitySendSmsTvDelegate.getValue();
    }

    public final EditText getMIdentitySmsCodeEt() {
        return (EditText)mIdentitySmsCodeEtDelegate.getValue();
    }

    public final ImageView getMImvBack() {
        return (ImageView)mImvBackDelegate.getValue();
    }

    public final LinearLayout getMLlSms() {
        return (LinearLayout)mLlSmsDelegate.getValue();
    }

    public final LinearLayout getMLlVerifyIdentity() {
        return (LinearLayout)mLlVerifyIdentityDelegate.getValue();
    }

    public final LinearLayout getMLlVerifyPhone() {
        return (LinearLayout)mLlVerifyPhoneDelegate.getValue();
    }

    public final EditText getMNameEt() {
        return (EditText)mNameEtDelegate.getValue();
    }

    public final TextView getMNameTv() {
        return (TextView)mNameTvDelegate.getValue();
    }

    public final TextView getMPhoneTv() {
        return (TextView)mPhoneTvDelegate.getValue();
    }

    public final AppCompatTextView getMSubmitTv() {
        return (AppCompatTextView)mSubmitTvDelegate.getValue();
    }

    public final TextView getMTvError() {
        return (TextView)mTvErrorDelegate.getValue();
    }

    public final TextView getMTvTitle() {
        return (TextView)mTvTitleDelegate.getValue();
    }

    public final TextView getMTvTroubleIdentity() {
        return (TextView)mTvTroubleIdentityDelegate.getValue();
    }

    public final TextView getMTvTroublePhone() {
        return (TextView)mTvTroublePhoneDelegate.getValue();
    }

    public final EditText getMUserIdEt() {
        return (EditText)mUserIdEtDelegate.getValue();
    }

    public final TextView getMUserIdTv() {
        return (TextView)mUserIdTvDelegate.getValue();
    }

    public final String getSmsCode() {
        return smsCode;
    }

    public final TextWatcher getTextWatcher() {
        return textWatcher;
    }

    /**
     * Creates the countdown and both view models. sms relies on mTimer, and onClick and loadData
     * rely on authModel.
     */
    @Override
    public void initVariables(Bundle bundle) {
        try {
            // 60000 ms with 1000 ms ticks: onTick rewrites the button each second, and onFinish
            // restores it.
            mTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onFinish() {
                    if (getMIdentitySendSmsTv() == null) {
                        return;
                    }
                    // Setting the resend label makes the code-field watcher's label check match
                    // again, so later edits can toggle the button.
                    getMIdentitySendSmsTv().setText(R.string.resend);
                    getMIdentitySendSmsTv().setEnabled(true);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (getMIdentitySendSmsTv() == null) {
                        return;
                    }
                    String string = getString(R.string.sms_countdown);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sms_countdown)");
                    TextView identitySendSmsTv = getMIdentitySendSmsTv();
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    // Integer division truncates, so 42900 ms left shows as 42 in the
                    // sms_countdown format.
                    String text = String.format(string, Arrays.copyOf(new Object[]{(millisUntilFinished / 1000)}, 1));
                    Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                    identitySendSmsTv.setText(text);
                    // Disables the button again on every tick, overriding any enable made between
                    // ticks.
                    getMIdentitySendSmsTv().setEnabled(false);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        // authModel comes from ViewModelProvider scoped to this activity, while userViewModel is
        // created directly with new.
        authModel = new ViewModelProvider(this).get(AuthModel.class);
        userViewModel = new UserViewModel();
    }

    /**
     * Shows the phone panel first, then attaches the text watchers and click listeners.
     */
    @Override
    public void initViews() {
        showVerifyPhone();
        initEt();
        initSetOnClickListener();
    }

    /**
     * Skipped entirely if authModel is null. On success it stores the identity info and its
     * real-name part, then shows the masked number. A null data object passes a null number to
     * phoneMask. On failure it toasts the server message.
     */
    @Override
    public void loadData() {
        LiveData<BaseResponse<IdentityInfo>> fetchIdentityInfo = authModel == null ? null : authModel.fetchIdentityInfo();
        if (fetchIdentityInfo != null) {
            fetchIdentityInfo.observe(this, response -> {
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.succeed()) {
                    IdentityInfo info = response.getData();
                    identityInfo = info;
                    realNameInfo = info == null ? null : info.getRealNameInfo();
                    TextView phoneTv = getMPhoneTv();
                    AccountStringUtils.Companion companion = AccountStringUtils.Companion;
                    // This local shadows the field and reads the value assigned just above.
                    RealNameInfo realNameInfo = this.realNameInfo;
                    phoneTv.setText(companion.phoneMask(realNameInfo == null ? null : realNameInfo.getNumber()));
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_verift;
    }

    /**
     * Dispatches by view id in the order back, send code, then the two trouble links, then submit.
     * A null view boxes to a null id, passes every branch, and does nothing.
     */
    @Override
    public void onClick(View view) {
        Integer id = (view == null) ? null : view.getId();
        if (id == null || id != R.id.imv_back) {
            if (id != null && id == R.id.identity_send_sms_tv) {
                // Builds the captcha through CaptchaConfigurationUtils with this listener. Only
                // onValidate acts; onError, onClose and onReady only check their arguments or do
                // nothing.
                captcha = CaptchaConfigurationUtils.CaptchaConfiguration(this, new CaptchaListener() {
                    @Override
                    public void onValidate(String result, String s, String s1) {
                        Intrinsics.checkNotNullParameter(result, "s");
                        Intrinsics.checkNotNullParameter(s, "s1");
                        Intrinsics.checkNotNullParameter(s1, "s2");
                        // postDelayed with 0 queues the SMS request on the view's UI thread to run
                        // after the current callback. The second callback argument is passed on as
                        // the validate token.
                        getMIdentitySmsCodeEt().postDelayed(() -> {
                            Intrinsics.checkNotNullParameter(s, "$s1");
                            sms(s, getMIdentitySmsCodeEt().getText().toString().trim());
                        }, 0);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        Intrinsics.checkNotNullParameter(msg, "s");
                    }

                    @Override
                    public void onClose(Captcha.CloseType closeType) {
                        Intrinsics.checkNotNullParameter(closeType, "closeType");
                    }

                    @Override
                    public void onReady() {

                    }
                });
            } else if (id == null || id != R.id.submit_tv) {
                if (id == null || id != R.id.tv_trouble_phone) {
                    // Shows a dialog with two listeners: one opens the help page from
                    // UrlConfig.getHELP() in WebViewActivity and then dismisses, and the other
                    // only dismisses.
                    if (id != null && id == R.id.tv_trouble_identity) {
                        CommDialog commDialog = new CommDialog(this);
                        commDialog.showDialogComm(v -> {
                                    Intrinsics.checkNotNullParameter(commDialog, "$commDialog");
                                    startActivity(WebViewActivity.newIntent(this, UrlConfig.getHELP()));
                                    commDialog.dismiss();
                                }, "忘记身份信息，需要客服协助？",
                                v -> {
                                    Intrinsics.checkNotNullParameter(commDialog, "$commDialog");
                                    commDialog.dismiss();

                                }, "取消", "联系客服", "");
                    }
                } else {
                    // The help dialog appears only when identity info has loaded and its auth
                    // status is exactly 0. If info is null, for example because loadData has not
                    // returned, the user is moved to the identity panel instead.
                    if (!(identityInfo != null && identityInfo.getAuthStatus() == 0)) {
                        showVerifyIdentity();
                    } else {
                        CommDialog commDialog = new CommDialog(this);
                        commDialog.showDialogComm(v -> {
                                    Intrinsics.checkNotNullParameter(commDialog, "$commDialog");
                                    startActivity(WebViewActivity.newIntent(this, UrlConfig.getHELP()));
                                    commDialog.dismiss();

                                }, "手机号不可用，需要客服协助？",
                                v -> {
                                    Intrinsics.checkNotNullParameter(commDialog, "$commDialog");
                                    commDialog.dismiss();
                                }, "取消", "联系客服", "");
                    }
                }
            } else if (getMLlVerifyPhone().getVisibility() == View.VISIBLE) {
                // Phone-panel submit. The number comes from realNameInfo, which is null if
                // loadData has not succeeded, and the code text is sent untrimmed. Success opens
                // BindPhoneActivity and finishes; failure shows the error line.
                LiveData<BaseResponse> smsCheck = authModel == null ? null : authModel.smsCheck(
                        "+" + UserInfoSharedPreferences.getAppInfoString(this, UserInfoSharedPreferences.COUNTRY_CODE, ""),
                        realNameInfo == null ? null : realNameInfo.getNumber(),
                        getMIdentitySmsCodeEt().getText().toString());
                if (smsCheck != null) {
                    smsCheck.observe(this, response -> {
                        if (response.succeed()) {
                            startActivity(new Intent(this, BindPhoneActivity.class));
                            getMTvError().setVisibility(View.GONE);
                            finish();
                        } else {
                            getMTvError().setVisibility(View.VISIBLE);
                            getMTvError().setText("验证码不正确，请重新输入");
                        }
                    });
                }
            } else {
                // Identity-panel submit sends the name and ID text untrimmed. Nothing is sent if
                // authModel is null.
                LiveData<BaseResponse> certificationCheck = authModel == null ? null : authModel.certificationCheck(getMNameEt().getText().toString(),
                        getMUserIdEt().getText().toString());
                if (certificationCheck != null) {
                    certificationCheck.observe(this, response -> {
                        if (response.succeed()) {
                            startActivity(new Intent(this, BindPhoneActivity.class));
                            getMTvError().setVisibility(View.GONE);
                            errorTime = 0;
                            finish();
                        } else {
                            getMTvError().setVisibility(View.VISIBLE);
                            getMTvError().setText("姓名/身份证信息不匹配，请重试");
                            // Example: with two earlier failures the counter becomes 3, which
                            // meets the threshold and shows the help dialog. The next failure
                            // makes it 4, and the dialog shows again.
                            int errorTime1 = VerifyActivity.this.errorTime + 1;
                            VerifyActivity.this.errorTime = errorTime1;
                            // After repeated mismatches, offer customer service help
                            if (errorTime1 >= 3) {
                                CommDialog commDialog = new CommDialog(this);
                                commDialog.showDialogComm(v -> {
                                            Intrinsics.checkNotNullParameter(commDialog, "$commDialog");
                                            startActivity(WebViewActivity.newIntent(this, UrlConfig.getHELP()));
                                            commDialog.dismiss();
                                        }, "忘记身份信息，需要客服协助？",
                                        v -> {
                                            Intrinsics.checkNotNullParameter(commDialog, "$commDialog");
                                            commDialog.dismiss();
                                        }, "取消", "联系客服", "");
                            }
                        }
                    });
                }
            }
        } else {
            // Back button: closes the activity without running any check.
            finish();
        }
    }

    /**
     * Cancelling stops ticks that would keep rewriting the button after destroy. The null check
     * covers a timer that failed to construct.
     */
    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    public final void setCaptcha(Captcha captcha) {
        this.captcha = captcha;
    }

    /**
     * checkNotNullParameter throws on a null argument before the field is assigned.
     */
    public final void setSmsCode(String smsCode) {
        Intrinsics.checkNotNullParameter(smsCode, "<set-?>");
        this.smsCode = smsCode;
    }

    /**
     * Replacing the field does not detach the watcher instance already added to the name and ID
     * fields in initEt.
     */
    public final void setTextWatcher(TextWatcher textWatcher) {
        Intrinsics.checkNotNullParameter(textWatcher, "<set-?>");
        this.textWatcher = textWatcher;
    }
}
