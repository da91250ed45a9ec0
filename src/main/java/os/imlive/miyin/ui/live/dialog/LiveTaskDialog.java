/*
 * Lists the viewer's daily tasks in a bottom sheet, loaded through the activity's LiveViewModel.
 * Tapping a task's operation button either claims the reward or hands the task to the room. A task
 * in state 1 claims its reward and reloads the list on success. In other states except 2, the
 * sheet closes and the room is asked, through TaskOperationListener, to share, publish or give a
 * gift, chosen by the task's number. Load results and reward messages are observed with this
 * dialog as the lifecycle owner.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.image.ToastUtil;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.DayTaskInfo;
import os.imlive.miyin.ui.live.adapter.DayTaskAdapter;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * The viewer's daily tasks in a room (/live/assignment). A finished task (state 1) claims its
 * reward; an open one is done in the room: share the live, publish a dynamic, or send a gift,
 * which the room does through TaskOperationListener. The task number the server gives in
 * taskIcon names the task.
 */
public class LiveTaskDialog extends BaseDialog {

    /**
     * These values are compared with the number each task carries in taskIcon.
     */
    public static final int TASK_SHARE = 1;
    public static final int TASK_DYNAMIC = 2;
    public static final int TASK_GIFT = 3;

    public LiveViewModel mLiveViewModel;

    public DayTaskAdapter mAdapter;

    public TextView tvEmpty;

    public TaskOperationListener taskOperationListener;

    public LiveTaskDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_live_list_sheet, null);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(R.string.live_day_task);
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        tvEmpty = rootView.findViewById(R.id.tv_empty);
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        mAdapter = new DayTaskAdapter(requireContext());
        // Only the operation view inside a row reacts; a tap elsewhere on the row does nothing.
        mAdapter.addChildClickViewIds(R.id.task_operation_tv);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onTaskClick(mAdapter.getItem(position)));
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(mAdapter);

        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // Scoped to the activity, so the sheet shares the room's ViewModel instead of creating its
        // own.
        mLiveViewModel = new ViewModelProvider(requireActivity()).get(LiveViewModel.class);
        // Runs after mAdapter and tvEmpty are assigned, because the result callback uses both.
        loadTasks();
        return dialog;
    }

    private void loadTasks() {
        mLiveViewModel.fetchTaskList().observe(this, response -> {
            // A failed response and a missing list are both shown as an empty list, which reveals
            // the empty text.
            List<DayTaskInfo> list = response.succeed() && response.getData() != null ? response.getData() : new ArrayList<>();
            mAdapter.setList(list);
            tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    private void onTaskClick(DayTaskInfo task) {
        // A missing number becomes 0, which matches no constant. Such an open task closes the
        // sheet without asking the room for anything.
        int taskId = task.getTaskIcon() == null ? 0 : task.getTaskIcon();
        // State 1 claims the reward. The server message is shown whatever the outcome, and only a
        // success reloads the list so the row's state updates.
        if (task.getState() == 1) {
            mLiveViewModel.getTaskReward(taskId).observe(this, response -> {
                ToastUtil.showToast(response.getMsg());
                if (response.succeed()) {
                    loadTasks();
                }
            });
            return;
        }
        // State 2 taps are ignored, and so is every non-claim tap when no listener is set. In both
        // cases the sheet stays open.
        if (task.getState() == 2 || taskOperationListener == null) {
            return;
        }
        // The sheet closes before the room opens its share, publish or gift screen.
        dismiss();
        if (taskId == TASK_SHARE) {
            taskOperationListener.showShare();
        } else if (taskId == TASK_DYNAMIC) {
            taskOperationListener.showDynamicPublish();
        } else if (taskId == TASK_GIFT) {
            taskOperationListener.showGift();
        }
    }

    public void setTaskOperationListener(TaskOperationListener taskOperationListener) {
        this.taskOperationListener = taskOperationListener;
    }

    public interface TaskOperationListener {

        void showShare();

        void showDynamicPublish();

        void showGift();
    }
}
