/*
 * Extension helper that swaps the items of a list dialog's adapter for the given list, and does
 * nothing when the dialog has no adapter yet.
 */
package os.imlive.miyin.ui.live.widget.voice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BaseListAnyLayerDialogKt {
    public static final <T> void update(BaseListAnyLayerDialog<T> baseListAnyLayerDialog, List<? extends T> list) {
        Intrinsics.checkNotNullParameter(baseListAnyLayerDialog, "<this>");
        BaseQuickAdapter<T, BaseViewHolder> mAdapter = baseListAnyLayerDialog.getMAdapter();
        if (mAdapter == null) {
            return;
        }
        mAdapter.setList(list);
    }
}
