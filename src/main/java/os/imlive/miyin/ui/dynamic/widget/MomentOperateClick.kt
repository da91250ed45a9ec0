/*
 * Opens the operate dialog for the holder's moment, with user-level and moment-level actions.
 */
package os.imlive.miyin.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.BindingAdapter
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.ui.dynamic.entity.Moment
import os.imlive.miyin.ui.dynamic.vm.DynamicVM

class MomentOperateClick(private val context: AppCompatActivity, private val viewModel: DynamicVM) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, p2: Int) {
        val moment = holder.getModel<Moment>()
        // A missing userInfo gives uid 0L, which is then compared with myUid and also passed to
        // the user action.
        val uid = moment.userInfo?.uid ?: 0L
        // The first argument is true only when the author's uid equals the signed-in user's uid.
        context.showDynamicOperateDialog(
            uid == UserManager.getInstance().myUid,
            DynamicOperateUserAction(context, uid, moment),
            DynamicOperateMomentAction(context, viewModel, moment, context)
        )
    }
}
