/*
 * Turns a click on a registered child view of a report row into a check of that whole row through
 * the adapter. The Object overload casts its arguments for the typed overload.
 */
package os.imlive.miyin.ui.me.info.activity;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ReportItemClickCallback extends Lambda implements Function2 {
    public final BindingAdapter adapter;

    public ReportItemClickCallback(BindingAdapter bindingAdapter) {
        super(2);
        this.adapter = bindingAdapter;
    }

    @Override
    public Object invoke(Object bindingViewHolder, Object viewId) {
        invoke((BindingAdapter.BindingViewHolder) bindingViewHolder, ((Number) viewId).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull BindingAdapter.BindingViewHolder bindingViewHolder, int viewId) {
        Intrinsics.checkNotNullParameter(bindingViewHolder, "$this$onClick");
        // The position is read from the holder at click time, so it follows any list changes.
        // viewId is ignored, so every registered id checks the row.
        this.adapter.setChecked(bindingViewHolder.getAdapterPosition(), true);
    }
}
