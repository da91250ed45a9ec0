/*
 * Handles a check-state change for one report-reason row. It marks the row's model, refreshes that
 * row's binding, copies the row's text into ReportActivity.reason and then re-evaluates the submit
 * button. The Object overload unboxes its arguments and forwards them to the typed overload.
 */
package os.imlive.miyin.ui.me.info.activity;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ReportItemCheckedCallback extends Lambda implements Function3 {
    public final BindingAdapter adapter;
    public final ReportActivity activity;

    public ReportItemCheckedCallback(BindingAdapter bindingAdapter, ReportActivity reportActivity) {
        super(3);
        this.adapter = bindingAdapter;
        this.activity = reportActivity;
    }

    @Override
    public Object invoke(Object position, Object checked, Object allChecked) {
        invoke(((Number) position).intValue(), ((Boolean) checked).booleanValue(), ((Boolean) allChecked).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * The reason is taken from this row's text on every call, whether checked is true or false.
     * allChecked is not read.
     */
    public final void invoke(int position, boolean checked, boolean allChecked) {
        ReportItem reportItem = (ReportItem) this.adapter.getModel(position);
        reportItem.setChoose(checked);
        // The binding is refreshed after setChoose so the row redraws its chosen state.
        reportItem.notifyChange();
        this.activity.setReason(reportItem.getText());
        this.activity.updateSubmitBtnEnable();
    }
}
