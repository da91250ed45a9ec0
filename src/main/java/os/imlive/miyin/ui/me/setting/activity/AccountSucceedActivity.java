/*
 * Shows a successful identity check: the name and identity number passed as intent extras are
 * shown masked through AccountStringUtils, and the confirm button acts like back. initVariables
 * must run before initViews, because initViews reads both fields and throws an
 * uninitialized-property exception if either is still null. Extras that are missing become empty
 * strings, so that exception marks a wrong call order, not absent input.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.util.AccountStringUtils;

public final class AccountSucceedActivity extends BaseActivity
{
    public final Lazy mBtnSure$delegate;
    /**
     * Null until initVariables runs; after that it is never null, because a missing extra becomes
     * "".
     */
    public String identityNum;
    public final Lazy mTvIdentity$delegate;
    public String name;
    public final Lazy mTvName$delegate;
    
    public AccountSucceedActivity() {
        this.mTvName$delegate = LazyKt.lazy(() -> (TextView) AccountSucceedActivity.this.findViewById(R.id.tv_name));
        this.mTvIdentity$delegate = LazyKt.lazy(() -> (TextView) AccountSucceedActivity.this.findViewById(R.id.tv_identity));
        this.mBtnSure$delegate = LazyKt.lazy(() -> (AppCompatTextView) AccountSucceedActivity.this.findViewById(R.id.btn_sure));
    }
    
    private final AppCompatTextView getMBtnSure() {
        final Object value = this.mBtnSure$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mBtnSure>(...)");
        return (AppCompatTextView)value;
    }
    
    private final TextView getMTvIdentity() {
        final Object value = this.mTvIdentity$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mTvIdentity>(...)");
        return (TextView)value;
    }
    
    private final TextView getMTvName() {
        final Object value = this.mTvName$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mTvName>(...)");
        return (TextView)value;
    }

    public static final void onSureClick(AccountSucceedActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.onBackPressed();
    }
    
    @Override
    public int getLayoutID() {
        return R.layout.activity_account_succeed;
    }
    
    @Override
    public void initVariables(final Bundle bundle) {
        String stringExtra;
        // A missing extra becomes "", so masking receives an empty string rather than null.
        if ((stringExtra = this.getIntent().getStringExtra("name")) == null) {
            stringExtra = "";
        }
        this.name = stringExtra;
        String stringExtra2;
        if ((stringExtra2 = this.getIntent().getStringExtra("identityNum")) == null) {
            stringExtra2 = "";
        }
        this.identityNum = stringExtra2;
    }
    
    @Override
    public void initViews() {
        // Confirm goes through onBackPressed, the same as pressing back.
        this.getMBtnSure().setOnClickListener(view -> onSureClick(this, view));
        final TextView mTvName = this.getMTvName();
        final AccountStringUtils.Companion companion = AccountStringUtils.Companion;
        String name;
        // This throw is reached only if initViews runs before initVariables has filled name.
        if ((name = this.name) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
            name = null;
        }
        // Only the masked form is shown; the full name stays in the field.
        mTvName.setText(companion.nameMask(name));
        final TextView mTvIdentity = this.getMTvIdentity();
        final AccountStringUtils.Companion companion2 = AccountStringUtils.Companion;
        String identityNum;
        // The same order check as for name, applied to the identity number.
        if ((identityNum = this.identityNum) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("identityNum");
            identityNum = null;
        }
        // Only the masked identity number reaches the screen.
        mTvIdentity.setText(companion2.identityMask(identityNum));
    }
    
    /**
     * No data is fetched; everything shown comes from the launching intent.
     */
    @Override
    public void loadData() {
    }
}
