/*
 * Shows one glamour balance (live, invite or family, picked by the glamourType extra) with its
 * withdrawable amounts, and sends the user on to withdrawal, records, exchange and guild rule
 * pages. initVariables sets up the type, font and WithdrawModel. initViews and the fetch methods
 * read those values, so initVariables must run first. initViews then styles the header for the
 * type. Each onResume reloads the withdraw info without a loading dialog and, for the family type,
 * the income percent. The cached withdrawCashInfo then decides where the withdraw button leads:
 * phone binding, identity upload or the withdraw web page.
 */
package os.imlive.miyin.ui.me.income.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.UrlConfig;
import os.imlive.miyin.data.model.FamilyPercentInfo;
import os.imlive.miyin.data.model.WithdrawCashInfo;
import os.imlive.miyin.data.repository.CustomerInfoSharedPreferences;
import os.imlive.miyin.data.repository.UserInfoSharedPreferences;
import os.imlive.miyin.ui.WebViewActivity;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.miyin.ui.me.setting.activity.RealNameActivity;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.NumberFormater;
import os.imlive.miyin.util.XStatusBarHelper;
import os.imlive.miyin.vm.WithdrawModel;

public class MyGlamourFamilyActivity extends BaseActivity {
    @BindView(R.id.glamour_type_tv)
    public AppCompatTextView glamourTypeTv;
    @BindView(R.id.glamour_type_remain_tv)
    public AppCompatTextView glamourTypeRemainTv;
    @BindView(R.id.glamour_type_remain_value_tv)
    public AppCompatTextView glamourTypeRemainValueTv;
    @BindView(R.id.withdraw_btn)
    public TextView withdrawBtn;
    @BindView(R.id.glamour_type_ll)
    public LinearLayout glamourTypeLl;
    @BindView(R.id.can_withdraw_tv)
    public TextView canWithdrawTv;
    @BindView(R.id.can_withdraw_today_tv)
    public TextView canWithdrawTodayTv;
    @BindView(R.id.invite_detail_tv)
    public TextView inviteDetailTv;
    @BindView(R.id.family_incomes_tv)
    public TextView familyIncomesTv;
    @BindView(R.id.tv_wechat)
    public TextView tvWechat;


    /**
     * Font loaded once in initVariables and applied to the three numeric balance views in
     * initViews.
     */
    public Typeface mTypeface;

    /**
     * Built on first use for the identity prompt and reused on later taps; the phone prompt
     * creates a new dialog each time instead.
     */
    public CommDialog commDialog;

    /**
     * Result of the last successful fetch; it stays null until one succeeds, and while it is null
     * the withdraw button fetches instead of acting.
     */
    public WithdrawCashInfo withdrawCashInfo;
    public WithdrawModel withdrawModel;
    public int glamourType;// 0: live glamour, 1: invite glamour, 2: family glamour
    /**
     * Builds the launch intent; the extra key must match the one read in initVariables, where a
     * missing extra falls back to 0, the live type.
     */
    public static Intent newIntent(Context context, int glamour) {
        Intent intent = new Intent(context, MyGlamourFamilyActivity.class);
        intent.putExtra("glamourType", glamour);
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_family_glamour_type;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        glamourType = getIntent().getIntExtra("glamourType", 0);
        mTypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN-BlackItalic.otf");
        withdrawModel = new ViewModelProvider(this).get(WithdrawModel.class);
    }

    @Override
    public void initViews() {
        canWithdrawTodayTv.setTypeface(mTypeface);
        canWithdrawTv.setTypeface(mTypeface);
        glamourTypeRemainValueTv.setTypeface(mTypeface);
        // Types 1 and 2 get their own labels, button colour and background; any other value,
        // including 0, takes the live branch, which keeps the layout's own background and hides
        // the invite detail link.
        if (glamourType == 1) {
            glamourTypeTv.setText(R.string.invite_glamour);
            glamourTypeRemainTv.setText(R.string.invite_glamour_remain);
            withdrawBtn.setTextColor(getResources().getColor(R.color.app_warn_color_red));
            inviteDetailTv.setVisibility(View.VISIBLE);
            glamourTypeLl.setBackgroundResource(R.drawable.bg_my_glamour_invite);
        } else if (glamourType == 2) {
            glamourTypeTv.setText(R.string.family_glamour);
            glamourTypeRemainTv.setText(R.string.family_glamour_remain);
            withdrawBtn.setTextColor(getResources().getColor(R.color.white));
            inviteDetailTv.setVisibility(View.GONE);
            glamourTypeLl.setBackgroundResource(R.drawable.bg_my_glamour_family);
        } else {
            glamourTypeTv.setText(R.string.live_glamour);
            glamourTypeRemainTv.setText(R.string.live_glamour_remain);
            withdrawBtn.setTextColor(getResources().getColor(R.color.color_FF5BA3));
            inviteDetailTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // Puts the customer WeChat value kept in preferences into the withdraw_wechat template.
        String wechatLabel = String.format(getResources().getString(R.string.withdraw_wechat), CustomerInfoSharedPreferences.getCustomerInfoWechat(this));
        tvWechat.setText(wechatLabel);
    }


    @OnClick({R.id.withdraw_btn, R.id.invite_detail_tv, R.id.back_img, R.id.glamour_detail_tv, R.id.tv_incomes_guild, R.id.exchange_gold_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw_btn:
                // No cached info yet, because the first fetch is still pending or failed: fetch
                // again with a loading dialog and stop. A successful response only refreshes the
                // views, so the user has to tap again to go on.
                if (withdrawCashInfo == null) {
                    getWithdrawData(true);
                    return;
                }
                // The withdraw page opens only when both the phone and the identity checks pass;
                // otherwise a prompt leads to the missing step.
                if (withdrawCashInfo.isBoundPhone()) {
                    if (withdrawCashInfo.isAuthedIdentity()) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", UrlConfig.getWithdrawFollow());
                        startActivity(intent);
                    } else {
                        if (commDialog == null) {
                            commDialog = new CommDialog(this);
                        }
                        // On confirm, opens the ID upload screen and passes along the real-name
                        // info from the cached response.
                        commDialog.showDialogComm(view1 -> {
                            commDialog.dismiss();
                            Intent intent = new Intent(MyGlamourFamilyActivity.this, UploadIDCardActivity.class);
                            intent.putExtra("realNameInfo", withdrawCashInfo.getRealNameInfo());
                            startActivity(intent);
                        }, R.string.withdraw_tip1, null, R.string.cancel, R.string.fill_now, R.string.remind);
                    }
                } else {
                    // The stored phone is read at click time, before the dialog shows. An empty
                    // value means no phone is on record, so confirm opens phone binding with
                    // isContinue set; otherwise it opens real-name verification.
                    String s = UserInfoSharedPreferences.getAppInfoString(this, UserInfoSharedPreferences.PHONE, "");
                    final boolean noBindPhone = s.equals("");
                    CommDialog dialog = new CommDialog(this);
                    dialog.showDialogComm(view12 -> {
                        dialog.dismiss();
                        Intent intent;
                        if (noBindPhone) {
                            intent = new Intent(this, BindPhoneActivity.class);
                            intent.putExtra("isContinue", true);
                        } else {
                            intent = new Intent(this, RealNameActivity.class);
                        }
                        startActivity(intent);
                    }, R.string.withdraw_tip1, null, R.string.cancel, R.string.fill_now, R.string.remind);

                }
                break;
            case R.id.invite_detail_tv:
                startActivity(new Intent(this, InviteDetailActivity.class));
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.glamour_detail_tv:
                // The records and exchange screens get the same glamourType extra that this screen
                // was started with.
                Intent intent = new Intent(this, WithdrawCashRecordActivity.class);
                intent.putExtra("glamourType", glamourType);
                startActivity(intent);
                break;
            case R.id.tv_incomes_guild:
                startActivity(WebViewActivity.newIntent(this, UrlConfig.getFamilyGuildRule()));
                break;
            case R.id.exchange_gold_tv:
                Intent intentToGold = new Intent(this, ExchangeListActivity.class);
                intentToGold.putExtra("glamourType", glamourType);
                startActivity(intentToGold);
                break;
        }
    }


    private void getWithdrawData(boolean isShowLoad) {
        if (isShowLoad)
            showDialogWith(R.string.loading);
        // The type picks the score kind: 0 maps to SCORE, 1 to INVITESCORE and any other value to
        // GUILDSCORE. cancelDialog runs on every response. A failure only shows the server message
        // as a toast and keeps the previous withdrawCashInfo.
        withdrawModel.fetchWithdrawCashInfo(glamourType == 0 ? "SCORE" : glamourType == 1 ? "INVITESCORE" : "GUILDSCORE").observe(this, response -> {
            cancelDialog();
            if (response.succeed()) {
                withdrawCashInfo = response.getData();
                setContent();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void getPercentData() {
        // Only the family type loads a percent, and a failed response leaves the view as it was; a
        // percent of 30 shows as "30%".
        if(glamourType==2) {
            withdrawModel.percent().observe(this, response -> {
                if(response.succeed()) {
                    FamilyPercentInfo data = response.getData();
                    familyIncomesTv.setText(data.getPercent() + "%");
                }
            });
        }
    }


    private void setContent() {
        if (withdrawCashInfo != null) {
            // Both amounts are shown as returned, through string concatenation; only the remaining
            // score goes through NumberFormater.
            canWithdrawTv.setText("" + withdrawCashInfo.getRemainTotalAmt());
            canWithdrawTodayTv.setText("" + withdrawCashInfo.getRemainTodayAmt());
            // The family score is divided by 100 before it is formatted, while the other types
            // show the raw score; for an integral score, 12345 shows as the formatted 123.
            if (glamourType == 2) {
                glamourTypeRemainValueTv.setText(NumberFormater.format(withdrawCashInfo.getRemainScore() / 100L));
            } else {
                glamourTypeRemainValueTv.setText(NumberFormater.format(withdrawCashInfo.getRemainScore()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the screen, without the loading dialog, so the balances are
        // reloaded after the user comes back from any page opened here.
        getWithdrawData(false);
        getPercentData();
    }

    @Override
    public void setStatusBar(int colorId, boolean isDarkContent) {
        // Both parameters are ignored; the helper applies its immersive status bar instead.
        XStatusBarHelper.immersiveStatusBar(this);
    }
}
