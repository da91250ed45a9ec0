/*
 * Shows the account security screen: the stored phone number, masked, plus one action button whose
 * job depends on the launching intent. loadData asks AuthModel for a safety check and stores
 * whether the reply succeeded in isSafe. In normal mode the button reads that flag at tap time and
 * opens BindPhoneActivity when it is true, otherwise VerifyActivity. When the "state" extra equals
 * "finish", the button gets a different label and closes the screen, first opening
 * RealNameActivity when "isContinue" is true. onResume rewrites the phone text each time the
 * screen comes back to the front.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.util.AccountStringUtils;
import os.imlive.miyin.vm.AuthModel;

public final class AccountSafeActivity extends BaseActivity
{
    /**
     * False until the safety check answers, so a tap that comes earlier is routed to
     * VerifyActivity.
     */
    public boolean isSafe;
    /**
     * These lazy views are read through getters that reject null, so a missing id throws on first
     * use rather than later.
     */
    public final Lazy mAccountSafeBtn$delegate;
    public final Lazy mBackImg$delegate;
    public final Lazy mPhoneLl$delegate;
    public final Lazy mPhoneTv$delegate;
    public final Lazy mSafeStateImg$delegate;
    /**
     * Each activity instance builds its own AuthModel, whose check result is observed in loadData.
     */
    public final AuthModel authModel;
    
    public AccountSafeActivity() {
        this.mBackImg$delegate = LazyKt.lazy(() -> (AppCompatImageView) AccountSafeActivity.this.findViewById(R.id.back_img));
        this.mSafeStateImg$delegate = LazyKt.lazy(() -> (AppCompatImageView) AccountSafeActivity.this.findViewById(R.id.safe_state_img));
        this.mPhoneLl$delegate = LazyKt.lazy(() -> (LinearLayoutCompat) AccountSafeActivity.this.findViewById(R.id.phone_ll));
        this.mPhoneTv$delegate = LazyKt.lazy(() -> (TextView) AccountSafeActivity.this.findViewById(R.id.phone_tv));
        this.mAccountSafeBtn$delegate = LazyKt.lazy(() -> (AppCompatTextView) AccountSafeActivity.this.findViewById(R.id.account_safe_btn));
        this.authModel = new AuthModel();
    }
    
    private final AppCompatTextView getMAccountSafeBtn() {
        final Object value = this.mAccountSafeBtn$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mAccountSafeBtn>(...)");
        return (AppCompatTextView)value;
    }
    
    private final AppCompatImageView getMBackImg() {
        final Object value = this.mBackImg$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mBackImg>(...)");
        return (AppCompatImageView)value;
    }
    
    private final LinearLayoutCompat getMPhoneLl() {
        final Object value = this.mPhoneLl$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mPhoneLl>(...)");
        return (LinearLayoutCompat)value;
    }
    
    private final TextView getMPhoneTv() {
        final Object value = this.mPhoneTv$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mPhoneTv>(...)");
        return (TextView)value;
    }
    
    private final AppCompatImageView getMSafeStateImg() {
        final Object value = this.mSafeStateImg$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mSafeStateImg>(...)");
        return (AppCompatImageView)value;
    }

    /**
     * Goes through onBackPressed, so any back handling the activity or its base adds still runs.
     */
    public static final void onBackClick(AccountSafeActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.onBackPressed();
    }

    /**
     * The screen finishes in both branches; isContinue only decides whether RealNameActivity is
     * started before it closes.
     */
    public static final void onFinishClick(boolean isContinue, AccountSafeActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (isContinue) {
            activity.startActivity(new Intent(activity, RealNameActivity.class));
            activity.finish();
        } else {
            activity.finish();
        }
    }

    /**
     * Reads isSafe when tapped, not when the listener is set, so a check that finishes late still
     * decides the target screen.
     */
    public static final void onAccountSafeClick(AccountSafeActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (activity.isSafe) {
            activity.startActivity(new Intent(activity, BindPhoneActivity.class));
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, VerifyActivity.class));
            activity.finish();
        }
    }

    /**
     * Any reply whose succeed() is false, including failures, leaves the account marked as not
     * safe.
     */
    public static final void onAccountSafeChecked(AccountSafeActivity activity, BaseResponse response) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.isSafe = response.succeed();
    }
    
    @Override
    public int getLayoutID() {
        return R.layout.activity_account_safe;
    }
    
    public final AuthModel getAuthModel() {
        return this.authModel;
    }
    
    @Override
    public void initVariables(final Bundle bundle) {
    }
    
    @Override
    public void initViews() {
        // getStringExtra gives null when the extra is absent, and areEqual treats that as not
        // equal, so a plain launch uses the normal button.
        final String stringExtra = this.getIntent().getStringExtra("state");
        // Without the extra, isContinue is false, so finish mode just closes the screen.
        final boolean booleanExtra = this.getIntent().getBooleanExtra("isContinue", false);
        this.getMBackImg().setOnClickListener(view -> onBackClick(this, view));
        if (Intrinsics.areEqual(stringExtra, "finish")) {
            // In finish mode the button text is replaced with a fixed literal; in normal mode the
            // layout's own text stays.
            this.getMAccountSafeBtn().setText("\u786e\u5b9a");
            this.getMAccountSafeBtn().setOnClickListener(view -> onFinishClick(booleanExtra, this, view));
        }
        else {
            this.getMAccountSafeBtn().setOnClickListener(view -> onAccountSafeClick(this, view));
        }
    }
    
    public final boolean isSafe() {
        return this.isSafe;
    }
    
    @Override
    public void loadData() {
        // The observer is tied to this activity's lifecycle, and each value it delivers overwrites
        // isSafe.
        this.authModel.checkAccountSafe(1).observe(this, response -> onAccountSafeChecked(this, response));
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // An empty default is passed when no phone is stored, so phoneMask gets "" rather than
        // null.
        this.getMPhoneTv().setText(AccountStringUtils.Companion.phoneMask(UserInfoSharedPreferences.getAppInfoString(this, UserInfoSharedPreferences.PHONE, "")));
    }
    
    public final void setSafe(final boolean isSafe) {
        this.isSafe = isSafe;
    }
}
