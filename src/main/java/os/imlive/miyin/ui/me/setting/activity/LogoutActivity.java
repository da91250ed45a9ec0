/*
 * Walks the user through cancelling their account across four panels, contentLl1 to contentLl4,
 * switched by visibility. loadData fills two message texts from a format string using stored
 * contact details, and it fetches property amounts, adding one row to list for each positive
 * amount. next_tv shows panel 4 with those rows when any exist, where ticking the checkbox enables
 * the agree button that leads on. Otherwise, next_tv goes straight to panel 2. logout_tv calls the
 * server; on success it logs out locally and opens the success screen, and on the notice code it
 * shows panel 3.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.PropertyInfo;
import os.imlive.miyin.data.http.response.ResponseCode;
import os.imlive.miyin.data.model.PropertyMode;
import os.imlive.miyin.data.repository.CustomerInfoSharedPreferences;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.setting.adapter.PropertyAdapter;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.LoginViewModel;
import os.imlive.miyin.vm.MiscViewModel;

import app.image.ToastUtil;

public class LogoutActivity extends BaseActivity {

    @BindView(R.id.btAgree)
    TextView btAgree;
    @BindView(R.id.ck_view)
    CheckBox ckView;
    @BindView(R.id.contentLl1)
    LinearLayout contentLl1;
    @BindView(R.id.contentLl2)
    LinearLayout contentLl2;
    @BindView(R.id.contentLl3)
    LinearLayout contentLl3;
    @BindView(R.id.contentLl4)
    LinearLayout contentLl4;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_end_msg)
    TextView tvEndMsg;
    @BindView(R.id.rvProperty)
    RecyclerView rvProperty;

    private MiscViewModel miscViewModel;
    private LoginViewModel loginViewModel;
    private PropertyInfo mProperty;
    private PropertyAdapter mAdapter;
    /**
     * Filled in loadData and handed to PropertyAdapter; next_tv decides which panel comes next
     * from its size.
     */
    private List<PropertyMode> list = new ArrayList<>();

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public void initViews() {
        initContentLl4();
    }

    @Override
    public void loadData() {
        String customerInfoLogoutContact = getResources().getString(R.string.logout_contact);
        String customerInfoWechat = CustomerInfoSharedPreferences.getCustomerInfoWechat(this);
        String customerInfoEmail = CustomerInfoSharedPreferences.getCustomerInfoEmail(this);
        // The email is passed first and the getCustomerInfoWechat value second; the format
        // string's placeholders decide where each appears.
        String content = String.format(customerInfoLogoutContact, customerInfoEmail, customerInfoWechat);
        tvMsg.setText(content);
        tvEndMsg.setText(content);
        // Each positive amount adds one labelled row; a zero or negative amount adds none.
        miscViewModel.getPropertyList().observe(this, response -> {
            if (response.succeed()) {
                mProperty = response.getData();
                // A null payload leaves list empty, so next_tv skips the property panel.
                if (mProperty != null) {
                    if (mProperty.getJewelAmount() > 0) {
                        list.add(new PropertyMode("钻石未清空", mProperty.getJewelAmount()));
                    }
                    if (mProperty.getKeyAmount() > 0) {
                        list.add(new PropertyMode("宝箱钥匙未清空", mProperty.getKeyAmount()));
                    }
                    if (mProperty.getWishCoinAmount() > 0) {
                        list.add(new PropertyMode("许愿币未清空", mProperty.getWishCoinAmount()));
                    }
                    if (mProperty.getBagGiftAmount() > 0) {
                        list.add(new PropertyMode("背包礼物未清空", mProperty.getBagGiftAmount()));
                    }
                    if (mProperty.getScoreAmount() > 0) {
                        list.add(new PropertyMode("魅点未清空", mProperty.getScoreAmount()));
                    }
                }
            } else {
                // On failure, list stays empty, and next_tv goes straight to panel 2.
                ToastUtil.show(response.getMsg());
            }
        });
    }

    private void initContentLl4() {
        // Agree is enabled only while the box is ticked.
        ckView.setOnCheckedChangeListener((compoundButton, isChecked) -> btAgree.setEnabled(isChecked));
        rvProperty.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PropertyAdapter(this, list);
        rvProperty.setAdapter(mAdapter);
        rvProperty.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Puts a 1 dp gap above every row.
                outRect.top = DensityUtil.dp2px(1);
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_logout;
    }


    @OnClick({R.id.back_img, R.id.cancel_tv, R.id.logout_tv, R.id.next_tv, R.id.bt_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.next_tv:
                // If next is tapped before the property reply has arrived, list is still empty and
                // the property panel is skipped.
                if (list.size() > 0) {
                    contentLl1.setVisibility(View.GONE);
                    contentLl4.setVisibility(View.VISIBLE);
                } else {
                    contentLl1.setVisibility(View.GONE);
                    contentLl2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.logout_tv:
                logOut();
                break;
            case R.id.bt_agree:
                contentLl4.setVisibility(View.GONE);
                contentLl2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void logOut() {
        // The dialog opened here is closed at the start of every reply, whatever the outcome.
        showDialogWith(R.string.operation_ing);
        miscViewModel.logout().observe(this, response -> {
            cancelDialog();
            if (response.succeed()) {
                // The local logout runs only after the server confirms, before the success screen
                // opens and this one closes.
                loginViewModel.logout();
                Intent intent = new Intent(this, LogoutSucceedActivity.class);
                startActivity(intent);
                finish();
            } else if (response.getCode() == ResponseCode.S_LOGOUT_NOTICE) {
                contentLl3.setVisibility(View.VISIBLE);
                contentLl2.setVisibility(View.GONE);
            } else {
                // F_FAILURE returns silently; any other code shows the server message.
                if (response.getCode() == ResponseCode.F_FAILURE) {
                    return;
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }
}
