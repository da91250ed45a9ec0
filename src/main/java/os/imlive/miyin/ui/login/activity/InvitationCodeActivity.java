package os.imlive.miyin.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.RegisterParam;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.ui.MainActivity;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.vm.LoginViewModel;
import os.imlive.miyin.vm.SearchViewModel;

/**
 * Last step of registration: an optional invitation code, then the account is created with the
 * profile filled in before. A code already known (from an invite link) is shown and can be
 * changed; "skip" registers with it as it is. Once registered, the user goes to the recommended
 * anchors when the server has some, otherwise to the main screen.
 */
public class InvitationCodeActivity extends BaseActivity {

    public static final String REGISTER_PARAM = "register_param";

    public RegisterParam mParam;
    public EditText etInvitationCode;
    public LoginViewModel mLoginViewModel;
    public SearchViewModel mSearchViewModel;

    public static Intent newIntent(Context context, RegisterParam param) {
        Intent intent = new Intent(context, InvitationCodeActivity.class);
        intent.putExtra(REGISTER_PARAM, param);
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_invitation_code;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mParam = (RegisterParam) getIntent().getSerializableExtra(REGISTER_PARAM);
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        mLoginViewModel.getLoginState().observe(this, response -> {
            cancelDialog();
            switch (response.getState()) {
                case 1:
                    fetchRecommendAnchorsRegister();
                    break;
                case 2:
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void initViews() {
        etInvitationCode = findViewById(R.id.et_invitation_code);
        if (mParam != null && !TextUtils.isEmpty(mParam.inviteCode)) {
            etInvitationCode.setText(mParam.inviteCode);
        }
        findViewById(R.id.tv_sure).setOnClickListener(v -> register(etInvitationCode.getText().toString().trim()));
        // skip keeps the code the screen was opened with, not one typed and refused since
        String known = mParam == null ? "" : mParam.inviteCode;
        findViewById(R.id.tv_skip).setOnClickListener(v -> register(known));
    }

    @Override
    public void loadData() {
    }

    private void register(String inviteCode) {
        if (mParam == null) {
            finish();
            return;
        }
        mParam.inviteCode = TextUtils.isEmpty(inviteCode) ? "" : inviteCode;
        showDialog();
        mLoginViewModel.register(this, mParam);
    }

    private void fetchRecommendAnchorsRegister() {
        mSearchViewModel.fetchRecommendAnchorsRegister(0, 9).observe(this, response -> {
            List<Anchor> anchorList = response.succeed() ? response.getData() : null;
            Intent intent = anchorList != null && anchorList.size() > 0
                    ? new Intent(this, RecommendFollowActivity.class)
                    : MainActivity.newIntent(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
}
