package os.imlive.miyin.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus
import os.imlive.miyin.kt.toast
import os.imlive.miyin.mvvm.app.ext.showCommDialog
import os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.miyin.ui.dynamic.entity.Moment
import os.imlive.miyin.ui.dynamic.vm.DynamicVM

/**
 * The delete action of the moment operate dialog: asks first, then deletes the moment; on
 * success the lists refresh, and a detail page showing it closes.
 */
class DynamicOperateMomentAction(
    private val activity: AppCompatActivity,
    private val mViewModel: DynamicVM,
    private val moment: Moment,
    private val context: AppCompatActivity
) : () -> Unit {
    override fun invoke() {
        activity.showCommDialog(content = "是否确定删除该内容？", confirmText = "确认删除", confirm = {
            mViewModel.delMoment(moment.momentId) {
                if (it) {
                    toast("已删除该内容")
                    if (context is DynamicDetailActivity) {
                        context.finish()
                    }
                    EventBus.getDefault().post(DynamicRefreshEvent())
                }
            }
        })
    }
}
