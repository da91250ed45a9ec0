/*
 * Shows a bottom-anchored dialog that lists beauty entries in a two-column grid. onCreate builds
 * the activity-scoped BeautyViewModel and the adapter, and onCreateDialog then uses both to bind
 * the views, attach the adapter and start a fetch. Results arrive through the LiveData observer,
 * which replaces the adapter's list and redraws it. The ButterKnife binding made in onCreateDialog
 * is released in onDestroyView.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.adapter.BeautyAdapter;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.BeautyViewModel;

/**
 * Description: 美颜设置弹窗
 *
 */
public class MoreBeautySettingDialog extends BaseDialog {
    @BindView(R.id.beauty_setting_more_rv_beauty)
    public RecyclerView mBeautyRv;

    public BeautyViewModel mBeautyViewModel;
    public Unbinder mUnbinder;
    public FragmentActivity mHost;
    public BeautyAdapter mBeautyAdapter;
    /**
     * The ViewModel is scoped to the host activity, so the beauty list is shared with other
     * screens of that activity. The observer is tied to this dialog's lifecycle, not to the
     * activity's.
     */
    private void initVariables() {
        mHost = getActivity();
        mBeautyViewModel = new ViewModelProvider(mHost).get(BeautyViewModel.class);
        mBeautyAdapter = new BeautyAdapter(mBeautyViewModel);
        // Each emission replaces the whole list, and notifyDataSetChanged rebinds every visible
        // cell, so every fetch redraws the full grid.
        mBeautyViewModel.getBeautiesLiveData().observe(this, list -> {
            mBeautyAdapter.setList(list);
            mBeautyAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onCreateDialog, which dereferences mBeautyAdapter and
        // mBeautyViewModel.
        initVariables();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_beauty_setting_more, null);
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialogNoDim);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The window spans the full width at a fixed 287dp height, is pinned to the bottom edge
        // and puts no dim behind it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(287));
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.0f);
        initViews();
        loadDatas();
        return dialog;
    }

    private void initViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        int space = DensityUtil.dp2px(20);
        mBeautyRv.setLayoutManager(layoutManager);
        mBeautyRv.setAdapter(mBeautyAdapter);
    }

    private void loadDatas() {
        // This only starts the request; the list reaches the adapter through the observer
        // registered in initVariables.
        mBeautyViewModel.fetchBeauties();
    }

    @OnClick(R.id.beauty_setting_more_tv_close)
    public void onClose(View v) {
        // Dismissing this way allows the dialog to close even after its state has been saved, so a
        // late tap does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateDialog never ran, so the check avoids a
        // NullPointerException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
