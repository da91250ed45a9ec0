/*
 * Lets the user file a report using a three-column grid of fixed reasons, a free-text opinion
 * field and a submit button. Picking a row copies its text into reason through the check callback.
 * Each pick or text change re-runs updateSubmitBtnEnable, which keeps the button enabled only
 * while a reason is set and the opinion is not blank. Submitting sends tid, type, reason, opinion
 * and contentId through MiscViewModel, and the screen closes once the response succeeds. tid,
 * contentId, type and the reason list are all read lazily on first use.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;

import com.drake.brv.utils.RecyclerUtilsKt;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.ReportType;
import os.imlive.miyin.databinding.ActivityReportBinding;
import os.imlive.miyin.mvvm.app.base.BaseActivity1;
import os.imlive.miyin.ui.widget.GridItemDecoration;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.MiscViewModel;

public final class ReportActivity extends BaseActivity1<MiscViewModel, ActivityReportBinding> {
    @NotNull
    public final Lazy contentId$delegate;

    @NotNull
    public final Lazy list$delegate;

    /**
     * The empty string means no reason has been picked yet, which keeps submit disabled. It
     * changes only through setReason, which the check callback calls.
     */
    @NotNull
    public String reason;

    @NotNull
    public final Lazy tid$delegate;

    @NotNull
    public final Lazy type$delegate;

    /**
     * Inner class so its handlers reach the enclosing activity. It is bound to the layout through
     * setClick in initView.
     */
    public final class ProxyClick {

        /**
         * Only a successful response shows the server message and closes the screen. On failure
         * nothing happens, and the user stays on the form.
         */
        public static final void onReportSubmitted(ReportActivity activity, BaseResponse response) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            if (response.succeed()) {
                FloatingApplication.getInstance().showToast(response.getMsg());
                activity.finish();
            }
        }

        public final void onBack() {
            ReportActivity.this.finish();
        }

        public final void onSubmit() {
            // contentId is sent as a decimal string, for example 42 becomes "42". The opinion goes
            // as the field's raw text, untrimmed.
            LiveData liveData = ReportActivity.this.getMViewModel().report(ReportActivity.this.getTid(),
                    ReportActivity.this.getType(),
                    ReportActivity.this.getReason(),
                    ReportActivity.this.getMViewBind().edOpinion.getText(),
                    String.valueOf(ReportActivity.this.getContentId()));
            ReportActivity activity = ReportActivity.this;
            liveData.observe(activity, (Observer<BaseResponse>) response -> onReportSubmitted(activity, response));
        }
    }

    public ReportActivity() {
        // Falls back to 0 when the activity has no intent or the extra is absent; contentId below
        // follows the same rule.
        this.tid$delegate = LazyKt.lazy(() -> {
            if (getIntent() != null) {
                return Long.valueOf(getIntent().getLongExtra("tid", 0));
            }
            return Long.valueOf(0);
        });
        this.contentId$delegate = LazyKt.lazy(() -> {
            if (getIntent() != null) {
                return Long.valueOf(getIntent().getLongExtra("contentId", 0));
            }
            return Long.valueOf(0);
        });
        // Falls back to ReportType.live when there is no intent, no "type" extra, or an extra of
        // another class. instanceof is false for null, so all three cases land on the fallback.
        this.type$delegate = LazyKt.lazy(() -> {
            Intent intent = getIntent();
            ReportType reportType = null;
            Serializable serializableExtra = intent == null ? null : intent.getSerializableExtra("type");
            if (serializableExtra instanceof ReportType) {
                reportType = (ReportType) serializableExtra;
            }
            return reportType == null ? ReportType.live : reportType;
        });
        // Built once, on the first getList. That same list is handed to the adapter, so the choose
        // flags set by the check callback live on these objects.
        this.list$delegate = LazyKt.lazy(ReportReasonListFactory.INSTANCE);
        this.reason = "";
    }

    private final long getContentId() {
        return ((Number) this.contentId$delegate.getValue()).longValue();
    }

    private final ArrayList<ReportItem> getList() {
        return (ArrayList) this.list$delegate.getValue();
    }

    private final long getTid() {
        return ((Number) this.tid$delegate.getValue()).longValue();
    }

    private final ReportType getType() {
        return (ReportType) this.type$delegate.getValue();
    }

    /**
     * Package-visible so ReportItemCheckedCallback can call it after storing a reason.
     */
    final void updateSubmitBtnEnable() {
        boolean enabled = false;
        // Whitespace does not count as an opinion: "  hi " trims to "hi" with length 2 and passes,
        // while "   " trims to length 0 and leaves the button disabled.
        boolean hasOpinion = StringsKt.trim(getMViewBind().edOpinion.getText()).toString().length() > 0;
        if (hasOpinion && this.reason.length() > 0) {
            enabled = true;
        }
        getMViewBind().btnSubmit.setEnabled(enabled);
    }

    @NotNull
    public final String getReason() {
        return this.reason;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        RecyclerView recyclerView = getMViewBind().rvOptions;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "mViewBind.rvOptions");
        // Three spans laid out vertically and not reversed.
        RecyclerUtilsKt.grid(recyclerView, 3, RecyclerView.VERTICAL, false, true);
        RecyclerUtilsKt.setup(recyclerView, (BindingAdapter adapter, RecyclerView view) -> {
            // Interface item types are registered apart from concrete ones
            if (Modifier.isInterface(ReportItem.class.getModifiers())) {
                adapter.addInterfaceType(ReportItem.class,
                        new ReportItemInterfaceTypeLayout(R.layout.item_report));
            } else {
                adapter.getTypePool().put(ReportItem.class,
                        new ReportItemTypeLayout(R.layout.item_report));
            }
            // On each check change this callback updates the row model, stores the reason and
            // re-evaluates the submit button.
            adapter.onChecked(new ReportItemCheckedCallback(adapter, this));
            // A click on R.id.item in a row goes through ReportItemClickCallback. The
            // check callback set just above then stores the reason.
            adapter.onClick(new int[]{R.id.item}, new ReportItemClickCallback(adapter));
            // Single mode keeps at most one row checked at a time.
            adapter.setSingleMode(true);
            return Unit.INSTANCE;
        }).setModels(getList());
        // A 5dp gap for a three-column grid; the column count must match the span count given to
        // grid above.
        getMViewBind().rvOptions.addItemDecoration(new GridItemDecoration(DensityUtil.dp2px(5), 3));
        getMViewBind().setClick(new ProxyClick());
        // Every edit re-runs the enable check, so clearing the text disables submit again.
        getMViewBind().edOpinion.setTextChange(it -> {
            updateSubmitBtnEnable();
            return Unit.INSTANCE;
        });
    }

    public final void setReason(@NotNull String reason) {
        Intrinsics.checkNotNullParameter(reason, "<set-?>");
        this.reason = reason;
    }
}
