/*
 * Declares the row container, check box and text view, plus the bindable ReportItem, for the
 * item_report layout. Static inflate and bind factories use the default binding component when
 * none is given. The concrete subclass implements setM, and getM returns the stored field.
 */
package os.imlive.miyin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.me.info.activity.ReportItem;

public abstract class ItemReportBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout item;

    @NonNull
    public final CheckBox rbContent;

    @NonNull
    public final TextView tvText;

    @Bindable
    public ReportItem mM;

    /**
     * The three views are passed in already cast from the inflated layout; _localFieldCount is how
     * many observable slots the subclass uses.
     */
    public ItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout item, CheckBox rbContent, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
        this.rbContent = rbContent;
        this.tvText = tvText;
    }

    public abstract void setM(@Nullable ReportItem M);

    @Nullable
    public ReportItem getM() {
        return mM;
    }

    @NonNull
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience overload that supplies the default component before delegating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return (ItemReportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_report, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemReportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_report, root, attachToRoot, bindingComponent);
    }

    public static ItemReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemReportBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from item_report.
        return (ItemReportBinding)bind(bindingComponent, view, R.layout.item_report);
    }
}
