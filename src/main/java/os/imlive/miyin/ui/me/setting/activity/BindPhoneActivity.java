/*
 * Binds a phone number to the account. The user picks a country code, types a number, passes a
 * captcha to get an SMS code, then submits the number and the code. ButterKnife fills the view
 * fields in initViews, so initVariables only creates the timer and the view model. After a
 * successful bind, the number, country code and bound flag are saved and an AuthInfoEvent is
 * posted. The identity status then decides whether RealNameActivity or AccountSafeActivity opens
 * next.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import org.greenrobot.eventbus.EventBus;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.config.ActivityResultCode;
import os.imlive.miyin.data.model.CountryCodeInfo;
import os.imlive.miyin.data.model.IdentityInfo;
import os.imlive.miyin.data.model.event.AuthInfoEvent;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.login.activity.SelectCountryCodeActivity;
import os.imlive.miyin.ui.widget.MyEditText;
import os.imlive.miyin.util.CaptchaConfigurationUtils;
import os.imlive.miyin.util.SoftInputUtil;
import os.imlive.miyin.vm.AuthModel;
import os.imlive.miyin.vm.UserViewModel;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.country_code_tv)
    public AppCompatTextView countryCodeTv;
    @BindView(R.id.phone_et)
    public MyEditText phoneEt;
    @BindView(R.id.send_phone_sms_tv)
    public AppCompatTextView sendPhoneSmsTv;
    @BindView(R.id.sms_code_et)
    public MyEditText smsCodeEt;
    @BindView(R.id.sure_btn)
    public AppCompatTextView sureBtn;

    /**
     * Counts 60 seconds in 1-second ticks, and is set to null in onDestroy.
     */
    public CountDownTimer mTimer;
    public UserViewModel userViewModel;
    /**
     * Read from the isContinue extra, false when absent, and passed on to AccountSafeActivity.
     */
    public boolean mIsContinue;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

        mIsContinue = getIntent().getBooleanExtra("isContinue", false);
        mTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onFinish() {
                // Each timer callback first checks that sendPhoneSmsTv is not null before touching
                // it.
                if (sendPhoneSmsTv == null) {
                    return;
                }
                // At the end the button shows the resend text and becomes clickable again.
                // phoneEt's watcher depends on this exact text to enable it.
                sendPhoneSmsTv.setText(R.string.resend);
                sendPhoneSmsTv.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (sendPhoneSmsTv == null) {
                    return;
                }
                // sms_countdown is a format string filled with whole seconds. For example, 42,500
                // ms left gives 42500 / 1000 = 42. The button stays disabled on every tick.
                String sms_countdown = getResources().getString(R.string.sms_countdown);
                sendPhoneSmsTv.setText(String.format(sms_countdown,millisUntilFinished / 1000));
                sendPhoneSmsTv.setEnabled(false);
            }
        };

        // Scoped to this activity, so later gets from the same owner return this instance.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

    }

    @Override
    public void initViews() {
        // Must run before the listeners below, since it fills the fields they use.
        ButterKnife.bind(this);
        smsCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing in one field shows that field's drawable, hides the other field's, then
                // rechecks the submit button.
                smsCodeEt.setEditTextDrawable();
                phoneEt.setEditTextDrawableGone();
                setBtnEnable();
            }
        });
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneEt.setEditTextDrawable();
                smsCodeEt.setEditTextDrawableGone();
                setBtnEnable();
                // The send button follows the number's length only while it shows the idle send
                // text or the resend text. During the countdown the text differs, so typing cannot
                // enable it early. An empty number disables it.
                String sendPhoneSmsTv_text = sendPhoneSmsTv.getText().toString().trim();
                if (sendPhoneSmsTv_text.equals(getString(R.string.resend)) || sendPhoneSmsTv_text.equals(getString(R.string.send_verification_code))) {
                    sendPhoneSmsTv.setEnabled(phoneEt.length() > 0);
                }
            }
        });
        phoneEt.setOnFocusChangeListener(getOnFocusListener(true));
        smsCodeEt.setOnFocusChangeListener(getOnFocusListener(false));
        SoftInputUtil.show(this,phoneEt);
    }


    /**
     * isPhone picks which field to check. The listener reads that field's own hasFocus, not the
     * hasFocus argument.
     */
    private View.OnFocusChangeListener getOnFocusListener(boolean isPhone) {
        return (v, hasFocus) -> {
            if (isPhone) {
                if (!phoneEt.hasFocus()) {
                    phoneEt.setEditTextDrawableGone();
                } else {
                    phoneEt.setEditTextDrawable();
                }
            } else {
                if (!smsCodeEt.hasFocus()) {
                    smsCodeEt.setEditTextDrawableGone();
                } else {
                    smsCodeEt.setEditTextDrawable();
                }
            }
        };
    }

    private void setBtnEnable() {
        // Enabled only when both fields are non-empty. Length counts the raw text, so spaces alone
        // count, while the submitted values are trimmed.
        sureBtn.setEnabled(smsCodeEt.length() > 0 && phoneEt.length() > 0);
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == ActivityResultCode.SELECT_COUNTRY_REQUEST) {
            // Shows the chosen code with a leading plus, so 86 becomes "+86". bindPone and sms
            // send this text as shown, plus sign included.
            CountryCodeInfo countryCode = (CountryCodeInfo) data.getExtras().get("country");
            countryCodeTv.setText("+" + countryCode.getCountryCode());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further ticks once the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // captcha is set only after the send button has been clicked at least once.
        if (captcha != null) {
            captcha.destroy();
        }
    }


    @OnClick({R.id.country_code_tv, R.id.send_phone_sms_tv, R.id.sure_btn, R.id.back_img,R.id.parent_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.country_code_tv:
                startActivityForResult(new Intent(this, SelectCountryCodeActivity.class), ActivityResultCode.SELECT_COUNTRY_REQUEST);
                break;
            case R.id.send_phone_sms_tv:
                // Each click builds a new captcha through CaptchaConfigurationUtils, and the field
                // keeps only the latest one for onDestroy.
                captcha = CaptchaConfigurationUtils.CaptchaConfiguration(this, new CaptchaListener() {
                    @Override
                    public void onReady() {
                    }

                    @Override
                    public void onValidate(String result, String validate, String message) {
                        // Only a non-empty validate value triggers the SMS request. Posting
                        // through phoneEt with zero delay runs sms on the UI thread after the
                        // current callback returns.
                        if (!TextUtils.isEmpty(validate) && phoneEt != null) {
                            phoneEt.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sms(validate);
                                }
                            }, 0);
                        }
                    }

                    @Override
                    public void onClose(Captcha.CloseType closeType) {

                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });
                break;
            case R.id.sure_btn:
                bindPone();
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.parent_ll:
                // Tapping the background hides the keyboard.
                SoftInputUtil.hide(this,phoneEt);
                break;
        }
    }

    public Captcha captcha;

    private void bindPone() {
        // The first observer cancels this dialog and toasts the server message whatever the
        // result.
        showDialogWith(R.string.operation_ing);
        final String phone = phoneEt.getText().toString().trim();
        final String countryCode = countryCodeTv.getText().toString().trim();
        userViewModel.updateNumber(countryCode, phone, smsCodeEt.getText().toString().trim()).
                observe(this, response -> {
                    cancelDialog();
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    if (response.succeed()) {
                        // The saved values are the trimmed strings that were sent, not anything
                        // read from the response.
                        UserInfoSharedPreferences.setAppInfoString(this, UserInfoSharedPreferences.PHONE, phone);
                        UserInfoSharedPreferences.setAppInfoString(this, UserInfoSharedPreferences.COUNTRY_CODE, countryCode);
                        UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.BIND_PHONE, true);
                        EventBus.getDefault().post(new AuthInfoEvent());

                        // A second request reads the identity status. Status 0 opens
                        // RealNameActivity, and 1 opens AccountSafeActivity with mIsContinue. Any
                        // other status still finishes this screen, but a failed request or null
                        // data leaves it open.
                        new ViewModelProvider(this).get(AuthModel.class).fetchIdentityInfo().observe(this,
                                response1 -> {
                                    if (response1.succeed()) {
                                        IdentityInfo entity = response1.getData();
                                        if (entity != null) {
                                            // 0: not yet verified, 1: verified
                                            switch (entity.getAuthStatus()) {
                                                case 0:
                                                    startActivity(new Intent(this, RealNameActivity.class));
                                                    break;
                                                case 1:
                                                    Intent intent = new Intent(BindPhoneActivity.this, AccountSafeActivity.class);
                                                    intent.putExtra("isContinue", this.mIsContinue);
                                                    startActivity(intent);
                                                    break;
                                            }
                                            finish();
                                        }
                                    }
                                });
                    }
                });
    }


    /**
     * The country code and number are read when the captcha passes, not when the button was
     * clicked, so edits in between change what is sent.
     */
    private void sms(String validate) {
        userViewModel.sms(countryCodeTv.getText().toString().trim(), phoneEt.getText().toString().trim(), validate)
                .observe(this,
                        response -> {
                            cancelDialog();
                            if (response.succeed()) {
                                // The countdown starts only on success. On failure the button
                                // keeps its state and the message is toasted.
                                mTimer.start();
                            } else {
                                FloatingApplication.getInstance().showToast(response.getMsg());
                            }
                        });
    }

}
