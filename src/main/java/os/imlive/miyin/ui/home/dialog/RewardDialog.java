/*
 * A singleton that builds bottom dialogs listing reward records. Each initView call creates a new
 * DialogView and replaces the stored adapter, so getAdapter returns the adapter of the most
 * recently built dialog. show and hide act on whatever dialog they are given, so callers keep the
 * returned dialog and pass it back.
 */
package os.imlive.miyin.ui.home.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import os.imlive.framework.view.DialogView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.WonderfulDynamicModel;
import os.imlive.miyin.ui.home.adapter.RewardRecordAdapter;

public class RewardDialog {


    private RewardDialog() {
    }
    public static RewardDialog getInstance() {
        return Holder.INSTANCE;
    }
    /**
     * The JVM creates INSTANCE once, when this holder class is first used by getInstance.
     */
    public static class Holder {
        public static final RewardDialog INSTANCE = new RewardDialog();
    }

    /**
     * Stays null until the first initView call, so getAdapter returns null before then.
     */
    public RewardRecordAdapter rewardRecordAdapter;

    public RewardRecordAdapter getAdapter() {
        return rewardRecordAdapter;
    }

    public DialogView initView(Context mContext, List<WonderfulDynamicModel.RewardRecordListBean> rewardRecordListBeanList) {
        DialogView rewardDialog = new DialogView(mContext, R.layout.dialog_reward, R.style.MyDialogStyle, Gravity.BOTTOM);
        RecyclerView recyclerView = (RecyclerView) rewardDialog.getView(R.id.rv_dialog_reward);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        rewardRecordAdapter = new RewardRecordAdapter(rewardRecordListBeanList);
        recyclerView.setAdapter(rewardRecordAdapter);
        // A tap outside the dialog or the back key closes it.
        rewardDialog.setCanceledOnTouchOutside(true);
        rewardDialog.setCancelable(true);
        return rewardDialog;
    }

    /**
     * The given dialog's list adapter is refreshed before showing, so records added since then
     * appear. A call while the dialog is already visible only refreshes it.
     */
    public void show(DialogView rewardDialog) {
        if (rewardDialog != null) {
            ((RecyclerView) rewardDialog.getView(R.id.rv_dialog_reward)).getAdapter().notifyDataSetChanged();
            if (!rewardDialog.isShowing()) {
                rewardDialog.show();
            }
        }
    }
    /**
     * Does nothing for a null dialog or one that is not showing.
     */
    public void hide(DialogView rewardDialog) {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }
}
