/*
 * Drives phone-number login with a texted code. The user can pick a dialing code through
 * SelectCountryCodeActivity, asks the server to text a code, and then submits phone and code. The
 * account list that comes back goes to dealWithAccountList along with three callbacks: one fills a
 * follow-up intent, one logs in as a chosen uid, and one fills a parameter object. Every login
 * answer arrives on the view model's login state, which is observed once in initVariables. A
 * 60-second countdown locks the send button after each successful send and is cancelled in
 * onDestroy.
 */
package os.imlive.miyin.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.SMSLoginParam;
import os.imlive.miyin.data.model.CountryCodeInfo;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.vm.LoginViewModel;

/**
 * 手机号验证码登录. The code is texted by the server; with it the accounts of the phone are
 * fetched: none means a new user (registration follows the login answer), one logs in at once,
 * several open the account chooser. The login answer is handled like every other sign-in.
 */
public class PhoneSMSLoginActivity extends BaseActivity {

    /**
     * onActivityResult matches this request code to recognise the country picker's answer.
     */
    public static final int SELECT_COUNTRY_REQUEST = 1001;

    public TextView countryCodeTv;
    public EditText phoneEt;
    public EditText smsCodeEt;
    public TextView sendPhoneSmsTv;
    public TextView loginTv;

    public LoginViewModel mLoginViewModel;
    public CountDownTimer mSmsTimer;
    /**
     * Holds a code only when the IS_WEB_OPEN flag is set; otherwise it stays null, and invite()
     * turns null into an empty string.
     */
    public String inviteRedpackCode;

    @Override
    public int getLayoutID() {
        return R.layout.activity_phone_sms_login;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mLoginViewModel.getLoginState().observe(this, response -> {
            LoginExtKt.dealWithLoginResponse(this, response, null);
        });
        // The stored message is read only when the flag is true, so a message saved without the
        // flag is not used.
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.IS_WEB_OPEN, false)) {
            inviteRedpackCode = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_MSG, "");
        }
        // Counts 60000 ms in 1000 ms steps. The timer is built here but started only after a
        // successful send.
        mSmsTimer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the update while the button field is still unset.
                if (sendPhoneSmsTv == null) return;
                // Shows whole seconds, truncated: at 42500 ms the button reads 42秒后重发 and stays
                // disabled until onFinish enables it again.
                sendPhoneSmsTv.setText((millisUntilFinished / 1000) + "秒后重发");
                sendPhoneSmsTv.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (sendPhoneSmsTv == null) return;
                sendPhoneSmsTv.setText("重新发送");
                sendPhoneSmsTv.setEnabled(true);
            }
        };
    }

    @Override
    public void initViews() {
        countryCodeTv = findViewById(R.id.country_code_tv);
        phoneEt = findViewById(R.id.phone_et);
        smsCodeEt = findViewById(R.id.sms_code_et);
        sendPhoneSmsTv = findViewById(R.id.send_phone_sms_tv);
        loginTv = findViewById(R.id.login_tv);
        // A phone number passed from the login screen prefills the field; an empty or absent extra
        // leaves the field blank.
        String account = getIntent().getStringExtra(LoginActivity.LOGIN_ACCOUNT);
        if (!TextUtils.isEmpty(account)) {
            phoneEt.setText(account);
        }
        findViewById(R.id.imv_back).setOnClickListener(v -> finish());
        countryCodeTv.setOnClickListener(v ->
                startActivityForResult(new Intent(this, SelectCountryCodeActivity.class), SELECT_COUNTRY_REQUEST));
        sendPhoneSmsTv.setOnClickListener(this::sendSms);
        loginTv.setOnClickListener(this::login);
    }

    @Override
    public void loadData() {
    }

    private String countryCode() {
        // The label holds the code with a plus sign, as onActivityResult sets it. Stripping the
        // plus gives the digits the server calls take, so +86 becomes 86.
        return countryCodeTv.getText().toString().trim().replace("+", "");
    }

    private String phone() {
        return phoneEt.getText().toString().trim();
    }

    private String invite() {
        return TextUtils.isEmpty(inviteRedpackCode) ? "" : inviteRedpackCode;
    }

    private void sendSms(View v) {
        if (TextUtils.isEmpty(phone())) {
            FloatingApplication.getInstance().showToast("请输入手机号");
            return;
        }
        showDialog();
        // The third argument is sent empty. The countdown starts and focus moves to the code box
        // only on success, but the server's message is shown either way.
        mLoginViewModel.sms(countryCode(), phone(), "").observe(this, response -> {
            cancelDialog();
            if (response.succeed()) {
                mSmsTimer.start();
                smsCodeEt.requestFocus();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    private void login(View v) {
        String phone = phone();
        String code = smsCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            FloatingApplication.getInstance().showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            FloatingApplication.getInstance().showToast("请输入验证码");
            return;
        }
        // Read once here so the intent extras, the uid login and the parameter callback below all
        // use the same code, even if the label changes while the request runs.
        String countryCode = countryCode();
        showDialogWith(R.string.login_ing);
        // This method never cancels the loading dialog; dealWithAccountList receives both the
        // answer and the three callbacks.
        mLoginViewModel.getMyAccountList(countryCode, phone, code, invite()).observe(this, response ->
                LoginExtKt.dealWithAccountList(this, "SMS", response, intent -> {
                    // First callback: marks the intent with login way 3 and type 0, and carries a
                    // login parameter with uid 0. Each callback returns null because that is how a
                    // Java lambda ends a Kotlin function typed to return Unit.
                    intent.putExtra("loginWay", 3);
                    intent.putExtra("type", 0);
                    intent.putExtra("inviteRedpackCode", invite());
                    intent.putExtra("param", new SMSLoginParam(countryCode, phone, code, invite(), 0L));
                    return null;
                }, uid -> {
                    // Second callback: logs in as the given uid with the same phone, code and
                    // invite, and shows the loading dialog again for that request. The outcome
                    // comes through the login state observed in initVariables.
                    showDialogWith(R.string.login_ing);
                    mLoginViewModel.smsLogin(this, countryCode, phone, code, invite(), uid);
                    return null;
                }, param -> {
                    // Third callback: fills a parameter object supplied by dealWithAccountList
                    // with this country code, phone and code, and sets its type to 1.
                    param.setContryCode(countryCode);
                    param.setPhoneNum(phone);
                    param.setSmsCode(code);
                    param.setType(1);
                    return null;
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled picker and any other request; the picker sends its choice as the
        // country extra.
        if (requestCode == SELECT_COUNTRY_REQUEST && resultCode == RESULT_OK && data != null) {
            CountryCodeInfo country = (CountryCodeInfo) data.getSerializableExtra("country");
            if (country != null) {
                // Shown with a plus sign, which countryCode() strips again.
                countryCodeTv.setText("+" + country.getCountryCode());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the views after the activity is destroyed.
        if (mSmsTimer != null) {
            mSmsTimer.cancel();
        }
    }
}
