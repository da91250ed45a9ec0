package os.imlive.miyin.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import os.imlive.miyin.data.model.ReportType
import os.imlive.miyin.ui.dynamic.entity.Moment
import os.imlive.miyin.ui.me.info.activity.ReportActivityKt

/**
 * The report action of the moment operate dialog: opens the report page for this moment of uid.
 */
class DynamicOperateUserAction(
    private val context: AppCompatActivity,
    private val uid: Long,
    private val moment: Moment
) : () -> Unit {
    override fun invoke() {
        ReportActivityKt.goReport(context, "tid" to uid, "type" to ReportType.moment, "contentId" to moment.momentId)
    }
}
