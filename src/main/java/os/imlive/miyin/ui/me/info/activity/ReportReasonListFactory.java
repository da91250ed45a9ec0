/*
 * Builds the fixed list of seven report-reason items shown by ReportActivity, each created with
 * its chosen flag false. INSTANCE is handed to LazyKt.lazy, so a screen builds its list once, on
 * first access.
 */
package os.imlive.miyin.ui.me.info.activity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ReportReasonListFactory extends Lambda<ArrayList<ReportItem>> implements Function0<ArrayList<ReportItem>> {
    public static final ReportReasonListFactory INSTANCE = new ReportReasonListFactory();

    public ReportReasonListFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final ArrayList<ReportItem> invoke() {
        // A fresh list and fresh items on every invoke, so each activity gets its own models and
        // chosen flags set on one screen do not carry over to another.
        return CollectionsKt.arrayListOf(new ReportItem[]{
            new ReportItem("色情低俗", false), new ReportItem("垃圾广告", false),
            new ReportItem("诈骗", false), new ReportItem("政治敏感", false),
            new ReportItem("违法信息", false), new ReportItem("恶意辱骂", false),
            new ReportItem("其他", false)});
    }
}
