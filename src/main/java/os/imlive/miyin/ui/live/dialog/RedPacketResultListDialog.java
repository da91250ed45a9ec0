/*
 * Shows the reward list for one red packet id in a small centred dialog built in onCreateDialog.
 * setLrpId must be called before the dialog is created, because initView fetches rewards for lrpId
 * and reads isRedPacket to decide whether the back icon shows. Rewards come from a LiveViewModel
 * scoped to the hosting activity and replace the adapter contents on success. Back presses and
 * outside taps cannot cancel the dialog, so the back and close icons are the way out.
 * showDialogWith and cancelDialog show and hide a separate loading dialog.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LiveRedPacketRewardInfo;
import os.imlive.miyin.ui.live.adapter.LuckyRedPacketListAdapter;
import os.imlive.miyin.ui.widget.LoadingDialog;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.vm.LiveViewModel;

public class RedPacketResultListDialog extends BaseDialog {

    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    public Window mWindow;
    public Unbinder mUnbinder;
    public LoadingDialog mDialog;
    public OnGiftGivingListener onGiftGivingListener;
    public LiveViewModel mLiveViewModel;
    public LuckyRedPacketListAdapter mAdapter;
    public List<LiveRedPacketRewardInfo> mData;
    public long lrpId;
    /**
     * When true, the back icon is shown; both icons simply dismiss.
     */
    public boolean isRedPacket;

    /**
     * Captured in onCreate and used when the dialog is built, so onCreate must have run before
     * onCreateDialog.
     */
    public FragmentActivity context;

    public interface OnGiftGivingListener {
        void onRefreshRedPacket();

        void follow();

    }

    public void setOnGiftGivingListener(OnGiftGivingListener onGiftGivingListener) {
        this.onGiftGivingListener = onGiftGivingListener;
    }

    public void setLrpId(long lrpId, boolean isRedPacket) {
        this.lrpId = lrpId;
        this.isRedPacket = isRedPacket;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_red_packet_result_view, null);
        mUnbinder = ButterKnife.bind(this, view);

        // The inflated view was bound first, so rvList and ivBack are already set when initView
        // runs below.
        Dialog baseDialog = new Dialog(context, R.style.Dialog);

        baseDialog.setContentView(view);
        baseDialog.setCancelable(false);
        baseDialog.setCanceledOnTouchOutside(false);

        mWindow = baseDialog.getWindow();
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
        // Zero dim leaves whatever is behind the dialog fully visible.
        mWindow.setDimAmount(0.0f);

        initView();
        return baseDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {

        // Scoped to the activity, so this dialog gets that activity's LiveViewModel instance
        // rather than one of its own.
        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);

        mAdapter = new LuckyRedPacketListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(mAdapter);

        ivBack.setVisibility(isRedPacket ? View.VISIBLE : View.GONE);
        getRedPacketRewardList();
    }

    /**
     * 红包结果
     */
    private void getRedPacketRewardList() {
        // The observer is tied to this fragment's lifecycle. A failed response
        // leaves the list as it was.
        mLiveViewModel.getRedPacketRewardList(lrpId).observe(this, response -> {
            if (response.succeed()) {
                List<LiveRedPacketRewardInfo> list = response.getData();
                mAdapter.setNewInstance(list);
            }
        });
    }

    /**
     * 显示加载框
     */
    public void showDialogWith(String msg) {

        // The loading dialog is created once and reused. It is shown only when it is not already
        // added, so repeated calls do not stack copies.
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(true);
            mDialog.enableCancelable(true);
        }
        if (!mDialog.isAdded()) {
            Bundle args = LoadingDialog.newArgs(msg);
            mDialog.setArguments(args);
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }

    public void cancelDialog() {
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    private boolean checkNormally() {
        // Dismissing is skipped when no loading dialog is attached or the activity is finishing.
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }

    @OnClick({
            R.id.iv_back, R.id.iv_close
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With no break here, the back icon falls through to the close case and also
            // dismisses.
            case R.id.iv_back:

            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
