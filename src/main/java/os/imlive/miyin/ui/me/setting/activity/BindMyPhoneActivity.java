/*
 * Shows a phone-binding screen where the back arrow, two bind buttons and two agreement links all
 * go through one click handler. Views are looked up on first access and then cached, and the view
 * model is built the same way. A token listener stores the two strings it receives into public
 * fields that have setters. The agreement checkbox gates only the main bind button. The other bind
 * button opens BindPhoneActivity, where a number and an SMS code are entered.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.vm.UserViewModel;

import app.image.ToastUtil;

public final class BindMyPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These hold the pair passed to onGetTokenSuccess, and both stay null until that callback
     * runs.
     */
    public String YDAccessToken;
    public String YDToken;
    /**
     * Each view field wraps a findViewById that runs on the first getValue and is then cached. The
     * first read must come after the layout holding these ids is in place, or the cached result
     * stays null.
     */
    public final Lazy<ImageView> mImvBack$delegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.imv_back));
    public final Lazy<TextView> mTvTitle$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_title));
    public final Lazy<TextView> mTvPhoneNum$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_phone_num));
    public final Lazy<TextView> mTvService$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_service));
    public final Lazy<HTextView> mBtBandingOther$delegate = LazyKt.lazy(() -> (HTextView) findViewById(R.id.bt_banding_other));
    public final Lazy<HTextView> mBtBanding$delegate = LazyKt.lazy(() -> (HTextView) findViewById(R.id.bt_banding));
    public final Lazy<CheckBox> mCkView$delegate = LazyKt.lazy(() -> (CheckBox) findViewById(R.id.ck_view));
    public final Lazy<TextView> mTvServiceProtocol$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_service_protocol));
    public final Lazy<TextView> mTvProtocol$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_protocol));
    /**
     * Built through UserViewModelInitializer on the first getUserViewModel call, and the same
     * instance is returned after that.
     */
    public final Lazy<UserViewModel> userViewModel$delegate = LazyKt.lazy(UserViewModelInitializer.INSTANCE);

    private HTextView getMBtBanding() {
        return mBtBanding$delegate.getValue();
    }

    private HTextView getMBtBandingOther() {
        return mBtBandingOther$delegate.getValue();
    }

    private CheckBox getMCkView() {
        return mCkView$delegate.getValue();
    }

    private ImageView getMImvBack() {
        return mImvBack$delegate.getValue();
    }

    private TextView getMTvPhoneNum() {
        return mTvPhoneNum$delegate.getValue();
    }

    private TextView getMTvProtocol() {
        return mTvProtocol$delegate.getValue();
    }

    private TextView getMTvService() {
        return mTvService$delegate.getValue();
    }

    private TextView getMTvServiceProtocol() {
        return mTvServiceProtocol$delegate.getValue();
    }

    private TextView getMTvTitle() {
        return mTvTitle$delegate.getValue();
    }

    public final QuickLoginTokenListener getListener() {
        return listener;
    }

    public final UserViewModel getUserViewModel() {
        return userViewModel$delegate.getValue();
    }

    public final String getYDAccessToken() {
        return YDAccessToken;
    }

    public final String getYDToken() {
        return YDToken;
    }

    public final void setYDAccessToken(String accessToken) {
        YDAccessToken = accessToken;
    }

    public final void setYDToken(String token) {
        YDToken = token;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
    }

    @SuppressLint("MissingPermission")
    @Override
    public void initViews() {

        // All five views share this activity as their listener, so onClick tells them apart by
        // view id.
        getMImvBack().setOnClickListener(this);
        getMBtBandingOther().setOnClickListener(this);
        getMBtBanding().setOnClickListener(this);
        getMTvServiceProtocol().setOnClickListener(this);
        getMTvProtocol().setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_my_phone;
    }

    @Override
    public void loadData() {
    }

    /**
     * On success the access token and then the token are stored through the setters. The error
     * callback leaves any earlier values as they were.
     */
    public final QuickLoginTokenListener listener = new QuickLoginTokenListener() {
        @Override
        public void onGetTokenSuccess(String accessToken, String token) {
            setYDAccessToken(accessToken);
            setYDToken(token);
        }

        @Override
        public void onGetTokenError(String code, String token) {

        }
    };

    @Override
    public void onClick(View v) {
        // A null view is ignored before its id is read.
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.imv_back) {
            onBackPressed();
        } else if (id == R.id.bt_banding || id == R.id.bt_banding_other) {
            // The checkbox is checked only for bt_banding: an unchecked box shows a toast and
            // returns. bt_banding_other skips the check and opens BindPhoneActivity directly.
            if (id == R.id.bt_banding) {
                if (!getMCkView().isChecked()) {
                    ToastUtil.show("请勾选同意后再操作");
                    return;
                }
            } else {
                Intent mIntent = new Intent(this, BindPhoneActivity.class);
                startActivity(mIntent);
            }
        } else if (id == R.id.tv_service_protocol) {
            // Both agreement links open WebViewActivity, and the URL is read from UrlConfig at
            // click time.
            startActivity(WebViewActivity.newIntent(this, UrlConfig.getUserAgreement()));
        } else if (id == R.id.tv_protocol) {
            startActivity(WebViewActivity.newIntent(this, UrlConfig.getPrivacyPolicy()));
        }
    }

}
