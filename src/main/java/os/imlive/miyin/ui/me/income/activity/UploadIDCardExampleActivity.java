/*
 * Shows upload guidance. loadData fills one text view with the WeChat contact stored in
 * CustomerInfoSharedPreferences, and the two clickable views either close the screen or open the
 * privacy policy in a web view.
 */
package os.imlive.miyin.ui.me.income.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.repository.CustomerInfoSharedPreferences;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.base.BaseActivity;

public class UploadIDCardExampleActivity extends BaseActivity {
    @BindView(R.id.tv_wechat)
    public TextView tvWechat;

    @Override
    public int getLayoutID() {
        return R.layout.activity_upload_card_example;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

    }

    @Override
    public void loadData() {
        // The resource is used as a String.format pattern, with the stored WeChat contact as its
        // single argument.
        String tip5Format = getResources().getString(R.string.upload_card_tip_5);
        String tip5 = String.format(tip5Format, CustomerInfoSharedPreferences.getCustomerInfoWechat(this));
        tvWechat.setText(tip5);
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }


    /**
     * Here agreement_tv opens the privacy policy, not the clearing agreement that
     * UploadIDCardActivity opens.
     */
    @OnClick({R.id.back_img, R.id.agreement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreement_tv:
                startActivity(WebViewActivity.newIntent(this, UrlConfig.getPrivacyPolicy()));
                break;
            case R.id.back_img:
                finish();
                break;
            default:
                break;
        }
    }
}
