/*
 * Shows the About screen: the app's version name and code are joined with a fixed build date into
 * one line of the version text, and loadData puts a fixed company and licence line into a second
 * text view. ButterKnife binding sends taps on the back button and six links to onViewClicked.
 * There, back closes the screen, the contact link starts the customer-service flow, and each
 * remaining link opens WebViewActivity at a URL taken from UrlConfig. Both text views are looked
 * up lazily on first read.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import common.utils.date.format.DateConverter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.CustomerExtKt;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.util.AppUtil;

public final class AboutActivity extends BaseActivity {
    /**
     * Each Lazy runs findViewById on its first getValue and keeps that result, null included, so
     * it must first be read after the layout is in place.
     */
    public final Lazy versionTv$delegate;
    public final Lazy tvCompany$delegate;

    public AboutActivity() {
        this.versionTv$delegate = LazyKt.lazy(() -> {
            return (AppCompatTextView) AboutActivity.this.findViewById(R.id.version_tv);
        });
        this.tvCompany$delegate = LazyKt.lazy(() -> (AppCompatTextView) AboutActivity.this.findViewById(R.id.tv_company));
    }

    /**
     * There is no non-null check here, so a missing view comes back as null and every caller has
     * to test for it.
     */
    private final AppCompatTextView getTvCompany() {
        return (AppCompatTextView)this.tvCompany$delegate.getValue();
    }

    private final AppCompatTextView getVersionTv() {
        return (AppCompatTextView)this.versionTv$delegate.getValue();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    public void initVariables(final Bundle bundle) {
    }

    @Override
    public void initViews() {
        // Binding attaches the @OnClick listeners through AboutActivity_ViewBinding; without this
        // call, taps on the listed views do nothing.
        ButterKnife.bind(this);
        final String versionName = AppUtil.getVersionName(this);
        final int versionCode = AppUtil.getVersionCode(this);
        // Turns a fixed yyyyMMdd build date into yyyy-MM-dd form for display, so the shown date
        // does not follow the installed package.
        final String convertDate = DateConverter.convertDate("yyyyMMdd", "yyyy-MM-dd", "20221130");
        final TextView versionTv = this.getVersionTv();
        // Skips the text quietly when the layout has no version view, rather than crashing.
        if (versionTv != null) {
            // For version name "2.1" and code 7 this builds "2.1 build" followed directly by the
            // date and "(7)", with no space between "build" and the date.
            final StringBuilder sb = new StringBuilder();
            sb.append(versionName);
            sb.append(" build");
            sb.append(convertDate);
            sb.append('(');
            sb.append(versionCode);
            sb.append(')');
            versionTv.setText(sb.toString());
        }
    }

    @Override
    public void loadData() {
        final TextView tvCompany = this.getTvCompany();
        if (tvCompany != null) {
            // The text is a fixed literal, not loaded from resources or the server.
            tvCompany.setText("\u793a\u4f8b\u5de5\u4f5c\u5ba4  \u8bb8\u53ef\u8bc1[0000] 0000-000\u53f7");
        }
    }

    /**
     * One handler serves every listed id and branches on view.getId(), so a new link needs both an
     * id here and a branch below.
     */
    @OnClick({R.id.back_img, R.id.user_service_tv, R.id.contact_us_tv, R.id.user_privacy_tv, R.id.lottery_standard_tv, R.id.user_privacy_permission_tv, R.id.user_privacy_3rd_permission_tv})
    public final void onViewClicked(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final int id = view.getId();
        String s;
        // Back finishes the screen without going through onBackPressed.
        if (id == R.id.back_img) {
            this.finish();
        }
        else if (id != R.id.contact_us_tv) {
            // An id with no matching case falls through without doing anything.
            switch (id) {
                case R.id.lottery_standard_tv: {
                    s = UrlConfig.getLotteryStandard();
                    this.startActivity(WebViewActivity.newIntent(this, s));
                    break;
                }
                case R.id.user_privacy_3rd_permission_tv: {
                    s = UrlConfig.getPrivacyPolicy3rd();
                    this.startActivity(WebViewActivity.newIntent(this, s));
                    break;
                }
                case R.id.user_privacy_permission_tv: {
                    s = UrlConfig.getPrivacyPolicySelf();
                    this.startActivity(WebViewActivity.newIntent(this, s));
                    break;
                }
                case R.id.user_privacy_tv: {
                    s = UrlConfig.getPrivacyPolicy();
                    this.startActivity(WebViewActivity.newIntent(this, s));
                    break;
                }
                case R.id.user_service_tv: {
                    s = UrlConfig.getUserAgreement();
                    this.startActivity(WebViewActivity.newIntent(this, s));
                    break;
                }
            }
        }
        else {
            // The customer-service entry is handled outside this class and receives the activity
            // as its context.
            CustomerExtKt.goCustomer(this);
        }
    }
}
