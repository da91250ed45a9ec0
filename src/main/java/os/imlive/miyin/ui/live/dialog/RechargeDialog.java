/*
 * Shows a bottom-anchored dialog for buying a charge item. On each resume it loads the charge
 * list, fills a three-column grid with it, picks a default item and shows the account's jewel
 * balance. The user selects Alipay (payType 2, the default) or WeChat (payType 1). The buy button
 * then finds the selected item's payment way for that type, shows a loading dialog and requests an
 * order. If the order succeeds, its URL opens in PayWebUtils. onCreate must run before
 * onCreateDialog, because initView relies on the context, typeface and adapter it creates.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.Account;
import os.imlive.miyin.data.model.ChargeItemInfo;
import os.imlive.miyin.data.model.ChargeList;
import os.imlive.miyin.data.model.ChargeOrderInfo;
import os.imlive.miyin.data.model.ChargeWayInfo;
import os.imlive.miyin.ui.me.wallet.adapter.ChargeListAdapter;
import os.imlive.miyin.ui.widget.GridItemDecoration;
import os.imlive.miyin.ui.widget.LoadingDialog;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.util.PayWebUtils;
import os.imlive.miyin.vm.WalletViewModel;

/**
 *     充值dialog
 */
public class RechargeDialog extends BaseDialog{
    public Unbinder mUnbinder;
    public FragmentActivity context;
    /**
     * Replaced, never modified, each time a list arrives. The adapter starts with this empty list
     * and receives each new one through setChargeItemInfoList.
     */
    public List<ChargeItemInfo> chargeItemInfoList = new ArrayList<>();
    public ChargeListAdapter chargeListAdapter;
    public Typeface mTypeface;
    /**
     * Set while an order request is in flight and cleared in handleCharge. This blocks a second
     * order from repeated buy clicks.
     */
    public boolean loading;
    /**
     * 1 selects the WEIXINH5_MY way and 2 selects ALIPAYH5_MY. The default of 2 matches btnAliPay
     * being selected in initView.
     */
    public int payType = 2;

    /**
     * The way codes sent when listing charges. getOrderInfo matches these same strings.
     */
    public String[] param = {"WEIXINH5_MY", "ALIPAYH5_MY"};
    public WalletViewModel walletViewModel;
    public LoadingDialog mDialog;
    /**
     * Set by the adapter's item callback or by the default choice in handleChargeList. A later
     * reload keeps it, because the default is applied only while it is null.
     */
    public ChargeItemInfo currentChargeItemInfo;
    /**
     * Created on the first successful order and destroyed in onDestroyView.
     */
    public PayWebUtils payWebUtils;


    @BindView(R.id.recharge_rv)
    public RecyclerView rechargeRv;
    @BindView(R.id.btn_ali_pay)
    public LinearLayout btnAliPay;
    @BindView(R.id.btn_wx_pay)
    public LinearLayout btnWxPay;
    @BindView(R.id.gold_tv)
    public AppCompatTextView goldTv;

    /**
     * Returns true only when the loading dialog exists, is added, and the activity is not
     * finishing. cancelDialog dismisses only in that case.
     */
    private boolean checkNormally() {
        return mDialog != null
                && mDialog.isAdded() && !context.isFinishing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as context. The adapter, the dialog built in onCreateDialog, and
        // the loading dialog's fragment manager all use it.
        context = getActivity();
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-AlternateBold.ttf");
        // The selection callback only records the tapped item; the position argument is ignored.
        chargeListAdapter = new ChargeListAdapter(chargeItemInfoList, context, mTypeface, (position, itemInfo) -> {
            currentChargeItemInfo = itemInfo;
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View customView = View.inflate(getActivity(), R.layout.dialog_live_recharge, null);
        // Views are bound before initView touches them. The returned unbinder is released in
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, customView);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(customView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Full width, content height, bottom gravity and zero dim: the dialog sits at the bottom
        // without darkening what lies behind it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);

        initView();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        if(payWebUtils != null){
            payWebUtils.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list and balance are fetched again on every resume, so returning to the dialog shows
        // fresh data.
        getChargeList();
    }

    private void initView() {
        rechargeRv.setLayoutManager(new GridLayoutManager(context, 3));
        // The decoration is given the same span count of 3 as the grid layout manager. The two
        // should change together.
        rechargeRv.addItemDecoration(new GridItemDecoration(DensityUtil.dp2px(13), 3));//间距
        rechargeRv.setAdapter(chargeListAdapter);
        btnAliPay.setSelected(true);
        goldTv.setTypeface(mTypeface);
    }

    /**
     * 获取充值列表
     */
    private void getChargeList() {
        // Observing with this dialog as the lifecycle owner means results arrive only while the
        // dialog is active.
        walletViewModel.listCharge(param,1).observe(this,response -> handleChargeList(response));
    }

    /**
     * On success, a missing item list becomes an empty list so the adapter never receives null.
     * When nothing is selected yet, the third item is chosen if there are at least three (for
     * example, with 5 items, index 2), otherwise the first item if there is any (with 2 items,
     * index 0). With no items, nothing is selected and buy does nothing.
     */
    private void handleChargeList(BaseResponse<ChargeList> response) {
        if (response.succeed()) {
            ChargeList chargeList = response.getData();
            if(chargeList != null){
                //判断数据是否为空,是则初始化空列表给adapter
                if(chargeList.getChargeItemInfoList() !=null){
                    chargeItemInfoList = chargeList.getChargeItemInfoList();
                }else{
                    chargeItemInfoList = new ArrayList<>();
                }

                if(currentChargeItemInfo == null){
                    //默认选中第三项
                    if(chargeItemInfoList.size() > 2){
                        currentChargeItemInfo = chargeItemInfoList.get(2);
                        chargeListAdapter.setSelectIndex(2);
                    }else if(chargeItemInfoList.size() >0){
                        currentChargeItemInfo = chargeItemInfoList.get(0);
                        chargeListAdapter.setSelectIndex(0);
                    }
                }

                chargeListAdapter.setChargeItemInfoList(chargeItemInfoList);
                Account account = chargeList.getAccount();
                if(account != null){
                    // The jewel value is turned into text by concatenation before it is set.
                    goldTv.setText(account.getJewel()+"");
                }
            }
        } else {
            // On failure, the server message is shown and the current list and selection stay
            // unchanged.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * The pay buttons switch the highlight and set payType. Buy does nothing until an item is
     * selected.
     */
    @OnClick({R.id.btn_ali_pay, R.id.btn_wx_pay,R.id.buy_tv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.buy_tv:
                if(currentChargeItemInfo != null){
                    getOrderInfo(payType);
                }
                break;
            case R.id.btn_ali_pay:
                btnWxPay.setSelected(false);
                btnAliPay.setSelected(true);
                payType = 2;
                break;
            case R.id.btn_wx_pay:
                btnWxPay.setSelected(true);
                btnAliPay.setSelected(false);
                payType = 1;
                break;
        }
    }

    /**
     * Scans the selected item's ways; if a code appears twice, the last one wins. If the chosen
     * type has no matching way, it returns without any request. For example, payType 1 on an item
     * offering only ALIPAYH5_MY does nothing.
     */
    private void getOrderInfo(int type) {
        List<ChargeWayInfo> list = currentChargeItemInfo.getList();
        ChargeWayInfo wxWay = null,aliWay = null;

        if(list != null && list.size() > 0){
            for(ChargeWayInfo wayInfo:list){
                if(wayInfo.getWay().equals("WEIXINH5_MY")){
                    wxWay = wayInfo;
                }else if(wayInfo.getWay().equals("ALIPAYH5_MY")){
                    aliWay = wayInfo;
                }
            }
        }

        if(type == 1 && wxWay == null){
            return;
        }
        if(type == 2 && aliWay == null){
            return;
        }

        // This check comes after the way lookup, so a missing way never sets the flag.
        if (loading) return;
        loading = true;
        showDialogWith(getString(R.string.loading_pay_info));
        // A non-zero anchorUid is passed to the two-argument createCharge; otherwise the
        // one-argument form is used. Both use the catalog code of the way chosen by type.
        if(FloatingApplication.getInstance().anchorUid !=0){
            walletViewModel.createCharge(type ==1? wxWay.getCatalogCode():aliWay.getCatalogCode(),
                    FloatingApplication.getInstance().anchorUid).observe(this,response -> handleCharge(response,type));
        }else{
            walletViewModel.createCharge(type ==1? wxWay.getCatalogCode():aliWay.getCatalogCode()).observe(this,response -> handleCharge(response,type));
        }

    }

    /**
     * Always hides the loading dialog and clears the flag first. On failure, the whole recharge
     * dialog is dismissed. On success, type 1 sets the referer from the order before the WeChat
     * page opens, while other types open the URL directly.
     */
    private void handleCharge(BaseResponse<ChargeOrderInfo> response,int type) {
        cancelDialog();
        loading = false;
        if (response.succeed()) {
            ChargeOrderInfo chargeOrderInfo = response.getData();
            String url = chargeOrderInfo.getUrl();
            if(payWebUtils == null){
                payWebUtils = new PayWebUtils(context);
            }
            if(type ==1){
                payWebUtils.setPayReferer(chargeOrderInfo.getRefererUrl());
                payWebUtils.showHtmlPayViewWX(url);
            }else{
                payWebUtils.showHtmlPayView(url);
            }

        } else {
            dismiss();
        }
    }

    /**
     * dismissAllowingStateLoss lets the loading dialog close even after the activity has saved its
     * state.
     */
    public void cancelDialog() {
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Reuses one cancelable LoadingDialog. New arguments are set only while it is not added, so a
     * dialog that is already showing keeps its earlier message.
     */
    public void showDialogWith(String msg) {
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(msg));
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }
}
