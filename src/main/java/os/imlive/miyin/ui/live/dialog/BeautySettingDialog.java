/*
 * A bottom dialog where the user picks popular beauty effects and a filter with its strength, and
 * can hold a preview image to compare against the unprocessed look. Both data sets come from view
 * models scoped to the host activity, so the selection lives outside this fragment and is shared
 * with any other fragment of that activity that asks for the same view model. Filter and beauty
 * lists arrive through LiveData observers registered in initVariables, and each emission repaints
 * the matching list. initViews needs the adapters and layout manager from initVariables and the
 * views bound in onCreateDialog, and loadDatas needs the observers already registered, so
 * onCreateDialog runs these steps in that order. Tapping a filter, dragging the strength bar or
 * confirming a reset writes the new state back into the view models.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.faceunity.ui.seekbar.DiscreteSeekBar;

import com.faceunity.entity.BeautyParameterModel;
import com.faceunity.entity.Filter;

import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.live.adapter.BeautyAdapter;
import os.imlive.miyin.ui.live.adapter.FilterAdapter;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.BeautyViewModel;
import os.imlive.miyin.vm.FilterViewModel;

/**
 * 描述：美颜首页dialog
 */
public class BeautySettingDialog extends BaseDialog {

    /**
     * The bound view fields are filled by ButterKnife.bind in onCreateDialog and set back to null
     * by unbind in onDestroyView, so code that can run outside that window checks them for null.
     */
    @BindView(R.id.beauty_setting_rv_beauty)
    public RecyclerView mBeautyRv;
    @BindView(R.id.beauty_setting_rv_filter)
    public RecyclerView mFilterRv;
    @BindView(R.id.beauty_setting_ll_filter)
    public FrameLayout mFilterLl;
    @BindView(R.id.beauty_setting_tv_filter)
    public AppCompatTextView mFilterTv;
    @BindView(R.id.beauty_setting_sb_filter)
    public DiscreteSeekBar mFilterSb; // 滤镜强度
    @BindView(R.id.beauty_setting_iv_preview)
    public AppCompatImageView mPreviewIv;

    /**
     * Obtained through the activity's ViewModelProvider, so every fragment of the same activity
     * gets this same instance.
     */
    public BeautyViewModel mBeautyViewModel; // 美颜数据
    public BeautyAdapter mBeautyAdapter; // 美颜效果adapter
    public FilterAdapter mFilterAdapter; // 滤镜adapter
    public FilterViewModel mFilterViewModel; // 滤镜数据
    public LinearLayoutManager mFilterLayoutManager;
    /**
     * Strength of the selected filter in the range 0 to 1; onPreviewTouch reads it to restore the
     * filter after zeroing it for the comparison.
     */
    public float mSelectFilterLevel;
    /**
     * Null until the first filter list arrives or the user taps a filter; the view model's
     * getSelectFilter fills it.
     */
    public Filter mSelectFilter;

    public MoreBeautySettingDialog mMoreBeautySettingDialog; // 更多美颜设置弹窗
    public CommDialog commDialog;
    public FragmentActivity mHost;
    public Unbinder mUnbinder;
    public OnDismissListener onDismissListener;

    private void initVariables() {
        mHost = getActivity();

        initVariablesOfBeauty();

        initVariablesOfFilter();
    }

    private void initVariablesOfBeauty() {
        mBeautyViewModel = new ViewModelProvider(mHost).get(BeautyViewModel.class);
        mBeautyAdapter = new BeautyAdapter(mBeautyViewModel);

        // Each emission replaces the whole list and redraws the grid.
        mBeautyViewModel.getPopularBeautiesLiveData().observe(this, beauties -> {
            mBeautyAdapter.setList(beauties);
            mBeautyAdapter.notifyDataSetChanged();
        });

        // The grid is only redrawn while the more-settings dialog is attached, so that changes
        // made there show up here as well.
        mBeautyViewModel.getSelectBeautyLiveData().observe(this, beauty -> {
            if (mMoreBeautySettingDialog != null &&
                    mMoreBeautySettingDialog.isAdded()) {
                mBeautyAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initVariablesOfFilter() {
        mFilterAdapter = new FilterAdapter(mHost);
        // A tap passes the adapter position to onFilterChanged, which handles selection, label,
        // bar and view model together.
        mFilterAdapter.setOnItemClickListener((adapter, view, position) -> onFilterChanged(position));

        mFilterLayoutManager = new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false);

        mFilterViewModel = new ViewModelProvider(getActivity()).get(FilterViewModel.class);
        // Restores the stored selection each time the list arrives: index 0 hides the strength
        // row, and any other index shows it with the filter's name. The row is null-checked
        // because this observer follows the fragment's lifecycle, not the bound views.
        mFilterViewModel.getFiltersLiveData().observe(this, filters -> {
            mFilterAdapter.setList(filters);
            mFilterAdapter.notifyDataSetChanged();
            mSelectFilter = mFilterViewModel.getSelectFilter();

            int selectIndex = mFilterViewModel.getSelectIndex();
            if (selectIndex == 0) {
                if (mFilterLl != null) {
                    mFilterLl.setVisibility(View.INVISIBLE);
                }
            } else {
                if (mFilterLl != null) {
                    mFilterLl.setVisibility(View.VISIBLE);
                    mFilterTv.setText(getString(mSelectFilter.getNameId()));
                }
            }
            // Scrolls the horizontal list so the restored selection is on screen.
            mFilterLayoutManager.scrollToPosition(selectIndex);

            setFilterSeekBarProgress();
        });
    }

    private void initViews() {

        // Two-column grid for the popular beauty effects.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mHost, 2);
        int margin = DensityUtil.dp2px(20);
        mBeautyRv.setLayoutManager(gridLayoutManager);
        mBeautyRv.setAdapter(mBeautyAdapter);

        mFilterRv.setLayoutManager(mFilterLayoutManager);
        mFilterRv.setAdapter(mFilterAdapter);
        // Does nothing until a filter is known; the filter observer calls it again once the list
        // arrives.
        setFilterSeekBarProgress();
        mFilterSb.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Progress set from code, as in setFilterSeekBarProgress, is ignored, so restoring
                // the bar never writes back into the filter.
                if (!fromUser) {
                    return;
                }
                // Maps bar progress onto a 0 to 1 level: with min 0, a value of 65 gives 0.65.
                mSelectFilterLevel = 1f * (value - seekBar.getMin()) / 100;
                mSelectFilter.setLevel(mSelectFilterLevel);
                mFilterViewModel.setSelectFilter(mSelectFilter);
            }
        });
    }

    /**
     * Results come back through the observers registered in initVariables, not as return values.
     */
    private void loadDatas() {
        mBeautyViewModel.fetchPopularBeauties();
        mFilterViewModel.fetchFilters();
    }

    private void onFilterChanged(int position) {
        List<Filter> filters = mFilterAdapter.getData();
        // Every flag is cleared first so that after this only the tapped filter is marked
        // selected.
        for (Filter f : filters) {
            f.setSelected(false);
        }
        mSelectFilter = filters.get(position);
        mSelectFilter.setSelected(true);

        // Position 0 hides the strength row; every other position shows it with the filter's name.
        if (position == 0) {
            mFilterLl.setVisibility(View.INVISIBLE);
        } else {
            mFilterLl.setVisibility(View.VISIBLE);
            mFilterTv.setText(getString(mSelectFilter.getNameId()));
        }

        // The bar takes the new filter's own level, so each filter keeps its own strength when the
        // user switches between them.
        setFilterSeekBarProgress();
        mFilterAdapter.notifyDataSetChanged();
        mFilterLayoutManager.scrollToPosition(position);
        // Both the filter and its index are stored; the filter observer reads the index back to
        // restore the selection and scroll position.
        mFilterViewModel.setSelectFilter(mSelectFilter);
        mFilterViewModel.setSelectIndex(position);
    }

    private void resetBeauty() {
        mBeautyViewModel.resetBeauty();
    }

    private void resetFilter() {
        //重置滤镜
        List<Filter> filters = mFilterAdapter.getData();
        // Writes sFilterLevel into the item at sFilterIndex, then selects that item through the normal path. This
        // also updates the view model and the bar.
        filters.get(BeautyParameterModel.sFilterIndex).setLevel(BeautyParameterModel.sFilterLevel);
        onFilterChanged(BeautyParameterModel.sFilterIndex);
    }

    private void setFilterSeekBarProgress() {
        // Either part may be missing: the filter before the list loads, the bar before binding or
        // after unbinding.
        if (mSelectFilter == null ||
                 mFilterSb == null) {
            return;
        }
        mSelectFilterLevel = mSelectFilter.getLevel();
        // The range is fixed at 0 to 100, so level 0.3 shows as 30; the cast truncates, so 0.655
        // shows as 65.
        mFilterSb.setMin(0);
        mFilterSb.setMax(100);
        mFilterSb.setProgress((int) (mSelectFilterLevel * 100));
    }

    private void showMoreBeautySettingDialog() {
        // One instance is created lazily and reused, and the isAdded check stops a second tap from
        // showing it twice.
        if (mMoreBeautySettingDialog == null) {
            mMoreBeautySettingDialog = new MoreBeautySettingDialog();
        }
        if (!mMoreBeautySettingDialog.isAdded()) {
            FragmentTransaction transaction = (getFragmentManager()).beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            mMoreBeautySettingDialog.show(transaction, "moreBeautySettingDialog");
        }
    }

    private void showResetConfirmDialog() {
        // The confirm dialog is reused; its confirm action closes it and resets the beauty
        // settings only, leaving the filter as it is.
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(view -> {
            commDialog.dismiss();
            resetBeauty();
        }, R.string.reset_beauty_confirm, null, R.string.cancel, R.string.sure, R.string.remind);
    }

    @OnClick({R.id.beauty_tv_reset, R.id.beauty_tv_more_setting})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick are routed here.
        switch (view.getId()) {
            case R.id.beauty_tv_reset:
                showResetConfirmDialog();
                break;
            case R.id.beauty_tv_more_setting:
                showMoreBeautySettingDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The layout is inflated and bound before initViews, which reads the bound fields.
        View contentView = View.inflate(getActivity(), R.layout.dialog_beauty_setting, null);
        mUnbinder = ButterKnife.bind(this, contentView);

        // Full-width window, 377 dp tall, anchored to the bottom, with a dim amount of 0 so the
        // content behind stays undarkened; tapping outside or pressing back closes it.
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialogNoDim);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(377));
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0F);
        // Adapters and the layout manager must exist before initViews attaches them, and the
        // observers must be registered before loadDatas fetches.
        initVariables();
        initViews();
        loadDatas();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Clears the bound fields; later observer callbacks see null views and skip the view
            // updates.
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The external listener runs after the base dismiss handling.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @OnTouch({R.id.beauty_setting_iv_preview})
    public void onPreviewTouch(View view, MotionEvent event) {
        // Pressing zeroes the filter for a preview and turns beauty off; releasing restores the
        // stored level and turns beauty back on.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //取消滤镜
                mSelectFilter.setLevel(0);
                mFilterViewModel.previewFilter(mSelectFilter);
                mBeautyViewModel.unBeauty(true);
                break;
            case MotionEvent.ACTION_UP:
                //恢复滤镜
                mSelectFilter.setLevel(mSelectFilterLevel);
                mFilterViewModel.previewFilter(mSelectFilter);
                mBeautyViewModel.unBeauty(false);
                break;
        }

    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Callback set through setOnDismissListener and called once each time the dialog is dismissed.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
