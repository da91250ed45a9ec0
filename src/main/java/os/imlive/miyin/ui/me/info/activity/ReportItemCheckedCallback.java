package os.imlive.miyin.ui.me.info.activity;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Check-state callback: it updates the item at the position, refreshes its bound view and records
 * its text as the reason.
 */
public final class ReportItemCheckedCallback extends Lambda implements Function3 {
    public final BindingAdapter $this_setup;
    public final ReportActivity this$0;

    public ReportItemCheckedCallback(BindingAdapter bindingAdapter, ReportActivity reportActivity) {
        super(3);
        this.$this_setup = bindingAdapter;
        this.this$0 = reportActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke(((Number) obj).intValue(), ((Boolean) obj2).booleanValue(), ((Boolean) obj3).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int position, boolean checked, boolean allChecked) {
        ReportItem reportItem = (ReportItem) this.$this_setup.getModel(position);
        reportItem.setChoose(checked);
        reportItem.notifyChange();
        // Stores this item's text whatever the value of checked, then recomputes the submit
        // button.
        this.this$0.setReason(reportItem.getText());
        this.this$0.updateSubmitBtnEnable();
    }
}
