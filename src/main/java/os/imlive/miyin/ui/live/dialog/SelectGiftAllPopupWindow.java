/*
 * Builds a narrow dropdown that lists gift filter choices and records the type of the last one
 * picked. The constructor inflates the layout and, when there are choices, gives the list to a
 * setup action that wires up the rows. The checked listener then writes isAllType and dismisses
 * this window.
 */
package os.imlive.miyin.ui.live.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.SelectGiftAllModel;
import os.imlive.miyin.util.DensityUtil;

@SuppressLint("NotifyDataSetChanged")
public final class SelectGiftAllPopupWindow extends PopupWindow {

    public interface OnItemSelectedListener {
        void itemSelected(SelectGiftAllModel model);
    }

    /**
     * Type of the most recently checked choice, copied from its model by the checked listener; it
     * stays 1 until a row is checked.
     */
    public int isAllType = 1;

    public SelectGiftAllPopupWindow(@NotNull FragmentActivity fragmentActivity,
                                    @NotNull List<SelectGiftAllModel> selectGiftAllModelList,
                                    OnItemSelectedListener onItemSelectedListener) {
        super(fragmentActivity);
        setWidth(DensityUtil.dp2px(146));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = View.inflate(fragmentActivity, R.layout.pop_select_gift_all, null);
        setContentView(contentView);
        // With an empty list the list view is never set up, and the popup shows only the bare
        // layout.
        if (!selectGiftAllModelList.isEmpty()) {
            View onView = getContentView().findViewById(R.id.rvSelectGiftAll);
            RecyclerView rvSelectGiftAll = (RecyclerView) onView;
            RecyclerUtilsKt.linear(rvSelectGiftAll, RecyclerView.VERTICAL, false, true, false);
            SelectGiftAllSetupAction onSetup = new SelectGiftAllSetupAction(selectGiftAllModelList, this, onItemSelectedListener);
            RecyclerUtilsKt.setup(rvSelectGiftAll, onSetup);
        }
        // A transparent background, together with outside touch and focus, lets a tap outside the
        // popup close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
