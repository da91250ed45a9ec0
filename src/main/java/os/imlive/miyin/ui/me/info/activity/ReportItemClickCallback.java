package os.imlive.miyin.ui.me.info.activity;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ReportItemClickCallback extends Lambda implements Function2 {
    public final BindingAdapter $this_setup;

    public ReportItemClickCallback(BindingAdapter bindingAdapter) {
        super(2);
        this.$this_setup = bindingAdapter;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((BindingAdapter.BindingViewHolder) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Forwards the clicked row's adapter position to the adapter, together with true. The position
     * can be RecyclerView.NO_POSITION (-1) while the row is being removed or rebound.
     */
    public final void invoke(@NotNull BindingAdapter.BindingViewHolder bindingViewHolder, int viewId) {
        Intrinsics.checkNotNullParameter(bindingViewHolder, "$this$onClick");
        this.$this_setup.setChecked(bindingViewHolder.getAdapterPosition(), true);
    }
}
